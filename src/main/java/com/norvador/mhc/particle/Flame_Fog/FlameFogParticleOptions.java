/*
 * Holds a flame-fog particle's RGB vector and size and moves them through three forms: a codec
 * with "color" and "size" fields, a network buffer, and a space-separated command string. Codec,
 * text and buffer input all build through the (Vector3f, float) constructor, which passes size
 * through Mth.m_14036_ with 0.01F and 4.0F. The constructors taking a ParticleType store size
 * unchanged. m_7711_ and the buffer reader must agree on order: three color floats, then size.
 */
package com.norvador.mhc.particle.Flame_Fog;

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

public class FlameFogParticleOptions implements ParticleOptions {
    protected ParticleType<? extends FlameFogParticleOptions> type;
    /**
     * Decoding calls the two-argument constructor, so a size read from data gets the same
     * Mth.m_14036_ step as command and network input.
     */
    public static final Codec<FlameFogParticleOptions> CODEC = RecordCodecBuilder.create((builder) -> {
        return builder.group(ExtraCodecs.f_252432_.fieldOf("color").forGetter((options) -> options.color), Codec.FLOAT.fieldOf("size").forGetter((options) -> options.size)).apply(builder, FlameFogParticleOptions::new);
    });

    public Vector3f color;

    public float size = 0.25f;

    public FlameFogParticleOptions(Vector3f color, float size) {
        this.color = color;
        this.size = Mth.m_14036_(size, 0.01F, 4.0F);
    }

    /**
     * After the particle name the text reader expects " r g b s"; for example " 1.0 0.4 0.1 0.5"
     * gives color (1.0, 0.4, 0.1) and size 0.5. A missing space or a non-number makes the
     * brigadier reader throw CommandSyntaxException.
     */
    static final Deserializer<FlameFogParticleOptions> DESERIALIZER = new Deserializer<>() {
        public FlameFogParticleOptions m_5739_(ParticleType<FlameFogParticleOptions> particleTypeIn, StringReader reader) throws CommandSyntaxException {
            Vector3f vector3f = readVector3f(reader);
            reader.expect(' ');
            float s = reader.readFloat();
            return new FlameFogParticleOptions(vector3f, s);
        }

        public FlameFogParticleOptions m_6507_(ParticleType<FlameFogParticleOptions> particleTypeIn, FriendlyByteBuf buffer) {
            // Java evaluates arguments left to right, so the three color floats are read before
            // the size, matching the order m_7711_ writes them.
            return new FlameFogParticleOptions(readVector3f(buffer), buffer.readFloat());
        }
    };

    /**
     * Every component has its own leading space, so the reader must sit just before the separator
     * that follows the particle name.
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
     * Builds the vector from ParticleColor's red, green and blue getters and delegates to the
     * three-argument constructor, so size is kept as given.
     */
    public FlameFogParticleOptions(ParticleColor color, float size) {
        this(ModParticles.FLAME_FOG.get(), new Vector3f(color.getRed(), color.getGreen(), color.getBlue()), size);
    }

    public FlameFogParticleOptions(ParticleType<? extends FlameFogParticleOptions> particleTypeData, Vector3f color) {
        this(particleTypeData, color, 0.25f);
    }

    public FlameFogParticleOptions(ParticleType<? extends FlameFogParticleOptions> particleTypeData, Vector3f color, float size) {
        this.type = particleTypeData;
        this.color = color;
        this.size = size;
    }

    public ParticleType<? extends FlameFogParticleOptions> m_6012_() {
        return ModParticles.FLAME_FOG.get();
    }

    public void m_7711_(FriendlyByteBuf buffer) {
        buffer.writeFloat(color.x());
        buffer.writeFloat(color.y());
        buffer.writeFloat(color.z());
        buffer.writeFloat(size);
    }

    public String m_5942_() {
        // The text form is the registry name of the particle type followed by the three color components
        // and the size, separated by spaces.
        return RegistryHelper.getRegistryName(m_6012_()).toString()+" "+color.x()+" "+color.y()+" "+color.z()+" "+size;
    }

}
