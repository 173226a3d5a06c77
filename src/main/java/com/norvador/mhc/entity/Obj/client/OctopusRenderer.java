/*
 * Renders Ab_Octopus through NoModelProjectileModel. When m_19749_() returns an entity, it then
 * draws the trail as a chain of textured boxes, one for each pair of adjacent trail points.
 * m_7392_ walks a reversed copy of getTrail(), and renderLink moves and turns a local frame for
 * each segment. renderCenterLine then fills that frame with a box running along local +y from 0 to
 * the segment length. Trail points are shifted by the entity's interpolated position so they share
 * the pose stack the renderer was given. The frustum never hides the entity.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Ab_Octopus;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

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

public class OctopusRenderer<T extends Ab_Octopus & GeoEntity> extends GeoEntityRenderer<T> {
    /**
     * Reseeded in renderLink from m_19879_() for each link drawn.
     */
    private final Random random = new Random();
    public OctopusRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new NoModelProjectileModel<>());
    }
    /**
     * Texture for the five box faces other than the +z face.
     */
    private static final ResourceLocation OCTOPUS = new ResourceLocation("mhc", "textures/entity/octopus.png");
    /**
     * Texture for the single +z face of each box, drawn through its own buffer.
     */
    private static final ResourceLocation OCTOPUS_UNDER = new ResourceLocation("mhc", "textures/entity/octopus_under.png");

    @Override
    public void preRender(PoseStack stack, T entity, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Both rotations are applied before super.preRender, so the model is drawn inside them.
        // Each subtracts 180 from a value built from partialTick and a pair of the entity's own
        // values.
        stack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(partialTick, entity.f_19859_, entity.m_146908_()) - 180.0F));
        stack.m_252781_(Axis.f_252529_.m_252977_(Mth.m_14179_(partialTick, entity.f_19860_, entity.m_146909_()) - 180.0F));
        super.preRender(stack, entity, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }
    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // The model is drawn first, and the trail is then added on the same pose stack.
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        // No trail is drawn while m_19749_() returns null.
        Entity TruTarget = entity.m_19749_();
        if (TruTarget != null) {
            // Copying first means the reverse below does not change the list that getTrail()
            // returned.
            List<Vec3> trailList = new ArrayList<>(entity.getTrail());
            // After reversing, a trail [A, B, C] becomes [C, B, A] and draws links (C, B) then (B,
            // A), with the first of each pair passed as nowPos. An empty or one-point trail draws
            // nothing.
            Collections.reverse(trailList);
            Vec3 prev = null;
            // Computed once per frame and shared by every link.
            Vec3 entityInterpolatedPos = getInterpolatedEntityPosition(entity, partialTick);

            for (Vec3 pos : trailList) {
                if (prev != null) {
                    renderLink(entity, partialTick, poseStack, bufferSource, packedLight, prev, pos, entityInterpolatedPos);
                }
                prev = pos;
            }
        }
    }
    /**
     * Blends each axis from partialTicks, a stored entity field and the matching coordinate
     * getter, giving the point that trail segments are measured from.
     */
    private static <T extends Entity> Vec3 getInterpolatedEntityPosition(T entity, float partialTicks) {
        double x = Mth.m_14139_(partialTicks, entity.f_19790_, entity.m_20185_());
        double y = Mth.m_14139_(partialTicks, entity.f_19791_, entity.m_20186_());
        double z = Mth.m_14139_(partialTicks, entity.f_19792_, entity.m_20189_());
        return new Vec3(x, y, z);
    }

    @Override
    public boolean m_5523_(T entity, Frustum frustum, double camX, double camY, double camZ) {
        // True for every input, so neither the frustum nor the camera position can hide the model
        // or its trail.
        return true;
    }

    /**
     * Draws one segment between two world positions, each first shifted by entityInterpolatedPos
     * into the renderer's local space.
     */
    public void renderLink(T entity, float partialTicks, PoseStack matrixStackIn, MultiBufferSource bufferIn, int lightIn, Vec3 nowPos, Vec3 oldPos, Vec3 entityInterpolatedPos) {
        // Both exits below undo this call with its paired m_85849_, so the early return leaves the
        // stack as it found it.
        matrixStackIn.m_85836_();

        Vec3 relNow = nowPos.m_82546_(entityInterpolatedPos);
        Vec3 relOld = oldPos.m_82546_(entityInterpolatedPos);
        // 前の位置から現在の位置へのベクトルを計算
        Vec3 diff = relNow.m_82546_(relOld);
        float distance = (float) diff.m_82553_();
        // Segments shorter than 0.001 are skipped, which also avoids normalising a near-zero diff.
        if (distance < 0.001F) {
            matrixStackIn.m_85849_();
            return;
        }
        // The box is anchored at the older point and grows toward the newer one.
        matrixStackIn.m_85837_(relOld.f_82479_, relOld.f_82480_, relOld.f_82481_);

        Vec3 normalizedDir = diff.m_82541_();
        // Clamping keeps acos inside its domain when rounding pushes y slightly past ±1. pitch is
        // the angle from +y: (0,1,0) gives 0, any horizontal direction gives π/2 and (0,-1,0)
        // gives π.
        float pitch = (float) Math.acos(Math.max(-1f, Math.min(1f, normalizedDir.f_82480_)));
        // yaw is the heading in the x-z plane, measured from +x toward +z: (1,0,0) gives 0 and
        // (0,0,1) gives π/2.
        float yaw = (float) Math.atan2(normalizedDir.f_82481_, normalizedDir.f_82479_);
        // 1.5707964 is π/2 as a float, so the first turn is π/2 − yaw. That is 0 for a segment
        // heading along +z and π/2 for one heading along +x.
        matrixStackIn.m_252781_(Axis.f_252436_.m_252961_(1.5707964F - yaw));
        matrixStackIn.m_252781_(Axis.f_252529_.m_252961_(pitch));

        // The box is built along local +y from 0 to distance, so its length equals the segment's
        // full length.
        renderCenterLine(matrixStackIn, bufferIn, lightIn, distance, entity.getPType());
        long seed = entity.m_19879_();
        random.setSeed(seed);
        matrixStackIn.m_85849_();
    }

    /**
     * Half-extents are 0.1 on x and z, giving a 0.2-wide cross-section. They become 0.3 (0.6 wide)
     * for the same type literal that selects the crab model.
     */
    private void renderCenterLine(PoseStack matrixStackIn, MultiBufferSource bufferIn, int lightIn, float distance, String type) {
        float w = 0.1f;
        float d = 0.1f;
        if(type.equals("クラーケン")) {
            w = 0.3f;
            d = 0.3f;
        }
        // Every vertex is white with alpha 255, so colour comes only from the textures.
        int r = 255;
        int g = 255;
        int b = 255;
        // Each face maps the whole 0 to 1 texture range, so the texture is stretched over the
        // segment length rather than repeated.
        float uMin = 0.f;
        float uMax = 1.f;
        float vMin = 0.f;
        float vMax = 1.f;
        // The +z face goes to its own buffer with OCTOPUS_UNDER, and the other five faces share
        // the OCTOPUS buffer fetched below.
        VertexConsumer OctopusUnder = bufferIn.m_6299_(RenderType.m_110470_(OCTOPUS_UNDER));
        // One pose entry supplies both matrices, so every vertex of the box uses the transform
        // that renderLink set up.
        PoseStack.Pose matrixEntry = matrixStackIn.m_85850_();
        Matrix4f matrix4f = matrixEntry.m_252922_();
        Matrix3f normalMatrix = matrixEntry.m_252943_();
        // Each face is four consecutive vertex calls, all built from x = ±w, y = 0 or distance,
        // and z = ±d.
        vertex(OctopusUnder, matrix4f, normalMatrix, -w, distance, d, r, g, b, uMin, vMax, lightIn);
        vertex(OctopusUnder, matrix4f, normalMatrix, -w, 0.f, d, r, g, b, uMin, vMin, lightIn);
        vertex(OctopusUnder, matrix4f, normalMatrix, w, 0.f, d, r, g, b, uMax, vMin, lightIn);
        vertex(OctopusUnder, matrix4f, normalMatrix, w, distance, d, r, g, b, uMax, vMax, lightIn);

        VertexConsumer Octopus = bufferIn.m_6299_(RenderType.m_110470_(OCTOPUS));

        // Front(1,2)
        vertex(Octopus, matrix4f, normalMatrix, w, distance, -d, r, g, b, uMin, vMax, lightIn);
        vertex(Octopus, matrix4f, normalMatrix, w, 0.f, -d, r, g, b, uMin, vMin, lightIn);
        vertex(Octopus, matrix4f, normalMatrix, -w, 0.f, -d, r, g, b, uMax, vMin, lightIn);
        vertex(Octopus, matrix4f, normalMatrix, -w, distance, -d, r, g, b, uMax, vMax, lightIn);

        // Right(2,1)
        vertex(Octopus, matrix4f, normalMatrix, w, distance, d, r, g, b, uMin, vMax, lightIn);
        vertex(Octopus, matrix4f, normalMatrix, w, 0.f, d, r, g, b, uMin, vMin, lightIn);
        vertex(Octopus, matrix4f, normalMatrix, w, 0.f, -d, r, g, b, uMax, vMin, lightIn);
        vertex(Octopus, matrix4f, normalMatrix, w, distance, -d, r, g, b, uMax, vMax, lightIn);

        // Back(2,1)
        vertex(Octopus, matrix4f, normalMatrix, -w, distance, -d, r, g, b, uMin, vMax, lightIn);
        vertex(Octopus, matrix4f, normalMatrix, -w, 0.f, -d, r, g, b, uMin, vMin, lightIn);
        vertex(Octopus, matrix4f, normalMatrix, -w, 0.f, d, r, g, b, uMax, vMin, lightIn);
        vertex(Octopus, matrix4f, normalMatrix, -w, distance, d, r, g, b, uMax, vMax, lightIn);

        // Top
        vertex(Octopus, matrix4f, normalMatrix, -w, distance, d, r, g, b, uMin, vMin, lightIn);
        vertex(Octopus, matrix4f, normalMatrix, w, distance, d, r, g, b, uMax, vMin, lightIn);
        vertex(Octopus, matrix4f, normalMatrix, w, distance, -d, r, g, b, uMax, vMax, lightIn);
        vertex(Octopus, matrix4f, normalMatrix, -w, distance, -d, r, g, b, uMin, vMax, lightIn);

        // Bottom
        vertex(Octopus, matrix4f, normalMatrix, -w, 0.f, -d, r, g, b, uMin, vMin, lightIn);
        vertex(Octopus, matrix4f, normalMatrix, w, 0.f, -d, r, g, b, uMax, vMin, lightIn);
        vertex(Octopus, matrix4f, normalMatrix, w, 0.f, d, r, g, b, uMax, vMax, lightIn);
        vertex(Octopus, matrix4f, normalMatrix, -w, 0.f, d, r, g, b, uMin, vMax, lightIn);
    }
    /**
     * Writes one finished vertex. The position goes through matrix, alpha is fixed at 255 and the
     * overlay is constant. The normal is always (0,1,0) through normalMatrix, whichever face the
     * vertex belongs to.
     */
    private static void vertex(VertexConsumer builder, Matrix4f matrix, Matrix3f normalMatrix, float x, float y, float z,
                               int r, int g, int b, float u, float v, int packedLight) {
        builder.m_252986_(matrix, x, y, z)
                .m_6122_(r, g, b, 255)
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(packedLight)
                .m_252939_(normalMatrix, 0.f, 1f, 0f)
                .m_5752_();
    }
}
