/*
 * Binds the flame particle type to FlameParticleOptions: its DESERIALIZER parses text and bytes,
 * and m_7652_ hands out its CODEC.
 */
package com.norvador.mhc.particle.Flame;

import com.mojang.serialization.Codec;

import net.minecraft.core.particles.ParticleType;

public class FlameParticleType extends ParticleType<FlameParticleOptions>
{
	public FlameParticleType() {
		super(false, FlameParticleOptions.DESERIALIZER);
	}
	public Codec<FlameParticleOptions> m_7652_()
	{
		return FlameParticleOptions.CODEC;
	}
}
