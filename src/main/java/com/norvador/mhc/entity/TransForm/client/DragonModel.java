/*
 * Picks fixed geometry, texture and animation files for a dragon-form entity, and on every
 * animation pass turns one of two bones to follow the entity's look. The "fly" bone is turned in
 * three cases: the entity is flying with m_20142_ true and no current skill, its current skill
 * contains "dageki", or the "Rot" skill is active. Otherwise the "RotHead" bone is turned instead.
 * While "Rot" is active, pitch comes from the skill counters "XRotO" and "XRot" blended by partial
 * tick, not from the head-pitch model data.
 */
package com.norvador.mhc.entity.TransForm.client;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class DragonModel<T extends MHCEntity & GeoEntity> extends DefaultedEntityGeoModel<T> {

    public DragonModel() {
        super(new ResourceLocation("mhc", "jutsushi_itadori"));
    }

    /**
     * Returns the same path whatever entity is passed, so every dragon instance shares one
     * geometry file; the two getters below work the same way for texture and animations.
     */
    @Override
    public ResourceLocation getModelResource(T object) {
        return new ResourceLocation("mhc", "geo/dragon.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(T object) {
        return new ResourceLocation("mhc", "textures/entity/dragon.png");
    }

    @Override
    public ResourceLocation getAnimationResource(T animatable) {
        return new ResourceLocation("mhc", "animations/dragon.animation.json");
    }

    @Override
    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);
        // The first case needs all three of flying, m_20142_ and an empty current skill; "dageki"
        // and "Rot" each select the fly bone alone, even while grounded.
        if ((animatable.isFly() && animatable.m_20142_() && SkillMath.getNowSkill(animatable).isEmpty()) || SkillMath.getNowSkill(animatable).contains("dageki") || SkillMath.isSkillActive(animatable, "Rot")) {
            CoreGeoBone rotate = this.getAnimationProcessor().getBone("fly");
            EntityModelData extraData = animationState.getExtraData().get(DataTickets.ENTITY_MODEL_DATA);
            if (SkillMath.isSkillActive(animatable, "Rot")) {
                float partialTick = animationState.getPartialTick();
                getInterpolatedYaw(animatable, partialTick);
                float interpolatedPitch = getInterpolatedPitch(animatable, partialTick);
                // The counter-based pitch is negated and turned from degrees to radians, so a
                // stored pitch of 30 gives a bone rotation of about -0.5236.
                rotate.setRotX(-interpolatedPitch * 0.017453292F);
            } else {
                // Without "Rot", the fly bone takes both pitch and yaw from the model data, just
                // as the head bone does in the other branch.
                rotate.setRotX(extraData.headPitch() * 0.017453292F);
                rotate.setRotY(extraData.netHeadYaw() * 0.017453292F);
            }
        } else {
            CoreGeoBone rotate = this.getAnimationProcessor().getBone("RotHead");
            EntityModelData extraData = animationState.getExtraData().get(DataTickets.ENTITY_MODEL_DATA);
            rotate.setRotX(extraData.headPitch() * 0.017453292F);
            rotate.setRotY(extraData.netHeadYaw() * 0.017453292F);
        }

    }

    public static float getInterpolatedYaw(MHCEntity living, float pPartialTicks) {
        // Blends the previous-tick counter "YRotO" toward the current "YRot" by partial tick using
        // Mth.m_14189_; both counters are cast from SkillMath.getSkillCount to float.
        return Mth.m_14189_(pPartialTicks, (float) SkillMath.getSkillCount(living, "YRotO"), (float) SkillMath.getSkillCount(living, "YRot"));
    }

    public static float getInterpolatedPitch(MHCEntity living, float pPartialTicks) {
        // Pitch uses a different Mth helper, m_14179_, on the counters "XRotO" and "XRot".
        return Mth.m_14179_(pPartialTicks, (float) SkillMath.getSkillCount(living, "XRotO"), (float) SkillMath.getSkillCount(living, "XRot"));
    }
}
