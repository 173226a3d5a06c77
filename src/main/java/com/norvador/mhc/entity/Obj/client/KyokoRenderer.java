/*
 * Draws a Kyoko entity as a GeckoLib model scaled by entity.m_6134_(). While getOwner() is
 * non-null, it also draws a tapering square tube along the points from getTrail(). m_7392_ renders
 * the model through super, then walks consecutive trail points and gives each link start and end
 * widths that fall from 0.6 at the first point to 0.1 at the last. renderLink turns each pair into
 * a closed box, oriented along the segment in a frame centred on the entity's interpolated
 * position. Frustum culling is disabled, so the trail is drawn whatever the entity's bounds.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Kyoko;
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
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class KyokoRenderer<T extends Kyoko & GeoEntity> extends GeoEntityRenderer<T> {

	public KyokoRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new KyokoModel<T>());
	}

	@Override
	public void preRender(PoseStack stack, T entity, BakedGeoModel model, MultiBufferSource bufferSource,
			VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red,
			float green, float blue, float alpha) {

		// The uniform scale is applied before super.preRender so the whole model is drawn at that
		// size; a value of 2 doubles every dimension.
		float scale = entity.m_6134_();
		stack.m_85841_(scale, scale, scale);

		super.preRender(stack, entity, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay,
				red, green, blue, alpha);

	}

	/**
	 * The single texture used by every trail link.
	 */
	private static final ResourceLocation TEXTURE = new ResourceLocation("mhc", "textures/entity/kyoko_2.png");

	@Override
	public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack,
			MultiBufferSource bufferSource, int packedLight) {

		// super draws the model on every call; the trail below is added only when getOwner()
		// returns an entity.
		super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
		Entity ObiTarget = entity.getOwner();

		if (ObiTarget != null) {

			// The list is copied before reversing, so the list getTrail() returned keeps its
			// order.
			List<Vec3> trailList = new ArrayList<>(entity.getTrail());
			Collections.reverse(trailList);

			Vec3 prev = null;
			// Tクラスのインスタンスの位置を考慮して補間
			Vec3 entityInterpolatedPos = getInterpolatedEntityPosition(entity, partialTick);

			// Index i is the current point and i - 1 the previous one. With fewer than two points
			// the loop never reaches the division, so size() - 1 is never zero where it divides.
			for (int i = 0; i < trailList.size(); i++) {
				Vec3 pos = trailList.get(i);

				if (prev != null) {
					// t0 and t1 place the link's two ends along the trail from 0 to 1. With 5
					// points, the first link (i = 1) gets t0 = 0 and t1 = 0.25, which give radii
					// 0.6 and 0.475.
					float t0 = (float) (i - 1) / (trailList.size() - 1);
					float t1 = (float) i / (trailList.size() - 1);

					// 最初は太く、最後は狭くなるような直径を補間

					float radius0 = Mth.m_14179_(t0, 0.6f, 0.1f);
					// The call below passes pos as nowPos and prev as oldPos, so each box starts
					// at prev with radius0 and ends at pos with radius1, matching t0 and t1.
					float radius1 = Mth.m_14179_(t1, 0.6f, 0.1f);
					// ここで相対位置の補間を使う
					renderLink(entity, partialTick, poseStack, bufferSource, packedLight, pos, prev,
							entityInterpolatedPos, radius0, radius1);
				}

				// prev is updated only after the link is drawn, so the next iteration pairs this
				// point with the following one.
				prev = pos;
			}
		}
	}

// Tクラスのインスタンスの位置を補間
	private static <T extends Entity> Vec3 getInterpolatedEntityPosition(T entity, float partialTicks) {
		// Each coordinate combines an f_1979x_ field with the current getter by partialTicks;
		// renderLink subtracts this point from trail positions.
		double x = Mth.m_14139_(partialTicks, entity.f_19790_, entity.m_20185_());
		double y = Mth.m_14139_(partialTicks, entity.f_19791_, entity.m_20186_());
		double z = Mth.m_14139_(partialTicks, entity.f_19792_, entity.m_20189_());
		return new Vec3(x, y, z);
	}

	@Override
	public boolean m_5523_(T entity, Frustum frustum, double x, double y, double z) {
		return true; // 常に描画する（＝フラスタムカリングをしない）
	}

	/**
	 * Draws one link as a six-faced box from oldPos (y = 0) to nowPos (y = distance). Its square
	 * cross-section has side radiusStart at the start and radiusEnd at the end. m_85836_ here is
	 * matched by m_85849_ on both exits, so the caller's stack stays balanced.
	 */
	public void renderLink(T entity, float partialTicks, PoseStack matrixStackIn, MultiBufferSource bufferIn,
			int lightIn, Vec3 nowPos, Vec3 oldPos, Vec3 entityInterpolatedPos, float radiusStart, float radiusEnd) {
		matrixStackIn.m_85836_();

		// ================= 相対位置計算 =================
		// Tクラスのインスタンスの位置からの相対座標を計算
		Vec3 relNow = nowPos.m_82546_(entityInterpolatedPos); // 現在位置からTの位置を引く
		// Positions are taken relative to the entity because the pose stack given to an entity
		// renderer is already centred on it.
		Vec3 relOld = oldPos.m_82546_(entityInterpolatedPos); // 過去位置からTの位置を引く
		Vec3 diff = relNow.m_82546_(relOld); // 現在と過去の位置の差
		float distance = (float) diff.m_82553_(); // 差分の距離

		// Links shorter than 0.001 are dropped because their direction cannot be normalized
		// usefully; the early return still closes the stack state.
		if (distance < 0.001F) {
			matrixStackIn.m_85849_();
			return;
		}

		// The local origin moves to oldPos, where the start cross-section sits.
		matrixStackIn.m_85837_(relOld.f_82479_, relOld.f_82480_, relOld.f_82481_);

		// ベクトルの方向を計算（現在のベクトル - 過去のベクトル）
		Vec3 normalizedDir = diff.m_82541_(); // 方向ベクトルを正規化

		// yaw (Y軸) と pitch (X軸) を計算
		float pitch = (float) Math.acos(Math.max(-1, Math.min(1, normalizedDir.f_82480_))); // 上下の角度
		// pitch is measured from +Y, with the y component clamped to [-1, 1] so rounding cannot
		// make acos return NaN; yaw is atan2(z, x).
		float yaw = (float) Math.atan2(normalizedDir.f_82481_, normalizedDir.f_82479_); // 水平方向の角度

		// Rotating by 1.5707964 - yaw and then by pitch maps local +Y onto the segment direction,
		// so the box can be built along y. A straight-up direction gives pitch 0, and the first
		// turn leaves y unchanged.
		matrixStackIn.m_252781_(Axis.f_252436_.m_252961_(1.5707964F - yaw));
		matrixStackIn.m_252781_(Axis.f_252529_.m_252961_(pitch));

// 色（必要に応じて変更）
		int r = 255;
		int g = 255;
		int b = 255;

// 横方向の幅・高さを指定（回転対象と直交する方向）
		float length = distance; // y方向（進行方向）

// ===== 開始断面 =====
		float halfWidthStart = radiusStart * 0.5f; // X方向の半径
		// Each half size is half the radius value, so the square's side equals radiusStart: 0.6
		// gives corners at ±0.3.
		float halfHeightStart = radiusStart * 0.5f; // Z方向の半径

// 4つ角（反時計回りまたは時計回りでステッチを綺麗に）
		float x1_start = -halfWidthStart, y1_start = 0, z1_start = -halfHeightStart;
		// Corners 1 to 4 go around the square in one direction. The same numbering at both ends
		// lets each side face join matching corners.
		float x2_start = halfWidthStart, y2_start = 0, z2_start = -halfHeightStart;
		float x3_start = halfWidthStart, y3_start = 0, z3_start = halfHeightStart;
		float x4_start = -halfWidthStart, y4_start = 0, z4_start = halfHeightStart;

// ===== 終了断面 =====
		float halfWidthEnd = radiusEnd * 0.5f;
		float halfHeightEnd = radiusEnd * 0.5f;

		// The end square uses radiusEnd and sits at y = length, the segment's far point.
		float x1_end = -halfWidthEnd, y1_end = length, z1_end = -halfHeightEnd;
		float x2_end = halfWidthEnd, y2_end = length, z2_end = -halfHeightEnd;
		float x3_end = halfWidthEnd, y3_end = length, z3_end = halfHeightEnd;
		float x4_end = -halfWidthEnd, y4_end = length, z4_end = halfHeightEnd;

// 描画バッファ取得
		VertexConsumer vertexBuilder = bufferIn.m_6299_(RenderType.m_110458_(getTexture()));

		// The matrices are read after the translation and rotations, so every vertex lands in the
		// segment frame.
		PoseStack.Pose matrixEntry = matrixStackIn.m_85850_();
		Matrix4f matrix4f = matrixEntry.m_252922_();
		Matrix3f normalMatrix = matrixEntry.m_252943_();

// 頂点描画（四角柱）
// 前面
		vertex(vertexBuilder, matrix4f, normalMatrix, x1_start, y1_start, z1_start, r, g, b, 0f, 0f, lightIn);
		// The start cap at y = 0 runs 1, 4, 3, 2, while the end cap at y = length runs 1, 2, 3, 4.
		// The windings are opposite, so the two caps face opposite ways, and each cap covers the
		// full 0 to 1 texture range.
		vertex(vertexBuilder, matrix4f, normalMatrix, x4_start, y4_start, z4_start, r, g, b, 0f, 1f, lightIn);
		vertex(vertexBuilder, matrix4f, normalMatrix, x3_start, y3_start, z3_start, r, g, b, 1f, 1f, lightIn);
		vertex(vertexBuilder, matrix4f, normalMatrix, x2_start, y2_start, z2_start, r, g, b, 1f, 0f, lightIn);

// 背面
		vertex(vertexBuilder, matrix4f, normalMatrix, x1_end, y1_end, z1_end, r, g, b, 0f, 0f, lightIn);
		vertex(vertexBuilder, matrix4f, normalMatrix, x2_end, y2_end, z2_end, r, g, b, 1f, 0f, lightIn);
		vertex(vertexBuilder, matrix4f, normalMatrix, x3_end, y3_end, z3_end, r, g, b, 1f, 1f, lightIn);
		vertex(vertexBuilder, matrix4f, normalMatrix, x4_end, y4_end, z4_end, r, g, b, 0f, 1f, lightIn);

// 側面
		vertex(vertexBuilder, matrix4f, normalMatrix, x4_start, y4_start, z4_start, r, g, b, 0f, 0f, lightIn);
		vertex(vertexBuilder, matrix4f, normalMatrix, x4_end, y4_end, z4_end, r, g, b, 0f, 1f, lightIn);
		vertex(vertexBuilder, matrix4f, normalMatrix, x3_end, y3_end, z3_end, r, g, b, 1f, 1f, lightIn);
		vertex(vertexBuilder, matrix4f, normalMatrix, x3_start, y3_start, z3_start, r, g, b, 1f, 0f, lightIn);

		vertex(vertexBuilder, matrix4f, normalMatrix, x2_start, y2_start, z2_start, r, g, b, 0f, 0f, lightIn);
		vertex(vertexBuilder, matrix4f, normalMatrix, x2_end, y2_end, z2_end, r, g, b, 0f, 1f, lightIn);
		vertex(vertexBuilder, matrix4f, normalMatrix, x1_end, y1_end, z1_end, r, g, b, 1f, 1f, lightIn);
		vertex(vertexBuilder, matrix4f, normalMatrix, x1_start, y1_start, z1_start, r, g, b, 1f, 0f, lightIn);

		vertex(vertexBuilder, matrix4f, normalMatrix, x2_start, y2_start, z2_start, r, g, b, 0f, 0f, lightIn);
		vertex(vertexBuilder, matrix4f, normalMatrix, x3_start, y3_start, z3_start, r, g, b, 1f, 0f, lightIn);
		vertex(vertexBuilder, matrix4f, normalMatrix, x3_end, y3_end, z3_end, r, g, b, 1f, 1f, lightIn);
		vertex(vertexBuilder, matrix4f, normalMatrix, x2_end, y2_end, z2_end, r, g, b, 0f, 1f, lightIn);

		vertex(vertexBuilder, matrix4f, normalMatrix, x1_start, y1_start, z1_start, r, g, b, 1f, 0f, lightIn);
		vertex(vertexBuilder, matrix4f, normalMatrix, x1_end, y1_end, z1_end, r, g, b, 1f, 1f, lightIn);
		vertex(vertexBuilder, matrix4f, normalMatrix, x4_end, y4_end, z4_end, r, g, b, 0f, 1f, lightIn);
		vertex(vertexBuilder, matrix4f, normalMatrix, x4_start, y4_start, z4_start, r, g, b, 0f, 0f, lightIn);

		matrixStackIn.m_85849_(); // matrixStackの状態を戻す
	}

	private static void vertex(VertexConsumer builder, Matrix4f matrix, Matrix3f normalMatrix,
			float x, float y, float z, int r, int g, int b, float u, float v, int packedLight) {
		// Every vertex uses alpha 255, the fixed OverlayTexture.f_118083_ and the normal (0, 1, 0)
		// through normalMatrix, so all six faces share one normal whichever way they face.
		builder.m_252986_(matrix, x, y, z) // 位置
				.m_6122_(r, g, b, 255) // 色
				.m_7421_(u, v) // テクスチャ座標
				.m_86008_(OverlayTexture.f_118083_) // オーバーレイ
				.m_85969_(packedLight) // 照明レベル
				.m_252939_(normalMatrix, 0, 1, 0) // 法線
				.m_5752_(); // 頂点の設定を完了
	}

	/**
	 * Static accessor for the only trail texture, read by renderLink for each link.
	 */
	public static ResourceLocation getTexture() {
		return TEXTURE;
	}

}
