/*
 * Supplies the geo model, texture and animation paths for Sugar item rendering. Each getter
 * ignores its argument and returns a fixed location in the "mhc" namespace, so every Sugar
 * instance uses the same assets.
 */
package com.norvador.mhc.Item.icon.client;

import com.norvador.mhc.Item.icon.Sugar;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class SugarModel extends DefaultedEntityGeoModel<Sugar> {

    public SugarModel() {
        super(new ResourceLocation("mhc", "jugu_blacksword"));
    }
    @Override
    public ResourceLocation getModelResource(Sugar object) {
        return new ResourceLocation("mhc", "geo/sugar.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Sugar object) {
        return new ResourceLocation("mhc", "textures/item/sugar.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Sugar animatable) {
        return new ResourceLocation("mhc", "animations/item.animation.json");
    }
}
