/*
 * Renders entities that are both ModProjectile and GeoEntity through ArmoredAllMightModel, tilting
 * the GeckoLib model by the entity's interpolated yaw and pitch before it is drawn. After the
 * model, an Ab_BlackWhip whose m_19749_() is non-null also gets a chain of textured links. Its
 * trail points are copied and reversed, and each neighbouring pair is passed to renderLink.
 * renderLink works in coordinates relative to the entity's interpolated position, so that position
 * is computed once per frame with the same partialTick. vertex writes each corner with the shared
 * colour, overlay, light and normal settings.
 */
package com.norvador.mhc.entity.Obj.ArmoredAllMight.client;

import com.norvador.mhc.entity.ModProjectile;
import com.norvador.mhc.entity.Obj.ArmoredAllMight.Ab_BlackWhip;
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

public class ArmoredAllMightRenderer<T extends ModProjectile & GeoEntity> extends GeoEntityRenderer<T> {

    public ArmoredAllMightRenderer(EntityRendererProvider.Context renderManager) {
        // Set our entity model class so that we can change the texture and model based on the entity type
        super(renderManager, new ArmoredAllMightModel<>());
    }

    /**
     * Runs inside the GeckoLib draw before the model's bones are rendered, so the rotations pushed
     * here apply to the whole model. Both angles blend last tick's value with the current one by
     * partialTick; for example, partialTick 0.5, previous yaw 10 and current yaw 30 give 20.
     */
    @Override
    public void preRender(PoseStack poseStack, T animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer,
                          boolean isReRender, float partialTick, int packedLight,
                          int packedOverlay, float red, float green, float blue, float alpha) {

        // Get yaw and pitch from the entity, using partialTick for smooth interpolation
        float yaw = Mth.m_14179_(partialTick, animatable.f_19859_, animatable.m_146908_());  // Smoothed yaw
        float pitch = Mth.m_14179_(partialTick, animatable.f_19860_, animatable.m_146909_()); // Smoothed pitch

        // Apply the yaw to rotate around the Y axis, then the pitch around the X axis
        poseStack.m_252781_(Axis.f_252436_.m_252977_(yaw - 180));  // Rotate around the Y axis for yaw
        // The 180-degree offsets are subtracted from both angles, so an entity with yaw 0 and
        // pitch 0 is still turned by -180 degrees about Y and then by -180 degrees about X.
        poseStack.m_252781_(Axis.f_252529_.m_252977_(pitch - 180));

        // The superclass call comes after the rotations so they are already on the pose stack when
        // the model is drawn.
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }
    /**
     * Texture for the whip links drawn by renderLink; the GeckoLib model itself takes its texture
     * from ArmoredAllMightModel.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("mhc", "textures/entity/kuromuchi.png");
    /**
     * Draws the GeckoLib model first through the superclass, then adds the trail links in the same
     * pose stack and buffer source.
     */
    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack,
                        MultiBufferSource bufferSource, int packedLight) {
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);

        // Only Ab_BlackWhip instances get links; other projectiles using this renderer show just
        // their model.
        if (entity instanceof Ab_BlackWhip blackWhip) {
            Entity TruTarget = entity.m_19749_();
            // Links are skipped entirely while m_19749_() returns null, even if a trail has been
            // recorded.
            if (TruTarget != null) {
                // Copying before reversing leaves the whip's own trail order unchanged.
                List<Vec3> trailList = new ArrayList<>(blackWhip.getTrail());
                // After reversing, each link runs from the later list element toward the earlier
                // one. A trail [A, B, C] becomes [C, B, A], giving links (C, B) and (B, A), each
                // placed at its second point and extended to its first. A trail of n points yields
                // n - 1 links, and an empty or one-point trail draws nothing.
                Collections.reverse(trailList);
                Vec3 prev = null;
                // Computed once and shared by every link so all segments use the same reference
                // point.
                Vec3 entityInterpolatedPos = getInterpolatedEntityPosition(entity, partialTick);

                for (Vec3 pos : trailList) {
                    if (prev != null) {
                        renderLink(entity, partialTick, poseStack, bufferSource, packedLight, prev, pos, entityInterpolatedPos);
                    }
                    prev = pos;
                }
            }
        }
    }


    /**
     * Blends the entity's previous-tick coordinates with its current ones by partialTicks,
     * matching where the entity is drawn between ticks. Subtracting the result turns world-space
     * trail points into offsets from the entity.
     */
    private static <T extends Entity> Vec3 getInterpolatedEntityPosition(T entity, float partialTicks) {
        double x = Mth.m_14139_(partialTicks, entity.f_19790_, entity.m_20185_());
        double y = Mth.m_14139_(partialTicks, entity.f_19791_, entity.m_20186_());
        double z = Mth.m_14139_(partialTicks, entity.f_19792_, entity.m_20189_());
        return new Vec3(x, y, z);
    }

    /**
     * Always returning true keeps the entity from being frustum-culled, so links reaching far
     * outside its bounding box still draw while the entity itself is off screen.
     */
    @Override
    public boolean m_5523_(T entity, Frustum frustum, double camX, double camY, double camZ) {
        return true;
    }
    /**
     * Draws one link from oldPos to nowPos as two crossed quads whose length equals the distance
     * between the points. Both points are made relative to entityInterpolatedPos, and the pose
     * pushed here is popped on every exit path.
     */
    public void renderLink(T entity, float partialTicks, PoseStack matrixStackIn, MultiBufferSource bufferIn, int lightIn, Vec3 nowPos, Vec3 oldPos, Vec3 entityInterpolatedPos) {
        matrixStackIn.m_85836_();

        Vec3 relNow = nowPos.m_82546_(entityInterpolatedPos);
        Vec3 relOld = oldPos.m_82546_(entityInterpolatedPos);
        Vec3 diff = relNow.m_82546_(relOld);
        float distance = (float) diff.m_82553_();

        // Points closer than 0.001 are skipped before the near-zero difference would be
        // normalized. The pose is popped before returning so pushes and pops stay balanced.
        if (distance < 0.001F) {
            matrixStackIn.m_85849_();
            return;
        }

        // Moves the origin to the link's start so the quads can be built from local y = 0 up to y
        // = distance.
        matrixStackIn.m_85837_(relOld.f_82479_, relOld.f_82480_, relOld.f_82481_);
        Vec3 normalizedDir = diff.m_82541_();
        // The y component is clamped to [-1, 1] because rounding can push it just outside the
        // domain of acos, which would give NaN. Pitch is the angle from straight up, and yaw is
        // the heading in the x-z plane.
        float pitch = (float) Math.acos(Math.max(-1.0, Math.min(1.0, normalizedDir.f_82480_)));
        float yaw = (float) Math.atan2(normalizedDir.f_82481_, normalizedDir.f_82479_);

        // Pose multiplications apply to vertices in reverse order, so vertices are turned about X
        // by pitch first and then about Y by pi/2 minus yaw. This carries local +Y onto the link
        // direction; for direction (1, 0, 0), yaw 0 and pitch pi/2 turn +Y to +Z, and the pi/2 Y
        // turn then carries it to +X.
        matrixStackIn.m_252781_(Axis.f_252436_.m_252961_(1.5707964F - yaw));
        matrixStackIn.m_252781_(Axis.f_252529_.m_252961_(pitch));

        // テクスチャとUVのスケール
        float uvScale = 0.75F;

        // 色
        int r = 255, g = 255, b = 255;

        float startAngle = -1F;

            float radius = 0.2F;
            float angle = startAngle;

            float x1 = 0;
            float z1 = radius;
            float x2 = 0;
            float z2 = -radius;

            // With startAngle -1 and radius 0.2, the second quad's edges sit at (0.108, 0.168) and
            // (-0.108, -0.168) in x-z. That is about 33 degrees from the first quad, which spans z
            // = 0.2 to z = -0.2 along x = 0, so the two planes cross along the link's axis.
            float x3 = Mth.m_14031_(angle + 1.5707964F) * radius;
            float z3 = Mth.m_14089_(angle + 1.5707964F) * radius;
            float x4 = Mth.m_14031_(angle + 4.712389F) * radius;
            float z4 = Mth.m_14089_(angle + 4.712389F) * radius;

            float y1 = 0;
            float y2 = distance;
            // v runs from 0 at the start point to 1 at the end, and u covers 0.25 to uvScale 0.75,
            // so each quad samples the middle half of the texture's width however long the link
            // is.
            float v1 = 0;
            float v2 = 1.0F;
            float u1 = 0.25F, u2 = uvScale;

            // 頂点バッファと行列を取得
            VertexConsumer vertexBuilder = bufferIn.m_6299_(RenderType.m_110458_(getTexture()));
            PoseStack.Pose matrixEntry = matrixStackIn.m_85850_();
            Matrix4f matrix4f = matrixEntry.m_252922_();
            Matrix3f normalMatrix = matrixEntry.m_252943_();

        // Each group of four calls forms one quad: these four make the plane along the z axis and
        // the next four the crossed plane, both with u2 on the first edge and u1 on the second.
        vertex(vertexBuilder, matrix4f, normalMatrix, x1, y2, z1, r, g, b, u2, v2, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, x1, y1, z1, r, g, b, u2, v1, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, x2, y1, z2, r, g, b, u1, v1, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, x2, y2, z2, r, g, b, u1, v2, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, x3, distance, z3, r, g, b, u2, v2, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, x3, 0, z3, r, g, b, u2, v1, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, x4, 0, z4, r, g, b, u1, v1, lightIn);
        vertex(vertexBuilder, matrix4f, normalMatrix, x4, distance, z4, r, g, b, u1, v2, lightIn);




        // Pops the pose pushed at the top of the method so later links and renders start from the
        // unchanged transform.
        matrixStackIn.m_85849_();
    }
    /**
     * Writes one corner with full alpha 255, no overlay, the given light and a fixed upward normal
     * (0, 1, 0) passed through the normal matrix, so every quad gets the same normal.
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


    /**
     * Static accessor used by renderLink to pick the link render type.
     */
    public static ResourceLocation getTexture() {
        return TEXTURE;
    }
}
