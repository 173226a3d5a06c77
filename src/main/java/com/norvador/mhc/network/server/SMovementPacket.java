/*
 * Carries an entity id and a motion vector from server to client, where the entity's motion is
 * replaced by it. encode and decode must keep the same order: int id, then x, y and z as doubles.
 */
package com.norvador.mhc.network.server;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sets an entity's motion on the client. A player's own movement is run by its client, so a
 * server-side push only takes effect when sent this way.
 */
public class SMovementPacket {
    private int entityId;
    private double x;
    private double y;
    private double z;

    /**
     * Left empty for decode, which fills the fields one by one.
     */
    public SMovementPacket() {
    }

    public SMovementPacket(int entityId, double x, double y, double z) {
        this.entityId = entityId;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(entityId);
        buffer.writeDouble(x);
        buffer.writeDouble(y);
        buffer.writeDouble(z);
    }

    public static SMovementPacket decode(FriendlyByteBuf buffer) {
        SMovementPacket msg = new SMovementPacket();
        msg.entityId = buffer.readInt();
        msg.x = buffer.readDouble();
        msg.y = buffer.readDouble();
        msg.z = buffer.readDouble();
        return msg;
    }

    public static void handle(SMovementPacket message, Supplier<NetworkEvent.Context> ctx) {
        // Only a client-bound packet is applied, on the main thread through enqueueWork; any other
        // direction is just marked handled.
        if (ctx.get().getDirection() == NetworkDirection.PLAY_TO_CLIENT) {
            ctx.get().enqueueWork(() -> ClientHandler.handle(message));
        }
        ctx.get().setPacketHandled(true);
    }

    public static class ClientHandler {
        @OnlyIn(Dist.CLIENT)
        public static void handle(SMovementPacket message) {
            // With no client level loaded nothing happens.
            if (Minecraft.m_91087_().f_91073_ == null) {
                return;
            }
            Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(message.entityId);
            // An id this client does not know is skipped.
            if (entity == null) {
                return;
            }
            // The motion is set, not added: any velocity the client had is discarded.
            entity.m_20256_(new Vec3(message.x, message.y, message.z));
            entity.f_19812_ = true;
        }
    }
}
