/*
 * Grants mod advancements for four abilities based on the player's level. Each public method reads
 * the level from the object that CapabilityRegistry.get returns. It passes a fixed list of base
 * ids to awardAdvancement on every call, then passes further ids for each level threshold the
 * player has reached. The thresholds are separate if checks, not an else-if chain, so a high level
 * also collects every lower tier. awardAdvancement acts only on a ServerPlayer, so a call with any
 * other Player instance changes nothing.
 */
package com.norvador.mhc.Math.ahivement;

import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class Ad_Animal {
    //------------------------
    //疾風バニラ　グヨク
    //------------------------
    public static void Goyoku(Player player) {
        IEntityData prop = CapabilityRegistry.get(player);

        // These four ids are sent on every call, whatever the level, including zero or a negative
        // level.
        String[] advancements = {
                "mhc:goyoku", "mhc:goyoku_passive", "mhc:goyoku_passive2",
        "mhc:goyoku_kazagiri"};

        for (String advancement : advancements) {
            awardAdvancement(player, advancement);
        }

        // Worked example: level 30 passes the 15 and 25 checks but fails 40, so kazewatari and
        // kazami are sent and senba and kaze are not; level 55 or more sends all four.
        if (prop.getLevel() >= 15) {
            awardAdvancement(player, "mhc:goyoku_kazewatari");
        }
        if (prop.getLevel() >= 25) {
            awardAdvancement(player, "mhc:goyoku_kazami");
        }
        if (prop.getLevel() >= 40) {
            awardAdvancement(player, "mhc:goyoku_senba");
        }
        if (prop.getLevel() >= 55) {
            awardAdvancement(player, "mhc:goyoku_kaze");
        }
    }


    //------------------------
    //飛躍バニラ　ラビット
    //------------------------
    public static void Rabbit(Player player) {
        IEntityData prop = CapabilityRegistry.get(player);
        String[] advancements = {
                "mhc:rabbit", "mhc:rabbit_passive", "mhc:rabbit_jump"
        };

        for (String advancement : advancements) {
            awardAdvancement(player, advancement);
        }

        // Rabbit's steps are 10, 20, 35, 50 and 60; level 50 sends ring, fall, tijeras and arc,
        // but not rush.
        if (prop.getLevel() >= 10) {
            awardAdvancement(player, "mhc:rabbit_ring");
        }
        if (prop.getLevel() >= 20) {
            awardAdvancement(player, "mhc:rabbit_fall");
        }
        if (prop.getLevel() >= 35) {
            awardAdvancement(player, "mhc:rabbit_tijeras");
        }
        if (prop.getLevel() >= 50) {
            awardAdvancement(player, "mhc:rabbit_arc");
        }
        if (prop.getLevel() >= 60) {
            awardAdvancement(player, "mhc:rabbit_rush");
        }
    }


    //------------------------
    //氷牙バニラ　オルカ
    //------------------------
    public static void Orca(Player player) {
        IEntityData prop = CapabilityRegistry.get(player);

        String[] advancements = {
                "mhc:orca",
                "mhc:orca_passive",
                "mhc:orca_kiba"
        };

        for (String advancement : advancements) {
            awardAdvancement(player, advancement);
        }

        // Orca uses a 15/35/50 ladder, the same one Lion uses below; level 34 adds only onpa to
        // the three base ids.
        if (prop.getLevel() >= 15) {
            awardAdvancement(player, "mhc:orca_onpa");
        }

        if (prop.getLevel() >= 35) {
            awardAdvancement(player, "mhc:orca_koku");
        }

        if (prop.getLevel() >= 50) {
            awardAdvancement(player, "mhc:orca_hakai");
        }
    }


    //------------------------
    //破断バニラ　ライオン
    //------------------------
    public static void Lion(Player player) {
        IEntityData prop = CapabilityRegistry.get(player);

        String[] advancements = {
                "mhc:lion",
                "mhc:lion_passive",
                "mhc:lion_kirisaku"
        };

        for (String advancement : advancements) {
            awardAdvancement(player, advancement);
        }

        if (prop.getLevel() >= 15) {
            awardAdvancement(player, "mhc:lion_kamikudaku");
        }

        if (prop.getLevel() >= 35) {
            awardAdvancement(player, "mhc:lion_hoko");
        }

        if (prop.getLevel() >= 50) {
            awardAdvancement(player, "mhc:lion_funjin");
        }
    }





    //------------------------
    //進捗付与
    //------------------------
    private static void awardAdvancement(Player player, String advancementId) {
        // Only a ServerPlayer reaches the lookup; for any other Player the method returns without
        // doing anything.
        if (player instanceof ServerPlayer serverPlayer) {
            // The id must be a valid namespaced string such as "mhc:goyoku", because
            // ResourceLocation throws on malformed ids; the resulting key is looked up through the
            // server reached from the player.
            Advancement adv = serverPlayer.f_8924_.m_129889_().m_136041_(new ResourceLocation(advancementId));
            // An id with no matching advancement gives null and is skipped silently, so a
            // misspelled id above produces no error and no award.
            if (adv != null) {
                AdvancementProgress progress = serverPlayer.m_8960_().m_135996_(adv);
                // The criteria loop runs only when m_8193_ returns false; each criterion name from
                // m_8219_ is then passed to m_135988_ together with the advancement.
                if (!progress.m_8193_()) {
                    for (String criteria : progress.m_8219_()) {
                        serverPlayer.m_8960_().m_135988_(adv, criteria);
                    }
                }
            }
        }
    }

}
