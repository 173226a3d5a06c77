/*
 * Particle type that gives its base class the string and buffer reader from VoiceParticleOptions
 * and returns their Codec.
 */
package com.norvador.mhc.particle.Voice;

import com.mojang.serialization.Codec;

import net.minecraft.core.particles.ParticleType;

public class VoiceParticleType extends ParticleType<VoiceParticleOptions> {

	public VoiceParticleType() {
		super(false, VoiceParticleOptions.DESERIALIZER);
	}

	@Override
	public Codec<VoiceParticleOptions> m_7652_() {
		return VoiceParticleOptions.CODEC;
	}
}
