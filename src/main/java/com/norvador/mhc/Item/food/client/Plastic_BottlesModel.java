/*
 * Supplies the GeckoLib geometry, texture and animation locations for the Plastic_Bottles item.
 * The model and texture files are named petbottle, not after the class.
 */
package com.norvador.mhc.Item.food.client;

import com.norvador.mhc.Item.food.Plastic_Bottles;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class Plastic_BottlesModel extends DefaultedEntityGeoModel<Plastic_Bottles> {

    public Plastic_BottlesModel() {
        super(new ResourceLocation("mhc","jugu_blacksword"));
    }


    /**
     * Each getter ignores its argument and returns the same fixed location for every instance. The
     * animation file is the one shared with the clam and sugar models.
     */
    @Override
    public ResourceLocation getModelResource(Plastic_Bottles object) {
        return new ResourceLocation("mhc", "geo/petbottle.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Plastic_Bottles object) {
        return new ResourceLocation("mhc", "textures/item/petbottle.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Plastic_Bottles animatable) {
        return new ResourceLocation("mhc", "animations/item.animation.json");
    }
}
