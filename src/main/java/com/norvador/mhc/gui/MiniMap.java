/*
 * Draws a 64-pixel square minimap near the top-right corner of the screen from two static buffers.
 * renderMinimap rebuilds terrainBuffer on every call but entityBuffer at most once per 200 ms. It
 * then draws the background, terrain squares, red entity dots, a green player dot and a white
 * border, in that order. Terrain samples every second column within 48 blocks of the player and
 * stores found heights in blockCache. The cache is cleared when the player's floored Y changes or
 * when it grows past 1000 entries. All state is static, so every call shares one set of buffers
 * and one cache.
 */
package com.norvador.mhc.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class MiniMap {
	/**
	 * Method reference whose parameters match IGuiOverlay, so this field can be passed wherever
	 * such an overlay is expected.
	 */
	public static final IGuiOverlay OVERLAY = MiniMap::renderMinimap;
	private static final int MAP_SIZE = 64;
	private static final int MAP_OFFSET = 10;
	/**
	 * Half-width in blocks of the sampled square: 96 blocks span the 64-pixel map, so each map
	 * pixel covers 1.5 blocks.
	 */
	private static final int RENDER_DISTANCE = 48;
	/**
	 * Blocks above and below the player's floored Y that the terrain scan checks, and also the
	 * largest height gap at which an entity still gets a dot.
	 */
	private static final int VERTICAL_SEARCH_RANGE = 3;
	/**
	 * Spacing in blocks between sampled columns, also used as the side in pixels of each drawn
	 * terrain square.
	 */
	private static final int STEP = 2;
	/**
	 * Keys pack world X and Z (see updateTerrainBuffer); values are Ys from
	 * findTopBlockNearPlayer, never Integer.MIN_VALUE.
	 */
	private static final Map<Long, Integer> blockCache = new HashMap<>();
	/**
	 * Floored Y the cached heights were found for; starting at MIN_VALUE makes the first update
	 * record the player's real Y.
	 */
	private static int cachedPlayerY = Integer.MIN_VALUE;
	/**
	 * Zero at start, so the first frame always passes the 200 ms entity check.
	 */
	private static long lastEntityUpdate = 0;
	private static final long ENTITY_UPDATE_INTERVAL = 200;
	private static final List<TerrainPixel> terrainBuffer = new ArrayList<>();
	private static final List<EntityPoint> entityBuffer = new ArrayList<>();

	private static class TerrainPixel {
		int x, y, size, color;

		TerrainPixel(int x, int y, int size, int color) {
			this.x = x;
			this.y = y;
			this.size = size;
			this.color = color;
		}
	}

	private static class EntityPoint {
		int x, y;

		EntityPoint(int x, int y) {
			this.x = x;
			this.y = y;
		}
	}

	public static void renderMinimap(ForgeGui forgeGui, GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight) {
		Minecraft mc = Minecraft.m_91087_();
		// Without a player and a level there is nothing to sample: the buffers keep their last
		// contents and nothing is drawn.
		if (mc.f_91074_ == null || mc.f_91073_ == null) return;

		Player player = mc.f_91074_;
		long currentTime = System.currentTimeMillis();
		// Frames between entity updates redraw the previous dots, so dots for moving entities lag
		// by up to 200 ms.
		boolean shouldUpdateEntities = currentTime - lastEntityUpdate > ENTITY_UPDATE_INTERVAL;

		// Example: a 480-wide screen gives mapX 406 and centre (438, 42), leaving the map's right
		// edge 10 pixels from the screen edge.
		int mapX = screenWidth - MAP_SIZE - MAP_OFFSET;
		int mapY = MAP_OFFSET;
		int centerX = mapX + MAP_SIZE / 2;
		int centerY = mapY + MAP_SIZE / 2;

		// One frame samples up to 2304 columns, so this limit can be passed after a single frame,
		// and the next frame then refills the cache from scratch.
		if (blockCache.size() > 1000) {
			blockCache.clear();
		}

		updateTerrainBuffer(player, centerX, centerY, mapX, mapY);
		if (shouldUpdateEntities) {
			lastEntityUpdate = currentTime;
			updateEntityBuffer(player, centerX, centerY, mapX, mapY);
		}

		PoseStack poseStack = guiGraphics.m_280168_();
		poseStack.m_85836_();
		drawBackground(guiGraphics, mapX, mapY, MAP_SIZE);
		drawTerrainFromBuffer(guiGraphics);
		drawEntitiesFromBuffer(guiGraphics);
		// The player marker is drawn after the entity dots so it stays on top, and the border is
		// drawn last so nothing covers the edge.
		drawPoint(guiGraphics, centerX, centerY, 0xFF00FF00, 2);
		drawBorder(guiGraphics, mapX, mapY, MAP_SIZE);
		poseStack.m_85849_();
	}

	public static void drawBackground(GuiGraphics guiGraphics, int x, int y, int size) {
		guiGraphics.m_280509_(x, y, x + size, y + size, 0xAA000000);
	}

	public static void updateTerrainBuffer(Player player, int centerX, int centerY, int mapX, int mapY) {
		Minecraft mc = Minecraft.m_91087_();
		double playerX = player.m_20185_();
		double playerZ = player.m_20189_();
		int playerY = (int) Math.floor(player.m_20186_());
		// Cached heights come from a search window centred on the player's Y, so they hold only
		// for the Y they were found at.
		if (playerY != cachedPlayerY) {
			blockCache.clear();
			cachedPlayerY = playerY;
		}
		terrainBuffer.clear();

		for (int dx = -RENDER_DISTANCE; dx < RENDER_DISTANCE; dx += STEP) {
			for (int dz = -RENDER_DISTANCE; dz < RENDER_DISTANCE; dz += STEP) {
				// Flooring maps -0.5 to -1, the block the player stands in.
				int worldX = (int) Math.floor(playerX) + dx;
				int worldZ = (int) Math.floor(playerZ) + dz;
				// X goes in the high 32 bits and Z in the low 32; the mask stops a negative Z such
				// as -1 from sign-extending over the X half.
				long cacheKey = ((long) worldX << 32) | (worldZ & 0xFFFFFFFFL);
				int topY;
				if (blockCache.containsKey(cacheKey)) {
					topY = blockCache.get(cacheKey);
				} else {
					// A miss (Integer.MIN_VALUE) is not cached, so that column is searched again next frame.
					topY = findTopBlockNearPlayer(mc, worldX, worldZ, playerY);
					if (topY != Integer.MIN_VALUE) {
						blockCache.put(cacheKey, topY);
					}
				}
				if (topY != Integer.MIN_VALUE) {
					BlockState state = mc.f_91073_.m_8055_(new BlockPos(worldX, topY, worldZ));
					MapColor mapColor = state.m_284242_(mc.f_91073_, new BlockPos(worldX, topY, worldZ));
					int color = getMapColorRGB(mapColor);
					// Integer division truncates toward zero: dx -48 gives offset -32 (the map's
					// left edge), dx 46 gives 30, and dx -2 and 2 give -1 and 1, so columns cover
					// offsets -32 to 30.
					int pixelX = centerX + (dx * MAP_SIZE / (RENDER_DISTANCE * 2));
					int pixelY = centerY + (dz * MAP_SIZE / (RENDER_DISTANCE * 2));
					if (isInMapBounds(pixelX, pixelY, mapX, mapY)) {
						// Squares are 2 pixels wide while neighbouring columns land about 1.33
						// pixels apart, so adjacent squares overlap rather than leave gaps.
						int pixelSize = Math.max(1, STEP);
						// Values from getMapColorRGB carry no alpha, so the colour is made fully
						// opaque here.
						terrainBuffer.add(new TerrainPixel(pixelX, pixelY, pixelSize, color | 0xFF000000));
					}
				}
			}
		}
	}

	public static void drawTerrainFromBuffer(GuiGraphics guiGraphics) {
		for (TerrainPixel pixel : terrainBuffer) {
			guiGraphics.m_280509_(pixel.x, pixel.y, pixel.x + pixel.size, pixel.y + pixel.size, pixel.color);
		}
	}

	public static void updateEntityBuffer(Player player, int centerX, int centerY, int mapX, int mapY) {
		Minecraft mc = Minecraft.m_91087_();
		entityBuffer.clear();
		// Search box is the player's box grown by 38.4 blocks; an entity 38.4 blocks away lands
		// about 25 pixels from centre, inside the map.
		List<Entity> entities = mc.f_91073_.m_45933_(player, player.m_20191_().m_82400_(RENDER_DISTANCE * 0.8));
		for (Entity entity : entities) {
			if (entity instanceof LivingEntity && entity != player) {
				double dy = Math.abs(entity.m_20186_() - player.m_20186_());
				if (dy > VERTICAL_SEARCH_RANGE) continue;
				double dx = entity.m_20185_() - player.m_20185_();
				double dz = entity.m_20189_() - player.m_20189_();
				// The double offset is cast to int, which truncates toward zero in the same way as
				// the terrain math.
				int pixelX = centerX + (int) (dx * MAP_SIZE / (RENDER_DISTANCE * 2.0));
				int pixelY = centerY + (int) (dz * MAP_SIZE / (RENDER_DISTANCE * 2.0));
				if (isInMapBounds(pixelX, pixelY, mapX, mapY)) {
					entityBuffer.add(new EntityPoint(pixelX, pixelY));
				}
			}
		}
	}

	public static void drawEntitiesFromBuffer(GuiGraphics guiGraphics) {
		for (EntityPoint point : entityBuffer) {
			drawPoint(guiGraphics, point.x, point.y, 0xFFFF0000, 2);
		}
	}

	/**
	 * Scans downward from playerY+3 to playerY-3, clamped by the two level bounds, and returns the
	 * first Y whose state fails the m_60795_ test; Integer.MIN_VALUE when none does.
	 */
	public static int findTopBlockNearPlayer(Minecraft mc, int x, int z, int playerY) {
		int minY = Math.max(playerY - VERTICAL_SEARCH_RANGE, mc.f_91073_.m_141937_());
		int maxY = Math.min(playerY + VERTICAL_SEARCH_RANGE, mc.f_91073_.m_151558_() - 1);
		for (int y = maxY; y >= minY; y--) {
			BlockState state = mc.f_91073_.m_8055_(new BlockPos(x, y, z));
			if (!state.m_60795_()) {
				return y;
			}
		}
		return Integer.MIN_VALUE;
	}

	public static int getMapColorRGB(MapColor mapColor) {
		// This MapColor is checked before the id lookup and returns dark grey.
		if (mapColor == MapColor.f_283808_) return 0x333333;
		int id = mapColor.f_283805_;
		// Ids from 16 upward have no entry in the table below and fall back to mid grey.
		if (id >= 16) return 0x888888;
		int[] colors = {
				0x000000, 0x7FB238, 0xF7E9A3, 0xC7C7C7,
				0xFF0000, 0xA0A0FF, 0xA7A7A7, 0x007C00,
				0xFFFFFF, 0xA4A8B8, 0x976D4D, 0x5C7C4C,
				0x3C3C3C, 0xB1DCDC, 0xE4E4E4, 0xD87F33
		};
		return colors[id];
	}

	public static void drawPoint(GuiGraphics guiGraphics, int x, int y, int color, int size) {
		// Half the size is rounded down and one is added to the far corner, so size 2 spans x-1 to
		// x+2, three pixels centred on (x, y).
		guiGraphics.m_280509_(x - size / 2, y - size / 2, x + size / 2 + 1, y + size / 2 + 1, color);
	}

	public static void drawBorder(GuiGraphics guiGraphics, int x, int y, int size) {
		int borderColor = 0xFFFFFFFF;
		// Four one-pixel strips for the top, bottom, left and right edges, all inside the
		// size-by-size square.
		guiGraphics.m_280509_(x, y, x + size, y + 1, borderColor);
		guiGraphics.m_280509_(x, y + size - 1, x + size, y + size, borderColor);
		guiGraphics.m_280509_(x, y, x + 1, y + size, borderColor);
		guiGraphics.m_280509_(x + size - 1, y, x + size, y + size, borderColor);
	}

	public static boolean isInMapBounds(int x, int y, int mapX, int mapY) {
		// Lower bounds are inclusive and upper bounds exclusive, matching the 64-pixel square
		// passed to drawBackground.
		return x >= mapX && x < mapX + MAP_SIZE && y >= mapY && y < mapY + MAP_SIZE;
	}
}
