package com.norvador.mhc.particle;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Registry-name look-up for the particle options' text form.
 */
public class RegistryHelper {
    public static ResourceLocation getRegistryName(ParticleType<?> type) {
        return ForgeRegistries.PARTICLE_TYPES.getKey(type);
    }
}
