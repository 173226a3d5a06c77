// Stand-in for Minecraft's net.minecraft.world.item.CreativeModeTab (not the real class): a title, an icon and the
// items its displayItems generator lists (collected by buildContents).
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Component displayName;
    private final Supplier<ItemStack> iconGenerator;
    private final DisplayItemsGenerator displayItemsGenerator;
    private final List<ItemStack> displayItems = new ArrayList<>();
    private ItemStack iconItemStack;

    CreativeModeTab(Component displayName, Supplier<ItemStack> icon, DisplayItemsGenerator generator) {
        this.displayName = displayName; this.iconGenerator = icon; this.displayItemsGenerator = generator;
    }

    public static Builder builder() { return new Builder(); }
    /**
     * Row and column are dropped here; the game's builder records them as the tab's position.
     */
    public static Builder m_257815_(Row row, int column) { return new Builder(); }

    public Component m_40786_() { return displayName; }
    public Component getDisplayName() { return m_40786_(); }
    public ItemStack m_40787_() {
        if (iconItemStack == null) iconItemStack = iconGenerator.get();
        return iconItemStack;
    }
    public ItemStack getIconItem() { return m_40787_(); }
    /** Runs the tab's displayItems generator and keeps what it lists; a stack listed twice is an error. */
    public void m_269498_(ItemDisplayParameters params) {
        displayItems.clear();
        LinkedHashSet<Item> seen = new LinkedHashSet<>();
        displayItemsGenerator.m_257865_(params, new Output() {
            @Override public void m_246267_(ItemStack stack, TabVisibility visibility) {
                if (stack.m_41613_() != 1) throw new IllegalArgumentException("Stack size must be exactly 1");
                // Repeats are caught by item alone here, so two stacks of one item with different
                // tags are refused; the game compares item and tag.
                if (!seen.add(stack.m_41720_())) throw new IllegalStateException("Accidentally adding the same item stack twice " + stack + " to a Creative Mode Tab: " + displayName.getString());
                // Every stack is kept whatever its visibility and feature flags; the game leaves
                // out items the given flags do not enable and sorts the rest into the tab or
                // search list by visibility.
                displayItems.add(stack);
            }
        });
    }
    public void buildContents(ItemDisplayParameters params) { m_269498_(params); }
    public Collection<ItemStack> m_260957_() { return displayItems; }
    public Collection<ItemStack> getDisplayItems() { return m_260957_(); }
    public boolean m_257962_() { return true; }

    public record ItemDisplayParameters(FeatureFlagSet f_268709_, boolean f_268429_, net.minecraft.core.HolderLookup.Provider f_268485_) {
        public ItemDisplayParameters(FeatureFlagSet flags, boolean hasPermissions) { this(flags, hasPermissions, net.minecraft.core.RegistryAccess.BUILTIN); }
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void m_257865_(ItemDisplayParameters params, Output output);
    }

    public interface Output {
        void m_246267_(ItemStack stack, TabVisibility visibility);
        default void m_246326_(ItemLike item) { m_246342_(new ItemStack(item)); }
        default void accept(ItemLike item) { m_246326_(item); }
        default void m_246342_(ItemStack stack) { m_246267_(stack, TabVisibility.PARENT_AND_SEARCH_TABS); }
        default void accept(ItemStack stack) { m_246342_(stack); }
        default void m_245269_(ItemLike item, TabVisibility v) { m_246267_(new ItemStack(item), v); }
        default void m_246601_(Collection<ItemStack> stacks) { stacks.forEach(this::m_246342_); }
    }

    public enum TabVisibility { PARENT_AND_SEARCH_TABS, PARENT_TAB_ONLY, SEARCH_TAB_ONLY }
    public enum Row { TOP, BOTTOM }

    public static class Builder {
        private Component displayName = Component.m_237119_();
        private Supplier<ItemStack> iconGenerator = () -> ItemStack.f_41583_;
        private DisplayItemsGenerator displayItemsGenerator = (p, o) -> {};

        public Builder m_257941_(Component c) { this.displayName = c; return this; }
        public Builder title(Component c) { return m_257941_(c); }
        public Builder m_257737_(Supplier<ItemStack> icon) { this.iconGenerator = icon; return this; }
        public Builder icon(Supplier<ItemStack> icon) { return m_257737_(icon); }
        public Builder m_257501_(DisplayItemsGenerator g) { this.displayItemsGenerator = g; return this; }
        public Builder displayItems(DisplayItemsGenerator g) { return m_257501_(g); }
        /**
         * These setters ignore their input here and leave the built tab unchanged.
         */
        public Builder m_257623_() { return this; }
        public Builder m_257794_() { return this; }
        public Builder m_257609_(String bg) { return this; }
        public Builder withTabsBefore(net.minecraft.resources.ResourceLocation... ids) { return this; }
        public Builder withTabsAfter(net.minecraft.resources.ResourceLocation... ids) { return this; }
        public Builder withSearchBar() { return this; }
        public CreativeModeTab m_257652_() { return new CreativeModeTab(displayName, iconGenerator, displayItemsGenerator); }
        public CreativeModeTab build() { return m_257652_(); }
    }
}
