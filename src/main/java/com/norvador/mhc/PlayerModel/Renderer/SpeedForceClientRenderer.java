/*
 * Builds two translucent triangle-strip render types and draws lists of trail points as ribbons
 * that face the camera. renderTrail writes a core strip and then calls renderGlowLayer for a
 * second strip in the glow type. Both methods make each point relative to the camera, fade and
 * narrow each segment by the point's alpha, and emit four vertices per segment. onRenderLevel acts
 * only at the after-translucent-blocks stage and only once a level is loaded.
 */
package com.norvador.mhc.PlayerModel.Renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.joml.Matrix4f;

@OnlyIn(Dist.CLIENT)
public class SpeedForceClientRenderer {
    
    /**
     * The core ribbon type, used by renderTrail.
     */
    private static final RenderType SPEED_FORCE_RENDER_TYPE = trailType("speed_force_trail");
    
    /**
     * Same state as the trail type, kept as a separate type so the glow forms its own strip.
     */
    private static final RenderType SPEED_FORCE_GLOW_RENDER_TYPE = trailType("speed_force_trail_glow");
    
    /**
     * Both types blend with the default alpha function and switch blending off after drawing. The
     * write mask keeps color writes and drops depth writes, so overlapping ribbons do not hide
     * each other. Culling is off, so a ribbon shows from either side, and lightmap and overlay are
     * disabled.
     */
    private static RenderType trailType(String name) {
        return RenderType.m_173215_(
            name,
            DefaultVertexFormat.f_85815_,
            VertexFormat.Mode.TRIANGLE_STRIP,
            256,
            false,
            true,
            RenderType.CompositeState.m_110628_()
                .m_173292_(new RenderStateShard.ShaderStateShard(GameRenderer::m_172811_))
                .m_110685_(new RenderStateShard.TransparencyStateShard("translucent_transparency", 
                    () -> {
                        RenderSystem.enableBlend();
                        RenderSystem.defaultBlendFunc();
                    },
                    () -> {
                        RenderSystem.disableBlend();
                    }
                ))
                .m_110687_(new RenderStateShard.WriteMaskStateShard(true, false))
                .m_110661_(new RenderStateShard.CullStateShard(false))
                .m_110671_(new RenderStateShard.LightmapStateShard(false))
                .m_110677_(new RenderStateShard.OverlayStateShard(false))
                .m_110691_(false)
        );
    }
    
    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        // The event fires once per stage on every frame, so work is limited to a single stage.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) {
            return;
        }
        
        Minecraft mc = Minecraft.m_91087_();
        // Nothing is drawn when no level is loaded.
        if (mc.f_91073_ == null) return;
    }
    
    /**
     * Points are joined in list order, and fewer than two points leave nothing to connect.
     */
    private static void renderTrail(List<SpeedForceEvent.TrailPoint> points, PoseStack poseStack,
                                   MultiBufferSource bufferSource, Vec3 cameraPos, long gameTime) {
        if (points.size() < 2) return;
        
        VertexConsumer consumer = bufferSource.m_6299_(SPEED_FORCE_RENDER_TYPE);
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        
        for (int i = 0; i < points.size() - 1; i++) {
            SpeedForceEvent.TrailPoint point1 = points.get(i);
            SpeedForceEvent.TrailPoint point2 = points.get(i + 1);
            
            // Subtracting the camera position puts the camera at the origin, which the pose matrix
            // expects.
            Vec3 pos1 = point1.position.m_82546_(cameraPos);
            Vec3 pos2 = point2.position.m_82546_(cameraPos);
            
            float alpha1 = point1.getAlpha(gameTime);
            float alpha2 = point2.getAlpha(gameTime);
            
            // A segment whose two ends have both faded out is skipped entirely.
            if (alpha1 <= 0 && alpha2 <= 0) continue;
            
            // Half-width shrinks with alpha, so a fading point narrows the ribbon. For example, a
            // point of width 0.03 at alpha 0.5 gives a half-width of 0.0075.
            float width1 = point1.width * alpha1 * 0.5f;
            float width2 = point2.width * alpha2 * 0.5f;
            
            // After the subtraction the camera sits at the origin, so this is the unit vector from
            // pos1 toward the camera.
            Vec3 toCamera = new Vec3(0, 0, 0).m_82546_(pos1).m_82541_();
            Vec3 direction = pos2.m_82546_(pos1).m_82541_();
            // The cross product of the segment direction and the camera vector is perpendicular to
            // both, so the ribbon is spread sideways across the view instead of edge-on.
            Vec3 right = direction.m_82537_(toCamera).m_82541_();
            
            Vec3 v1 = pos1.m_82549_(right.m_82490_(width1));
            Vec3 v2 = pos1.m_82546_(right.m_82490_(width1));
            Vec3 v3 = pos2.m_82549_(right.m_82490_(width2));
            Vec3 v4 = pos2.m_82546_(right.m_82490_(width2));
            
            float r = 0.4f;
            float g = 0.8f;
            float b = 1.0f;
            
            // Vertices go in strip order, with both edges at pos1 and then both edges at pos2, so
            // consecutive triangles cover the segment. Each end takes its own point's alpha, which
            // gives a gradient along the segment.
            consumer.m_252986_(pose, (float)v1.f_82479_, (float)v1.f_82480_, (float)v1.f_82481_)
                .m_85950_(r, g, b, alpha1).m_5752_();
            
            consumer.m_252986_(pose, (float)v2.f_82479_, (float)v2.f_82480_, (float)v2.f_82481_)
                .m_85950_(r, g, b, alpha1).m_5752_();
            
            consumer.m_252986_(pose, (float)v3.f_82479_, (float)v3.f_82480_, (float)v3.f_82481_)
                .m_85950_(r, g, b, alpha2).m_5752_();
            
            consumer.m_252986_(pose, (float)v4.f_82479_, (float)v4.f_82480_, (float)v4.f_82481_)
                .m_85950_(r, g, b, alpha2).m_5752_();
        }
        
        // The glow is written to its own render type, after the core strip.
        renderGlowLayer(points, poseStack, bufferSource, cameraPos, gameTime);
    }
    
    /**
     * Follows the same geometry as renderTrail but writes to the glow type in a paler color, with
     * a quarter of the alpha.
     */
    private static void renderGlowLayer(List<SpeedForceEvent.TrailPoint> points, PoseStack poseStack,
                                       MultiBufferSource bufferSource, Vec3 cameraPos, long gameTime) {
        if (points.size() < 2) return;
        
        VertexConsumer consumer = bufferSource.m_6299_(SPEED_FORCE_GLOW_RENDER_TYPE);
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        
        for (int i = 0; i < points.size() - 1; i++) {
            SpeedForceEvent.TrailPoint point1 = points.get(i);
            SpeedForceEvent.TrailPoint point2 = points.get(i + 1);
            
            Vec3 pos1 = point1.position.m_82546_(cameraPos);
            Vec3 pos2 = point2.position.m_82546_(cameraPos);
            
            float alpha1 = point1.getAlpha(gameTime) * 0.25f;
            float alpha2 = point2.getAlpha(gameTime) * 0.25f;
            
            if (alpha1 <= 0 && alpha2 <= 0) continue;
            
            // Because alpha is already quartered, the half-width works out to width × raw alpha ×
            // 0.5, the same as the core. For example, width 0.03 at raw alpha 1 gives 0.25 × 2 ×
            // 0.03 = 0.015.
            float width1 = point1.width * alpha1 * 2f;
            float width2 = point2.width * alpha2 * 2f;
            
            Vec3 toCamera = new Vec3(0, 0, 0).m_82546_(pos1).m_82541_();
            Vec3 direction = pos2.m_82546_(pos1).m_82541_();
            Vec3 right = direction.m_82537_(toCamera).m_82541_();
            
            Vec3 v1 = pos1.m_82549_(right.m_82490_(width1));
            Vec3 v2 = pos1.m_82546_(right.m_82490_(width1));
            Vec3 v3 = pos2.m_82549_(right.m_82490_(width2));
            Vec3 v4 = pos2.m_82546_(right.m_82490_(width2));
            
            float r = 0.6f;
            float g = 0.9f;
            float b = 1.0f;
            
            consumer.m_252986_(pose, (float)v1.f_82479_, (float)v1.f_82480_, (float)v1.f_82481_)
                .m_85950_(r, g, b, alpha1).m_5752_();
            
            consumer.m_252986_(pose, (float)v2.f_82479_, (float)v2.f_82480_, (float)v2.f_82481_)
                .m_85950_(r, g, b, alpha1).m_5752_();
            
            consumer.m_252986_(pose, (float)v3.f_82479_, (float)v3.f_82480_, (float)v3.f_82481_)
                .m_85950_(r, g, b, alpha2).m_5752_();
            
            consumer.m_252986_(pose, (float)v4.f_82479_, (float)v4.f_82480_, (float)v4.f_82481_)
                .m_85950_(r, g, b, alpha2).m_5752_();
        }
    }
}
