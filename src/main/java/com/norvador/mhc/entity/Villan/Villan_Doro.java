/*
 * Villain mob with "doro" stats at level 2 whose single GeckoLib controller chooses animations
 * from its current skill string. With no skill it loops a walk while moving and an idle loop
 * otherwise. A skill containing "dageki" alternates left and right punches by the parity of the
 * punch type. "doro_1" plays the right punch and "doro_2" plays "skill1". Every path returns
 * CONTINUE, so the controller never stops.
 */
package com.norvador.mhc.entity.Villan;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.VillanEntity;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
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

public class Villan_Doro extends VillanEntity implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    IEntityData prop = CapabilityRegistry.get(this);

    public Villan_Doro(EntityType<? extends VillanEntity> entityType, Level world) {
        super(entityType, world);
        // Stats are applied once, here, for the "doro" kind at level 2.
        SkillMath.SetEntityStats(this,"doro",2);
    }

    public static AttributeSupplier setAttributes() {
        // Same builder shape as other villains but without the reach entry, and with 50 as the
        // first value.
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 50)
                .m_22268_(Attributes.f_22279_, 0.15)
                .m_22268_(Attributes.f_22281_, 1)
                .m_22268_(Attributes.f_22277_, 64)
                .m_22265_();
    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        AnimationController<?> controller = event.getController();
        // An empty skill string means no skill is running, so only movement decides the loop.
        if (getSkill().isEmpty()){
            if (event.isMoving()) {
                // Both branches pick the same walk loop, so having a target does not change the
                // animation here.
                if (isTargetNow()) {
                    controller.setAnimation(RawAnimation.begin().then("animation.villan_doro.walk", Animation.LoopType.LOOP));
                } else {
                    controller.setAnimation(RawAnimation.begin().then("animation.villan_doro.walk", Animation.LoopType.LOOP));
                }
                return PlayState.CONTINUE;
            }
            controller.setAnimation(RawAnimation.begin().then("animation.villan_doro.idle", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        } else if (getSkill().contains("dageki")) {
            // Even punch types play the left punch and odd ones the right. For example, 4 plays
            // left and 3 plays right. A negative odd value such as -3 gives -1 here and also plays
            // right.
            if (getPunchType() % 2 == 0) {
                controller.setAnimation(RawAnimation.begin().then("animation.villan_doro.punch_left", Animation.LoopType.LOOP));
            } else {
                controller.setAnimation(RawAnimation.begin().then("animation.villan_doro.punch_right", Animation.LoopType.LOOP));
            }
            return PlayState.CONTINUE;
        } else if (getSkill().equals("doro_1")) {
            controller.setAnimation(RawAnimation.begin().then("animation.villan_doro.punch_right", Animation.LoopType.LOOP));
        }
        // This is a separate if rather than an else-if, but it only matches "doro_2", which none
        // of the earlier branches accept. Any other skill leaves the controller's current
        // animation unchanged.
        if (getSkill().equals("doro_2")) {
            controller.setAnimation(RawAnimation.begin().then("animation.villan_doro.skill1", Animation.LoopType.LOOP));
        }

        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A single controller with zero transition time runs predicate every animation pass.
        controllers.add(new AnimationController(this, "idle", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
