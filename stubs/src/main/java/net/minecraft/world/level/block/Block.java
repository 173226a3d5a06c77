// Stand-in for Minecraft's net.minecraft.world.level.block.Block (not the real class).
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Each block has one state here, listed when the block is built, so a state's id is its build
 * order; Minecraft makes a state for every property combination.
 */
public class Block extends BlockBehaviour implements ItemLike {
    private static final List<BlockState> BLOCK_STATE_REGISTRY = new ArrayList<>();
    private static final Map<Block, Item> BY_BLOCK_ITEM = new IdentityHashMap<>();
    private final BlockState defaultBlockState;

    public Block(Properties p) {
        super(p);
        this.defaultBlockState = new BlockState(this);
        synchronized (BLOCK_STATE_REGISTRY) { BLOCK_STATE_REGISTRY.add(defaultBlockState); }
    }

    public static int m_49956_(BlockState state) {
        if (state == null) return 0;
        int i = BLOCK_STATE_REGISTRY.indexOf(state);
        return i < 0 ? 0 : i;
    }
    public static int getId(BlockState state) { return m_49956_(state); }
    public static BlockState m_49803_(int id) {
        return id >= 0 && id < BLOCK_STATE_REGISTRY.size() ? BLOCK_STATE_REGISTRY.get(id) : Blocks.f_50016_.m_49966_();
    }
    public static BlockState stateById(int id) { return m_49803_(id); }
    public static Block m_49814_(Item item) { return item instanceof net.minecraft.world.item.BlockItem b ? b.m_40614_() : Blocks.f_50016_; }
    public static void registerItemForBlock(Block block, Item item) { BY_BLOCK_ITEM.put(block, item); }

    public final BlockState m_49966_() { return defaultBlockState; }
    public final BlockState defaultBlockState() { return m_49966_(); }
    public BlockState m_152465_(BlockState state) { return state; }
    @Override public Item m_5456_() { return BY_BLOCK_ITEM.getOrDefault(this, net.minecraft.world.item.Items.f_41852_); }
    public String m_7705_() {
        ResourceLocation k = BuiltInRegistries.f_256975_.m_7981_(this);
        return k == null ? "block.unregistered" : "block." + k.m_135827_() + "." + k.m_135815_();
    }
    public String getDescriptionId() { return m_7705_(); }
    public Component m_49954_() { return Component.m_237115_(m_7705_()); }
    public Component getName() { return m_49954_(); }
    public float m_155943_() { return this.f_60439_ == null ? 0.0F : m_7325_(); }
    /**
     * Gives the bare registry key here; Minecraft wraps it as Block{key}.
     */
    @Override public String toString() { ResourceLocation k = BuiltInRegistries.f_256975_.m_7981_(this); return k == null ? "unregistered" : k.toString(); }
}
