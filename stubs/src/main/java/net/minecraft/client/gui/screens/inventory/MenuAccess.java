// Stand-in for the host interface net.minecraft.client.gui.screens.inventory.MenuAccess, not the real one.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.inventory.AbstractContainerMenu;

public interface MenuAccess<T extends AbstractContainerMenu> {
    /** getMenu() */
    T m_6262_();
}
