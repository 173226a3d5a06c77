/*
 * Draws Gashly_Child with Pro_HeroModel, which comes from the hero package rather than this one.
 * Each child is sized by scaling the pose stack with its m_6134_ value, so every child can render
 * at its own size.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Hero.Pro.client.Pro_HeroModel;
import com.norvador.mhc.entity.Obj.Gashly_Child;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class Gashly_ChildRenderer extends GeoEntityRenderer<Gashly_Child> {
    public Gashly_ChildRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new Pro_HeroModel<>());
    }

    @Override
    public void preRender(PoseStack stack, Gashly_Child entity, BakedGeoModel model, MultiBufferSource bufferSource,
            VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red,
            float green, float blue, float alpha) {
        // The child's scale is rolled when it spawns.
        float scale = entity.m_6134_();
        // Uniform scaling: a value of 0.5 draws the child at half size on every axis, and 1 draws
        // it as modelled.
        stack.m_85841_(scale, scale, scale);

        // The scale is applied before the parent's pre-render, so the rest of the pass draws into
        // the scaled stack.
        super.preRender(stack, entity, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay,
                red, green, blue, alpha);
    }
}
