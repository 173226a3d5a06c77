/*
 * Draws, for each entity passed to this layer, a few short-lived zig-zag lines from the entity to
 * the Entity that its public no-argument getOwner method returns, found by reflection. Each render
 * call adds one to a per-entity counter. On even counts, expired bolts are removed and two to four
 * new ConnectionBolt objects are built, each laying out a chain of Segment points relative to the
 * entity. Every bolt then ages and jitters once, and renderConnectionBolt hands each adjacent pair
 * of points to drawElectricSegment, whose vertices go through addVertex with an alpha that fades
 * with age. Bolt lists and counters sit in WeakHashMaps keyed by entity, separately for each layer
 * instance.
 */
package com.norvador.mhc.entity.Obj.client.TargetElectric;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Draws short-lived jagged bolts from the entity to whatever its getOwner method returns. The bolt
 * list and the counter are kept separately for each entity drawn through this layer instance.
 */
public class TargetElectricLayer<T extends Entity & GeoAnimatable> extends GeoRenderLayer<T> {
    private final Random random = new Random();
    /**
     * Holds each entity's live bolts; the list is created on the first render and then changed in
     * place. Because this is a WeakHashMap, an entry can disappear once nothing else refers to the
     * entity.
     */
    private final Map<Entity, List<ConnectionBolt>> boltsByEntity = new WeakHashMap<>();
    private final Map<Entity, Integer> tickCounters = new WeakHashMap<>();

    public TargetElectricLayer(GeoRenderer<T> entityRendererIn) {
        super(entityRendererIn);
    }

    @Override
    public void render(PoseStack poseStack, T entity, BakedGeoModel bakedModel, RenderType renderType,
            MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {

        // 一度だけ所有者を取得してnullチェック
        Entity owner = getOwner(entity);
        // Returning here, before either map is touched, leaves this entity's counter and bolts as
        // they were, so they carry on from the same state once the owner passes m_6084_ again.
        if (owner == null || !owner.m_6084_())
            return;

        // 色の確定（水色〜白系の範囲）
        List<ConnectionBolt> bolts = boltsByEntity.computeIfAbsent(entity, key -> new ArrayList<>());
        // merge stores 1 on the first call and adds 1 after that, returning the new count. The
        // first call gives 1 and spawns nothing, and the second gives 2 and spawns, so bolts first
        // appear on the second call.
        int tickCounter = tickCounters.merge(entity, 1, Integer::sum);
        // r falls in 180 to 254 and g in 220 to 254. They are drawn once per call and shared by
        // every bolt, so the whole set changes tint together on each call.
        int r = 180 + random.nextInt(75);
        int g = 220 + random.nextInt(35);
        int b = 255; // 青は常に最大

        // 電撃の生成ロジック
        if (tickCounter % 2 == 0) {
            // 古いものを削除
            bolts.removeIf(candidate -> candidate.age > candidate.maxAge);

            // Removal runs only on even calls and only drops bolts whose age is above maxAge. A
            // bolt that has reached maxAge therefore stays in the list, drawn with alpha 0, until
            // the next even call.
            int newBolts = 2 + random.nextInt(3);
            for (int i = 0; i < newBolts; i++) {
                // Each bolt's points are computed once, here, so later movement of the owner does
                // not bend an existing bolt.
                bolts.add(new ConnectionBolt(random, entity, owner, partialTick));
            }
        }

        // Aging happens once per render call, so age and maxAge count calls of this method, and a
        // new bolt already has age 1 before its first draw.
        for (ConnectionBolt bolt : bolts) {
            bolt.update();
        }

        // Paired with m_85849_ at the end of the method. Nothing in between changes the pose, so
        // the bolts use the pose this layer received.
        poseStack.m_85836_();

        // All bolts go into one consumer fetched for RenderType.m_110502_(), not into the
        // renderType or buffer passed in.
        VertexConsumer consumer = bufferSource.m_6299_(RenderType.m_110502_());

        // 描画
        for (ConnectionBolt bolt : bolts) {
            renderConnectionBolt(poseStack, consumer, bolt, entity, owner, partialTick, r, g, b);
        }

        poseStack.m_85849_();
    }

    // --- getOwnerをリフレクションで呼び出す ---
    private Entity getOwner(T entity) {
        try {
            Method method = entity.getClass().getMethod("getOwner");
            Object result = method.invoke(entity);
            // 戻り値がEntityの場合のみキャスト
            if (!(result instanceof Entity))
                return null;
            return (Entity) result;
        } catch (Exception e) {
            // リフレクションに失敗した場合はnullを返す
            return null;
        }
    }

    // 接続電撃の描画
    private void renderConnectionBolt(PoseStack poseStack, VertexConsumer consumer,
            ConnectionBolt bolt, T entity,
            Entity owner, float partialTicks, int r, int g, int b) {

        // Segment points are fed through this matrix unchanged, so they act as offsets in the pose
        // the layer received.
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        // 寿命に応じた不透明度
        float fadeAlpha = 1.0f - (float) bolt.age / (float) bolt.maxAge;
        // フェードアウトを確実にするため、0.0から1.0の範囲にクランプ
        fadeAlpha = Mth.m_14036_(fadeAlpha, 0.0f, 1.0f);
        // For maxAge 4: age 1 gives 0.75 and alpha 191, age 4 gives 0, and age 5 gives -0.25,
        // which is clamped to 0.
        int alpha = (int) (fadeAlpha * 255);

        // 個々のセグメントを接続して描画
        for (int i = 0; i < bolt.segments.size() - 1; i++) {
            // A bolt with n points yields n-1 pieces; the constructor produces at least four
            // points, so at least three pieces.
            Segment seg1 = bolt.segments.get(i);
            Segment seg2 = bolt.segments.get(i + 1);

            // セグメント同士を描画
            drawElectricSegment(consumer, matrix, seg1, seg2, r, g, b, alpha);
        }
    }

    // セグメントの描画
    private void drawElectricSegment(VertexConsumer consumer, Matrix4f matrix,
            Segment start, Segment end,
            int r, int g, int b, int alpha) {

        // Each side edge sits 0.02 away from the centre edge, one along X and one along Y. A piece
        // running straight along X or Y therefore gives one of its two sheets zero width.
        float thickness = 0.02f;
        // 中央線
        float x1 = start.x, y1 = start.y, z1 = start.z;
        float x2 = end.x, y2 = end.y, z2 = end.z;

        // Each piece is two quads sharing the start/end centre edge. The side edges are shifted
        // along the fixed X and Y of the pose and use half alpha.
        addVertex(consumer, matrix, x1, y1, z1, r, g, b, alpha);
        addVertex(consumer, matrix, x2, y2, z2, r, g, b, alpha);

        // 横線（X軸オフセット）
        float offset = thickness;
        // Vertices go start, end, shifted end, shifted start, tracing the outline in order. alpha
        // / 2 is integer division, so 255 becomes 127.
        addVertex(consumer, matrix, x2 + offset, y2, z2, r, g, b, alpha / 2);
        addVertex(consumer, matrix, x1 + offset, y1, z1, r, g, b, alpha / 2);

        // 縦線（Y軸オフセット）
        addVertex(consumer, matrix, x1, y1, z1, r, g, b, alpha);
        addVertex(consumer, matrix, x2, y2, z2, r, g, b, alpha);
        addVertex(consumer, matrix, x2, y2 + offset, z2, r, g, b, alpha / 2);
        addVertex(consumer, matrix, x1, y1 + offset, z1, r, g, b, alpha / 2);
    }

    /**
     * Every vertex gets UV 0,0, overlay OverlayTexture.f_118083_, light 0xF0 for both parts and
     * normal 0,1,0, so the render call's packedLight and packedOverlay have no effect on the
     * bolts.
     */
    private void addVertex(VertexConsumer consumer, Matrix4f matrix,
            float x, float y, float z, int r, int g, int b, int a) {
        consumer.m_252986_(matrix, x, y, z)
                .m_6122_(r, g, b, a)
                .m_7421_(0.0f, 0.0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_7120_(0xF0, 0xF0)
                .m_5601_(0, 1, 0)
                .m_5752_();
    }

    // セグメントの内部クラス
    protected static class Segment {
        /**
         * Mutable so that update can shift points in place; the values are offsets from the
         * entity, not world positions.
         */
        float x, y, z;

        Segment(float x, float y, float z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }
    }

    // 接続電撃の内部クラス
    protected static class ConnectionBolt {
        /**
         * Ordered from the start point near the entity to the end point near the owner; drawing
         * joins neighbours in this order.
         */
        List<Segment> segments = new ArrayList<>();
        int age = 0;
        /**
         * Alpha reaches zero when age equals maxAge.
         */
        int maxAge;

        ConnectionBolt(Random rand, Entity entity, Entity owner, float partialTicks) {
            this.maxAge = 3 + rand.nextInt(5); // 短い寿命 (3-7ティック)

            // エンティティの中心位置から所有者に接続
            Vec3 entityPos = entity.m_20182_().m_82520_(0, entity.m_20206_() / 2, 0);
            // Both centres are the base position raised by half of m_20206_. relative is derived
            // from these two points and is the vector the whole path is laid along.
            Vec3 ownerPos = owner.m_20182_().m_82520_(0, owner.m_20206_() / 2, 0);

            // 開始点と終点の生成
            Vec3 relative = ownerPos.m_82546_(entityPos);

            // 開始点 (スポーンエンティティの中心付近)
            float startOffsetX = (rand.nextFloat() - 0.5f) * entity.m_20205_() * 0.5f;
            // X and Z offsets lie within a quarter of m_20205_ on either side, and Y within 0.15
            // of m_20206_. For m_20205_ 0.6, X and Z fall within ±0.15.
            float startOffsetY = (rand.nextFloat() - 0.5f) * entity.m_20206_() * 0.3f;
            float startOffsetZ = (rand.nextFloat() - 0.5f) * entity.m_20205_() * 0.5f;
            segments.add(new Segment(startOffsetX, startOffsetY, startOffsetZ));

            // 途中のセグメント (ジグザグを生み出す)
            double distance = relative.m_82553_();
            // Distance 4.3 gives max(3, 8) plus 0 to 2, so 8 to 10. Distance 1 gives max(3, 2), so
            // 3 to 5. The bolt ends up with segmentCount + 1 points.
            int segmentCount = Math.max(3, (int) (distance * 2)) + rand.nextInt(3);
            for (int i = 1; i < segmentCount; i++) {
                // t runs from 1/segmentCount up to (segmentCount - 1)/segmentCount, so the middle
                // points never land on either end.
                float t = (float) i / segmentCount;
                // 基本位置（ターゲットへの線形補間）
                float baseX = (float) (relative.f_82479_ * t);
                float baseY = (float) (relative.f_82480_ * t);
                float baseZ = (float) (relative.f_82481_ * t);

                // ランダムなオフセット (大きくするほどジグザグが大きくなる)
                float maxDeviation = (float) (distance * 0.15f); // 距離に応じて変動幅を設定
                // Each axis moves within ±maxDeviation/2. Distance 4 gives maxDeviation 0.6, so
                // each axis moves within ±0.3.
                float deviationX = (rand.nextFloat() - 0.5f) * maxDeviation;
                float deviationY = (rand.nextFloat() - 0.5f) * maxDeviation;
                float deviationZ = (rand.nextFloat() - 0.5f) * maxDeviation;

                // Middle points carry the start offset, while the end point carries only its own
                // offset, so the last piece bridges the two offsets.
                segments.add(new Segment(
                        baseX + deviationX + startOffsetX,
                        baseY + deviationY + startOffsetY,
                        baseZ + deviationZ + startOffsetZ));
            }

            // 最終セグメント（所有者の中心付近）
            float endOffsetX = (rand.nextFloat() - 0.5f) * owner.m_20205_() * 0.5f;
            // The end offset uses the owner's size at the same scales as the start offset uses the
            // entity's size.
            float endOffsetY = (rand.nextFloat() - 0.5f) * owner.m_20206_() * 0.3f;
            float endOffsetZ = (rand.nextFloat() - 0.5f) * owner.m_20205_() * 0.5f;

            segments.add(new Segment(
                    (float) relative.f_82479_ + endOffsetX,
                    (float) relative.f_82480_ + endOffsetY,
                    (float) relative.f_82481_ + endOffsetZ));
        }

        /**
         * Each call adds up to ±0.01 per axis to every point, and these shifts add up across
         * calls. The jitter uses Math.random rather than the layer's Random.
         */
        void update() {
            age++;
            // 微小な震え
            for (Segment seg : segments) {
                seg.x += (Math.random() - 0.5) * 0.02f;
                seg.y += (Math.random() - 0.5) * 0.02f;
                seg.z += (Math.random() - 0.5) * 0.02f;
            }
        }
    }

}
