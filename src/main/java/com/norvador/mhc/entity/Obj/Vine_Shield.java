/*
 * A stationary GeckoLib shield that takes the rotation stored under "YAW" on every tick where
 * f_46443_ is false and zeroes its own velocity while m_6084_ holds. Through m_5829_ and m_7337_
 * it reports true, the second only while m_6084_ holds. In m_6469_ four damage types are ignored
 * and three others are tripled before the superclass applies them. On tick 1 and again at tick 400
 * it plays a sound and sends block particles to every player, then calls m_146870_ at 400.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.OBJEntity;

import java.util.List;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Vine_Shield extends OBJEntity implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public static AttributeSupplier setAttributes() {
        // Sets f_22276_ to 120 and keeps the MHCEntity defaults for everything else.
        return MHCEntity.m_21552_().m_22268_(Attributes.f_22276_, 120F).m_22265_();
    }

    public Vine_Shield(EntityType<? extends MHCEntity> type, Level world) {
        super(type, world);

    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        AnimationController<?> controller = event.getController();
        // The "idle" clip plays once and then holds its last frame instead of looping.
        controller.setAnimation(RawAnimation.begin().then("idle", Animation.LoopType.HOLD_ON_LAST_FRAME));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        data.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    public boolean m_5829_() {
        return true;
    }

    @Override
    public boolean m_7337_(Entity entity) {
        // Gives true only while m_6084_ holds, so the result follows that state rather than the
        // other entity.
        return this.m_6084_();
    }

    @Override
    public boolean m_6469_(DamageSource damageSource, float damage) {
        // These four types return false right away, so the superclass never sees them.
        if (damageSource.m_276093_(DamageTypes.f_268612_) || damageSource.m_276093_(DamageTypes.f_268585_) || damageSource.m_276093_(DamageTypes.f_268613_) || damageSource.m_276093_(DamageTypes.f_268722_)) {
            return false;
        }
        if (damageSource.m_276093_(DamageTypes.f_268468_) || damageSource.m_276093_(DamageTypes.f_268631_) || damageSource.m_276093_(DamageTypes.f_268546_)) {
            // Three types count triple, for example 5 becomes 15, before the value goes to the
            // superclass.
            damage *= 3;
        }
        // f_19864_ is cleared before the superclass call, so it is false whenever super.m_6469_
        // runs.
        this.f_19864_ = false;
        return super.m_6469_(damageSource, damage);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_9236_().f_46443_) {
            // The one stored "YAW" float goes into all four rotation setters and f_19859_, so
            // every rotation value agrees; a YAW of 90 sets each of them to 90.
            float yrot = this.getPersistentData().m_128457_("YAW");
            this.m_5618_(yrot);
            this.m_146922_(yrot);
            this.m_5616_(yrot);
            this.f_19859_ = yrot;
            setTick(getTick() + 1);
            // The scale sets the particle count as (int) (10 * size): a size of 1.5 gives 15 and a
            // size of 0.25 gives 2.
            float size = this.m_6134_();
            if (this.m_6084_()) {
                // Velocity is only zeroed while m_6084_ holds; otherwise it is left alone.
                this.m_20334_(0, 0, 0);
            }
            // Runs once, on the tick where the counter is exactly 1, for the appear burst.
            if (getTick() == 1) {
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_() + this.m_20206_() / 2, this.m_20189_(), SoundEvents.f_11988_, SoundSource.PLAYERS, 1, this.m_9236_().f_46441_.m_188501_() * 2);
                if (this.m_9236_() instanceof ServerLevel serverLevel) {
                    List<ServerPlayer> players = serverLevel.m_6907_();
                    for (ServerPlayer player : players) {
                        // The spread is 20% of the width and height, and the particles are given a
                        // speed of 0.5, centred at half height.
                        serverLevel.m_8624_(player, new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50191_.m_49966_()), true, this.m_20185_(), this.m_20186_() + this.m_20206_() / 2, this.m_20189_(), (int) (10 * size), this.m_20205_() * 0.2, this.m_20206_() * 0.2, this.m_20205_() * 0.2, 0.5);
                    }
                }
            }
            // The removal burst repeats the tick-1 sound and particles; using >= still removes the
            // entity if the counter skips past 400.
            if (this.getTick() >= 400) {
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_() + this.m_20206_() / 2, this.m_20189_(), SoundEvents.f_11988_, SoundSource.PLAYERS, 1, this.m_9236_().f_46441_.m_188501_() * 2);
                if (this.m_9236_() instanceof ServerLevel serverLevel) {
                    List<ServerPlayer> players = serverLevel.m_6907_();
                    for (ServerPlayer player : players) {
                        serverLevel.m_8624_(player, new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50191_.m_49966_()), true, this.m_20185_(), this.m_20186_() + this.m_20206_() / 2, this.m_20189_(), (int) (10 * size), this.m_20205_() * 0.2, this.m_20206_() * 0.2, this.m_20205_() * 0.2, 0.5);
                    }
                }
                this.m_146870_();
            }
        }
    }
}
