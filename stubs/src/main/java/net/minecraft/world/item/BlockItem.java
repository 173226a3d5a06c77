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
    /** Places the block in the clicked block if it can be replaced, else next to the clicked face; uses up one item. */
    @Override public net.minecraft.world.InteractionResult m_6225_(net.minecraft.world.item.context.UseOnContext ctx) {
        net.minecraft.world.level.Level level = ctx.m_43725_();
        net.minecraft.core.BlockPos pos = ctx.m_8083_();
        if (!level.m_8055_(pos).m_247087_()) pos = pos.m_121945_(ctx.m_43719_());
        if (!level.m_8055_(pos).m_247087_()) return net.minecraft.world.InteractionResult.FAIL;
        level.m_7731_(pos, block.m_49966_(), 11);
        ItemStack stack = ctx.m_43722_();
        if (ctx.m_43723_() == null || !ctx.m_43723_().m_150110_().f_35937_) stack.m_41774_(1);
        return net.minecraft.world.InteractionResult.m_19078_(level.f_46443_);
    }
    public Block getBlock() { return m_40614_(); }
    @Override public String m_5524_() { return block.m_7705_(); }
}
