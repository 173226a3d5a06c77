/*
 * Carries an entity id, a point and a type from server to client. encode and decode must keep the
 * same order: int id, three doubles, int type. On the client the handler spawns one particle of a
 * fixed kind at the point.
 */
package com.norvador.mhc.network.server;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

/**
 * Asks a client to draw an impact burst at a point. Type 0 is the burst every caller sends.
 */
public class SParticlePacket {
    private int entityId;
    private double x;
    private double y;
    private double z;
    private int type;

    /**
     * Empty constructor for decode, which sets every field in turn.
     */
    public SParticlePacket() {
    }

    public SParticlePacket(int entityId, double x, double y, double z, int type) {
        this.entityId = entityId;
        this.x = x;
        this.y = y;
        this.z = z;
        this.type = type;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(entityId);
        buffer.writeDouble(x);
        buffer.writeDouble(y);
        buffer.writeDouble(z);
        buffer.writeInt(type);
    }

    public static SParticlePacket decode(FriendlyByteBuf buffer) {
        SParticlePacket msg = new SParticlePacket();
        msg.entityId = buffer.readInt();
        msg.x = buffer.readDouble();
        msg.y = buffer.readDouble();
        msg.z = buffer.readDouble();
        msg.type = buffer.readInt();
        return msg;
    }

    public static void handle(SParticlePacket message, Supplier<NetworkEvent.Context> ctx) {
        // Server-bound copies are dropped; client-bound ones are queued for the main thread.
        // Either way the packet is marked handled.
        if (ctx.get().getDirection() == NetworkDirection.PLAY_TO_CLIENT) {
            ctx.get().enqueueWork(() -> ClientHandler.handle(message));
        }
        ctx.get().setPacketHandled(true);
    }

    public static class ClientHandler {
        @OnlyIn(Dist.CLIENT)
        public static void handle(SParticlePacket message) {
            if (Minecraft.m_91087_().f_91073_ == null) {
                return;
            }
            // The particle kind is fixed; the point comes from the packet and its speed is zero on
            // every axis.
            Minecraft.m_91087_().f_91073_.m_7106_(ParticleTypes.f_123813_, message.x, message.y, message.z, 0, 0, 0);
        }
    }
}
