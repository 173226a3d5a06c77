// Stand-in for Minecraft's net.minecraft.world.Container (not the real interface): numbered item slots.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Lacks default helpers that Minecraft's interface has, such as countItem and hasAnyOf.
 */
public interface Container {
    int m_6643_();
    default int getContainerSize() { return m_6643_(); }
    boolean m_7983_();
    ItemStack m_8020_(int slot);
    default ItemStack getItem(int slot) { return m_8020_(slot); }
    ItemStack m_7407_(int slot, int count);
    ItemStack m_8016_(int slot);
    void m_6836_(int slot, ItemStack stack);
    default void setItem(int slot, ItemStack stack) { m_6836_(slot, stack); }
    default int m_6893_() { return 64; }
    void m_6596_();
    default void setChanged() { m_6596_(); }
    boolean m_6542_(Player player);
    default void m_5856_(Player player) {}
    default void m_5785_(Player player) {}
    default boolean m_7013_(int slot, ItemStack stack) { return true; }
    void m_6211_();
    default void clearContent() { m_6211_(); }
}
