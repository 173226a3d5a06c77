/*
 * Draws Ab_Slice entities in two layers. The first is the SliceModel geometry, turned to the
 * entity's interpolated yaw and pitch. The second, for every type other than 髪の毛針, is a ribbon
 * trail built from getTrail(). m_7392_ renders the model, then walks adjacent trail points and
 * passes each pair to renderLink. renderLink moves into entity-relative space, aims two crossed
 * strips along the segment and emits them through vertex with the slice_2 texture.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Ab_Slice;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class SliceRenderer extends GeoEntityRenderer<Ab_Slice> {

    public SliceRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new SliceModel());
    }

    @Override
    public void preRender(PoseStack poseStack, Ab_Slice entity, BakedGeoModel model,
                          MultiBufferSource bufferSource, VertexConsumer buffer,
                          boolean isReRender, float partialTick, int packedLight,
                          int packedOverlay, float red, float green,
                          float blue, float alpha) {


        // Yaw and pitch are each blended between the previous and current value by partialTick, so
        // the model turns smoothly between ticks; 180 degrees is subtracted from both.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(partialTick, entity.f_19859_, entity.m_146908_()) - 180F));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(Mth.m_14179_(partialTick, entity.f_19860_, entity.m_146909_()) - 180F));

        float size = 1.0F;
        poseStack.m_85841_(size, size, size);
        super.preRender(poseStack, entity, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);


    }

    /**
     * Used only for trail strips; the model's own texture comes from SliceModel.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("mhc", "textures/entity/slice_2.png");

    @Override
    public void m_7392_(Ab_Slice entity,float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {

        super.m_7392_(entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
        Entity TruTarget = entity.m_19749_();
        // Links are drawn only when m_19749_ returns an entity and the type is not 髪の毛針.
        if(TruTarget != null && !entity.getPType().equals("髪の毛針")) {
            // The list is copied before it is reversed, so the entity's own trail list is not
            // changed. Each adjacent pair becomes one link: N points give N-1 links, and a list of
            // zero or one point draws nothing.
            List<Vec3> trailList = new ArrayList<>(entity.getTrail());
            Collections.reverse(trailList);
            Vec3 prev = null;
            // Computed once per frame, so every link is offset from the same point.
            Vec3 entityInterpolatedPos = getInterpolatedEntityPosition(entity, partialTicks);
            for (Vec3 pos : trailList) {
                if (prev != null) {
                    this.renderLink(entity, partialTicks, poseStack, bufferSource, packedLight, prev, pos, entityInterpolatedPos);
                }
                prev = pos;
            }
        }
    }

    /**
     * Blends the previous and current coordinates by partialTicks. For example, x of 10 last tick
     * and 12 now, with partialTicks 0.5, gives 11.
     */
    private static <T extends Entity> Vec3 getInterpolatedEntityPosition(T entity, float partialTicks) {
        double x = Mth.m_14139_(partialTicks, entity.f_19790_, entity.m_20185_());
        double y = Mth.m_14139_(partialTicks, entity.f_19791_, entity.m_20186_());
        double z = Mth.m_14139_(partialTicks, entity.f_19792_, entity.m_20189_());
        return new Vec3(x, y, z);
    }

    /**
     * Returning true for every frustum stops culling, so links that stretch outside the entity's
     * box stay visible.
     */
    @Override
    public boolean m_5523_(Ab_Slice entity, Frustum frustum, double x, double y, double z) {
        return true;
    }

    /**
     * nowPos is the earlier point of the reversed list and oldPos the next one. The strip starts
     * at oldPos and runs distance along local Y, rotated toward diff.
     */
    public void renderLink(Ab_Slice entity, float partialTicks,
                           PoseStack matrixStackIn, MultiBufferSource bufferIn,
                           int lightIn, Vec3 nowPos, Vec3 oldPos, Vec3 entityInterpolatedPos) {

        matrixStackIn.m_85836_();

        // 世界座標 → エンティティ基準のローカル座標
        Vec3 relNow = nowPos.m_82546_(entityInterpolatedPos);
        Vec3 relOld = oldPos.m_82546_(entityInterpolatedPos);

        // ローカル空間での差分を取る
        Vec3 diff = relNow.m_82546_(relOld);
        float distance = (float) diff.m_82553_();
        // Near-zero links are skipped because diff has no usable direction to normalize. The pose
        // pushed above must still be popped before returning.
        if (distance < 0.001f) {
            matrixStackIn.m_85849_();
            return;
        }

        // 古い方の点へ移動
        matrixStackIn.m_85837_(relOld.f_82479_, relOld.f_82480_, relOld.f_82481_);

        // 向きの計算（diff 方向を元に）
        Vec3 normalizedDir = diff.m_82541_();
        // pitch is the angle between the direction and +Y, and clamping keeps float rounding from
        // making acos return NaN. yaw is the heading in the XZ plane: a direction along +Z gives
        // π/2, so the Y rotation of π/2 - yaw is zero.
        float pitch = (float) Math.acos(Math.max(-1, Math.min(1, normalizedDir.f_82480_))); // X軸回転
        float yaw = (float) Math.atan2(normalizedDir.f_82481_, normalizedDir.f_82479_);         // XZ平面角

        matrixStackIn.m_252781_(Axis.f_252436_.m_252961_(1.5707964F - yaw));
        matrixStackIn.m_252781_(Axis.f_252529_.m_252961_(pitch));

        // 色と座標定義
        float a = -1f;
        int r = 255, g = 255, b = 255;
        float vx1 = 0.0F;
        float vy1 = 0.2F;
        float vx2 = 0.0F;
        float vy2 = -0.2F;
        // With a = -1 rad, the second strip's edges sit at about (0.108, 0.168) and (-0.108,
        // -0.168). It therefore crosses the first strip, which lies along local Z from 0.2 to
        // -0.2.
        float vx3 = Mth.m_14031_(a + 1.5707964F) * 0.2F;
        float vy3 = Mth.m_14089_(a + 1.5707964F) * 0.2F;
        float vx4 = Mth.m_14031_(a + 4.712389F) * 0.2F;
        float vy4 = Mth.m_14089_(a + 4.712389F) * 0.2F;

        // V spans 0 to 1 along each strip and U covers the middle half of the texture width. The
        // whole texture height is therefore stretched over a link of any length.
        float v1 = 0;
        float v2 = distance;
        float v3 = distance + 0.75F;
        float u1 = 0.25F;
        float u2 = 0.75F;
        float v4 = 0;
        float v5 = 1;

        VertexConsumer vertexBuilder = bufferIn.m_6299_(RenderType.m_110458_(getTexture()));
        PoseStack.Pose matrixEntry = matrixStackIn.m_85850_();
        Matrix4f matrix4f = matrixEntry.m_252922_();
        Matrix3f normalMatrix = matrixEntry.m_252943_();

        // 頂点を登録
        vertex(vertexBuilder, matrix4f, normalMatrix,vx1, v2, vy1, r, g, b, u2, v5, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix,vx1, v1, vy1, r, g, b, u2, v4, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix,vx2, v1, vy2, r, g, b, u1, v4, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix,vx2, v2, vy2, r, g, b, u1, v5, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix,vx3, distance, vy3, r, g, b, u2, v5, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix,vx3, 0f, vy3, r, g, b, u2, v4, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix,vx4, 0f, vy4, r, g, b, u1, v4, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix,vx4, distance, vy4, r, g, b, u1, v5, lightIn);

        matrixStackIn.m_85849_();
    }

    private static void vertex(VertexConsumer builder, Matrix4f matrix, Matrix3f normalMatrix,
                               float x, float y, float z,
                               int r, int g, int b, float u, float v, int packedLight) {
        // Emits one vertex: the position through the pose matrix, RGB at alpha 255, UV, no
        // overlay, the given light and a +Y normal through the normal matrix.
        builder.m_252986_(matrix, x, y, z)
                .m_6122_(r, g, b, 255)
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(packedLight)
                .m_252939_(normalMatrix, 0f, 1f, 0f)
                .m_5752_();
    }

    public static ResourceLocation getTexture() {
        return TEXTURE;
    }

}
