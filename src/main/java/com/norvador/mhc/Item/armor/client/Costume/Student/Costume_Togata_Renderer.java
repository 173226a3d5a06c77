/*
 * Draws the Togata costume as GeckoLib armor via Costume_Big3_Model, where it reaches the
 * fall-through branch that returns the togata geometry and texture.
 */
package com.norvador.mhc.Item.armor.client.Costume.Student;

import com.norvador.mhc.Item.armor.custom.Costume.Student.Costume_Togata;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class Costume_Togata_Renderer extends GeoArmorRenderer<Costume_Togata> {
    public Costume_Togata_Renderer() {
        super(new Costume_Big3_Model<>());
    }

    /**
     * Hands only the resolved texture to RenderType.m_110473_, replacing the inherited render
     * type.
     */
    @Override
    public RenderType getRenderType(Costume_Togata animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        return RenderType.m_110473_(texture);
    }
}
