/*
 * Draws a pair of flat wing shapes for a GeckoLib-animated entity by writing vertices straight
 * into a buffer instead of using a baked model. render logs each call and checks
 * shouldRenderWings. It then gets its own buffer for WING_TEXTURE, applies the offset and factors,
 * and hands off to renderWingModel, which calls renderWingSide once for each side. Every m_85836_
 * call here is matched by an m_85849_ before its method returns, so the PoseStack leaves at the
 * same depth it arrived.
 */
package com.norvador.mhc.PlayerModel.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GeckolibWingLayer<T extends Entity&GeoAnimatable> extends GeoRenderLayer<T> {
    /**
     * Built once when the class loads. render makes its own render type from this texture and
     * never uses the renderType or buffer arguments GeckoLib passes in.
     */
    private static final ResourceLocation WING_TEXTURE =
            new ResourceLocation("yourmod", "textures/entity/wings.png");


    public GeckolibWingLayer(GeoRenderer<T> entityRendererIn) {
        super(entityRendererIn);
    }

    @Override
    public void render(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {

        // The name of the concrete class is logged, so output tells apart which GeckoLib renderers
        // this layer is attached to.
        System.out.println("GeckolibWingLayer: render() called for " + animatable.getClass().getName());
        
        if (!shouldRenderWings(animatable)) {
            System.out.println("GeckolibWingLayer: shouldRenderWings returned false");
            return;
        }
        
        System.out.println("GeckolibWingLayer: Rendering wings!");
        
        // 翼用のレンダータイプ
        RenderType wingRenderType = RenderType.m_110458_(WING_TEXTURE);
        // The wing vertices go into this buffer, taken from bufferSource for the wing render type,
        // not into the buffer argument.
        VertexConsumer wingBuffer = bufferSource.m_6299_(wingRenderType);

        poseStack.m_85836_();
        // Both wing sides are drawn after these two calls, so the (0.0, 1.5, 0.0) and (1.0F, 1.0F,
        // 1.0F) arguments apply to each of them.
        poseStack.m_85837_(0.0, 1.5, 0.0);
        poseStack.m_85841_(1.0F, 1.0F, 1.0F);

        // 翼モデルを描画
        renderWingModel(poseStack, wingBuffer, packedLight, animatable, partialTick);

        poseStack.m_85849_();
    }

    /**
     * Span 1.5 and height 1.0 are fixed here, so every entity gets wings of the same size whatever
     * its own dimensions.
     */
    private void renderWingModel(PoseStack poseStack, VertexConsumer buffer, int packedLight, T entity, float partialTick) {
        float wingSpan = 1.5F;
        float wingHeight = 1.0F;

        // 右翼
        renderWingSide(poseStack, buffer, packedLight, wingSpan, wingHeight, false);
        // 左翼（X軸で反転）
        renderWingSide(poseStack, buffer, packedLight, wingSpan, wingHeight, true);
    }

    /**
     * Both sides pass identical coordinates. The only difference is the extra m_85841_ call with
     * -1.0F as its first factor when left is true. The right side is drawn first, before any such
     * call, and this method's own m_85836_/m_85849_ pair keeps the call local.
     */
    private void renderWingSide(PoseStack poseStack, VertexConsumer buffer, int packedLight,
                               float span, float height, boolean left) {
        poseStack.m_85836_();
        if (left) {
            poseStack.m_85841_(-1.0F, 1.0F, 1.0F);
        }

        // 頂点を直接書き込んで翼を描画
        Matrix4f matrix4f = poseStack.m_85850_().m_252922_();
        Matrix3f normal = poseStack.m_85850_().m_252943_();

        // 翼の形状（簡略化）
        buffer.m_252986_(matrix4f, 0, 0, 0)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(0, 0)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(packedLight)
                .m_252939_(normal, 0, 1, 0)
                .m_5752_();

        buffer.m_252986_(matrix4f, span, height * 0.5F, 0.2F)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(1, 0.5F)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(packedLight)
                .m_252939_(normal, 0, 1, 0)
                .m_5752_();

        buffer.m_252986_(matrix4f, span * 0.7F, -height, 0.1F)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(0.7F, 1)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(packedLight)
                .m_252939_(normal, 0, 1, 0)
                .m_5752_();

        buffer.m_252986_(matrix4f, span * 0.7F, -height, 0.1F)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(0.7F, 1)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(packedLight)
                .m_252939_(normal, 0, 1, 0)
                .m_5752_();

        poseStack.m_85849_();
    }

    /**
     * Returns true for every entity, so render always goes on to draw.
     */
    private boolean shouldRenderWings(T entity) {
        return true;
    }
}
