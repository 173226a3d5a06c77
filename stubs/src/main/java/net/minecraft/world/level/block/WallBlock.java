// Stand-in for Minecraft's net.minecraft.world.level.block.WallBlock (not the real class).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class WallBlock extends Block {
    public WallBlock(BlockBehaviour.Properties p) { super(p); }
}
