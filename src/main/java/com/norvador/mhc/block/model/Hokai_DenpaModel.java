/*
 * Supplies GeckoLib with the geometry, texture and animation files for HokaiDenpaBlockEntity, read
 * by Hokai_DenpaRenderer; the paths are the same ones HokaiModel returns, so both blocks look and
 * animate alike.
 */
package com.norvador.mhc.block.model;

import com.norvador.mhc.block.HokaiDenpaBlockEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedBlockGeoModel;

public class Hokai_DenpaModel extends DefaultedBlockGeoModel<HokaiDenpaBlockEntity> {
    public Hokai_DenpaModel() {
        // Every getter below replaces the default path derived from this name and ignores its
        // argument.
        super(new ResourceLocation("mhc", "kabutomushi"));
    }

    @Override
    public ResourceLocation getModelResource(HokaiDenpaBlockEntity object) {
        return new ResourceLocation("mhc", "geo/block.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HokaiDenpaBlockEntity object) {
        return new ResourceLocation("mhc", "textures/block/gravel.png");
    }

    @Override
    public ResourceLocation getAnimationResource(HokaiDenpaBlockEntity animatable) {
        return new ResourceLocation("mhc", "animations/item.animation.json");
    }
}
