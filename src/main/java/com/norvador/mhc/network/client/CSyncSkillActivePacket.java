/*
 * Client-bound packet that sets one skill's active flag on an entity. encode writes the entity ID,
 * the skill name and the boolean skillCount, and decode reads them in that order. handle, queued
 * on the client, copies the list from isSkillActiveEntries. It updates the first entry whose skill
 * equals the incoming name, or appends a new one, and then stores the list with
 * setSkillActiveEntries.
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

public class CSyncSkillActivePacket {
    private final int entityId;
    private final String skill;
    private final boolean skillCount;

    public CSyncSkillActivePacket(int entityId, String skill, boolean skillCount) {
        this.entityId = entityId;
        this.skill = skill;
        this.skillCount = skillCount;
    }

    public static void encode(CSyncSkillActivePacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.entityId);
        buf.m_130070_(msg.skill);
        buf.writeBoolean(msg.skillCount);
    }

    public static CSyncSkillActivePacket decode(FriendlyByteBuf buf) {
        return new CSyncSkillActivePacket(buf.readInt(), buf.m_130277_(), buf.readBoolean());
    }

    public static void handle(CSyncSkillActivePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(msg.entityId);
            if (!(entity instanceof LivingEntity living)) return;

            IEntityData data = CapabilityRegistry.get(living);
            // The copy is shallow, so a matched entry is changed in place on the same object the
            // data already holds.
            List<IEntityData.SkillActiveEntry> list = new ArrayList<>(data.isSkillActiveEntries());
            boolean found = false;

            for (IEntityData.SkillActiveEntry entry : list) {
                if (entry.getSkill().equals(msg.skill)) {
                    entry.setActive(msg.skillCount);
                    found = true;
                    break;
                }
            }

            // Example: stored [a=true] and a packet for b with false give [a=true, b=false]; a
            // second packet for b only changes its flag.
            if (!found) {
                list.add(new IEntityData.SkillActiveEntry(msg.skill, msg.skillCount));
            }

            data.setSkillActiveEntries(list);
        });
        ctx.get().setPacketHandled(true);
    }
}
