// Stand-in for Minecraft's net.minecraft.network.protocol.game.ClientGamePacketListener (not the real interface).
package net.minecraft.network.protocol.game;

import net.minecraft.network.PacketListener;

public interface ClientGamePacketListener extends PacketListener {
    default void m_5620_(ClientboundAddEntityPacket packet) {}
    default void m_7339_(ClientboundTakeItemEntityPacket packet) {}
}
