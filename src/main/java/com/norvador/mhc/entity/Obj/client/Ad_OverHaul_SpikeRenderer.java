/*
 * Renders Ab_OverHaul_Spike entities as their GeckoLib model plus a chain of rectangular boxes
 * along the spike's recorded trail. m_7392_ draws the model first, then, while m_19749_() is
 * non-null, copies and reverses getTrail() and hands each neighbouring pair of points to
 * renderLink. renderLink builds a 0.3 by 0.3 box between the pair, in coordinates relative to the
 * entity's interpolated position. vertex writes each corner with shared colour, light and normal.
 * Culling is turned off so long trails stay visible.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Ab_OverHaul_Spike;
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

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class Ad_OverHaul_SpikeRenderer<T extends Ab_OverHaul_Spike & GeoEntity> extends GeoEntityRenderer<T> {


    public Ad_OverHaul_SpikeRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new Ad_OverHaul_SpikeModel<>());
    }
    /**
     * Texture for the trail boxes; the GeckoLib model takes its texture from
     * Ad_OverHaul_SpikeModel.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("mhc",
            "textures/entity/rock.png");

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // The model is drawn before the boxes, using the same pose stack and buffers.
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        //entityの情報を入手する
        Entity ObiTarget = entity.m_19749_();

        // No boxes are drawn while the owner lookup returns null, whatever the trail holds.
        if (ObiTarget != null) {
            // trailの保持
            List<Vec3> trailList = new ArrayList<>(entity.getTrail());
            // Reversing a copy leaves the entity's list untouched. A trail [A, B, C] becomes [C,
            // B, A] and yields boxes from B to C and from A to B, so n points give n - 1 boxes and
            // fewer than two points give none.
            Collections.reverse(trailList);
            Vec3 prev = null;
            // entityの現在位置を補間計算
            Vec3 entityInterpolatedPos = getInterpolatedEntityPosition(entity,partialTick);
            //trailの隣り合う2点ごとにrenderLink()で描画する
            for (Vec3 pos : trailList) {
                if (prev != null) {
                    //prev, pos => trail座標, entityInterpolatedPos => entityの座標
                    renderLink(entity, partialTick, poseStack, bufferSource, packedLight, prev, pos, entityInterpolatedPos);
                }
                prev = pos;
            }
        }
    }
    //entityの座標計算
    private static <T extends Entity> Vec3 getInterpolatedEntityPosition(T entity, float partialTicks) {
        // Blends last tick's coordinates with the current ones by partialTicks; old x 10, current
        // x 12 and partialTicks 0.25 give 10.5. This keeps trail offsets matched to where the
        // entity is drawn between ticks.
        double x = Mth.m_14139_(partialTicks, entity.f_19790_, entity.m_20185_());
        double y = Mth.m_14139_(partialTicks, entity.f_19791_, entity.m_20186_());
        double z = Mth.m_14139_(partialTicks, entity.f_19792_, entity.m_20189_());
        return new Vec3(x, y, z);
    }
    @Override
    public boolean m_5523_(T entity, Frustum frustum, double camX, double camY, double camZ) {
        // Skipping the frustum test keeps boxes that reach well beyond the entity's bounding box
        // from vanishing when the entity itself leaves the view.
        return true; // すべてのentityを描画対象にする
    }

    /**
     * trailの2点間を結ぶ直方体を、entityの補間位置を基準に描画する
     */
    public void renderLink(T entity, float partialTicks, PoseStack matrixStackIn, MultiBufferSource bufferIn,
                                          int lightIn, Vec3 nowPos, Vec3 oldPos, Vec3 entityInterpolatedPos) {
        // Pushed here and popped on both exit paths, so the translation and rotations below never
        // carry over into later boxes or the next entity.
        matrixStackIn.m_85836_();

        // entityの座標を基準にした相対座標に変換
        Vec3 relNow = nowPos.m_82546_(entityInterpolatedPos);
        Vec3 relOld = oldPos.m_82546_(entityInterpolatedPos);

        // 2頂点間の方向と距離
        Vec3 diff = relNow.m_82546_(relOld);
        float distance = (float) diff.m_82553_();
        //1mm以下の距離はカット
        if (distance < 0.001f) {
            // Popping before the early return keeps push and pop balanced, and returning here also
            // avoids normalizing a near-zero vector below.
            matrixStackIn.m_85849_();
            return;
        }

        // 始点（oldPos）の位置に移動
        matrixStackIn.m_85837_(relOld.f_82479_, relOld.f_82480_, relOld.f_82481_);

        // 2点間の向きを計算
        Vec3 normalizedDir = diff.m_82541_();
        // Clamping y to [-1, 1] guards acos against rounding just past 1, which would return NaN.
        // Pitch is the tilt away from straight up and yaw the heading in the x-z plane; direction
        // (0, 0, 1) gives pitch pi/2 and yaw pi/2.
        float pitch = (float) Math.acos(Math.max(-1.0, Math.min(1.0, normalizedDir.f_82480_)));
        float yaw = (float) Math.atan2(normalizedDir.f_82481_, normalizedDir.f_82479_);

        // ラインのピッチとヨー（yaw）を適用
        matrixStackIn.m_252781_(Axis.f_252436_.m_252961_((float)(Math.PI / 2) - yaw));  // yawを適用
        // Vertices are turned by pitch about X first and then by pi/2 minus yaw about Y, which
        // carries local +Y onto the direction. For (0, 0, 1), pitch pi/2 turns +Y to +Z and the
        // zero Y turn leaves it there, so the box's length axis runs from oldPos toward nowPos.
        matrixStackIn.m_252781_(Axis.f_252529_.m_252961_(pitch)); // pitchを適用

        // Cross-section of each box in local x and z; its length along local y is the distance
        // between the two points.
        float width = 0.3F;
        float height = 0.3F;
        float length = distance;

        int r = 255, g = 255, b = 255;

        // オフセットによる8頂点の座標計算
        float halfW = width * 0.5F;
        float halfH = height * 0.5F;

        // 8つの頂点座標（直方体の頂点）
        float x1 = -halfW, y1 = 0, z1 = -halfH;  // 底面の頂点1
        float x2 = halfW, y2 = 0, z2 = -halfH;   // 底面の頂点2
        float x3 = halfW, y3 = 0, z3 = halfH;    // 底面の頂点3
        float x4 = -halfW, y4 = 0, z4 = halfH;   // 底面の頂点4

        float x5 = -halfW, y5 = length, z5 = -halfH;  // 上面の頂点1
        float x6 = halfW, y6 = length, z6 = -halfH;   // 上面の頂点2
        float x7 = halfW, y7 = length, z7 = halfH;    // 上面の頂点3
        float x8 = -halfW, y8 = length, z8 = halfH;   // 上面の頂点4

        // All six faces go to one buffer; each four consecutive vertex calls make one quad, 24
        // calls per box.
        VertexConsumer vertexBuilder = bufferIn.m_6299_(RenderType.m_110458_(getTexture()));
        PoseStack.Pose matrixEntry = matrixStackIn.m_85850_();
        Matrix4f matrix4f = matrixEntry.m_252922_();
        Matrix3f normalMatrix = matrixEntry.m_252943_();

        // 立方体の面ごとにUVを設定
        // 下面
        vertex(vertexBuilder, matrix4f, normalMatrix, x1, y1, z1, r, g, b, 0, 0, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, x4, y4, z4, r, g, b, 0, 1, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, x3, y3, z3, r, g, b, 1, 1, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, x2, y2, z2, r, g, b, 1, 0, lightIn);

        // 上面
        vertex(vertexBuilder, matrix4f, normalMatrix, x5, y5, z5, r, g, b, 0, 0, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, x6, y6, z6, r, g, b, 1, 0, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, x7, y7, z7, r, g, b, 1, 1, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, x8, y8, z8, r, g, b, 0, 1, lightIn);

        // 前面と裏面
        vertex(vertexBuilder, matrix4f, normalMatrix, x4, y4, z4, r, g, b, 0, 0, lightIn);  // 前面
        vertex(vertexBuilder, matrix4f, normalMatrix, x8, y8, z8, r, g, b, 0, 1, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, x7, y7, z7, r, g, b, 1, 1, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, x3, y3, z3, r, g, b, 1, 0, lightIn);

        vertex(vertexBuilder, matrix4f, normalMatrix, x2, y2, z2, r, g, b, 0, 0, lightIn);  // 裏面
        vertex(vertexBuilder, matrix4f, normalMatrix, x6, y6, z6, r, g, b, 0, 1, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, x5, y5, z5, r, g, b, 1, 1, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, x1, y1, z1, r, g, b, 1, 0, lightIn);

        // 左右の側面（左面と右面）
        vertex(vertexBuilder, matrix4f, normalMatrix, x2, y2, z2, r, g, b, 0, 0, lightIn);  // 右面
        vertex(vertexBuilder, matrix4f, normalMatrix, x3, y3, z3, r, g, b, 1, 0, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, x7, y7, z7, r, g, b, 1, 1, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, x6, y6, z6, r, g, b, 0, 1, lightIn);

        vertex(vertexBuilder, matrix4f, normalMatrix, x1, y1, z1, r, g, b, 1, 0, lightIn);  // 左面
        vertex(vertexBuilder, matrix4f, normalMatrix, x5, y5, z5, r, g, b, 1, 1, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, x8, y8, z8, r, g, b, 0, 1, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, x4, y4, z4, r, g, b, 0, 0, lightIn);

        // Restores the pose pushed at the start of the method.
        matrixStackIn.m_85849_();
    }


    /**
     * Writes one corner at full alpha with no overlay, the given light and a fixed normal (0, 1,
     * 0) through the normal matrix, so all six faces receive the same normal whichever way they
     * face.
     */
    private static void vertex(VertexConsumer builder, Matrix4f matrix, Matrix3f normalMatrix,
                               float x, float y, float z, int r, int g, int b, float u, float v, int packedLight) {
        builder.m_252986_(matrix, x, y, z)
                .m_6122_(r, g, b, 255)
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(packedLight)
                .m_252939_(normalMatrix, 0, 1, 0)
                .m_5752_();
    }


    private static Vec3 interpolateTrailPoint(Vec3 prevPos, Vec3 currentPos, float partialTicks) {
        return new Vec3(
                Mth.m_14139_(partialTicks, prevPos.f_82479_, currentPos.f_82479_),
                Mth.m_14139_(partialTicks, prevPos.f_82480_, currentPos.f_82480_),
                Mth.m_14139_(partialTicks, prevPos.f_82481_, currentPos.f_82481_));
    }

    // 使用するテクスチャのパスを指定するメソッド
    public static ResourceLocation getTexture() {
        // Shared by renderLink to select the box render type.
        return TEXTURE; // テクスチャの場所を指定
    }
}
