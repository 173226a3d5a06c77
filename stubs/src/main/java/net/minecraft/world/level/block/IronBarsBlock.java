// Stand-in for Minecraft's net.minecraft.world.level.block.IronBarsBlock (not the real class).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class IronBarsBlock extends CrossCollisionBlock {
    public IronBarsBlock(BlockBehaviour.Properties p) { super(p); }
}
