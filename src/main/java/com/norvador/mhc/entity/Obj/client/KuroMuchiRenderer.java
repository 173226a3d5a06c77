/*
 * Draws an Ab_KuroMuchi entity as a GeckoLib model and, while entity.m_19749_() is non-null, draws
 * a chain of flat textured strips along the positions from getTrail(). preRender tilts the model
 * by the entity's yaw and pitch before GeckoLib draws it. m_7392_ renders the model through super,
 * then walks consecutive trail points and hands each pair to renderLink. renderLink builds each
 * strip in a frame centred on the entity's interpolated position, orients it along the segment and
 * picks one of two static textures by isKokusa(). Frustum culling is switched off, so the strips
 * are drawn even when the entity is out of view.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Ab_KuroMuchi;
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

public class KuroMuchiRenderer<T extends Ab_KuroMuchi & GeoEntity> extends GeoEntityRenderer<T> {

    public KuroMuchiRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new KuroMuchiModel<T>());
    }
    
    @Override
	public void preRender(PoseStack stack, T entity, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {

        // Both angles come from Mth.m_14179_ over partialTick, the previous-tick field and the
        // current getter, the same pattern getInterpolatedEntityPosition uses for position.
        float yaw = Mth.m_14179_(partialTick, entity.f_19859_, entity.m_146908_());
		float pitch = Mth.m_14179_(partialTick, entity.f_19860_, entity.m_146909_());
		// Each angle is shifted by 180 before use, so a yaw of 30 becomes -150. The yaw rotation
		// is applied before the pitch rotation, and swapping them changes the tilt because
		// rotations do not commute.
		float yaw90 = yaw - 180;
		float pitch90 = pitch - 180;

		stack.m_252781_(Axis.f_252436_.m_252977_(yaw90));
		stack.m_252781_(Axis.f_252529_.m_252977_(pitch90));
		
		// The rotations must already be on the stack when super.preRender runs, so that the whole
		// model is drawn with them.
		super.preRender(stack, entity, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
	}


	/**
	 * TEXTURE is the default strip texture; TEXTURE2 replaces it for every link when
	 * entity.isKokusa() is true.
	 */
	private static final ResourceLocation TEXTURE = new ResourceLocation("mhc", "textures/entity/kuromuchi.png");
	private static final ResourceLocation TEXTURE2 = new ResourceLocation("mhc", "textures/entity/parts_kokusa.png");


	@Override
	public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack,
			MultiBufferSource bufferSource, int packedLight) {

			// The model is drawn first and the trail after it. super runs on every call, but the
			// trail is drawn only when m_19749_() returns an entity.
			super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
			Entity TruTarget = entity.m_19749_();

			if (TruTarget != null) {

			// Copying into a new ArrayList lets the list be reversed here without reordering the
			// list getTrail() returned. n points produce n - 1 links, and fewer than two points
			// produce none.
			List<Vec3> trailList = new ArrayList<>(entity.getTrail());
			Collections.reverse(trailList);


			Vec3 prev = null;
            // Tクラスのインスタンスの位置を考慮して補間
			Vec3 entityInterpolatedPos = getInterpolatedEntityPosition(entity, partialTick);

			// The interpolated position is computed once and shared by every link in this frame.
			// For each point after the first, the previous point is passed as nowPos and the
			// current one as oldPos.
			for (Vec3 pos: trailList) {
                if (prev != null) {
                    // ここで相対位置の補間を使う
                    renderLink(entity, partialTick, poseStack, bufferSource, packedLight, prev, pos, entityInterpolatedPos);                }
                    prev = pos;
                }
            }
        }

// Tクラスのインスタンスの位置を補間
   private static <T extends Entity> Vec3 getInterpolatedEntityPosition(T entity, float partialTicks) {
        // Each axis combines an f_1979x_ field with the matching current coordinate getter by
        // partialTicks. The result is the origin that renderLink subtracts from trail points.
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
     * Draws one link from oldPos to nowPos as two quads in a local frame whose +Y runs along the
     * segment. The state opened by m_85836_ is closed by m_85849_ on both exit paths, keeping the
     * caller's stack balanced.
     */
    public void renderLink(T entity, float partialTicks, PoseStack matrixStackIn, MultiBufferSource bufferIn, int lightIn, Vec3 nowPos, Vec3 oldPos, Vec3 entityInterpolatedPos) {
    matrixStackIn.m_85836_();

    // ================= 相対位置計算 =================
    // Tクラスのインスタンスの位置からの相対座標を計算
    Vec3 relNow = nowPos.m_82546_(entityInterpolatedPos);  // 現在位置からTの位置を引く
    // Trail points are made relative to the entity because the pose stack handed to an entity
    // renderer is already centred on the entity.
    Vec3 relOld = oldPos.m_82546_(entityInterpolatedPos);  // 過去位置からTの位置を引く
	Vec3 diff = relNow.m_82546_(relOld);  // 現在と過去の位置の差
    float distance = (float) diff.m_82553_();  // 差分の距離

	// Segments shorter than 0.001 are skipped, because a near-zero diff gives no usable direction
	// to normalize. The early return still calls m_85849_, so the stack stays balanced.
	if (distance < 0.001F) {
		matrixStackIn.m_85849_();
		return;
	}

	// The link starts at oldPos: the local origin moves there, and y then runs from 0 to distance
	// toward nowPos.
	matrixStackIn.m_85837_(relOld.f_82479_, relOld.f_82480_, relOld.f_82481_);

    // ベクトルの方向を計算（現在のベクトル - 過去のベクトル）
    Vec3 normalizedDir = diff.m_82541_();  // 方向ベクトルを正規化

    // yaw (Y軸) と pitch (X軸) を計算
    float pitch = (float) Math.acos(Math.max(-1,Math.min(1, normalizedDir.f_82480_)));  // 上下の角度
	// pitch is the angle from +Y, with the y component clamped before acos so that rounding past
	// ±1 cannot produce NaN; yaw is atan2(z, x). For diff (0, 0, 2): distance 2, direction (0, 0,
	// 1), pitch π/2 and yaw π/2, so the first rotation below is 0 and the second tilts by π/2.
	float yaw = (float) Math.atan2(normalizedDir.f_82481_, normalizedDir.f_82479_);  // 水平方向の角度

	// Rotating by 1.5707964 - yaw and then by pitch turns local +Y onto the segment direction,
	// which is why the quads below are built along y.
	matrixStackIn.m_252781_(Axis.f_252436_.m_252961_(1.5707964F - yaw));
	matrixStackIn.m_252781_(Axis.f_252529_.m_252961_(pitch));


// angle only feeds the second quad's corners. r, g and b stay 255, so the texture is drawn
// untinted.
float angle = -1f;
    int r = 255;
    int g = 255;
    int b = 255;

// The first quad lies in the local x = 0 plane and is 0.4 wide, from z = 0.2 to z = -0.2.
float x1 = 0;
float x2 = 0;
float z1 = 0.2f;
float z2 = -0.2f;

// The second quad's two edges sit at radius 0.2, from m_14031_ and m_14089_ of angle plus
// 1.5707964 and angle plus 4.712389, two offsets that differ by π.
float x3 = Mth.m_14031_(angle + 1.5707964F) * 0.2f;
float x4 = Mth.m_14031_(angle + 4.712389F) * 0.2f;
float z3 = Mth.m_14089_(angle + 1.5707964F) * 0.2f;
float z4 = Mth.m_14089_(angle + 4.712389F) * 0.2f;

float y1 = 0f;
float y2 = distance;

float yt = 0.75f;
float y3 = distance+yt;

// u covers only the middle half of the texture width (0.25 to 0.75), and v covers its full height;
// v1 is used at y = 0 and v2 at the far end.
float u1 = 0.25f;
float u2 = 0.75f;
float v1 = 0;
float v2 = 1;

//頂点
VertexConsumer vertexBuilder = bufferIn.m_6299_(RenderType.m_110458_(entity.isKokusa() ? getTexture2(): getTexture()));


// The matrices are read after the translation and both rotations, so each vertex is placed in the
// rotated segment frame.
PoseStack.Pose matrixEntry = matrixStackIn.m_85850_();
Matrix4f matrix4f = matrixEntry.m_252922_();
Matrix3f normalMatrix = matrixEntry.m_252943_();


// ===================== ここから線の描画 ===================

vertex(vertexBuilder, matrix4f, normalMatrix,  x1,  y2, z1, r, g, b, u2, v2, lightIn);
vertex(vertexBuilder, matrix4f, normalMatrix,  x1, y1, z1, r, g, b, u2, v1, lightIn);
vertex(vertexBuilder, matrix4f, normalMatrix,  x2, y1, z2, r, g, b, u1, v1, lightIn);
vertex(vertexBuilder, matrix4f, normalMatrix,  x2,  y2, z2, r, g, b, u1, v2, lightIn);

// Like the four vertices above, this group goes far, near, near, far along y and forms one quad,
// drawn with the render type built from the chosen texture.
vertex(vertexBuilder, matrix4f, normalMatrix,  x3,  distance, z3, r, g, b, u2, v2, lightIn);
vertex(vertexBuilder, matrix4f, normalMatrix,  x3, 0, z3, r, g, b, u2, v1, lightIn);
vertex(vertexBuilder, matrix4f, normalMatrix,  x4, 0, z4, r, g, b, u1, v1, lightIn);
vertex(vertexBuilder, matrix4f, normalMatrix,  x4,  distance, z4, r, g, b, u1, v2, lightIn);

    matrixStackIn.m_85849_();  // matrixStackの状態を戻す
    }


private static void vertex(VertexConsumer builder, Matrix4f matrix, Matrix3f normalMatrix,
        float x, float y, float z, int r, int g, int b, float u, float v, int packedLight) {
    // Every vertex gets alpha 255, the constant OverlayTexture.f_118083_ and the same normal (0,
    // 1, 0) transformed by normalMatrix, so both quads use one normal whichever way they face.
    builder.m_252986_(matrix, x, y, z)  // 位置
           .m_6122_(r, g, b, 255)  // 色
           .m_7421_(u, v)  // テクスチャ座標
           .m_86008_(OverlayTexture.f_118083_)  // オーバーレイ
           .m_85969_(packedLight)  // 照明レベル
           .m_252939_(normalMatrix, 0, 1, 0)  // 法線
           .m_5752_();  // 頂点の設定を完了
}

	/**
	 * Static accessors read by renderLink; getTexture2 is used only when isKokusa() is true.
	 */
	public static ResourceLocation getTexture() {
		return TEXTURE;
	}

	public static ResourceLocation getTexture2() {
		return TEXTURE2;
	}

    
}
