/*
 * Awards the twelve general mhc advancements listed in Settings to a player in one call, with no
 * level or other condition. Each id goes through the private awardAdvancement, which acts only for
 * a ServerPlayer and skips ids that resolve to no loaded advancement.
 */
package com.norvador.mhc.Math.ahivement;

import com.norvador.mhc.variable.CapabilityRegistry;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class Ad_Settings {
	/**
	 * Ids are processed in array order, and an unknown id is skipped without stopping the rest.
	 */
	public static void Settings(Player playerEntity) {
		CapabilityRegistry.get(playerEntity);
		String[] advanclist = new String[] {
				"mhc:welcome",
				"mhc:control",
				"mhc:type_push",
				"mhc:type_long",
				"mhc:type_charge",
				"mhc:guard",
				"mhc:main_skill",
				"mhc:sub_skill",
				"mhc:dash",
				"mhc:dash_jump",
				"mhc:back_step",
				"mhc:special"
				};
		for(String advanc:advanclist) {
			awardAdvancement(playerEntity,advanc);
		}
	}
	// Grants every remaining criterion of the advancement, server side only
	private static void awardAdvancement(Player playerEntity, String advancementId) {
		// A non-server Player falls through, so calling Settings on a client-side player changes
		// nothing.
		if (playerEntity instanceof ServerPlayer) {
			ServerPlayer serverPlayer = (ServerPlayer) playerEntity;
			Advancement advancement = serverPlayer.f_8924_.m_129889_().m_136041_(new ResourceLocation(advancementId));
			if (advancement != null) {
				AdvancementProgress progress = serverPlayer.m_8960_().m_135996_(advancement);
				if (!progress.m_8193_()) {
					for(String criteria:progress.m_8219_()) {
						serverPlayer.m_8960_().m_135988_(advancement, criteria);
					}
				}
			}
		}
	}
}
