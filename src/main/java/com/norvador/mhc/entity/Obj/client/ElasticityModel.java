/*
 * GeckoLib model for Elasticity entities that picks one of two geometry files by the entity's
 * skill name, uses fixed texture and animation files, builds its render type from the texture, and
 * turns the bone named bone to match the head each frame.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Elasticity;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class ElasticityModel extends DefaultedEntityGeoModel<Elasticity> {

    public ElasticityModel() {
        super(new ResourceLocation("mhc"));
    }

    @Override
    public ResourceLocation getModelResource(Elasticity object) {
        // getSkill() must not return null here, since equals is called on it; only the exact
        // string sandwich selects the sandwich geometry, and any other value falls back to
        // elasticity.geo.json.
        if(object.getSkill().equals("sandwich")) {
            return new ResourceLocation("mhc", "geo/elasticity_sandwich.geo.json");
        }
        return new ResourceLocation("mhc","geo/elasticity.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Elasticity object) {
        return new ResourceLocation("mhc","textures/entity/elasticity.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Elasticity animatable) {
        return new ResourceLocation("mhc","animations/elasticity.animation.json");
    }

    @Override
    public RenderType getRenderType(Elasticity animatable, ResourceLocation texture) {
        return RenderType.m_110473_(texture);
    }

    @Override
    public void setCustomAnimations(Elasticity animatable, long instanceId, AnimationState<Elasticity> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);

        CoreGeoBone head = this.getAnimationProcessor().getBone("bone");
        EntityModelData extraData = animationState.getExtraData().get(DataTickets.ENTITY_MODEL_DATA);

        // Converts degrees to radians so the bone follows the head, e.g. a netHeadYaw of 90 gives
        // about 1.571 rad.
        head.setRotX(extraData.headPitch() * 0.017453292519943295f);
        head.setRotY(extraData.netHeadYaw() * 0.017453292519943295f);
    }
}
