/*
 * Holds the deferred block-entity-type register for "mhc" and the barrier's type.
 */
package com.norvador.mhc.init;

import com.norvador.mhc.block.BarrierBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlockEntity {

    public static final DeferredRegister<BlockEntityType<?>> TILES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "mhc");

    /**
     * The lambda delays ModBlock.BARRIER.get() until this type is registered, which happens after
     * blocks. It ties BarrierBlockEntity's constructor to that block and passes null to the final
     * build step.
     */
    public static final RegistryObject<BlockEntityType<BarrierBlockEntity>> BARRIER = TILES.register("barrier",() -> BlockEntityType.Builder.m_155273_(BarrierBlockEntity::new,ModBlock.BARRIER.get()).m_58966_(null));
}
