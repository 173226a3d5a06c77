/*
 * Carries the color and size of the flame cube particle and converts them in several forms. CODEC
 * maps the r, g, b and size fields, DESERIALIZER reads either a command string or a network
 * buffer, and m_7711_ and m_5942_ write the network and string forms. Every constructor funnels
 * into the three-argument one, and the convenience constructors take ModParticles.FLAME_CUBE as
 * the type.
 */
package com.norvador.mhc.particle.Flame_Cube;

import com.norvador.mhc.init.ModParticles;
import com.norvador.mhc.particle.ParticleColor;
import com.norvador.mhc.particle.ParticleColorRegistry;
import com.norvador.mhc.particle.RegistryHelper;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;

public class FlameCubeParticleOptions implements ParticleOptions {
    protected ParticleType<? extends FlameCubeParticleOptions> type;
    /**
     * Decoding goes through the four-float constructor, so a decoded instance always has
     * ModParticles.FLAME_CUBE as its type. Encoding reads the channels back out of color.
     */
    public static final Codec<FlameCubeParticleOptions> CODEC = RecordCodecBuilder.create((instance) ->
            instance.group(
                Codec.FLOAT.fieldOf("r").forGetter((d) -> d.color.getRed()),
                Codec.FLOAT.fieldOf("g").forGetter((d) -> d.color.getGreen()),
                Codec.FLOAT.fieldOf("b").forGetter((d) -> d.color.getBlue()),
                Codec.FLOAT.fieldOf("size").forGetter((d) -> d.size)
            ).apply(instance, (r, g, b, size) -> new FlameCubeParticleOptions(r, g, b, size)));
    public ParticleColor color;
    public float size = 0.25f;

    @SuppressWarnings("deprecation")
    static final ParticleOptions.Deserializer<FlameCubeParticleOptions> DESERIALIZER = new ParticleOptions.Deserializer<FlameCubeParticleOptions>() {
        public FlameCubeParticleOptions m_5739_(ParticleType<FlameCubeParticleOptions> type, StringReader reader) throws CommandSyntaxException {
            // The command form is one space followed by a color string, which matches the text
            // after the type name in the output of m_5942_.
            reader.expect(' ');
            return new FlameCubeParticleOptions(type, ParticleColor.fromString(reader.readString()));
        }

        public FlameCubeParticleOptions m_6507_(ParticleType<FlameCubeParticleOptions> type, FriendlyByteBuf buffer) {
            // Reads the color string first and the size float second, the order in which m_7711_
            // writes them. Unlike the command path, it resolves the color through
            // ParticleColorRegistry.from.
            ParticleColor color = ParticleColorRegistry.from(buffer.m_130260_());
            return new FlameCubeParticleOptions(type, color, buffer.readFloat());
        }
    };

    public FlameCubeParticleOptions(float r, float g, float b, float size) {
        this(ModParticles.FLAME_CUBE.get(), new ParticleColor(r, g, b), size);
    }

    /**
     * Takes channels from 0 to 255 and divides each by 255, so (255, 128, 0) becomes (1.0, about
     * 0.502, 0.0).
     */
    public FlameCubeParticleOptions(int r, int g, int b, float size) {
        this(ModParticles.FLAME_CUBE.get(), new ParticleColor(r / 255.0f, g / 255.0f, b / 255.0f), size);
    }

    public FlameCubeParticleOptions(ParticleColor color, float size) {
        this(ModParticles.FLAME_CUBE.get(), color, size);
    }

    public FlameCubeParticleOptions(ParticleType<? extends FlameCubeParticleOptions> particleTypeData,
                                      ParticleColor color) {
        // Size falls back to 0.25f, the field's initial value; the command DESERIALIZER path builds
        // through here and so never sets size.
        this(particleTypeData, color, 0.25f);
    }

    public FlameCubeParticleOptions(ParticleType<? extends FlameCubeParticleOptions> particleTypeData,
                                      ParticleColor color,
                                      float size) {
        this.type = particleTypeData;
        this.color = color;
        this.size = size;
    }

    public ParticleType<? extends FlameCubeParticleOptions> m_6012_() {
        return this.type;
    }

    /**
     * Writes the color string followed by the size, which m_6507_ reads back in that order.
     */
    public void m_7711_(FriendlyByteBuf packetBuffer) {
        packetBuffer.m_130079_(this.color.serialize());
        packetBuffer.writeFloat(this.size);
    }

    public String m_5942_() {
        // The output is the registry name of type, one space and the serialized color; size is not
        // written.
        return RegistryHelper.getRegistryName(this.type).toString() + " " + this.color.serialize();
    }

}
