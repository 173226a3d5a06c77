/*
 * Defines an ammo projectile that puts an acid effect on living entities it hits and is removed
 * when it hits a block. The entity-hit override does not call the parent handler. It applies acid
 * for 200 ticks at amplifier 3 on the server only, replacing rather than stacking levels.
 * Animation always loops the idle clip through a single controller.
 */
package com.norvador.mhc.entity.Obj.ArmoredAllMight;

import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.Obj.Ammo;
import com.norvador.mhc.init.ModEffects;

import net.minecraft.world.effect.MobEffectInstance;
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

public class Ab_Pinky extends Ammo implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public Ab_Pinky(EntityType<? extends Projectile> entityType, Level level) {
        super(entityType, level);

    }


    /**
     * Sets the given entity as owner and starts the projectile at that entity's eye height.
     */
    public Ab_Pinky(Level world, LivingEntity entity) {
        super(ModEntityType.PINKY.get(), world);
        this.m_5602_(entity);
        this.m_6027_(entity.m_20185_(), entity.m_20186_() + entity.m_20192_(), entity.m_20189_());

    }

    @Override
    public <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        AnimationController<?> controller = event.getController();
        controller.setAnimation(RawAnimation.begin().then("animation.item.idle", Animation.LoopType.LOOP));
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
    protected void m_5790_(EntityHitResult result) {
        // Only the server applies the effect. Hits on non-living entities do nothing here.
        if (!this.m_9236_().f_46443_) {
            if (result.m_82443_() instanceof LivingEntity living) {
                // The amplifier is fixed at 3 and the duration at 200 ticks, with no stacking on
                // repeat hits.
                living.m_7292_(new MobEffectInstance(ModEffects.ACID,200,3,false,false));
            }
        }
    }

    @Override
    protected void m_8060_(BlockHitResult hitResult) {
        super.m_8060_(hitResult);
         // The projectile is removed after the parent's block-hit handling runs.
         this.m_146870_();
    }
}
