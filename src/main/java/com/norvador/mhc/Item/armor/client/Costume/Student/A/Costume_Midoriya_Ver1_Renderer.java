/*
 * Draws the first Midoriya costume version as GeckoLib armor through Costume_Midoriya_Ver1_Model,
 * overriding the render type choice.
 */
package com.norvador.mhc.Item.armor.client.Costume.Student.A;

import com.norvador.mhc.Item.armor.custom.Costume.Student.A.Costume_Midoriya_ver1;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class Costume_Midoriya_Ver1_Renderer extends GeoArmorRenderer<Costume_Midoriya_ver1> {
    public Costume_Midoriya_Ver1_Renderer() {
        super(new Costume_Midoriya_Ver1_Model());
    }

    /**
     * Ignores every argument except the texture and hands it to RenderType.m_110473_, the same
     * override the Aoyama, Amajiki and Togata renderers use.
     */
    @Override
    public RenderType getRenderType(Costume_Midoriya_ver1 animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        return RenderType.m_110473_(texture);
    }
}
