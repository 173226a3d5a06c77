// Stand-in for Minecraft's net.minecraft.network.protocol.game.ClientboundTakeItemEntityPacket (not the real class).
package net.minecraft.network.protocol.game;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;

public class ClientboundTakeItemEntityPacket implements Packet<ClientGamePacketListener> {
    private final int itemId;
    private final int playerId;
    private final int amount;

    public ClientboundTakeItemEntityPacket(int itemId, int playerId, int amount) { this.itemId = itemId; this.playerId = playerId; this.amount = amount; }
    @Override public void m_5779_(FriendlyByteBuf buf) { buf.m_130130_(itemId); buf.m_130130_(playerId); buf.m_130130_(amount); }
    @Override public void m_5797_(ClientGamePacketListener l) { l.m_7339_(this); }
    public int m_133196_() { return itemId; }
    public int m_133197_() { return playerId; }
    public int m_133198_() { return amount; }
}
