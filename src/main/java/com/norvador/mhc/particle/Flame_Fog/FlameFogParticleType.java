/*
 * Registers flame-fog options with the engine by handing it FlameFogParticleOptions' text/buffer
 * DESERIALIZER and returning its CODEC.
 */
package com.norvador.mhc.particle.Flame_Fog;

import com.mojang.serialization.Codec;

import net.minecraft.core.particles.ParticleType;

public class FlameFogParticleType extends ParticleType<FlameFogParticleOptions> {
    public FlameFogParticleType() {
        super(false, FlameFogParticleOptions.DESERIALIZER);
    }

    public Codec<FlameFogParticleOptions> m_7652_() {
        return FlameFogParticleOptions.CODEC;
    }
}
