/*
 * Sent when a skill key is pressed, carrying whether it was the right-side key, and handled on the
 * server thread. It refuses while the selected scroll is cooling down or START is active, builds a
 * skill key the same way as CActiveSkillPacket and stores it as NowSkill. Keys found in
 * SkillMath.PressSkill or ChargeSkill get START at once and all others get WAIT, before the
 * capability is synced.
 */
package com.norvador.mhc.network.client;

import com.norvador.mhc.Item.manifest.Manifest_Octopus;
import com.norvador.mhc.Item.manifest.Manifest_Octopus_Crab;
import com.norvador.mhc.Item.weapon.Blunt_Item;
import com.norvador.mhc.Item.weapon.custom.Revolver;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;
import com.norvador.mhc.variable.entity.IPlayerData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.SwordItem;
import net.minecraftforge.network.NetworkEvent;

public class CPressCountPacket {
    private boolean right;

    public CPressCountPacket() {
    }

    public CPressCountPacket(boolean right) {
        this.right = right;
    }


    public void encode(FriendlyByteBuf buf) {
        buf.writeBoolean(this.right);
    }

    public static CPressCountPacket decode(FriendlyByteBuf buffer) {

        CPressCountPacket msg = new CPressCountPacket();
        msg.right = buffer.readBoolean();

        return msg;
    }

    public static boolean handle(CPressCountPacket message, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            ServerLevel world = (ServerLevel) player.m_9236_();
            IEntityData prop = CapabilityRegistry.get(player);
            IPlayerData plprop = CapabilityRegistry.playerget(player);

            // A cooldown above 0 for the selected scroll ends handling silently, with no effect
            // change and no sync.
            if (message.right) {
                if (plprop.getCoolDown(plprop.getMainScroll()) > 0) {
                    return;
                }
            } else {
                if (plprop.getDGKCoolDown(plprop.getDGKScroll()) > 0) {
                    return;
                }
            }


            // A press during an active START is refused with the not_skill message and no sync.
            if (player.m_21023_(ModEffects.START)) {
                player.m_240418_(Component.m_237115_("mhc.chat.message.not_skill"), true);

                return;
            }


            boolean press = false;
            String nowskill = SkillMath.getSkill(player);
            // The right-side key is built first and replaced by the false branch.
            String skills = nowskill + "_" + plprop.getMainScroll();

            // Checks run in order and the last match wins: an octopus manifest gives muchi_ even
            // over the sword rule, and a Revolver counts only when the DGK scroll is above 1, e.g.
            // scroll 3 gives shageki_3.
            if (!message.right) {
                skills = "dageki_" + plprop.getDGKScroll();

                if (player.m_21205_().m_41720_() instanceof SwordItem
                        || player.m_21205_().m_41720_() instanceof Blunt_Item) {
                    skills = "zangeki_" + plprop.getDGKScroll();
                }

                if (plprop.getDGKScroll() > 1 && player.m_21205_().m_41720_() instanceof Revolver) {
                    skills = "shageki_" + plprop.getDGKScroll();
                }

                if (player.m_21205_().m_41720_() instanceof Manifest_Octopus
                        || player.m_21205_().m_41720_() instanceof Manifest_Octopus_Crab) {
                    skills = "muchi_" + plprop.getDGKScroll();
                }

            }

            // Membership in either list sets press; each loop stops at its first match.
            for (int i = 0; i < SkillMath.PressSkill().size(); i++) {
                if (skills.equals(SkillMath.PressSkill().get(i))) {
                    press = true;
                    break;
                }
            }

            for (int i = 0; i < SkillMath.ChargeSkill().size(); i++) {
                if (skills.equals(SkillMath.ChargeSkill().get(i))) {
                    press = true;
                    break;
                }
            }

            prop.setNowSkill(skills);

            // Other keys get WAIT at amplifier 200, the state CActiveSkillPacket requires before
            // it applies START; press and charge keys get START at amplifier 0 right away, both
            // with Integer.MAX_VALUE duration.
            if (!press) {
                if (!player.m_21023_(ModEffects.START)) {
                    player.m_7292_(new MobEffectInstance(ModEffects.WAIT, Integer.MAX_VALUE, 200, false, false));
                }
            } else {
                if (!player.m_21023_(ModEffects.START)) {
                    player.m_7292_(new MobEffectInstance(ModEffects.START, Integer.MAX_VALUE, 0, false, false));
                }
            }
            CapabilityRegistry.EventHandler.syncPlayerCap(player);
        });
        return true;
    }
}
