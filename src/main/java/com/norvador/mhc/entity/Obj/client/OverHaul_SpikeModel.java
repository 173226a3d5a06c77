/*
 * Supplies fixed geometry, texture and animation paths for OverHaul_Spike, whatever entity is
 * passed in. Its texture is the same neworder_earth.png that NewOrder_EarthModel uses, so editing
 * that image changes both.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.OverHaul_Spike;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class OverHaul_SpikeModel extends DefaultedEntityGeoModel<OverHaul_Spike> {
    public OverHaul_SpikeModel() {
        // The three overriding getters below do not use this base name.
        super(new ResourceLocation("mhc"));
    }

    @Override
    public ResourceLocation getModelResource(OverHaul_Spike object) {
        return new ResourceLocation("mhc", "geo/overhaul_spike.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(OverHaul_Spike object) {
        return new ResourceLocation("mhc", "textures/entity/neworder_earth.png");
    }

    @Override
    public ResourceLocation getAnimationResource(OverHaul_Spike animatable) {
        return new ResourceLocation("mhc", "animations/item.animation.json");
    }
}
