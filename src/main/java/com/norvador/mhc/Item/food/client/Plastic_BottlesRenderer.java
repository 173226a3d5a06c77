/*
 * Renders the Plastic_Bottles item with GeckoLib from a Plastic_BottlesModel, and replaces how the
 * render type is chosen.
 */
package com.norvador.mhc.Item.food.client;

import com.norvador.mhc.Item.food.Plastic_Bottles;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class Plastic_BottlesRenderer extends GeoItemRenderer<Plastic_Bottles> {
    public Plastic_BottlesRenderer() {
        super(new Plastic_BottlesModel());

    }

    /**
     * Builds the render type from getTextureLocation(animatable), which asks the model for its
     * texture, rather than from the texture parameter. bufferSource and partialTick play no part.
     */
    @Override
    public RenderType getRenderType(Plastic_Bottles animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        return RenderType.m_110473_(getTextureLocation(animatable));

    }
}
