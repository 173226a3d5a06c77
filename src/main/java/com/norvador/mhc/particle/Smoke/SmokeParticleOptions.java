/*
 * Carries a smoke particle's colour vector, size and whole-number lifetime, and converts them to
 * and from the CODEC record, a space-separated command string and a network buffer. Every form
 * uses the order colour x, y, z, then size, then lifetime. The codec, text and network paths all
 * build through the three-argument constructor, which passes size through Mth.m_14036_ with 0.01
 * and 4.0; the ParticleColor and type-taking constructors skip that step. SmokeParticles' provider
 * reads the public fields to build each particle.
 */
package com.norvador.mhc.particle.Smoke;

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

public class SmokeParticleOptions implements ParticleOptions {

    protected ParticleType<? extends SmokeParticleOptions> type;
    public static final Codec<SmokeParticleOptions> CODEC = RecordCodecBuilder.create(
            (instance) -> {
                return instance.group(
                        ExtraCodecs.f_252432_.fieldOf("color").forGetter(
                                (smokeParticleOptions) ->
                                {return smokeParticleOptions.color;}), Codec.FLOAT.fieldOf("size").forGetter((d) -> d.size), Codec.INT.fieldOf("lifetime").forGetter((d) -> d.lifetime)).apply(instance,
                        (color, size, lifetime) ->
                                new SmokeParticleOptions(color, size, lifetime));
            });
    public Vector3f color;
    public float size = 0.25f;
    public int lifetime = 10;

    /**
     * Leaves type unassigned, but m_6012_ does not read that field, so the reported type is
     * unaffected.
     */
    public SmokeParticleOptions(Vector3f color, float size, int lifetime) {
        this.color = color;
        this.size = Mth.m_14036_(size, 0.01f, 4.0f);
        this.lifetime = lifetime;
    }

    /**
     * The text form after the type name is ' r g b size lifetime', with the lifetime parsed as an
     * int. For example, ' 0.2 0.2 0.2 0.5 20' yields colour (0.2, 0.2, 0.2), size 0.5 and lifetime
     * 20.
     */
    static final ParticleOptions.Deserializer<SmokeParticleOptions> DESERIALIZER = new ParticleOptions.Deserializer<>() {
        @Override
        public SmokeParticleOptions m_5739_(ParticleType<SmokeParticleOptions> particleType, StringReader reader) throws CommandSyntaxException {
            Vector3f color = SmokeParticleOptions.readVector3f(reader);
            reader.expect(' ');
            float size = reader.readFloat();
            reader.expect(' ');
            int lifetime = reader.readInt();
            return new SmokeParticleOptions(color, size, lifetime);
        }

        @Override
        public SmokeParticleOptions m_6507_(ParticleType<SmokeParticleOptions> particleType, FriendlyByteBuf buffer) {
            // Java evaluates arguments left to right, so the buffer is read as colour, then size,
            // then lifetime, matching m_7711_.
            return new SmokeParticleOptions(SmokeParticleOptions.readVector3f(buffer), buffer.readFloat(), buffer.readInt());
        }
    };

    public static Vector3f readVector3f(StringReader reader) throws CommandSyntaxException {
        reader.expect(' ');
        float x = reader.readFloat();
        reader.expect(' ');
        float y = reader.readFloat();
        reader.expect(' ');
        float z = reader.readFloat();
        return new Vector3f(x,y,z);
    }

    public static Vector3f readVector3f(FriendlyByteBuf buffer) {
        return new Vector3f(buffer.readFloat(), buffer.readFloat(), buffer.readFloat());
    }

    /**
     * Chains to the four-argument constructor, so size skips Mth.m_14036_, and lifetime is fixed
     * at 10.
     */
    public SmokeParticleOptions(ParticleColor color, float size) {
        this(ModParticles.SMOKE.get(), new Vector3f(color.getRed(), color.getGreen(), color.getBlue()), size, 10);
    }

    /**
     * Defaults to size 0.25 and lifetime 10.
     */
    public SmokeParticleOptions(ParticleType<? extends SmokeParticleOptions> particleTypeData, Vector3f color) {
        this(particleTypeData, color, 0.25f, 10);
    }

    public SmokeParticleOptions(ParticleType<? extends SmokeParticleOptions> particleTypeData, Vector3f color, float size,int lifetime) {
        this.type = particleTypeData;
        this.color = color;
        this.size = size;
        this.lifetime = lifetime;
    }

    /**
     * Ignores the type field, so every instance reports SMOKE whichever constructor built it.
     */
    public ParticleType<? extends SmokeParticleOptions> m_6012_() {
        return ModParticles.SMOKE.get();
    }

    public void m_7711_(FriendlyByteBuf buffer) {
        buffer.writeFloat(this.color.x());
        buffer.writeFloat(this.color.y());
        buffer.writeFloat(this.color.z());
        buffer.writeFloat(this.size);
        buffer.writeInt(this.lifetime);
    }

    /**
     * Uses plain concatenation, so floats print in Java's default form with no rounding. Colour
     * (1, 0.5, 0), size 0.25 and lifetime 10 give the name followed by ' 1.0 0.5 0.0 0.25 10',
     * which the text reader accepts back.
     */
    public String m_5942_() {
        return RegistryHelper.getRegistryName(this.m_6012_()).toString() + " " + this.color.x() + " " + this.color.y() + " " + this.color.z() + " " + this.size + " " + this.lifetime;
    }
}
