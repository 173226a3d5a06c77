/*
 * Object entity that keeps a synced damage value, a projectile flag and a type string, saved to
 * and read from NBT under matching MHC_ keys. shootFromRotation turns angles into a direction and
 * passes it to shoot, which adds jitter, speed and facing; the shooter's motion is then added. The
 * entity's size is its type's base size times its scale, and onAddedToWorld replaces a zero scale
 * with 1.
 */
package com.norvador.mhc.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

public class OBJEntity extends MHCEntity {
    /**
     * Synced accessors for the three per-entity values; m_8097_ registers their defaults, and
     * every getter and setter below goes through them.
     */
    public static final EntityDataAccessor<Float> DAMAGE = SynchedEntityData.m_135353_(OBJEntity.class,EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<String> OBJTYPE = SynchedEntityData.m_135353_(OBJEntity.class, EntityDataSerializers.f_135030_);
    public static final EntityDataAccessor<Boolean> ProjectileType = SynchedEntityData.m_135353_(OBJEntity.class,EntityDataSerializers.f_135035_);

    protected OBJEntity(EntityType<? extends MHCEntity> type,Level worldIn) {
        super(type, worldIn);
        this.m_21530_();
    }

    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        // Each axis gets a random offset with spread 0.0172275 times inaccuracy (0 adds none, 10
        // gives 0.172275), and the result is scaled by velocity.
        Vec3 vec3 = (new Vec3(x, y, z)).m_82541_().m_82520_(this.f_19796_.m_216328_(0.0D, 0.0172275D * (double)inaccuracy), this.f_19796_.m_216328_(0.0D, 0.0172275D * (double)inaccuracy), this.f_19796_.m_216328_(0.0D, 0.0172275D * (double)inaccuracy)).m_82490_((double)velocity);
        this.m_20256_(vec3);
        double d0 = vec3.m_165924_();
        // Facing comes from the final motion: yaw from atan2 of the x and z parts, pitch from the
        // y part against d0, both turned into degrees by 180/pi.
        this.m_146922_((float)(Mth.m_14136_(vec3.f_82479_, vec3.f_82481_) * (double)(180F / (float)Math.PI)));
        this.m_146926_((float)(Mth.m_14136_(vec3.f_82480_, d0) * (double)(180F / (float)Math.PI)));
        this.f_19859_ = this.m_146908_();
        this.f_19860_ = this.m_146909_();
    }
    public void shootFromRotation(Entity p_projectile, float p_projectile_rotation_y, float p_projectile_rotation_x, float p_velocity_factor, float p_velocity, float p_inaccuracy) {
        // 0.017453292 turns degree angles into radians; with both rotations and p_velocity_factor
        // at 0 the direction is (0, 0, 1), and p_velocity_factor is added only to the y rotation
        // used for the vertical part.
        float f = -Mth.m_14031_(p_projectile_rotation_x * 0.017453292F) * Mth.m_14089_(p_projectile_rotation_y * 0.017453292F);
        float f1 = -Mth.m_14031_((p_projectile_rotation_y + p_velocity_factor) * 0.017453292F);
        float f2 = Mth.m_14089_(p_projectile_rotation_x * 0.017453292F) * Mth.m_14089_(p_projectile_rotation_y * 0.017453292F);
        this.shoot((double)f, (double)f1, (double)f2, p_velocity, p_inaccuracy);
        Vec3 vec3 = p_projectile.m_20184_();
        // The shooter's motion is added after shoot; its vertical part is dropped whenever
        // p_projectile.m_20096_() is true.
        this.m_20256_(this.m_20184_().m_82520_(vec3.f_82479_, p_projectile.m_20096_() ? 0.0D : vec3.f_82480_, vec3.f_82481_));
    }
    @Override
    public boolean m_6785_(double distance){
        return false;
    }
    public static AttributeSupplier setAttributes() {
        return MHCEntity.m_21552_()
                .m_22268_(Attributes.f_22276_,999.0D)
                .m_22268_(Attributes.f_22279_,0.0D)
                .m_22265_();
    }
    @Override
    protected void m_8097_(){
        super.m_8097_();
        // Damage starts at 0 and the projectile flag at false; the getters return these defaults
        // until a setter or m_7378_ changes them.
        this.f_19804_.m_135372_(DAMAGE,(float)0);
        this.f_19804_.m_135372_(ProjectileType,false);
        this.f_19804_.m_135372_(OBJTYPE, "");
    }
    public float getDamage(){
        return this.f_19804_.m_135370_(DAMAGE);
    }
    public void setDamage(float damage){
        this.f_19804_.m_135381_(DAMAGE,damage);
    }
    public boolean isProjectileType(){
        return this.f_19804_.m_135370_(ProjectileType);
    }
    public void setProjectileType(boolean type){
        this.f_19804_.m_135381_(ProjectileType,type);
    }
    public String getObjType(){
        return this.f_19804_.m_135370_(OBJTYPE);
    }
    public void setObjType(String type){
        this.f_19804_.m_135381_(OBJTYPE,type);
    }
    @Override
    public void m_7380_(CompoundTag compound){
        super.m_7380_(compound);
        // These keys must match the ones read in m_7378_, or the saved values come back as the
        // tag's defaults.
        compound.m_128350_("MHC_Damage",this.getDamage());
        compound.m_128379_("MHC_isProjectileType",this.isProjectileType());
        compound.m_128359_("MHC_OBJTYPE",this.getObjType());
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        // The three values are restored before super.m_7378_ runs, so the superclass read sees
        // them already set.
        this.setDamage(compound.m_128457_("MHC_Damage"));
        this.setProjectileType(compound.m_128471_("MHC_isProjectileType"));
        this.setObjType(compound.m_128461_("MHC_OBJTYPE"));
        super.m_7378_(compound);
    }

    @Override
    public boolean m_6149_(){
        return false;
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        // Both base values are multiplied by the scale: 0.5 and 2.0 at scale 3 become 1.5 and 6.0.
        EntityDimensions dimensions = this.m_6095_().m_20680_();
        float scale = this.m_6134_();
        return EntityDimensions.m_20395_(dimensions.f_20377_ * scale, dimensions.f_20378_ * scale);
    }
    @Override
    protected boolean m_8028_() {
        return false;
    }
    @Override
    protected void m_6153_() {
        super.m_6153_();
        this.m_146870_();
    }

    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
    	// ステータス修正用
    	if (!m_9236_().f_46443_ && this.m_6134_() == 0) {
    		this.setScale(1);
        }
    }
    
    @Override
    public boolean m_5830_() {
		// True only when the entity's exact position lies inside one box of the block's shape at
		// that position, each box shifted by the block position; m_60795_ holding, f_19794_ being
		// set or an empty shape all give false.
		BlockPos blockpos = this.m_20183_();
		BlockState blockstate = this.m_9236_().m_8055_(blockpos);
		if (!blockstate.m_60795_() && !this.f_19794_) {
			VoxelShape voxelshape = blockstate.m_60812_(this.m_9236_(), blockpos);
			if (!voxelshape.m_83281_()) {
				Vec3 vec3 = this.m_20182_();
				for (AABB aabb : voxelshape.m_83299_()) {
					if (aabb.m_82338_(blockpos).m_82390_(vec3)) {
						return true;
					}
				}

				return false;
			}
		}
		return false;
    }
}
