/*
 * Client-bound packet that merges a list of AllForOne entries into one entity's data. The wire
 * form is the entity ID and the entry count, then for each entry its original skill ID, its name,
 * the stock count and each stock skill string; decode reads the same sequence back. handle, queued
 * on the client, finds the entity by ID and copies its current entries. It replaces each entry
 * whose original skill ID matches an incoming one, appends the rest, and stores the merged list,
 * so entries the packet doesn't mention are kept.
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

public class CSyncAllForOnePacket {
    /**
     * ID that handle looks up on the receiving side.
     */
    private final int entityId;
    private final List<IEntityData.AllForOneEntry> entries;

    public CSyncAllForOnePacket(int entityId, List<IEntityData.AllForOneEntry> entries) {
        this.entityId = entityId;
        this.entries = entries;
    }

    public static void encode(CSyncAllForOnePacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.entityId);
        // Each count goes before its items so decode knows how many to read; the stock list is
        // framed the same way.
        buf.writeInt(msg.entries.size());
        for (IEntityData.AllForOneEntry entry : msg.entries) {
            buf.writeInt(entry.getOriginalSkillId());
            buf.m_130070_(entry.getOriginalSkillName());
            List<String> stockSkills = entry.getStockSkills();
            buf.writeInt(stockSkills.size());
            for (String skill : stockSkills) {
                buf.m_130070_(skill);
            }
        }
    }

    public static CSyncAllForOnePacket decode(FriendlyByteBuf buf) {
        int entityId = buf.readInt();
        int size = buf.readInt();
        List<IEntityData.AllForOneEntry> entries = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            int id = buf.readInt();
            String name = buf.m_130277_();
            int stockSize = buf.readInt();
            List<String> stockSkills = new ArrayList<>();
            for (int j = 0; j < stockSize; j++) {
                stockSkills.add(buf.m_130277_());
            }
            entries.add(new IEntityData.AllForOneEntry(id, name, stockSkills));
        }
        return new CSyncAllForOnePacket(entityId, entries);
    }

    public static void handle(CSyncAllForOnePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // Any entity that isn't a LivingEntity, including a null result, is skipped silently.
            Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(msg.entityId);
            if (entity instanceof LivingEntity player) {
                IEntityData data = CapabilityRegistry.get(player);
                // The merge is built in a copy and handed back whole through setAllForOneEntries.
                List<IEntityData.AllForOneEntry> current = new ArrayList<>(data.getAllForOneEntries());
                // Example: current IDs [3, 5] and incoming [5', 7] give [3, 5', 7]. Two incoming
                // entries with the same ID end up as one, the later of the two.
                for (IEntityData.AllForOneEntry newEntry : msg.entries) {
                    boolean replaced = false;
                    for (int i = 0; i < current.size(); i++) {
                        if (current.get(i).getOriginalSkillId() == newEntry.getOriginalSkillId()) {
                            current.set(i, newEntry);
                            replaced = true;
                            break;
                        }
                    }
                    if (!replaced) {
                        current.add(newEntry);
                    }
                }
                data.setAllForOneEntries(current);
            }
        });
        // Marked handled right away, before the queued work has run.
        ctx.get().setPacketHandled(true);
    }
}
