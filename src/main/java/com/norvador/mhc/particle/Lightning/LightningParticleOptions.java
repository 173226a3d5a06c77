/*
 * Carries a lightning particle's color vector and size, and converts them to and from three forms:
 * CODEC for map-style data, the DESERIALIZER's text reader for command strings, and a fixed float
 * layout on a network buffer. m_7711_ writes color x, y, z and then size, and the buffer reader
 * reads them back in that order. m_5942_ prints the registry name followed by the same four
 * numbers the text reader parses. CODEC and both DESERIALIZER paths build instances through the
 * two-argument constructor.
 */
package com.norvador.mhc.particle.Lightning;

import com.norvador.mhc.init.ModParticles;
import com.norvador.mhc.particle.ParticleColor;
import com.norvador.mhc.particle.RegistryHelper;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.util.Mth;

import org.joml.Vector3f;

public class LightningParticleOptions implements ParticleOptions
{
	protected ParticleType<? extends LightningParticleOptions> type;
	/**
	 * The field order, color then size, matches the parameter order of the two-argument
	 * constructor that apply receives, so a decoded size goes through the same Mth.m_14036_ call
	 * as parsed input.
	 */
	public static final Codec<LightningParticleOptions> CODEC = RecordCodecBuilder.create(instance -> instance.group(ExtraCodecs.f_252432_.fieldOf("color").forGetter((options) ->
	{
		return options.color;
	}),
	Codec.FLOAT.fieldOf("size").forGetter((options) ->
	{
		return options.size;
	})).apply(instance, LightningParticleOptions::new));

	public Vector3f color;
	public float size = 0.25F;
	public LightningParticleOptions(Vector3f color, float size)
	{
		this.color = color;
		// Size is passed through Mth.m_14036_ with 0.01F and 4.0F here, while the
		// ParticleType-taking constructor stores size as given; this constructor also leaves type
		// unset.
		this.size = Mth.m_14036_(size, 0.01F, 4.0F);
	}

	static final ParticleOptions.Deserializer<LightningParticleOptions> DESERIALIZER = new ParticleOptions.Deserializer<LightningParticleOptions>()
	{
		public LightningParticleOptions m_5739_(ParticleType<LightningParticleOptions> particleType, StringReader reader) throws CommandSyntaxException
		{
			// Expects the text after the particle id as four floats, each led by one space. For
			// example, " 1.0 0.8 0.2 0.5" gives color (1.0, 0.8, 0.2) and size 0.5. A missing
			// space or a non-number throws CommandSyntaxException.
			Vector3f color = LightningParticleOptions.readVector3f(reader);
			reader.expect(' ');
			float size = reader.readFloat();
			return new LightningParticleOptions(color, size);
		}

		public LightningParticleOptions m_6507_(ParticleType<LightningParticleOptions> particleType, FriendlyByteBuf buffer)
		{
			// Java evaluates arguments left to right, so the three color floats are read before
			// size, matching the order m_7711_ writes them.
			return new LightningParticleOptions(LightningParticleOptions.readVector3f(buffer), buffer.readFloat());
		}
	};

	public static Vector3f readVector3f(StringReader reader) throws CommandSyntaxException
	{
		// The reader must stand just before the space that separates the id from the first
		// component.
		reader.expect(' ');
		float x = reader.readFloat();
		reader.expect(' ');
		float y = reader.readFloat();
		reader.expect(' ');
		float z = reader.readFloat();
		return new Vector3f(x, y, z);
	}

	public static Vector3f readVector3f(FriendlyByteBuf buffer)
	{
		return new Vector3f(buffer.readFloat(), buffer.readFloat(), buffer.readFloat());
	}

	public LightningParticleOptions(ParticleColor c, float size)
	{
		// Copies the three ParticleColor channels into a new vector and sets type to the
		// registered lightning entry; size is kept without the Mth.m_14036_ call.
		this(ModParticles.LIGHTNING.get(), new Vector3f(c.getRed(), c.getGreen(), c.getBlue()), size);
	}

	public LightningParticleOptions(ParticleType<? extends LightningParticleOptions> particleTypeData, Vector3f color)
	{
		this(particleTypeData, color, 0.25F);
	}

	public LightningParticleOptions(ParticleType<? extends LightningParticleOptions> particleTypeData, Vector3f color, float size)
	{
		this.type = particleTypeData;
		this.color = color;
		this.size = size;
	}

	public ParticleType<? extends LightningParticleOptions> m_6012_()
	{
		return ModParticles.LIGHTNING.get();
	}

	public void m_7711_(FriendlyByteBuf buffer)
	{
		// These four floats form the wire layout that the DESERIALIZER's buffer method reads back,
		// so adding or reordering a field here needs the same change there.
		buffer.writeFloat(this.color.x());
		buffer.writeFloat(this.color.y());
		buffer.writeFloat(this.color.z());
		buffer.writeFloat(this.size);
	}

	public String m_5942_()
	{
		// The result, the id followed by " x y z size", has the shape the text reader parses after
		// the id.
		return RegistryHelper.getRegistryName(this.m_6012_()).toString() + " " + this.color.x() + " " + this.color.y() + " " + this.color.z() + " " + this.size;
	}
}
