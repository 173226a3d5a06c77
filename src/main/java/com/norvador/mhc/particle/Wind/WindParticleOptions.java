/*
 * Carries the wind particle's single parameter, size, and converts it between three forms: a codec
 * field named "size", one float on a network buffer, and command text of a space followed by a
 * float. The one-argument constructor looks up ModParticles.WIND, while the deserializer keeps
 * whatever type it is given.
 */
package com.norvador.mhc.particle.Wind;

import com.norvador.mhc.init.ModParticles;
import com.norvador.mhc.particle.RegistryHelper;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;

import java.util.Locale;

public class WindParticleOptions implements ParticleOptions {

	protected ParticleType<? extends WindParticleOptions> type;
	/**
	 * Decoding goes through the one-float constructor, so a decoded object always carries
	 * ModParticles.WIND as its type.
	 */
	public static final Codec<WindParticleOptions> CODEC = RecordCodecBuilder.create((instance) -> {
		return instance.group(
				Codec.FLOAT.fieldOf("size").forGetter((o) -> {
					return o.size;
				}))
		.apply(instance, WindParticleOptions::new);
	});
	public float size = 0.25F;

	public WindParticleOptions(float size) {
		this((ParticleType) ModParticles.WIND.get(), size);
	}

	public WindParticleOptions(ParticleType<? extends WindParticleOptions> particleTypeData, float size) {
		this.type = particleTypeData;
		this.size = size;
	}

	@Override
	public ParticleType<? extends WindParticleOptions> m_6012_() {
		return this.type;
	}


	@Override
	public void m_7711_(FriendlyByteBuf buffer) {
		// Writes only the size; m_6507_ below reads exactly one float back, so the two must stay
		// in step.
		buffer.writeFloat(this.size);
	}

	@Override
	public String m_5942_() {
		// Uses Locale.ROOT, so the decimal separator is always a dot. Two decimals round the
		// value, so 0.125 is printed as 0.13.
		return String.format(Locale.ROOT, "%s %.2f", RegistryHelper.getRegistryName(this.type), this.size);
	}

	static final Deserializer<WindParticleOptions> DESERIALIZER = new Deserializer<WindParticleOptions>() {
		@Override
		public WindParticleOptions m_5739_(ParticleType<WindParticleOptions> particleType, StringReader reader) throws CommandSyntaxException {
			// Needs exactly one space and then a float; anything else throws
			// CommandSyntaxException.
			reader.expect(' ');
			float size = reader.readFloat();
			return new WindParticleOptions(particleType, size);
		}

		@Override
		public WindParticleOptions m_6507_(ParticleType<WindParticleOptions> particleType, FriendlyByteBuf buffer) {
			float size = buffer.readFloat();
			return new WindParticleOptions(particleType, size);
		}
	};

}
