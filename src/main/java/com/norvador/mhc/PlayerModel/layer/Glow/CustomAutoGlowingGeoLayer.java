/*
 * Draws a second, glowing pass of a GeckoLib model over the base render, and lets the caller
 * choose its texture instead of the layer's default. The overridden render picks its texture
 * through the one-argument getRenderType, which reads the public loc field. The extra render
 * overload takes an explicit location and goes through CustomAutoGlowingTexture instead. Both
 * paths take the tint from the renderer and redraw the baked model with reRender, using the fixed
 * light value 15728640 rather than the packedLight passed in.
 */
package com.norvador.mhc.PlayerModel.layer.Glow;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.texture.AutoGlowingTexture;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.Color;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class CustomAutoGlowingGeoLayer<T extends GeoAnimatable> extends AutoGlowingGeoLayer<T> {
    public CustomAutoGlowingGeoLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }

    /**
     * When set, this replaces the parent layer's glow texture for every later call to the
     * overridden render on this instance, until it is set again.
     */
    public ResourceLocation loc = null;

    @Override
    protected RenderType getRenderType(T animatable) {
        // A null loc falls back to the parent's choice, so leaving the field unset keeps the
        // default behaviour.
        return loc!=null?AutoGlowingTexture.getRenderType(loc):super.getRenderType(animatable);
    }

    public RenderType getRenderType(T animatable, ResourceLocation loc) {
        // The same location is passed as both arguments, and the animatable plays no part in the
        // choice.
        return CustomAutoGlowingTexture.getRenderType(loc,loc);
    }

    public void render(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, RenderType renderType, ResourceLocation loc, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        // The explicit loc argument is used here, so whatever the loc field holds has no effect on
        // this overload.
        RenderType emissiveRenderType = getRenderType(animatable,loc);
        Color renderColor = getRenderer().getRenderColor(animatable, partialTick, packedLight);

        getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, emissiveRenderType,
                bufferSource.m_6299_(emissiveRenderType), partialTick, 15728640, OverlayTexture.f_118083_,
                renderColor.getRedFloat(), renderColor.getGreenFloat(), renderColor.getBlueFloat(), renderColor.getAlphaFloat());
    }

    @Override
    public void render(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        // This resolves through the field-aware getRenderType, so setting loc changes the texture
        // drawn here.
        RenderType emissiveRenderType = getRenderType(animatable);
        Color renderColor = getRenderer().getRenderColor(animatable, partialTick, packedLight);

        getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, emissiveRenderType,
                bufferSource.m_6299_(emissiveRenderType), partialTick, 15728640, OverlayTexture.f_118083_,
                renderColor.getRedFloat(), renderColor.getGreenFloat(), renderColor.getBlueFloat(), renderColor.getAlphaFloat());
    }

}
