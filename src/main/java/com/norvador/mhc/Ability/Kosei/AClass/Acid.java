/*
 * Runs acid-themed skills as static routines that a caller invokes repeatedly, each reading the
 * integer "cnt1" from the entity's persistent data to decide what to do on that call. Shooting
 * moves spend one SkillMath skill count per Ab_Acid projectile spawned and give it damage from
 * SkillMath.Damage. Acidveil keeps its sweep geometry in persistent-data doubles, so values
 * written on one call feed the next. Every routine ends its move the same way: an MHCEntity gets
 * an empty skill string and the START effect is removed. AcidMan instead toggles a lasting ACIDMAN
 * effect in a single call.
 */
package com.norvador.mhc.Ability.Kosei.AClass;

import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.data.MHCDamageTypes;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.Obj.Ab_Acid;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.particle.Mad.MadParticleOptions;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.List;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.joml.Vector3f;

public class Acid {
	/**
	 * Fires a single projectile only on the call where cnt1 equals 1, and only if a skill count
	 * remains to pay for it. Once cnt1 reaches 10 the move ends. This method reads cnt1 but never
	 * writes it.
	 */
	public static void Acid(LivingEntity player, Level world) {
		CapabilityRegistry.get(player);
		if (player.getPersistentData().m_128451_("cnt1") == 1) {
			if (SkillMath.getSkillCount(player) > 0) {
				SkillMath.setSkillCount(player, SkillMath.getSkillCount(player) - 1);
				player.m_21011_(InteractionHand.MAIN_HAND, true);
				Ab_Acid ent = new Ab_Acid(ModEntityType.SAN.get(), world);
				// Spawn point is the caster's position plus 0.3 times each component of the
				// m_20154_ vector, with the height taken from m_20188_.
				ent.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * 0.3f,
						player.m_20188_() + player.m_20154_().f_82480_ * 0.3f,
						player.m_20189_() + player.m_20154_().f_82481_ * 0.3f);
				ent.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0f, 1f, 1.0f);
				ent.setDamage(SkillMath.Damage(player, 3));
				ent.m_5602_(player);
				world.m_7967_(ent);
			}
		}
		// Uses >= rather than ==, so the ending still fires if cnt1 jumps past 10.
		if (player.getPersistentData().m_128451_("cnt1") >= 10) {
			if (player instanceof MHCEntity) {
				MHCEntity mhc = (MHCEntity) player;
				mhc.setSkill("");
			}
			player.m_21195_(ModEffects.START);

		}
	}

	/**
	 * Each call costs one skill count and draws nine rays of six points each, placing particles
	 * and a damage area at every point. Sweep state lives in persistent data so that later calls
	 * continue the arc.
	 */
	public static void Acidveil(LivingEntity player, Level world) {
		CapabilityRegistry.get(player);

		// With no count left, the skill is removed and the method returns before the cnt1 > 7
		// reset further down.
		if (SkillMath.getSkillCount(player) <= 0) {
			SkillMath.RemoveSkill(player);
			return;
		}
		if (SkillMath.getSkillCount(player) > 0) {
			player.m_9236_().m_6263_((Player) null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
					SoundEvents.f_11918_, SoundSource.PLAYERS, 1.0f, 2f);
			SkillMath.setSkillCount(player, SkillMath.getSkillCount(player) - 1);

			// The first call sets the sweep start: cnt3 begins at 180, the two angles are stored
			// in radians, and y_center is taken from the m_20186_ coordinate plus m_20206_.
			if (player.getPersistentData().m_128451_("cnt1") == 1) {
				player.getPersistentData().m_128347_("cnt3", 180.0d);
				player.m_21011_(InteractionHand.MAIN_HAND, true);
				player.getPersistentData().m_128347_("start_r", player.m_146908_());
				player.getPersistentData().m_128347_("rad_now", Math.toRadians(player.m_146909_()));
				player.getPersistentData().m_128347_("yaw_now", Math.toRadians(player.m_146908_()));
				player.getPersistentData().m_128347_("y_center", player.m_20186_() + player.m_20206_());
			}
			player.getPersistentData().m_128347_("x_center", player.m_20185_());
			// y_center drops 0.2 on every call, the first included, while x and z follow the
			// caster's current position.
			player.getPersistentData().m_128347_("y_center", player.getPersistentData().m_128459_("y_center") - 0.2);
			player.getPersistentData().m_128347_("z_center", player.m_20189_());
			// Sweep rays outward from the center, placing particles and damage points along each ray
			for (int i = 0; i < 9; i += 1) {

				// cnt3 falls by 2 per ray and is kept between calls. The first call uses 180, 178,
				// ... 164 and leaves 162, so each call advances the arc by 18 degrees.
				player.getPersistentData().m_128347_("rad", Math.toRadians(
						player.getPersistentData().m_128459_("start_r") + player.getPersistentData().m_128459_("cnt3")));
				player.getPersistentData().m_128347_("dis", 1.3);
				// Distance along a ray starts at 1.3 and grows by 0.3 per point: 1.3, 1.6, 1.9,
				// 2.2, 2.5, 2.8.
				for (int i1 = 0; i1 < 6; i1 += 1) {
					player.getPersistentData().m_128347_("x_pos",
							player.getPersistentData().m_128459_("x_center")
									+ Math.cos(player.getPersistentData().m_128459_("rad"))
											* (Math.cos(player.getPersistentData().m_128459_("rad_now"))
													+ Math.abs(
															Math.sin(player.getPersistentData().m_128459_("yaw_now"))
																	* Math.sin(player.getPersistentData()
																			.m_128459_("rad_now"))))
											* player.getPersistentData().m_128459_("dis"));
					// The vertical offset scales with sin(cnt3 degrees), so the rays at cnt3 = 180
					// stay level with y_center. It also scales with sin(rad_now), so a level pitch
					// gives no height change.
					player.getPersistentData().m_128347_("y_pos",
							player.getPersistentData().m_128459_("y_center")
									+ Math.sin(Math.toRadians(player.getPersistentData().m_128459_("cnt3")))
											* Math.sin(player.getPersistentData().m_128459_("rad_now")) * (-1)
											* player.getPersistentData().m_128459_("dis"));
					player.getPersistentData().m_128347_("z_pos",
							player.getPersistentData().m_128459_("z_center")
									+ Math.sin(player.getPersistentData().m_128459_("rad"))
											* (Math.cos(player.getPersistentData().m_128459_("rad_now"))
													+ Math.abs(
															Math.cos(player.getPersistentData().m_128459_("yaw_now"))
																	* Math.sin(player.getPersistentData()
																			.m_128459_("rad_now"))))
											* player.getPersistentData().m_128459_("dis"));
					if (world instanceof ServerLevel) {
						ServerLevel _level = (ServerLevel) world;
						List<ServerPlayer> playerlist = _level.m_6907_();
						for (ServerPlayer _datplayer : playerlist) {
							_level.m_8624_(_datplayer,
									new DustParticleOptions(
											new Vector3f(0.7f, 1.0f, 1.0f), 1.0f),
									true, player.getPersistentData().m_128459_("x_pos"),
									player.getPersistentData().m_128459_("y_pos"),
									player.getPersistentData().m_128459_("z_pos"), 1, 0.2, 0.2, 0.2, 0);
							// Drawn separately for each server player, so each viewer has about a
							// 10% chance of seeing the extra particle at this point.
							if (Math.random() > 0.9) {
								_level.m_8624_(_datplayer, new MadParticleOptions(
										new Vector3f(0.8f, 1.0f, 1.0f), 0.5f, 2f), true,
										player.getPersistentData().m_128459_("x_pos"),
										player.getPersistentData().m_128459_("y_pos"),
										player.getPersistentData().m_128459_("z_pos"), 1, 0.2, 0.2, 0.2, 0);
							}
						}
					}
					// Runs 9 × 6 = 54 times per call, with damage from SkillMath.Damage(player, 5)
					// at each point.
					DamageMath.DAMAGE(player, world, player.getPersistentData().m_128459_("x_pos"),
							player.getPersistentData().m_128459_("y_pos"),
							player.getPersistentData().m_128459_("z_pos"), SkillMath.Damage(player, 5), 0.0, 3.0, "酸",
							-1);

					player.getPersistentData().m_128347_("dis", player.getPersistentData().m_128459_("dis") + 0.3);

				}
				player.getPersistentData().m_128347_("cnt3", player.getPersistentData().m_128459_("cnt3") - 2);
			}

		}

		// The move ends once cnt1 exceeds 7, resetting cnt1, cnt2 and cnt3 to zero so the next use
		// starts a fresh sweep.
		if (player.getPersistentData().m_128451_("cnt1") > 7) {
			if (player instanceof MHCEntity) {
				MHCEntity mhc = (MHCEntity) player;
				mhc.setSkill("");
			}
			player.getPersistentData().m_128405_("cnt1", 0);
			player.getPersistentData().m_128347_("cnt2", 0.0d);
			player.getPersistentData().m_128347_("cnt3", 0.0d);

			player.m_21195_(ModEffects.START);

		}

	}

	/**
	 * Fires a spread burst on the call where cnt1 equals 1 and ends the move when cnt1 equals
	 * exactly 5.
	 */
	public static void AcidShot(LivingEntity player, Level world) {
		CapabilityRegistry.get(player);
		if (player.getPersistentData().m_128451_("cnt1") == 1) {

		}
		if (player.getPersistentData().m_128451_("cnt1") == 1) {
			// Tries six times, but each shot still needs a remaining count. With 4 counts left,
			// only 4 projectiles spawn.
			for (int index0 = 0; index0 < 6; index0++) {
				if (SkillMath.getSkillCount(player) > 0) {
					SkillMath.setSkillCount(player, SkillMath.getSkillCount(player) - 1);
					Ab_Acid ent = new Ab_Acid(ModEntityType.SAN.get(), world);
					ent.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * 0.3f,
							player.m_20188_() + player.m_20154_().f_82480_ * 0.3f,
							player.m_20189_() + player.m_20154_().f_82481_ * 0.3f);
					// Both angles get an independent offset of Math.random() * 30 - 15, which lies
					// in [-15, 15) degrees. The speed is 2, against 1 in Acid.
					ent.m_37251_(player, (float) (player.m_146909_() + (Math.random() * 30 - 15)),
							(float) (player.m_146908_() + (Math.random() * 30 - 15)), 0.0f, 2, 1.0f);
					ent.setDamage(SkillMath.Damage(player, 3));
					ent.m_5602_(player);
					world.m_7967_(ent);
				}
			}
		}
		if (player.getPersistentData().m_128451_("cnt1") == 5) {
			if (player instanceof MHCEntity) {
				MHCEntity mhc = (MHCEntity) player;
				mhc.setSkill("");
			}
			player.m_21195_(ModEffects.START);

		}
	}

	/**
	 * A channelled stream: it plays the animation and reapplies a short MobEffects effect on every
	 * call, then fires from cnt1 = 10 onward.
	 */
	public static void AcidRain(LivingEntity player, Level world) {
		CapabilityRegistry.get(player);
		if (player instanceof Player) {
			Player _player = (Player) player;
			Ani.Animation(_player, "animation.mhc.ashido_3");
		}
		double dis = 1.5;
		double _x = player.m_20185_() + player.m_20154_().f_82479_ * dis;
		double _y = player.m_20188_() + player.m_20154_().f_82480_ * dis;
		double _z = player.m_20189_() + player.m_20154_().f_82481_ * dis;

		// Lasts 5 ticks, so it holds only while the method keeps being called.
		player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 99, false, false));
		// An MHCEntity stops at cnt1 >= 40. Other callers have no cnt1 cap here and keep firing
		// until DONTPush is set.
		if (player.getPersistentData().m_128451_("cnt1") >= 10) {
			boolean t = false;
			if (player instanceof MHCEntity) {
				if (player.getPersistentData().m_128451_("cnt1") >= 40) {
					t = true;
				}
			} else {
				// From cnt1 = 600 on, a non-MHCEntity caster takes 1 NOGUARD damage from itself on
				// every call.
				if (player.getPersistentData().m_128451_("cnt1") >= 600) {
					player.m_6469_(SkillMath.source(player.m_9236_(), MHCDamageTypes.NOGUARD, player, player), 1);
				}
			}
			if (!t) {
				for (int index0 = 0; index0 < 3; index0++) {
					if (SkillMath.getSkillCount(player) > 0) {
						SkillMath.setSkillCount(player, SkillMath.getSkillCount(player) - 1);
						Ab_Acid ent = new Ab_Acid(ModEntityType.SAN.get(), world);
						ent.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * 0.3f,
								player.m_20188_() + player.m_20154_().f_82480_ * 0.3f,
								player.m_20189_() + player.m_20154_().f_82481_ * 0.3f);
						ent.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0f,
								world.f_46441_.m_188501_() + 0.5f, 1.0f);
						ent.setDamage(SkillMath.Damage(player, 3));
						ent.m_5602_(player);
						world.m_7967_(ent);
					}
				}
			} else {
				if (player instanceof MHCEntity) {
					MHCEntity mhc = (MHCEntity) player;
					mhc.setSkill("");
				}
				player.m_21195_(ModEffects.START);
			}
		}
		// Anything that is not an MHCEntity is cast to Player here, so callers must be one or the
		// other.
		if (player.getPersistentData().m_128471_("DONTPush")) {
			if (player instanceof MHCEntity) {
				MHCEntity mhc = (MHCEntity) player;
				mhc.setSkill("");
			} else {
				Player _player = (Player) player;
				Ani.Animation(_player, "animation.mhc.idle2");
			}
			player.m_21195_(ModEffects.START);

		}

	}

	/**
	 * Sprays one projectile per call in a random direction from cnt1 = 1 on. It ends when the
	 * counts run out, when DONTPush is set, or, for an MHCEntity, at cnt1 = 30.
	 */
	public static void Screw(LivingEntity player, Level world) {
		CapabilityRegistry.get(player);
		if (player instanceof Player) {
			Player _player = (Player) player;
			Ani.Animation(_player, "animation.mhc.ashido_4");
		}
		player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 99, false, false));
		if (player.getPersistentData().m_128451_("cnt1") >= 1) {
			boolean t = false;
			// Only an MHCEntity has this cnt1 cap. A player continues until counts or DONTPush end
			// the move.
			if (player.getPersistentData().m_128451_("cnt1") >= 30 && player instanceof MHCEntity) {
				t = true;
			}
			if (!t) {
				for (int index0 = 0; index0 < 1; index0++) {
					if (SkillMath.getSkillCount(player) > 0) {
						SkillMath.setSkillCount(player, SkillMath.getSkillCount(player) - 1);
						Ab_Acid ent = new Ab_Acid(ModEntityType.SAN.get(), world);
						ent.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * 0.3f,
								player.m_20188_() + player.m_20154_().f_82480_ * 0.3f,
								player.m_20189_() + player.m_20154_().f_82481_ * 0.3f);
						// The first angle falls in (-80, 0] and the second in [0, 360), so shots
						// scatter on every side of the caster.
						ent.m_37251_(player, (float) (Math.random() * -80), (float) (Math.random() * 360), 0.0f,
								world.f_46441_.m_188501_() + 0.5f, 1.0f);
						ent.setDamage(SkillMath.Damage(player, 3));
						ent.m_5602_(player);
						world.m_7967_(ent);
					}
				}
			} else {
				if (player instanceof MHCEntity) {
					MHCEntity mhc = (MHCEntity) player;
					mhc.setSkill("");
				}
				player.m_21195_(ModEffects.START);
			}
		}
		// Checked after firing, so the call that spends the last count also ends the move.
		if (SkillMath.getSkillCount(player) <= 0 || player.getPersistentData().m_128471_("DONTPush")) {
			if (player instanceof MHCEntity) {
				MHCEntity mhc = (MHCEntity) player;
				mhc.setSkill("");
			} else {
				Player _player = (Player) player;
				Ani.Animation(_player, "animation.mhc.idle2");
			}
			player.m_21195_(ModEffects.START);

		}
	}

	/**
	 * Turns ACIDMAN off if the effect is present and on otherwise, then always ends the move in
	 * the same call.
	 */
	public static void AcidMan(LivingEntity player) {
		CapabilityRegistry.playerget(player);
		IEntityData prop = CapabilityRegistry.get(player);
		if (player instanceof Player) {
			Player _player = (Player) player;
			_player.m_9236_().m_6263_((Player) null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
					SoundEvents.f_12490_.get(),
					SoundSource.PLAYERS, (float) 1, (float) 1);
		}
		if (player.m_21023_(ModEffects.ACIDMAN)) {
			player.m_21195_(ModEffects.ACIDMAN);
		} else {
			player.m_213846_(Component.m_237113_("on"));
			int amp = 103;
			// A press count of 60 or more raises the amplifier from 103 to 107. For example, 59
			// gives 103 and 60 gives 107.
			if (prop.getPressCount() >= 60) {
				amp = 107;
			}
			// The Integer.MAX_VALUE duration means the effect stays until the next call to this
			// method removes it.
			player.m_7292_(new MobEffectInstance(ModEffects.ACIDMAN, Integer.MAX_VALUE, amp, false, false));
		}

		if (player instanceof MHCEntity) {
			MHCEntity mhc = (MHCEntity) player;
			mhc.setSkill("");
		}
		player.m_21195_(ModEffects.START);

	}

}
