/*
 * Draws an Ab_CentiPeder through GeckoLib with a no-model projectile model, then adds hand-built
 * geometry: textured links along the entity's recorded trail and, when getHookedIn() returns an
 * entity, rings of vines around it. Each extra piece is two crossed quads whose local +Y is
 * rotated onto the piece's direction and written through the shared vertex helper with the
 * centipeder texture. Positions are taken relative to the entity's interpolated position, since
 * the pose stack arrives at its rendered origin, and each helper pushes and pops its own pose.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Ab_CentiPeder;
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
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class CentiPederRenderer<T extends Ab_CentiPeder & GeoEntity> extends GeoEntityRenderer<T> {
    public CentiPederRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new NoModelProjectileModel<T>());
    }

    @Override
    public int getPackedOverlay(T animatable, float u, float partialTick) {
        return OverlayTexture.f_118083_;
    }

    @Override
    protected int m_6086_(T p_114504_, BlockPos p_114505_) {
        // Returns 15 for any block position, Minecraft's highest light level, so the entity's
        // lighting never depends on where it is.
        return 15;
    }

    private static final ResourceLocation TEXTURE = new ResourceLocation("mhc", "textures/entity/centipeder.png");

    // GeoEntityRendererからオーバーライドして追加のレンダリング処理
    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack,
                        MultiBufferSource bufferSource, int packedLight) {

        // 元のレンダリング処理を実行
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);

        // 追加レンダリング処理
        Entity TruTarget = entity.m_19749_();
        // Without an entity from m_19749_ only the GeckoLib model is drawn; the hooked-in vines
        // sit inside this check too.
        if (TruTarget != null) {
            // 軌跡の座標リストを逆順で取得
            List<Vec3> trailList = new ArrayList<>(entity.getTrail());
            Collections.reverse(trailList);

            // エンティティの現在の位置を補間された値で取得
            Vec3 prev = null;
            Vec3 entityInterpolatedPos = getInterpolatedEntityPosition(entity, partialTick);

            // trailに沿ってlinkを作成
            for (Vec3 pos : trailList) {
                if (prev != null) {
                    renderLink(entity, partialTick, poseStack, bufferSource, packedLight, prev, pos, entityInterpolatedPos);
                }
                prev = pos;
            }
            if(entity.getHookedIn() != null){
                Entity hitEntity = entity.getHookedIn();
                if (hitEntity != null) {
                    // 現在のエンティティ位置を取得
                    Vec3 entityInterpolatedPos1 = getInterpolatedEntityPosition(entity, partialTick);
                    renderCircularVines(entity, partialTick, poseStack, bufferSource, packedLight, hitEntity, entityInterpolatedPos1);
                }

            }
        }
    }

    /**
     * Lerps each axis from the previous-tick coordinate to the current one; old x 10, current x 11
     * and partialTicks 0.5 give 10.5.
     */
    private static <T extends Entity> Vec3 getInterpolatedEntityPosition(T entity, float partialTicks) {
        double x = Mth.m_14139_(partialTicks, entity.f_19790_, entity.m_20185_());
        double y = Mth.m_14139_(partialTicks, entity.f_19791_, entity.m_20186_());
        double z = Mth.m_14139_(partialTicks, entity.f_19792_, entity.m_20189_());
        return new Vec3(x, y, z);
    }

    /**
     * Besides the model, this keeps the trail and vines visible, as they can reach far outside the
     * entity's own bounding box.
     */
    @Override
    public boolean m_5523_(T entity, Frustum frustum, double x, double y, double z) {
        return true; // カリングを無効化
    }

    // renderLink
    public void renderLink(T entity, float partialTicks, PoseStack matrixStackIn, MultiBufferSource bufferIn, int lightIn,
                                  Vec3 nowPos, Vec3 oldPos, Vec3 entityInterpolatedPos) {
        // The pose is popped on both the early return and the normal end, keeping this link's
        // transforms local.
        matrixStackIn.m_85836_();

        // 相対座標を計算
        Vec3 relNow = nowPos.m_82546_(entityInterpolatedPos);
        Vec3 relOld = oldPos.m_82546_(entityInterpolatedPos);

        Vec3 diff = relNow.m_82546_(relOld);
        float distance = (float) diff.m_82553_();

        // Skips links under 0.001 long, where normalising the difference would give no usable
        // direction.
        if (distance < 0.001f) {
            matrixStackIn.m_85849_();
            return;
        }

        // 原点（relOld位置）に移動
        matrixStackIn.m_85837_(relOld.f_82479_, relOld.f_82480_, relOld.f_82481_);

        // 回転計算
        Vec3 normalizedDir = diff.m_82541_();
        // y is clamped to [−1, 1] because rounding can push a unit component just past 1, where
        // acos returns NaN; pitch is the tilt from straight up, yaw the heading in the x-z plane.
        float pitch = (float) Math.acos(Math.max(-1, Math.min(1, normalizedDir.f_82480_)));
        float yaw = (float) Math.atan2(normalizedDir.f_82481_, normalizedDir.f_82479_);

        // Rotating about Y by π/2 − yaw and then about X by pitch maps local (0, 1, 0) to (sin
        // pitch·cos yaw, cos pitch, sin pitch·sin yaw), the link direction, so the quads span y
        // from 0 to distance.
        matrixStackIn.m_252781_(Axis.f_252436_.m_252961_((float) (Math.PI / 2) - yaw));
        matrixStackIn.m_252781_(Axis.f_252529_.m_252961_(pitch));

        float angle = -1;
        int r = 255;
        int g = 255;
        int b = 255;

        // The first quad lies in x = 0 with half-width 0.2; the second's corners sit at radius 0.2
        // at angle + π/2 and angle + 3π/2, about (0.108, 0.168) and (−0.108, −0.168) for angle −1,
        // so both planes cross on the axis.
        float x1 = 0;
        float z1 = 0.2f;
        float x2 = 0;
        float z2 = -0.2f;
        float x3 = Mth.m_14031_(angle + 1.5707964f) * 0.2f;
        float z3 = Mth.m_14089_(angle + 1.5707964f) * 0.2f;
        float x4 = Mth.m_14031_(angle + 4.712389f) * 0.2f;
        float z4 = Mth.m_14089_(angle + 4.712389f) * 0.2f;
        float yStart = 0;
        float yEnd = distance;

        float uvLength = 0.75f;
        float yEnd2 = distance + uvLength;
        float uMin = 0.1875f;
        float uMax = 0.875f;
        float vMin = 0.0f;
        float vMax = 1.0f;

        // The matrices are read after the translate and rotations, so the vertices are written in
        // the link's local frame.
        VertexConsumer vertexBuilder = bufferIn.m_6299_(RenderType.m_110458_(getTexture()));
        PoseStack.Pose matrixEntry = matrixStackIn.m_85850_();
        Matrix4f matrix4f = matrixEntry.m_252922_();
        Matrix3f normalMatrix = matrixEntry.m_252943_();

        vertex(vertexBuilder, matrix4f, normalMatrix, x1, yEnd, z1, r, g, b, uMax, vMax, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, x1, yStart, z1, r, g, b, uMax, vMin, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, x2, yStart, z2, r, g, b, uMin, vMin, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, x2, yEnd, z2, r, g, b, uMin, vMax, lightIn);

        vertex(vertexBuilder, matrix4f, normalMatrix, x3, distance, z3, r, g, b, uMax, vMax, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, x3, 0, z3, r, g, b, uMax, vMin, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, x4, 0, z4, r, g, b, uMin, vMin, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, x4, distance, z4, r, g, b, uMin, vMax, lightIn);

        matrixStackIn.m_85849_();
    }

    // 頂点描画ヘルパーメソッド
    private static void vertex(VertexConsumer builder, Matrix4f matrix, Matrix3f normalMatrix, float x, float y, float z, int r, int g, int b, float u, float v, int packedLight) {
        // Each vertex is opaque with no overlay and gets the same up normal (0, 1, 0) run through
        // the normal matrix, whatever face it belongs to.
        builder.m_252986_(matrix, x, y, z)
                .m_6122_(r, g, b, 255)
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_) // OverlayTexture.NO_OVERLAY -> OverlayTexture.f_118083_
                .m_85969_(packedLight)
                .m_252939_(normalMatrix, 0, 1, 0) // normal -> m_252939_
                .m_5752_(); // 頂点を完成させる
    }

    // 対象エンティティの周囲にサイズに応じた円形のツルを描画
    private void renderCircularVines(T entity, float partialTicks, PoseStack matrixStackIn, MultiBufferSource bufferIn,
                                            int lightIn, Entity hitEntity, Vec3 entityInterpolatedPos) {

        // ターゲットエンティティの中心位置を取得
        Vec3 hitEntityPos = hitEntity.m_20318_(partialTicks);
        // Relative to the same interpolated origin as the trail, so the rings sit on the target as
        // it is drawn this frame.
        Vec3 relativeHitPos = hitEntityPos.m_82546_(entityInterpolatedPos);

        // ターゲットエンティティのサイズを取得
        float width = hitEntity.m_20205_();   // エンティティの幅
        float height = hitEntity.m_20206_(); // エンティティの高さ
        float depth = Math.max(width, height); // 幅と高さの大きい方
        float avgDimension = (width + height) / 2.0f; // 平均サイズ

        // エンティティの大きさに応じて円形の段数を調整
        int circleCount = Math.max(3, Math.min(8, (int)(4 + height * 2)));

        // 各円に使う線分の数も大きさに応じて調整
        int segmentCount = Math.max(24, Math.min(64, (int)(32 + avgDimension * 8)));

        // Tick count plus partial tick keeps the motion smooth between ticks; 100 ticks give time
        // 5.
        float time = (entity.f_19797_ + partialTicks) * 0.05f;

        // 円の半径もエンティティサイズに応じて調整
        float baseRadius = Math.max(width, width) * 0.7f + 0.3f; // エンティティの幅に基づく半径

        // 各段の円形を描画
        for (int circle = 0; circle < circleCount; circle++) {
            // 円の高さ位置を計算（エンティティの高さに対する割合）
            float heightRatio = (float)circle / (circleCount - 1);
            float circleHeight = heightRatio * height; // エンティティの高さに応じてスケール

            // 各段で少しずつ回転を変える
            float circleRotation = time * (1.0f + circle * 0.2f);

            // 円の半径を調整（中央が膨らむように）
            float radiusMultiplier = 0.8f + 0.4f * Mth.m_14031_(heightRatio * (float)Math.PI);
            float currentRadius = baseRadius * radiusMultiplier;

            // 各円を描画
            renderVineCircle(matrixStackIn, bufferIn, lightIn, relativeHitPos, circleHeight,
                    circleRotation, currentRadius, time, segmentCount, avgDimension, circle);
        }
    }
    private void renderVineCircle(PoseStack matrixStackIn, MultiBufferSource bufferIn, int lightIn,
                                         Vec3 relativeHitPos, float circleHeight, float rotation,
                                         float baseRadius, float time, int segments, float avgDimension, int circleIndex) {

        matrixStackIn.m_85836_();

        // 円の中心位置に移動
        matrixStackIn.m_85837_(relativeHitPos.f_82479_, relativeHitPos.f_82480_ + circleHeight, relativeHitPos.f_82481_);

        // 円全体を回転（エンティティのY軸周り）
        matrixStackIn.m_252781_(Axis.f_252436_.m_252961_(rotation));

        // 円形に並んだ線分を描画
        for (int i = 0; i < segments; i++) {
            // Segment i ends at calculateCirclePoint(nextAngle, i + 1), exactly where segment i +
            // 1 starts, so neighbours join.
            float currentAngle = (float)(i * 2 * Math.PI / segments);
            float nextAngle = (float)((i + 1) * 2 * Math.PI / segments);

            // 各ポイントの3D座標計算（Y軸は少し波打つように）
            Vec3 currentPos = calculateCirclePoint(currentAngle, baseRadius, time, i, avgDimension);
            Vec3 nextPos = calculateCirclePoint(nextAngle, baseRadius, time, i + 1, avgDimension);

            // 線分を描画
            renderVineSegment(matrixStackIn, bufferIn, lightIn, currentPos, nextPos, i + circleIndex * segments, avgDimension);
        }

        matrixStackIn.m_85849_();
    }

    // 円上の点を計算（エンティティサイズに応じた波の強度調整）
    private Vec3 calculateCirclePoint(float angle, float baseRadius, float time, int segmentIndex, float avgDimension) {
        // エンティティの大きさに応じて波の強度を調整
        float waveIntensity = Math.min(0.15f, avgDimension * 0.08f); // 大きいエンティティは波が強い

        // The radius scales by 1 ± waveIntensity and the height shifts by half that, phase-shifted
        // per segment so the ring ripples as time moves.
        float radiusVariation = 1.0f + waveIntensity * Mth.m_14031_(time * 2.0f + segmentIndex * 0.5f);
        float heightVariation = waveIntensity * 0.5f * Mth.m_14031_(time * 1.5f + segmentIndex * 0.3f);

        float x = Mth.m_14089_(angle) * baseRadius * radiusVariation;
        float z = Mth.m_14031_(angle) * baseRadius * radiusVariation;
        float y = heightVariation;

        return new Vec3(x, y, z);
    }

    // 2点間にツルの線分を描画
    private void renderVineSegment(PoseStack matrixStackIn, MultiBufferSource bufferIn,
                                          int lightIn, Vec3 currentPos, Vec3 nextPos, int segmentIndex, float avgDimension) {

        // Same pose handling, short-segment skip and direction alignment as renderLink, so the
        // cross-section below is laid along y.
        matrixStackIn.m_85836_();

        // 現在の点に移動
        matrixStackIn.m_85837_(currentPos.f_82479_, currentPos.f_82480_, currentPos.f_82481_);

        Vec3 diff = nextPos.m_82546_(currentPos);
        float distance = (float) diff.m_82553_();

        if (distance < 0.001f) {
            matrixStackIn.m_85849_();
            return;
        }

        Vec3 normalizedDir = diff.m_82541_();
        float pitch = (float) Math.acos(Math.max(-1, Math.min(1, normalizedDir.f_82480_)));
        float yaw = (float) Math.atan2(normalizedDir.f_82481_, normalizedDir.f_82479_);

        matrixStackIn.m_252781_(Axis.f_252436_.m_252961_((float) (Math.PI / 2) - yaw));
        matrixStackIn.m_252781_(Axis.f_252529_.m_252961_(pitch));

        // エンティティの大きさに応じて線分の太さを調整
        float baseThickness = Math.max(0.08f, avgDimension * 0.05f); // 大きいエンティティは線が太い
        // At least 0.08, growing as 0.05 × average size above 1.6, then ±30% by index; average 1.2
        // gives 0.08 ± 0.024.
        float thickness = baseThickness + baseThickness * 0.3f * Mth.m_14031_(segmentIndex * 0.4f);

        // Color channels are 255 here, as in renderLink.
        int r = 255;
        int g = 255;
        int b = 255;

        // Two quads forming a plus through the axis, one across z and one across x, each with
        // half-width thickness.
        float x1 = 0;
        float z1 = thickness;
        float x2 = 0;
        float z2 = -thickness;
        float x3 = thickness;
        float z3 = 0;
        float x4 = -thickness;
        float z4 = 0;
        float yStart = 0;
        float yEnd = distance;

        float uMin = 0.1875f;
        float uMax = 0.875f;
        // Cycles four v bands by index; index 6 gives band 2, v from 0.5 to 0.75.
        float vMin = (segmentIndex % 4) / 4.0f;
        float vMax = ((segmentIndex % 4) + 1) / 4.0f;

        VertexConsumer vertexBuilder = bufferIn.m_6299_(RenderType.m_110458_(getTexture()));
        PoseStack.Pose matrixEntry = matrixStackIn.m_85850_();
        Matrix4f matrix4f = matrixEntry.m_252922_();
        Matrix3f normalMatrix = matrixEntry.m_252943_();

        // すべての面の頂点を追加
        // 前面
        vertex(vertexBuilder, matrix4f, normalMatrix, x1, yEnd, z1, r, g, b, uMax, vMax, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, x1, yStart, z1, r, g, b, uMax, vMin, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, x2, yStart, z2, r, g, b, uMin, vMin, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, x2, yEnd, z2, r, g, b, uMin, vMax, lightIn);

        // 右面
        vertex(vertexBuilder, matrix4f, normalMatrix, x3, yEnd, z3, r, g, b, uMax, vMax, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, x3, yStart, z3, r, g, b, uMax, vMin, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, x4, yStart, z4, r, g, b, uMin, vMin, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, x4, yEnd, z4, r, g, b, uMin, vMax, lightIn);

        matrixStackIn.m_85849_();
    }

    public static ResourceLocation getTexture() {
        return TEXTURE;
    }
}
