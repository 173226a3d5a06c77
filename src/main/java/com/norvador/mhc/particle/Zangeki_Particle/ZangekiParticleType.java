/*
 * Ties the slash options to a particle type, passing the options' deserializer to the constructor
 * and returning the options' codec from m_7652_.
 */
package com.norvador.mhc.particle.Zangeki_Particle;

import com.mojang.serialization.Codec;

import net.minecraft.core.particles.ParticleType;

public class ZangekiParticleType extends ParticleType<ZangekiParticleOptions>{
	public ZangekiParticleType() {
		super(false, ZangekiParticleOptions.DESERIALIZER);
	}

	@Override
	public Codec<ZangekiParticleOptions> m_7652_() {
		return ZangekiParticleOptions.CODEC;
	}
}
