/*
 * Carries one int, an entity id, across the network: encode writes it as four bytes and decode
 * reads it back into a fresh instance made by the no-argument constructor. handle acts only on
 * messages bound for the server.
 */
package com.norvador.mhc.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

public class EntitySyncMessage {
    private int traderEntity;

    public EntitySyncMessage() {
    }

    public EntitySyncMessage(int traderEntity) {
        this.traderEntity = traderEntity;
    }
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(traderEntity);
    }
    public static EntitySyncMessage decode(FriendlyByteBuf buffer) {
        EntitySyncMessage msg = new EntitySyncMessage();
        msg.traderEntity = buffer.readInt();
        return msg;
    }
    /**
     * The lookup runs later on the main thread through enqueueWork, while setPacketHandled runs at
     * once and for every direction.
     */
    public static void handle(EntitySyncMessage message, Supplier<NetworkEvent.Context> ctx) {
        if (ctx.get().getDirection() == NetworkDirection.PLAY_TO_SERVER) {
            ctx.get().enqueueWork(() -> {
                Player entity = ctx.get().getSender();
                LivingEntity Name = (LivingEntity) entity.m_9236_().m_6815_(message.traderEntity);

            });

        }

        ctx.get().setPacketHandled(true);

    }
}
