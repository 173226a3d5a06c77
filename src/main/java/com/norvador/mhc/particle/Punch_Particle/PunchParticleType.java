/*
 * Ties punch particles to PunchParticleOptions.DESERIALIZER for text and network input and to
 * PunchParticleOptions.CODEC for codec encoding, passing false to the parent.
 */
package com.norvador.mhc.particle.Punch_Particle;

import com.mojang.serialization.Codec;

import net.minecraft.core.particles.ParticleType;

public class PunchParticleType extends ParticleType<PunchParticleOptions> {
    public PunchParticleType() {
        super(false, PunchParticleOptions.DESERIALIZER);
    }

    public Codec<PunchParticleOptions> m_7652_() {
        return PunchParticleOptions.CODEC;
    }
}
