/*
 * A short-lived projectile with a GeckoLib looping idle animation, driven by a tick counter that
 * both sides advance on each m_8119_ call. Each call plays a sound on the first count, calls
 * m_146870_ once the count reaches 30, and has a ServerLevel send one particle per player at the
 * projectile's position. On a hit, when f_46443_ is false, it calls m_146870_, runs
 * SkillMath.Break around a struck block in the name of m_19749_() or itself, and plays a sound. An
 * entity hit gives a living target the ACID effect, with its duration scaled by getDamage().
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.ModProjectile;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.particle.Mad.MadParticleOptions;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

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

public class Ab_Acid extends ModProjectile implements GeoEntity {
    /**
     * Each instance gets its own cache, which getAnimatableInstanceCache hands to GeckoLib to hold
     * this entity's controller state.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public Ab_Acid(EntityType<? extends Ab_Acid> model, Level world) {
        super(model, world);
    }

    /**
     * The entity type always comes from ModEntityType.SAN; the livingEntity and stack arguments
     * are not stored or used here.
     */
    public Ab_Acid(Level world, LivingEntity livingEntity, ItemStack stack) {
        super(ModEntityType.SAN.get(), world);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The counter is incremented before the checks, so the first call sees 1 and plays the
        // sound once, and the thirtieth call reaches the removal check.
        this.setTick(getTick() + 1);
        if (getTick() == 1){
            m_9236_().m_6263_(null,m_20185_(),m_20186_(),m_20189_(),SoundEvents.f_11918_, SoundSource.PLAYERS, 1.0F, 2.0F);
        }
        // Using >= rather than == means the removal still fires if the counter was set past 30 by
        // other code.
        if (getTick() >= 30){m_146870_();}
        if (m_9236_() instanceof ServerLevel serverLevel) {
            List<ServerPlayer> players = serverLevel.m_6907_();
            // Particles are sent separately to every player in the level's list, all at the
            // projectile's position, with the same 0.2 range given for all three axes.
            for (ServerPlayer serverPlayer : players) {
                float range = 0.2f;
                serverLevel.m_8624_(serverPlayer, new MadParticleOptions(new Vector3f(
                        0.8F, 1F, 1F), 0.5F, 2.0F), true, m_20185_(),
                        m_20186_(), m_20189_(), 1, range, range, range, 0.0);
            }
        }
    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        event.getController().setAnimation(RawAnimation.begin()
                .then("animation.item.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 0,
                this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        // All hit effects run only when f_46443_ is false; otherwise only the superclass handling
        // applies.
        if (!m_9236_().f_46443_) {
            m_146870_();
            // Terrain breaking is credited to m_19749_() when that is non-null, and falls back to
            // the projectile itself otherwise.
            Entity this_entity = this;
            if (this.m_19749_() != null) {
                this_entity = this.m_19749_();
            }
            if (result instanceof BlockHitResult blockHitResult) {
                BlockPos pos = blockHitResult.m_82425_();
                // The struck block's integer coordinates are passed with 2 and 2.0; entity hits
                // skip this branch and break nothing.
                SkillMath.Break(this_entity, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), 2, 2.0, false);
            }
            m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), SoundEvents.f_11937_, SoundSource.PLAYERS, 1.0F, 1.0F);
        }
    }

    @Nullable
    protected EntityHitResult findHitEntity(Vec3 p_37301_, Vec3 p_37302_) {
        // The search covers the segment from p_37301_ to p_37302_, using the bounding box
        // stretched by the velocity and grown by 1.0 on every side, so entities just beside the
        // path also count; m_5603_ filters the candidates.
        return ProjectileUtil.m_37304_(this.m_9236_(), this, p_37301_, p_37302_,
                this.m_20191_().m_82369_(this.m_20184_()).m_82400_(1.0D), this::m_5603_);
    }

    // Only the owner (or anyone, if there is no owner) may touch-collect this projectile
    @Override
    public void m_6123_(Player p_37326_) {
        Entity entity = this.m_19749_();
        if (entity == null || entity.m_20148_() == p_37326_.m_20148_()) {
            super.m_6123_(p_37326_);
        }
    }

    @Override
    protected void m_5790_(EntityHitResult p_37318_) {
        super.m_5790_(p_37318_);
        Entity entity = p_37318_.m_82443_();
        float f = (float) this.m_20184_().m_82553_();
        if (!m_9236_().f_46443_) {
            if (entity instanceof LivingEntity entity1) {
                // The duration is ten times getDamage(), truncated to int (a damage of 2.5 gives
                // 25, and 0.05 gives 0), with amplifier 0 and both flags false.
                entity1.m_7292_(new MobEffectInstance(ModEffects.ACID, (int)(10 * getDamage()), 0, false, false));
            }
            this.m_19749_();
        }
    }

    @Override
    protected boolean m_5603_(Entity p_37272_) {
        return super.m_5603_(p_37272_);
    }
}
