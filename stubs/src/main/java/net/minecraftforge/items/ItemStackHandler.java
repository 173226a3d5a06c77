// Stand-in for Forge's ItemStackHandler, not the real one: a fixed row of slots.
package net.minecraftforge.items;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandler {
    protected final List<ItemStack> stacks = new ArrayList<>();

    public ItemStackHandler() { this(1); }

    public ItemStackHandler(int size) {
        for (int i = 0; i < size; i++) stacks.add(ItemStack.f_41583_);
    }

    @Override
    public int getSlots() { return stacks.size(); }

    @Override
    public ItemStack getStackInSlot(int slot) { return stacks.get(slot); }

    public void setStackInSlot(int slot, ItemStack stack) { stacks.set(slot, stack); }

    /** Puts the stack into an empty slot; a taken slot leaves it with the caller. */
    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (!stacks.get(slot).m_41619_()) return stack;
        if (!simulate) stacks.set(slot, stack);
        return ItemStack.f_41583_;
    }

    /** Takes the whole stack out of the slot. */
    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack stack = stacks.get(slot);
        if (amount <= 0 || stack.m_41619_()) return ItemStack.f_41583_;
        if (!simulate) stacks.set(slot, ItemStack.f_41583_);
        return stack;
    }

    @Override
    public int getSlotLimit(int slot) { return 64; }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) { return true; }
}
