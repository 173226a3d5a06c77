/*
 * Carries a laser particle's RGB vector and size and turns them into and out of a codec with
 * "color" and "size" fields, a network buffer, and a command string. Every decoding path goes
 * through the (Vector3f, float) constructor and its Mth.m_14036_ step on size with 0.01F and 4.0F.
 * The ParticleType constructors store size as given. Writer and buffer reader share one order:
 * three color floats, then size.
 */
package com.norvador.mhc.particle.Light;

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

public class LaserParticleOptions implements ParticleOptions {
    protected ParticleType<? extends LaserParticleOptions> type;
    public static final Codec<LaserParticleOptions> CODEC = RecordCodecBuilder.create((builder) -> {
        // The codec builds through the two-argument constructor, so decoded sizes go through the
        // same Mth.m_14036_ call as other input.
        return builder.group(ExtraCodecs.f_252432_.fieldOf("color").forGetter((options) -> options.color), Codec.FLOAT.fieldOf("size").forGetter((options) -> options.size)).apply(builder, LaserParticleOptions::new);
    });

    public Vector3f color;

    public float size = 0.25f;

    public LaserParticleOptions(Vector3f color, float size) {
        this.color = color;
        this.size = Mth.m_14036_(size, 0.01F, 4.0F);
    }

    /**
     * The text reader wants " r g b s" after the particle name, e.g. " 0.2 0.8 1.0 1.5" for color
     * (0.2, 0.8, 1.0) and size 1.5; bad input throws CommandSyntaxException.
     */
    static final Deserializer<LaserParticleOptions> DESERIALIZER = new Deserializer<>() {
        public LaserParticleOptions m_5739_(ParticleType<LaserParticleOptions> particleTypeIn, StringReader reader) throws CommandSyntaxException {
            Vector3f vector3f = readVector3f(reader);
            reader.expect(' ');
            float s = reader.readFloat();
            return new LaserParticleOptions(vector3f, s);
        }

        public LaserParticleOptions m_6507_(ParticleType<LaserParticleOptions> particleTypeIn, FriendlyByteBuf buffer) {
            // Arguments are evaluated left to right, so color is read before size, the same order
            // m_7711_ writes.
            return new LaserParticleOptions(readVector3f(buffer), buffer.readFloat());
        }
    };

    /**
     * Each float expects a space before it, so parsing starts at the separator after the particle
     * name.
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

    public static Vector3f readVector3f(FriendlyByteBuf buffer) {
        return new Vector3f(buffer.readFloat(), buffer.readFloat(), buffer.readFloat());
    }

    /**
     * Copies ParticleColor's three channels into a vector and uses the LASER type; size skips
     * Mth.m_14036_ here.
     */
    public LaserParticleOptions(ParticleColor color, float size) {
        this(ModParticles.LASER.get(), new Vector3f(color.getRed(), color.getGreen(), color.getBlue()), size);
    }

    public LaserParticleOptions(ParticleType<? extends LaserParticleOptions> particleTypeData, Vector3f color) {
        this(particleTypeData, color, 0.25f);
    }

    public LaserParticleOptions(ParticleType<? extends LaserParticleOptions> particleTypeData, Vector3f color, float size) {
        this.type = particleTypeData;
        this.color = color;
        this.size = size;
    }

    public ParticleType<? extends LaserParticleOptions> m_6012_() {
        return ModParticles.LASER.get();
    }

    public void m_7711_(FriendlyByteBuf buffer) {
        buffer.writeFloat(color.x());
        buffer.writeFloat(color.y());
        buffer.writeFloat(color.z());
        buffer.writeFloat(size);
    }

    public String m_5942_() {
        // The text form is the registry name of the particle type followed by the three color components and the size.
        return RegistryHelper.getRegistryName(m_6012_()).toString()+" "+color.x()+" "+color.y()+" "+color.z()+" "+size;
    }

}
