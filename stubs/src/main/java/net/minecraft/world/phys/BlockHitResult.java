// Stand-in for Minecraft's net.minecraft.world.phys.BlockHitResult (not the real class).
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
    private final Direction direction;
    private final BlockPos blockPos;
    private final boolean miss;
    private final boolean inside;

    public BlockHitResult(Vec3 location, Direction direction, BlockPos pos, boolean inside) { this(false, location, direction, pos, inside); }
    private BlockHitResult(boolean miss, Vec3 location, Direction direction, BlockPos pos, boolean inside) {
        super(location);
        this.miss = miss; this.direction = direction; this.blockPos = pos; this.inside = inside;
    }
    public static BlockHitResult m_82426_(Vec3 location, Direction direction, BlockPos pos) { return new BlockHitResult(true, location, direction, pos, false); }
    public static BlockHitResult miss(Vec3 location, Direction direction, BlockPos pos) { return m_82426_(location, direction, pos); }

    public BlockPos m_82425_() { return blockPos; }
    public BlockPos getBlockPos() { return blockPos; }
    public Direction m_82434_() { return direction; }
    public Direction getDirection() { return direction; }
    public boolean m_82436_() { return inside; }
    public BlockHitResult m_82430_(Direction d) { return new BlockHitResult(miss, f_82445_, d, blockPos, inside); }
    @Override public Type m_6662_() { return miss ? Type.MISS : Type.BLOCK; }
}
