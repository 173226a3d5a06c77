/*
 * Client-bound packet that merges Twice entries, each a string ID paired with a CompoundTag, into
 * one entity's data. The wire form is the entity ID and the entry count, then each entry's string
 * ID followed by its tag; decode reads them back in that order. handle, queued on the client,
 * returns if Minecraft.m_91087_().f_91073_ or the capability data is null. Otherwise it replaces
 * entries whose string ID matches, appends the others, and stores the merged list.
 */
package com.norvador.mhc.network.client;

import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.network.NetworkEvent;

public class CSyncTwicePacket {
    /**
     * Int ID of the entity to update, separate from each entry's string getEntityID.
     */
    private final int entityId;
    private final List<IEntityData.TwiceEntry> entries;

    public CSyncTwicePacket(int entityId, List<IEntityData.TwiceEntry> entries) {
        this.entityId = entityId;
        this.entries = entries;
    }

    public static void encode(CSyncTwicePacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.entityId);
        buf.writeInt(msg.entries.size());
        for (IEntityData.TwiceEntry entry : msg.entries) {
            buf.m_130070_(entry.getEntityID());
            buf.m_130079_(entry.getTag());
        }
    }

    public static CSyncTwicePacket decode(FriendlyByteBuf buf) {
        int entityId = buf.readInt();
        int size = buf.readInt();
        List<IEntityData.TwiceEntry> entries = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            String entityID = buf.m_130277_();
            CompoundTag tag = buf.m_130260_();
            entries.add(new IEntityData.TwiceEntry(entityID, tag));
        }
        return new CSyncTwicePacket(entityId, entries);
    }

    public static void handle(CSyncTwicePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
        	// Checked first because the lookup below dereferences f_91073_ directly.
        	if(Minecraft.m_91087_().f_91073_==null) {
        		return;
        	}
            Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(msg.entityId);
            if (entity instanceof LivingEntity player) {
                IEntityData data = CapabilityRegistry.get(player);

                // A living entity without data is skipped here rather than failing on
                // getTwiceEntries.
                if(data==null) {
                	return;
                }

                List<IEntityData.TwiceEntry> current = new ArrayList<>(data.getTwiceEntries());
                for (IEntityData.TwiceEntry newEntry : msg.entries) {
                    boolean replaced = false;
                    for (int i = 0; i < current.size(); i++) {
                        // IDs match only on equal strings. Example: stored ["a", "b"] and incoming
                        // ["b", "c"] give ["a", "b" with the new tag, "c"].
                        if (current.get(i).getEntityID().equals(newEntry.getEntityID())) {
                            current.set(i,newEntry);
                            replaced = true;
                            break;
                        }
                    }
                    if (!replaced) {
                        current.add(newEntry);
                    }
                }
                data.setTwiceEntries(current);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
