/*
 * Awards the mhc advancements tied to one ability to a player. Each public method passes a fixed
 * list of ids on unconditionally, then reads the level from the IEntityData returned by
 * CapabilityRegistry.get and adds one or more ids for each threshold reached. Every award goes
 * through the private awardAdvancement, which does nothing unless the player is a ServerPlayer and
 * the id resolves to a loaded advancement. A client-side player therefore gets nothing. The
 * methods share no state, so their call order does not matter.
 */
package com.norvador.mhc.Math.ahivement;

import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class Ad_Pro {

	/**
	 * The base ids are passed whatever the level, and the two threshold checks are independent.
	 * Level 35 yields the three base ids plus kyodaika_cannon, and level 50 or more adds
	 * kyodaika_stomp as well.
	 */
	public static void Giant(Player playerEntity) {
		IEntityData prop = CapabilityRegistry.get(playerEntity);
		String[] advanclist = new String[] {
				"mhc:kyodaika",
				"mhc:kyodaika_passive",
				"mhc:kyodaika_size"
				};

		for(String advanc:advanclist) {
			awardAdvancement(playerEntity,advanc);
		}
		if (prop.getLevel()>=30) {
			awardAdvancement(playerEntity,"mhc:kyodaika_cannon");
		}
		if (prop.getLevel()>=50) {
			awardAdvancement(playerEntity,"mhc:kyodaika_stomp");
		}
	}

	/**
	 * Thresholds use >=, so reaching a level exactly counts. Level 20 passes rifle_sandan,
	 * rifle_chodan and rifle_kantsu but none of the 30, 40 or 50 ids, for seven ids in total.
	 */
	public static void Rifle(Player playerEntity) {
		IEntityData prop = CapabilityRegistry.get(playerEntity);
		String[] advanclist = new String[] {
				"mhc:rifle",
				"mhc:rifle_passive",
				"mhc:rifle_passive2",
				"mhc:rifle_ammo"
				};

		for(String advanc:advanclist) {
			awardAdvancement(playerEntity,advanc);
		}
		if (prop.getLevel()>=10) {
			awardAdvancement(playerEntity,"mhc:rifle_sandan");
		}
		if (prop.getLevel()>=15) {
			awardAdvancement(playerEntity,"mhc:rifle_chodan");
		}
		if (prop.getLevel()>=20) {
			awardAdvancement(playerEntity,"mhc:rifle_kantsu");
		}
		if (prop.getLevel()>=30) {
			awardAdvancement(playerEntity,"mhc:rifle_hollow");
		}
		if (prop.getLevel()>=40) {
			awardAdvancement(playerEntity,"mhc:rifle_bakugeki");
		}
		if (prop.getLevel()>=50) {
			awardAdvancement(playerEntity,"mhc:rifle_chokyo");
		}
	}

	/**
	 * The thresholds are seven steps of ten, from 10 to 70. A level below 10 receives only the
	 * four listed ids, and level 70 or more receives all eleven.
	 */
	public static void NewOrder(Player playerEntity) {
		IEntityData prop = CapabilityRegistry.get(playerEntity);
		String[] advanclist = new String[] {
				"mhc:neworder",
				"mhc:neworder_passive",
				"mhc:neworder_name",
				"mhc:neworder_kyoka"
				};

		for(String advanc:advanclist) {
			awardAdvancement(playerEntity,advanc);
		}

		if (prop.getLevel()>=10) {
			awardAdvancement(playerEntity,"mhc:neworder_hanekaeru");
		}
		if (prop.getLevel()>=20) {
			awardAdvancement(playerEntity,"mhc:neworder_daichi");
		}
		if (prop.getLevel()>=30) {
			awardAdvancement(playerEntity,"mhc:neworder_taiki");
		}
		if (prop.getLevel()>=40) {
			awardAdvancement(playerEntity,"mhc:neworder_shinzo");
		}
		if (prop.getLevel()>=50) {
			awardAdvancement(playerEntity,"mhc:neworder_laser");
		}
		if (prop.getLevel()>=60) {
			awardAdvancement(playerEntity,"mhc:neworder_star");
		}
		if (prop.getLevel()>=70) {
			awardAdvancement(playerEntity,"mhc:neworder_fist");
		}

	}
	/**
	 * No threshold here is below 20, so levels under 20 get only the three base ids.
	 */
	public static void Jett(Player playerEntity) {
		IEntityData prop = CapabilityRegistry.get(playerEntity);
		String[] advanclist = new String[] {
				"mhc:jett",
				"mhc:jett_passive",
				"mhc:jett_wild"
				};

		for(String advanc:advanclist) {
			awardAdvancement(playerEntity,advanc);
		}

		if (prop.getLevel()>=20) {
			awardAdvancement(playerEntity,"mhc:jett_side");
		}
		if (prop.getLevel()>=30) {
			awardAdvancement(playerEntity,"mhc:jett_leap");
		}
		if (prop.getLevel()>=50) {
			awardAdvancement(playerEntity,"mhc:jett_v8");
		}

	}
	/**
	 * Level 15 passes both the carolina and texas checks, and the next id needs 30.
	 */
	public static void OneForAll(Player playerEntity) {
		IEntityData prop = CapabilityRegistry.get(playerEntity);
		String[] advanclist = new String[] {
				"mhc:oneforall_allmight",
				"mhc:oneforall_allmight_passive",
				"mhc:oneforall_allmight_detroyt"
				};

		for(String advanc:advanclist) {
			awardAdvancement(playerEntity,advanc);
		}

		if (prop.getLevel()>=10) {
			awardAdvancement(playerEntity,"mhc:oneforall_allmight_carolina");
		}
		if (prop.getLevel()>=15)
		{
			awardAdvancement(playerEntity,"mhc:oneforall_allmight_texas");
		}
		if (prop.getLevel()>=30) {
			awardAdvancement(playerEntity,"mhc:oneforall_allmight_oklahoma");
		}
		if (prop.getLevel()>=40) {
			awardAdvancement(playerEntity,"mhc:oneforall_allmight_newhampshire");
		}
		if (prop.getLevel()>=50) {
			awardAdvancement(playerEntity,"mhc:oneforall_allmight_unitedstatesofsmash");
		}

	}
	/**
	 * Only the fixed ids are passed, so the level is never consulted and the result is the same at
	 * every level.
	 */
	public static void Gatling(Player playerEntity) {
		CapabilityRegistry.get(playerEntity);
		String[] advanclist = new String[] {
				"mhc:gatling",
				"mhc:gatling_passive",
				"mhc:gatling_gatling"
				};
		for(String advanc:advanclist) {
			awardAdvancement(playerEntity,advanc);
		}
	}
	/**
	 * Four fixed ids, with no level checks.
	 */
	public static void Eraser(Player playerEntity) {
		CapabilityRegistry.get(playerEntity);
		String[] advanclist = new String[] {
				"mhc:massho",
				"mhc:massho_passive",
				"mhc:massho_massho",
				"mhc:massho_special"
				};

		for(String advanc:advanclist) {
			awardAdvancement(playerEntity,advanc);
		}

	}

	/**
	 * Three fixed ids, with no level checks.
	 */
	public static void BlackHole(Player playerEntity) {
		CapabilityRegistry.get(playerEntity);
		String[] advanclist = new String[] {
				"mhc:blackhole",
				"mhc:blackhole_passive",
				"mhc:blackhole_suikomu"
				};

		for(String advanc:advanclist) {
			awardAdvancement(playerEntity,advanc);
		}

	}
	/**
	 * Three fixed ids, with no level checks.
	 */
	public static void Yochi(Player playerEntity) {
		CapabilityRegistry.get(playerEntity);
		String[] advanclist = new String[] {
				"mhc:yochi",
				"mhc:yochi_passive",
				"mhc:yochi_yochi"
				};
		for(String advanc:advanclist) {
			awardAdvancement(playerEntity,advanc);
		}
	}

	/**
	 * Level 40 passes every check up to and including the 40 block, which hands over two ids in a
	 * row. Levels 50, 60 and 70 each add one more id.
	 */
	public static void HellFlame(Player playerEntity) {
		IEntityData prop = CapabilityRegistry.get(playerEntity);
		String[] advanclist = new String[] {
				"mhc:hellflame",
				"mhc:hellflame_passive",
				"mhc:hellflame_breath"
				};
		for(String advanc:advanclist) {
			awardAdvancement(playerEntity,advanc);
		}
		if (prop.getLevel()>=10){
			awardAdvancement(playerEntity,"mhc:hellflame_fist");
		}
		if (prop.getLevel()>=20){
			awardAdvancement(playerEntity,"mhc:hellflame_arrow");
		}
		if (prop.getLevel()>=30){
			awardAdvancement(playerEntity,"mhc:hellflame_mine");
		}
		if (prop.getLevel()>=30){
			awardAdvancement(playerEntity,"mhc:hellflame_storm");
		}
		if (prop.getLevel()>=40){
			awardAdvancement(playerEntity,"mhc:hellflame_kakushaku");
			awardAdvancement(playerEntity,"mhc:hellflame_kakushaku_jet");
		}
		if (prop.getLevel()>=50){
			awardAdvancement(playerEntity,"mhc:hellflame_kakushaku_hellspider");
		}
		if (prop.getLevel()>=60){
			awardAdvancement(playerEntity,"mhc:hellflame_vanishing_jetburn");
		}
		if (prop.getLevel()>=70){
			awardAdvancement(playerEntity,"mhc:hellflame_prominence_burn");
		}

	}
	// Grants every remaining criterion of the advancement, server side only
	private static void awardAdvancement(Player playerEntity, String advancementId) {
		// Only a ServerPlayer reaches the server's advancement data. Any other Player falls
		// through, and nothing is recorded.
		if (playerEntity instanceof ServerPlayer) {
			ServerPlayer serverPlayer = (ServerPlayer) playerEntity;
			// The id string is parsed into a ResourceLocation in namespace:path form and looked up
			// through the server field f_8924_. An id with no loaded advancement yields null.
			Advancement advancement = serverPlayer.f_8924_.m_129889_().m_136041_(new ResourceLocation(advancementId));
			// A null lookup is skipped silently, so an unknown id neither throws nor stops the
			// caller's remaining ids.
			if (advancement != null) {
				AdvancementProgress progress = serverPlayer.m_8960_().m_135996_(advancement);
				// When m_8193_ returns true, the loop is skipped. Otherwise each criterion name
				// from m_8219_ is passed to m_135988_ on the player's advancement record obtained
				// from m_8960_.
				if (!progress.m_8193_()) {
					for(String criteria:progress.m_8219_()) {
						serverPlayer.m_8960_().m_135988_(advancement, criteria);
					}
				}
			}
		}
	}
}
