/*
 * Server-to-client packet that loads a player's IPlayerData capability from a CompoundTag. The
 * handler looks up the id in the client level and returns early if nothing is found. Otherwise it
 * deserializes the tag into the capability from CapabilityRegistry.playerget.
 */
package com.norvador.mhc.network.server;

import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IPlayerData;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

public class SSyncPlayerStatsPacket {

    private int entityId;
    private CompoundTag data;

    public SSyncPlayerStatsPacket(){}

    /**
     * The tag is read before the id, the same order encode writes them.
     */
    public SSyncPlayerStatsPacket(FriendlyByteBuf buf){
        data = buf.m_130260_();
        entityId = buf.readInt();
    }

    public void encode(FriendlyByteBuf buf){
        buf.m_130079_(data);
        buf.writeInt(entityId);
    }

    public SSyncPlayerStatsPacket(int id, CompoundTag famCaps) {
        data = famCaps;
        entityId = id;
    }

    public static void handle(SSyncPlayerStatsPacket message, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            Player playerEntity = (Player) Minecraft.m_91087_().f_91073_.m_6815_(message.entityId);
            // An entity not present in the client level, for example one outside the loaded area,
            // leaves the packet with no effect.
            if (playerEntity == null) {
                return;
            }
            IPlayerData cap = CapabilityRegistry.playerget(playerEntity);
            if (cap != null) {
                cap.deserializeNBT(message.data);
            }
        });

        ctx.get().setPacketHandled(true);
    }
}
