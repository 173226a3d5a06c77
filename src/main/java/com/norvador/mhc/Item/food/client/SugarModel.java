/*
 * Supplies the GeckoLib geometry, texture and animation locations for the Sugar item, all in the
 * mhc namespace.
 */
package com.norvador.mhc.Item.food.client;

import com.norvador.mhc.Item.food.Sugar;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class SugarModel extends DefaultedEntityGeoModel<Sugar> {

    public SugarModel() {
        super(new ResourceLocation("mhc","jugu_blacksword"));
    }

    /**
     * Each getter ignores its argument, so every Sugar instance uses the same sugar model and
     * texture. It also shares the item animation file with the clam and bottle models.
     */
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
