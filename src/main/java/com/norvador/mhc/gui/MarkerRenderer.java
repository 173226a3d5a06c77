/*
 * Draws coloured triangles in the world for the six marker kinds built in onRenderLevel. Once per
 * frame, after translucent blocks, onRenderLevel walks the shared MARKERS list and calls render on
 * each. render empties the instance's positions, asks shouldRender, lets updatePositions refill
 * the list, then draws one triangle per entry. All markers share one buffer source, flushed after
 * every triangle so each is drawn under its own depth setting.
 */
package com.norvador.mhc.gui;

import com.norvador.mhc.gui.Marker.EraserMarker;
import com.norvador.mhc.gui.Marker.FeatherMarker;
import com.norvador.mhc.gui.Marker.GasMarker;
import com.norvador.mhc.gui.Marker.HaetatakiMarker;
import com.norvador.mhc.gui.Marker.MaguneMarker;
import com.norvador.mhc.gui.Marker.UwabamiMarker;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

/**
 * Draws a small coloured marker over each target a subclass picks. Subclasses decide when they
 * show (shouldRender) and where (updatePositions fills the list anew every frame).
 */
@Mod.EventBusSubscriber(modid = "mhc", value = Dist.CLIENT)
public abstract class MarkerRenderer {
    /**
     * Filled once, on the first frame with a player and a level, and kept from then on; its order
     * is the order markers are drawn in.
     */
    static final List<MarkerRenderer> MARKERS = new ArrayList<>();
    /**
     * One buffer source with a 256-byte builder, shared by all markers in place of the event's;
     * render flushes it after each triangle.
     */
    private static final MultiBufferSource.BufferSource BUFFER_SOURCE = MultiBufferSource.m_109898_(new BufferBuilder(256));

    protected final Minecraft mc;
    private final int color;
    /**
     * Rebuilt by every render call; between frames it holds the last frame's targets, or nothing
     * if that frame drew none.
     */
    final List<MarkerInstance> positions = new ArrayList<>();

    public MarkerRenderer(int color, Minecraft mc) {
        this.color = color;
        this.mc = mc;
    }

    protected abstract boolean shouldRender();

    protected abstract void updatePositions(List<MarkerInstance> list, float partialTick);

    /**
     * A marker position in the world. seeThrough markers are drawn over the blocks in front of
     * them.
     */
    public static class MarkerInstance {
        public final Vec3 pos;
        public final boolean seeThrough;

        public MarkerInstance(Vec3 pos, boolean seeThrough) {
            this.pos = pos;
            this.seeThrough = seeThrough;
        }
    }

    /**
     * The pose stack must be camera-relative, since each marker is translated by its position
     * minus cameraPos.
     */
    public void render(PoseStack poseStack, MultiBufferSource.BufferSource bufferSource, Vec3 cameraPos, float partialTick) {
        positions.clear();
        if (mc.f_91074_ == null || mc.f_91073_ == null || !shouldRender()) {
            return;
        }
        updatePositions(positions, partialTick);

        // For 0xFF8000 this gives r = 255, g = 128, b = 0; alpha is always 255.
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = color & 0xFF;
        for (MarkerInstance marker : positions) {
            poseStack.m_85836_();
            // Moves the origin to the marker's position relative to the camera, inside the pose
            // pushed above and popped at the end of the loop.
            poseStack.m_85837_(marker.pos.f_82479_ - cameraPos.f_82479_, marker.pos.f_82480_ - cameraPos.f_82480_, marker.pos.f_82481_ - cameraPos.f_82481_);
            // Turned with the player's yaw so the flat marker faces the viewer.
            poseStack.m_252781_(Axis.f_252436_.m_252977_(-mc.f_91074_.m_146908_()));
            if (marker.seeThrough) {
                RenderSystem.disableDepthTest();
            }
            // The render type's setup turns depth testing on again when the batch is flushed, so a
            // see-through marker is drawn as a copy whose setup turns it off after the original's.
            RenderType type = RenderType.m_110502_();
            // Opaque markers use the shared type; each see-through marker gets a new type built
            // here, with the same vertex format and mode and the original's clear step.
            VertexConsumer consumer = bufferSource.m_6299_(!marker.seeThrough ? type : new RenderType("see_through_marker", type.m_110508_(), type.m_173186_(), 256, false, true, () -> { type.m_110185_(); RenderSystem.disableDepthTest(); }, type::m_110188_) {});
            Matrix4f matrix = poseStack.m_85850_().m_252922_();
            // A downward-pointing triangle, 0.3 wide, its tip at the marker position.
            consumer.m_252986_(matrix, -0.15f, 0.3f, 0).m_6122_(r, g, b, 255).m_5752_();
            consumer.m_252986_(matrix, 0, 0, 0).m_6122_(r, g, b, 255).m_5752_();
            consumer.m_252986_(matrix, 0.15f, 0.3f, 0).m_6122_(r, g, b, 255).m_5752_();
            // The fourth vertex repeats the first, closing the outline back to its start.
            consumer.m_252986_(matrix, -0.15f, 0.3f, 0).m_6122_(r, g, b, 255).m_5752_();
            // Flushed per marker so the triangle is drawn while this marker's depth setting holds;
            // left batched, it would be drawn after depth testing was switched back on.
            bufferSource.m_109911_();
            if (marker.seeThrough) {
                RenderSystem.enableDepthTest();
            }
            poseStack.m_85849_();
        }
    }

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        // The event fires once for each render stage; markers draw only at this one, after
        // translucent blocks.
        if (!event.getStage().equals(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS)) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null) {
            return;
        }
        if (MARKERS.isEmpty()) {
            MARKERS.add(new EraserMarker(mc));
            MARKERS.add(new FeatherMarker(mc));
            MARKERS.add(new GasMarker(mc));
            MARKERS.add(new HaetatakiMarker(mc));
            MARKERS.add(new MaguneMarker(mc));
            MARKERS.add(new UwabamiMarker(mc));
        }
        MultiBufferSource.BufferSource bufferSource = BUFFER_SOURCE;
        Vec3 cameraPos = event.getCamera().m_90583_();
        for (MarkerRenderer marker : MARKERS) {
            marker.render(event.getPoseStack(), bufferSource, cameraPos, event.getPartialTick());
        }
    }
}
