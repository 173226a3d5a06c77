/*
 * Draws a second armor model on top of worn armor. The layer is attached to a main renderer, but
 * render fetches the baked model and texture from a separate glow GeoArmorRenderer and redraws
 * through it. The pose-stack call made at the start is matched on both the early exit and the
 * normal exit.
 */
package com.norvador.mhc.Item.armor.client.Costume;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoArmorRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

/**
 * 鎧に発光レイヤーを乗っけるためのGeckoLibレイヤーです。
 * 各発光部分を別のモデルとして記述し、それぞれを乗っけるタイプ
 **/
public class GlowArmorOverlayLayer extends AutoGlowingGeoLayer {

    /**
     * Source of the glow geometry and texture, kept apart from the renderer passed to the
     * superclass.
     */
    private final GeoArmorRenderer glowRenderer;

    public GlowArmorOverlayLayer(GeoArmorRenderer mainRenderer, GeoArmorRenderer glowRenderer) {
        super(mainRenderer);
        this.glowRenderer = glowRenderer;
    }

    @Override
    public void render(PoseStack poseStack, GeoAnimatable animatable, BakedGeoModel bakedModel,
                       RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer,
                       float partialTick, int packedLight, int packedOverlay) {

        poseStack.m_85836_();
        poseStack.m_85841_(1.00001f, 1.00001f, 1.00001f);        // 他レイヤーが重なりチラつくのを避けるため、
        // ほぼ同一サイズで鎧の上に乗っける。

        BakedGeoModel glowModel = glowRenderer.getGeoModel().getBakedModel(
                glowRenderer.getGeoModel().getModelResource(animatable));

        // With no baked model for the glow renderer's resource, m_85849_ still runs before
        // returning, so the stack depth matches on both exits.
        if(glowModel == null){
            poseStack.m_85849_();
            return;
        }

        // The render type and the vertex buffer are both built from the glow renderer's texture
        // location, so they stay consistent; the four 1.0F values are colour and alpha.
        glowRenderer.reRender(
                glowModel, // モデルを渡すだけでOK！
                poseStack, // 内部で pushPose してくれるので呼び出さなくてもいい
                bufferSource,
                animatable,
                RenderType.m_110488_(glowRenderer.getTextureLocation(animatable)), // そのテクスチャの「光」バージョンを強制的に適用！
                bufferSource.m_6299_(RenderType.m_110488_(glowRenderer.getTextureLocation(animatable))),
                partialTick,
                packedLight,
                packedOverlay,
                1.0F, 1.0F, 1.0F, 1.0F         // そのまま
        );

        poseStack.m_85849_();
    }
}
