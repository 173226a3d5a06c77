/*
 * Renders Hawks costume armor with the Hawks model and takes its render type from the texture
 * passed in, in place of GeckoLib's default.
 */
package com.norvador.mhc.Item.armor.client.Costume;

import com.norvador.mhc.Item.armor.custom.Costume.Costume_Hawks;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class Costume_Hawks_Renderer extends GeoArmorRenderer<Costume_Hawks> {
    public Costume_Hawks_Renderer() {
        super(new Costume_Hawks_Model());
    }

    /**
     * Only the texture decides the result; the buffer source and partial tick are ignored.
     */
    @Override public RenderType getRenderType(Costume_Hawks animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        return RenderType.m_110473_(texture);
    }




}
