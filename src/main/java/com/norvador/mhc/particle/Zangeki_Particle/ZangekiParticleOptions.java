/*
 * Holds the slash particle's parameters (an RGB colour vector, yrot, xrot, size and a right flag)
 * and converts them between codec fields, a network buffer and command text. Every form uses the
 * same order: colour, yrot, xrot, size, right. Two convenience constructors look up
 * ModParticles.ZANGEKI, and one of them defaults the colour to white. m_6012_ returns that lookup
 * on each call, while m_5942_ prints the name of the stored type field.
 */
package com.norvador.mhc.particle.Zangeki_Particle;

import com.norvador.mhc.init.ModParticles;
import com.norvador.mhc.particle.RegistryHelper;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.util.ExtraCodecs;

import org.joml.Vector3f;

public class ZangekiParticleOptions implements ParticleOptions {

	protected ParticleType<? extends ZangekiParticleOptions> type;
	/**
	 * Decoding goes through the five-argument constructor, so the type always comes from
	 * ModParticles.ZANGEKI.
	 */
	public static final Codec<ZangekiParticleOptions> CODEC = RecordCodecBuilder.create((instance) -> {
		return instance.group(
				ExtraCodecs.f_252432_.fieldOf("color").forGetter((o) -> {
					return o.color;
				}),
				Codec.FLOAT.fieldOf("yrot").forGetter((o) -> {
					return o.yrot;
				}),
				Codec.FLOAT.fieldOf("xrot").forGetter((o) -> {
					return o.xrot;
				}),
		        Codec.FLOAT.fieldOf("size").forGetter((o) -> {
					return o.size;
				}),
		        Codec.BOOL.fieldOf("right").forGetter((o) -> {
					return o.right;
				}))
		.apply(instance, ZangekiParticleOptions::new);
	});
	public float yrot;
	public float xrot;
	public float size = 0.25F;
	public boolean right = true;
	public Vector3f color;
	
	/**
	 * Reads x, y, z in the order m_7711_ writes them.
	 */
	public static Vector3f readVector3f(FriendlyByteBuf buffer) {
		return new Vector3f(buffer.readFloat(), buffer.readFloat(), buffer.readFloat());
	}

	/**
	 * Each component must come after exactly one space, so the text starts " r g b". A missing
	 * space or a non-number throws CommandSyntaxException.
	 */
	public static Vector3f readVector3f(StringReader reader) throws CommandSyntaxException {
		reader.expect(' ');
		float f = reader.readFloat();
		reader.expect(' ');
		float f1 = reader.readFloat();
		reader.expect(' ');
		float f2 = reader.readFloat();
		return new Vector3f(f, f1, f2);
	}
	
	public ZangekiParticleOptions(float yrot, float xrot, float size, boolean right) {
		// The colour (1, 1, 1) is passed as the default.
		this((ParticleType) ModParticles.ZANGEKI.get(), new Vector3f(1.0F,1.0F,1.0F), yrot, xrot, size, right);
	}
	
	public ZangekiParticleOptions(Vector3f color,float yrot, float xrot, float size, boolean right) {
		this((ParticleType) ModParticles.ZANGEKI.get(), color, yrot, xrot, size, right);
	}

	public ZangekiParticleOptions(ParticleType<? extends ZangekiParticleOptions> particleTypeData, Vector3f color, float yrot, float xrot, float size, boolean right) {
		this.color = color;
		this.type = particleTypeData;
		this.size = size;
		this.xrot = xrot;
		this.yrot = yrot;
		this.right = right;
	}

	@Override
	public ParticleType<? extends ZangekiParticleOptions> m_6012_() {
		// Returns the registry entry each time, whatever the type field holds.
		return (ParticleType) ModParticles.ZANGEKI.get();
	}


	@Override
	public void m_7711_(FriendlyByteBuf buffer) {
		  // The write order is colour x, y, z, then yrot, xrot, size, right. m_6507_ and
		  // readVector3f must read in exactly this sequence.
		  buffer.writeFloat(this.color.x());
		  buffer.writeFloat(this.color.y());
		  buffer.writeFloat(this.color.z());
		buffer.writeFloat(this.yrot);
		buffer.writeFloat(this.xrot);
		buffer.writeFloat(this.size);
		buffer.writeBoolean(this.right);
	}

	@Override
	public String m_5942_() {
		// Values are joined with single spaces using Java's default float and boolean text. For
		// example, white, yrot 45, xrot 0, size 0.25 and right true give the name followed by "1.0
		// 1.0 1.0 45.0 0.0 0.25 true".
		return RegistryHelper.getRegistryName(this.type).toString() + " " + this.color.x() + " " + this.color.y() + " " + this.color.z()
				+ " " + this.yrot + " " + this.xrot + " " + this.size + " " + this.right;
	}

	static final Deserializer<ZangekiParticleOptions> DESERIALIZER = new Deserializer<ZangekiParticleOptions>() {
		@Override
		public ZangekiParticleOptions m_5739_(ParticleType<ZangekiParticleOptions> particleType, StringReader reader) throws CommandSyntaxException {
			// Expected command input: the three color floats, yrot, xrot, size and right, each
			// after one space.
			Vector3f color = ZangekiParticleOptions.readVector3f(reader);
			reader.expect(' ');
			float yrot = reader.readFloat();
			reader.expect(' ');
			float xrot = reader.readFloat();
			reader.expect(' ');
			float size = reader.readFloat();
			reader.expect(' ');
			// readBoolean must find true or false here, or it throws.
			boolean right = reader.readBoolean();
			return new ZangekiParticleOptions(particleType, color, yrot, xrot, size, right);
		}

		@Override
		public ZangekiParticleOptions m_6507_(ParticleType<ZangekiParticleOptions> particleType, FriendlyByteBuf buffer) {
			// Java evaluates arguments left to right, so the reads happen in the order m_7711_
			// writes: colour, yrot, xrot, size, right.
			return new ZangekiParticleOptions(particleType, ZangekiParticleOptions.readVector3f(buffer), buffer.readFloat(), buffer.readFloat(), buffer.readFloat(), buffer.readBoolean());
		}
	};

}
