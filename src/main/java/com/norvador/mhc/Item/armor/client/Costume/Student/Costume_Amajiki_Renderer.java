/*
 * Draws the Amajiki costume as GeckoLib armor through the shared Costume_Big3_Model, whose type
 * checks select the Amajiki geometry and texture.
 */
package com.norvador.mhc.Item.armor.client.Costume.Student;

import com.norvador.mhc.Item.armor.custom.Costume.Student.Costume_Amajiki;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class Costume_Amajiki_Renderer extends GeoArmorRenderer<Costume_Amajiki> {
    public Costume_Amajiki_Renderer() {
        super(new Costume_Big3_Model<>());
    }

    /**
     * Passes only the resolved texture to RenderType.m_110473_, replacing the inherited render
     * type choice.
     */
    @Override
    public RenderType getRenderType(Costume_Amajiki animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        return RenderType.m_110473_(texture);
    }
}
