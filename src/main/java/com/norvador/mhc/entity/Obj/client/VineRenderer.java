/*
 * Draws a vine projectile: GeckoLib first draws the tip through its model, then the entity's
 * recorded trail is walked pair by pair and each link is drawn as two crossing textured quads,
 * placed relative to the entity's interpolated position. When the projectile has an owner, its
 * type string equals the crucifixion type and a hooked entity is set, animated rings of green vine
 * segments are also drawn around that entity. Every quad helper pushes the pose stack, translates
 * and rotates so local +Y runs along the segment, emits eight vertices through vertex, then pops.
 * Overlay is fixed to none, block light to 15, and the frustum check always passes.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Ab_Vine;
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

/**
 * T must be both an Ab_Vine, which supplies the trail, owner, hooked target and type string, and a
 * GeoEntity so GeckoLib can animate the tip.
 */
public class VineRenderer<T extends Ab_Vine & GeoEntity> extends GeoEntityRenderer<T>
{
    public VineRenderer(EntityRendererProvider.Context renderManager){
        super(renderManager, new NoModelProjectileModel<>());
    }

    // オーバーレイ（被ダメージ時の赤色など）を使わない
    @Override
    public int getPackedOverlay(T animatable, float u, float partialTick){
        return OverlayTexture.f_118083_;
    }
    // ブロックライトを常に最大(15)にする
    @Override
    protected int m_6086_(T vine, BlockPos pos) {
        return 15;
    }

    // 使用するテクスチャを指定
    private static final ResourceLocation TEXTURE=new ResourceLocation("mhc",
            "textures/entity/vine.png");

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick,
                       PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // まず、GeckoLibの基本レンダリングを実行（先端部分を描画）
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);

        // 持ち主（発射者）を取得
        Entity TruTarget = entity.m_19749_();

        // With no owner only the GeckoLib tip is drawn; the trail and the rings are both skipped.
        if (TruTarget != null) {
            // オリジナルリストをコピーして反転（元のリストを維持しつつ描画順序を調整）
            List<Vec3> trailList = new ArrayList<>(entity.getTrail());
            // A trail of N points yields N-1 links, so a trail of zero or one point draws no line.
            Collections.reverse(trailList);

            // 前回の頂点を保存するための変数（最初はnull）
            Vec3 prev = null;

            // エンティティ自体のワールド座標を取得
            Vec3 entityInterpolatedPos = getInterpolatedEntityPosition(entity, partialTick);

            // 反転した軌跡を描画
            for (Vec3 pos : trailList) {
                if (prev != null) {
                    // 1つ前の頂点→今の頂点を線としてレンダリング
                    renderLink(entity, partialTick, poseStack, bufferSource, packedLight, prev, pos, entityInterpolatedPos);
                }
                // Each point becomes the start of the next pair, so consecutive links share an
                // endpoint and the line has no gaps.
                prev = pos;
            }

            // クルセフィクションで対象を捕らえている場合の追加レンダリング
            if(entity.getPType().equals("クルセフィクション") && entity.getHookedIn() != null) {
                // 命中したエンティティ(mob)を取得
                Entity hitEntity = entity.getHookedIn();
                if (hitEntity != null) {
                    // エンティティ自体のワールド座標を取得
                    Vec3 entityInterpolatedPos1 = getInterpolatedEntityPosition(entity, partialTick);

                    // 命中対象mobを包む球体状のつる植物を描画
                    renderSphericalVines(entity, partialTick, poseStack, bufferSource, packedLight, hitEntity, entityInterpolatedPos1);
                }
            }
        }
    }

    /**
     * エンティティ自体のワールド座標を前tickとの補間で計算。描画時に線分を描画する座標を出すために必要
     * @param entity 線分の計算対象のエンティティ
     * @param partialTicks 前フレームとの補完
     **/
    private static <T extends Entity> Vec3 getInterpolatedEntityPosition(T entity, float partialTicks) {
        // Each axis is interpolated linearly from the previous-tick coordinate to the current one,
        // e.g. partialTicks 0.25 with old x 10 and current x 14 gives 11.
        double x = Mth.m_14139_(partialTicks, entity.f_19790_, entity.m_20185_());
        double y = Mth.m_14139_(partialTicks, entity.f_19791_, entity.m_20186_());
        double z = Mth.m_14139_(partialTicks, entity.f_19792_, entity.m_20189_());
        return new Vec3(x, y, z);
    }

    /**
     * 描画範囲外の場合にエンティティを不可視にするメソッドを上書き
     **/
    @Override
    public boolean m_5523_(T p_114491_, Frustum p_114492_, double p_114493_, double p_114494_, double p_114495_) {
        // Entity culling tests the entity's own box, but the trail and rings can reach far beyond
        // it, so skipping the test keeps them visible while the tip is off-screen.
        return true; // 常に描画を行う
    }

    /**
     * 2つの頂点座標間に線分を描画する
     * @param entity 描画対象のエンティティ
     * @param partialTicks tickを跨ぐ補完tick
     * @param matrixStackIn Forgeが自動的に与えるマトリックススタック
     * @param bufferIn 頂点を書き込むバッファ
     * @param lightIn ライティング情報
     * @param nowPos 今の頂点位置
     * @param oldPos 1つ前の頂点位置
     * @param entityInterpolatedPos エンティティの補完座標
     **/
    public void renderLink(T entity, float partialTicks, PoseStack matrixStackIn,
                           MultiBufferSource bufferIn, int lightIn, Vec3 nowPos, Vec3 oldPos, Vec3 entityInterpolatedPos) {
        // Every exit path pops this pose, including the early return below, so the caller's stack
        // stays balanced.
        matrixStackIn.m_85836_();

        // エンティティの位置を原点として相対座標を求める
        Vec3 relNow = nowPos.m_82546_(entityInterpolatedPos);
        Vec3 relOld = oldPos.m_82546_(entityInterpolatedPos);

        // 2点間の差分と距離
        Vec3 diff = relNow.m_82546_(relOld);
        // The quad's length along local Y is this distance, so the texture stretches with the
        // link.
        float distance = (float)diff.m_82553_();

        // 距離が小さすぎる場合は何もせずに早期リターン
        if (distance < 0.001f) {
            matrixStackIn.m_85849_();
            return;
        }

        // 描画の基準位置を設定
        matrixStackIn.m_85837_(relOld.f_82479_, relOld.f_82480_, relOld.f_82481_);

        // 2地点をつなぐ向きを決める
        Vec3 normalizedDir = diff.m_82541_();
        // Pitch is the angle from +Y, clamped so rounding can't push acos outside its domain; yaw
        // is the heading in the XZ plane. Rotating about Y by pi/2 minus yaw and then about X by
        // pitch turns local +Y toward diff, e.g. a straight-up link gives pitch 0 and no tilt.
        float pitch = (float)Math.acos(Math.max(-1.0, Math.min(1.0, normalizedDir.f_82480_)));
        float yaw = (float)Math.atan2(normalizedDir.f_82481_, normalizedDir.f_82479_);
        matrixStackIn.m_252781_(Axis.f_252436_.m_252961_((float)Math.PI * 0.5f - yaw));
        matrixStackIn.m_252781_(Axis.f_252529_.m_252961_(pitch));

        // 2枚目の面の回転角
        float angle = -1f;
        // 頂点カラー
        int r = 255;
        int g = 255;
        int b = 255;
        // 1枚目の面の頂点座標
        float x1 = 0f;
        float z1 = 0.2f;
        float x2 = 0f;
        float z2 = -0.2f;
        // 2枚目の面の頂点座標
        float x3 = Mth.m_14031_(angle + (float)Math.PI / 2f) * 0.2f;
        float z3 = Mth.m_14089_(angle + (float)Math.PI / 2f) * 0.2f;
        float x4 = Mth.m_14031_(angle + (float)Math.PI * 3f / 2f) * 0.2f;
        float z4 = Mth.m_14089_(angle + (float)Math.PI * 3f / 2f) * 0.2f;

        // 線分のY軸での描画範囲を設定
        float yStart = 0f;
        float yEnd = distance;

        float uvLength = 0.75f;
        float yEnd2 = distance + uvLength;

        // U座標
        float uMin = 0.25f;
        float uMax = 0.75f;
        // V座標
        float vMin = 0f; // テクスチャの上端
        float vMax = 1f; // テクスチャの下端

        // Minecraftのレンダリングタイプを使って描画を行う
        VertexConsumer vertexBuilder = bufferIn.m_6299_(RenderType.m_110458_(getTexture()));
        PoseStack.Pose matrixEntry = matrixStackIn.m_85850_();
        Matrix4f matrix4f = matrixEntry.m_252922_();
        Matrix3f normalMatrix = matrixEntry.m_252943_();

        // 1枚目の面
        vertex(vertexBuilder, matrix4f, normalMatrix, x1, yEnd, z1, r, g, b, uMax, vMax, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, x1, yStart, z1, r, g, b, uMax, vMin, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, x2, yStart, z2, r, g, b, uMin, vMin, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, x2, yEnd, z2, r, g, b, uMin, vMax, lightIn);

        // 2枚目の面
        vertex(vertexBuilder, matrix4f, normalMatrix, x3, distance, z3, r, g, b, uMax, vMax, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, x3, 0f, z3, r, g, b, uMax, vMin, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, x4, 0f, z4, r, g, b, uMin, vMin, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, x4, distance, z4, r, g, b, uMin, vMax, lightIn);

        matrixStackIn.m_85849_();
    }

    /**
     * VertexConsumerをPoseプロバイダーに合わせて頂点を配置するメソッド
     **/
    private static void vertex(VertexConsumer builder, Matrix4f matrix, Matrix3f normalMatrix,
                               float x, float y, float z, int r, int g, int b, float u, float v, int packedLight) {
        // Every vertex gets full alpha, no overlay, and the same local normal (0,1,0) transformed
        // by the pose, so shading does not follow which way each face points.
        builder.m_252986_(matrix, x, y, z)
                .m_6122_(r, g, b, 255)
                .m_7421_(u, v) // テクスチャ表示の座標
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(packedLight) // packedLight->lightIn
                .m_252939_(normalMatrix, 0, 1, 0) // normalMatrixを渡す
                .m_5752_();
    }

    /**
     * つる植物によってmobを包む球体状のつるを描画する
     * @param entity 描画対象のエンティティ
     * @param partialTicks tickを跨ぐ補完tick
     * @param matrixStackIn Forgeが自動的に与えるマトリックススタック
     * @param bufferIn 頂点を書き込むバッファ
     * @param lightIn ライティング情報
     * @param hitEntity 命中したエンティティ
     * @param entityInterpolatedPos エンティティの補完座標
     **/
    private void renderSphericalVines(T entity, float partialTicks, PoseStack matrixStackIn,
                                      MultiBufferSource bufferIn, int lightIn, Entity hitEntity, Vec3 entityInterpolatedPos) {

        // hitEntityの位置を取得
        Vec3 hitEntityPos = hitEntity.m_20318_(partialTicks);
        // The pose stack is already at the vine entity's origin, so the target's position must be
        // expressed relative to the vine's interpolated position.
        Vec3 relativeHitPos = hitEntityPos.m_82546_(entityInterpolatedPos);

        // エンティティのサイズを取得してより適切な軌道を作成
        float width = hitEntity.m_20205_();
        float height = hitEntity.m_20206_();
        // Entity boxes have one width for both X and Z, so depth repeats width.
        float depth = hitEntity.m_20205_(); // 幅と奥行きは同じを使用

        // エンティティの最大寸法と平均寸法
        float maxDimension = Math.max(Math.max(width, height), depth);
        float avgDimension = (width + height + depth) / 3.0f;

        // 最大寸法に基づいて軌道数を調整（長いmobにはより多くの軌道）
        int orbitCount = Math.max(4, Math.min(12, (int)(6 + maxDimension * 2))); // 軌道数 4-12本
        int segmentCount = Math.max(16, Math.min(64, (int)(32 + avgDimension * 8))); // セグメント数 16-64個

        // アニメーション用の時間
        float time = (entity.f_19797_ + partialTicks) * 0.05f; // ゆっくりとした回転

        // 平均寸法に基づいて基本半径を調整
        float baseRadius = avgDimension * 0.8f + 0.5f; // エンティティの平均サイズ + 余裕

        // 各軌道を描画
        for (int orbit = 0; orbit < orbitCount; orbit++) {
            // Tilts are spread evenly over [0, pi), so 9 orbits sit 20 degrees apart and none
            // repeats the first ring's plane.
            float orbitTilt = (float)(orbit * Math.PI / orbitCount); // 各軌道の傾き
            float orbitRotation = time + orbit * 0.7f; // 軌道ごとに回転角をずらす

            // 軌道ごとの半径バリエーション
            float orbitRadiusMultiplier = 0.7f + 0.4f * (orbit % 3) / 2.0f;
            float currentRadius = baseRadius * orbitRadiusMultiplier;

            renderVineOrbit(matrixStackIn, bufferIn, lightIn, relativeHitPos, hitEntity,
                    orbitTilt, orbitRotation, currentRadius, time, segmentCount, avgDimension);
        }
    }

    /**
     * 1つの軌道のつる植物を描画する
     * @param matrixStackIn Forgeが自動的に与えるマトリックススタック
     * @param bufferIn 頂点を書き込むバッファ
     * @param lightIn ライティング情報
     * @param relativeHitPos 相対的な衝突ポイントの位置
     * @param hitEntity 命中したエンティティ
     * @param orbitTilt 軌道の傾き
     * @param orbitRotation 軌道の回転
     * @param baseRadius 軌道半径
     * @param time アニメーション時間
     * @param segments セグメント数
     * @param avgDimension hitEntityの平均サイズ
     **/
    private void renderVineOrbit(PoseStack matrixStackIn, MultiBufferSource bufferIn, int lightIn,
                                 Vec3 relativeHitPos, Entity hitEntity, float orbitTilt, float orbitRotation,
                                 float baseRadius, float time, int segments, float avgDimension) {

        // Each orbit gets its own pose so its translation and rotations don't carry into the next
        // orbit.
        matrixStackIn.m_85836_();

        // 衝突ポイントを中心に移動
        float centerY = hitEntity.m_20206_() / 2.0f;
        // The target's position is at its feet, so adding half its height centers the rings on its
        // body.
        matrixStackIn.m_85837_(relativeHitPos.f_82479_, relativeHitPos.f_82480_ + centerY, relativeHitPos.f_82481_);

        // 軌道の傾きを適用
        matrixStackIn.m_252781_(Axis.f_252529_.m_252961_(orbitTilt));
        // The tilt about X comes first and the spin about Y is applied inside it, so each ring
        // turns within its own tilted plane as time grows.
        matrixStackIn.m_252781_(Axis.f_252436_.m_252961_(orbitRotation));

        // 円形軌道のセグメントを描画
        for (int i = 0; i < segments; i++) {
            float currentAngle = (float)(i * 2 * Math.PI / segments);
            float nextAngle = (float)((i + 1) * 2 * Math.PI / segments);

            // より複雑な軌道パターン（エンティティサイズも考慮）
            Vec3 currentPos = calculateOrbitPoint(currentAngle, baseRadius, time, i, avgDimension);
            // Using i+1 gives the same angle and index that the next segment uses for its start,
            // so adjacent segments meet exactly.
            Vec3 nextPos = calculateOrbitPoint(nextAngle, baseRadius, time, i + 1, avgDimension);

            // 各セグメント間をつなぐ
            renderVineSegment(matrixStackIn, bufferIn, lightIn, currentPos, nextPos, i, avgDimension);
        }

        matrixStackIn.m_85849_();
    }

    /**
     * 軌道上の各点の位置を計算する
     * @param angle 角度
     * @param baseRadius 基本半径
     * @param time アニメーション時間
     * @param segmentIndex セグメント番号
     * @param avgDimension hitEntityの平均サイズ
     * @return 軌道上の点の相対座標
     **/
    private Vec3 calculateOrbitPoint(float angle, float baseRadius, float time, int segmentIndex, float avgDimension) {
        // 基本の円形軌道（変動を控えめに）
        float waveIntensity = Math.min(0.3f, avgDimension * 0.1f); // エンティティサイズに応じて変動量を調整
        float radiusVariation = 1.0f + waveIntensity * Mth.m_14031_(time * 2.0f + segmentIndex * 0.3f);
        float heightVariation = waveIntensity * Mth.m_14031_(time * 1.5f + segmentIndex * 0.5f);

        // Cosine on X and sine on Z lay the ring flat in the local XZ plane before the orbit's
        // rotations.
        float x = Mth.m_14089_(angle) * baseRadius * radiusVariation;
        float z = Mth.m_14031_(angle) * baseRadius * radiusVariation;
        float y = heightVariation;

        return new Vec3(x, y, z);
    }

    /**
     * つるのセグメントを描画する
     * @param matrixStackIn Forgeが自動的に与えるマトリックススタック
     * @param bufferIn 頂点を書き込むバッファ
     * @param lightIn 光の設定
     * @param currentPos 現在の位置
     * @param nextPos 次の位置
     * @param segmentIndex セグメント番号
     * @param avgDimension hitEntityの平均サイズ
     **/
    private void renderVineSegment(PoseStack matrixStackIn, MultiBufferSource bufferIn, int lightIn,
                                   Vec3 currentPos, Vec3 nextPos, int segmentIndex, float avgDimension) {
        // Drawn like a trail link, but in the orbit's rotated frame and with per-segment
        // thickness, color and V band.
        matrixStackIn.m_85836_();

        // 現在位置へ移動
        matrixStackIn.m_85837_(currentPos.f_82479_, currentPos.f_82480_, currentPos.f_82481_);

        Vec3 diff = nextPos.m_82546_(currentPos);
        float distance = (float)diff.m_82553_();

        if (distance < 0.001f) {
            matrixStackIn.m_85849_();
            return;
        }

        // 2点をつなぐ向きを決める
        Vec3 normalizedDir = diff.m_82541_();
        float pitch = (float)Math.acos(Math.max(-1.0, Math.min(1.0, normalizedDir.f_82480_)));
        float yaw = (float)Math.atan2(normalizedDir.f_82481_, normalizedDir.f_82479_);
        matrixStackIn.m_252781_(Axis.f_252436_.m_252961_((float)Math.PI * 0.5f - yaw));
        matrixStackIn.m_252781_(Axis.f_252529_.m_252961_(pitch));

        // セグメントの幅をエンティティサイズに応じて調整
        float baseThickness = Math.max(0.08f, avgDimension * 0.05f); // エンティティサイズに応じた基本幅
        float thickness = baseThickness + baseThickness * 0.3f * Mth.m_14031_(segmentIndex * 0.4f); // バリエーションを控えめに

        // 色のバリエーション（緑系）
        int r = (int)(80 + 40 * Mth.m_14031_(segmentIndex * 0.2f));
        int g = (int)(150 + 50 * Mth.m_14031_(segmentIndex * 0.3f));
        int b = (int)(60 + 30 * Mth.m_14031_(segmentIndex * 0.1f));

        // 十字に交差する2枚の面の頂点座標
        float x1 = 0f;
        float z1 = thickness;
        float x2 = 0f;
        float z2 = -thickness;
        // Unlike the trail links, these two planes are exactly perpendicular.
        float x3 = thickness;
        float z3 = 0f;
        float x4 = -thickness;
        float z4 = 0f;

        // 線分のY軸での範囲
        float yStart = 0f;
        float yEnd = distance;

        // テクスチャのUV
        float uMin = 0.25f;
        float uMax = 0.75f;
        // V cycles through four quarter-height bands, e.g. segment 5 gives 5 % 4 = 1 and uses 0.25
        // to 0.5.
        float vMin = (segmentIndex % 4) / 4.0f;
        float vMax = ((segmentIndex % 4) + 1) / 4.0f;

        // 描画処理
        VertexConsumer vertexBuilder = bufferIn.m_6299_(RenderType.m_110458_(getTexture()));
        PoseStack.Pose matrixEntry = matrixStackIn.m_85850_();
        Matrix4f matrix4f = matrixEntry.m_252922_();
        Matrix3f normalMatrix = matrixEntry.m_252943_();

        // 1面目
        vertex(vertexBuilder, matrix4f, normalMatrix, x1, yEnd, z1, r, g, b, uMax, vMax, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, x1, yStart, z1, r, g, b, uMax, vMin, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, x2, yStart, z2, r, g, b, uMin, vMin, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, x2, yEnd, z2, r, g, b, uMin, vMax, lightIn);

        // 2面目
        vertex(vertexBuilder, matrix4f, normalMatrix, x3, yEnd, z3, r, g, b, uMax, vMax, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, x3, yStart, z3, r, g, b, uMax, vMin, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, x4, yStart, z4, r, g, b, uMin, vMin, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, x4, yEnd, z4, r, g, b, uMin, vMax, lightIn);

        matrixStackIn.m_85849_();
    }

    // テクスチャのgetter
    public static ResourceLocation getTexture(){
        return TEXTURE;
    }
}
