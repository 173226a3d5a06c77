/*
 * Points GeckoLib at the barrier's assets. The base is constructed with the mhc:barrier location,
 * but each override returns a fixed path, so geometry, texture and animation come from
 * geo/block.geo.json, textures/block/barrier.png and animations/item.animation.json whatever
 * entity is passed. The render type is derived from the texture via RenderType.m_110473_.
 */
package com.norvador.mhc.block.model;

import com.norvador.mhc.block.BarrierBlockEntity;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedBlockGeoModel;

public class BarrierModel extends DefaultedBlockGeoModel<BarrierBlockEntity> {
    public BarrierModel() {
        super(new ResourceLocation("mhc", "barrier"));
    }

    @Override
    public ResourceLocation getModelResource(BarrierBlockEntity object) {
        return new ResourceLocation("mhc", "geo/block.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(BarrierBlockEntity object) {
        return new ResourceLocation("mhc", "textures/block/barrier.png");
    }

    @Override
    public ResourceLocation getAnimationResource(BarrierBlockEntity animatable) {
        return new ResourceLocation("mhc", "animations/item.animation.json");
    }

    @Override
    public RenderType getRenderType(BarrierBlockEntity animatable, ResourceLocation texture) {
        return RenderType.m_110473_(texture);
    }
}
