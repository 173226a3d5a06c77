// Stand-in for Minecraft's net.minecraft.core.particles.ParticleOptions (not the real interface).
package net.minecraft.core.particles;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.network.FriendlyByteBuf;

public interface ParticleOptions {
    ParticleType<?> m_6012_();
    default ParticleType<?> getType() { return m_6012_(); }
    void m_7711_(FriendlyByteBuf buf);
    default void writeToNetwork(FriendlyByteBuf buf) { m_7711_(buf); }
    String m_5942_();
    default String writeToString() { return m_5942_(); }

    interface Deserializer<T extends ParticleOptions> {
        T m_5739_(ParticleType<T> type, StringReader reader) throws CommandSyntaxException;
        T m_6507_(ParticleType<T> type, FriendlyByteBuf buf);
    }
}
