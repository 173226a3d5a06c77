/*
 * Supplies GeckoLib with the geometry, texture and animation files for HokaiBlockEntity;
 * HokaiRenderer creates one of these models and reads these paths when drawing.
 */
package com.norvador.mhc.block.model;

import com.norvador.mhc.block.HokaiBlockEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedBlockGeoModel;

public class HokaiModel extends DefaultedBlockGeoModel<HokaiBlockEntity> {
    public HokaiModel() {
        // Each getter below overrides the default path built from this name and ignores its entity
        // argument, so every block shares one set of files.
        super(new ResourceLocation("mhc", "kabutomushi"));
    }

    @Override
    public ResourceLocation getModelResource(HokaiBlockEntity object) {
        return new ResourceLocation("mhc", "geo/block.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HokaiBlockEntity object) {
        return new ResourceLocation("mhc", "textures/block/gravel.png");
    }

    @Override
    public ResourceLocation getAnimationResource(HokaiBlockEntity animatable) {
        return new ResourceLocation("mhc", "animations/item.animation.json");
    }
}
