/*
 * Client-bound packet that sets an entity's stock list to the one skill and count it carries.
 * encode writes ID, skill and count, and decode reads them in that order. handle builds a new
 * one-element list and passes it to setStockEntries, so any earlier stock entries for that entity
 * are replaced rather than merged.
 */
package com.norvador.mhc.network.client;

import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.network.NetworkEvent;

public class CSyncStockSkillPacket {
    private final int entityId;
    private final String skill;
    private final int skillCount;

    public CSyncStockSkillPacket(int entityId, String skill, int skillCount) {
        this.entityId = entityId;
        this.skill = skill;
        this.skillCount = skillCount;
    }

    public static void encode(CSyncStockSkillPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.entityId);
        buf.m_130070_(msg.skill);
        buf.writeInt(msg.skillCount);
    }

    public static CSyncStockSkillPacket decode(FriendlyByteBuf buf) {
        return new CSyncStockSkillPacket(buf.readInt(), buf.m_130277_(), buf.readInt());
    }

    public static void handle(CSyncStockSkillPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(msg.entityId);
            // Entities that aren't a LivingEntity are skipped.
            if (entity instanceof LivingEntity player) {
                // Nothing from the current data is read. For example, stored [x=1, y=2] and a
                // packet for z=3 leave only [z=3].
                List<IEntityData.StockEntry> list = new ArrayList<>();
                list.add(new IEntityData.StockEntry(msg.skill, msg.skillCount));

                CapabilityRegistry.get(player).setStockEntries(list);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
