/*
 * Gives every living entity a JJKCap under the id mhc:entity_data, wrapped in a Provider that
 * serves it to capability look-ups and saves and loads it with the entity. Non-living entities get
 * nothing.
 */
package com.norvador.mhc.variable;

import com.norvador.mhc.variable.entity.IEntityData;
import com.norvador.mhc.variable.entity.JJKCap;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

/**
 * Attaches a JJKCap (the quirk, level and skill state) to a living entity; it is saved with the
 * entity through serializeNBT.
 */
public class JJKCapAttacher {
    public static final ResourceLocation IDENTIFIER = new ResourceLocation("mhc", "entity_data");

    /** Serves one capability's data and saves it with the entity; PlayerCapAttacher uses it too. */
    static class Provider<C extends INBTSerializable<CompoundTag>> implements ICapabilitySerializable<CompoundTag> {
        private final Capability<C> capability;
        private final C backend;
        private final LazyOptional<C> optional;

        Provider(Capability<C> capability, C backend) {
            this.capability = capability;
            this.backend = backend;
            // Built once, so every look-up receives the same backend object.
            this.optional = LazyOptional.of(() -> backend);
        }

        @Override
        public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
            // Returns the stored data only when cap is this provider's capability, otherwise an
            // empty optional; side is ignored.
            return capability.orEmpty(cap, optional);
        }

        @Override
        public CompoundTag serializeNBT() {
            // Saving and loading pass straight to the backend, so the stored tag is whatever the
            // backend writes.
            return backend.serializeNBT();
        }

        @Override
        public void deserializeNBT(CompoundTag nbt) {
            backend.deserializeNBT(nbt);
        }
    }

    public static void attach(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof LivingEntity living) {
            // A new JJKCap is made for each living entity, holding that entity.
            event.addCapability(IDENTIFIER, new Provider<IEntityData>(CapabilityRegistry.MANA_CAPABILITY, new JJKCap(living)));
        }
    }
}
