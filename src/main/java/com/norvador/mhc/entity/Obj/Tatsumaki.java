/*
 * A short-lived GeckoLib object that, while it has an owner and m_6084_ holds, sends particles to
 * every player, plays sounds and calls DamageMath.DAMAGE at its own position on each tick where
 * f_46443_ is false. With obj type "Hell" it also moves along the x_power, y_power and z_power
 * persistent values and calls SkillMath.Break on the blocks around it; any other type holds it
 * still. A tick counter rises on every such tick whether or not an owner is set, and m_146870_ is
 * called once it reaches 100.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.Ability.Kosei.Rengo.Dabi;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.OBJEntity;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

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

public class Tatsumaki extends OBJEntity implements GeoEntity {
    /**
     * One cache per instance, created from this entity and handed back by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public static AttributeSupplier setAttributes() {
        // Only f_22276_ is set here, to 100; every other attribute keeps the MHCEntity default.
        return MHCEntity.m_21552_().m_22268_(Attributes.f_22276_, 100F).m_22265_();
    }

    public Tatsumaki(EntityType<? extends MHCEntity> type, Level world) {
        super(type, world);
        CapabilityRegistry.get(this);
    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        AnimationController<?> controller = event.getController();
        // The predicate sets the same looping idle clip every frame and never returns STOP, so the
        // model animates for the whole lifetime.
        controller.setAnimation(RawAnimation.begin().then("animation.tatsumaki.idle", Animation.LoopType.LOOP));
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

    @Override
    public boolean m_6469_(DamageSource damageSource, float damage) {
        // Returns false for every DamageSource and amount, without calling the superclass.
        return false;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        CapabilityRegistry.get(this);
        if (!this.m_9236_().f_46443_) {
            // The counter advances before the owner check, so the 100-tick limit below also
            // applies to an entity without an owner.
            setTick(getTick() + 1);
            if (getOwner() != null && this.m_6084_()) {
                // Used as the particle spread: "Hell" gets spreads of 3, 6, 3, a column twice as
                // tall as it is wide, and other types get an even 3, 3, 3 cloud.
                float size = 3;
                if (this.m_9236_() instanceof ServerLevel serverLevel) {
                    List<ServerPlayer> players = serverLevel.m_6907_();
                    for (ServerPlayer player : players) {
                        if (getObjType().equals("Hell")) {
                            // 20 red fire particles per player, centred at half the entity's
                            // height.
                            serverLevel.m_8624_(player, Dabi.fire("red", 1), true, this.m_20185_(), this.m_20186_() + this.m_20206_() / 2, this.m_20189_(), 20, size, size * 2, size, 1);
                        } else {
                            serverLevel.m_8624_(player, ParticleTypes.f_123759_, true, this.m_20185_(), this.m_20186_() + this.m_20206_() / 2, this.m_20189_(), 20, size, size, size, 1);
                        }
                    }
                }
                if (getObjType().equals("Hell")) {
                    this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), ModSounds.FIRE.get(), SoundSource.PLAYERS, 2, this.m_9236_().f_46441_.m_188501_() * 2);
                    double speed = 0.4F;
                    // Velocity is each stored power times 0.4, set fresh every tick; for example
                    // an x_power of 2.5 gives 1.0 per tick along x.
                    this.m_20334_(getPersistentData().m_128459_("x_power") * speed, getPersistentData().m_128459_("y_power") * speed, getPersistentData().m_128459_("z_power") * speed);
                    Entity owner = getOwner() != null ? getOwner() : this;
                    // The owner is passed as the source, with the entity's centre as integer block
                    // coordinates, 12, and 5% of getDamage; a damage of 40 passes 2.0.
                    SkillMath.Break(owner, Mth.m_14107_(this.m_20185_()), Mth.m_14107_(this.m_20186_() + this.m_20206_() / 2), Mth.m_14107_(this.m_20189_()), 12, getDamage() * 0.05f, true);
                } else {
                    // Non-"Hell" types have their velocity set to zero on every tick.
                    this.m_20334_(0, 0, 0);
                }
                // Played in both modes on every tick, with pitch equal to a random float from the
                // level's source times 2.
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 2, this.m_9236_().f_46441_.m_188501_() * 2);
                DamageMath.DAMAGE(this, this.m_9236_(), this.m_20185_(), this.m_20186_() + this.m_20206_() / 2, this.m_20189_(), getDamage(), 1, 18, "衝撃波", -1);
            }
            // A check of >= 100 rather than == still removes the entity if the counter ever passes
            // 100 without landing on it.
            if (getTick() >= 100) {
                this.m_146870_();
            }
        }
    }
}
