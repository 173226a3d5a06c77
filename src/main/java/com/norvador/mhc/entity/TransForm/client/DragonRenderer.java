/*
 * Draws Dragon entities through GeckoLib with DragonModel, whose type argument is inferred. Before
 * the parent's pre-render, it scales the pose stack by the entity's m_6134_ value, so each dragon
 * is drawn at a size set on the entity itself.
 */
package com.norvador.mhc.entity.TransForm.client;

import com.norvador.mhc.entity.TransForm.Dragon;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class DragonRenderer extends GeoEntityRenderer<Dragon> {
    public DragonRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new DragonModel<>());
    }

    @Override
    public void preRender(PoseStack stack, Dragon entity, BakedGeoModel model, MultiBufferSource bufferSource,
            VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red,
            float green, float blue, float alpha) {
        // m_6134_ is read on every frame, so a change to it on the entity shows from the next
        // frame on.
        float scale = entity.m_6134_();
        // Uniform scaling: 2 doubles the dragon on every axis, 0.5 halves it, and 1 leaves the
        // model as built.
        stack.m_85841_(scale, scale, scale);

        // The parent runs after the scale, so all of its later drawing happens in the scaled
        // stack.
        super.preRender(stack, entity, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay,
                red, green, blue, alpha);
    }
}
