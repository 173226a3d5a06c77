/*
 * Holds the colour vector and size for the flame particle and moves them between a codec, command
 * text and network bytes. Both DESERIALIZER paths and CODEC rebuild instances with the (Vector3f,
 * float) constructor, the only one that sends size with 0.01 and 4.0 through Mth.m_14036_. The
 * text form and the byte form both list x, y, z and then size, and the writer in m_7711_ keeps the
 * same order.
 */
package com.norvador.mhc.particle.Flame;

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

public class FlameParticleOptions implements ParticleOptions
{
	protected ParticleType<? extends FlameParticleOptions> type;
	/**
	 * The keys "color" (encoded by ExtraCodecs.f_252432_) and "size" define the encoded shape.
	 * Decoded instances come from the two-argument constructor and keep a null type field.
	 */
	public static final Codec<FlameParticleOptions> CODEC = RecordCodecBuilder.create((instance) ->
	{
		return instance.group(
				ExtraCodecs.f_252432_.fieldOf("color").forGetter((option) -> option.color),
				Codec.FLOAT.fieldOf("size").forGetter((option) -> option.size))
				.apply(instance, FlameParticleOptions::new);
	});

	public Vector3f color;
	public float size = 0.25F;

	//默认构造构造函数
	public FlameParticleOptions(Vector3f color, float size)
	{
		this.color = color;
		this.size = Mth.m_14036_(size, 0.01f, 4.0f);
	}

	/**
	 * The text reader expects a space before each of the four floats, e.g. " 1 0.5 0 2" yields
	 * colour (1, 0.5, 0) and size 2. Malformed input throws CommandSyntaxException.
	 */
	static final Deserializer<FlameParticleOptions> DESERIALIZER = new Deserializer<FlameParticleOptions>()
	{
		public FlameParticleOptions m_5739_(ParticleType<FlameParticleOptions> particleType, StringReader reader) throws CommandSyntaxException
		{
			Vector3f color = FlameParticleOptions.readVector3f(reader);
			reader.expect(' ');
			float size = reader.readFloat();
			return new FlameParticleOptions(color, size);
		}

		public FlameParticleOptions m_6507_(ParticleType<FlameParticleOptions> particleType, FriendlyByteBuf buffer) {
			// Left-to-right argument evaluation reads the colour floats before the size, the same
			// order m_7711_ writes.
			return new FlameParticleOptions(FlameParticleOptions.readVector3f(buffer), buffer.readFloat());
		}
	};

	public static Vector3f readVector3f(StringReader reader) throws CommandSyntaxException {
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

	public FlameParticleOptions(ParticleColor color, float size) {
		this(ModParticles.FLAME.get(), new Vector3f(color.getRed(), color.getGreen(), color.getBlue()), size);
	}

	public FlameParticleOptions(ParticleType<? extends FlameParticleOptions> particleTypeData, Vector3f color)
	{
		this(particleTypeData, color, 0.25F);
	}

	public FlameParticleOptions(ParticleType<? extends FlameParticleOptions> particleTypeData, Vector3f color, float size)
	{
		this.type = particleTypeData;
		this.color = color;
		this.size = size;
	}

	/**
	 * Always yields ModParticles.FLAME regardless of the type field, which stays null for decoded
	 * instances.
	 */
	public ParticleType<? extends FlameParticleOptions> m_6012_()
	{
		return ModParticles.FLAME.get();
	}

	@Override
	public void m_7711_(FriendlyByteBuf buffer)
	{
		buffer.writeFloat(this.color.x());
		buffer.writeFloat(this.color.y());
		buffer.writeFloat(this.color.z());
		buffer.writeFloat(this.size);
	}

	@Override
	public String m_5942_()
	{
		// Uses m_6012_, not the stored type field; size follows the colour.
		return RegistryHelper.getRegistryName(this.m_6012_()).toString() + " " + this.color.x() + " " + this.color.y() + " " + this.color.z() + " " + this.size;
	}
}
