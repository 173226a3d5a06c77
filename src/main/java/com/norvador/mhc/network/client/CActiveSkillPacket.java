/*
 * Carries one boolean from client to server and, on the server thread, decides whether the
 * player's pending skill starts. True builds the skill key from SkillMath.getSkill and the main
 * scroll number; false prefixes the DGK scroll number with a word picked by the held item's type.
 * The key is checked against SkillMath.PressSkill and ChargeSkill, and the player is moved between
 * the WAIT and START effects before the capability is synced.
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
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.SwordItem;
import net.minecraftforge.network.NetworkEvent;

public class CActiveSkillPacket {
    private boolean right;

    public CActiveSkillPacket() {
    }

    public CActiveSkillPacket(boolean right) {
        this.right = right;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeBoolean(this.right);
    }

    public static CActiveSkillPacket decode(FriendlyByteBuf buffer) {
        CActiveSkillPacket msg = new CActiveSkillPacket();
        msg.right = buffer.readBoolean();

        return msg;
    }

    public static boolean handle(CActiveSkillPacket message, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // Queued so the capability and effect changes run on the server's main thread; handle
        // itself returns true at once.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            ServerLevel world = (ServerLevel) player.m_9236_();
            IEntityData prop = CapabilityRegistry.get(player);
            IPlayerData plprop = CapabilityRegistry.playerget(player);

            // noskill starts true when the player has neither START nor WAIT, and either branch
            // below also sets it while the selected scroll's cooldown is above 0.
            boolean noskill = false;

            if (!player.m_21023_(ModEffects.START) && !player.m_21023_(ModEffects.WAIT)) {
                noskill = true;
            }

            String nowskill = SkillMath.getSkill(player);
            String skills = prop.getNowSkill();

            if (message.right) {
                if (plprop.getCoolDown(plprop.getMainScroll()) > 0) {
                    noskill = true;
                }
                skills = nowskill + "_" + plprop.getMainScroll();

            } else {
                if (plprop.getDGKCoolDown(plprop.getDGKScroll()) > 0) {
                    noskill = true;
                }
                skills = "dageki_" + plprop.getDGKScroll();

                // Later checks overwrite earlier ones, so an octopus manifest gives muchi_ ahead
                // of the sword rule; a Revolver counts only above DGK scroll 1, e.g. scroll 2
                // gives shageki_2 but scroll 1 stays dageki_1.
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

            // A press-type key while START is active ends the skill: START is removed and the
            // handler returns before the sync at the end.
            for (int i = 0; i < SkillMath.PressSkill().size(); i++) {
                if (skills.equals(SkillMath.PressSkill().get(i)) && player.m_21023_(ModEffects.START)) {
                    player.m_21195_(ModEffects.START);
                    return;
                }
            }

            boolean charge = false;
            for (int i = 0; i < SkillMath.ChargeSkill().size(); i++) {
                if (skills.equals(SkillMath.ChargeSkill().get(i))) {
                    charge = true;
                }
            }

            // Charge keys only set DONTPush in persistent data. Otherwise a ready, waiting player
            // (WAIT without START) has the key stored as NowSkill and WAIT swapped for START at
            // amplifier 0 with Integer.MAX_VALUE duration and both flags false.
            if (charge) {
                player.getPersistentData().m_128379_("DONTPush", true);
            } else if (!noskill) {
                if (!player.m_21023_(ModEffects.START) && player.m_21023_(ModEffects.WAIT)) {
                    prop.setNowSkill(skills);
                    player.m_21195_(ModEffects.WAIT);
                    player.m_7292_(new MobEffectInstance(ModEffects.START, Integer.MAX_VALUE, 0, false, false));
                }
            } else {
                player.m_21195_(ModEffects.WAIT);
            }
            CapabilityRegistry.EventHandler.syncPlayerCap(player);
        });
        return true;
    }
}
