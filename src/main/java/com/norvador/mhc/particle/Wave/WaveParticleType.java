/*
 * Particle type that ties the string and buffer reader and the Codec of WaveParticleOptions to one
 * registered type.
 */
package com.norvador.mhc.particle.Wave;

import com.mojang.serialization.Codec;

import net.minecraft.core.particles.ParticleType;

public class WaveParticleType extends ParticleType<WaveParticleOptions> {

	public WaveParticleType() {
		super(false, WaveParticleOptions.DESERIALIZER);
	}

	@Override
	public Codec<WaveParticleOptions> m_7652_() {
		return WaveParticleOptions.CODEC;
	}
}
