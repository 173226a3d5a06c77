/*
 * Carries a punch particle's colour vector, yrot, xrot and size, and converts them to and from
 * three forms. These are the CODEC record, a space-separated command string read by
 * DESERIALIZER.m_5739_ and written by m_5942_, and a network buffer read by m_6507_ and written by
 * m_7711_. Readers and writers must keep the same field order (colour x, y, z, then yrot, xrot,
 * size), or values land in the wrong fields. PunchParticle's provider reads these public fields to
 * build each particle.
 */
package com.norvador.mhc.particle.Punch_Particle;

import com.norvador.mhc.init.ModParticles;
import com.norvador.mhc.particle.RegistryHelper;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Locale;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.util.ExtraCodecs;

import org.joml.Vector3f;

public class PunchParticleOptions implements ParticleOptions {
    protected ParticleType<? extends PunchParticleOptions> type;
    /**
     * Decoding goes through the four-argument constructor, so a decoded instance gets
     * ModParticles.PUNCH.get() as its type; the type itself is not among the encoded fields.
     */
    public static final Codec<PunchParticleOptions> CODEC = RecordCodecBuilder.create(
            (instance) -> {
                return instance.group(
                        ExtraCodecs.f_252432_.fieldOf("color").forGetter(
                                (punchParticleOptions) ->
                                {return punchParticleOptions.color;})
                        , Codec.FLOAT.fieldOf("yrot").forGetter(d -> d.yrot),
                        Codec.FLOAT.fieldOf("xrot").forGetter(d -> d.xrot),
                        Codec.FLOAT.fieldOf("size").forGetter((d) -> d.size)).apply(instance,
                        (color, yrot, xrot, size) ->
                                new PunchParticleOptions(color, yrot, xrot, size));
            });
    /**
     * Every constructor ends in the five-argument one, which assigns all of these, so the initial
     * values here are replaced.
     */
    public float size = 0.25f;
    public float yrot = 0.0f;
    public float xrot = 0.0f;
    public Vector3f color;
    /**
     * The text form after the type name is a space before each colour number, then ' yrot xrot
     * size', for example ' 1 0.5 0 90 0 0.25'. A missing space or a malformed number makes the
     * reader throw CommandSyntaxException.
     */
    static final ParticleOptions.Deserializer<PunchParticleOptions> DESERIALIZER = new ParticleOptions.Deserializer<>() {
        @Override
        public PunchParticleOptions m_5739_(ParticleType<PunchParticleOptions> particleType, StringReader reader) throws CommandSyntaxException {
            Vector3f color = PunchParticleOptions.readVector3f(reader);
            reader.expect(' ');
            float yrot = reader.readFloat();
            reader.expect(' ');
            float xrot = reader.readFloat();
            reader.expect(' ');
            float size = reader.readFloat();
            return new PunchParticleOptions(particleType, color, yrot, xrot, size);
        }

        @Override
        public PunchParticleOptions m_6507_(ParticleType<PunchParticleOptions> particleType, FriendlyByteBuf buffer) {
            // Reads in the exact order m_7711_ writes: three colour floats, then yrot, xrot and
            // size.
            Vector3f color = PunchParticleOptions.readVector3f(buffer);
            float yrot = buffer.readFloat();
            float xrot = buffer.readFloat();
            float size = buffer.readFloat();
            return new PunchParticleOptions(particleType, color,yrot,xrot, size);
        }
    };

    public static Vector3f readVector3f(FriendlyByteBuf buffer) {
        return new Vector3f(buffer.readFloat(), buffer.readFloat(), buffer.readFloat());
    }

    /**
     * Expects a space before each component, so it also consumes the separator that follows the
     * type name.
     */
    public static Vector3f readVector3f(StringReader reader) throws CommandSyntaxException {
        reader.expect(' ');
        float x = reader.readFloat();
        reader.expect(' ');
        float y = reader.readFloat();
        reader.expect(' ');
        float z = reader.readFloat();
        return new Vector3f(x,y,z);
    }


    /**
     * Uses white, (1, 1, 1), and the PUNCH type.
     */
    public PunchParticleOptions(float yrot, float xrot,float size) {

        this(ModParticles.PUNCH.get(), new Vector3f(1f,1f,1f),yrot,xrot, size);
    }

    public PunchParticleOptions(Vector3f color,float yrot, float xrot,float size) {
        this(ModParticles.PUNCH.get(), color,yrot,xrot, size);
    }

    public PunchParticleOptions(ParticleType<? extends PunchParticleOptions> particleTypeData, Vector3f color,float yrot, float xrot, float size) {
        this.color = color;
        this.type = particleTypeData;
        this.size = size;
        this.xrot = xrot;
        this.yrot = yrot;
    }

    public ParticleType<? extends PunchParticleOptions> m_6012_() {
        return this.type;
    }

    public void m_7711_(FriendlyByteBuf buffer) {
        buffer.writeFloat(this.color.x());
        buffer.writeFloat(this.color.y());
        buffer.writeFloat(this.color.z());
        buffer.writeFloat(this.yrot);
        buffer.writeFloat(this.xrot);
        buffer.writeFloat(this.size);
    }

    /**
     * Writes the order the text reader expects, with each number rounded to two decimals.
     * Locale.ROOT keeps the decimal mark a dot. Colour (1, 0.5, 0), yrot 90, xrot 0 and size 0.25
     * give the registry name followed by ' 1.00 0.50 0.00 90.00 0.00 0.25'.
     */
    public String m_5942_() {
        return String.format(Locale.ROOT, "%s %.2f %.2f %.2f %.2f %.2f %.2f", RegistryHelper.getRegistryName(this.type), this.color.x(), this.color.y(), this.color.z(),this.yrot,this.xrot, this.size);
    }
}
