/*
 * Grants mod advancements for the abilities in this group according to the player's level. Each
 * public method takes the level from the object that CapabilityRegistry.get returns. It passes a
 * fixed array of base ids to awardAdvancement, then passes more ids as independent thresholds are
 * met, so a higher level also collects every lower tier. OneForAll's thresholds run from 2 to 6,
 * while the other methods step between 5 and 55. The private awardAdvancement does nothing for a
 * non-ServerPlayer and skips ids the server does not resolve.
 */
package com.norvador.mhc.Math.ahivement;

import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class Ad_ClassA {
    //------------------------
    //ワンフォーオール
    //------------------------
    public static void OneForAll(Player player) {
        // OneForAll's tiers end at 6, so any level of 6 or above already reaches every block
        // below.
        IEntityData prop = CapabilityRegistry.get(player);
        String[] advancements = {
                "mhc:oneforall_deku",  "mhc:oneforall_deku_passive",
        "mhc:oneforall_deku_detroyt"
        };

        for (String advancement : advancements) {
            awardAdvancement(player, advancement);
        }

        // Worked example: level 4 passes the 2, 3 and 4 checks and sends derawea, manchester,
        // six_whip, saintlouis, six_fly and six_kiki on top of the three base ids.
        if (prop.getLevel() >= 2) {
            awardAdvancement(player, "mhc:oneforall_deku_derawea");
        }
        if (prop.getLevel() >= 3) {
            awardAdvancement(player, "mhc:oneforall_deku_manchester");
            awardAdvancement(player, "mhc:oneforall_deku_six_whip");
        }
        if (prop.getLevel() >= 4) {
            awardAdvancement(player, "mhc:oneforall_deku_saintlouis");
            awardAdvancement(player, "mhc:oneforall_deku_six_fly");
            awardAdvancement(player, "mhc:oneforall_deku_six_kiki");
        }
        if (prop.getLevel() >= 5) {
            awardAdvancement(player, "mhc:oneforall_deku_wyoming");
            awardAdvancement(player, "mhc:oneforall_deku_six_smoke");
            awardAdvancement(player, "mhc:oneforall_deku_six_hakkei");
        }
        if (prop.getLevel() >= 6) {
            awardAdvancement(player, "mhc:oneforall_deku_wyoming");
            awardAdvancement(player, "mhc:oneforall_deku_six_hensoku");
        }
    }


    //------------------------
    //爆破バニラ　爆破
    //------------------------
    public static void Bakuha(Player player) {
        IEntityData prop = CapabilityRegistry.get(player);

        String[] advancements = {
                "mhc:bakuha",
                "mhc:bakuha_passive",
                "mhc:bakuha_bakuha"
        };

        for (String advancement : advancements) {
            awardAdvancement(player, advancement);
        }

        // Bakuha has seven tiers, at 5, 10, 20, 30, 45, 50 and 55; level 47 sends bakusoku, stun,
        // hauza, apshoot and apshoot_outecannon, but not jirai or cluster.
        if (prop.getLevel() >= 5) {
            awardAdvancement(player, "mhc:bakuha_bakusoku");
        }
        if (prop.getLevel() >= 10) {
            awardAdvancement(player, "mhc:bakuha_stun");
        }
        if (prop.getLevel() >= 20) {
            awardAdvancement(player, "mhc:bakuha_hauza");
        }
        if (prop.getLevel() >= 30) {
            awardAdvancement(player, "mhc:bakuha_apshoot");
        }
        if (prop.getLevel() >= 45) {
            awardAdvancement(player, "mhc:bakuha_apshoot_outecannon");
        }
        if (prop.getLevel() >= 50) {
            awardAdvancement(player, "mhc:bakuha_jirai");
        }
        if (prop.getLevel() >= 55) {
            awardAdvancement(player, "mhc:bakuha_cluster");
        }
    }


    //------------------------
    //透明バニラ　黄
    //------------------------
    public static void Tomei(Player player) {
        IEntityData prop = CapabilityRegistry.get(player);

        String[] advancements = {
                "mhc:toumei",
                "mhc:toumei_passive"
        };

        for (String advancement : advancements) {
            awardAdvancement(player, advancement);
        }

        // Tomei has a single tier; below level 20 only the two base ids are sent.
        if (prop.getLevel() >= 20) {
            awardAdvancement(player, "mhc:toumei_flash");
        }
    }

    //------------------------
    //砂糖バニラ　イタチ
    //------------------------
    public static void Sugar(Player player) {
        IEntityData prop = CapabilityRegistry.get(player);

        String[] advancements = {
                "mhc:sugar",
                "mhc:sugar_passive",
                "mhc:sugar_doping"
        };

        for (String advancement : advancements) {
            awardAdvancement(player, advancement);
        }

        // Sugar adds knuckle at 20 and rush at 40; level 39 gets knuckle only.
        if (prop.getLevel() >= 20) {
            awardAdvancement(player, "mhc:sugar_knuckle");
        }

        if (prop.getLevel() >= 40) {
            awardAdvancement(player, "mhc:sugar_rush");
        }
    }

    //------------------------
    //甲殻コウカ
    //------------------------
    public static void Koka(Player player) {
        IEntityData prop = CapabilityRegistry.get(player);

        // Koka is one of the methods with four base ids; gauntlet is granted without any level
        // requirement.
        String[] advancements = {
                "mhc:kouka",
                "mhc:kouka_passive",
                "mhc:kouka_kouka",
                "mhc:kouka_gauntlet"
        };

        for (String advancement : advancements) {
            awardAdvancement(player, advancement);
        }

        // Koka's tiers are at 10, 20, 30 and 40; level 30 reaches unbreakable but not burst.
        if (prop.getLevel() >= 10) {
            awardAdvancement(player, "mhc:kouka_counter");
        }
        if (prop.getLevel() >= 20) {
            awardAdvancement(player, "mhc:kouka_chanbara");

        }
        if (prop.getLevel() >= 30) {
            awardAdvancement(player, "mhc:kouka_unbreakable");
        }
        if (prop.getLevel() >= 40) {
            awardAdvancement(player, "mhc:kouka_burst");
        }
    }

    //------------------------
    //推進バニラ　エンジン
    //------------------------
    public static void Engine(Player player) {
        IEntityData prop = CapabilityRegistry.get(player);

        String[] advancements = {
                "mhc:engine",
                "mhc:engine_passive",
                "mhc:engine_turbo"
        };

        for (String advancement : advancements) {
            awardAdvancement(player, advancement);
        }

        // Engine's tiers are at 5, 15 and 30; level 15 sends extend and up, and wheel needs 30.
        if (prop.getLevel() >= 5) {
            awardAdvancement(player, "mhc:engine_extend");
        }
        if (prop.getLevel() >= 15) {
            awardAdvancement(player, "mhc:engine_up");
        }
        if (prop.getLevel() >= 30) {
            awardAdvancement(player, "mhc:engine_wheel");
        }
    }

    //------------------------
    //重力バニラ
    //------------------------
    public static void Gravity(Player player) {
        IEntityData prop = CapabilityRegistry.get(player);
        String[] advancements = {
                "mhc:toka",
                "mhc:toka_passive", "mhc:toka_passive2",
                "mhc:toka_walk"
        };

        for (String advancement : advancements) {
            awardAdvancement(player, advancement);
        }

        // These tiers are at 5, 20 and 40 and stack; level 25 sends blind and menus, but not dive.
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
    //剛健バニラ　モチ
    //------------------------
    public static void Mogi(Player player) {
        IEntityData prop = CapabilityRegistry.get(player);

        String[] advancements = {
                "mhc:mogimogi",
                "mhc:mogimogi_passive",
                "mhc:mogimogi_mogi"
        };

        for (String advancement : advancements) {
            awardAdvancement(player, advancement);
        }

        // Mogi has two tiers, whip at 40 and rush at 20; a level-40 player gets both.
        if (prop.getLevel() >= 20) {
            awardAdvancement(player, "mhc:mogimogi_rush");
        }
        if (prop.getLevel() >= 40) {
            awardAdvancement(player, "mhc:mogimogi_whip");
        }
    }

    //------------------------
    //氷結焔バニラ
    //------------------------
    public static void HurfIceFire(Player player) {
        IEntityData prop = CapabilityRegistry.get(player);

        String[] advancements = {
                "mhc:hanreihannen",
                "mhc:hanreihannen_passive",
                "mhc:hanreihannen_hyojun",
                "mhc:hanreihannen_ibuki"
        };

        for (String advancement : advancements) {
            awardAdvancement(player, advancement);
        }

        // Each HurfIceFire tier sends two ids; level 50 adds six ids beyond the four base ones.
        if (prop.getLevel() >= 20) {
            awardAdvancement(player, "mhc:hanreihannen_gaten");
            awardAdvancement(player, "mhc:hanreihannen_mouka");

        }
        if (prop.getLevel() >= 40) {
            awardAdvancement(player, "mhc:hanreihannen_kakushaku");
            awardAdvancement(player, "mhc:hanreihannen_kakushaku_funryu");

        }
        if (prop.getLevel() >= 50) {
            awardAdvancement(player, "mhc:hanreihannen_kakushaku_rin");
            awardAdvancement(player, "mhc:hanreihannen_rin_daihyo");

        }
    }

    //------------------------
    //臍バニラ　オール
    //------------------------
    public static void Navel(Player player) {
        IEntityData prop = CapabilityRegistry.get(player);
        String[] advancements = {
                "mhc:navel",
                "mhc:navel_passive",
                "mhc:navel_laser"
        };

        for (String advancement : advancements) {
            awardAdvancement(player, advancement);
        }

        // Navel's tiers are at 15, 25 and 40; level 25 sends shoot and sun.
        if (prop.getLevel() >= 15) {
            awardAdvancement(player, "mhc:navel_shoot");
        }
        if (prop.getLevel() >= 25) {
            awardAdvancement(player, "mhc:navel_sun");

        }
        if (prop.getLevel() >= 40) {
            awardAdvancement(player, "mhc:navel_nova");

        }
    }

    //------------------------
    //酸バニラ　エイリアン
    //------------------------
    public static void Acid(Player player) {
        IEntityData prop = CapabilityRegistry.get(player);
        String[] advancements = {
                "mhc:acid",
                "mhc:acid_passive",
                "mhc:acid_shoot"
        };

        for (String advancement : advancements) {
            awardAdvancement(player, advancement);
        }

        // Acid steps every 10 levels from 10 to 40; level 35 sends veil, rain and screw, but not
        // acidman.
        if (prop.getLevel() >= 10) {
            awardAdvancement(player, "mhc:acid_veil");
        }
        if (prop.getLevel() >= 20) {
            awardAdvancement(player, "mhc:acid_rain");

        }
        if (prop.getLevel() >= 30) {
            awardAdvancement(player, "mhc:acid_screw");

        }
        if (prop.getLevel() >= 40) {
            awardAdvancement(player, "mhc:acid_acidman");

        }
    }





    //------------------------
    //進捗付与
    //------------------------
    private static void awardAdvancement(Player player, String advancementId) {
        // This helper is a private copy, one per class in this package, so a change to how ids are
        // processed has to be repeated in each class.
        if (player instanceof ServerPlayer serverPlayer) {
            // A malformed id string throws when the ResourceLocation is built; a well-formed id
            // that matches nothing yields null.
            Advancement adv = serverPlayer.f_8924_.m_129889_().m_136041_(new ResourceLocation(advancementId));
            if (adv != null) {
                AdvancementProgress progress = serverPlayer.m_8960_().m_135996_(adv);
                // Each criterion name from m_8219_ is passed to m_135988_, but only when m_8193_
                // returns false.
                if (!progress.m_8193_()) {
                    for (String criteria : progress.m_8219_()) {
                        serverPlayer.m_8960_().m_135988_(adv, criteria);
                    }
                }
            }
        }
    }

}
