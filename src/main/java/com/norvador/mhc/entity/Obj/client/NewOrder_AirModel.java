/*
 * Gives fixed geometry, texture and animation files for Fist_Bump_To_The_Earth and picks its
 * render type from the texture through RenderType.m_110473_. On each animation pass it turns the
 * RotHead bone to follow the entity's head pitch and yaw. NewOrder_AirRenderer draws with this
 * model.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Fist_Bump_To_The_Earth;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class NewOrder_AirModel extends DefaultedEntityGeoModel<Fist_Bump_To_The_Earth> {
    public NewOrder_AirModel() {
        super(new ResourceLocation("mhc"));
    }

    @Override
    public ResourceLocation getModelResource(Fist_Bump_To_The_Earth object) {
        return new ResourceLocation("mhc", "geo/fist_bump_to_the_earth.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Fist_Bump_To_The_Earth object) {
        return new ResourceLocation("mhc", "textures/entity/fist_bump_to_the_earth.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Fist_Bump_To_The_Earth animatable) {
        return new ResourceLocation("mhc", "animations/mhc2.animation.json");
    }

    @Override
    public RenderType getRenderType(Fist_Bump_To_The_Earth animatable, ResourceLocation texture) {
        return RenderType.m_110473_(texture);
    }

    @Override
    public void setCustomAnimations(Fist_Bump_To_The_Earth animatable, long instanceId, AnimationState<Fist_Bump_To_The_Earth> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);

        // getBone looks the bone up by this exact name, so it must match a bone in
        // fist_bump_to_the_earth.geo.json.
        CoreGeoBone eye = getAnimationProcessor().getBone("RotHead");
        // The head angles come from the animation state's extra data, stored under
        // DataTickets.ENTITY_MODEL_DATA.
        EntityModelData extraData = (EntityModelData)animationState.getExtraData().get(DataTickets.ENTITY_MODEL_DATA);

        // The two axes use different scales: a headPitch of 30 gives an X rotation of 30 ×
        // 0.010453292 ≈ 0.314, while a netHeadYaw of 30 gives a Y rotation of 30 × 0.015453292 ≈
        // 0.464.
        eye.setRotX(extraData.headPitch() * 0.010453292F);
        eye.setRotY(extraData.netHeadYaw() * 0.015453292F);
    }
}
