// Stand-in for Minecraft's net.minecraft.world.level.block.AbstractGlassBlock (not the real class).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public abstract class AbstractGlassBlock extends HalfTransparentBlock {
    public AbstractGlassBlock(BlockBehaviour.Properties p) { super(p); }
}
