/*
 * Arrow-based projectile that carries an integer tick and a string in synced entity data and saves
 * both with the world. The static block creates the accessors, defineSynchedData gives them their
 * starting values, and the getters and setters go through entityData, so a value set on the server
 * is sent to tracking clients. Picking it up gives no item.
 */
package com.norvador.mhc.entity.OBJ;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Ab_Entity extends AbstractArrow
{
	private static final EntityDataAccessor<Integer> TICK;
	public static final EntityDataAccessor<String> FRI_NUM;
	private static final EntityDataAccessor<Byte> ID_LOYALTY;
	private static final EntityDataAccessor<Boolean> ID_FOIL;
	public Ab_Entity(EntityType<? extends Ab_Entity> type, Level world) 
	{
		super(type, world);
	}
	public Ab_Entity(EntityType<? extends Ab_Entity> type, LivingEntity entity, Level world) 
	{
		super(type, entity, world);
	} 
	@Override
	protected ItemStack getPickupItem() 
	{
		return ItemStack.EMPTY;
	}
	/**
	 * The parent runs first so the arrow's own entries exist; every accessor read or written later
	 * must get a default here, or the synced data lookup fails.
	 */
	@Override
	protected void defineSynchedData() {
		super.m_8097_();
		entityData.m_135372_(ID_LOYALTY, (byte)0);
		entityData.m_135372_(ID_FOIL, false);
		entityData.m_135372_(TICK, 0);
		entityData.m_135372_(FRI_NUM, "");
	}
	public int getTick()
	{
		return entityData.m_135370_(TICK);
	}
	public void setTick(int value)
	{
		entityData.m_135381_(TICK, value);
	}
	public String getFriNum()
	{
		return entityData.m_135370_(FRI_NUM);
	}	
	public void setFriNum(String value)
	{
		entityData.m_135381_(FRI_NUM, value);
	}	
	 /**
	  * The key names written here must match the ones readAdditionalSaveData reads, or saved
	  * values are lost on reload.
	  */
	 @Override
	    public void addAdditionalSaveData(CompoundTag tag) {
	        super.m_7380_(tag);
	        tag.m_128405_("Jujutsu_Tick", getTick());
	        tag.m_128359_("Jujutsu_FriNum", getFriNum());
	    }
	 /**
	  * This class's values are restored before the parent's fields; because the setters write
	  * synced data, loaded values also reach clients.
	  */
	 @Override
	    public void readAdditionalSaveData(CompoundTag tag) {
	        setTick(tag.m_128451_("Jujutsu_Tick"));
	        setFriNum(tag.m_128461_("Jujutsu_FriNum"));
	        super.m_7378_(tag);
	    }
	 static 
	 {
		 TICK = SynchedEntityData.m_135353_(Ab_Entity.class, EntityDataSerializers.f_135028_);
		 FRI_NUM = SynchedEntityData.m_135353_(Ab_Entity.class, EntityDataSerializers.f_135030_);
		 ID_LOYALTY = SynchedEntityData.m_135353_(Ab_Entity.class, EntityDataSerializers.f_135027_);
		 ID_FOIL = SynchedEntityData.m_135353_(Ab_Entity.class, EntityDataSerializers.f_135035_);
	 }
}
