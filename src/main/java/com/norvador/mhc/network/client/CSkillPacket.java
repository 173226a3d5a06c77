/*
 * Handles skill key presses and releases sent by the client, driving the START and WAIT effects
 * from the sender's selected main-scroll slot. A press either begins a press or charge skill by
 * adding START, or queues a plain skill by adding WAIT. A release turns WAIT into START and ends
 * non-charge press skills by removing START. The chosen skill name is stored as the entity's
 * current skill, and the player capability is synced after each accepted packet.
 */
package com.norvador.mhc.network.client;

import com.norvador.mhc.Ability.Kosei.AllForOne;
import com.norvador.mhc.Math.MaxSkills;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;
import com.norvador.mhc.variable.entity.IPlayerData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.network.NetworkEvent;

public class CSkillPacket {
   private boolean right;
   private boolean pressType;
   public CSkillPacket() {}

   public CSkillPacket(boolean right,boolean pressType) {
      this.right = right;
      this.pressType = pressType;
   }

   public void encode(FriendlyByteBuf buf) {
      buf.writeBoolean(this.right);
      buf.writeBoolean(this.pressType);
   }

   public static CSkillPacket decode(FriendlyByteBuf buffer) {
      boolean right = buffer.readBoolean();
      boolean press = buffer.readBoolean();
      return new CSkillPacket(right,press);
   }

   public static boolean handle(final CSkillPacket message, final Supplier<NetworkEvent.Context> supplier) {
      NetworkEvent.Context context = supplier.get();
      context.enqueueWork(() -> {
         ServerPlayer player = context.getSender();
         IEntityData prop = CapabilityRegistry.get(player);
         IPlayerData plprop = CapabilityRegistry.playerget(player);
         if(player.m_21023_(ModEffects.STUN) || player.m_21023_(ModEffects.DISABLE)) {
            // A key let go under a stun or an erasure ends what its press began; a charge, unfired.
            if(!message.pressType) {
               SkillMath.LetGo(player);
               CapabilityRegistry.EventHandler.syncPlayerCap(player);
            }
            return;
         }
          // Slot 1 is the punch slot (dageki), and nowSkill is the slot number minus one, so slot
          // 4 gives nowSkill 3.
          boolean noskill = false;
          boolean press = false;
          boolean charge = false;
          boolean dageki = plprop.getMainScroll() == 1;
          int nowSkill = plprop.getMainScroll()-1;
          // On a press, an active START or a raised NoSkill flag refuses. On a release, having
          // neither START nor WAIT means there is nothing to finish.
          if (message.pressType) {
             if(player.m_21023_(ModEffects.START))noskill = true;
             if(player.getPersistentData().m_128471_("NoSkill"))noskill = true;
          }else {
             if(!player.m_21023_(ModEffects.START) && !player.m_21023_(ModEffects.WAIT))noskill = true;
          }
          // A slot still cooling down refuses a press but not a release.
          if(message.pressType && plprop.getCoolDown(plprop.getMainScroll()) > 0)noskill = true;
          // A slot past what the quirk reaches now (a lower level, a form that ended) runs nothing, as the wheel would not reach it.
          if(message.pressType && plprop.getMainScroll() > MaxSkills.getMaxSkills(player))noskill = true;
          if(noskill) {
             // Clearing NoSkill on refusal means the flag blocks only the next press, after which
             // presses work again.
             player.getPersistentData().m_128379_("NoSkill", false);
              player.m_240418_(Component.m_237115_("mhc.chat.message.not_skill"), true);
             return;
          }
          String Kosei = SkillMath.getSkill(player);
          // A stored current skill wins. Otherwise slot 1 gives the punch type plus "_1", and any
          // other slot gives the quirk name plus "_" and nowSkill. With quirk "allforone", slot 4
          // gives "allforone_3".
          String skills = prop.getNowSkill().isEmpty()?dageki?SkillMath.getPunchType(player)+"_1":Kosei+"_" + nowSkill:prop.getNowSkill();
          // オールフォーワンでストックスキル用スロットが選ばれている場合の処理（メインスロット1は打撃なので対象外）
          if (!dageki &&  Kosei.equals("allforone") && nowSkill > 1 && nowSkill < 9 && prop.getNowSkill().isEmpty()) {
        	  // Only slots 3 to 9 (nowSkill 2 to 8) get here, and the raw slot number, not
        	  // nowSkill, is what gets stored.
        	  player.getPersistentData().m_128405_("allforone_skill", plprop.getMainScroll());
              // 1つしかスキルがない場合は、そのスキルを使用
              if (AllForOne.getOriginalSkillStockMAXCount(player, plprop.getMainScroll()) == 1
                  && MaxSkills.getMaxSkills(player,AllForOne.getOriginalSkillStockName(player, plprop.getMainScroll(),0)) > 0) {
                  // A lone stock skill that the player can use runs as its _1 variant, or _2 for
                  // tenso. Otherwise the allforone name built above stays.
                  skills = AllForOne.getOriginalSkillStockName(player, plprop.getMainScroll(),0) + "_1";
                  if(AllForOne.getOriginalSkillStockName(player, plprop.getMainScroll(),0).equals("tenso"))
                	  skills = AllForOne.getOriginalSkillStockName(player, plprop.getMainScroll(),0) + "_2";
              }
          }
          // Press skills set press, and charge skills set both flags. The charge loop runs second,
          // so a name in both lists ends up a charge.
          for(String pskill:SkillMath.PressSkill())
             if(skills.equals(pskill)) {
                press = true;
                break;
             }
          for(String cskill:SkillMath.ChargeSkill())
              if(skills.equals(cskill)) {
            	  press = true;
            	  charge = true;
            	  break;
              }
          // A release that lands on a charge skill raises DONTPush.
          if(charge && !message.pressType)
        	  player.getPersistentData().m_128379_("DONTPush", true);
          prop.setNowSkill(skills);
          // On a press, a plain skill waits with an endless WAIT at amplifier 200, while a press
          // or charge skill starts with an endless START.
          if(message.pressType) {
             if(!press) {
                if(!player.m_21023_(ModEffects.START))
                   player.m_7292_(new MobEffectInstance(ModEffects.WAIT, Integer.MAX_VALUE, 200,false,false));
             }else if(!player.m_21023_(ModEffects.START)) {
                player.m_7292_(new MobEffectInstance(ModEffects.START, Integer.MAX_VALUE, 0,false,false));
             }
          }else {
             // A release swaps a queued WAIT for START, so a plain skill fires on letting go. A
             // non-charge press skill then loses START, while a charge keeps it.
             if(!player.m_21023_(ModEffects.START) && player.m_21023_(ModEffects.WAIT)) {
                player.m_21195_(ModEffects.WAIT);
                player.m_7292_(new MobEffectInstance(ModEffects.START, Integer.MAX_VALUE, 0,false,false));
             }
             if (press && !charge) {
                player.m_21195_(ModEffects.START);
             }
          }
         CapabilityRegistry.EventHandler.syncPlayerCap(player);
      });
      return true;
   }
}
