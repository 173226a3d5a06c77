/*
 * Holds the yaw, pitch and size for a WAVE particle. It encodes them through a named-field Codec,
 * a space-separated command string and a network buffer. Writers and readers use the same yrot,
 * xrot, size order. The particle type passes DESERIALIZER to its base class for the string and
 * buffer paths.
 */
package com.norvador.mhc.particle.Wave;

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

public class WaveParticleOptions implements ParticleOptions {

	protected ParticleType<? extends WaveParticleOptions> type;

	/**
	 * Options built by this codec always carry ModParticles.WAVE, because it calls the three-float
	 * constructor.
	 */
	public static final Codec<WaveParticleOptions> CODEC = RecordCodecBuilder.create(instance -> instance.group(
			Codec.FLOAT.fieldOf("yrot").forGetter(d -> d.yrot),
			Codec.FLOAT.fieldOf("xrot").forGetter(d -> d.xrot),
			Codec.FLOAT.fieldOf("size").forGetter(d -> d.size)
	).apply(instance, (yrotValue, xrotValue, sizeValue) -> new WaveParticleOptions(yrotValue, xrotValue, sizeValue)));

	public float size = 0.25f, yrot = 0f, xrot = 0f;

	/**
	 * The reading order, yrot then xrot then size, must match m_7711_ and m_5942_, or values land
	 * in the wrong fields.
	 */
	static final Deserializer<WaveParticleOptions> DESERIALIZER = new Deserializer<WaveParticleOptions>() {

		public WaveParticleOptions m_5739_(ParticleType<WaveParticleOptions> particleType,
				StringReader reader) throws CommandSyntaxException {
			// Expects " yrot xrot size", each float preceded by a space. Any mismatch throws
			// CommandSyntaxException.
			reader.expect(' ');
			float yrot = reader.readFloat();
			reader.expect(' ');
			float xrot = reader.readFloat();
			reader.expect(' ');
			float size = reader.readFloat();
			return new WaveParticleOptions(particleType, yrot, xrot, size);
		}

		@Override
		public WaveParticleOptions m_6507_(ParticleType<WaveParticleOptions> particleType,
				FriendlyByteBuf buffer) {
			float yrot = buffer.readFloat();
			float xrot = buffer.readFloat();
			float size = buffer.readFloat();
			return new WaveParticleOptions(particleType, yrot, xrot, size);
		}

	};

	public WaveParticleOptions(float yrot,float xrot,float size) {
		// Looks up ModParticles.WAVE on each call.
		this(ModParticles.WAVE.get(), yrot, xrot, size);
	}

	public WaveParticleOptions(ParticleType<? extends WaveParticleOptions> particleTypeData,float yrot,float xrot,float size) {
		this.type = particleTypeData;
		this.size = size;
		this.xrot = xrot;
		this.yrot = yrot;
	}

	@Override
	public ParticleType<? extends WaveParticleOptions> m_6012_() {
		return this.type;
	}


	@Override
	public void m_7711_(FriendlyByteBuf buffer) {
		buffer.writeFloat(this.yrot);
		buffer.writeFloat(this.xrot);
		buffer.writeFloat(this.size);
	}

	@Override
	public String m_5942_() {
		// Formatting with two decimals in Locale.ROOT keeps a dot separator that m_5739_ can
		// parse. A size of 0.125 prints as 0.13.
		return String.format(Locale.ROOT, "%s %.2f %.2f %.2f", RegistryHelper.getRegistryName(this.type), yrot,xrot,size);
	}
}
