/*
 * Carries a particle's color vector, alpha and size, and converts them to and from CODEC data,
 * command text and a fixed float layout on a network buffer. m_7711_ writes color x, y, z, then
 * alpha, then size, and the DESERIALIZER's buffer method reads them in that order. m_5942_ prints
 * the registry name and the same five numbers the text reader expects after the id. CODEC and both
 * DESERIALIZER paths use the three-argument constructor, whose parameter order is color, alpha,
 * size.
 */
package com.norvador.mhc.particle.Mad;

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

public class MadParticleOptions implements ParticleOptions
{
	protected ParticleType<? extends MadParticleOptions> type;
	/**
	 * Fields are grouped as color, alpha, size because apply hands them positionally to the
	 * (Vector3f, float, float) constructor; swapping two groups would silently put alpha into
	 * size.
	 */
	public static final Codec<MadParticleOptions> CODEC = RecordCodecBuilder.create(instance -> instance.group(ExtraCodecs.f_252432_.fieldOf("color").forGetter((options) ->
	{
		return options.color;
	}),
	Codec.FLOAT.fieldOf("alpha").forGetter((options) ->
	{
		return options.alpha;
	}),Codec.FLOAT.fieldOf("size").forGetter((options) ->
	{
		return options.size;
	})).apply(instance, MadParticleOptions::new));

	public Vector3f color;
	public float size = 0.25F;
	public float alpha = 1.0F;
	public MadParticleOptions(Vector3f color, float alpha, float size)
	{
		this.color = color;
		// Only size goes through Mth.m_14036_ with 0.01F and 4.0F; alpha is stored as given.
		this.size = Mth.m_14036_(size, 0.01F, 4.0F);
		this.alpha = alpha;
	}

	static final ParticleOptions.Deserializer<MadParticleOptions> DESERIALIZER = new ParticleOptions.Deserializer<MadParticleOptions>()
	{
		public MadParticleOptions m_5739_(ParticleType<MadParticleOptions> particleType, StringReader reader) throws CommandSyntaxException
		{
			// Text after the id must be five floats, each led by one space. For example, " 0.4 0.1
			// 0.6 0.8 1.5" gives color (0.4, 0.1, 0.6), alpha 0.8 and size 1.5.
			Vector3f color = MadParticleOptions.readVector3f(reader);
			reader.expect(' ');
			float alpha = reader.readFloat();
			reader.expect(' ');
			float size = reader.readFloat();
			return new MadParticleOptions(color, alpha,size);
		}

		public MadParticleOptions m_6507_(ParticleType<MadParticleOptions> particleType, FriendlyByteBuf buffer)
		{
			// Arguments are read left to right: three color floats, then alpha, then size,
			// mirroring m_7711_.
			return new MadParticleOptions(MadParticleOptions.readVector3f(buffer), buffer.readFloat(),buffer.readFloat());
		}
	};

	public static Vector3f readVector3f(StringReader reader) throws CommandSyntaxException
	{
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

	public MadParticleOptions(ParticleColor c, float size)
	{
		// Fixes alpha at 1.0f and goes through the four-argument constructor, so size is kept
		// without the Mth.m_14036_ call.
		this(ModParticles.MAD.get(), new Vector3f(c.getRed(), c.getGreen(), c.getBlue()), 1.0f, size);
	}


	public MadParticleOptions(ParticleType<? extends MadParticleOptions> particleTypeData, Vector3f color, float alpha, float size)
	{
		this.type = particleTypeData;
		this.color = color;
		this.size = size;
		this.alpha = alpha;
	}

	public ParticleType<? extends MadParticleOptions> m_6012_()
	{
		return ModParticles.MAD.get();
	}

	public void m_7711_(FriendlyByteBuf buffer)
	{
		buffer.writeFloat(this.color.x());
		buffer.writeFloat(this.color.y());
		buffer.writeFloat(this.color.z());
		// Alpha is written between color and size; the buffer reader depends on exactly this
		// position.
		buffer.writeFloat(this.alpha);
		buffer.writeFloat(this.size);
	}

	public String m_5942_()
	{
		// The output, the id followed by " x y z alpha size", matches what the text reader parses.
		return RegistryHelper.getRegistryName(this.m_6012_()).toString() + " " + this.color.x() + " " + this.color.y() + " " + this.color.z() + " " + this.alpha + " " + this.size;
	}
}
