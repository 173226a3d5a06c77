// Stand-in for Minecraft's net.minecraft.world.level.block.StainedGlassPaneBlock (not the real class).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class StainedGlassPaneBlock extends IronBarsBlock {
    public StainedGlassPaneBlock(BlockBehaviour.Properties p) { super(p); }
}
