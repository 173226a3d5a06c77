/*
 * Draws the Aoyama costume as GeckoLib armor using Costume_Aoyama_Model, and picks its own render
 * type instead of the inherited one.
 */
package com.norvador.mhc.Item.armor.client.Costume.Student.A;

import com.norvador.mhc.Item.armor.custom.Costume.Student.A.Costume_Aoyama;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class Costume_Aoyama_Renderer extends GeoArmorRenderer<Costume_Aoyama> {
    public Costume_Aoyama_Renderer() {
        super(new Costume_Aoyama_Model());
    }

    /**
     * Returns the render type that RenderType.m_110473_ builds from the texture the model
     * resolved; the animatable, buffer source and partial tick are not used.
     */
    @Override
    public RenderType getRenderType(Costume_Aoyama animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        return RenderType.m_110473_(texture);
    }
}
