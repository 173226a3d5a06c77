// Stand-in for Minecraft's net.minecraft.world.level.block.CrossCollisionBlock (not the real class).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public abstract class CrossCollisionBlock extends Block {
    public CrossCollisionBlock(BlockBehaviour.Properties p) { super(p); }
}
