/*
 * Ties the wind options to a particle type, passing the options' deserializer to the constructor
 * and returning the options' codec from m_7652_.
 */
package com.norvador.mhc.particle.Wind;

import com.mojang.serialization.Codec;

import net.minecraft.core.particles.ParticleType;

public class WindParticleType extends ParticleType<WindParticleOptions>{
	public WindParticleType() {
		super(false, WindParticleOptions.DESERIALIZER);
	}
	
	@Override
	public Codec<WindParticleOptions> m_7652_() {
		return WindParticleOptions.CODEC;
	}
}
