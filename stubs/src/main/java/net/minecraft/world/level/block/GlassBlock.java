// Stand-in for Minecraft's net.minecraft.world.level.block.GlassBlock (not the real class).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class GlassBlock extends AbstractGlassBlock {
    public GlassBlock(BlockBehaviour.Properties p) { super(p); }
}
