/*
 * Block for the Denpa stage. Each placement gets a fresh HokaiDenpaBlockEntity from
 * ModBlockEntity.HOKAIDENPA, and when f_46443_ is false the ticker calls
 * HokaiDenpaBlockEntity.serverTick, which spreads the block and later clears it.
 */
package com.norvador.mhc.block;

import com.norvador.mhc.init.ModBlockEntity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class HokaiDenpaBlock extends BaseEntityBlock implements EntityBlock {
	public HokaiDenpaBlock() {
		// Same properties as HokaiBlock: both m_60913_ arguments are Float.POSITIVE_INFINITY, and
		// m_60953_ returns 15 for any state.
		super(BlockBehaviour.Properties.m_284310_().m_60913_(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY).m_60918_(SoundType.f_56739_).m_60953_((p_152622_) -> {
			return 15;
		}));
	}

	@Nullable
	@Override
	public BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
		// A new entity per placement starts with Size and Cnt at 0 and a null UUID.
		return ModBlockEntity.HOKAIDENPA.get().m_155264_(blockPos, blockState);
	}

	@Nullable
	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState blockState, BlockEntityType<T> p_153215_) {
		// As in HokaiBlock, the ticker is supplied only when level.f_46443_ is false, so serverTick
		// is called only where this block entity ticks on the server.
		return level.f_46443_ ? null : m_152132_(p_153215_, ModBlockEntity.HOKAIDENPA.get(), (world, pos, state, entity) -> HokaiDenpaBlockEntity.serverTick(world, pos, state, (HokaiDenpaBlockEntity)entity));
	}
}
