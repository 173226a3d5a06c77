/*
 * Ties MadParticleOptions to a particle type by giving the superclass its DESERIALIZER and
 * returning its CODEC from m_7652_.
 */
package com.norvador.mhc.particle.Mad;

import com.mojang.serialization.Codec;

import net.minecraft.core.particles.ParticleType;

public class MadParticleType extends ParticleType<MadParticleOptions>
{
	public MadParticleType()
	{
		super(false, MadParticleOptions.DESERIALIZER);
	}

	public Codec<MadParticleOptions> m_7652_()
	{
		return MadParticleOptions.CODEC;
	}
}
