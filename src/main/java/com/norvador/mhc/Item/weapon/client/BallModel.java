/*
 * Maps every Ball to the same GeckoLib resources: mogimogi.geo.json for geometry, ball.png for
 * texture and the shared item animation file.
 */
package com.norvador.mhc.Item.weapon.client;

import com.norvador.mhc.Item.weapon.custom.Ball;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class BallModel extends DefaultedEntityGeoModel<Ball> {
    /**
     * The getters below ignore this base name. Each one returns a hard-coded path for any Ball it
     * receives.
     */
    public BallModel(){super(new ResourceLocation("mhc","jugu_blacksword"));}
    @Override
    public ResourceLocation getModelResource(Ball object){
        return new ResourceLocation("mhc","geo/mogimogi.geo.json");
    }
    public ResourceLocation getTextureResource(Ball object){
        return new ResourceLocation("mhc","textures/item/ball.png");
    }
    @Override
    public ResourceLocation getAnimationResource(Ball animatable){
        return new ResourceLocation("mhc","animations/item.animation.json");
    }
}
