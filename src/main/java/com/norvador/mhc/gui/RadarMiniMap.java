/*
 * Draws a radar-style overlay in the top-right corner of the HUD, shown only for a player whose
 * skill is "kashiko" and who has the HEROMODE effect. On each frame, renderMinimap advances a
 * shared sweep angle and prunes old blips. It then lets scanEntities record living entities that
 * fall inside the current sweep wedge into the static scannedEntities list, and draws the rings,
 * fading blips, sweep line, center marker, compass letters and border in that order. Blips persist
 * in that list across frames and fade out over ENTITY_FADE_TIME milliseconds. The map is fixed
 * north-up: screen up is negative Z and screen right is positive X.
 */
package com.norvador.mhc.gui;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class RadarMiniMap {
    /**
     * Adapts renderMinimap to Forge's overlay interface so it can be drawn as part of the HUD.
     */
    public static final IGuiOverlay OVERLAY = RadarMiniMap::renderMinimap;

    private static final int MAP_SIZE = 64;
    private static final int MAP_OFFSET = 10;
    /**
     * Entities more than this many blocks above or below the player are skipped, regardless of the
     * horizontal range.
     */
    private static final int VERTICAL_SEARCH_RANGE = 30;

    /**
     * Sweep direction in degrees, with 0 pointing north (up) and increasing clockwise; being
     * static, it persists between frames and advances RADAR_SPEED degrees per render call, one
     * full turn per 120 calls.
     */
    private static float radarAngle = 0;
    private static final float RADAR_SPEED = 3.0f;
    /**
     * Total angular width of the detection wedge; an entity is picked up when its bearing is
     * within half of this, 15 degrees, of radarAngle.
     */
    private static final float RADAR_SCAN_WIDTH = 30.0f;

    /**
     * A blip already converted to map pixels; scanTime is refreshed whenever the target is seen
     * again and drives the fade.
     */
    private static class ScannedEntity {
        int x, y;
        float angle;
        long scanTime;
        double relativeY;

        ScannedEntity(int x, int y, float angle, long scanTime, double relativeY) {
            this.x = x;
            this.y = y;
            this.angle = angle;
            this.scanTime = scanTime;
            this.relativeY = relativeY;
        }
    }

    /**
     * Shared across frames: renderMinimap prunes it, scanEntities adds or refreshes entries, and
     * drawScannedEntities reads it.
     */
    private static final List<ScannedEntity> scannedEntities = new ArrayList<>();
    /**
     * Milliseconds a blip stays after its last detection; it is also the fade period, so alpha
     * falls linearly to zero over this time.
     */
    private static final long ENTITY_FADE_TIME = 3000;

    public static void renderMinimap(ForgeGui forgeGui, GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;

        Player player = mc.f_91074_;
        // Either failing check hides the whole overlay for this frame.
        if (!SkillMath.getSkill(player).equals("kashiko") || !player.m_21023_(ModEffects.HEROMODE)) {
            return;
        }

        IEntityData prop = CapabilityRegistry.get(player);
        // Horizontal range grows 7 blocks per level from 16, so level 2 gives 30; scanEntities
        // also uses it to set the map scale.
        int renderDistance = 16 + prop.getLevel() * 7;

        long currentTime = System.currentTimeMillis();

        // Anchors the square MAP_OFFSET pixels in from the right and top edges; on a 320 pixel
        // wide screen mapX is 320 - 64 - 10 = 246.
        int mapX = screenWidth - MAP_SIZE - MAP_OFFSET;
        int mapY = MAP_OFFSET;
        int centerX = mapX + MAP_SIZE / 2;
        int centerY = mapY + MAP_SIZE / 2;

        radarAngle = (radarAngle + RADAR_SPEED) % 360;

        PoseStack poseStack = guiGraphics.m_280168_();
        poseStack.m_85836_();

        drawBackground(guiGraphics, mapX, mapY, MAP_SIZE);

        // Expired blips are dropped before scanning, so entities still inside the sweep are
        // refreshed right after this step.
        scannedEntities.removeIf(entity -> currentTime - entity.scanTime > ENTITY_FADE_TIME);

        scanEntities(player, centerX, centerY, mapX, mapY, currentTime, renderDistance);

        // Later draws paint over earlier ones, so blips sit above the rings, and the sweep line,
        // marker, letters and border sit above the blips.
        drawScannedEntities(guiGraphics, currentTime);

        drawRadarLine(guiGraphics, centerX, centerY);

        drawCenterCircle(guiGraphics, centerX, centerY);

        // Player marker: a 3 by 3 pixel square at the map center.
        drawPoint(guiGraphics, centerX, centerY, 0xFF00FF00, 3);

        drawDirections(guiGraphics, mc, player, centerX, centerY);

        drawBorder(guiGraphics, mapX, mapY, MAP_SIZE);

        // Pops the pose pushed above, keeping the stack balanced for the rest of the HUD.
        poseStack.m_85849_();
    }
    /**
     * Places N, E, S and W 24 pixels from the center using screen angles where -PI/2 is up,
     * matching the north-up map; each letter is shifted left by half its width and up by half the
     * font line height so it is centered on its point.
     */
    public static void drawDirections(GuiGraphics guiGraphics, Minecraft mc, Player player,
                                      int centerX, int centerY) {
        Font font = mc.f_91062_;

        int distance = 24;

        String[] directions = {"N", "E", "S", "W"};
        double[] angles = {
                -Math.PI/2,
                0,
                Math.PI/2,
                Math.PI,
        };

        for (int i = 0; i < directions.length; i++) {
            int x = centerX + (int)(Math.cos(angles[i]) * distance);
            int y = centerY + (int)(Math.sin(angles[i]) * distance);

            String text = directions[i];
            int textWidth = font.m_92895_(text);
            x -= textWidth / 2;
            y -= font.f_92710_ / 2;

            guiGraphics.m_280056_(font, text, x, y, 0xFF00FF00, true);
        }
    }

    /**
     * Fills the map square black, then draws four concentric rings from radius 32 inward in steps
     * of 8. The alpha formula makes inner rings more opaque: radius 32 gives 10, 24 gives 15, 16
     * gives 20 and 8 gives 25, each placed in the top byte over pure green.
     */
    public static void drawBackground(GuiGraphics guiGraphics, int x, int y, int size) {
        guiGraphics.m_280509_(x, y, x + size, y + size, 0xFF000000);

        int centerX = x + size / 2;
        int centerY = y + size / 2;
        int maxRadius = size / 2;

        // Needs a size of at least 8 so that the step maxRadius / 4 is positive; MAP_SIZE 64 gives
        // a step of 8.
        for (int radius = maxRadius; radius > 0; radius -= maxRadius / 4) {
            int alpha = 10 + (4 - radius / (maxRadius / 4)) * 5;
            int circleColor = alpha << 24 | 0x00FF00;
            drawCircleOutline(guiGraphics, centerX, centerY, radius, circleColor);
        }
    }

    /**
     * Queries entities within 0.8 times the render distance around the player's bounding box. It
     * keeps living entities other than the player that lie within VERTICAL_SEARCH_RANGE, and
     * records only those whose bearing is inside the current sweep wedge.
     */
    public static void scanEntities(Player player, int centerX, int centerY,
                                    int mapX, int mapY, long currentTime, int renderdistance) {
        Minecraft mc = Minecraft.m_91087_();

        List<Entity> entities = mc.f_91073_.m_45933_(player,
                player.m_20191_().m_82400_(renderdistance * 0.8));

        for (Entity entity : entities) {
            if (!(entity instanceof LivingEntity) || entity == player) continue;

            double relativeY = entity.m_20186_() - player.m_20186_();
            if (Math.abs(relativeY) > VERTICAL_SEARCH_RANGE) continue;

            double dx = entity.m_20185_() - player.m_20185_();
            double dz = entity.m_20189_() - player.m_20189_();

            // atan2(dx, -dz) gives a bearing of 0 at north (negative Z) and 90 at east (positive
            // X), matching the sweep line's sin and cos layout; the result is then shifted into 0
            // to 360.
            float entityAngle = (float)Math.toDegrees(Math.atan2(dx, -dz));
            if (entityAngle < 0) entityAngle += 360;

            // Shortest angular distance across the 360 wrap: an entity at 350 with the sweep at 5
            // gives 345, which folds to 15 and still counts as inside the 15 degree half-width.
            float angleDiff = Math.abs(entityAngle - radarAngle);
            if (angleDiff > 180) angleDiff = 360 - angleDiff;

            if (angleDiff <= RADAR_SCAN_WIDTH / 2) {
                // Scales blocks to pixels by MAP_SIZE / (2 * renderdistance); with renderdistance
                // 30 that is 64/60, so dx 24 lands 25 pixels right of center after truncation.
                int pixelX = centerX + (int)(dx * MAP_SIZE / (float)(renderdistance * 2));
                int pixelY = centerY + (int)(dz * MAP_SIZE / (float)(renderdistance * 2));

                if (isInMapBounds(pixelX, pixelY, mapX, mapY)) {
                    boolean alreadyScanned = false;
                    for (ScannedEntity scanned : scannedEntities) {
                        // A blip within 3 pixels on both axes counts as the same target and gets
                        // its time and height refreshed instead of a duplicate entry; its stored
                        // pixel position is kept.
                        if (Math.abs(scanned.x - pixelX) < 3 && Math.abs(scanned.y - pixelY) < 3) {
                            scanned.scanTime = currentTime;
                            scanned.relativeY = relativeY;
                            alreadyScanned = true;
                            break;
                        }
                    }

                    if (!alreadyScanned) {
                        scannedEntities.add(new ScannedEntity(pixelX, pixelY, entityAngle, currentTime, relativeY));
                    }
                }
            }
        }
    }

    /**
     * Alpha falls linearly with age: a blip seen 1500 ms ago gets 0.5, which is 127 in the top
     * byte over pure red; entries at or past ENTITY_FADE_TIME are skipped.
     */
    public static void drawScannedEntities(GuiGraphics guiGraphics, long currentTime) {
        for (ScannedEntity entity : scannedEntities) {
            long age = currentTime - entity.scanTime;
            float alpha = 1.0f - (age / (float)ENTITY_FADE_TIME);

            if (alpha > 0) {
                int size = 2;
                int baseColor = 0xFF0000;
                int color = (int)(alpha * 255) << 24 | baseColor;
                drawPoint(guiGraphics, entity.x, entity.y, color, size);
            }
        }
    }

    /**
     * Draws the sweep from the center to the map edge at radarAngle, with 0 pointing up and angles
     * turning clockwise. Ten partial segments, 0 to 0.9 of the full length with alpha falling from
     * 200 to 65, overlap near the center, so pixels there are painted more often and look
     * brighter. A fully opaque full-length line is drawn last.
     */
    public static void drawRadarLine(GuiGraphics guiGraphics, int centerX, int centerY) {
        double radian = Math.toRadians(radarAngle);

        int radius = MAP_SIZE / 2;
        int targetX = centerX + (int)(Math.sin(radian) * radius);
        int targetY = centerY - (int)(Math.cos(radian) * radius);

        for (int j = 0; j < 10; j++) {
            float factor = j / 10.0f;
            int x = centerX + (int)((targetX - centerX) * factor);
            int y = centerY + (int)((targetY - centerY) * factor);
            int alpha = 50 + (int)(150 * (1 - factor));
            int color = (alpha << 24) | 0x00FF00;
            drawLine(guiGraphics, centerX, centerY, x, y, color);
        }

        drawLine(guiGraphics, centerX, centerY, targetX, targetY, 0xFF00FF00);
    }

    public static void drawCenterCircle(GuiGraphics guiGraphics, int centerX, int centerY) {
        drawCircleOutline(guiGraphics, centerX, centerY, 2, 0xFF00FF00);
    }

    // Bresenham line, one pixel at a time
    public static void drawLine(GuiGraphics guiGraphics, int x1, int y1, int x2, int y2, int color) {
        int dx = Math.abs(x2 - x1);
        int dy = Math.abs(y2 - y1);
        int sx = x1 < x2 ? 1 : -1;
        int sy = y1 < y2 ? 1 : -1;
        // err holds the running difference between the x and y error terms; comparing 2 * err
        // against -dy and dx decides whether a step moves in x, in y or in both.
        int err = dx - dy;

        while (true) {
            guiGraphics.m_280509_(x1, y1, x1 + 1, y1 + 1, color);

            // Both endpoints are painted, because each pixel is filled before this exit test.
            if (x1 == x2 && y1 == y2) break;
            int e2 = 2 * err;
            if (e2 > -dy) { err -= dy; x1 += sx; }
            if (e2 < dx) { err += dx; y1 += sy; }
        }
    }

    // Midpoint circle, drawing all eight octants per step
    public static void drawCircleOutline(GuiGraphics guiGraphics, int centerX, int centerY, int radius, int color) {
        // Starts at the rightmost point and walks one octant while x >= y, mirroring each point
        // into the other seven; err tracks how far the current point lies off the true circle.
        int x = radius, y = 0;
        int err = 0;

        while (x >= y) {
            guiGraphics.m_280509_(centerX + x, centerY + y, centerX + x + 1, centerY + y + 1, color);
            guiGraphics.m_280509_(centerX + y, centerY + x, centerX + y + 1, centerY + x + 1, color);
            guiGraphics.m_280509_(centerX - y, centerY + x, centerX - y + 1, centerY + x + 1, color);
            guiGraphics.m_280509_(centerX - x, centerY + y, centerX - x + 1, centerY + y + 1, color);
            guiGraphics.m_280509_(centerX - x, centerY - y, centerX - x + 1, centerY - y + 1, color);
            guiGraphics.m_280509_(centerX - y, centerY - x, centerX - y + 1, centerY - x + 1, color);
            guiGraphics.m_280509_(centerX + y, centerY - x, centerX + y + 1, centerY - x + 1, color);
            guiGraphics.m_280509_(centerX + x, centerY - y, centerX + x + 1, centerY - y + 1, color);

            // Steps y upward while the point is inside or on the circle, then pulls x in once the
            // error turns positive.
            if (err <= 0) { y += 1; err += 2*y + 1; }
            if (err > 0) { x -= 1; err -= 2*x + 1; }
        }
    }

    /**
     * Fills from x - size/2 to x + size/2 inclusive, so size 2 and size 3 both give a 3 by 3
     * square, since size/2 is 1 in both cases.
     */
    public static void drawPoint(GuiGraphics guiGraphics, int x, int y, int color, int size) {
        guiGraphics.m_280509_(x - size/2, y - size/2, x + size/2 + 1, y + size/2 + 1, color);
    }

    /**
     * Four 1 pixel strips along the inside edges of the square, drawn last so they cover anything
     * reaching the edge.
     */
    public static void drawBorder(GuiGraphics guiGraphics, int x, int y, int size) {
        int color = 0xFF00FF00;

        guiGraphics.m_280509_(x, y, x + size, y + 1, color);
        guiGraphics.m_280509_(x, y + size - 1, x + size, y + size, color);
        guiGraphics.m_280509_(x, y, x + 1, y + size, color);
        guiGraphics.m_280509_(x + size - 1, y, x + size, y + size, color);
    }

    /**
     * Half-open test, so mapX + MAP_SIZE itself is outside, matching the pixels filled by
     * drawBackground.
     */
    public static boolean isInMapBounds(int x, int y, int mapX, int mapY) {
        return x >= mapX && x < mapX + MAP_SIZE && y >= mapY && y < mapY + MAP_SIZE;
    }
}
