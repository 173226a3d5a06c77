/*
 * Builds a red, four-sided, fullbright beam from one world point to another, using the beacon beam
 * texture. Positions are made relative to the camera, and a square cross-section is rotated so
 * that its local up axis follows the beam. Each of the four sides is emitted as a quad whose far
 * edge is shifted by the full start-to-end vector. The texture's second coordinate scrolls with
 * time over a 40-tick cycle.
 */
package com.norvador.mhc.PlayerModel.Renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

@Mod.EventBusSubscriber(modid = "mhc", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BeamRenderHandler {
    public static final ResourceLocation BEACON_BEAM_TEXTURE =
        new ResourceLocation("textures/entity/beacon_beam.png");

    /**
     * start, end and camPos are world positions; only start is shifted into camera space, because
     * the far edge is reached by adding the direction vector.
     */
    public static void renderBeaconStyleBeam(PoseStack poseStack, MultiBufferSource bufferSource, Vec3 camPos, Vec3 start, Vec3 end,float partialTick, long time) {
        VertexConsumer builder = bufferSource.m_6299_(RenderType.m_110460_(BEACON_BEAM_TEXTURE, true));

        Vec3 dir = end.m_82546_(start);
        float length = (float) dir.m_82553_();

        Vec3 relStart = start.m_82546_(camPos);  // カメラからの相対位置に変換

        poseStack.m_85836_();

        Matrix4f matrix = poseStack.m_85850_().m_252922_();

        float minU = 0;
        float maxU = 1;
        // For example, time 85 and partialTick 0.5 give (5 + 0.5) / 40 = 0.1375, so minV is
        // -0.1375; maxV adds length / 8, so the texture repeats once per 8 blocks and a 16-block
        // beam spans 2 repeats.
        float vOffset = ((time % 40) + partialTick) / 40f; // アニメーション
        float minV = -vOffset;
        float maxV = length / 8.0f - vOffset;

        // Half-width of the square cross-section; the corners below sit at ±0.4 on X and Z, in the
        // plane perpendicular to local Y.
        float radius = 0.4F;

        // ビームの4頂点（Y+方向にまっすぐ）
        float[][] corners = {
            {radius, 0, radius},
            {-radius, 0, radius},
            {-radius, 0, -radius},
            {radius, 0, -radius}
        };

        // 向きを dir ベクトルに合わせて Y軸→dir に回転させる
        Quaternionf rotation = new Quaternionf().rotationTo(
            new Vector3f(0, 1, 0),
            new Vector3f((float)dir.f_82479_, (float)dir.f_82480_, (float)dir.f_82481_).normalize()
        );

        Matrix3f normal = new Matrix3f();
        rotation.get(normal);

        for (int i = 0; i < 4; i++) {
            float[] p1 = corners[i];
            // Wraps so the fourth side joins corner 3 back to corner 0, closing the square.
            float[] p2 = corners[(i + 1) % 4];

            Vector3f v1 = new Vector3f(p1[0], 0, p1[2]);
            Vector3f v2 = new Vector3f(p2[0], 0, p2[2]);

            // After rotation the corner offsets lie perpendicular to the beam direction.
            v1.rotate(rotation);
            v2.rotate(rotation);

            // Color is fixed to pure red at full opacity.
            float[] colors = {1f, 0f, 0f};
            float alpha = 1f;

            // Vertices go start-v1, start-v2, end-v2, end-v1 so they walk around the quad; the far
            // pair adds the unrotated dir, so each side spans the full beam length.
            builder.m_252986_(matrix, (float)(relStart.f_82479_ + v1.x), (float)(relStart.f_82480_ + v1.y), (float)(relStart.f_82481_ + v1.z))
                .m_85950_(colors[0], colors[1], colors[2], alpha).m_7421_(minU, minV).m_86008_(OverlayTexture.f_118083_)
                .m_85969_(0xF000F0).m_252939_(normal, 0, 1, 0).m_5752_();

            builder.m_252986_(matrix, (float)(relStart.f_82479_ + v2.x), (float)(relStart.f_82480_ + v2.y), (float)(relStart.f_82481_ + v2.z))
                .m_85950_(colors[0], colors[1], colors[2], alpha).m_7421_(maxU, minV).m_86008_(OverlayTexture.f_118083_)
                .m_85969_(0xF000F0).m_252939_(normal, 0, 1, 0).m_5752_();

            builder.m_252986_(matrix, (float)(relStart.f_82479_ + v2.x + dir.f_82479_), (float)(relStart.f_82480_ + v2.y + dir.f_82480_), (float)(relStart.f_82481_ + v2.z + dir.f_82481_))
                .m_85950_(colors[0], colors[1], colors[2], alpha).m_7421_(maxU, maxV).m_86008_(OverlayTexture.f_118083_)
                .m_85969_(0xF000F0).m_252939_(normal, 0, 1, 0).m_5752_();

            builder.m_252986_(matrix, (float)(relStart.f_82479_ + v1.x + dir.f_82479_), (float)(relStart.f_82480_ + v1.y + dir.f_82480_), (float)(relStart.f_82481_ + v1.z + dir.f_82481_))
                .m_85950_(colors[0], colors[1], colors[2], alpha).m_7421_(minU, maxV).m_86008_(OverlayTexture.f_118083_)
                .m_85969_(0xF000F0).m_252939_(normal, 0, 1, 0).m_5752_();
        }

        poseStack.m_85849_();
    }

}
