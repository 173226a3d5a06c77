/*
 * Ties the lightning options to a particle type by passing the DESERIALIZER to the superclass and
 * returning the shared CODEC from m_7652_.
 */
package com.norvador.mhc.particle.Lightning;

import com.mojang.serialization.Codec;

import net.minecraft.core.particles.ParticleType;

public class LightningParticleType extends ParticleType<LightningParticleOptions>
{
	public LightningParticleType()
	{
		super(false, LightningParticleOptions.DESERIALIZER);
	}

	public Codec<LightningParticleOptions> m_7652_()
	{
		return LightningParticleOptions.CODEC;
	}
}
