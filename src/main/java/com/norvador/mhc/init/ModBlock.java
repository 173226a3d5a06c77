/*
 * Holds the deferred block register for namespace "mhc" and its one block.
 */
package com.norvador.mhc.init;

import com.norvador.mhc.block.BarrierBlock;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlock {

    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "mhc");

    /**
     * BarrierBlock::new is a supplier, so the block is built only when blocks are registered;
     * BARRIER.get() works only after that.
     */
    public static final RegistryObject<BarrierBlock> BARRIER =  BLOCKS.register("barrier", BarrierBlock::new);
}
