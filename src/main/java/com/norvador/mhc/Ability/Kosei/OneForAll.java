/*
 * Runs a set of timed melee and projectile skills for living entities, one static method per
 * skill. Most methods branch on counters kept in the entity's persistent data: "cnt1" sets the
 * phase, and some skills count their own strike stage in "cnt2". Other persistent keys carry state
 * from one call to the next, such as "Right", "DONTPush", "Air" and the x_power/y_power/z_power
 * vector. A Player gets motion through an SMovementPacket sent over WyNetwork, while any other
 * entity has the same vector applied through m_20334_, and sounds and particles are sent to every
 * ServerPlayer. Most skills end by calling setSkill("") on an MHCEntity and passing
 * ModEffects.START to m_21195_; Air only decides whether DelawareSmash or SaintLouis fires an
 * Ab_Air projectile instead of punching.
 */
package com.norvador.mhc.Ability.Kosei;

import com.norvador.mhc.Ability.Taijutsu.Taijutsu;
import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.data.MHCDamageTypes;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.Obj.Ab_Air;
import com.norvador.mhc.entity.Obj.FallingBlock;
import com.norvador.mhc.entity.Obj.Tatsumaki;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SMovementPacket;
import com.norvador.mhc.particle.Punch_Particle.PunchParticleOptions;
import com.norvador.mhc.particle.Smoke.SmokeParticleOptions;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/**
 * Holds no fields, so every skill keeps its state in the entity's persistent data or in the
 * IEntityData from CapabilityRegistry, read again on each call.
 */
public class OneForAll {
	/**
	 * Lands one jab per call, alternating hands, until the press-scaled limit on cnt1 is reached
	 * or "DONTPush" is set.
	 */
	public static void Rush(LivingEntity player, Level world) {
		player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 2, false, false));

		IEntityData prop = CapabilityRegistry.get(player);
		// Flipping "Right" on every call makes consecutive jabs alternate between the right and
		// left animation sets.
		player.getPersistentData().m_128379_("Right", !player.getPersistentData().m_128471_("Right"));

		if (player instanceof Player pl) {
			// The random suffix picks one of the numbered punch animations, so repeated jabs on
			// the same side do not all look alike.
			int i = world.f_46441_.m_216339_(1, 4);
			if (player.getPersistentData().m_128471_("Right")) {
				Ani.Animation(pl, "animation.mhc.punch_right" + i);
			} else {
				Ani.Animation(pl, "animation.mhc.punch_left" + i);

			}
		}

		double dis = 0;
		player.m_21011_(InteractionHand.MAIN_HAND, true);
		player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_,
				SoundSource.PLAYERS, 1, (float) (2 * Math.random()));

		double knockback = 0.1f;
		Vec3 look = player.m_20154_().m_82541_();
		// Crossing the look vector with world up gives a horizontal side vector, and its negation
		// is the other side; scaling either by a random amount spreads the jab sideways.
		Vec3 right = look.m_82537_(new Vec3(0, 1, 0)).m_82541_();
		Vec3 left = right.m_82490_(-1.0);
		Vec3 up = new Vec3(0, 1, 0);
		double width = 2;
		// With width 2, each offset falls in [-1, 1), so the jab's start point moves at most one
		// block from the eye line along the side axis and the up axis.
		double randomOffsetRight = Math.random() * width - width / 2.0;
		double randomOffsetUp = Math.random() * width - width / 2.0;
		// Six candidate offsets share the same two random amounts; the left entry equals the right
		// entry negated, so with randomOffsetRight 0.4 the two sit 0.4 to either side.
		Vec3[] offsets = { new Vec3(0, 0, 0), // 中心
				right.m_82490_(randomOffsetRight), left.m_82490_(randomOffsetRight), up.m_82490_(randomOffsetUp),
				right.m_82490_(randomOffsetRight).m_82549_(up.m_82490_(randomOffsetUp)),
				left.m_82490_(randomOffsetRight).m_82549_(up.m_82490_(randomOffsetUp)) };

		// Math.random() is below 1, so the index is always 0 to 5 and stays inside the six-entry
		// array.
		Vec3 offset = offsets[(int) (Math.random() * offsets.length)];

		dis = 10;
		// The hit segment starts at the offset eye position and runs 10 blocks along the
		// normalised look vector, so every jab reaches the same distance ahead.
		Vec3 start = new Vec3(player.m_20185_() + offset.f_82479_, player.m_20188_() + offset.f_82480_, player.m_20189_() + offset.f_82481_);
		Vec3 end = new Vec3(player.m_20185_() + offset.f_82479_ + look.f_82479_ * dis, player.m_20188_() + offset.f_82480_ + look.f_82480_ * dis,
				player.m_20189_() + offset.f_82481_ + look.f_82481_ * dis);

		// Knockback stays at 0.1 until cnt1 reaches 10 + pressCount * 0.5; with a press count of 6
		// the stronger 1.0 knockback starts at cnt1 13.
		if (player.getPersistentData().m_128451_("cnt1") >= 10 + prop.getPressCount() * 0.5) {
			knockback = 1f;
		}

		Taijutsu.Punch(player, 9, knockback, false, start, end);

		// The rush lasts until cnt1 reaches 20 + level * 15, which is 50 at level 2; "DONTPush"
		// ends it at once however long it has run.
		if (player.getPersistentData().m_128451_("cnt1") >= 20+prop.getLevel()*15||(player.getPersistentData().m_128471_("DONTPush"))) {
			if (player instanceof MHCEntity mhc) {
				mhc.setSkill("");
			}
			
			player.m_21195_(ModEffects.START);
		}

	}

	/**
	 * A fixed-damage Detroit Smash: a wind-up for cnt1 below 12, a heavy punch at 12, an air
	 * projectile at 14, and the end at 25.
	 */
	public static void DetroitSmash_AllMight(LivingEntity player, Level world) {
		// Applied for only 2 ticks on each call, so the effect lasts only while the skill keeps
		// calling this method.
		player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
		SkillMath.Stop(player, true);

		// Skill tick 1 marks the wind-up and skill tick 2 the strike, so MHCEntity users can tell
		// the two phases apart.
		if (player.getPersistentData().m_128451_("cnt1") >= 12) {
			if (player instanceof MHCEntity mhc) {
				mhc.setSkillTick(2);
			}
			if (player instanceof Player pl) {
				Ani.Animation(pl, "animation.mhc.deku_1_2");
			}
			// Reading cnt1 as a double and testing for exactly 12 makes the punch, its sounds and
			// the 100-particle burst happen on a single call only.
			if (player.getPersistentData().m_128459_("cnt1") == 12) {
				player.m_21011_(InteractionHand.MAIN_HAND, true);
				player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.HEAVYSWING.get(),
						SoundSource.PLAYERS, 2,(float)(1+Math.random()));
				float damage = 21;
				float knockback = 2;
				Taijutsu.Punch(player, damage, knockback);
				player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11913_,
						SoundSource.PLAYERS, 2,(float)(1+Math.random()));
				if (player.m_9236_() instanceof ServerLevel serverLevel) {
					List<ServerPlayer> players = serverLevel.m_6907_();
					for (ServerPlayer serverPlayer : players) {
						// The burst is centred half the entity's height above its feet and spread
						// 3 blocks on each axis, so it covers the whole body.
						serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123759_,true, player.m_20185_(),
								player.m_20186_() + player.m_20206_() / 2, player.m_20189_(), 100, 3, 3, 3, 1.0);
					}
				}

			}
			// The projectile leaves two calls after the punch, 0.3 blocks ahead of the eye along
			// the look vector, and is launched with the entity's current rotation and a speed
			// argument of 4.
			if (player.getPersistentData().m_128459_("cnt1") == 14) {
				Ab_Air obj = new Ab_Air(ModEntityType.AIR.get(), world);
				obj.f_19794_ = true;
				// The base value 19 goes through SkillMath.Damage, so the projectile's damage
				// follows the entity's scaling rather than the raw number.
				obj.setDamage(SkillMath.Damage(player, 19));
				obj.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * 0.3F, player.m_20188_() + player.m_20154_().f_82480_ * 0.3F,
						player.m_20189_() + player.m_20154_().f_82481_ * 0.3F);
				obj.setProjectileType("detroit");
				obj.m_37251_(player, player.m_146909_(), player.m_146908_(), 0, 4, 0);
				obj.m_5602_(player);
				world.m_7967_(obj);
			}
			if (player.getPersistentData().m_128451_("cnt1") >= 25) {
				player.m_21195_(ModEffects.START);
				if (player instanceof MHCEntity mhc) {
					mhc.setSkill("");
				}
			}
		} else {
			if (player instanceof MHCEntity mhc) {
				mhc.setSkillTick(1);
			}
			if (player instanceof Player pl) {
				Ani.Animation(pl, "animation.mhc.deku_1_1");
			}
		}

	}
	/**
	 * Fires a single Texas projectile: the hand is chosen on cnt1 1, the shot goes out on cnt1 2,
	 * and the skill ends on cnt1 5; any other cnt1 does nothing.
	 */
	public static void Texas(LivingEntity player) {
		Level world=player.m_9236_();		
		if (player.getPersistentData().m_128451_("cnt1") == 1) {
			// Toggling "Right" and setting skill tick 1 or 2 to match lets MHCEntity users swing
			// with alternating hands from one use to the next.
			player.getPersistentData().m_128379_("Right", !player.getPersistentData().m_128471_("Right"));
			if (player instanceof MHCEntity mhc) {
				mhc.setSkillTick(player.getPersistentData().m_128471_("Right")?1:2);
			}
		}

		if (player.getPersistentData().m_128451_("cnt1") == 2) {

			Ab_Air obj = new Ab_Air(ModEntityType.AIR.get(), world);
			obj.setDamage(SkillMath.Damage(player, 19));
			obj.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * 0.3F, player.m_20188_() + player.m_20154_().f_82480_ * 0.3F,
					player.m_20189_() + player.m_20154_().f_82481_ * 0.3F);
			obj.setProjectileType("texas");
			// Compared with the Detroit shot this passes a speed argument of 5 and a last argument
			// of 1, and leaves the f_19794_ field of the projectile unset.
			obj.m_37251_(player, player.m_146909_(), player.m_146908_(), 0, 5, 1);
			obj.m_5602_(player);
			world.m_7967_(obj);

			player.m_21011_(InteractionHand.MAIN_HAND, true);
		}

		if (player.getPersistentData().m_128451_("cnt1") == 5) {
			if (player instanceof MHCEntity mhc) {
				mhc.setSkill("");
			}
			player.m_21195_(ModEffects.START);
		}

	}
	/**
	 * Dashes along a stored power vector for up to 20 calls, then strikes in an area on each call
	 * until cnt2 passes 10.
	 */
	public static void Carolina(LivingEntity player, Level world) {
		player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
		CapabilityRegistry.get(player);
		// The position is captured before this call applies any movement, and the area damage
		// later in the same call is centred on it.
		double spawnX = player.m_20185_(); // 生成位置のx座標
		double spawnY = player.m_20186_(); // 生成位置のy座標
		double spawnZ = player.m_20189_(); // 生成位置のz座標
		// The dash phase lasts while cnt1 is below 20; on the first call it plays the launch
		// effects and calls SkillMath.getPower.
		if (player.getPersistentData().m_128451_("cnt1") < 20) {
			if (player instanceof Player pl) {
				Ani.Animation(pl, "animation.mhc.allmight_2_1");
			}

			if (player.getPersistentData().m_128451_("cnt1") == 1) {
				world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11913_,
						SoundSource.PLAYERS, 1, 1);
				if (world instanceof ServerLevel) {
					((ServerLevel) world).m_8767_(ParticleTypes.f_123759_, spawnX, spawnY, spawnZ, 20, 0, 0, 0, 0.5);
				}
				if (world instanceof ServerLevel serverLevel) {
					List<ServerPlayer> players = serverLevel.m_6907_();
					for (ServerPlayer serverPlayer : players) {
						// Block particles take the state of the block one below the entity's feet,
						// so the debris matches the ground it launches from.
						serverLevel.m_8624_(serverPlayer,
								new BlockParticleOption(ParticleTypes.f_123794_,
										world.m_8055_(BlockPos.m_274561_(player.m_20185_(), player.m_20186_() - 1,
												player.m_20189_()))),
								true, player.m_20185_(), player.m_20186_(),
								player.m_20189_(), 100, 2, 0.1, 2, 0.5);
					}
				}
				SkillMath.getPower(player, world);

			}

			// A factor of 1 applies the stored power vector unchanged on each dash call.
			double dis = 1;
			double xPower = player.getPersistentData().m_128459_("x_power") * dis;
			double yPower = player.getPersistentData().m_128459_("y_power") * dis;
			double zPower = player.getPersistentData().m_128459_("z_power") * dis;
			if(player instanceof Player) {
				WyNetwork.sendTo(new SMovementPacket(player.m_19879_(),xPower, yPower, zPower),(Player) player);
			}else {
				player.m_20334_(xPower, yPower, zPower);
			}

		}

		// An MHCEntity whose target (from m_5448_) is within 5 by m_20270_ sets "DONTPush", which
		// cuts the dash short and starts the strike phase on the same call.
		if (player instanceof MHCEntity mhc) {
			if (mhc.m_5448_() != null) {
				if (player.m_20270_(mhc.m_5448_()) <= 5) {
					player.getPersistentData().m_128379_("DONTPush", true);
				}
			}
		}
		// The strike phase starts when cnt1 reaches 20 or "DONTPush" is set; this method never
		// clears "DONTPush", so once set it keeps the strike phase active.
		boolean log = false;
		if (player.getPersistentData().m_128459_("cnt1") >= 20) {
			log = true;
		}
		if (player.getPersistentData().m_128471_("DONTPush")) {
			log = true;
		}

		if (log) {
			if (player instanceof MHCEntity mhc) {
				mhc.setSkillTick(2);
			}

			// cnt2 counts strike calls. It goes up before the check below, so the block break runs
			// only on the first strike call.
			player.getPersistentData().m_128405_("cnt2", player.getPersistentData().m_128451_("cnt2") + 1);
			if (player.getPersistentData().m_128451_("cnt2") == 1) {
				// The break is centred on the block one above the entity's floored position, and
				// the integer coordinates come from Mth.
				SkillMath.Break(player, Mth.m_14107_(player.m_20185_()), Mth.m_14107_(player.m_20186_()) + 1, Mth.m_14107_(player.m_20189_()), 3, 4, false,0.4f);
			}

			if (world instanceof ServerLevel serverLevel) {
				List<ServerPlayer> players = serverLevel.m_6907_();
				for (ServerPlayer serverPlayer : players) {
					float range = 0;
					// Particle size is cnt2 * 2, so the shockwave grows on each strike call: 2 on
					// the first, 6 on the third, 22 on the eleventh.
					float size = player.getPersistentData().m_128451_("cnt2") * 2;
					int cnt = 10;
					for (int i = 0; i < cnt; i++) {
						serverLevel.m_8624_(serverPlayer,
								new PunchParticleOptions(world.f_46441_.m_188501_() * 360, world.f_46441_.m_188501_() * 360, size),true,
								player.m_20185_(), player.m_20186_() + player.m_20206_() / 2, player.m_20189_(), 2, range, range,
								range, 0.0);
					}
				}
			}

			world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.SWING.get(),
					SoundSource.PLAYERS, 2, 1);
			// Area damage hits on every strike call, centred on the position taken at the start of
			// this call, so with cnt2 running 1 to 11 it lands 11 times.
			DamageMath.DAMAGE(player, world, spawnX, spawnY, spawnZ, SkillMath.TaijutsuDamage(player,19), 1, 6,"打撃",-1);
			// Zeroing the velocity on each strike call holds the entity in place while the
			// shockwave plays.
			if(player instanceof Player) {
				WyNetwork.sendTo(new SMovementPacket(player.m_19879_(),0, 0, 0),(Player) player);
			}else {
				player.m_20334_(0, 0, 0);
			}

			// cnt1 goes back to 0 as the skill ends, so the next call does not re-enter the strike
			// phase on the old count.
			if (player.getPersistentData().m_128451_("cnt2") > 10) {
				if (player instanceof MHCEntity mhc) {
					mhc.setSkill("");
				}
				player.m_21195_(ModEffects.START);
				player.getPersistentData().m_128405_("cnt1", 0);
			}

		} else {
			if (player instanceof MHCEntity mhc) {
				mhc.setSkillTick(1);
			}
		}

	}
	/**
	 * Dashes for up to 30 calls and then runs a 30-call strike phase that opens with a punch and
	 * then summons a Tatsumaki.
	 */
	public static void United(LivingEntity player, Level world) {
		CapabilityRegistry.get(player);
		if (player.getPersistentData().m_128451_("cnt1") == 1) {
			SkillMath.getPower(player, world);
		}
		// The dash stops as soon as cnt2 leaves 0, even if cnt1 is still 30 or less, because the
		// strike phase has already begun.
		if (player.getPersistentData().m_128451_("cnt1") <= 30&&player.getPersistentData().m_128451_("cnt2")==0) {
			if (player instanceof Player pl) {
				Ani.Animation(pl, "animation.mhc.allmight_8_1");
			}

			if (player.m_9236_() instanceof ServerLevel serverLevel) {
				List<ServerPlayer> players = serverLevel.m_6907_();
				for (ServerPlayer serverPlayer : players) {
					serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123759_,true, player.m_20185_(), player.m_20186_(),
							player.m_20189_(), 4, 0.1, 0.1, 0.1, 0.5);
				}
			}

			// A factor of 0.6 sends the dash at 60% of the stored power vector.
			double dis = 0.6;
			double xPower = player.getPersistentData().m_128459_("x_power") * dis;
			double yPower = player.getPersistentData().m_128459_("y_power") * dis;
			double zPower = player.getPersistentData().m_128459_("z_power") * dis;

			if(player instanceof Player) {
				WyNetwork.sendTo(new SMovementPacket(player.m_19879_(),xPower, yPower, zPower),(Player) player);
			}else {
				player.m_20334_(xPower, yPower, zPower);
			}
		}

		if (player instanceof MHCEntity mhc) {
			if (mhc.m_5448_() != null) {
				// The trigger range here is 4, tighter than Carolina's 5, so an MHCEntity has to
				// close in further before it strikes.
				if (player.m_20270_(mhc.m_5448_()) <= 4) {
					player.getPersistentData().m_128379_("DONTPush", true);
				}
			}
		}

		boolean log = false;
		// Unlike Carolina this test needs cnt1 to equal 30 exactly, so the timed release happens
		// on that one call.
		if (player.getPersistentData().m_128459_("cnt1") == 30) {
			log = true;
		}
		if (player.getPersistentData().m_128471_("DONTPush")) {
			log = true;
		}
		// Clearing log once cnt2 is positive means cnt2 is set to 1 a single time; after that the
		// increment at the end of this branch moves it on.
		if(player.getPersistentData().m_128451_("cnt2")>0) {
			log=false;	
		}

		
		if (log) {
			player.getPersistentData().m_128405_("cnt2", 1);

		}
		if (player.getPersistentData().m_128451_("cnt2")>0) {
			if (player instanceof MHCEntity mhc) {
				mhc.setSkillTick(2);
			}

			if (world instanceof ServerLevel serverLevel) {
				List<ServerPlayer> players = serverLevel.m_6907_();
				for (ServerPlayer serverPlayer : players) {
					float range = 0;
					float size = player.getPersistentData().m_128451_("cnt2") * 2;
					int cnt = 10;
					for (int i = 0; i < cnt; i++) {
						serverLevel.m_8624_(serverPlayer,
								new PunchParticleOptions(world.f_46441_.m_188501_() * 360, world.f_46441_.m_188501_() * 360, size),true,
								player.m_20185_(), player.m_20186_() + player.m_20206_() / 2, player.m_20189_(), 2, range, range,
								range, 0.0);
					}
				}
			}

			if (player instanceof Player pl) {
				Ani.Animation(pl, "animation.mhc.allmight_8_2");
			}
			// The 40-damage punch with knockback 3 happens only on the first strike call; the
			// Tatsumaki follows two calls later, when cnt2 is 3.
			if(player.getPersistentData().m_128451_("cnt2")==1) {
				player.m_21011_(InteractionHand.MAIN_HAND, true);

				Taijutsu.Punch(player, 40, 3.0);

			}
			if(player.getPersistentData().m_128451_("cnt2")==3) {
				

				Tatsumaki flame = new Tatsumaki(ModEntityType.TATSUMAKI.get(), world);
				// The Tatsumaki spawns at the entity's eye position, and setOwner ties it to the
				// caster.
				flame.m_6027_(player.m_20185_(), player.m_20188_(), player.m_20189_());
				flame.setDamage(SkillMath.Damage(player, 17));
				flame.setOwner(player);
				world.m_7967_(flame);
			}

			// This area damage runs on every strike call with the fixed arguments 1, 2 and 30,
			// unlike the scaled TaijutsuDamage used by the other area strikes.
			DamageMath.DAMAGE(player, world, player.m_20185_(),player.m_20186_(),player.m_20189_(),1,2,30,"打撃",-1);

			// Multiplying by 0 sends a zero vector, which holds the entity still for the whole
			// strike phase.
			int dis=0;
			double xPower = player.getPersistentData().m_128459_("x_power") * dis;
			double yPower = player.getPersistentData().m_128459_("y_power") * dis;
			double zPower = player.getPersistentData().m_128459_("z_power") * dis;
			if(player instanceof Player) {
				WyNetwork.sendTo(new SMovementPacket(player.m_19879_(),xPower, yPower, zPower),(Player) player);
			}else {
				player.m_20334_(xPower, yPower, zPower);
			}
			
			// The end check comes before the increment, so the skill ends on the call where cnt2
			// is 30, and 31 is written afterwards.
			if (player.getPersistentData().m_128451_("cnt2") >= 30) {

				player.m_21195_(ModEffects.START);
				if (player instanceof MHCEntity mhc) {
					mhc.setSkill("");
				}
			}
			player.getPersistentData().m_128405_("cnt2", player.getPersistentData().m_128451_("cnt2") + 1);

		} else {
			if (player instanceof MHCEntity mhc) {
				mhc.setSkillTick(1);
			}
		}

	}
	/**
	 * Launches the entity backwards in one call: effects, a reversed power vector, then the end of
	 * the skill straight away.
	 */
	public static void New(LivingEntity player, Level world) {
		if (player instanceof Player pl) {
			Ani.Animation(pl, "animation.mhc.allmight_7");
		}
		IEntityData prop = CapabilityRegistry.get(player);
		double spawnX = player.m_20185_(); // 生成位置のx座標
		double spawnY = player.m_20186_(); // 生成位置のy座標
		double spawnZ = player.m_20189_(); // 生成位置のz座標

		// f_19789_ is set to 0 before the launch and is not touched again here.
		player.f_19789_ = 0;
		world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11913_,
				SoundSource.PLAYERS, 2, 1);
		if (world instanceof ServerLevel serverLevel) {
			List<ServerPlayer> players = serverLevel.m_6907_();
			for (ServerPlayer serverPlayer : players) {
				serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123759_,true, spawnX, spawnY, spawnZ, 10, 0, 0, 0, 0.5);
				serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123813_,true, spawnX, spawnY, spawnZ, 2, 0.2, 0.2, 0.2, 0.5);
			}
		}

		SkillMath.getPower(player, world);
		// The negative factor turns the vector stored after SkillMath.getPower around; with a
		// press count of 50 it is -(2.5 + 0.5) = -3.0, three times the power vector the other way.
		double dis = -(2.5 + prop.getPressCount() * 0.01);
		double xPower = player.getPersistentData().m_128459_("x_power") * dis;
		double yPower = player.getPersistentData().m_128459_("y_power") * dis;
		double zPower = player.getPersistentData().m_128459_("z_power") * dis;
		if(player instanceof Player) {
			WyNetwork.sendTo(new SMovementPacket(player.m_19879_(),xPower, yPower, zPower),(Player) player);
		}else {
			player.m_20334_(xPower, yPower, zPower);
		}
		if (player instanceof MHCEntity mhc) {
			mhc.setSkill("");
		}
		player.m_21195_(ModEffects.START);

	}
	/**
	 * Spins in place, striking an area on each call, until cnt1 passes 60, "DONTPush" is set, or
	 * SkillMath.isCancelSkill reports a cancel.
	 */
	public static void Ocrahoma(LivingEntity player, Level world) {
		if (player instanceof Player pl) {
			Ani.Animation(pl, "animation.mhc.allmight_5");
		}
		SkillMath.Stop(player, true);
		CapabilityRegistry.get(player);
		// The loop stacks punch particles up the body: the i-th sits i * 0.2 above the feet with
		// size i * 0.15, so height 1.8 gives 15 rings reaching 2.8 up with size up to 2.1.
		for (int i = 0; i < player.m_20206_() * 8; i++) {
			if (player.m_9236_() instanceof ServerLevel serverLevel) {
				List<ServerPlayer> players = serverLevel.m_6907_();
				for (ServerPlayer serverPlayer : players) {
					serverLevel.m_8624_(serverPlayer, new PunchParticleOptions(0, 90, i * 0.15f),true, player.m_20185_(),
							player.m_20186_() + i * 0.2f, player.m_20189_(), 1, 0.1, 0.1, 0.1, 0.0);
				}
			}
		}

		player.m_21011_(InteractionHand.MAIN_HAND, true);
		player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.HEAVYSWING.get(),
				SoundSource.PLAYERS, 2, 0.0f);
		// Area damage on every call uses TaijutsuDamage(19), range argument 8 and last argument 5,
		// which differs from the -1 most other area strikes pass.
		DamageMath.DAMAGE(player, world, player.m_20185_(), player.m_20186_(),player.m_20189_(),SkillMath.TaijutsuDamage(player,19), 1, 8, "打撃",5);

		// A Player takes the idle animation here; any caller that is neither an MHCEntity nor a
		// Player would fail the cast in the else branch.
		if (player.getPersistentData().m_128451_("cnt1") > 60 || player.getPersistentData().m_128471_("DONTPush")) {
			if (player instanceof MHCEntity mhc) {
				mhc.setSkill("");
			} else {
				Ani.Animation((Player) player, "animation.mhc.idle2");
			}
			player.m_21195_(ModEffects.START);
		}
		
		// isCancelSkill is evaluated whenever cnt1 is 60 or less. A cancel from it clears the
		// MHCEntity skill but does not pass START to m_21195_ the way the check above does.
		if ((player.getPersistentData().m_128451_("cnt1") > 60 || SkillMath.isCancelSkill(player, 7, true))) {

			if (player instanceof MHCEntity mhc) {
				mhc.setSkill("");
			}
		} 

	}
	/**
	 * A leap-and-dive slam: cnt1 1 fixes an aim point 30 blocks above a target, the dash runs
	 * until cnt1 10, the dive follows, and ground impact ends the skill with falling debris.
	 */
	public static void California(LivingEntity player, Level world) {

		CapabilityRegistry.get(player);

		if (player.getPersistentData().m_128459_("cnt1") == 1) {
			if (player instanceof Player pl) {
				Ani.Animation(pl, "animation.mhc.allmight_6_1");
			}
			player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11913_,
					SoundSource.PLAYERS, 2, (float) (1 + Math.random()));

			// The ray runs 60 blocks from the eye along the view vector, hits block colliders only
			// and ignores fluids; the hit block's coordinates become the aim point.
			double dis = 60;
			BlockPos look = player.m_9236_()
					.m_45547_(new ClipContext(player.m_20299_(1.0F), player.m_20299_(1.0F).m_82520_(
							player.m_20252_(1.0F).f_82479_ * dis, player.m_20252_(1.0F).f_82480_ * dis,
							player.m_20252_(1.0F).f_82481_ * dis), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE,
							player))
					.m_82425_();
			player.getPersistentData().m_128347_("target_x_pos", look.m_123341_());
			player.getPersistentData().m_128347_("target_y_pos", look.m_123342_() + 30);
			player.getPersistentData().m_128347_("target_z_pos", look.m_123343_());
			// An MHCEntity with a target (from m_5448_) aims above that target instead, which
			// replaces the block the ray hit.
			if (player instanceof MHCEntity mhc) {
				if (mhc.m_5448_() != null) {

					player.getPersistentData().m_128347_("target_x_pos", mhc.m_5448_().m_20185_());
					player.getPersistentData().m_128347_("target_y_pos", mhc.m_5448_().m_20186_() + 30);
					player.getPersistentData().m_128347_("target_z_pos", mhc.m_5448_().m_20189_());
				}
			}

			// The aim point is raised by 30, so the power vector computed here points upward
			// toward the sky above the target rather than at the target itself.
			SkillMath.getPower(player, player.getPersistentData().m_128459_("target_x_pos"),
					player.getPersistentData().m_128459_("target_y_pos"),
					player.getPersistentData().m_128459_("target_z_pos"));
		}
		// For cnt1 1 to 9 the entity moves at 1.6 times the stored power vector toward the raised
		// point.
		if (player.getPersistentData().m_128459_("cnt1") < 10) {
			double speed = 1.6;
			double xPower = player.getPersistentData().m_128459_("x_power") * speed;
			double yPower = player.getPersistentData().m_128459_("y_power") * speed;
			double zPower = player.getPersistentData().m_128459_("z_power") * speed;
			if(player instanceof Player) {
				WyNetwork.sendTo(new SMovementPacket(player.m_19879_(),xPower, yPower, zPower),(Player) player);
			}else {
				player.m_20334_(xPower, yPower, zPower);
			}
		}
		boolean log = false;
		// From cnt1 10 onward each call sends a fixed (0, -3, 0) velocity, driving the entity
		// straight down, and repeats the impact damage around its current position.
		if (player.getPersistentData().m_128459_("cnt1") >= 10) {
			if (player instanceof Player pl) {
				Ani.Animation(pl, "animation.mhc.allmight_6_2");
			}
			SkillMath.Stop(player, true);
			if (world instanceof ServerLevel serverLevel) {
				List<ServerPlayer> players = serverLevel.m_6907_();
				for (ServerPlayer serverPlayer : players) {
					// The punch particle takes its yaw from m_6080_ and a pitch of 90, so the fist
					// shape points down along the dive.
					serverLevel.m_8624_(serverPlayer, new PunchParticleOptions(player.m_6080_(), 90, 2),true, player.m_20185_(), player.m_20186_(),
							player.m_20189_(), 1, 0.0, 0.0, 0.0, 0.0);
				}
			}

			player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_,
					SoundSource.PLAYERS, 1, (float) (1 + Math.random()));

			double xPower = 0;
			double yPower = -3;
			double zPower = 0;

			if(player instanceof Player) {
				WyNetwork.sendTo(new SMovementPacket(player.m_19879_(),xPower, yPower, zPower),(Player) player);
			}else {
				player.m_20334_(xPower, yPower, zPower);
			}


			DamageMath.DAMAGE(player, world, player.m_20185_(), player.m_20186_(),player.m_20189_(),SkillMath.TaijutsuDamage(player,19), 1.2, 7, "",-1);

		}
		// The landing phase starts at cnt1 40, or from cnt1 5 on any call where m_20096_ is true;
		// so reaching the ground early ends the leap before the dive timing.
		if (player.getPersistentData().m_128451_("cnt1") >= 40
				|| (player.getPersistentData().m_128451_("cnt1") >= 5 && player.m_20096_())) {
			log = true;
		}
		if (log) {
			if (player instanceof MHCEntity mhc) {
				mhc.setSkillTick(2);
			}
			// cnt2 is written here as a double, unlike Carolina and United; the int read below for
			// particle size still yields the same whole count.
			player.getPersistentData().m_128347_("cnt2", player.getPersistentData().m_128459_("cnt2") + 1);

			// Debris spawns only on the first landing call: ten FallingBlock entities that copy
			// the block state at m_20097_, start two blocks up and are drawn at scale 2.
			if (player.getPersistentData().m_128459_("cnt2") == 1) {

				for (int i = 0; i < 10; i++) {
					FallingBlock obj = new FallingBlock(world, player.m_20185_(), player.m_20186_() + 2, player.m_20189_(),
							world.m_8055_(player.m_20097_()));
					obj.setOwner(player);
					// Each horizontal speed is at least 0.6 and below 1.6 in size, with a random
					// sign, so no piece drops straight down; dy lies in [1, 2), which always
					// throws pieces upward.
					double dx = (world.f_46441_.m_188499_() ? (-0.6 - world.f_46441_.m_188500_()) : 0.6 + world.f_46441_.m_188500_());
					double dy = (world.f_46441_.m_188500_() + 1);
					double dz = (world.f_46441_.m_188499_() ? (-0.6 - world.f_46441_.m_188500_()) : 0.6 + world.f_46441_.m_188500_());

					obj.f_19794_ = true;
					// The velocities go into each block's own persistent data as "dx", "dy" and
					// "dz" rather than onto its motion.
					obj.getPersistentData().m_128347_("dx", dx);
					obj.getPersistentData().m_128347_("dy", dy);
					obj.getPersistentData().m_128347_("dz", dz);
					obj.setScale(2.0f);

					world.m_7967_(obj);
				}
			}

			if (world instanceof ServerLevel serverLevel) {
				List<ServerPlayer> players = serverLevel.m_6907_();
				for (ServerPlayer serverPlayer : players) {
					float range = 0;
					float size = player.getPersistentData().m_128451_("cnt2") * 2;
					int cnt = 10;
					for (int i = 0; i < cnt; i++) {
						serverLevel.m_8624_(serverPlayer,
								new PunchParticleOptions(world.f_46441_.m_188501_() * 360, world.f_46441_.m_188501_() * 360, size),true,
								player.m_20185_(), player.m_20186_() + player.m_20206_() / 2, player.m_20189_(), 2, range, range,
								range, 0.0);
					}
				}
			}

			if (player.m_20096_()) {
				player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11913_,
						SoundSource.PLAYERS, 2, (float) (1 + Math.random()));
				double spawnX = player.m_20185_(); // 生成位置のx座標
				double spawnY = player.m_20186_(); // 生成位置のy座標
				double spawnZ = player.m_20189_(); // 生成位置のz座標
				if (world instanceof ServerLevel serverLevel) {
					List<ServerPlayer> players = serverLevel.m_6907_();
					for (ServerPlayer serverPlayer : players) {
						serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123778_, true, spawnX, spawnY, spawnZ, 30,
								0.3, 0.3, 0.3, 1.0);
						serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123813_, true, spawnX, spawnY, spawnZ, 10,
								1.0, 0.1, 1.0, 0.0);
					}
				}

			}
		
			// Ten landing calls run before the skill ends, and each one grows the shockwave
			// particles by 2 in size.
			if (player.getPersistentData().m_128459_("cnt2") >= 10) {
				player.m_21195_(ModEffects.START);
				if (player instanceof MHCEntity hitMan) {
					hitMan.setSkill("");
				}
			}
		} else {
			if (player instanceof MHCEntity mhc) {
				mhc.setSkillTick(1);
			}
		}

	}
	/**
	 * Reports whether the next Deku smash should fire an air projectile instead of a melee punch;
	 * this method only reads state and changes nothing.
	 */
	public static boolean Air(LivingEntity pl) {
		boolean log = false;
		IEntityData prop = CapabilityRegistry.get(pl);
		// The default needs all four conditions: at least 10 presses, m_6144_ true, skill "deku"
		// and level 3 or higher; if any one fails the result is false.
		log = (prop.getPressCount() >= 10 && pl.m_6144_() && prop.getSkill().equals("deku")&&(prop.getLevel()>=3));
		if (pl instanceof MHCEntity mhc) {
			// An MHCEntity with a target at level 3 or more replaces that result by range:
			// "deku_2" fires only at 8 or more blocks, "deku_3" only at 8 or fewer, so at 5 blocks
			// deku_2 punches and deku_3 fires.
			if (mhc.m_5448_() != null && prop.getLevel()>=3) {
				if (SkillMath.getNowSkill((pl)).equals("deku_2")) {
					log = mhc.m_5448_().m_20270_(mhc) >= 8;
				}
				if (SkillMath.getNowSkill((pl)).equals("deku_3")) {
					log = mhc.m_5448_().m_20270_(mhc) <= 8;
				}
			}
		}
		return log;
	}

	/**
	 * A Detroit Smash whose damage and air projectile depend on level and press count, and which
	 * can hurt the user; its wind-up and timing match DetroitSmash_AllMight.
	 */
	public static void DetroitSmash(LivingEntity player, Level world) {
		player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
		SkillMath.Stop(player, true);
		IEntityData prop = CapabilityRegistry.get(player);

		if (player.getPersistentData().m_128451_("cnt1") >= 12) {
			if (player instanceof MHCEntity mhc) {
				mhc.setSkillTick(2);
			}
			if (player instanceof Player pl) {
				Ani.Animation(pl, "animation.mhc.deku_1_2");
			}
			if (player.getPersistentData().m_128459_("cnt1") == 12) {
				player.m_21011_(InteractionHand.MAIN_HAND, true);
				player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),ModSounds.HEAVYSWING.get(),
						SoundSource.PLAYERS, 2, (float) (1 + Math.random()));
				float damage = 15;
				// Low level (2 or less) or 40 or more presses is the full-power case: the punch
				// rises from 15 to 18, the user takes recoil and the air projectile is fired.
				if (prop.getLevel() <= 2 || prop.getPressCount() >= 40) {
					damage = 18;
				}
				Taijutsu.Punch(player, damage);

				// The recoil applies only while the skill is "deku"; it is a NOGUARD hit of 34,
				// lowered to 10 when the user is a Player.
				if (SkillMath.getSkill(player).equals("deku")) {
					if (prop.getLevel() <= 2 || prop.getPressCount() >= 40) {
						float deal = 34;
						if (player instanceof Player) {
							deal = 10;
						}
						player.m_6469_(SkillMath.source(world, MHCDamageTypes.NOGUARD,null,null), deal);
					}

				}

				player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
						 SoundEvents.f_11913_,SoundSource.PLAYERS, 2, (float) (1 + Math.random()));
				if (player.m_9236_() instanceof ServerLevel serverLevel) {
					List<ServerPlayer> players = serverLevel.m_6907_();
					for (ServerPlayer serverPlayer : players) {
						serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123759_,true, player.m_20185_(),
								player.m_20186_() + player.m_20206_() / 2, player.m_20189_(), 200, 3, 3, 3, 1.0);
					}
				}

			} else {
				// This is the else of the cnt1 == 12 test, so the projectile can only fire on the
				// call where cnt1 is 14, and only in the full-power case.
				if (player.getPersistentData().m_128459_("cnt1") == 14) {
					if (prop.getLevel() <= 2 || prop.getPressCount() >= 40) {
						Ab_Air obj = new Ab_Air(ModEntityType.AIR.get(), world);
						obj.f_19794_ = true;
						obj.setDamage(SkillMath.Damage(player, 14));
						obj.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * 0.3F,
								player.m_20188_() + player.m_20154_().f_82480_ * 0.3F,
								player.m_20189_() + player.m_20154_().f_82481_ * 0.3F);
						obj.setProjectileType("detroit");
						obj.m_37251_(player, player.m_146909_(), player.m_146908_(), 0, 4, 0);
						obj.m_5602_(player);
						world.m_7967_(obj);
					}
				}
			}
			if (player.getPersistentData().m_128451_("cnt1") >= 25) {
				player.m_21195_(ModEffects.START);
				if (player instanceof MHCEntity mhc) {
					mhc.setSkill("");
				}
			}
		} else {
			if (player instanceof MHCEntity mhc) {
				mhc.setSkillTick(1);
			}
			if (player instanceof Player pl) {
				Ani.Animation(pl, "animation.mhc.deku_1_1");
			}
		}

	}

	/**
	 * A quick flick: on cnt1 2 it either fires a Delaware air projectile or throws an 8-damage
	 * punch, and the skill ends from cnt1 5.
	 */
	public static void DelawareSmash(LivingEntity player, Level world) {

		// This passes false to SkillMath.Stop where the heavy smashes pass true.
		SkillMath.Stop(player, false);
		IEntityData prop = CapabilityRegistry.get(player);
		if (player instanceof Player pl) {
			Ani.Animation(pl, "animation.mhc.deku_2");
		}

		if (player.getPersistentData().m_128459_("cnt1") == 2) {
			// Air decides between the ranged shot, based on 7 damage through SkillMath.Damage, and
			// the melee punch.
			if (Air(player)) {
				Ab_Air obj = new Ab_Air(ModEntityType.AIR.get(), world);
				obj.setDamage(SkillMath.Damage(player, 7));
				obj.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * 0.3F,
						player.m_20188_() + player.m_20154_().f_82480_ * 0.3F,
						player.m_20189_() + player.m_20154_().f_82481_ * 0.3F);
				obj.setProjectileType("delaware");
				obj.m_37251_(player, player.m_146909_(), player.m_146908_(), 0, 4, 1);
				obj.m_5602_(player);
				world.m_7967_(obj);
				player.m_21011_(InteractionHand.MAIN_HAND, true);
			} else {
				player.m_21011_(InteractionHand.MAIN_HAND, true);
				player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_,
						SoundSource.PLAYERS, 1, (float) (1 + Math.random()));
				Taijutsu.Punch(player, 8);
				if (SkillMath.getSkill(player).equals("deku")) {
					// Only the melee path hurts the user: at level 2 or less with skill "deku", 3
					// NOGUARD damage, or 1 for a Player.
					if (prop.getLevel() <= 2) {
						float damage = 3;
						if (player instanceof Player) {
							damage = 1;
						}

						player.m_6469_(SkillMath.source(world, MHCDamageTypes.NOGUARD,null,null), damage);
					}
				}
			}
		}

		if (player.getPersistentData().m_128451_("cnt1") >= 5) {
			player.m_21195_(ModEffects.START);
			if (player instanceof MHCEntity mhc) {
				mhc.setSkill("");
			}

		}

	}

	/**
	 * A Saint Louis kick that either fires a projectile and ends at once, or charges along a power
	 * vector with area hits until cnt1 passes 10.
	 */
	public static void SaintLouis(LivingEntity player, Level world) {
		
		if (player.getPersistentData().m_128451_("cnt1") == 1) {
			// The Air decision is stored on cnt1 1, so later calls follow that first choice even
			// if the press count, sneak state or distance changes.
			player.getPersistentData().m_128379_("Air", Air(player));

			if (player.getPersistentData().m_128471_("Air")) {

				if (player instanceof Player pl) {
					Ani.Animation(pl, "animation.mhc.deku_3_1");
				}
				Ab_Air obj = new Ab_Air(ModEntityType.AIR.get(), world);
				obj.setDamage(SkillMath.Damage(player, 12));
				obj.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * 0.3F,
						player.m_20188_() + player.m_20154_().f_82480_ * 0.3F,
						player.m_20189_() + player.m_20154_().f_82481_ * 0.3F);
				obj.setProjectileType("saintlouis");

				obj.m_37251_(player, player.m_146909_(), player.m_146908_(), 0, 3, 1);
				obj.m_5602_(player);
				world.m_7967_(obj);
				player.m_21011_(InteractionHand.MAIN_HAND, true);

				// The air path ends the skill on the same call that fires the projectile, so every
				// later call skips both branches.
				if (player instanceof MHCEntity mhc) {
					mhc.setSkill("");
				}
				player.m_21195_(ModEffects.START);
			} else {
				CapabilityRegistry.get(player);
				// An MHCEntity with a target aims its charge at that target through
				// getTargetPower; a Player uses getPower; any other entity keeps whatever power
				// vector is already stored.
				if (player instanceof MHCEntity mhc && mhc.m_5448_() != null) {
					SkillMath.getTargetPower(player, mhc.m_5448_(),world);
				} else if (player instanceof Player) {
					SkillMath.getPower(player, world);
				}
				
			}
		}
		if (!player.getPersistentData().m_128471_("Air")) {
			// The charge runs for cnt1 up to 10, with area damage based on TaijutsuDamage(18) and
			// range argument 4 on each call along the way.
			if (player.getPersistentData().m_128451_("cnt1") <= 10) {
				DamageMath.DAMAGE(player, world, player.m_20185_(), player.m_20186_(),player.m_20189_(),SkillMath.TaijutsuDamage(player,18), 1, 4, "打撃",-1);
				if (world instanceof ServerLevel serverLevel) {
					List<ServerPlayer> players = serverLevel.m_6907_();
					for (ServerPlayer serverPlayer : players) {
						// The particle's yaw and pitch come from the stored power vector, so the
						// kick effect faces the direction of the charge, not the entity's view.
						serverLevel.m_8624_(serverPlayer, new PunchParticleOptions(SkillMath.getVectorYaw(player.getPersistentData().m_128459_("x_power"), player.getPersistentData().m_128459_("z_power")), SkillMath.getVectorPitch(player.getPersistentData().m_128459_("x_power"), player.getPersistentData().m_128459_("y_power"), player.getPersistentData().m_128459_("z_power")), 2),true, player.m_20185_(), player.m_20186_(),
								player.m_20189_(), 1, 0.0, 0.0, 0.0, 0.0);
					}
				}
				player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
						 SoundEvents.f_12317_,SoundSource.PLAYERS, 1,
						(float) (1 + Math.random()));

				if (player instanceof Player pl) {
					Ani.Animation(pl, "animation.mhc.deku_3");
				}
				float speed = 1.5f;
				double xPower = player.getPersistentData().m_128459_("x_power") * speed;
				double yPower = player.getPersistentData().m_128459_("y_power") * speed;
				double zPower = player.getPersistentData().m_128459_("z_power") * speed;
				if(player instanceof Player) {
					WyNetwork.sendTo(new SMovementPacket(player.m_19879_(),xPower, yPower, zPower),(Player) player);
				}else {
					player.m_20334_(xPower, yPower, zPower);
				}
			} else {
				// Once cnt1 passes 10 a zero-speed vector stops the charge, and the skill ends on
				// the same call.
				float speed = 0f;
				double xPower = player.getPersistentData().m_128459_("x_power") * speed;
				double yPower = player.getPersistentData().m_128459_("y_power") * speed;
				double zPower = player.getPersistentData().m_128459_("z_power") * speed;
				if(player instanceof Player) {
					WyNetwork.sendTo(new SMovementPacket(player.m_19879_(),xPower, yPower, zPower),(Player) player);
				}else {
					player.m_20334_(xPower, yPower, zPower);
				}
				if (player instanceof MHCEntity mhc) {
					mhc.setSkill("");

				}
				player.m_21195_(ModEffects.START);

			}
		}

	}

	/**
	 * A leap-and-dive axe kick shaped like California, but with a 40-block aim ray, the deku_5
	 * animations, knockback scaled by SkillMath.DamageKnockBack, and no debris.
	 */
	public static void Manchester(LivingEntity player, Level world) {
		CapabilityRegistry.get(player);

		if (player.getPersistentData().m_128459_("cnt1") == 1) {
			player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11913_,SoundSource.PLAYERS, 2, (float) (1 + Math.random()));
			double dis = 40;
			BlockPos look = player.m_9236_()
					.m_45547_(new ClipContext(player.m_20299_(1.0F),
							player.m_20299_(1.0F).m_82520_(player.m_20252_(1.0F).f_82479_ * dis,
									player.m_20252_(1.0F).f_82480_ * dis, player.m_20252_(1.0F).f_82481_ * dis),
							ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player))
					.m_82425_();
			player.getPersistentData().m_128347_("target_x_pos", look.m_123341_());
			player.getPersistentData().m_128347_("target_y_pos", look.m_123342_() + 30);
			player.getPersistentData().m_128347_("target_z_pos", look.m_123343_());
			if (player instanceof MHCEntity mhc) {
				if (mhc.m_5448_() != null) {

					player.getPersistentData().m_128347_("target_x_pos", mhc.m_5448_().m_20185_());
					player.getPersistentData().m_128347_("target_y_pos", mhc.m_5448_().m_20186_() + 30);
					player.getPersistentData().m_128347_("target_z_pos", mhc.m_5448_().m_20189_());
				}
			}

			SkillMath.getPower(player, player.getPersistentData().m_128459_("target_x_pos"),
					player.getPersistentData().m_128459_("target_y_pos"),
					player.getPersistentData().m_128459_("target_z_pos"));
		}
		// For cnt1 below 10 it moves at 1.6 times the power vector toward the point 30 blocks
		// above the aim, as in California.
		if (player.getPersistentData().m_128459_("cnt1") < 10) {
			double speed = 1.6;
			double xPower = player.getPersistentData().m_128459_("x_power") * speed;
			double yPower = player.getPersistentData().m_128459_("y_power") * speed;
			double zPower = player.getPersistentData().m_128459_("z_power") * speed;
			if(player instanceof Player) {
				WyNetwork.sendTo(new SMovementPacket(player.m_19879_(),xPower, yPower, zPower),(Player) player);
			}else {
				player.m_20334_(xPower, yPower, zPower);
			}
		}
		boolean log = false;
		// Here the dive sets skill tick 1, so MHCEntity users see tick 1 during the dive and tick
		// 2 after landing; no branch sets tick 1 before cnt1 10.
		if (player.getPersistentData().m_128459_("cnt1") >= 10) {
			if (player instanceof MHCEntity mhc) {
				mhc.setSkillTick(1);
			}
			SkillMath.Stop(player, true);
			if (world instanceof ServerLevel serverLevel) {
				List<ServerPlayer> players = serverLevel.m_6907_();
				for (ServerPlayer serverPlayer : players) {
					serverLevel.m_8624_(serverPlayer, new PunchParticleOptions(player.m_6080_(), 90, 2),true, player.m_20185_(), player.m_20186_(),
							player.m_20189_(), 1, 0.0, 0.0, 0.0, 0.0);
				}
			}
			if (player instanceof Player pl) {
				Ani.Animation(pl, "animation.mhc.deku_5_1");
			}

			player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_,
					SoundSource.PLAYERS, 1, (float) (1 + Math.random()));

			double xPower = 0;
			double yPower = -3;
			double zPower = 0;
			if(player instanceof Player) {
				WyNetwork.sendTo(new SMovementPacket(player.m_19879_(),xPower, yPower, zPower),(Player) player);
			}else {
				player.m_20334_(xPower, yPower, zPower);
			}

			// Knockback comes from SkillMath.DamageKnockBack with base 0.6 instead of a fixed
			// value, and the range argument is 5, smaller than California's 7.
			DamageMath.DAMAGE(player, world, player.m_20185_(), player.m_20186_(),player.m_20189_(),SkillMath.TaijutsuDamage(player,19), SkillMath.DamageKnockBack(player,0.6), 5, "",-1);
		}
		// As in California, the landing starts at cnt1 40 or from cnt1 5 once m_20096_ is true, so
		// cnt1 5 to 9 can run the dash and the landing on the same call.
		if (player.getPersistentData().m_128451_("cnt1") >= 40
				|| (player.getPersistentData().m_128451_("cnt1") >= 5 && player.m_20096_())) {
			log = true;
		}
		if (log) {
			if (player instanceof MHCEntity mhc) {
				mhc.setSkillTick(2);
			}

			player.getPersistentData().m_128347_("cnt2", player.getPersistentData().m_128459_("cnt2") + 1);
			if (player instanceof Player pl) {
				Ani.Animation(pl, "animation.mhc.deku_5_2");
			}
			if (player.m_20096_()) {
				player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11913_,
						SoundSource.PLAYERS, 2, (float) (1 + Math.random()));
				double spawnX = player.m_20185_(); // 生成位置のx座標
				double spawnY = player.m_20186_(); // 生成位置のy座標
				double spawnZ = player.m_20189_(); // 生成位置のz座標
				if (world instanceof ServerLevel serverLevel) {
					List<ServerPlayer> players = serverLevel.m_6907_();
					for (ServerPlayer serverPlayer : players) {
						serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123759_, true, spawnX, spawnY, spawnZ, 30,
								0.1, 0.1, 0.1, 1.0);
						serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123813_, true, spawnX, spawnY, spawnZ, 10,
								1.0, 0.1, 1.0, 0.0);
					}
				}

			}

			// cnt2 is stored as a double and counts landing calls; the skill ends on the tenth.
			if (player.getPersistentData().m_128459_("cnt2") >= 10) {
				player.m_21195_(ModEffects.START);
				if (player instanceof MHCEntity hitMan) {
					hitMan.setSkill("");
				}
			}
		}

	}

	/**
	 * Releases a smoke screen on every call, lasting longer with a higher level and more presses.
	 */
	public static void Enmaku(LivingEntity player, Level world) {
		SkillMath.Stop(player, false);
		player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),SoundEvents.f_11909_,
				SoundSource.PLAYERS, 1,(float)(1+Math.random()));
		
		IEntityData prop = CapabilityRegistry.get(player);
		if (world instanceof ServerLevel serverLevel) {
			List<ServerPlayer> players = serverLevel.m_6907_();
			for (ServerPlayer serverPlayer : players) {
				// Each call sends 40 smoke particles to every ServerPlayer, and each particle's
				// last option gets a random extra of up to 30.
				serverLevel.m_8624_(serverPlayer, new SmokeParticleOptions(new Vector3f(0.686f,0.549f,0.882f),3,100 + world.f_46441_.m_188503_(30)),true,
						player.m_20185_(), player.m_20186_(), player.m_20189_(), 40, 0.2, 0.2, 0.2, 0.1);
			}
		}

		// The end bound is 10 + (level / 6) * pressCount; with level 12 and 5 presses it is 10 + 2
		// * 5 = 20.
		if (player.getPersistentData().m_128451_("cnt1") >= 10 + (prop.getLevel() / 6) * prop.getPressCount()) {
			player.m_21195_(ModEffects.START);
			if (player instanceof MHCEntity mhc) {
				mhc.setSkill("");
			}
		}
		
	}

	/**
	 * Counts charges into the "bruce" skill count, from new holds of the m_6047_ input or, for an
	 * MHCEntity, on every third cnt1 call, until that count reaches its maximum or the skill is
	 * cancelled.
	 */
	public static void Hakkei(LivingEntity player, Level world) {
		if (player.m_6047_()) {
			// cnt2 counts consecutive calls while m_6047_ holds, and the charge is added only on
			// the first of them, so holding the input earns one point.
			player.getPersistentData().m_128347_("cnt2", player.getPersistentData().m_128459_("cnt2") + 1);
			if (player.getPersistentData().m_128459_("cnt2") == 1) {
				player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
						ModSounds.EFFECT.get(), SoundSource.PLAYERS, 1,(float) (1.5+Math.random()*0.5));
				SkillMath.setSkillCount(player, "bruce", SkillMath.getSkillCount(player, "bruce") + 1);
				
			}
		} else {
			// Resetting cnt2 as soon as m_6047_ is false means the next hold starts again at 1 and
			// earns another point.
			player.getPersistentData().m_128347_("cnt2", 0);
		}

		if (player instanceof MHCEntity mhc) {
			// An MHCEntity also gains a charge whenever cnt1 divides by 3, including 0, so over
			// cnt1 0 to 8 it gains three points.
			if (player.getPersistentData().m_128459_("cnt1") % 3 == 0) {
				player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
						ModSounds.EFFECT.get(), SoundSource.PLAYERS, 1, (float) (1.5+Math.random()*0.5));
				SkillMath.setSkillCount(player, "bruce", SkillMath.getSkillCount(player, "bruce") + 1);
			}
		}
		CapabilityRegistry.get(player);
		// The skill ends when SkillMath.isCancelSkill with argument 8 reports a cancel, or when
		// the "bruce" count reaches SkillMath.getMaxSkillCount; passing the maximum also ends it.
		if (SkillMath.isCancelSkill(player, 8) || SkillMath.getSkillCount(player, "bruce") >= SkillMath.getMaxSkillCount(player, "bruce")) {

			player.m_21195_(ModEffects.START);
			if (player instanceof MHCEntity mhc) {
				mhc.setSkill("");
			}

		}
		
	}
}
