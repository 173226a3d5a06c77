/*
 * A large villain animated with GeckoLib, with fixed attributes that include 999 for f_22276_ and
 * 18 for ForgeMod.ENTITY_REACH, and stats applied through SkillMath under "machia" with 8. A
 * single controller calls predicate every frame, which chooses a looping clip from the current
 * skill string: walk or idle when the skill is empty, alternating punch clips for dageki skills,
 * and named clips for machia_1 and machia_2.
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
import net.minecraftforge.common.ForgeMod;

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

public class Villan_GigantoMachia extends VillanEntity implements GeoEntity {
    /**
     * Per-instance GeckoLib animation state, created once and returned by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    IEntityData prop = CapabilityRegistry.get(this);

    public static AttributeSupplier setAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 999.0D)
                .m_22268_(Attributes.f_22279_, 0.15D)
                .m_22268_(Attributes.f_22281_, 1.0f)
                .m_22268_(Attributes.f_22277_, 64)
                .m_22268_(ForgeMod.ENTITY_REACH.get(), 18.0D)
                .m_22265_();
    }

    public Villan_GigantoMachia(EntityType<? extends VillanEntity> EntityType, Level world) {
        super(EntityType, world);
        SkillMath.SetEntityStats(this, "machia", 8);
        // Passes 2.0F to m_274367_ right after the stats are applied.
        this.m_274367_(2.0F);
    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        AnimationController controller = event.getController();

        // With no skill this block returns: the walk loop while moving, the idle loop otherwise.
        if (this.getSkill().isEmpty()) {
            if (event.isMoving()) {
                // Both branches set the same walk loop, so isTargetNow does not change the clip
                // picked.
                if (this.isTargetNow()) {
                    controller.setAnimation(RawAnimation.begin().then("animation.gigantomachia.walk", Animation.LoopType.LOOP));
                } else {
                    controller.setAnimation(RawAnimation.begin().then("animation.gigantomachia.walk", Animation.LoopType.LOOP));
                }
                return PlayState.CONTINUE;
            }
            controller.setAnimation(RawAnimation.begin().then("animation.gigantomachia.idle", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }

        // Uses contains, not equals, and is tested before the machia checks, so any skill string
        // holding dageki gets a punch clip. By parity of getPunchType: 0 or 2 gives punch1; 1, 3
        // or -1 gives punch2, because -1 % 2 is -1.
        if (this.getSkill().contains("dageki")) {
            if (this.getPunchType() % 2 == 0) {
                controller.setAnimation(RawAnimation.begin().then("animation.gigantomachia.punch1", Animation.LoopType.LOOP));
            } else {
                controller.setAnimation(RawAnimation.begin().then("animation.gigantomachia.punch2", Animation.LoopType.LOOP));
            }
            return PlayState.CONTINUE;
        }
        // The two checks are independent exact matches; any other non-empty skill sets no clip, so
        // the controller keeps its previous animation and still returns CONTINUE.
        if (this.getSkill().equals("machia_1")) {
            controller.setAnimation(RawAnimation.begin().then("animation.gigantomachia.punch_right", Animation.LoopType.LOOP));
        }
        if (this.getSkill().equals("machia_2")) {
            controller.setAnimation(RawAnimation.begin().then("animation.gigantomachia.skill1", Animation.LoopType.LOOP));
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A single controller named "idle" with a 0 transition length; every clip switch goes
        // through predicate.
        controllers.add(new AnimationController<>(this, "idle", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
