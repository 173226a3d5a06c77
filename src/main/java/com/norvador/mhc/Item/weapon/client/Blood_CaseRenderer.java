/*
 * Draws Blood_Case through GeckoLib using Blood_CaseModel, with a custom render type.
 */
package com.norvador.mhc.Item.weapon.client;

import com.norvador.mhc.Item.weapon.custom.Blood_Case;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class Blood_CaseRenderer extends GeoItemRenderer<Blood_Case> {
    public Blood_CaseRenderer() {super(new Blood_CaseModel());
    }
    @Override
    public RenderType getRenderType(Blood_Case animatable, ResourceLocation texture,
                                    MultiBufferSource bufferSource, float partialTick)
    {
        // Ignores the texture, bufferSource and partialTick arguments and builds the render type
        // from getTextureLocation for this animatable.
        return RenderType.m_110473_(this.getTextureLocation(animatable));
    }
}
