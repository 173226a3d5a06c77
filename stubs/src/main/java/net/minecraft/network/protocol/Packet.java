// Stand-in for Minecraft's net.minecraft.network.protocol.Packet (not the real interface).
package net.minecraft.network.protocol;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.PacketListener;

public interface Packet<T extends PacketListener> {
    void m_5779_(FriendlyByteBuf buf);
    default void write(FriendlyByteBuf buf) { m_5779_(buf); }
    void m_5797_(T listener);
    default void handle(T listener) { m_5797_(listener); }
}
