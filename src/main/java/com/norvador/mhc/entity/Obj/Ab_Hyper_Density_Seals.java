/*
 * A GeckoLib-animated projectile that plays one looping idle clip and removes itself after the
 * parent's hit handling, for entity hits and block hits alike. The first constructor serves the
 * entity type factory. The second starts it from a shooter and takes its type from ModEntityType.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.ModProjectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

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

/**
 * Seal thrown by Sir Nighteye's ChoShitsuRyoIn. It deals its damage through the parent's hit
 * handling and is removed on any entity or block hit.
 */
public class Ab_Hyper_Density_Seals extends ModProjectile implements GeoEntity {
    /**
     * One cache per instance, returned by getAnimatableInstanceCache, so GeckoLib keeps each
     * seal's animation state apart from every other seal's.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public Ab_Hyper_Density_Seals(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    /**
     * The type is not a parameter here: ModEntityType fixes it. The shooter is then passed to
     * m_5602_, and the shooter's coordinates to m_6027_.
     */
    public Ab_Hyper_Density_Seals(Level level, LivingEntity shooter) {
        super(ModEntityType.HYPER_DENSITY_SEALS.get(), level);
        this.m_5602_(shooter);
        this.m_6027_(shooter.m_20185_(), shooter.m_20188_(), shooter.m_20189_());
    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        // Each time the controller asks, it gets the same looping idle clip, so the seal has only
        // one animation state, and CONTINUE keeps it playing.
        event.getController().setAnimation(RawAnimation.begin().then("animation.item.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A transition length of 0 switches to the clip without blending.
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        // The parent handles the hit first, so removing the seal cannot cut that handling short.
        super.m_5790_(result);
        if (!this.m_9236_().f_46443_) {
            this.m_146870_();
        }
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        // Same order as the entity hit: the parent's handling comes first, then removal where
        // f_46443_ is false.
        super.m_8060_(result);
        if (!this.m_9236_().f_46443_) {
            this.m_146870_();
        }
    }
}
