/*
 * Defines a projectile that slows living entities it strikes, adding one slow level per hit. On
 * the server, an entity hit reads any slow effect the target already has and reapplies it one
 * amplifier higher. A block hit removes the projectile. The animation controller only ever loops
 * the idle animation.
 */
package com.norvador.mhc.entity.Obj.ArmoredAllMight;

import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.ModProjectile;
import com.norvador.mhc.init.ModEffects;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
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

public class Ab_GrapeJuice extends ModProjectile implements GeoEntity {
    public static final EntityDataAccessor<Integer> TYPE = SynchedEntityData.m_135353_(Ab_GrapeJuice.class, EntityDataSerializers.f_135028_);
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public Ab_GrapeJuice(EntityType<? extends Projectile> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Sets the given entity as owner and places the projectile at that entity's eye height.
     */
    public Ab_GrapeJuice(Level world, LivingEntity entity) {
        super(ModEntityType.GRAPEJUICE.get(), world);
        this.m_5602_(entity);
        this.m_6027_(entity.m_20185_(), entity.m_20186_() + entity.m_20192_(), entity.m_20189_());
    }

    /**
     * Always returns the looping idle animation and never stops the controller.
     */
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
        super.m_5790_(result);
        Entity entity = result.m_82443_();
        // The effect is applied only on the server. Targets that are not living entities are
        // ignored here.
        if (!this.m_9236_().f_46443_) {
            if (entity instanceof LivingEntity living) {
                // each hit stacks the slow one level higher
                int st = living.m_21023_(ModEffects.SLOW)? living.m_21124_(ModEffects.SLOW).m_19564_() + 1 : 0;
                living.m_7292_(new MobEffectInstance(ModEffects.SLOW,200,st,false,false));
            }
        }
    }

    @Override
    protected void m_8060_(BlockHitResult hitResult) {
        super.m_8060_(hitResult);
        // Removal follows the parent's block-hit handling, so any work the parent does still
        // happens first.
        this.m_146870_();
    }
}
