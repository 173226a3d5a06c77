// Stand-in for the host class net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen, not the real one.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class EffectRenderingInventoryScreen<T extends AbstractContainerMenu> extends AbstractContainerScreen<T> {
    public EffectRenderingInventoryScreen(T menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }

    /** canSeeEffects() */
    public boolean m_194018_() {
        // Fixed false; Minecraft checks for room beside the image.
        return false;
    }
}
