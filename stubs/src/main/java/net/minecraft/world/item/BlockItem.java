// Stand-in for Minecraft's net.minecraft.world.item.BlockItem (not the real class).
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties p) {
        super(p);
        this.block = block;
        Block.registerItemForBlock(block, this);
    }
    public Block m_40614_() { return block; }
    public Block getBlock() { return m_40614_(); }
    @Override public String m_5524_() { return block.m_7705_(); }
}
