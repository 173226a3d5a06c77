/*
 * Draws an electric aura around a GeckoLib-rendered living entity by handing each render call to a
 * BaseElectricAuraRenderer, with the entity's tick counter plus the partial tick as the time.
 */
package com.norvador.mhc.PlayerModel.Renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.LivingEntity;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * The GeckoLib form of ElectricAuraRenderer, for entities drawn by a GeoRenderer.
 */
public class ElectricAuraGeoLayer<T extends LivingEntity & GeoAnimatable> extends GeoRenderLayer<T> {

    /**
     * One aura drawer per layer, reused for every entity this layer renders; the empty braces make
     * an anonymous subclass of it.
     */
    private final BaseElectricAuraRenderer base = new BaseElectricAuraRenderer() {};

    public ElectricAuraGeoLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }

    @Override
    public void render(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        // Only poseStack and bufferSource go on, and the aura takes its own buffers from
        // bufferSource. Tick 40 at partialTick 0.25 gives 40.25, so the effect moves smoothly
        // between ticks.
        base.renderElectric(poseStack, bufferSource, animatable, animatable.f_19797_ + partialTick);
    }
}
