/*
 * Gives every Cloud entity the fixed cloud geometry and texture plus the item animation file also
 * used by BallModel and CentiPederModel; no getter reads its argument, so the constructor's
 * location does not affect the returned paths.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Cloud;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class CloudModel extends DefaultedEntityGeoModel<Cloud> {

    public CloudModel() {
        super(new ResourceLocation("mhc"));
    }

    @Override
    public ResourceLocation getModelResource(Cloud object) {
        return new ResourceLocation("mhc","geo/cloud.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Cloud object) {
        return new ResourceLocation("mhc","textures/entity/cloud.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Cloud animatable) {
        return new ResourceLocation("mhc","animations/item.animation.json");
    }
}
