// Stand-in for Minecraft's net.minecraft.world.inventory.InventoryMenu (not the real class): the player's own menu.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class InventoryMenu extends AbstractContainerMenu {
    private final Player owner;

    public InventoryMenu(Inventory inventory, boolean active, Player owner) {
        super(null, 0);
        this.owner = owner;
        // The game also lays out crafting, armour and offhand slots; here there is just one slot
        // per inventory index.
        for (int i = 0; i < inventory.m_6643_(); i++) this.m_38897_(new Slot(inventory, i, 0, 0));
    }
    @Override public boolean m_6875_(Player player) { return true; }
    @Override public ItemStack m_7648_(Player player, int index) { return ItemStack.f_41583_; }
}
