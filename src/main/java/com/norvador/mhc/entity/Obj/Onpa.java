/*
 * Implements a GeckoLib-animated projectile that mirrors its motion off any block it hits. On each
 * m_8119_ call where the level's f_46443_ flag is false, it counts up its tick, applies
 * DamageMath.DAMAGE at its position, sends an SParticlePacket to every player of a ServerLevel,
 * and removes itself once a type-dependent limit is reached. The integer TYPE, held in synched
 * data and saved under "MHC_ProjectileType", chooses between a damage-scaled lifetime with a
 * repeating sound and a fixed lifetime of five ticks. The animation always plays one looping idle
 * clip through a single controller.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.entity.ModProjectile;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SParticlePacket;

import java.util.ArrayList;
import java.util.List;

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
import net.minecraft.world.phys.BlockHitResult;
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

public class Onpa extends ModProjectile implements GeoEntity {
    /**
     * Registered against Onpa, so it is separate from the TYPE key in other classes. It must be
     * defined in m_8097_ before getProjectileType reads it.
     */
    public static final EntityDataAccessor<Integer> TYPE =SynchedEntityData.m_135353_(Onpa.class, EntityDataSerializers.f_135028_);
    public Onpa(EntityType<? extends Projectile>type, Level world) {
        super(type,world);
    }
    protected MovementEmission m_142319_() {
        return Entity.MovementEmission.NONE;
    }
    protected boolean m_5603_(Entity entity) {
        return super.m_5603_(entity);
    }
    /**
     * Each entity gets one SingletonAnimatableInstanceCache, which holds the animation state that
     * GeckoLib fetches through getAnimatableInstanceCache.
     */
    private AnimatableInstanceCache cache= new SingletonAnimatableInstanceCache(this);
    /**
     * Sets the same looping idle clip and returns CONTINUE every time, so the animation never
     * changes with TYPE or with the tick count.
     */
    public <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        event.getController().setAnimation(RawAnimation.begin().then("animation.item.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // A transition length of 0 switches to the idle clip without blending.
        controllerRegistrar.add(new AnimationController(this, "controller", 0, this::predicate));
    }
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    protected void m_6532_(HitResult hitResult) {
        super.m_6532_(hitResult);

    }

    // Bounces off the hit block face
    @Override
    protected void m_8060_(BlockHitResult blockHitResult) {
        // The parent runs first, and then the current motion is replaced by its mirror image
        // across the hit face's normal.
        super.m_8060_(blockHitResult);
        Vec3 incomingVec = this.m_20184_();
        // Takes the hit face's direction vector through m_122436_ and converts it to a Vec3 so it
        // can be used in the dot product below.
        Vec3 normalVec = Vec3.m_82528_(blockHitResult.m_82434_().m_122436_());
        incomingVec = calculateReflection(incomingVec, normalVec);
        this.m_20256_(incomingVec);
    }

    /**
     * Uses r = v - 2(v·n)n, which assumes n has length 1. For example, v=(1,-1,0) hitting a floor
     * with n=(0,1,0) gives v·n=-1, so r = (1,-1,0) - (0,-2,0) = (1,1,0): the vertical part flips
     * and the horizontal part is kept.
     */
    private Vec3 calculateReflection(Vec3 incoming, Vec3 normal) {
        double dotProduct = incoming.m_82526_(normal);
        return incoming.m_82546_(normal.m_82490_(2 * dotProduct));
    }

    @Override
    public boolean m_20068_() {
        return true;
    }

    public void m_8119_() {
        super.m_8119_();
        // Counting, damage, packets and removal all happen only while f_46443_ is false, so the
        // tick counter advances in one place.
        if (!this.m_9236_().f_46443_) {
            this.setTick(this.getTick() + 1);

            // When m_19749_ returns null the projectile is removed, but the rest of this call
            // still runs, so damage and packets are applied once more.
            if (this.m_19749_() == null) {
                this.m_146870_();
            }
            // The synched damage value is passed as the amount, and the remaining numeric
            // arguments go to DamageMath unchanged.
            DamageMath.DAMAGE(this, this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this.getDamage(), 0.3, 4.0, 0, -1);

            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                // The player list is copied first, so the loop works on a snapshot. Each player
                // receives its own packet carrying this entity's id and current position.
                List<ServerPlayer> players = new ArrayList<>(serverLevel.m_6907_());
                for (ServerPlayer serverPlayer : players) {
                    WyNetwork.sendTo(new SParticlePacket(this.m_19879_(), this.m_20185_(), this.m_20186_(),this.m_20189_(),0), serverPlayer);
                }
            }

            // For type 0 the lifetime scales with damage: with damage 10, removal happens once the
            // tick reaches 20, and the sound plays on every call until then. Any other type value
            // is removed at tick 5 whatever the damage.
            if (this.getProjectileType() == 0) {
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 2.0F, 0.5F);
                if ((float) this.getTick() >= this.getDamage() * 2.0F) {
                    this.m_146870_();
                }
            } else {
                if (this.getTick() >= 5) {
                    this.m_146870_();
                }
            }
        }
    }

    /**
     * TYPE starts at 0, which selects the damage-scaled lifetime branch in m_8119_.
     */
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(TYPE, 0);
    }

    public int getProjectileType() {
        return (Integer)this.f_19804_.m_135370_(TYPE);
    }

    public void setProjectileType(int set) {
        this.f_19804_.m_135381_(TYPE, set);
    }


    /**
     * Saved after the parent's data, under the same key that m_7378_ reads.
     */
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("MHC_ProjectileType", this.getProjectileType());
    }


    /**
     * Restoring TYPE keeps the same lifetime rule after a reload.
     */
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.setProjectileType(tag.m_128451_("MHC_ProjectileType"));
    }
}
