/*
 * Server-to-client packet that loads an entity's IEntityData capability from a CompoundTag. The
 * client handler looks up the entity id in the client level and casts the result to Player. When
 * that player has the capability, the handler deserializes the tag into it.
 */
package com.norvador.mhc.network.server;

import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

public class SSyncEntityStatsPacket {

    private int entityId;
    private CompoundTag data;

    public SSyncEntityStatsPacket(){}

    /**
     * Reads the id and then the tag, matching encode. SSyncPlayerStatsPacket writes these two
     * fields in the reverse order, so the two formats are not interchangeable.
     */
    public SSyncEntityStatsPacket(FriendlyByteBuf buf){
        entityId = buf.readInt();
        data = buf.m_130260_();
    }

    public void encode(FriendlyByteBuf buf){
        buf.writeInt(entityId);
        buf.m_130079_(data);
    }

    public SSyncEntityStatsPacket(int id, CompoundTag famCaps) {
        entityId = id;
        data = famCaps;
    }

    public static void handle(SSyncEntityStatsPacket message, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            Player playerEntity = (Player) Minecraft.m_91087_().f_91073_.m_6815_(message.entityId);

            IEntityData cap = CapabilityRegistry.get(playerEntity);
            // When the capability is absent, the tag is dropped.
            if (cap != null) {
                cap.deserializeNBT(message.data);
            }
        });

        ctx.get().setPacketHandled(true);
    }
}
