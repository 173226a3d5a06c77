/*
 * Sends the client's sprint flag to the server, which passes it on to the entity returned by the
 * player's m_20202_ when that entity is a Cloud.
 */
package com.norvador.mhc.network.client;

import com.norvador.mhc.entity.Obj.Cloud;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public class SprintKeyPacket {
    private final boolean isSprinting;


    public SprintKeyPacket(boolean isSprinting) {
        this.isSprinting = isSprinting;
    }

    /**
     * Decoding constructor; it reads the single boolean that write puts in the buffer.
     */
    public SprintKeyPacket(FriendlyByteBuf buf) {
        this.isSprinting = buf.readBoolean();
    }

    public void write(FriendlyByteBuf buf) {
        buf.writeBoolean(this.isSprinting);
    }


    public boolean isSprinting() {
        return isSprinting;
    }

    public static void handle(SprintKeyPacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player != null) {
                // If there is no such entity, or it is not a Cloud, the packet has no effect.
                Entity entity = player.m_20202_();
                if (entity instanceof Cloud cloud) {
                    cloud.m_6858_(packet.isSprinting());
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
