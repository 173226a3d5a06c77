/*
 * Draws Ab_Kamaitachi entities through GeckoLib with KamaitachiModel. It scales the pose stack by
 * the entity's getScale value before the parent's pre-render, so each blade's drawn size follows
 * its own scale.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Ab_Kamaitachi;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class KamaitachiRenderer extends GeoEntityRenderer<Ab_Kamaitachi> {
    public KamaitachiRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new KamaitachiModel());
    }

    @Override
    public void preRender(PoseStack stack, Ab_Kamaitachi entity, BakedGeoModel model, MultiBufferSource bufferSource,
            VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red,
            float green, float blue, float alpha) {
        // The model grows with the entity's own scale (2 for a charged blade); its hit radius stays 3.
        float scale = entity.getScale();
        // Uniform scaling: a scale of 1 draws the blade as modelled, and 2 doubles it on every
        // axis.
        stack.m_85841_(scale, scale, scale);

        // The scaling comes first, so the parent's pre-render and the bones that follow work on
        // the scaled stack.
        super.preRender(stack, entity, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay,
                red, green, blue, alpha);
    }
}
