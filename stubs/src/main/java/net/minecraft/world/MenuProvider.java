// Stand-in for Minecraft's net.minecraft.world.MenuProvider (not the real interface).
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

/**
 * Does not extend MenuConstructor as Minecraft's interface does, so createMenu is declared here
 * instead.
 */
public interface MenuProvider {
    Component m_5446_();
    default Component getDisplayName() { return m_5446_(); }
    AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player);
    default AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) { return m_7208_(id, inventory, player); }
}
