/*
 * Server-side tick handlers for the kirishima and tetsutetsu skills, each called with an entity
 * whose persistent data holds a "cnt1" tick counter and stored "x_power"/"y_power"/"z_power"
 * values. Most handlers key their phases to fixed cnt1 values: start animation and power capture,
 * an active window of punches, dashes, slashes or shockwaves, then a cleanup step. Every handler
 * ends the same way, by clearing the skill name on an MHCEntity and calling m_21195_ with
 * ModEffects.START; some also reset cnt1 to 0. Player movement goes out as an SMovementPacket,
 * while other entities get their motion set directly.
 */
package com.norvador.mhc.Ability.Kosei.AClass;

import com.norvador.mhc.Ability.Kosei.PunchAmplifier;
import com.norvador.mhc.Ability.Taijutsu.Taijutsu;
import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SMovementPacket;
import com.norvador.mhc.particle.Zangeki_Particle.ZangekiParticleOptions;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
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
import net.minecraft.world.level.block.Blocks;

public class Kouka {
	/**
	 * Toggles the kirishima skill count, keeping the used-up part in persistent data across off/on
	 * cycles. With max 100 and count 60, turning it off stores 40 in "Amount_kirishima" and sets
	 * the count to 0. Turning it on again gives 100 - 40 = 60, or 200 - 40 = 160 in the boosted
	 * case.
	 */
	public static void Kouka(LivingEntity player) {
		CapabilityRegistry.playerget(player);
		var prop = CapabilityRegistry.get(player);
		// A count of zero or less counts as "off", so this branch deactivates and the else branch
		// activates.
		if (SkillMath.getSkillCount(player, "kirishima") > 0) {
			player.getPersistentData().m_128405_("Amount_kirishima",
					SkillMath.getMaxSkillCount(player, "kirishima") - SkillMath.getSkillCount(player, "kirishima"));
			SkillMath.setSkillCount(player, "kirishima", 0);
		} else {
			if (player.m_9236_() instanceof ServerLevel serverLevel) {
              for(ServerPlayer serverPlayer : serverLevel.m_6907_()) {
                 serverLevel.m_8624_(serverPlayer, new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50122_.m_49966_()), true, player.m_20185_(), player.m_20186_()+player.m_20206_()/2.0F, player.m_20189_(), 50, 0.3D, 0.5D, 0.3D, 0.5D);
              }
           }
			player.m_9236_().m_6263_((Player) null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
					ModSounds.HEARDENING.get(), SoundSource.PLAYERS, 2.0F, 1.0F);
			// The boosted cap needs both 40 or more presses and level 5 or higher; otherwise the
			// plain maximum is used.
			if (prop.getPressCount() >= 40 && prop.getLevel() >= 5) {
				SkillMath.setSkillCount(player, "kirishima", SkillMath.getMaxSkillCount(player, "kirishima") * 2
						- player.getPersistentData().m_128451_("Amount_kirishima"));
			} else {
				SkillMath.setSkillCount(player, "kirishima", SkillMath.getMaxSkillCount(player, "kirishima")
						- player.getPersistentData().m_128451_("Amount_kirishima"));
			}
			// Only Player instances have their capability synced after the count changes; the
			// deactivate branch does not sync here.
			if (player instanceof Player player1) {
				CapabilityRegistry.EventHandler.syncPlayerCap(player1);
			}
		}
		// The skill ends in the same tick on both the on and off path, so this is a one-shot
		// handler.
		if (player instanceof MHCEntity mhc) {
			mhc.setSkill("");
		}
		player.m_21195_(ModEffects.START);
	}

	/**
	 * One heavy punch of power 8 on the first tick, then the skill ends once cnt1 reaches 5.
	 */
	public static void Guntret(LivingEntity player, Level world) {
		CapabilityRegistry.get(player);
		if (player.getPersistentData().m_128451_("cnt1") == 1) {
			Taijutsu.DagekiAnimation(player);
			player.m_21011_(InteractionHand.MAIN_HAND, true);
			player.m_9236_().m_6263_((Player) null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
					ModSounds.HEAVYSWING.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
			Taijutsu.Punch(player, 8.0F, 1.0);
		}
		if (player.getPersistentData().m_128451_("cnt1") >= 5) {
			player.m_21195_(ModEffects.START);
			if (player instanceof MHCEntity mhc) {
				mhc.setSkill("");
			}
		}
	}

	/**
	 * Dash-then-punch: for ticks up to 10 the entity is pushed along its stored power, then a
	 * power-12 punch fires and the motion is zeroed.
	 */
	public static void Counter(LivingEntity player, Level world) {
		CapabilityRegistry.get(player);
		// Stored x/y/z power is captured once on tick 1 and reused by every later tick of the
		// dash.
		if (player.getPersistentData().m_128451_("cnt1") == 1) {
			SkillMath.getPower(player, world);
		}
		if (player.getPersistentData().m_128451_("cnt1") <= 10) {
			if (player instanceof MHCEntity mhc) {
				mhc.setSkillTick(1);
			}
			if(player instanceof Player pl) {
				Ani.Animation(pl, "animation.mhc.kirishima_3_1");
			}
			if (player.m_9236_() instanceof ServerLevel serverLevel) {
				for(ServerPlayer serverPlayer : serverLevel.m_6907_()) {
					serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123759_, true, player.m_20185_(), player.m_20186_(), player.m_20189_(), 4, 0.1, 0.1, 0.1, 0.5);
				}
			}
			// Each dash tick moves at 40% of the stored power; for example, a stored x_power of
			// 2.0 gives 0.8.
			double dis = 0.4;
			double xPower = player.getPersistentData().m_128459_("x_power") * dis;
			double yPower = player.getPersistentData().m_128459_("y_power") * dis;
			double zPower = player.getPersistentData().m_128459_("z_power") * dis;		
			// Players get their motion through a packet so the client applies it; other entities
			// have their motion set directly.
			if(player instanceof Player) {	
				WyNetwork.sendTo(new SMovementPacket(player.m_19879_(),xPower,yPower,zPower),(Player) player);
			}else {
				player.m_20334_(xPower, yPower, zPower);
			}
			
		}
		// The finisher runs on tick 10 or earlier if "DONTPush" is set. On tick 10 the dash block
		// above has already run, so the zero motion sent below overrides that last push.
		boolean log = player.getPersistentData().m_128459_("cnt1") == 10 || player.getPersistentData().m_128471_("DONTPush");
		if (log) {
			if (player instanceof MHCEntity mhc) {
				mhc.setSkillTick(2);
			}
			if(player instanceof Player pl) {
				Ani.Animation(pl, "animation.mhc.kirishima_3_2");
			}
			double dis = 0.0;
			player.m_21011_(InteractionHand.MAIN_HAND, true);
			player.m_9236_().m_6263_((Player) null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
					ModSounds.HEAVYSWING.get(), SoundSource.PLAYERS, 2.0F, 0.0F);
			Taijutsu.Punch(player, 12.0F, 1.0);
			if (player instanceof MHCEntity mhc) {
				mhc.setSkill("");
			}
			player.m_21195_(ModEffects.START);
			// With dis at 0 every component becomes 0, so this sends a stop rather than a push.
			dis = 0;
			double xPower = player.getPersistentData().m_128459_("x_power") * dis;
			double yPower = player.getPersistentData().m_128459_("y_power") * dis;
			double zPower = player.getPersistentData().m_128459_("z_power") * dis;		
			if(player instanceof Player) {	
				WyNetwork.sendTo(new SMovementPacket(player.m_19879_(),xPower,yPower,zPower),(Player) player);
			}else {
				player.m_20334_(xPower, yPower, zPower);
			}
		}
	}

	/**
	 * Pairs a skill name with a test on the entity; when the test passes, the named skill's punch
	 * amplifier is added to the damage multiplier.
	 */
	record QuirkCheck(String name, Predicate<LivingEntity> condition, boolean playSound) {}
	
	/**
	 * Slash flurry: ticks 1 to 20 each play a sound, spawn slash particles, deal damage around the
	 * entity's mid-height and push it forward; from tick 30 the skill ends and cnt1 is reset.
	 */
	public static void Chanbara(LivingEntity player, Level world) {
		double x_center = 0;
		double y_center = 0;
		double z_center = 0;
		// Power is taken toward the current target when an MHCEntity has one, otherwise from the
		// entity itself.
		if (player.getPersistentData().m_128451_("cnt1") == 1) {
			if (player instanceof Player pl) {
				Ani.Animation(pl, "animation.mhc.kirishima_4");
			}
			CapabilityRegistry.get(player);
			if (player instanceof MHCEntity mhc && mhc.m_5448_() != null) {
				SkillMath.getTargetPower(player, mhc.m_5448_(), world);
			} else {
				SkillMath.getPower(player, world);
			}
		}
		if (player.getPersistentData().m_128451_("cnt1") <= 20) {
			world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.SWORD.get(),
					SoundSource.PLAYERS, 2.0F, 1.0F);
			// Stores a fresh random angle in the range 0 to 360 each tick under "ZANGEKI_r".
			player.getPersistentData().m_128347_("ZANGEKI_r", Math.random() * 360);
			x_center = player.m_20185_();
			// The damage and particle centre sits at half the entity's height above its feet.
			y_center = player.m_20186_() + player.m_20206_() / 2.0F;
			z_center = player.m_20189_();
			if (world instanceof ServerLevel serverLevel) {
	              for(ServerPlayer serverPlayer : serverLevel.m_6907_()) {
	                 serverLevel.m_8624_(serverPlayer, new ZangekiParticleOptions(world.f_46441_.m_188501_() * 360, world.f_46441_.m_188501_()*360, 1f, world.f_46441_.m_188499_()), true, x_center, y_center, z_center, 6, 0.8D , 0.8D,0.8D, (double)0);
	              }
	        }
			// The multiplier starts at 1 and gains the kirishima amplifier's attackPower while
			// that skill has a count or is active. An attackPower of 0.5 gives 7 * 1.5 = 10.5 base
			// damage before TaijutsuDamage.
			double damage = 7;
			double damage_bai = 1;
			List<QuirkCheck> quirks = new ArrayList<>();
			quirks.add(new QuirkCheck("kirishima",
					p -> SkillMath.getSkillCount(p, "kirishima") > 0 || SkillMath.isSkillActive(p, "kirishima"), false));

			for (QuirkCheck qc : quirks) {
				if (qc.condition().test(player)) {
					PunchAmplifier amp = Taijutsu.PunchAmplifierList(player, qc.name());
					damage_bai += amp.attackPower;
				}
			}
			damage *= damage_bai;
			DamageMath.DAMAGE(player, world, x_center, y_center, z_center, SkillMath.TaijutsuDamage(player, damage),
					0.6, 5.0, "斬撃", -1);

			// The forward push uses 40% of the stored horizontal power, while the vertical part
			// comes from m_20184_ instead of y_power, so this dash does not change vertical
			// motion.
			float speed = 0.4F;
			double xPower = player.getPersistentData().m_128459_("x_power") * speed;
			double yPower = player.m_20184_().f_82480_;
			double zPower = player.getPersistentData().m_128459_("z_power") * speed;		
			if(player instanceof Player) {	
				WyNetwork.sendTo(new SMovementPacket(player.m_19879_(),xPower,yPower,zPower),(Player) player);
			}else {
				player.m_20334_(xPower, yPower, zPower);
			}
		}
		if (player.getPersistentData().m_128451_("cnt1") >= 30) {
			if (player instanceof MHCEntity mhc) {
				mhc.setSkill("");
			}
			// Resetting cnt1 here ends the cycle; ticks 21 to 29 do nothing but wait.
			player.getPersistentData().m_128405_("cnt1", 0);
			player.m_21195_(ModEffects.START);
		}
	}

	/**
	 * Shockwave rings: on ticks 10, 15 and 20 a circle of points around the feet each spawns a
	 * particle, deals damage and plays a sound. The skill ends from tick 25.
	 */
	public static void Burst(LivingEntity player, Level world) {
		// Reapplied every tick with a 5-tick duration, so the effect lasts only while this handler
		// keeps running.
		player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 99, false, false));
		double x = player.m_20185_();
		double y = player.m_20186_();
		double z = player.m_20189_();
		double y_pos = 0;
		double x_pos = 0;
		double z_pos = 0;
		double xRadius = 0;
		double zRadius = 0;
		double loop = 0;
		double particleAmount = 0;
		if (player.getPersistentData().m_128451_("cnt1") == 1 && player instanceof Player pl) {
			Ani.Animation(pl, "animation.mhc.kirishima_5");
			
		}
		if (player.getPersistentData().m_128451_("cnt1") == 10 || player.getPersistentData().m_128451_("cnt1") == 15
				|| player.getPersistentData().m_128451_("cnt1") == 20) {
			int cnt = 8;
			// Point count is 8 * cnt1 - 8 and the radius is cnt1 - 8: tick 10 gives 72 points at
			// radius 2, tick 15 gives 112 at radius 7, tick 20 gives 152 at radius 12.
			particleAmount = 8 * player.getPersistentData().m_128451_("cnt1") - cnt;
			xRadius = player.getPersistentData().m_128451_("cnt1") - cnt;
			zRadius = player.getPersistentData().m_128451_("cnt1") - cnt;
			// Points are spaced evenly by angle 2π / particleAmount * loop, so each ring is a full
			// circle.
			while (loop < particleAmount) {
				x_pos = x + Math.cos((Math.PI * 2) / particleAmount * loop) * xRadius;
				y_pos = y;
				z_pos = z + Math.sin((Math.PI * 2) / particleAmount * loop) * zRadius;
				if (world instanceof ServerLevel serverLevel) {
	              for(ServerPlayer serverPlayer : serverLevel.m_6907_()) {
	                 serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123813_, true, x_pos, y_pos, z_pos, 1, 0.0D, 0.0D, 0.0D, 0.01D);
	              }
				}
				loop++;
				// Damage is applied once per point, so entities near several points of one ring
				// can be hit by more than one call.
				DamageMath.DAMAGE(player, world, x_pos, y_pos, z_pos, SkillMath.Damage(player, 13.0), 1.0, 3.0, "衝撃波", -1);
				world.m_6263_(null, x_pos, y_pos, z_pos, SoundEvents.f_11913_, SoundSource.PLAYERS, 1.0F, 1.0F);
			}
		}
		if (player.getPersistentData().m_128451_("cnt1") >= 25) {
			if (player instanceof MHCEntity mhc) {
				mhc.setSkill("");
			}
			player.getPersistentData().m_128405_("cnt1", 0);
			player.m_21195_(ModEffects.START);
		}
	}

	/**
	 * Same toggle as Kouka for the tetsutetsu count, but without a boosted maximum. With max 50
	 * and count 30, turning it off stores 20, and turning it on restores 50 - 20 = 30.
	 */
	public static void Steel(LivingEntity player) {
		CapabilityRegistry.playerget(player);
		CapabilityRegistry.get(player);
		if (SkillMath.getSkillCount(player, "tetsutetsu") > 0) {
			player.getPersistentData().m_128405_("Amount_tetsutetsu",
					SkillMath.getMaxSkillCount(player, "tetsutetsu") - SkillMath.getSkillCount(player, "tetsutetsu"));
			SkillMath.setSkillCount(player, "tetsutetsu", 0);
		} else {
			if (player.m_9236_() instanceof ServerLevel serverLevel) {
              for(ServerPlayer serverPlayer : serverLevel.m_6907_()) {
                 serverLevel.m_8624_(serverPlayer, new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50075_.m_49966_()), true, player.m_20185_(), player.m_20186_()+player.m_20206_()/2.0F, player.m_20189_(), 50, 0.3D, 0.5D, 0.3D, 0.5D);
              }
           }
			player.m_9236_().m_6263_((Player) null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
					ModSounds.KINZOKU1.get(), SoundSource.PLAYERS, 2.0F, 1.0F);
			// The stored amount read back here is the value written by the last deactivation.
			SkillMath.setSkillCount(player, "tetsutetsu",
					SkillMath.getMaxSkillCount(player, "tetsutetsu") - player.getPersistentData().m_128451_("Amount_tetsutetsu"));
			if (player instanceof Player player1) {
				CapabilityRegistry.EventHandler.syncPlayerCap(player1);
			}
		}
		if (player instanceof MHCEntity mhc) {
			mhc.setSkill("");
		}
		player.m_21195_(ModEffects.START);
	}

	/**
	 * One punch of power 10 on tick 2, then the skill ends once cnt1 reaches 5.
	 */
	public static void OreTetsu(LivingEntity player, Level world) {
		CapabilityRegistry.get(player);
		if (player.getPersistentData().m_128451_("cnt1") == 2) {
			if(player instanceof Player pl) {
				// The "Right" flag flips on each use, so player animations alternate between right
				// and left punches, with a random variant number appended.
				player.getPersistentData().m_128379_("Right",!player.getPersistentData().m_128471_("Right"));
				int i = world.f_46441_.m_216339_(1, 4);
				if(player.getPersistentData().m_128471_("Right")) {
					Ani.Animation(pl, "animation.mhc.punch_right"+i);	
				}else {
					Ani.Animation(pl, "animation.mhc.punch_left"+i);
				}			
			}
			player.m_21011_(InteractionHand.MAIN_HAND, true);
			player.m_9236_().m_6263_((Player) null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
					ModSounds.HEAVYSWING.get(), SoundSource.PLAYERS, 2.0F, 1.0F);
			Taijutsu.Punch(player, 10.0F, 1.0);
		}
		if (player.getPersistentData().m_128451_("cnt1") >= 5) {
			player.m_21195_(ModEffects.START);
			if (player instanceof MHCEntity mhc) {
				mhc.setSkill("");
			}
		}
	}

	/**
	 * Same dash-then-punch flow as Counter, with a power-19 finisher and its own animations.
	 */
	public static void TetsuAtama(LivingEntity player, Level world) {
		CapabilityRegistry.get(player);
		if (player.getPersistentData().m_128451_("cnt1") == 1) {
			SkillMath.getPower(player, world);
		}
		if (player.getPersistentData().m_128451_("cnt1") <= 10) {
			if(player instanceof Player pl) {
				Ani.Animation(pl, "animation.mhc.tetsutetsu_3_1");	
			}
			if (player.m_9236_() instanceof ServerLevel serverLevel) {
				for(ServerPlayer serverPlayer : serverLevel.m_6907_()) {
					serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123759_, true, player.m_20185_(), player.m_20186_(), player.m_20189_(), 4, 0.1, 0.1, 0.1, 0.5);
				}
			}
			double dis = 0.4;
			double xPower = player.getPersistentData().m_128459_("x_power") * dis;
			double yPower = player.getPersistentData().m_128459_("y_power") * dis;
			double zPower = player.getPersistentData().m_128459_("z_power") * dis;		
			if(player instanceof Player) {	
				WyNetwork.sendTo(new SMovementPacket(player.m_19879_(),xPower,yPower,zPower),(Player) player);
			}else {
				player.m_20334_(xPower, yPower, zPower);
			}
		}
		boolean log = player.getPersistentData().m_128459_("cnt1") == 10 || player.getPersistentData().m_128471_("DONTPush");
		if (log) {
			if (player instanceof MHCEntity mhc) {
				mhc.setSkillTick(2);
			}
			if(player instanceof Player pl) {
				Ani.Animation(pl, "animation.mhc.tetsutetsu_3_2");
			}
			double dis = 0.0;
			player.m_21011_(InteractionHand.MAIN_HAND, true);
			player.m_9236_().m_6263_((Player) null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
					ModSounds.HEAVYSWING.get(), SoundSource.PLAYERS, 2.0F, 0.0F);
			Taijutsu.Punch(player, 19.0F, 1.0);
			if (player instanceof MHCEntity mhc) {
				mhc.setSkill("");
			}
			player.m_21195_(ModEffects.START);
			dis = 0;
			double xPower = player.getPersistentData().m_128459_("x_power") * dis;
			double yPower = player.getPersistentData().m_128459_("y_power") * dis;
			double zPower = player.getPersistentData().m_128459_("z_power") * dis;		
			if(player instanceof Player) {	
				WyNetwork.sendTo(new SMovementPacket(player.m_19879_(),xPower,yPower,zPower),(Player) player);
			}else {
				player.m_20334_(xPower, yPower, zPower);
			}
		}else if(player instanceof MHCEntity mhc) {
			mhc.setSkillTick(1);
		}
	}

	/**
	 * Charge whose length grows with press count: each active tick deals two damage calls around
	 * the entity, then pushes it forward.
	 */
	public static void OreTotsugeki(LivingEntity player, Level world) {
		// The boosted hit is centred on the user, as the first one is.
		double x_pos = player.m_20185_();
		double y_pos = player.m_20186_() + player.m_20206_() / 2.0F;
		double z_pos = player.m_20189_();
		if (player.getPersistentData().m_128451_("cnt1") == 1) {
			CapabilityRegistry.get(player);
			if (player instanceof MHCEntity mhc && mhc.m_5448_() != null) {
				SkillMath.getTargetPower(player, mhc.m_5448_(), world);
			} else {
				SkillMath.getPower(player, world);
			}
			if(player instanceof Player pl) {
				Ani.Animation(pl, "animation.mhc.tetsutetsu_4");
			}
		}
		var prop = CapabilityRegistry.get(player);
		// The active window runs through tick 20 + pressCount. With 15 presses it covers ticks 1
		// to 35, and on tick 35 the end block below also runs.
		if (player.getPersistentData().m_128451_("cnt1") <= 20 + prop.getPressCount()) {			
			DamageMath.DAMAGE(player, world, player.m_20185_(), player.m_20186_() + player.m_20206_() / 2.0F,
					player.m_20189_(), SkillMath.TaijutsuDamage(player, 10.0), 1.1, 3.0, "打撃", -1);
			world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11913_,
					SoundSource.PLAYERS, 2.0F, world.f_46441_.m_188501_() * 2.0F);

			if (world instanceof ServerLevel serverLevel) {
				for(ServerPlayer serverPlayer : serverLevel.m_6907_()) {
					serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123813_, true, player.m_20185_(), player.m_20186_(), player.m_20189_(), 1, 0.0D, 0.0D, 0.0D, 0.5D);
					serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123759_, true, player.m_20185_(), player.m_20186_(), player.m_20189_(), 10, 0.0D, 0.0D, 0.0D, 0.5D);
				}
			}
			double damage = 8;
			double damage_bai = 1;
			List<QuirkCheck> quirks = new ArrayList<>();
			quirks.add(new QuirkCheck("tetsutetsu",
					p -> SkillMath.getSkillCount(p, "tetsutetsu") > 0 || SkillMath.isSkillActive(p, "tetsutetsu"), false));

			for (QuirkCheck qc : quirks) {
				if (qc.condition().test(player)) {
					PunchAmplifier amp = Taijutsu.PunchAmplifierList(player, qc.name());
					damage_bai += amp.attackPower;
				}
			}
			damage *= damage_bai;
			// Second hit: base 8, scaled by the tetsutetsu amplifier when that skill has a count
			// or is active, with the 0.6 and 5.0 arguments instead of the first hit's 1.1 and 3.0.
			DamageMath.DAMAGE(player, world, x_pos, y_pos, z_pos, SkillMath.TaijutsuDamage(player, damage),
					0.6, 5.0, "", -1);

			float speed = 0.4F;
			double xPower = player.getPersistentData().m_128459_("x_power") * speed;
			double yPower = player.m_20184_().f_82480_;
			double zPower = player.getPersistentData().m_128459_("z_power") * speed;		
			if(player instanceof Player) {	
				WyNetwork.sendTo(new SMovementPacket(player.m_19879_(),xPower,yPower,zPower),(Player) player);
			}else {
				player.m_20334_(xPower, yPower, zPower);
			}
		}
		// Uses >= so the end also fires if cnt1 has already passed the window. Resetting cnt1 to 0
		// starts the next use from the beginning.
		if (player.getPersistentData().m_128451_("cnt1") >= 20 + prop.getPressCount()) {
			if(player instanceof Player pl) {
				Ani.Animation(pl, "animation.mhc.idle2");			
			}
			if (player instanceof MHCEntity mhc) {
				mhc.setSkill("");
			}
			player.getPersistentData().m_128405_("cnt1", 0);
			player.m_21195_(ModEffects.START);
		}
	}
}
