/*
 * Client-bound packet that sets one skill's integer count on an entity. encode writes the entity
 * ID, the skill name and the count, and decode reads them back in that order. handle, queued on
 * the client, copies the current count entries. It updates the first entry whose skill matches, or
 * appends a new one, and stores the list with setSkillCountEntries.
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

public class CSyncSkillCountPacket {
    private final int entityId;
    private final String skill;
    private final int skillCount;

    public CSyncSkillCountPacket(int entityId, String skill, int skillCount) {
        this.entityId = entityId;
        this.skill = skill;
        this.skillCount = skillCount;
    }

    public static void encode(CSyncSkillCountPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.entityId);
        buf.m_130070_(msg.skill);
        buf.writeInt(msg.skillCount);
    }

    public static CSyncSkillCountPacket decode(FriendlyByteBuf buf) {
        return new CSyncSkillCountPacket(buf.readInt(), buf.m_130277_(), buf.readInt());
    }

    public static void handle(CSyncSkillCountPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(msg.entityId);
            // Entities that aren't a LivingEntity, or aren't found, end the task without change.
            if (!(entity instanceof LivingEntity player)) return;

            IEntityData data = CapabilityRegistry.get(player);
            List<IEntityData.SkillCountEntry> list = new ArrayList<>(data.getSkillCountEntries());
            boolean found = false;

            // Example: entries [a=2, b=5] with skill b and count 1 become [a=2, b=1]; skill c with
            // count 4 appends c=4. Only the first match is updated.
            for (IEntityData.SkillCountEntry entry : list) {
                if (entry.getSkill().equals(msg.skill)) {
                    entry.setCount(msg.skillCount);
                    found = true;
                    break;
                }
            }

            if (!found) {
                list.add(new IEntityData.SkillCountEntry(msg.skill, msg.skillCount));
            }

            data.setSkillCountEntries(list);
        });
        ctx.get().setPacketHandled(true);
    }
}
