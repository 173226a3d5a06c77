/*
 * Registers laser options with the engine by giving it LaserParticleOptions' DESERIALIZER and
 * returning its CODEC.
 */
package com.norvador.mhc.particle.Light;

import com.mojang.serialization.Codec;

import net.minecraft.core.particles.ParticleType;

public class LaserParticleType extends ParticleType<LaserParticleOptions> {
    public LaserParticleType() {
        super(false, LaserParticleOptions.DESERIALIZER);
    }

    public Codec<LaserParticleOptions> m_7652_() {
        return LaserParticleOptions.CODEC;
    }
}
