/*
 * Supplies the geometry, texture and animation locations in the mhc namespace that a GeckoLib
 * renderer loads to draw the Clam item.
 */
package com.norvador.mhc.Item.food.client;

import com.norvador.mhc.Item.food.Clam;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class ClamModel extends DefaultedEntityGeoModel<Clam> {

    public ClamModel() {
        super(new ResourceLocation("mhc","jugu_blacksword"));
    }


    /**
     * Each getter ignores its argument. Every Clam instance therefore shares one model and one
     * texture, and uses the animation file that the sugar and bottle models also use.
     */
    @Override
    public ResourceLocation getModelResource(Clam object) {
        return new ResourceLocation("mhc", "geo/clam.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Clam object) {
        return new ResourceLocation("mhc", "textures/item/clam.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Clam animatable) {
        return new ResourceLocation("mhc", "animations/item.animation.json");
    }
}
