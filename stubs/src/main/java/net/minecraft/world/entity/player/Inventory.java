// Stand-in for Minecraft's net.minecraft.world.entity.player.Inventory (not the real class): 36 item slots,
// 4 armour slots, the offhand, and the selected hotbar slot.
package net.minecraft.world.entity.player;

import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
    public final NonNullList<ItemStack> items = f_35974_;
    public final NonNullList<ItemStack> armor = f_35975_;
    public final NonNullList<ItemStack> offhand = f_35976_;
    private final List<NonNullList<ItemStack>> compartments = List.of(f_35974_, f_35975_, f_35976_);
    public int f_35977_;
    public final Player f_35978_;
    public final Player player;

    public Inventory(Player player) { this.f_35978_ = player; this.player = player; }

    public net.minecraft.network.chat.Component m_5446_() { return net.minecraft.network.chat.Component.m_237115_("container.inventory"); }
    public net.minecraft.network.chat.Component getDisplayName() { return m_5446_(); }
    public ItemStack m_36056_() { return f_35977_ >= 0 && f_35977_ < 9 ? f_35974_.get(f_35977_) : ItemStack.f_41583_; }
    public ItemStack getSelected() { return m_36056_(); }
    public static int m_36059_() { return 9; }
    public int m_36050_() {
        for (int i = 0; i < f_35974_.size(); i++) if (f_35974_.get(i).m_41619_()) return i;
        return -1;
    }
    public int getFreeSlot() { return m_36050_(); }
    public int m_36030_(ItemStack stack) {
        for (int i = 0; i < f_35974_.size(); i++) if (!f_35974_.get(i).m_41619_() && ItemStack.m_150942_(stack, f_35974_.get(i))) return i;
        return -1;
    }
    public int findSlotMatchingItem(ItemStack stack) { return m_36030_(stack); }
    private int getSlotWithRemainingSpace(ItemStack stack) {
        if (hasRemainingSpaceForItem(m_8020_(f_35977_), stack)) return f_35977_;
        if (hasRemainingSpaceForItem(m_8020_(40), stack)) return 40;
        for (int i = 0; i < f_35974_.size(); i++) if (hasRemainingSpaceForItem(f_35974_.get(i), stack)) return i;
        return -1;
    }
    private boolean hasRemainingSpaceForItem(ItemStack in, ItemStack stack) {
        return !in.m_41619_() && ItemStack.m_150942_(in, stack) && in.m_41753_() && in.m_41613_() < in.m_41741_() && in.m_41613_() < this.m_6893_();
    }
    public boolean m_36054_(ItemStack stack) { return m_36040_(-1, stack); }
    public boolean add(ItemStack stack) { return m_36054_(stack); }
    public boolean m_36040_(int slot, ItemStack stack) {
        if (stack.m_41619_()) return false;
        if (stack.m_41768_()) {
            if (slot == -1) slot = m_36050_();
            if (slot >= 0) {
                f_35974_.set(slot, stack.m_41777_());
                stack.m_41764_(0);
                return true;
            }
            // Fails even for a player with instabuild, unlike Minecraft, which then empties the
            // stack and reports success; the same holds for the return after the loop below.
            return false;
        }
        int before;
        do {
            before = stack.m_41613_();
            int target = slot == -1 ? getSlotWithRemainingSpace(stack) : slot;
            if (target == -1) target = m_36050_();
            if (target == -1) break;
            ItemStack in = m_8020_(target);
            if (in.m_41619_()) {
                ItemStack put = stack.m_41777_();
                int n = Math.min(stack.m_41613_(), stack.m_41741_());
                put.m_41764_(n);
                m_6836_(target, put);
                stack.m_41774_(n);
            } else {
                int n = Math.min(stack.m_41613_(), Math.min(in.m_41741_(), m_6893_()) - in.m_41613_());
                in.m_41769_(n);
                stack.m_41774_(n);
            }
        } while (!stack.m_41619_() && stack.m_41613_() < before);
        return stack.m_41613_() < before || stack.m_41619_();
    }
    public void m_150079_(ItemStack stack) {
        if (!m_36054_(stack) && !stack.m_41619_()) f_35978_.m_36176_(stack, false);
    }
    public void placeItemBackInInventory(ItemStack stack) { m_150079_(stack); }
    public void m_36057_(ItemStack stack) {
        for (NonNullList<ItemStack> l : compartments)
            for (int i = 0; i < l.size(); i++)
                if (l.get(i) == stack) { l.set(i, ItemStack.f_41583_); return; }
    }
    public void removeItem(ItemStack stack) { m_36057_(stack); }
    public boolean m_36063_(ItemStack stack) {
        for (NonNullList<ItemStack> l : compartments)
            for (ItemStack s : l) if (!s.m_41619_() && ItemStack.m_150942_(s, stack)) return true;
        return false;
    }
    public boolean contains(ItemStack stack) { return m_36063_(stack); }
    /** Each stack's inventoryTick, as the player's tick runs it. */
    public void m_36068_() {
        for (NonNullList<ItemStack> l : compartments)
            for (int i = 0; i < l.size(); i++)
                if (!l.get(i).m_41619_()) l.get(i).m_41666_(f_35978_.m_9236_(), f_35978_, i, this.f_35977_ == i);
    }
    public void tick() { m_36068_(); }
    public ItemStack m_36052_(int i) { return f_35975_.get(i); }
    public ItemStack getArmor(int i) { return m_36052_(i); }
    public void m_36071_() {
        for (NonNullList<ItemStack> l : compartments)
            for (int i = 0; i < l.size(); i++) {
                ItemStack s = l.get(i);
                if (!s.m_41619_()) { f_35978_.m_36176_(s, true); l.set(i, ItemStack.f_41583_); }
            }
    }
    public void dropAll() { m_36071_(); }
    public void m_36006_(Inventory other) {
        for (int i = 0; i < m_6643_(); i++) m_6836_(i, other.m_8020_(i));
        this.f_35977_ = other.f_35977_;
    }
    public void replaceWith(Inventory other) { m_36006_(other); }

    @Override public int m_6643_() { return f_35974_.size() + f_35975_.size() + f_35976_.size(); }
    @Override public boolean m_7983_() {
        for (NonNullList<ItemStack> l : compartments) for (ItemStack s : l) if (!s.m_41619_()) return false;
        return true;
    }
    private NonNullList<ItemStack> listFor(int[] slot) {
        for (NonNullList<ItemStack> l : compartments) {
            if (slot[0] < l.size()) return l;
            slot[0] -= l.size();
        }
        return null;
    }
    @Override public ItemStack m_8020_(int slot) {
        int[] s = {slot};
        NonNullList<ItemStack> l = listFor(s);
        return l == null ? ItemStack.f_41583_ : l.get(s[0]);
    }
    @Override public ItemStack m_7407_(int slot, int count) {
        int[] s = {slot};
        NonNullList<ItemStack> l = listFor(s);
        if (l == null || l.get(s[0]).m_41619_()) return ItemStack.f_41583_;
        ItemStack in = l.get(s[0]);
        return in.m_41620_(count);
    }
    @Override public ItemStack m_8016_(int slot) {
        int[] s = {slot};
        NonNullList<ItemStack> l = listFor(s);
        if (l == null) return ItemStack.f_41583_;
        ItemStack in = l.get(s[0]);
        l.set(s[0], ItemStack.f_41583_);
        return in;
    }
    @Override public void m_6836_(int slot, ItemStack stack) {
        int[] s = {slot};
        NonNullList<ItemStack> l = listFor(s);
        if (l != null) l.set(s[0], stack);
    }
    /**
     * Does nothing, unlike Minecraft, which counts each change.
     */
    @Override public void m_6596_() {}
    /**
     * Ignores the asking player, unlike Minecraft, which also refuses a player more than 8 blocks
     * away.
     */
    @Override public boolean m_6542_(Player player) { return !this.f_35978_.m_213877_(); }
    @Override public void m_6211_() { for (NonNullList<ItemStack> l : compartments) l.clear(); }

    public ListTag m_36026_(ListTag list) {
        for (int i = 0; i < m_6643_(); i++) {
            ItemStack s = m_8020_(i);
            if (!s.m_41619_()) {
                CompoundTag t = new CompoundTag();
                // Writes the container index as an int, unlike Minecraft, which writes a byte with
                // armour from 100 and the offhand at 150.
                t.m_128405_("Slot", i);
                s.m_41739_(t);
                list.add(t);
            }
        }
        return list;
    }
    public void m_36035_(ListTag list) {
        m_6211_();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag t = list.m_128728_(i);
            // Expects the int indexes written above, unlike Minecraft, which reads byte slots in
            // its own layout.
            m_6836_(t.m_128451_("Slot"), ItemStack.m_41712_(t));
        }
    }
}
