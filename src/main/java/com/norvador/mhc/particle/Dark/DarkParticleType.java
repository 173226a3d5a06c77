/*
 * Binds the dark particle type to DarkParticleOptions: its DESERIALIZER parses text and bytes, and
 * m_7652_ hands out its CODEC.
 */
package com.norvador.mhc.particle.Dark;

import com.mojang.serialization.Codec;

import net.minecraft.core.particles.ParticleType;

public class DarkParticleType extends ParticleType<DarkParticleOptions>
{
	public DarkParticleType() {
		super(false, DarkParticleOptions.DESERIALIZER);
	}
	public Codec<DarkParticleOptions> m_7652_()
	{
		return DarkParticleOptions.CODEC;
	}
}
