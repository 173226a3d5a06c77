/*
 * Grants the TWIN IMPACT advancement set by passing three fixed ids to awardAdvancement, with no
 * level-based tiers. awardAdvancement acts only for a ServerPlayer and skips any id the server
 * cannot resolve.
 */
package com.norvador.mhc.Math.ahivement;

import com.norvador.mhc.variable.CapabilityRegistry;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class Ad_ClassB {
    //------------------------
    //TWIN IMPACT
    //------------------------
    public static void TwinImpact(Player player) {
        CapabilityRegistry.get(player);

        // All three ids are sent whatever the player's level, unlike the other ability methods in
        // this package, which add tiers by level.
        String[] advancements = {
                "mhc:twinimpact",
                "mhc:twinimpact_passive",
                "mhc:twinimpact_fire"
        };

        for (String advancement : advancements) {
            awardAdvancement(player, advancement);
        }
    }



    //------------------------
    //進捗付与
    //------------------------
    private static void awardAdvancement(Player player, String advancementId) {
        if (player instanceof ServerPlayer serverPlayer) {
            // The id must be a valid ResourceLocation or construction throws; an unmatched id
            // gives null.
            Advancement adv = serverPlayer.f_8924_.m_129889_().m_136041_(new ResourceLocation(advancementId));
            if (adv != null) {
                AdvancementProgress progress = serverPlayer.m_8960_().m_135996_(adv);
                // m_135988_ is called for each criterion from m_8219_ only when m_8193_ returns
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
