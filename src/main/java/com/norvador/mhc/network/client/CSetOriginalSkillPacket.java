/*
 * Sends a skill id, a skill name and a list of stock skill names from the client to the server.
 * There, AllForOne.setOriginalSkill stores them for the sender. On the wire, the two fixed fields
 * come first, then an int count, then that many UTF strings. decode must read them in exactly the
 * order encode writes them.
 */
package com.norvador.mhc.network.client;

import com.norvador.mhc.Ability.Kosei.AllForOne;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * オリジナルスキル設定用パケット
 */
public class CSetOriginalSkillPacket {
   private final int skillId;
   private final String skillName;
   private final List<String> stockSkills;
   
   public CSetOriginalSkillPacket(int skillId, String skillName, List<String> stockSkills) {
      this.skillId = skillId;
      this.skillName = skillName;
      this.stockSkills = stockSkills;
   }

   public static void encode(CSetOriginalSkillPacket msg, FriendlyByteBuf buf) {
      buf.writeInt(msg.skillId);
      buf.m_130070_(msg.skillName);
      // The count goes first so decode knows how many strings follow, and an empty list writes
      // just 0.
      buf.writeInt(msg.stockSkills.size());
      for (String skill : msg.stockSkills) {
         buf.m_130070_(skill);
      }
   }

   public static CSetOriginalSkillPacket decode(FriendlyByteBuf buf) {
      int skillId = buf.readInt();
      String skillName = buf.m_130277_();
      // A count of zero or less skips the loop and yields an empty list.
      int size = buf.readInt();
      List<String> stockSkills = new ArrayList<>();
      for (int i = 0; i < size; i++) {
         stockSkills.add(buf.m_130277_());
      }
      return new CSetOriginalSkillPacket(skillId, skillName, stockSkills);
   }

   public static void handle(CSetOriginalSkillPacket msg, Supplier<NetworkEvent.Context> ctx) {
      ctx.get().enqueueWork(() -> {
         ServerPlayer player = ctx.get().getSender();
         if (player != null) {
            AllForOne.setOriginalSkill(player, msg.skillId, msg.skillName, msg.stockSkills);
            // NoSkill is raised after storing, as CSaigenPacket does after its change.
            player.getPersistentData().m_128379_("NoSkill", true);
         }
      });
      ctx.get().setPacketHandled(true);
   }
}
