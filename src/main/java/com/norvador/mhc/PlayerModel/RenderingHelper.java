/*
 * Draws a glowing two-layer ray from a living entity out to whatever its raycast hits, for a set
 * of named skills. renderSpellHelper checks the skills, and renderRayOfSiphoning picks size,
 * color, range and start height per skill. It then aims the pose along the entity's look vector
 * and walks the distance in steps, drawing a translucent outer hull and an opaque inner core for
 * each step. drawHull turns a segment into four side quads around its axis, and
 * drawQuadWithVectors emits each quad's vertices with a shared face normal.
 */
package com.norvador.mhc.PlayerModel;

import com.norvador.mhc.Ability.Kosei.AClass.Aoyama;
import com.norvador.mhc.Ability.Kosei.Nine.Chimera;
import com.norvador.mhc.Ability.Kosei.Pro.Exless;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.Math.Utils;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

// 汎用描画ヘルパークラス
@OnlyIn(Dist.CLIENT)
public class RenderingHelper {
	public static final ResourceLocation BEACON = new ResourceLocation("textures/entity/beacon_beam.png");
	public static final ResourceLocation TWISTING_GLOW = new ResourceLocation("textures/entity/ray/twisting_glow.png");

	/**
	 * Any one of the five skills being active is enough to draw the ray.
	 */
	public static void renderSpellHelper(LivingEntity player, PoseStack poseStack, MultiBufferSource bufferSource, float partialTicks) {
		if(SkillMath.isSkillActive(player, "Samazu") || SkillMath.isSkillActive(player, "Exless") || 
			SkillMath.isSkillActive(player, "Ray") || SkillMath.isSkillActive(player, "Navel") ||
			SkillMath.isSkillActive(player, "SuperNova")) {
			renderRayOfSiphoning(player, poseStack, bufferSource, partialTicks);
		}
	}
	
	/**
	 * The components are read back as int red, green and blue for the inner core.
	 */
	public static Vec3 Color_Chimera_Inner() {
        return new Vec3(204,204,204);
	}
	
	/**
	 * Settings are layered: defaults first, then Navel and its SuperNova variant, then Samazu and
	 * Exless, which run later and so override the earlier radius, range and color.
	 */
	public static void renderRayOfSiphoning(LivingEntity entity, PoseStack poseStack, MultiBufferSource bufferSource, float partialTicks) {
	      poseStack.m_85836_();
	        double y = 0.7D;
	        float maxRange = Chimera.getRange();
	        float rad = 0.2F;
	        int R = 255;
	        int G = 0;
	        int B = 106;
	        int Alpha = 80;
	        if(SkillMath.isSkillActive(entity, "Navel")) {
		        maxRange = Aoyama.getRange();
		        y = 0.5D;
		        rad = 0.1F;
		        R = 0;
		        G = 255;
		        B = 255;
		        if(SkillMath.isSkillActive(entity, "SuperNova")) {
		        	maxRange = Aoyama.Nova_getRange();
		            rad = 0.6F;
		        }
	        }
	        // For the default and Navel cases, y is a fraction of the entity height, so 0.7 of 1.8
	        // gives 1.26; Samazu then replaces it with an absolute height read from the entity.
	        y = entity.m_20206_()*y;
	        if(SkillMath.isSkillActive(entity, "Samazu")) {
	        	rad = 0.15F;
	        	maxRange = Exless.getRange();
	        	R = 255;
	        	G = 0;
	        	B = 0;
	        	y = entity.m_20192_();
	        }
	        if(SkillMath.isSkillActive(entity, "Exless")) {
	        	rad = 0.15F;
	        	maxRange = Exless.getRange();
	        	R = 255;
	        	G = 0;
	        	B = 0;
				float yaw = entity.m_146908_();
				// The sideways offset is 0.1 long at yaw + 90 degrees, so yaw 0 gives offsetX -0.1
				// and offsetZ about 0.
				float offsetX = (float)(-Math.sin((double)((yaw + 90.0F) * ((float)Math.PI / 180F))) * (double)0.1F);
				float offsetZ = (float)(Math.cos((double)((yaw + 90.0F) * ((float)Math.PI / 180F))) * (double)0.1F);
				// Exless places the ray at this entity height plus the sideways offset; every
				// other case uses the y translation in the else branch.
				poseStack.m_252880_(offsetX, entity.m_20192_(), offsetZ);
	        }else {
	        	poseStack.m_85837_(0.0D, y, 0.0D);
	        }
	        // The outer radius is scaled by a random 1 to 1.5 on each call, so 0.2 can grow to 0.3
	        // and the ray flickers; the inner radius is not scaled.
	        rad *= 1.0F + entity.m_9236_().f_46441_.m_188501_() * 0.5F;
	        PoseStack.Pose lastTransform = poseStack.m_85850_();
	        
	        Vec3 pos = Vec3.f_82478_;
	        // The hit location of a raycast limited to maxRange decides how far the ray is drawn.
	        HitResult Collpos = Utils.raycastForEntity(entity.m_9236_(), entity, maxRange, true);
			Vec3 hitposition = Collpos.m_82450_();
			float distance = (float)entity.m_146892_().m_82554_(hitposition);
			float ticks = entity.f_19797_ + partialTicks;
			// uMin is always uMax minus one, so every segment spans one full texture length; the
			// pair shifts with ticks to scroll the texture and is used as the second texture
			// coordinate.
			float uvSeed = -ticks % 10;
			float uMax = Mth.m_14187_(uvSeed * 0.2F - (float)Mth.m_14143_(uvSeed * 0.1F));
			float uMin = -1.0F + uMax;
			Vec3 dir = entity.m_20154_().m_82541_();
			float dx = (float) dir.f_82479_;
			float dz = (float) dir.f_82481_;
			// Segments are built along local +Z, so these two rotations, using angles derived from
			// the look vector, are what point the ray.
			float yAngle = (float) Mth.m_14136_(dz, dx) - 1.5707F;
			float dxz = Mth.m_14116_(dx * dx + dz * dz);
			float dy = (float) dir.f_82480_;
			float xAngle = (float) Mth.m_14136_(dy, dxz);
			poseStack.m_252781_(Axis.f_252436_.m_252961_(-yAngle));
			poseStack.m_252781_(Axis.f_252529_.m_252961_(-xAngle));
			// Segments chain from the origin, first to 1.0 and then in 0.5 steps while len stays
			// within distance; a distance of 3.2 draws five segments ending at 3.0, and a distance
			// under 1 draws none.
			for (float len = 1.0F; len <= distance; len += 0.5F) {
				
				Vec3 wobble = new Vec3((double) (Mth.m_14031_(ticks * 0.8F) * 0.0F), (double) (Mth.m_14031_(ticks * 0.8F + 100.0F) * 0.0F), (double) (Mth.m_14089_(ticks * 0.8F) * 0.0F));
				Vec3 segmentEnd = new Vec3(0.0D, 0.0D, (double) Math.min(len, distance));
				
	            VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110488_(BEACON));
	            drawHull(pos, segmentEnd, rad, rad, lastTransform, vertexConsumer, R, G, B,Alpha,uMin, uMax);
	            
	        	// Inner core radius is 0.13 by default, 0.05 for Navel, 0.4 for Navel with
	        	// SuperNova, and 0.1 for Exless, which is checked last.
	        	float innerrad = 0.13F;
	        	if(SkillMath.isSkillActive(entity, "Navel")) {
	 	        	innerrad = 0.05F;
	 	        	if(SkillMath.isSkillActive(entity, "SuperNova")) {
	 	        		innerrad = 0.4F;
	 		        }
	 	        }
	 	        if(SkillMath.isSkillActive(entity, "Exless")) {
	 	        	innerrad = 0.1F;
	 	        }
	 	        
		        int R_ = (int)Color_Chimera_Inner().f_82479_;
		        int G_ = (int)Color_Chimera_Inner().f_82480_;
		        int B_ = (int)Color_Chimera_Inner().f_82481_;
		        VertexConsumer vertexConsumer2 = bufferSource.m_6299_(RenderType.m_110488_(BEACON));
		        // The core uses alpha 255, against the outer hull's alpha.
		        drawHull(pos, segmentEnd, innerrad, innerrad, lastTransform, vertexConsumer2,R_, G_, B_,255,uMin, uMax);
	            // The next segment starts where this one ended.
	            pos = segmentEnd;
			}

		poseStack.m_85849_();
	}

	/**
	 * The cross-section has half-extents width/2 and height/2, so rad 0.2 puts each corner 0.1
	 * from the axis in both perpendicular directions.
	 */
	private static void drawHull(Vec3 start, Vec3 end, float width, float height, PoseStack.Pose pose, VertexConsumer vertexConsumer, int r, int g, int b, int alpha, float uMin, float uMax) {
        Vec3 forward = end.m_82546_(start).m_82541_();
        
        Vec3 up;
        // The reference axis switches from Y to X when forward is close to vertical (|y| of 0.9 or
        // more), so it never lines up with forward.
        if(Math.abs(forward.f_82480_) < 0.9) {
        	up = new Vec3(0, 1, 0).m_82537_(forward).m_82541_();
        } else {
        	up = new Vec3(1, 0, 0).m_82537_(forward).m_82541_();
        }
        
        Vec3 right = forward.m_82537_(up).m_82541_();
        
        Vec3 widthVec = up.m_82490_(width * 0.5F);
        Vec3 heightVec = right.m_82490_(height * 0.5F);
        
        // The four quads run through the corners (-w,-h), (w,-h), (w,h) and (-w,h), then back to
        // the first, forming the four sides.
        drawQuadWithVectors(start, end, widthVec.m_82490_(-1).m_82549_(heightVec.m_82490_(-1)), widthVec.m_82549_(heightVec.m_82490_(-1)), pose, vertexConsumer, r, g, b, alpha, uMin, uMax);
        drawQuadWithVectors(start, end, widthVec.m_82549_(heightVec.m_82490_(-1)), widthVec.m_82549_(heightVec), pose, vertexConsumer, r, g, b, alpha, uMin, uMax);
        drawQuadWithVectors(start, end, widthVec.m_82549_(heightVec), widthVec.m_82490_(-1).m_82549_(heightVec), pose, vertexConsumer, r, g, b, alpha, uMin, uMax);
        drawQuadWithVectors(start, end, widthVec.m_82490_(-1).m_82549_(heightVec), widthVec.m_82490_(-1).m_82549_(heightVec.m_82490_(-1)), pose, vertexConsumer, r, g, b, alpha, uMin, uMax);
    }

    private static void drawQuadWithVectors(
            Vec3 start, Vec3 end,
            Vec3 offset, Vec3 nextOffset,
            PoseStack.Pose transform, VertexConsumer vertexConsumer,
            int r, int g, int b, int alpha,
            float uMin, float uMax
    ) {
        // The pose's normal matrix is passed with each vertex normal.
        Matrix4f mat = transform.m_252922_();
        Matrix3f norm = transform.m_252943_();

        Vec3 v1 = start.m_82549_(offset);
        Vec3 v2 = start.m_82549_(nextOffset);
        Vec3 v3 = end.m_82549_(offset);
        Vec3 v4 = end.m_82549_(nextOffset);

        // The face normal comes from the two edges leaving v1 and is shared by all four vertices.
        Vec3 normal = v2.m_82546_(v1).m_82537_(v3.m_82546_(v1)).m_82541_();

        // Vertices go v1, v2, v4, v3 so they trace the quad's outline instead of crossing it; the
        // first texture coordinate runs 0 to 1 across the side, and the second runs uMin to uMax
        // along it.
        vertexConsumer
            .m_252986_(mat, (float) v1.f_82479_, (float) v1.f_82480_, (float) v1.f_82481_).m_6122_(r, g, b, alpha)
            .m_7421_(0.0f, uMin).m_86008_(OverlayTexture.f_118083_)
            .m_85969_(15728880).m_252939_(norm, (float) normal.f_82479_, (float) normal.f_82480_, (float) normal.f_82481_).m_5752_();
        vertexConsumer
            .m_252986_(mat, (float) v2.f_82479_, (float) v2.f_82480_, (float) v2.f_82481_).m_6122_(r, g, b, alpha)
            .m_7421_(1.0f, uMin).m_86008_(OverlayTexture.f_118083_)
            .m_85969_(15728880).m_252939_(norm, (float) normal.f_82479_, (float) normal.f_82480_, (float) normal.f_82481_).m_5752_();
        vertexConsumer
            .m_252986_(mat, (float) v4.f_82479_, (float) v4.f_82480_, (float) v4.f_82481_).m_6122_(r, g, b, alpha)
            .m_7421_(1.0f, uMax).m_86008_(OverlayTexture.f_118083_)
            .m_85969_(15728880).m_252939_(norm, (float) normal.f_82479_, (float) normal.f_82480_, (float) normal.f_82481_).m_5752_();
        vertexConsumer
            .m_252986_(mat, (float) v3.f_82479_, (float) v3.f_82480_, (float) v3.f_82481_).m_6122_(r, g, b, alpha)
            .m_7421_(0.0f, uMax).m_86008_(OverlayTexture.f_118083_)
            .m_85969_(15728880).m_252939_(norm, (float) normal.f_82479_, (float) normal.f_82480_, (float) normal.f_82481_).m_5752_();
    }
}
