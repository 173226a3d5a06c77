/*
 * Points GeckoLib at fixed geometry, texture and animation files for NewOrder_Earth, and every
 * getter ignores its argument. OverHaul_SpikeModel returns the same neworder_earth.png texture.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.NewOrder_Earth;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class NewOrder_EarthModel extends DefaultedEntityGeoModel<NewOrder_Earth> {
    public NewOrder_EarthModel() {
        super(new ResourceLocation("mhc"));
    }

    @Override
    public ResourceLocation getModelResource(NewOrder_Earth object) {
        return new ResourceLocation("mhc", "geo/neworder_earth.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(NewOrder_Earth object) {
        return new ResourceLocation("mhc", "textures/entity/neworder_earth.png");
    }

    @Override
    public ResourceLocation getAnimationResource(NewOrder_Earth animatable) {
        // The same animation file is returned by Nagant_AmmoModel and OverHaul_SpikeModel.
        return new ResourceLocation("mhc", "animations/item.animation.json");
    }
}
