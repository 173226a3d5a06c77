/*
 * Grants advancements by loading them from the server's advancement manager and passing each
 * remaining criterion to the player's progress. RankAchivements reads the player's level from the
 * capability and awards one rank advancement per threshold reached. achivements hands the player
 * to Ad_Settings. Both award paths do nothing for players that are not ServerPlayer instances or
 * for ids with no loaded advancement.
 */
package com.norvador.mhc.Math;

import com.norvador.mhc.Math.ahivement.Ad_Settings;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.ServerAdvancementManager;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class Achivements {
    public static void RankAchivements(Player player) {
        IEntityData prop = CapabilityRegistry.get(player);
        // Thresholds are checked independently rather than as else-ifs, so a level of 5 awards
        // mhc:rank_1 through mhc:rank_5 in one call. A level above 8 still stops at rank_8, and a
        // level below 1 awards nothing.
        if (prop.getLevel() >= 1) {
            awardAdvancement(player, "mhc:rank_1");
        }
        if (prop.getLevel() >= 2) {
            awardAdvancement(player, "mhc:rank_2");
        }
        if (prop.getLevel() >= 3) {
            awardAdvancement(player, "mhc:rank_3");
        }
        if (prop.getLevel() >= 4) {
            awardAdvancement(player, "mhc:rank_4");
        }
        if (prop.getLevel() >= 5) {
            awardAdvancement(player, "mhc:rank_5");
        }
        if (prop.getLevel() >= 6) {
            awardAdvancement(player, "mhc:rank_6");
        }
        if (prop.getLevel() >= 7) {
            awardAdvancement(player, "mhc:rank_7");
        }
        if (prop.getLevel() >= 8) {
            awardAdvancement(player, "mhc:rank_8");
        }
    }

    public static void achivements(Player player) {
        Ad_Settings.Settings(player);
    }

    public static void getAchivement(Player player, String advancementId) {
        // The server, its advancement manager and the per-player progress are reached only through
        // ServerPlayer, so any other Player returns here.
        if (!(player instanceof ServerPlayer)) return;
        ServerPlayer serverPlayer = (ServerPlayer) player;

        MinecraftServer server = serverPlayer.f_8924_;
        ServerAdvancementManager advancementManager = server.m_129889_();
        Advancement advancement = advancementManager.m_136041_(new ResourceLocation(advancementId));

        // An id with no loaded advancement returns silently instead of failing.
        if (advancement == null) {
            return;
        }

        AdvancementProgress progress = serverPlayer.m_8960_().m_135996_(advancement);
        // The criteria loop runs only while m_8193_ is false on the progress, so calling this
        // again for an advancement in the other state changes nothing.
        if (!progress.m_8193_()) {
            for (String criteria : progress.m_8219_()) {
                serverPlayer.m_8960_().m_135988_(advancement, criteria);
            }
        }
    }

    /**
     * Private twin used by RankAchivements; it follows the same steps as getAchivement.
     */
    private static void awardAdvancement(Player player, String advancementId) {
        if (!(player instanceof ServerPlayer)) return;
        ServerPlayer serverPlayer = (ServerPlayer) player;

        MinecraftServer server = serverPlayer.f_8924_;
        ServerAdvancementManager advancementManager = server.m_129889_();
        Advancement advancement = advancementManager.m_136041_(new ResourceLocation(advancementId));

        if (advancement == null) {
            return;
        }

        AdvancementProgress progress = serverPlayer.m_8960_().m_135996_(advancement);
        if (!progress.m_8193_()) {
            for (String criteria : progress.m_8219_()) {
                serverPlayer.m_8960_().m_135988_(advancement, criteria);
            }
        }
    }
}
