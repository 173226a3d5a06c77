/*
 * Renders a Tornado as its GeckoLib model plus a funnel built each frame. m_7392_ draws the model,
 * then renderTornadoEffect derives radius and height from getDamage() and calls
 * renderTornadoSpiral. That method stacks rings 0.5 apart that widen with height and ripple and
 * spin over time. As getTick() runs through 60 ticks the rings fade, scatter and speed up. It then
 * hands off to renderInnerVortex, which draws helix lines through drawThickLineTextured.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Tornado;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Random;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class TornadoRenderer<T extends Tornado & GeoEntity> extends GeoEntityRenderer<T> {

    public TornadoRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new TornadoModel<>());
    }

    /**
     * Returning true for every frustum keeps the funnel drawn when the entity's box is off-screen.
     */
    @Override
    public boolean m_5523_(T entity, Frustum frustum, double x, double y, double z) {
        return true;
    }

    private static final ResourceLocation TEXTURE = new ResourceLocation("mhc", "textures/entity/tornado.png");

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
        renderTornadoEffect(entity, partialTicks, poseStack, buffer, packedLight);
    }

    private void renderTornadoEffect(Tornado entity, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Push and pop bracket the effect, so pose changes cannot reach later rendering.
        poseStack.m_85836_();

        float damage = entity.getDamage();
        // Size grows with damage: damage 30 gives radius 5 + 3 = 8 and maxHeight 20 + 5 = 25, and
        // damage 0 gives 5 and 20.
        double radius = 5.0 + damage / 10.0;
        double maxHeight = 20.0 + damage / 6.0;

        // メインの竜巻本体
        renderTornadoSpiral(entity, partialTicks, poseStack, buffer, radius, maxHeight, 1.0F, damage);

        poseStack.m_85849_();
    }

    private void renderTornadoSpiral(Tornado entity, float partialTicks, PoseStack poseStack, MultiBufferSource buffer,
                                   double radius, double maxHeight, float alphaMultiplier, float damage) {
        // With disperseStart at 0, tick 30 gives progress 0.5 and tick 60 or later gives 1. Ticks
        // below 0 clamp to 0.
        int tick = entity.getTick();
        int disperseStart = 0;
        // 0〜1 で消滅進行度を算出 (60ティックで完全に消える)
        float dissipationProgress = Math.max(0.0F, Math.min(1.0F, (tick - disperseStart) / 60.0F));

        // 消滅が始まったら半透明の描画に切り替え
        RenderType renderType = (dissipationProgress > 0.01F) ?
                RenderType.m_110473_(TEXTURE) : RenderType.m_110458_(TEXTURE);
        // Progress already exceeds 0.01 at tick 1 (1/60 ≈ 0.017), so only ticks of 0 or less use
        // m_110458_.
        VertexConsumer vertexConsumer = buffer.m_6299_(renderType);

        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        Matrix3f normal = poseStack.m_85850_().m_252943_();

        // Twice maxHeight levels at 0.5 apart reach the top: maxHeight 25 gives 50 levels, and the
        // last band ends at y = 25.
        int spiralLevels = (int)(maxHeight * 2);
        int pointsPerLevel = 32;
        // Adding partialTicks to f_19797_ makes the spin advance smoothly between ticks, at 0.1
        // per tick.
        float time = (entity.f_19797_ + partialTicks) * 0.1f;
        // 渦巻きの速度倍率
        float rotationSpeedMultiplier = 1.0f + damage / 50.0f; // ダメージに応じて渦巻き速度も上昇

        // レベルごとの散布に使う乱数
        Random random = new Random(entity.m_19879_());

        // Each level is the band from y to y + 0.5. Its radius rises linearly from 0.3 × radius at
        // the base to the full radius at maxHeight, so radius 8 gives 2.4 at the bottom.
        for (int level = 0; level < spiralLevels; level++) {
            double y = level * 0.5;
            double heightRatio = y / maxHeight;
            double currentRadius = radius * 0.3 + radius * 0.7 * heightRatio;
            // Lower levels fade first because the base adds 0.3. At progress 0.8, heightRatio 0.2
            // gives 1.04 and is skipped, while 0.5 gives 0.95 and draws at alpha 0.05. At progress
            // 0 the base draws at 0.7.
            float levelDissipation = dissipationProgress + (1.0F - (float)heightRatio) * 0.3F;

            // levelDissipationが1.0を超えたら、このレベルは完全に消滅
            if (levelDissipation > 1.0F) {
                continue;
            }

            // 消滅の進み具合に応じて不透明度を下げる
            float baseAlpha = 1.0F - levelDissipation;
            float alpha = baseAlpha * alphaMultiplier;
            // 完全に消えている面は描画しない
            if (alpha <= 0.01F) continue;

            // 消滅の進行に応じたレベルのランダム散布
            double disperseDistance = dissipationProgress * radius * 2.0;
            // Reseeding with id + level gives each level the same offset every frame, so rings
            // shift whole without flicker. Offsets span ±disperseDistance / 2, for example ±4 for
            // radius 8 at progress 0.5.
            random.setSeed(entity.m_19879_() + level);
            double disperseX = (random.nextDouble() - 0.5) * disperseDistance;
            double disperseZ = (random.nextDouble() - 0.5) * disperseDistance;

            // 消滅が進むと渦巻きの回転を加速
            double rotationOffset = time * rotationSpeedMultiplier + level * 0.1;
            // The extra 2 × progress × time term speeds the spin as the tornado dissipates. The
            // level × 0.1 term twists each ring against the one below it.
            rotationOffset += dissipationProgress * time * 2.0;

            for (int i = 0; i < pointsPerLevel; i++) {
                double angle1 = (double) i / pointsPerLevel * Math.PI * 2 + rotationOffset;
                double angle2 = (double) (i + 1) / pointsPerLevel * Math.PI * 2 + rotationOffset;

                double waveStrength = 0.1 + damage / 200.0;
                // Ripple amplitude is 0.1 + damage / 200, up to four times that at progress 1.
                // Damage 30 gives 0.25, rising to 1.0.
                waveStrength *= 1.0 + dissipationProgress * 3.0; // 消滅が進むとより不規則に

                double wave = Math.sin(time * 2 + level * 0.3 + i * 0.2) * waveStrength;
                double r1 = currentRadius + wave;
                // The next-ring points reuse this level's angles and dispersal offset, so each
                // band stays a connected strip while both rings ripple.
                double r2 = currentRadius + Math.sin(time * 2 + level * 0.3 + (i + 1) * 0.2) * waveStrength;

                double x1 = Math.cos(angle1) * r1 + disperseX;
                double z1 = Math.sin(angle1) * r1 + disperseZ;
                double x2 = Math.cos(angle2) * r2 + disperseX;
                double z2 = Math.sin(angle2) * r2 + disperseZ;

                double nextY = (level + 1) * 0.5;
                double nextHeightRatio = nextY / maxHeight;
                double nextRadius = radius * 0.3 + radius * 0.7 * nextHeightRatio;
                double nextWave1 = Math.sin(time * 2 + (level + 1) * 0.3 + i * 0.2) * waveStrength;
                double nextWave2 = Math.sin(time * 2 + (level + 1) * 0.3 + (i + 1) * 0.2) * waveStrength;

                double nx1 = Math.cos(angle1) * (nextRadius + nextWave1) + disperseX;
                double nz1 = Math.sin(angle1) * (nextRadius + nextWave1) + disperseZ;
                double nx2 = Math.cos(angle2) * (nextRadius + nextWave2) + disperseX;
                double nz2 = Math.sin(angle2) * (nextRadius + nextWave2) + disperseZ;

                float r = 1.0F;
                float g = 1.0F;
                float b = 1.0F;
                // U wraps once around the ring and V climbs once over all levels, so the texture
                // covers the funnel a single time.
                float u1 = (float) i / pointsPerLevel;
                float u2 = (float) (i + 1) / pointsPerLevel;
                float v1 = (float) level / spiralLevels;
                float v2 = (float) (level + 1) / spiralLevels;

                // 隣り合うレベル間の面を三角形2つで描画
                vertexConsumer.m_252986_(matrix, (float)x1, (float)y, (float)z1)
                        .m_85950_(r, g, b, alpha)
                        .m_7421_(u1, v1)
                        .m_86008_(OverlayTexture.f_118083_)
                        .m_7120_(240, 240)
                        .m_252939_(normal, 0, 1, 0)
                        .m_5752_();

                vertexConsumer.m_252986_(matrix, (float)x2, (float)y, (float)z2)
                        .m_85950_(r, g, b, alpha)
                        .m_7421_(u2, v1)
                        .m_86008_(OverlayTexture.f_118083_)
                        .m_7120_(240, 240)
                        .m_252939_(normal, 0, 1, 0)
                        .m_5752_();

                vertexConsumer.m_252986_(matrix, (float)nx1, (float)nextY, (float)nz1)
                        .m_85950_(r, g, b, alpha)
                        .m_7421_(u1, v2)
                        .m_86008_(OverlayTexture.f_118083_)
                        .m_7120_(240, 240)
                        .m_252939_(normal, 0, 1, 0)
                        .m_5752_();

                vertexConsumer.m_252986_(matrix, (float)nx1, (float)nextY, (float)nz1)
                        .m_85950_(r, g, b, alpha)
                        .m_7421_(u1, v2)
                        .m_86008_(OverlayTexture.f_118083_)
                        .m_7120_(240, 240)
                        .m_252939_(normal, 0, 1, 0)
                        .m_5752_();

                vertexConsumer.m_252986_(matrix, (float)x2, (float)y, (float)z2)
                        .m_85950_(r, g, b, alpha)
                        .m_7421_(u2, v1)
                        .m_86008_(OverlayTexture.f_118083_)
                        .m_7120_(240, 240)
                        .m_252939_(normal, 0, 1, 0)
                        .m_5752_();

                vertexConsumer.m_252986_(matrix, (float)nx2, (float)nextY, (float)nz2)
                        .m_85950_(r, g, b, alpha)
                        .m_7421_(u2, v2)
                        .m_86008_(OverlayTexture.f_118083_)
                        .m_7120_(240, 240)
                        .m_252939_(normal, 0, 1, 0)
                        .m_5752_();

                vertexConsumer.m_252986_(matrix, (float)nx1, (float)nextY, (float)nz1)
                        .m_85950_(r, g, b, alpha)
                        .m_7421_(u1, v2)
                        .m_86008_(OverlayTexture.f_118083_)
                        .m_7120_(240, 240)
                        .m_252939_(normal, 0, 1, 0)
                        .m_5752_();

                vertexConsumer.m_252986_(matrix, (float)nx1, (float)nextY, (float)nz1)
                        .m_85950_(r, g, b, alpha)
                        .m_7421_(u1, v2)
                        .m_86008_(OverlayTexture.f_118083_)
                        .m_7120_(240, 240)
                        .m_252939_(normal, 0, 1, 0)
                        .m_5752_();
            }
        }

        // 内部の渦巻き軌跡
        renderInnerVortex(entity, partialTicks, poseStack, buffer, radius, maxHeight, time, alphaMultiplier, damage, dissipationProgress);
    }

    /**
     * Traces spiralCount helix lines spaced evenly around the funnel, each sampled in 100 steps
     * from base to top. Fading follows the same rules as the rings, but scatter widens to 2.5 ×
     * radius.
     */
    private void renderInnerVortex(Tornado entity, float partialTicks, PoseStack poseStack, MultiBufferSource buffer,
                                 double radius, double maxHeight, float time, float alphaMultiplier, float damage, float dissipationProgress) {
        // 消滅が始まったら半透明の描画に切り替え
        RenderType renderType = (dissipationProgress > 0.01F) ?
                RenderType.m_110473_(TEXTURE) : RenderType.m_110458_(TEXTURE);
        VertexConsumer vertexConsumer = buffer.m_6299_(renderType);

        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        Matrix3f normal = poseStack.m_85850_().m_252943_();

        int spiralCount = 0;
        Random random = new Random(entity.m_19879_() + 1000);

        for (int spiral = 0; spiral < spiralCount; spiral++) {
            double spiralOffset = (double) spiral / spiralCount * Math.PI * 2;

            for (int i = 0; i < 100; i++) {
                double heightRatio = i / 100.0;
                double y = heightRatio * maxHeight;

                float levelDissipation = dissipationProgress + (1.0F - (float)heightRatio) * 0.3F;
                if (levelDissipation > 1.0F) {
                    continue;
                }
                float alpha = (1.0F - levelDissipation) * alphaMultiplier;
                if (alpha <= 0.01F) continue;

                double r = radius * 0.3 + radius * 0.7 * heightRatio;
                double disperseDistance = dissipationProgress * radius * 2.5;
                // Seeding with id + spiral × 100 + i keeps each sample's offset stable across
                // frames.
                random.setSeed(entity.m_19879_() + spiral * 100 + i);
                double disperseX = (random.nextDouble() - 0.5) * disperseDistance;
                double disperseZ = (random.nextDouble() - 0.5) * disperseDistance;

                // Speed is (2 + damage / 50) × (1 + 2 × progress): damage 50 at progress 0.5 gives
                // 3 × 2 = 6.
                double rotationSpeed = 2.0 + damage / 50.0;
                rotationSpeed *= 1.0 + dissipationProgress * 2.0;

                // The heightRatio × 8π term winds each line four full turns from base to top.
                double angle = spiralOffset + time * rotationSpeed + heightRatio * Math.PI * 8;
                double x = Math.cos(angle) * r + disperseX;
                double z = Math.sin(angle) * r + disperseZ;

                double nextHeightRatio = (i + 1) / 100.0;
                double nextY = nextHeightRatio * maxHeight;
                double nextR = radius * 0.3 + radius * 0.7 * nextHeightRatio;
                double nextAngle = spiralOffset + time * rotationSpeed + nextHeightRatio * Math.PI * 8;
                double nextX = Math.cos(nextAngle) * nextR + disperseX;
                double nextZ = Math.sin(nextAngle) * nextR + disperseZ;

                // intensity pulses between 0 and 1 along the line and over time, and scales alpha.
                // Thickness starts at 0.08 and grows by 0.005 per damage point.
                float intensity = 0.5F + (float)Math.sin(time * 3 + i * 0.2) * 0.5F;
                float thickness = 0.08F + damage / 200.0F;

                float u = (float)spiral / spiralCount;
                float v1 = (float)heightRatio;
                float v2 = (float)nextHeightRatio;

                drawThickLineTextured(vertexConsumer, matrix, normal,
                        (float)x, (float)y, (float)z,
                        (float)nextX, (float)nextY, (float)nextZ,
                        0.85F, 0.92F, 1.0F, alpha * intensity, thickness,
                        u, v1, u, v2);
            }
        }
    }

    /**
     * Widens a segment into a flat strip by offsetting both ends sideways in XZ; y is never
     * offset.
     */
    private void drawThickLineTextured(VertexConsumer consumer, Matrix4f matrix, Matrix3f normal,
                                     float x1, float y1, float z1, float x2, float y2, float z2,
                                     float r, float g, float b, float a, float thickness,
                                     float u1, float v1, float u2, float v2) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        float dz = z2 - z1;
        // The offset (-dz, dx) is perpendicular to the horizontal direction but not normalised, so
        // width scales with horizontal length. With dx 1, dz 0 and thickness 0.1 the strip spans
        // ±0.1 in Z, and a vertical segment gets no width.
        float px = -dz * thickness;
        float pz = dx * thickness;

        // 線の両側に幅を持たせた四角形を三角形2つで描画
        consumer.m_252986_(matrix, x1 + px, y1, z1 + pz)
                .m_85950_(r, g, b, a)
                .m_7421_(u1, v1)
                .m_86008_(OverlayTexture.f_118083_)
                .m_7120_(240, 240)
                .m_252939_(normal, 0, 1, 0)
                .m_5752_();
        consumer.m_252986_(matrix, x1 - px, y1, z1 - pz)
                .m_85950_(r, g, b, a)
                .m_7421_(u1 + 0.1F, v1)
                .m_86008_(OverlayTexture.f_118083_)
                .m_7120_(240, 240)
                .m_252939_(normal, 0, 1, 0)
                .m_5752_();
        // Far-end vertices carry 70% of the alpha, so each strip fades toward its far end. The
        // minus side uses U shifted by 0.1.
        consumer.m_252986_(matrix, x2 - px, y2, z2 - pz)
                .m_85950_(r, g, b, a * 0.7F)
                .m_7421_(u2 + 0.1F, v2)
                .m_86008_(OverlayTexture.f_118083_)
                .m_7120_(240, 240)
                .m_252939_(normal, 0, 1, 0)
                .m_5752_();
        consumer.m_252986_(matrix, x1 + px, y1, z1 + pz)
                .m_85950_(r, g, b, a)
                .m_7421_(u1, v1)
                .m_86008_(OverlayTexture.f_118083_)
                .m_7120_(240, 240)
                .m_252939_(normal, 0, 1, 0)
                .m_5752_();
        consumer.m_252986_(matrix, x2 - px, y2, z2 - pz)
                .m_85950_(r, g, b, a * 0.7F)
                .m_7421_(u2 + 0.1F, v2)
                .m_86008_(OverlayTexture.f_118083_)
                .m_7120_(240, 240)
                .m_252939_(normal, 0, 1, 0)
                .m_5752_();
        consumer.m_252986_(matrix, x2 + px, y2, z2 + pz)
                .m_85950_(r, g, b, a * 0.7F)
                .m_7421_(u2, v2)
                .m_86008_(OverlayTexture.f_118083_)
                .m_7120_(240, 240)
                .m_252939_(normal, 0, 1, 0)
                .m_5752_();
    }
}
