// Stand-in for Minecraft's net.minecraft.world.level.BlockGetter (not the real interface).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public interface BlockGetter {
    BlockEntity m_7702_(BlockPos pos);
    default BlockEntity getBlockEntity(BlockPos pos) { return m_7702_(pos); }
    BlockState m_8055_(BlockPos pos);
    default BlockState getBlockState(BlockPos pos) { return m_8055_(pos); }
    default FluidState m_6425_(BlockPos pos) { return m_8055_(pos).m_60819_(); }
    default FluidState getFluidState(BlockPos pos) { return m_6425_(pos); }
    /**
     * Fixed at -64 and 320 for any level here; Minecraft reads both from the dimension type.
     */
    default int m_141937_() { return -64; }
    default int getMinBuildHeight() { return m_141937_(); }
    default int m_151558_() { return 320; }
    default int getMaxBuildHeight() { return m_151558_(); }
    default int m_141928_() { return m_151558_() - m_141937_(); }
}
