/*
 * Defines a block backed by a block entity. The constructor fixes its properties through one
 * chained BlockBehaviour.Properties call, and m_142194_ hands each position to the registered
 * ModBlockEntity.BARRIER type, so the block and its entity type come from one registry entry.
 */
package com.norvador.mhc.block;

import com.norvador.mhc.init.ModBlockEntity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class BarrierBlock extends BaseEntityBlock implements EntityBlock {

    public BarrierBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60913_(10.0f, 10.0f)
                .m_60918_(SoundType.f_56744_)
                .m_60955_());
    }

    @Nullable
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return ModBlockEntity.BARRIER.get().m_155264_(pos, state);
    }

    @Override
    public boolean m_6104_(BlockState p_152486_, BlockState p_152487_, Direction p_152488_) {
        // Two adjacent instances of this block always yield true; any other neighbour state falls
        // through to the base rule.
        return (p_152487_.m_60713_(this)) ? true : super.m_6104_(p_152486_, p_152487_, p_152488_);
    }
}
