/*
 * Draws an Ab_Scorpion through GeckoLib with a NoModelProjectileModel, then adds a trail of
 * textured boxes along the points returned by the entity's getTrail. The render override copies
 * and reverses that list and passes each adjacent pair to renderLink. renderLink places and
 * orients the pose stack on the pair's line, then calls renderSegment for a row of dashes and
 * renderCenterLine for one thin full-length box; both emit quads through vertex. Which of the two
 * textures a link uses is decided per link from the entity's m_19749_ result.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.Obj.Ab_Scorpion;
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
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ScorpionRenderer<T extends Ab_Scorpion & GeoEntity> extends GeoEntityRenderer<T> {

	public ScorpionRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new NoModelProjectileModel<>());
	}

	/**
	 * TEXTURE is the default trail texture, reached through getTexture; TEXTURE2 replaces it for a
	 * link when the invisible test in renderLink passes.
	 */
	private static final ResourceLocation TEXTURE = new ResourceLocation("mhc", "textures/entity/dark_ball.png");
    private static final ResourceLocation TEXTURE2 = new ResourceLocation("mhc", "textures/entity/scorpion.png");

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // GeckoLib draws the model first; the trail below is then added with the same pose stack
        // and buffers.
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);

        Entity TruTarget = entity.m_19749_();
        // No trail is drawn at all when m_19749_ returns null.
        if (TruTarget != null) {
            // A copy is reversed so the entity's own list keeps its order. A trail of n points
            // yields n − 1 links, and an empty or one-point trail yields none.
            List<Vec3> trailList = new ArrayList<>(entity.getTrail());
            Collections.reverse(trailList);

            Vec3 prev = null;
            // Computed once per frame and shared by every link, since all trail points are drawn
            // relative to it.
            Vec3 entityInterpolatedPos = getInterpolatedEntityPosition(entity, partialTick);
            for (Vec3 pos : trailList) {
                // prev is null only for the first point, so each link joins a point to the one
                // before it in the reversed list; prev is passed as nowPos and pos as oldPos.
                if (prev != null) {
                    renderLink(entity, partialTick, poseStack, bufferSource, packedLight, prev, pos, entityInterpolatedPos);
                }
                prev = pos;
            }
        }
    }

    /**
     * Blends each axis with Mth.m_14139_ between the f_19790_/f_19791_/f_19792_ field and the
     * current coordinate by partialTicks, so a value of 0.5 lands halfway between them.
     */
    private static <T extends Entity> Vec3 getInterpolatedEntityPosition(T entity, float partialTicks) {
        double x = Mth.m_14139_(partialTicks, entity.f_19790_, entity.m_20185_());
        double y = Mth.m_14139_(partialTicks, entity.f_19791_, entity.m_20186_());
        double z = Mth.m_14139_(partialTicks, entity.f_19792_, entity.m_20189_());
        return new Vec3(x, y, z);
    }

    /**
     * Returns true for every frustum and camera, so culling never skips this entity or its trail,
     * whose links can lie away from the entity's position.
     */
    @Override
    public boolean m_5523_(T entity, Frustum frustum, double camX, double camY, double camZ) {
        return true;
    }

    /**
     * Renders one trail link between two points, relative to the entity's interpolated position.
     */
    public void renderLink(T entity, float partialTicks, PoseStack matrixStackIn, MultiBufferSource bufferIn,
                           int lightIn, Vec3 nowPos, Vec3 oldPos, Vec3 entityInterpolatedPos) {
        // The m_85836_ here is matched by m_85849_ on both exits below; leaving one out would let
        // this link's translation and rotations carry into the next link and the rest of the
        // frame.
        matrixStackIn.m_85836_();

        // Points are made relative to the interpolated entity position because the entity
        // renderer's pose stack is already placed at the entity; the link then runs from relOld to
        // relNow.
        Vec3 relNow = nowPos.m_82546_(entityInterpolatedPos);
        Vec3 relOld = oldPos.m_82546_(entityInterpolatedPos);

        Vec3 diff = relNow.m_82546_(relOld);
        float distance = (float) diff.m_82553_();

        // Links shorter than 0.001 are skipped, which also keeps the normalize and acos below from
        // working on a near-zero direction.
        if (distance < 0.001f) {
            matrixStackIn.m_85849_();
            return;
        }

        float segmentLength = 0.4f;
        float segmentGap = 0.05f;
        // Each dash takes 0.4 plus a 0.05 gap, and the count is floored but kept at least 1. A 1.0
        // link gets 2 dashes, at 0–0.4 and 0.45–0.85, leaving the last 0.15 to the center line; a
        // 0.3 link gets 1 dash.
        int numSegments = Math.max(1, (int) (distance / (segmentLength + segmentGap)));

        // The origin moves to relOld, so local y measured from 0 up to distance ends at relNow.
        matrixStackIn.m_85837_(relOld.f_82479_, relOld.f_82480_, relOld.f_82481_);

        Vec3 normalizedDir = diff.m_82541_();
        // The y component is clamped to [-1, 1] because rounding in the normalized vector can push
        // it just outside that range, where acos returns NaN.
        float pitch = (float) Math.acos(Math.max(-1, Math.min(1, normalizedDir.f_82480_)));
        float yaw = (float) Math.atan2(normalizedDir.f_82481_, normalizedDir.f_82479_);
        // Rotating by π/2 − yaw and then by pitch turns local +Y onto the link direction. For a
        // direction straight up, pitch is 0 and yaw is 0, and the π/2 turn leaves +Y where it was.
        matrixStackIn.m_252781_(Axis.f_252436_.m_252961_((float) Math.PI / 2 - yaw));
        matrixStackIn.m_252781_(Axis.f_252529_.m_252961_(pitch));

        boolean invisible = false;
        // The flag is set only when m_19749_ is a LivingEntity whose SkillMath.getNowSkill value
        // equals the literal string; it is recomputed for every link.
        if(entity.m_19749_() instanceof LivingEntity livingEntity){
            if(SkillMath.getNowSkill(livingEntity).equals("amajiki_6")){
                invisible=true;
            }
        }
        for (int i = 0; i < numSegments; i++) {
            float startY = i * (segmentLength + segmentGap);
            float endY = startY + segmentLength;

            // Clamps the last dash, as in the 0.3 case where the 0.4 dash is cut to 0.3; with the
            // floored count, no dash starts past distance.
            if (endY > distance) endY = distance;

            renderSegment(matrixStackIn, bufferIn, lightIn, startY, endY, invisible);
        }
        // Drawn after the dashes, across the whole span from 0 to distance.
        renderCenterLine(matrixStackIn, bufferIn, lightIn, distance, invisible);

        matrixStackIn.m_85849_();
    }

    /**
     * Emits six quads of four vertices for a box 0.3 wide and deep from yStart to yEnd: four side
     * faces, then caps at yEnd and yStart. All are full white, with u from 0.25 to 0.75 and v over
     * the full texture height.
     */
    private void renderSegment(PoseStack matrixStackIn, MultiBufferSource bufferIn, int lightIn, float yStart, float yEnd, boolean invisible) {
        float width = 0.15f;
        float depth = 0.15f;

        int r = 255, g = 255, b = 255;

        float uMin = 0.25f, uMax = 0.75f, vMin = 0f, vMax = 1f;
        // The buffer is fetched on each call, using TEXTURE2 when invisible is set and getTexture
        // otherwise.
        VertexConsumer vertexBuilder = bufferIn.m_6299_(RenderType.m_110470_(invisible?this.TEXTURE2:getTexture()));
        PoseStack.Pose matrixEntry = matrixStackIn.m_85850_();
        Matrix4f matrix4f = matrixEntry.m_252922_();
        Matrix3f normalMatrix = matrixEntry.m_252943_();

        vertex(vertexBuilder, matrix4f, normalMatrix, -width, yEnd, depth, r, g, b, uMin, vMin, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, -width, yStart, depth, r, g, b, uMin, vMax, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, width, yStart, depth, r, g, b, uMax, vMax, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, width, yEnd, depth, r, g, b, uMax, vMin, lightIn);

        vertex(vertexBuilder, matrix4f, normalMatrix, width, yEnd, -depth, r, g, b, uMin, vMin, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, width, yStart, -depth, r, g, b, uMin, vMax, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, -width, yStart, -depth, r, g, b, uMax, vMax, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, -width, yEnd, -depth, r, g, b, uMax, vMin, lightIn);

        vertex(vertexBuilder, matrix4f, normalMatrix, width, yEnd, depth, r, g, b, uMin, vMin, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, width, yStart, depth, r, g, b, uMin, vMax, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, width, yStart, -depth, r, g, b, uMax, vMax, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, width, yEnd, -depth, r, g, b, uMax, vMin, lightIn);

        vertex(vertexBuilder, matrix4f, normalMatrix, -width, yEnd, -depth, r, g, b, uMin, vMin, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, -width, yStart, -depth, r, g, b, uMin, vMax, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, -width, yStart, depth, r, g, b, uMax, vMax, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, -width, yEnd, depth, r, g, b, uMax, vMin, lightIn);

        vertex(vertexBuilder, matrix4f, normalMatrix, -width, yEnd, -depth, r, g, b, uMin, vMin, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, -width, yEnd, depth, r, g, b, uMin, vMax, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, width, yEnd, depth, r, g, b, uMax, vMax, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, width, yEnd, -depth, r, g, b, uMax, vMin, lightIn);

        vertex(vertexBuilder, matrix4f, normalMatrix, -width, yStart, depth, r, g, b, uMin, vMin, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, -width, yStart, -depth, r, g, b, uMin, vMax, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, width, yStart, -depth, r, g, b, uMax, vMax, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, width, yStart, depth, r, g, b, uMax, vMin, lightIn);
    }

    /**
     * Emits the same six-face box but 0.2 wide and deep, in grey 200, from 0 to distance, with u
     * limited to 7/16–9/16. Being narrower than the 0.3 dashes, it sits inside them and shows in
     * the gaps and past the last dash.
     */
    private void renderCenterLine(PoseStack matrixStackIn, MultiBufferSource bufferIn, int lightIn, float distance, boolean invisible) {
        float halfWidth = 0.1F;
        float halfDepth = 0.1F;

        int r = 200, g = 200, b = 200;

        float uMin = 7.0F / 16.0F;
        float uMid = 8.0F / 16.0F;
        float uMax = 9.0F / 16.0F;
        float vMin = 0.0F;
        float vMax = 1.0F;

        VertexConsumer vertexBuilder = bufferIn.m_6299_(RenderType.m_110470_(invisible?this.TEXTURE2:getTexture()));
        PoseStack.Pose matrixEntry = matrixStackIn.m_85850_();
        Matrix4f matrix4f = matrixEntry.m_252922_();
        Matrix3f normalMatrix = matrixEntry.m_252943_();

        vertex(vertexBuilder, matrix4f, normalMatrix, -halfWidth, distance, halfDepth, r, g, b, uMin, vMax, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, -halfWidth, 0, halfDepth, r, g, b, uMin, vMin, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, halfWidth, 0, halfDepth, r, g, b, uMax, vMin, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, halfWidth, distance, halfDepth, r, g, b, uMax, vMax, lightIn);

        vertex(vertexBuilder, matrix4f, normalMatrix, halfWidth, distance, -halfDepth, r, g, b, uMin, vMax, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, halfWidth, 0, -halfDepth, r, g, b, uMin, vMin, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, -halfWidth, 0, -halfDepth, r, g, b, uMax, vMin, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, -halfWidth, distance, -halfDepth, r, g, b, uMax, vMax, lightIn);

        vertex(vertexBuilder, matrix4f, normalMatrix, halfWidth, distance, halfDepth, r, g, b, uMin, vMax, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, halfWidth, 0, halfDepth, r, g, b, uMin, vMin, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, halfWidth, 0, -halfDepth, r, g, b, uMax, vMin, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, halfWidth, distance, -halfDepth, r, g, b, uMax, vMax, lightIn);

        vertex(vertexBuilder, matrix4f, normalMatrix, -halfWidth, distance, -halfDepth, r, g, b, uMin, vMax, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, -halfWidth, 0, -halfDepth, r, g, b, uMin, vMin, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, -halfWidth, 0, halfDepth, r, g, b, uMax, vMin, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, -halfWidth, distance, halfDepth, r, g, b, uMax, vMax, lightIn);

        vertex(vertexBuilder, matrix4f, normalMatrix, -halfWidth, distance, halfDepth, r, g, b, uMin, vMin, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, halfWidth, distance, halfDepth, r, g, b, uMax, vMin, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, halfWidth, distance, -halfDepth, r, g, b, uMax, vMax, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, -halfWidth, distance, -halfDepth, r, g, b, uMin, vMax, lightIn);

        vertex(vertexBuilder, matrix4f, normalMatrix, -halfWidth, 0, -halfDepth, r, g, b, uMin, vMin, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, halfWidth, 0, -halfDepth, r, g, b, uMax, vMin, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, halfWidth, 0, halfDepth, r, g, b, uMax, vMax, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, -halfWidth, 0, halfDepth, r, g, b, uMin, vMax, lightIn);
    }

    /**
     * Writes one vertex: the position is transformed by matrix, the colour gets alpha 255, the
     * overlay is the fixed OverlayTexture.f_118083_, and the normal on every face is (0, 1, 0)
     * passed through normalMatrix.
     */
    private static void vertex(VertexConsumer builder, Matrix4f matrix, Matrix3f normalMatrix, float x, float y, float z, int r, int g, int b, float u, float v, int packedLight) {
        builder.m_252986_(matrix, x, y, z)
                .m_6122_(r, g, b, 255)
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(packedLight)
                .m_252939_(normalMatrix, 0, 1, 0)
                .m_5752_();
    }

	/**
	 * Shared by renderSegment and renderCenterLine as the texture for links where invisible is
	 * false.
	 */
	public static ResourceLocation getTexture() {
		return TEXTURE;
	}
}
