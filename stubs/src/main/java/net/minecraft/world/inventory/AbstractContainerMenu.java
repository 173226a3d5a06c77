// Stand-in for Minecraft's net.minecraft.world.inventory.AbstractContainerMenu (not the real class).
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();
    public final int f_38840_;
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerMenu(MenuType<?> type, int id) { this.menuType = type; this.f_38840_ = id; }

    protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
        return access.m_39299_((level, pos) -> level.m_8055_(pos).m_60713_(block) && player.m_20275_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D) <= 64.0D, true);
    }
    protected static boolean stillValid(ContainerLevelAccess access, Player player, Block block) { return m_38889_(access, player, block); }

    public MenuType<?> m_6772_() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }
    public MenuType<?> getType() { return m_6772_(); }
    protected Slot m_38897_(Slot slot) { slot.f_40219_ = this.f_38839_.size(); this.f_38839_.add(slot); return slot; }
    protected Slot addSlot(Slot slot) { return m_38897_(slot); }
    public Slot m_38853_(int i) { return f_38839_.get(i); }
    public Slot getSlot(int i) { return m_38853_(i); }
    public NonNullList<ItemStack> m_38927_() {
        NonNullList<ItemStack> l = NonNullList.m_122779_();
        for (Slot s : f_38839_) l.add(s.m_7993_());
        return l;
    }
    public abstract boolean m_6875_(Player player);
    public boolean stillValid(Player player) { return m_6875_(player); }
    public abstract ItemStack m_7648_(Player player, int index);
    public ItemStack quickMoveStack(Player player, int index) { return m_7648_(player, index); }
    public boolean m_6366_(Player player, int id) { return false; }
    public boolean clickMenuButton(Player player, int id) { return m_6366_(player, id); }
    /**
     * Does nothing here; the game's removed hands any item still carried on the cursor back to the
     * player, or drops it.
     */
    public void m_6877_(Player player) {}
    public void removed(Player player) { m_6877_(player); }
    public void m_38946_() {}
    public void m_38948_() {}
    /**
     * Clicks are ignored here, whereas the game picks up, moves, swaps or throws items by click
     * type.
     */
    public void m_150399_(int slot, int button, ClickType type, Player player) {}
    public ItemStack m_142621_() { return carried; }
    public void m_142503_(ItemStack s) { this.carried = s; }
    public List<Slot> slots() { return new ArrayList<>(f_38839_); }
}
