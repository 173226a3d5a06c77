package com.norvador.mhc.PlayerModel.layer.Glow;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

/**
 * Glow render type for a glow texture named outright, instead of one derived from the base
 * texture's name.
 */
public class CustomAutoGlowingTexture {
    public static RenderType getRenderType(ResourceLocation texture, ResourceLocation glowTexture) {
        return RenderType.m_110488_(glowTexture);
    }
}
