/*
 * Draws the whole GeckoLib model a second time, in an emissive render type built from the model's
 * own texture, with a fixed light and colour.
 */
package com.norvador.mhc.PlayerModel.layer.Glow;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

/**
 * Glow layer that draws the whole part again, at full light, with the part's own texture.
 */
public class AllAutoGlowingGeoLayer<T extends GeoAnimatable> extends AutoGlowingGeoLayer<T> {
    public AllAutoGlowingGeoLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }

    @Override
    protected RenderType getRenderType(T animatable) {
        // The glow texture is the renderer's ordinary texture for this animatable, so no separate
        // glow file is needed.
        return RenderType.m_110488_(getRenderer().getTextureLocation(animatable));
    }

    @Override
    public void render(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        RenderType emissiveRenderType = getRenderType(animatable);

        // The incoming renderType, buffer, packedLight and packedOverlay are not used. The buffer
        // comes from bufferSource for the emissive type, the light is the constant 15728640 and
        // the colour is 1,1,1,1, so the texture is drawn untinted and opaque whatever light the
        // entity stands in.
        getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, emissiveRenderType,
                bufferSource.m_6299_(emissiveRenderType), partialTick, 15728640, OverlayTexture.f_118083_,
                1, 1, 1, 1);
    }
}
