/*
 * Four Dark abilities, each a static per-call handler acting on a LivingEntity and its persistent
 * data. Ank_Sabato and Ananri are multi-tick attacks driven by the cnt1 counter, which they read
 * but never write. On set ticks they store a sweep center, facing angles and counters in
 * persistent data; on each call they walk arcs of points, each point getting a possible dust
 * particle and a DamageMath.DAMAGE call. DarkShadow and BlackAnc are toggles, and turning one on
 * removes the other's effect. Each handler removes START and clears the skill name of MHCEntity
 * callers on its final or early-exit path.
 */
package com.norvador.mhc.Ability.Kosei.AClass;

import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.Obj.DarkShadow;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import org.joml.Vector3f;

public class Dark {
	/**
	 * Three-swing slash: swings are set up at cnt1 1, 5 and 10, and each draws during a three-tick
	 * window (1–3, 6–8, 11–13); the ability ends once cnt1 reaches 13.
	 */
	public static void Ank_Sabato(LivingEntity player, Level world) {
		// While DARKSHADOW is active the attack is cancelled on any call, not only the first.
		if (player.m_21023_(ModEffects.DARKSHADOW)) {
			player.m_21195_(ModEffects.START);
			if (player instanceof MHCEntity sp) sp.setSkill("");
			return;
		}
		// Swing setup. cnt1 5 and 10 fall just before the 6–8 and 11–13 windows, so cnt3, kakudo
		// and cnt2 restart for each swing.
		if (player.getPersistentData().m_128459_("cnt1") == 1 || player.getPersistentData().m_128459_("cnt1") == 5 || player.getPersistentData().m_128459_("cnt1") == 10) {
			world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_,
					SoundSource.PLAYERS, 1.0F, (float) (Math.random() + 0.5));
			player.getPersistentData().m_128347_("cnt3", 0);
			player.getPersistentData().m_128347_("kakudo", 1.0);
			// Toggling Left makes consecutive swings mirror each other and alternate between off
			// hand and main hand.
			player.getPersistentData().m_128379_("Left", !player.getPersistentData().m_128471_("Left"));
			player.getPersistentData().m_128347_("start_r", player.m_146908_());
			player.getPersistentData().m_128347_("rad_now", Math.toRadians(player.m_146909_()));
			player.getPersistentData().m_128347_("yaw_now", Math.toRadians(player.m_146908_()));
			// The center sits one facing-vector step ahead horizontally; y is raised to mid-height
			// plus the facing y plus 1.
			player.getPersistentData().m_128347_("x_center", player.m_20185_() + player.m_20154_().f_82479_);
			player.getPersistentData().m_128347_("y_center",
					player.m_20186_() + player.m_20206_() / 2.0F + player.m_20154_().f_82480_ + 1.0);
			player.getPersistentData().m_128347_("z_center", player.m_20189_() + player.m_20154_().f_82481_);
			player.getPersistentData().m_128347_("weight", 0.5);
			player.getPersistentData().m_128347_("cnt2", 0.0);
			if (player.getPersistentData().m_128471_("Left")) player.m_21011_(InteractionHand.OFF_HAND, true);
			else player.m_21011_(InteractionHand.MAIN_HAND, true);
		}
		if (player.getPersistentData().m_128459_("cnt1") >= 1 && player.getPersistentData().m_128459_("cnt1") <= 3
				|| player.getPersistentData().m_128459_("cnt1") >= 6
						&& player.getPersistentData().m_128459_("cnt1") <= 8
				|| player.getPersistentData().m_128459_("cnt1") >= 11
						&& player.getPersistentData().m_128459_("cnt1") <= 13) {
			// Each call advances the arc 12 steps of 5 degrees, so a three-tick swing covers cnt3
			// 0–55, 60–115 and 120–175 degrees.
			for (int index0 = 0; index0 < 12; index0++) {
				// cnt2 is a running vertical drift. It falls by 0.05 times kakudo per step while
				// kakudo is positive (first step −0.05) and rises again once kakudo drops below
				// zero.
				player.getPersistentData().m_128347_("cnt2", player.getPersistentData().m_128459_("cnt2")
						+ -0.05 * player.getPersistentData().m_128459_("kakudo"));
				// Subtracting versus adding cnt3 makes the two sides sweep in opposite angular
				// directions from start_r.
				if (!player.getPersistentData().m_128471_("Left"))
					player.getPersistentData().m_128347_("rad",
							Math.toRadians(
									player.getPersistentData().m_128459_("start_r") - player.getPersistentData().m_128459_("cnt3")));
				else
					player.getPersistentData().m_128347_("rad",
							Math.toRadians(
									player.getPersistentData().m_128459_("start_r") + player.getPersistentData().m_128459_("cnt3")));
				// dis restarts at 1.7 each step and grows 0.1 per point, so a step's 18 points run
				// from 1.7 to 3.4 out from the center.
				player.getPersistentData().m_128347_("dis", 1.7);
				for (int index1 = 0; index1 < 6; index1++) {
					// x and z are computed once per group of three, using the dis at that moment.
					// The pitch factor shrinks or widens the radius as the caller looks up or
					// down; at pitch 0 it is 1 and the point is center ∓ (cos rad, sin rad) times
					// dis.
					if (!player.getPersistentData().m_128471_("Left")) {
						player.getPersistentData().m_128347_("x_pos",
								player.getPersistentData().m_128459_("x_center")
										- Math.cos(player.getPersistentData().m_128459_("rad"))
												* (Math.cos(player.getPersistentData().m_128459_("rad_now"))
														- Math.abs(
																Math.sin(player.getPersistentData().m_128459_("yaw_now"))
																		* Math.sin(player.getPersistentData()
																				.m_128459_("rad_now"))))
												* player.getPersistentData().m_128459_("dis"));
						player.getPersistentData().m_128347_("z_pos",
								player.getPersistentData().m_128459_("z_center")
										- Math.sin(player.getPersistentData().m_128459_("rad"))
												* (Math.cos(player.getPersistentData().m_128459_("rad_now"))
														- Math.abs(Math.cos(
																player.getPersistentData().m_128459_("yaw_now"))
																* Math.sin(player.getPersistentData()
																		.m_128459_("rad_now"))))
												* player.getPersistentData().m_128459_("dis"));
					} else {
						player.getPersistentData().m_128347_("x_pos",
								player.getPersistentData().m_128459_("x_center")
										+ Math.cos(player.getPersistentData().m_128459_("rad"))
												* (Math.cos(player.getPersistentData().m_128459_("rad_now"))
														+ Math.abs(
																Math.sin(player.getPersistentData().m_128459_("yaw_now"))
																		* Math.sin(player.getPersistentData()
																				.m_128459_("rad_now"))))
												* player.getPersistentData().m_128459_("dis"));
						player.getPersistentData().m_128347_("z_pos",
								player.getPersistentData().m_128459_("z_center")
										+ Math.sin(player.getPersistentData().m_128459_("rad"))
												* (Math.cos(player.getPersistentData().m_128459_("rad_now"))
														+ Math.abs(Math.cos(
																player.getPersistentData().m_128459_("yaw_now"))
																* Math.sin(player.getPersistentData()
																		.m_128459_("rad_now"))))
												* player.getPersistentData().m_128459_("dis"));
					}
					// Three points share each x/z column, each 0.5 (weight) lower than the last. y
					// uses the dis already advanced by earlier points in the group, and adds cnt2
					// and kakudo so the arc drifts during the swing.
					for (int i = 0; i < 3; i++) {
						player.getPersistentData().m_128347_("y_pos", player.getPersistentData().m_128459_("y_center")
								+ Math.sin(Math.toRadians(player.getPersistentData().m_128459_("cnt3")))
										* Math.sin(player.getPersistentData().m_128459_("rad_now")) * -1.0
										* player.getPersistentData().m_128459_("dis")
								- player.getPersistentData().m_128459_("weight") * i
								+ player.getPersistentData().m_128459_("cnt2"));
						double xpos = player.getPersistentData().m_128459_("x_pos");
						double ypos = player.getPersistentData().m_128459_("y_pos")+ player.getPersistentData().m_128459_("kakudo");
						double zpos = player.getPersistentData().m_128459_("z_pos");
						if (world instanceof ServerLevel sl) {
							List<ServerPlayer> players = new ArrayList<>(sl.m_6907_());
							for (ServerPlayer serverPlayer : players) {
								sl.m_8624_(serverPlayer,
										new DustParticleOptions(new Vector3f(0.1F, 0.0F, 0.2F), 1.0F), true, xpos, ypos, zpos,
										1, 0, 0, 0, 0.01D);
							}
						}
						// Damage is applied at every one of the 216 points per call (12 steps × 6
						// × 3), each with TaijutsuDamage factor 1.3.
						DamageMath.DAMAGE(player, world, xpos, ypos, zpos,
								SkillMath.TaijutsuDamage(player, 1.3), 0.1, 3, "", 3);
						player.getPersistentData().m_128347_("dis", player.getPersistentData().m_128459_("dis") + 0.1);
					}
				}
				// kakudo drops 0.1 per step: it is 1.0 at the first step, −0.1 at the twelfth and
				// −2.5 at the swing's 36th.
				player.getPersistentData().m_128347_("kakudo", player.getPersistentData().m_128459_("kakudo") - 0.1);
				player.getPersistentData().m_128347_("cnt3", player.getPersistentData().m_128459_("cnt3") + 5.0);
			}
		}
		// The window includes 13, so the end runs after the final call's drawing.
		if (player.getPersistentData().m_128459_("cnt1") >= 13) {
			player.m_21195_(ModEffects.START);
			if (player instanceof MHCEntity sp) sp.setSkill("");
		}
	}

	/**
	 * Toggle. If DARKSHADOW is on, it is removed. Otherwise BLACKANC is removed, a DarkShadow
	 * entity is spawned 0.3 along the facing vector from the caller, and the effect is applied.
	 */
	public static void DarkShadow(LivingEntity player, Level world) {
		CapabilityRegistry.get(player);
		if (player.m_21023_(ModEffects.DARKSHADOW)) {
			player.m_21195_(ModEffects.DARKSHADOW);
		} else {
			player.m_21195_(ModEffects.BLACKANC);
			player.m_21011_(InteractionHand.MAIN_HAND, true);
			DarkShadow dark = new DarkShadow(ModEntityType.DARKSHADOW.get(), world);
			dark.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * 0.3F,
					player.m_20188_() + player.m_20154_().f_82480_ * 0.3F, player.m_20189_() + player.m_20154_().f_82481_ * 0.3F);
			// The entity carries damage from SkillMath.Damage with factor 3, and the caller as
			// owner.
			dark.setDamage(SkillMath.Damage(player,3));
			dark.setOwner(player);
			world.m_7967_(dark);
			// Integer.MAX_VALUE duration keeps the effect until a toggle removes it; the two false
			// flags make it non-ambient with hidden particles.
			player.m_7292_(new MobEffectInstance(ModEffects.DARKSHADOW, Integer.MAX_VALUE, 0, false, false));
		}
		// Runs on both branches, so this skill always finishes in one call.
		if (player instanceof MHCEntity sp) sp.setSkill("");
		player.m_21195_(ModEffects.START);
	}
/**
 * Six-tick fan attack. State is set up when cnt1 is 1; every call fires six rays of 60 points, and
 * the ability ends once cnt1 reaches 6.
 */
public static void Ananri(LivingEntity player, Level world) {
		
		// cnt1 is read as an int here, unlike the double reads in Ank_Sabato. The DARKSHADOW
		// cancel check happens only on this first tick.
		if(player.getPersistentData().m_128451_("cnt1")==1) {
			if (player.m_21023_(ModEffects.DARKSHADOW)) {
				player.m_21195_(ModEffects.START);
				if (player instanceof MHCEntity sp) sp.setSkill("");
				return;
			}
			player.getPersistentData().m_128347_("cnt3",0);
			player.getPersistentData().m_128347_("start_r",player.m_146908_());
			player.getPersistentData().m_128347_("rad_now",Math.toRadians(player.m_146909_()));
			// yaw_now is random in −90..90 degrees, so the |sin| and |cos| pitch terms, and with
			// them the fan's shape when looking up or down, vary per use. At pitch 0 these terms
			// vanish.
			player.getPersistentData().m_128347_("yaw_now",Math.toRadians((Math.random()-0.5)*180.0));
			player.getPersistentData().m_128347_("x_center",player.m_20185_()+player.m_20154_().f_82479_);
			// Unlike Ank_Sabato, no +1 is added to the center height.
			player.getPersistentData().m_128347_("y_center",player.m_20186_()+player.m_20206_()/2f+player.m_20154_().f_82480_);
			player.getPersistentData().m_128347_("z_center",player.m_20189_()+player.m_20154_().f_82481_);
			player.getPersistentData().m_128347_("rad_now",Math.toRadians(player.m_146909_()));
		}
		
		player.m_21011_(InteractionHand.MAIN_HAND, true);
		CapabilityRegistry.get(player);
		world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.SWING.get(),
				SoundSource.PLAYERS, 1.0F, 0.0F);
		int range = 60;
		// cnt3 grows 5 degrees per ray and is not reset between calls, so the first call covers
		// 0–25 degrees from start_r, the next 30–55, and so on.
		for (int index1 = 0; index1 < 6; ++index1) {
			player.getPersistentData().m_128347_("rad",Math.toRadians(player.getPersistentData().m_128459_("start_r")+
					player.getPersistentData().m_128459_("cnt3")));
			player.getPersistentData().m_128347_("dis", 0.2);
			// Each ray walks 60 points, with dis running from 0.2 to 6.1 in 0.1 steps.
			for (int index2 = 0; index2 < range; ++index2) {
				player.getPersistentData().m_128347_("x_pos",player.getPersistentData().m_128459_("x_center")+
						Math.cos(player.getPersistentData().m_128459_("rad"))*
						(Math.cos(player.getPersistentData().m_128459_("rad_now")) + Math.abs(Math.sin(player.getPersistentData().m_128459_("yaw_now"))*Math.sin(player.getPersistentData().m_128459_("rad_now"))))*
						player.getPersistentData().m_128459_("dis"));
				player.getPersistentData().m_128347_("y_pos",player.getPersistentData().m_128459_("y_center")+
						Math.sin(Math.toRadians(player.getPersistentData().m_128459_("cnt3")))*
						Math.sin(player.getPersistentData().m_128459_("rad_now"))*-1.0*
						player.getPersistentData().m_128459_("dis"));
				player.getPersistentData().m_128347_("z_pos",player.getPersistentData().m_128459_("z_center")+
						Math.sin(player.getPersistentData().m_128459_("rad"))*
						(Math.cos(player.getPersistentData().m_128459_("rad_now"))+ Math.abs(Math.cos(player.getPersistentData().m_128459_("yaw_now"))*Math.sin(player.getPersistentData().m_128459_("rad_now"))))*
						player.getPersistentData().m_128459_("dis"));
				// Only about half the points get a particle; the damage call below runs for every
				// point.
				if (Math.random() > 0.5 && world instanceof ServerLevel sl) {

					List<ServerPlayer> players = sl.m_6907_();
					for (ServerPlayer serverPlayer : players) {
						sl.m_8624_(serverPlayer,new DustParticleOptions(new Vector3f(0.1F, 0.0F, 0.2F), 1), true,
								player.getPersistentData().m_128459_("x_pos"), player.getPersistentData().m_128459_("y_pos"), player.getPersistentData().m_128459_("z_pos"),
								1, 0, 0, 0, 0);
					}
				}

				player.getPersistentData().m_128347_("knockback", 0.2);

				// dis is advanced after the position is computed, so the damage call still uses
				// this point's position.
				player.getPersistentData().m_128347_("dis", player.getPersistentData().m_128459_("dis") + 0.1);

				float damage = SkillMath.TaijutsuDamage(player, 1.7);
				// Damage factor 1.7, applied at up to 360 points per call.
				DamageMath.DAMAGE(player, world, player.getPersistentData().m_128459_("x_pos"), player.getPersistentData().m_128459_("y_pos"),
						player.getPersistentData().m_128459_("z_pos"), damage, 1d, 2d, "", 2);

			}
			player.getPersistentData().m_128347_("cnt3", player.getPersistentData().m_128459_("cnt3") + 5.0);
		}

		

		// cnt3 is reset here. start_r and the center stay stored until the next call with cnt1
		// equal to 1 overwrites them.
		if (player.getPersistentData().m_128451_("cnt1") >= 6) {
			player.m_21195_(ModEffects.START);
			player.getPersistentData().m_128405_("cnt3", 0);
			if (player instanceof MHCEntity sp) sp.setSkill("");
		}

	}
	/**
	 * Toggles BLACKANC. Turning it on removes DARKSHADOW and applies the same indefinite hidden
	 * effect as DarkShadow, but spawns no entity.
	 */
	public static void BlackAnc(LivingEntity player,Level world) {
		CapabilityRegistry.get(player);
		if (player.m_21023_(ModEffects.BLACKANC)) {
			player.m_21195_(ModEffects.BLACKANC);
		}else {
			player.m_21195_(ModEffects.DARKSHADOW);
			player.m_7292_(new MobEffectInstance(ModEffects.BLACKANC,Integer.MAX_VALUE, 0, false, false));
		}
		// Clears the skill and START on either branch.
		if (player instanceof MHCEntity sp) sp.setSkill("");
		player.m_21195_(ModEffects.START);
	}
}
