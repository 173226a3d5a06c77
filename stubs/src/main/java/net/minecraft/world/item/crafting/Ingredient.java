// Stand-in for Minecraft's net.minecraft.world.item.crafting.Ingredient (not the real class): a set of accepted items.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.function.Predicate;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient f_43901_ = new Ingredient(new ItemStack[0]);
    public static final Ingredient EMPTY = f_43901_;
    private final ItemStack[] items;

    protected Ingredient(ItemStack[] items) { this.items = items; }

    public static Ingredient m_43929_(ItemLike... items) { return new Ingredient(Arrays.stream(items).map(ItemStack::new).toArray(ItemStack[]::new)); }
    public static Ingredient of(ItemLike... items) { return m_43929_(items); }
    /**
     * Empty stacks are kept here, unlike Minecraft's Ingredient, which filters them out when built
     * from stacks or items.
     */
    public static Ingredient m_43927_(ItemStack... stacks) { return new Ingredient(stacks); }
    public ItemStack[] m_43908_() { return items; }
    public ItemStack[] getItems() { return m_43908_(); }
    public boolean m_43947_() { return items.length == 0; }
    @Override public boolean test(ItemStack stack) {
        if (stack == null) return false;
        if (items.length == 0) return stack.m_41619_();
        for (ItemStack s : items) if (s.m_150930_(stack.m_41720_())) return true;
        return false;
    }
}
