/*
 * Awards the mhc advancements tied to one ability to a player, in the same way as the ability
 * methods beside it. Each public method passes a fixed list of ids, then reads the level from the
 * IEntityData returned by CapabilityRegistry.get and adds ids at each threshold reached. All
 * awards go through the private awardAdvancement, which acts only for a ServerPlayer and skips ids
 * that resolve to no loaded advancement. No state is kept between calls.
 */
package com.norvador.mhc.Math.ahivement;

import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class Ad_Rengo {

	/**
	 * Level 25 passes asshuku_magic and asshuku_sleight, then stops at the 30 check.
	 */
	public static void Asshuku(Player playerEntity) {
		IEntityData prop = CapabilityRegistry.get(playerEntity);
		String[] advanclist = new String[] {
				"mhc:asshuku",
				"mhc:asshuku_passive",
				"mhc:asshuku_ball"
				};
		for(String advanc:advanclist) {
			awardAdvancement(playerEntity,advanc);
		}
		if (prop.getLevel()>=10){
			awardAdvancement(playerEntity,"mhc:asshuku_magic");
		}
		if (prop.getLevel()>=20){
			awardAdvancement(playerEntity,"mhc:asshuku_sleight");
		}
		if (prop.getLevel()>=30){
			awardAdvancement(playerEntity,"mhc:asshuku_choice");
		}
	}
	/**
	 * Two fixed ids and no level checks. The trailing comma in the initializer is legal Java and
	 * adds no element.
	 */
	public static void Sessei(Player playerEntity) {
		CapabilityRegistry.get(playerEntity);
		String[] advanclist = new String[] {
				"mhc:sessei",
				"mhc:sessei_passive",
				};
		for(String advanc:advanclist) {
			awardAdvancement(playerEntity,advanc);
		}
	}


	/**
	 * There is a single threshold: below 40 the player gets the four base ids, and at 40 or above
	 * five.
	 */
	public static void Jishaku(Player playerEntity) {
		IEntityData prop = CapabilityRegistry.get(playerEntity);
		String[] advanclist = new String[] {
				"mhc:jishaku",
				"mhc:jishaku_passive",
				"mhc:jishaku_huka",
				"mhc:jishaku_item"
				};
		for(String advanc:advanclist) {
			awardAdvancement(playerEntity,advanc);
		}
		if (prop.getLevel()>=40){
			awardAdvancement(playerEntity,"mhc:jishaku_all");
		}
	}

	/**
	 * The 50 block passes three ids in a row. Level 55 yields the three base ids, kaen, shokyaku,
	 * funen and the three kakushaku ids, which makes nine in total.
	 */
	public static void Soen(Player playerEntity) {
		IEntityData prop = CapabilityRegistry.get(playerEntity);
		String[] advanclist = new String[] {
				"mhc:soen",
				"mhc:soen_passive",
				"mhc:soen_homura"
				};
		for(String advanc:advanclist) {
			awardAdvancement(playerEntity,advanc);
		}
		if (prop.getLevel()>=20){
			awardAdvancement(playerEntity,"mhc:soen_kaen");
		}
		if (prop.getLevel()>=30){
			awardAdvancement(playerEntity,"mhc:soen_shokyaku");
		}
		if (prop.getLevel()>=40){
			awardAdvancement(playerEntity,"mhc:soen_funen");
		}
		if (prop.getLevel()>=50){
			awardAdvancement(playerEntity,"mhc:soen_kakushaku");
			awardAdvancement(playerEntity,"mhc:soen_kakushaku_jet");
			awardAdvancement(playerEntity,"mhc:soen_kakushaku_hellspider");
		}
		if (prop.getLevel()>=60){
			awardAdvancement(playerEntity,"mhc:soen_kakushaku_rin");
		}
		if (prop.getLevel()>=70){
			awardAdvancement(playerEntity,"mhc:soen_burnising_jetburn");
		}
	}

	/**
	 * The lowest threshold here is 5, so level 5 already adds hokai_groundhack to the four base
	 * ids.
	 */
	public static void Hokai(Player playerEntity) {
		IEntityData prop = CapabilityRegistry.get(playerEntity);
		String[] advanclist = new String[] {
				"mhc:hokai",
				"mhc:hokai_passive",
				"mhc:hokai_special",
				"mhc:hokai_breakhand"
				};
		for(String advanc:advanclist) {
			awardAdvancement(playerEntity,advanc);
		}
		if (prop.getLevel()>=5){
			awardAdvancement(playerEntity,"mhc:hokai_groundhack");
		}
		if (prop.getLevel()>=15){
			awardAdvancement(playerEntity,"mhc:hokai_deathpenalty");
		}
		if (prop.getLevel()>=30){
			awardAdvancement(playerEntity,"mhc:hokai_cheatarea");
		}
		if (prop.getLevel()>=40){
			awardAdvancement(playerEntity,"mhc:hokai_earhtcrack");
		}
		if (prop.getLevel()>=50){
			awardAdvancement(playerEntity,"mhc:hokai_glitcharea");
		}
	}
	/**
	 * Three fixed ids, with no level checks.
	 */
	public static void Kiniku(Player playerEntity) {
		CapabilityRegistry.get(playerEntity);
		String[] advanclist = new String[] {
				"mhc:kinniku",
				"mhc:kinniku_passive",
				"mhc:kinniku_kyoka"
				};
		for(String advanc:advanclist) {
			awardAdvancement(playerEntity,advanc);
		}
	}
	/**
	 * The level thresholds award ids whose path starts with saigen rather than gas. The 10, 20 and
	 * 40 steps each pass two ids, so level 40 gives the three base ids plus seven.
	 */
	public static void Gas(Player playerEntity) {
		IEntityData prop = CapabilityRegistry.get(playerEntity);
		String[] advanclist = new String[] {
				"mhc:gas",
				"mhc:gas_passive",
				"mhc:gas_gas"
				};
		for(String advanc:advanclist) {
			awardAdvancement(playerEntity,advanc);
		}
		if (prop.getLevel()>=10) {
			awardAdvancement(playerEntity,"mhc:saigen_marlin");
			awardAdvancement(playerEntity,"mhc:saigen_clam");
		}
		if (prop.getLevel()>=20) {
			awardAdvancement(playerEntity,"mhc:saigen_chicken");
			awardAdvancement(playerEntity,"mhc:saigen_octopus");
		}
		if (prop.getLevel()>=30) {
			awardAdvancement(playerEntity,"mhc:saigen_scorpion");
		}
		if (prop.getLevel()>=40) {
			awardAdvancement(playerEntity,"mhc:saigen_centaur");
			awardAdvancement(playerEntity,"mhc:saigen_kraken");
		}
		if (prop.getLevel()>=50) {
			awardAdvancement(playerEntity,"mhc:saigen_hakai");
		}
	}
	/**
	 * The thresholds are steps of ten from 10 to 50, so level 50 or more gets all eight ids.
	 */
	public static void WarpGate(Player playerEntity) {
		IEntityData prop = CapabilityRegistry.get(playerEntity);
		String[] advanclist = new String[] {
				"mhc:warpgate",
				"mhc:warpgate_passive",
				"mhc:warpgate_gate"
				};
		for(String advanc:advanclist) {
			awardAdvancement(playerEntity,advanc);
		}
		if (prop.getLevel()>=10){
			awardAdvancement(playerEntity,"mhc:warpgate_wall");
		}
		if (prop.getLevel()>=20){
			awardAdvancement(playerEntity,"mhc:warpgate_shoot");
		}
		if (prop.getLevel()>=30){
			awardAdvancement(playerEntity,"mhc:warpgate_recall");
		}
		if (prop.getLevel()>=40){
			awardAdvancement(playerEntity,"mhc:warpgate_raid");
		}
		if (prop.getLevel()>=50){
			awardAdvancement(playerEntity,"mhc:warpgate_rain");
		}
	}
	/**
	 * Seven ids are unconditional, the largest fixed list in this class. Levels 30, 40 and 50 each
	 * add one, for at most ten.
	 */
	public static void AllForOne(Player playerEntity) {
		IEntityData prop = CapabilityRegistry.get(playerEntity);
		String[] advanclist = new String[] {
				"mhc:allforone",
				"mhc:allforone_passive",
				"mhc:allforone_passive2",
				"mhc:allforone_take",
				"mhc:allforone_give",
				"mhc:allforone_soso",
				"mhc:allforone_kokuiki"
				};
		for(String advanc:advanclist) {
			awardAdvancement(playerEntity,advanc);
		}
		if (prop.getLevel()>=30) {
			awardAdvancement(playerEntity,"mhc:allforone_shugeki");
		}
		if (prop.getLevel()>=40) {
			awardAdvancement(playerEntity,"mhc:allforone_naguru");
		}
		if (prop.getLevel()>=50) {
			awardAdvancement(playerEntity,"mhc:allforone_allforone");
		}
	}
	// Grants every remaining criterion of the advancement, server side only
	private static void awardAdvancement(Player playerEntity, String advancementId) {
		// Only a ServerPlayer reaches the server's advancement data. Any other Player returns
		// without any change.
		if (playerEntity instanceof ServerPlayer) {
			ServerPlayer serverPlayer = (ServerPlayer) playerEntity;
			// The string becomes a ResourceLocation and is looked up through f_8924_. An id with
			// no loaded advancement gives null.
			Advancement advancement = serverPlayer.f_8924_.m_129889_().m_136041_(new ResourceLocation(advancementId));
			// Unknown ids are skipped without an exception, so the caller's loop continues with
			// the next id.
			if (advancement != null) {
				AdvancementProgress progress = serverPlayer.m_8960_().m_135996_(advancement);
				// A true result from m_8193_ skips the loop. Otherwise each name from m_8219_ is
				// handed to m_135988_ on the player's advancement record.
				if (!progress.m_8193_()) {
					for(String criteria:progress.m_8219_()) {
						serverPlayer.m_8960_().m_135988_(advancement, criteria);
					}
				}
			}
		}
	}
}
