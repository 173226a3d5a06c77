// Stand-in for the host class net.minecraft.client.gui.screens.inventory.InventoryScreen, not the real one: only the
// static entity preview, which draws nothing.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.LivingEntity;

public class InventoryScreen {
    /** renderEntityInInventoryFollowsMouse(graphics, x, y, scale, mouseX, mouseY, entity) */
    public static void m_274545_(GuiGraphics graphics, int x, int y, int scale, float mouseX, float mouseY, LivingEntity entity) {}
}
