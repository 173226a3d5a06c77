package com.norvador.mhc.variable;

import com.norvador.mhc.variable.entity.IPlayerData;
import com.norvador.mhc.variable.entity.PlayerCap;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

/**
 * Attaches a PlayerCap (cool-downs, scrolls, chart) to a player.
 */
public class PlayerCapAttacher {
    public static final ResourceLocation IDENTIFIER = new ResourceLocation("mhc", "player_data");

    private static class Provider implements ICapabilitySerializable<CompoundTag> {
        private final IPlayerData backend;
        private final LazyOptional<IPlayerData> optional;

        Provider(LivingEntity entity) {
            this.backend = new PlayerCap(entity);
            this.optional = LazyOptional.of(() -> backend);
        }

        @Override
        public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
            return CapabilityRegistry.PLAYER_CAPABILITY.orEmpty(cap, optional);
        }

        @Override
        public CompoundTag serializeNBT() {
            return backend.serializeNBT();
        }

        @Override
        public void deserializeNBT(CompoundTag nbt) {
            backend.deserializeNBT(nbt);
        }
    }

    public static void attach(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof LivingEntity living) {
            event.addCapability(IDENTIFIER, new Provider(living));
        }
    }
}
