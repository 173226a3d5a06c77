// Stand-in for Minecraft's net.minecraft.core.particles.SimpleParticleType (not the real class): a particle type that
// is its own options.
package net.minecraft.core.particles;

import com.mojang.brigadier.StringReader;
import com.mojang.serialization.Codec;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    private static final ParticleOptions.Deserializer<SimpleParticleType> DESERIALIZER = new ParticleOptions.Deserializer<SimpleParticleType>() {
        @Override public SimpleParticleType m_5739_(ParticleType<SimpleParticleType> type, StringReader reader) { return (SimpleParticleType) type; }
        @Override public SimpleParticleType m_6507_(ParticleType<SimpleParticleType> type, FriendlyByteBuf buf) { return (SimpleParticleType) type; }
    };
    private final Codec<SimpleParticleType> codec = new Codec.Primitive<>(SimpleParticleType.class);

    public SimpleParticleType(boolean overrideLimiter) { super(overrideLimiter, DESERIALIZER); }

    @Override public SimpleParticleType m_6012_() { return this; }
    @Override public Codec<SimpleParticleType> m_7652_() { return codec; }
    @Override public void m_7711_(FriendlyByteBuf buf) {}
    /**
     * An unregistered type gives the text "null" here, where Minecraft calls toString on the
     * missing key and throws.
     */
    @Override public String m_5942_() { return String.valueOf(BuiltInRegistries.f_257034_.m_7981_(this)); }
}
