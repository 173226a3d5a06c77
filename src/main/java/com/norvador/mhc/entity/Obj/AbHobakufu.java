/*
 * A GeckoLib-animated projectile that pulls entities toward its owner or the owner toward itself.
 * On each server tick while it has an owner, it deals damage around its centre through DamageMath
 * and draws a grey dust line from the owner to itself for every player. It removes itself once it
 * is 40 or more blocks from the owner. Hitting an entity pulls a living target toward the owner
 * and ends the projectile; hitting a block sets the horming flag, and the tick logic that sees the
 * flag pulls the owner toward the projectile and removes it. Both pulls read the x_power, y_power
 * and z_power values that SkillMath.getPowerPos leaves in the moved entity's persistent data.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.ModProjectile;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SMovementPacket;

import java.util.List;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

import org.joml.Vector3f;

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

public class AbHobakufu extends ModProjectile implements GeoEntity
{
    /**
     * One GeckoLib instance cache for this entity, returned by getAnimatableInstanceCache.
     */
    private AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);
    private boolean dealtDamage;
    public int clientSideReturnTridentTickCount;
    protected int inGroundTime;
    public AbHobakufu(EntityType<? extends AbHobakufu> p_37517_, Level p_37518_) {
        super(p_37517_, p_37518_);
    }

    /**
     * Starts the projectile at the shooter's x and z, with y raised by the shooter's m_20192_(),
     * and records the shooter through m_5602_.
     */
    public AbHobakufu(Level level, LivingEntity livingEntity)
    {
        super(ModEntityType.HOBAKUFU.get(), level);
        this.m_5602_(livingEntity);
        this.m_6027_(livingEntity.m_20185_(), livingEntity.m_20186_() + (double)livingEntity.m_20192_(), livingEntity.m_20189_());
    }


    @Override
    protected void m_6532_(HitResult p_37287_) {
        super.m_6532_(p_37287_);
    }

    @Override
    protected void m_8060_(BlockHitResult p_37258_) {
        super.m_8060_(p_37258_);
        // Flag read in m_8119_, where it causes the owner to be pulled toward this projectile.
        this.setHorming(true);

    }

    @Override
    protected void m_5790_(EntityHitResult p_37259_) {
        super.m_5790_(p_37259_);
        if(p_37259_.m_82443_() instanceof LivingEntity entity
                && this.m_19749_() != null && this.m_19749_() instanceof LivingEntity player) {
            // pull the hit entity towards the owner
            SkillMath.getPowerPos(entity, player.m_20185_(), player.m_20186_(), player.m_20189_());
            // These persistent-data values are read only after SkillMath.getPowerPos has run on
            // the same entity, so that call has to come first.
            double xpower = entity.getPersistentData().m_128459_("x_power");
            double ypower = entity.getPersistentData().m_128459_("y_power");
            double zpower = entity.getPersistentData().m_128459_("z_power");
            // Pull strength grows with distance: a target 15 blocks from the owner has its power
            // components scaled by 1.5.
            double speed = entity.m_20270_(player) * 0.1;
            // Players receive the scaled vector in an SMovementPacket; every other living entity
            // has it applied directly with m_20334_.
            if (entity instanceof Player) {
                WyNetwork.sendTo(new SMovementPacket(entity.m_19879_(), xpower * speed, ypower * speed, zpower * speed), (Player) entity);
            } else {
                entity.m_20334_(xpower * speed, ypower * speed, zpower * speed);
            }
        }
        // Called whether or not the hit entity was living or an owner exists, so any entity hit
        // ends the projectile.
        this.m_146870_();
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
    }

    public boolean isNoPhysics() {
        return this.f_19794_;
    }

    @Override
    public void m_8119_() {
        if (this.inGroundTime > 4) {
            this.dealtDamage = true;
        }

        // Everything below, including the superclass tick, runs only when the owner is non-null,
        // and the damage, particle and pull logic runs only on the server.
        Entity entity = this.m_19749_();
        float range = 0;
        if (entity != null) {
            if (!this.m_9236_().f_46443_) {
                // Damage is centred at half the projectile's height; the remaining numeric
                // arguments go to DamageMath as they stand.
                DamageMath.DAMAGE(this,this.m_9236_(), this.m_20185_(), this.m_20186_() + this.m_20206_()/2.0F, this.m_20189_(), this.getDamage(), 0.1, 3.0,0, -1);

                if (this.m_9236_() instanceof ServerLevel serverLevel) {
                    List<ServerPlayer> list = serverLevel.m_6907_();
                    // Each player is sent the whole line separately, recomputed from the same
                    // positions.
                    for (ServerPlayer serverPlayer : list) {
                        // dust line between the owner and this projectile
                        double nowX = entity.m_20185_();
                        double nowY = entity.m_20186_() + (double) entity.m_20206_() / 2;
                        double nowZ = entity.m_20189_();
                        double oldX = this.m_20185_();
                        double oldY = this.m_20186_() + (double) this.m_20206_() / 2;
                        double oldZ = this.m_20189_();
                        // The distance is cut to a whole number before multiplying, so 3.7 blocks
                        // gives 30 segments and 31 particles; under 1 block gives 0, which is
                        // raised to 1 so the division below never divides by zero and one particle
                        // lands at each end.
                        int dis = Math.max(1, (int) this.m_20270_(entity) * 10);
                        for (int i = 0; i <= dis; i++) {
                            // Step i lies i/dis of the way from the owner's centre (i = 0) to this
                            // projectile's centre (i = dis).
                            double offsetX = (oldX - nowX) / dis * i;
                            double offsetY = (oldY - nowY) / dis * i;
                            double offsetZ = (oldZ - nowZ) / dis * i;
                            Vector3f color = new Vector3f(0.7F, 0.7F, 0.7F);
                            // range is 0, so each particle sits exactly on its line point with no
                            // spread.
                            serverLevel.m_8624_(serverPlayer, new DustParticleOptions(color, 0.6F), true, nowX + offsetX, nowY + offsetY, nowZ + offsetZ, 1,
                                    range, range, range, 0);
                        }
                    }
                }
                if(this.m_19749_() != null && this.m_19749_() instanceof LivingEntity player) {
                    int dis = 40;
                    // Once the owner is 40 or more blocks away, the projectile is removed.
                    if(this.m_20270_(this.m_19749_()) >= dis){
                        this.m_146870_();
                    }
                    if(this.isHorming()) {
                        // Removal here does not skip the pull below; the pull still runs in the
                        // same tick.
                        if (player.m_20270_(this) <= 2) {
                            this.m_146870_();
                        }

                        // pull the owner towards the stuck projectile
                        SkillMath.getPowerPos(player, this.m_20185_(), this.m_20186_(), this.m_20189_());
                        double xpower = player.getPersistentData().m_128459_("x_power");
                        double ypower = player.getPersistentData().m_128459_("y_power");
                        double zpower = player.getPersistentData().m_128459_("z_power");
                        // As with entity hits, strength scales with distance: at 8 blocks the
                        // components are multiplied by 0.8.
                        double speed = this.m_20270_(player) * 0.1;
                        if (player instanceof Player) {
                            WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xpower * speed, ypower * speed, zpower * speed), (Player) player);
                        } else {
                            this.m_19749_().m_20334_(xpower * speed, ypower * speed, zpower * speed);
                        }
                        // The projectile is removed after a single pull, so a block hit moves the
                        // owner once.
                        this.m_146870_();
                    }
                }
            }
            // The superclass tick runs after this projectile's own logic.
            super.m_8119_();
            double x = this.m_20185_();
            double y = this.m_20186_();
            double z = this.m_20189_();
        }
    }

    @Override
    public boolean m_20068_() {
        return true;
    }


    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        // Always plays the looping idle animation.
        event.getController().setAnimation(RawAnimation.begin().then("animation.item.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers)
    {
        // Single controller with a 0-tick transition, driven by predicate.
        controllers.add(new AnimationController(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache()
    {
        return this.cache;
    }
}
