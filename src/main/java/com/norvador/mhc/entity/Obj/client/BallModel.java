/*
 * Maps every Ab_Ball to one fixed model, item texture and animation file under the mhc namespace;
 * the three getters return literals and ignore their argument, so the location given to the
 * constructor plays no part in what they return.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Ab_Ball;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class BallModel extends DefaultedEntityGeoModel<Ab_Ball> {
    public BallModel() {
        super(new ResourceLocation("mhc", "nail"));
    }

    @Override
    public ResourceLocation getModelResource(Ab_Ball object) {
        return new ResourceLocation("mhc", "geo/mogimogi.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Ab_Ball object) {
        return new ResourceLocation("mhc", "textures/item/ball.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Ab_Ball animatable) {
        return new ResourceLocation("mhc","animations/item.animation.json");
    }
}
