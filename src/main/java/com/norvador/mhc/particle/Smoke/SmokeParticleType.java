/*
 * Binds smoke particles to SmokeParticleOptions.DESERIALIZER for text and network input and to
 * SmokeParticleOptions.CODEC for codec encoding.
 */
package com.norvador.mhc.particle.Smoke;

import com.mojang.serialization.Codec;

import net.minecraft.core.particles.ParticleType;

public class SmokeParticleType extends ParticleType<SmokeParticleOptions> {

    public SmokeParticleType() {
        super(false, SmokeParticleOptions.DESERIALIZER);
    }

    public Codec<SmokeParticleOptions> m_7652_() {
        return SmokeParticleOptions.CODEC;
    }
}
