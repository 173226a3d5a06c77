/*
 * Grants mod advancements for three abilities, scaled by the player's level. Each public method
 * sends a fixed set of base ids to awardAdvancement on every call, then adds ids for each level
 * threshold reached. The checks are independent ifs, so tiers stack. awardAdvancement works only
 * for a ServerPlayer and silently skips ids that the server cannot resolve to an advancement.
 */
package com.norvador.mhc.Math.ahivement;

import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class Ad_Big3 {
    //------------------------
    //震波バニラ　ハド
    //------------------------
    public static void Hado(Player player) {
        IEntityData prop = CapabilityRegistry.get(player);

        // The base ids are sent unconditionally, before any level check.
        String[] advancements = {
                "mhc:hado",
                "mhc:hado_passive",
                "mhc:hado_ballet"
        };

        for (String advancement : advancements) {
            awardAdvancement(player, advancement);
        }

        // Hado's tiers are at 15, 35, 45 and 55; level 45 sends wave, chene and floyd, but not
        // pike.
        if (prop.getLevel() >= 15) {
            awardAdvancement(player, "mhc:hado_wave");
        }

        if (prop.getLevel() >= 35) {
            awardAdvancement(player, "mhc:hado_chene");
        }

        if (prop.getLevel() >= 45) {
            awardAdvancement(player, "mhc:hado_floyd");
        }

        if (prop.getLevel() >= 55) {
            awardAdvancement(player, "mhc:hado_pike");
        }
    }


    //------------------------
    //透化バニラ　トカゲ
    //------------------------
    public static void Toka(Player player) {
        IEntityData prop = CapabilityRegistry.get(player);

        String[] advancements = {
                "mhc:toka",
                "mhc:toka_passive", "mhc:toka_passive2",
                "mhc:toka_walk"
        };

        for (String advancement : advancements) {
            awardAdvancement(player, advancement);
        }

        // Toka's first tier starts at level 5; a level-20 player gets blind and menus, and dive
        // follows at 40.
        if (prop.getLevel() >= 5) {
            awardAdvancement(player, "mhc:toka_blind");
        }
        if (prop.getLevel() >= 20) {
            awardAdvancement(player, "mhc:toka_menus");
        }
        if (prop.getLevel() >= 40) {
            awardAdvancement(player, "mhc:toka_dive");
        }
    }


    //------------------------
    //再現バニラ　サイゲン
    //------------------------
    public static void Saigen(Player player) {
        IEntityData prop = CapabilityRegistry.get(player);

        String[] advancements = {
                "mhc:saigen",
                "mhc:saigen_passive",
                "mhc:saigen_saigen"
        };

        for (String advancement : advancements) {
            awardAdvancement(player, advancement);
        }

        // Some Saigen tiers send two ids at once; level 40 adds marlin, clam, chicken, octopus,
        // scorpion, centaur and kraken, seven ids on top of the three base ones, and hakai waits
        // for 50.
        if (prop.getLevel() >= 10) {
            awardAdvancement(player, "mhc:saigen_marlin");
            awardAdvancement(player, "mhc:saigen_clam");
        }
        if (prop.getLevel() >= 20) {
            awardAdvancement(player, "mhc:saigen_chicken");
            awardAdvancement(player, "mhc:saigen_octopus");
        }
        if (prop.getLevel() >= 30) {
            awardAdvancement(player, "mhc:saigen_scorpion");
        }
        if (prop.getLevel() >= 40) {
            awardAdvancement(player, "mhc:saigen_centaur");
            awardAdvancement(player, "mhc:saigen_kraken");
        }
        if (prop.getLevel() >= 50) {
            awardAdvancement(player, "mhc:saigen_hakai");
        }
    }





    //------------------------
    //進捗付与
    //------------------------
    private static void awardAdvancement(Player player, String advancementId) {
        if (player instanceof ServerPlayer serverPlayer) {
            // The lookup goes through the player's server; an id that is not a valid
            // ResourceLocation throws here instead of being skipped.
            Advancement adv = serverPlayer.f_8924_.m_129889_().m_136041_(new ResourceLocation(advancementId));
            // A null result means no advancement is loaded under that id, and the method returns
            // quietly.
            if (adv != null) {
                AdvancementProgress progress = serverPlayer.m_8960_().m_135996_(adv);
                // The criteria are passed to m_135988_ one by one, and only when m_8193_ returns
                // false.
                if (!progress.m_8193_()) {
                    for (String criteria : progress.m_8219_()) {
                        serverPlayer.m_8960_().m_135988_(adv, criteria);
                    }
                }
            }
        }
    }

}
