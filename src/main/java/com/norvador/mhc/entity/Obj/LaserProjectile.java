/*
 * A projectile that plays a laser sound on its first server tick. On impact it is removed, plays a
 * sound, calls SkillMath.Break with a TYPE-dependent range and a tenth of its damage, and sends
 * one particle to every player unless TYPE is 4. TYPE is a synced integer that defaults to 0 and
 * is persisted under "MHC_ProjectileType". It chooses the launch sound pitch (0 for type 2, 2
 * otherwise) and the break range (0 for type 1, 4 for type 2, 2 otherwise).
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.ModProjectile;
import com.norvador.mhc.sound.ModSounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public class LaserProjectile extends ModProjectile implements GeoEntity
{
	/**
	 * Read by the impact and tick logic below to choose the sound pitch, break range and particle.
	 */
	public static final EntityDataAccessor<Integer> TYPE = SynchedEntityData.m_135353_(LaserProjectile.class, EntityDataSerializers.f_135028_);

	private AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);


	public LaserProjectile(EntityType<? extends Projectile> type, Level world)
	{
		super(type, world);
	}

	@Override
	protected MovementEmission m_142319_() {
		return MovementEmission.NONE;
	}

	@Override
	protected boolean m_5603_(Entity entity) {
		return (super.m_5603_(entity));
	}

    public <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        event.getController().setAnimation(RawAnimation.begin().then("animation.item.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        controllerRegistrar.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
	protected void m_5790_(EntityHitResult result)
	{
    	// An entity hit removes the projectile right after the shared handling in super.
    	super.m_5790_(result);
    		//消す
    		m_146870_();
	}

    @Override
    protected void m_6532_(HitResult result) {
    	// The rest of this method still runs after m_146870_, using the position at impact.
    	super.m_6532_(result);
    	//消す
		m_146870_();



		this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 2f, 0.5f);//break

	    // Type 1 gives range 0, type 2 gives 4, and every other type, including 0 and 4, gives 2.
	    int range = 2;

	    if(this.getProjectileType()==2) {
	    	range=4;}
	    if(this.getProjectileType()==1) {
	    	range=0;}


	    // The fifth argument is a tenth of getDamage, so a damage of 20 passes 2.0.
	    SkillMath.Break(this.m_20185_(),this.m_20186_(),this.m_20189_(),this,range,getDamage()*0.1,false);


	    // Type 4 skips the particle; all other types send one to every player in the level.
	    if(this.getProjectileType()!=4) {
	    if(this.m_9236_() instanceof ServerLevel serverLevel) {
	    List<ServerPlayer> players = new ArrayList<ServerPlayer>(serverLevel.m_6907_());
	    for(ServerPlayer player:players) {
	    serverLevel.m_8624_(player, ParticleTypes.f_123813_, true, this.m_20185_(), this.m_20186_(), this.m_20189_(), 1, 0.1D,0.1D,0.1D, 0.0D);
	    }
	    }
	    }


    }


    //メインコード
	@Override
	public void m_8119_()
	{
		super.m_8119_();

		if(!this.m_9236_().f_46443_)
		{
	    this.setTick(this.getTick()+1);
	    // Because the counter is incremented first, this branch fires exactly once, on the first
	    // server tick.
	    if(this.getTick()==1) {

	    if(this.getProjectileType()==2) {
	    this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), ModSounds.LASER.get(), SoundSource.PLAYERS, 1.0f, 0f);
	    }else {
	    this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), ModSounds.LASER.get(), SoundSource.PLAYERS, 1.0f, 2f);}


	    }
	    }

	}


	/*独自データ*/
	@Override
    protected void m_8097_() {
        super.m_8097_();
        // A default of 0 gives break range 2, a pitch of 2 for the launch sound and the impact
        // particle.
        this.f_19804_.m_135372_(TYPE, 0);
    }

	public int getProjectileType() {
		return this.f_19804_.m_135370_(TYPE);
	}

	public void setProjectileType(int value) {
		this.f_19804_.m_135381_(TYPE, value);
	}

    @Override
    protected void m_7380_(CompoundTag tag) {
    	super.m_7380_(tag);
    	// Written and read under the same key, so TYPE survives a save and reload.
    	tag.m_128405_("MHC_ProjectileType", getProjectileType());
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    	super.m_7378_(tag);
    	setProjectileType(tag.m_128451_("MHC_ProjectileType"));
    }
}
