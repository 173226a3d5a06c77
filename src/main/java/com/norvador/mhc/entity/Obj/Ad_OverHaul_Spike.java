/*
 * A GeckoLib-animated projectile that seeds OverHaul_Spike entities along its path for a fixed
 * lifetime. On each server tick it advances the inherited tick counter. While its owner is a
 * living entity, it spawns one spike at its own position, with damage and capability data taken
 * from the owner. When horming is set, it also bends its velocity toward the target of an
 * MHCEntity owner or, failing that, toward the block the owner's view ray hits. It removes itself
 * when the counter reaches 40 or when it hits a block, and a synced integer TYPE is saved and
 * loaded under "MHC_ProjectileType".
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.ModProjectile;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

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

public class Ad_OverHaul_Spike  extends ModProjectile implements GeoEntity {
    /**
     * Synced integer registered in m_8097_ with a default of 0 and round-tripped through NBT in
     * m_7380_ and m_7378_.
     */
    public static final EntityDataAccessor<Integer> TYPE = SynchedEntityData.m_135353_(Ad_OverHaul_Spike.class, EntityDataSerializers.f_135028_);
    private AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);


    public Ad_OverHaul_Spike(EntityType<? extends Projectile> p_37248_, Level p_37249_) {
        super(p_37248_, p_37249_);
    }
    /**
     * Reports no movement emission for this projectile.
     */
    protected net.minecraft.world.entity.Entity.MovementEmission m_142319_() {
        return net.minecraft.world.entity.Entity.MovementEmission.NONE;
    }




    @Override
    protected boolean m_5603_(Entity entity) {
        return super.m_5603_(entity);
    }

    /**
     * Always plays the looping idle animation.
     */
    public <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        event.getController().setAnimation(RawAnimation.begin().then("animation.item.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        controllerRegistrar.add(new AnimationController(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
    @Override
    protected void m_5790_(EntityHitResult p_150143_) {
        // The superclass hit handling is not called; the only effect of an entity hit is setting
        // that entity's f_19802_ to 0.
        p_150143_.m_82443_().f_19802_ = 0;

    }

    @Override
    protected void m_8060_(BlockHitResult p_181475_) {
        super.m_8060_(p_181475_);

        // Removed after the superclass handles the block hit, so any block hit ends the
        // projectile.
        this.m_146870_();
    }

    @Override
    protected void m_6532_(HitResult p_37260_) {
        super.m_6532_(p_37260_);
    }

    @Override
    public boolean m_20068_() {
        return true;
    }

    @Override
    public void m_8119_(){
        super.m_8119_();
        // The tick counter advances every server tick, whatever the owner is, so the 40-tick
        // removal below is always reached.
        if (!this.m_9236_().f_46443_) {
            setTick(getTick() + 1);
            if (this.m_19749_() instanceof LivingEntity living) {

                // Steering runs only with horming set; the spike spawning below runs either way.
                if(isHorming()) {
                    double pos_1x = 0;
                    double pos_1y = 0;
                    double pos_1z = 0;
                    double x = this.m_20185_();
                    double y = this.m_20186_();
                    double z = this.m_20189_();
                    double distance = 0;
                    pos_1x = this.m_19749_().m_20185_() - x;
                    pos_1y = this.m_19749_().m_20186_() - y;
                    pos_1z = this.m_19749_().m_20189_() - z;
                    // This first Manhattan distance to the owner only sets the length of the
                    // fallback ray: an owner offset of (3, 4, 0) gives 7, so the ray reaches 10.5
                    // blocks.
                    distance = Math.abs(pos_1x) + Math.abs(pos_1y) + Math.abs(pos_1z);

                    // steer towards the owner's target, or else the block the owner is looking at
                    if (this.m_19749_() instanceof MHCEntity mhcEntity && mhcEntity.m_5448_() != null) {
                        pos_1x = mhcEntity.m_5448_().m_20185_() - x;
                        pos_1y = mhcEntity.m_5448_().m_20186_() + mhcEntity.m_5448_().m_20206_() / 2.0F - y;
                        pos_1z = mhcEntity.m_5448_().m_20189_() - z;
                    } else {
                        // The same ray from the owner along m_20252_ is cast three times, each
                        // keeping one coordinate of the hit block position, so the aim point is
                        // that block's integer position relative to this projectile.
                        pos_1x = this.m_19749_().m_9236_().m_45547_(new ClipContext(this.m_19749_().m_20299_(1.0F), this.m_19749_().m_20299_(1.0F).m_82549_(this.m_19749_().m_20252_(1.0F).m_82490_((double) distance * 1.5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, this.m_19749_())).m_82425_().m_123341_() - x;
                        pos_1y = this.m_19749_().m_9236_().m_45547_(new ClipContext(this.m_19749_().m_20299_(1.0F), this.m_19749_().m_20299_(1.0F).m_82549_(this.m_19749_().m_20252_(1.0F).m_82490_((double) distance * 1.5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, this.m_19749_())).m_82425_().m_123342_() - y;
                        pos_1z = this.m_19749_().m_9236_().m_45547_(new ClipContext(this.m_19749_().m_20299_(1.0F), this.m_19749_().m_20299_(1.0F).m_82549_(this.m_19749_().m_20252_(1.0F).m_82490_((double) distance * 1.5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, this.m_19749_())).m_82425_().m_123343_() - z;
                    }
                    // Recomputed against the new aim point before normalising.
                    distance = Math.abs(pos_1x) + Math.abs(pos_1y) + Math.abs(pos_1z);

                    // Scales the aim vector so its absolute components sum to 1.25: an offset of
                    // (2, -1, 1) sums to 4 and becomes (0.625, -0.3125, 0.3125); a zero offset
                    // gives a zero vector instead of a division by zero.
                    if(distance != 0) {
                        pos_1x = pos_1x / distance * 1.25;
                        pos_1y = pos_1y / distance * 1.25;
                        pos_1z = pos_1z / distance * 1.25;
                    }else{
                        pos_1x = 0;
                        pos_1y = 0;
                        pos_1z = 0;
                    }

                    // Each velocity component moves 0.1 toward the desired one rather than jumping
                    // to it, so a current x of 1.0 against 0.625 becomes 0.9; equal values still
                    // step up by 0.1, so no component is ever left unchanged.
                    if(this.m_20184_().m_7096_() > pos_1x) {
                        pos_1x = this.m_20184_().m_7096_() - 0.1;
                    }else{
                        pos_1x = this.m_20184_().m_7096_() + 0.1;
                    }
                    if(this.m_20184_().m_7098_() > pos_1y) {
                        pos_1y = this.m_20184_().m_7098_() - 0.1;
                    }else{
                        pos_1y = this.m_20184_().m_7098_() + 0.1;
                    }
                    if(this.m_20184_().m_7094_() > pos_1z) {
                        pos_1z = this.m_20184_().m_7094_() - 0.1;
                    }else{
                        pos_1z = this.m_20184_().m_7094_() + 0.1;
                    }


                    this.m_20256_(new Vec3(pos_1x, pos_1y, pos_1z));
                }

                double ram = (Math.random() - 0.5) * 0.5;
                // One spike per server tick while the owner is living, placed at this projectile's
                // current position, until removal at a count of 40.
                OverHaul_Spike ice = new OverHaul_Spike(ModEntityType.OVERHAUL_SPIKE.get(), this.m_9236_());
                ice.m_6027_(this.m_20185_() , this.m_20186_() , this.m_20189_() );
                // Spike damage comes from SkillMath.Damage applied to the owner with 6.
                ice.setDamage(SkillMath.Damage(living, 6));
                IEntityData props = CapabilityRegistry.get(ice);
                // The owner's m_20149_() string goes into the spike's capability data through
                // setFriNumString.
                props.setFriNumString(living.m_20149_());
                // Yaw and pitch start from the owner's own angles plus f_46441_.m_188501_() times
                // 360, drawn separately for each, and the same yaw is passed to m_146922_, m_5618_
                // and m_5616_.
                float yaw = (living).m_6080_() + (this.m_9236_().f_46441_.m_188501_()*360);
                float pitch = (living).m_146909_() + (this.m_9236_().f_46441_.m_188501_()*360);
                ice.m_146922_(yaw);
                ice.m_5618_(yaw);
                ice.m_5616_(yaw);
                ice.m_146926_(pitch);
                living.m_9236_().m_7967_(ice);
            }

            // Checked after the steering and spawning, so the tick that reaches 40 still does both
            // before removal.
            if(getTick() >= 40){
                this.m_146870_();
            }
         }
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // This default of 0 is what getProjectileType returns until it is set or loaded.
        this.f_19804_.m_135372_(TYPE, 0);

    }

    public int getProjectileType() {
        return (Integer)this.f_19804_.m_135370_(TYPE);
    }

    public void setProjectileType(int input) {
        this.f_19804_.m_135381_(TYPE, input);
    }

    @Override
    protected void m_7380_(CompoundTag p_37265_) {
        super.m_7380_(p_37265_);
        // Saved under the same key that m_7378_ reads back.
        p_37265_.m_128405_("MHC_ProjectileType", this.getProjectileType());
    }

    @Override
    protected void m_7378_(CompoundTag p_37254_) {
        super.m_7378_(p_37254_);
        this.setProjectileType(p_37254_.m_128451_("MHC_ProjectileType"));
    }
}
