// Stand-in for Minecraft's net.minecraft.world.level.block.StainedGlassBlock (not the real class).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class StainedGlassBlock extends AbstractGlassBlock {
    public StainedGlassBlock(BlockBehaviour.Properties p) { super(p); }
}
