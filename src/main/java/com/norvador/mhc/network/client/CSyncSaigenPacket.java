/*
 * Client-bound packet that replaces an entity's Saigen value with a single string. The entity ID
 * and the string are written in that order, and decode reads them back the same way. handle,
 * queued on the client, looks the entity up by ID and calls setSaigen only when it is a
 * LivingEntity; anything else is ignored. The packet is marked handled at once.
 */
package com.norvador.mhc.network.client;

import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.network.NetworkEvent;

public class CSyncSaigenPacket {
    private final int entityId;
    private final String skill;

    public CSyncSaigenPacket(int entityId, String skill) {
        this.entityId = entityId;
        this.skill = skill;
    }

    public static void encode(CSyncSaigenPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.entityId);
        buf.m_130070_(msg.skill);
    }

    public static CSyncSaigenPacket decode(FriendlyByteBuf buf) {
        return new CSyncSaigenPacket(buf.readInt(), buf.m_130277_());
    }

    public static void handle(CSyncSaigenPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(msg.entityId);
            if (entity instanceof LivingEntity living) {
                IEntityData data = CapabilityRegistry.get(living);
                // The value is overwritten whole; nothing is merged with what was there.
                data.setSaigen(msg.skill);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
