/*
 * Draws Ab_DarkBall entities through GeckoLib with Ab_DarkBallModel. Before the parent's
 * pre-render runs, it scales the pose stack by the entity's getScale value, so each ball is drawn
 * at its own size.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Ab_DarkBall;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class Ab_DarkBallRenderer extends GeoEntityRenderer<Ab_DarkBall> {
    public Ab_DarkBallRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new Ab_DarkBallModel());
    }

    @Override
    public void preRender(PoseStack stack, Ab_DarkBall entity, BakedGeoModel model, MultiBufferSource bufferSource,
            VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red,
            float green, float blue, float alpha) {
        // The model grows with the entity's own scale, as its hit range does.
        float scale = entity.getScale();
        // Uniform scaling on all three axes. A scale of 2 doubles width, height and depth, and 1
        // leaves the model as modelled.
        stack.m_85841_(scale, scale, scale);

        // The scale is applied first so that the parent and the model's bones work on the already
        // scaled stack.
        super.preRender(stack, entity, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay,
                red, green, blue, alpha);
    }
}
