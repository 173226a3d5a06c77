/*
 * Links FlameCubeParticleOptions' DESERIALIZER and its record CODEC to one ParticleType so both
 * are used for this particle's options.
 */
package com.norvador.mhc.particle.Flame_Cube;

import com.mojang.serialization.Codec;

import net.minecraft.core.particles.ParticleType;

public class FlameCubeParticleType extends ParticleType<FlameCubeParticleOptions> {

    public FlameCubeParticleType() {
        super(false, FlameCubeParticleOptions.DESERIALIZER);
    }

    public Codec<FlameCubeParticleOptions> m_7652_() {
        return FlameCubeParticleOptions.CODEC;
    }
    
}
