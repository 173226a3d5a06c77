/*
 * Carries one player's Kochiku capability state, as a tag plus an entity id, toward the client and
 * applies it there. The sender builds it with the (id, tag) constructor. encode writes the tag and
 * then the id, and the buffer constructor reads them back in that same order. handle queues the
 * entity lookup and the deserializeNBT call as work on the context, then marks the packet handled.
 */
package com.norvador.mhc.network.server;

import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IKochikuData;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

public class SSyncKochikuStatsPacket {
    private int entityId;
    private CompoundTag data;

    public SSyncKochikuStatsPacket() {
    }

    /**
     * Reads the fields in the order encode writes them; changing one order without the other would
     * misalign the tag and the int.
     */
    public SSyncKochikuStatsPacket(FriendlyByteBuf buf) {
        data = buf.m_130260_();
        entityId = buf.readInt();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130079_(data);
        buf.writeInt(entityId);
    }

    public SSyncKochikuStatsPacket(int id, CompoundTag famCaps) {
        data = famCaps;
        entityId = id;
    }

    public static void handle(SSyncKochikuStatsPacket message, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // The entity is resolved from message.entityId; if nothing matches, the update is
            // silently dropped.
            Player playerEntity = (Player) Minecraft.m_91087_().f_91073_.m_6815_(message.entityId);
            if (playerEntity == null) return;
            IKochikuData cap = CapabilityRegistry.kochikuget(playerEntity);
            if (cap != null) {
                cap.deserializeNBT(message.data);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
