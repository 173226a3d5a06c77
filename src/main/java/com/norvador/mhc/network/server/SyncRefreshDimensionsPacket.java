/*
 * An empty packet from server to client: its only effect is that the client's own player
 * recomputes its size.
 */
package com.norvador.mhc.network.server;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

/**
 * Tells the client to recompute its player's size, so SizeEvent sees the current skill state.
 */
public class SyncRefreshDimensionsPacket {

    public SyncRefreshDimensionsPacket() {
    }

    public void encode(FriendlyByteBuf buffer) {
    }

    /**
     * Nothing is written, so decode just makes a new instance.
     */
    public static SyncRefreshDimensionsPacket decode(FriendlyByteBuf buffer) {
        return new SyncRefreshDimensionsPacket();
    }

    public static void handle(SyncRefreshDimensionsPacket message, Supplier<NetworkEvent.Context> ctx) {
        if (ctx.get().getDirection() == NetworkDirection.PLAY_TO_CLIENT) {
            // Queued for the main thread, only when headed to a client.
            ctx.get().enqueueWork(ClientHandler::handle);
        }
        ctx.get().setPacketHandled(true);
    }

    public static class ClientHandler {
        @OnlyIn(Dist.CLIENT)
        public static void handle() {
            // Only the local player is refreshed; with no player yet, the packet does nothing.
            if (Minecraft.m_91087_().f_91074_ != null) {
                Minecraft.m_91087_().f_91074_.m_6210_();
            }
        }
    }
}
