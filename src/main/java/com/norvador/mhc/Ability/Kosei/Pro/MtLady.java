/*
 * Implements size-based attacks: Big toggles the SIZE effect, while Cannon, Karudera and gatling
 * read cnt1 or a skill count to run a charge, an expanding ground ring, or a stream of Ab_Ammo
 * shots. Cannon and Karudera raise damage, knockback and volume when SIZE is present, so a prior
 * Big call changes them. Cannon also raises speed with SIZE, and Karudera raises particle size and
 * duration. Players get animations and network packets; other entities are moved directly, and an
 * MHCEntity has its skill string cleared.
 */
package com.norvador.mhc.Ability.Kosei.Pro;

import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.Obj.Ab_Ammo;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SMovementPacket;
import com.norvador.mhc.network.server.SyncRefreshDimensionsPacket;
import com.norvador.mhc.particle.Smoke.SmokeParticleOptions;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public class MtLady {

	/**
	 * Toggles SIZE: applied with duration Integer.MAX_VALUE and amplifier 1, it stays until Big is
	 * called again. Every call also removes START and clears an MHCEntity's skill, so the skill
	 * ends after one call.
	 */
	public static void Big(LivingEntity player) {
		CapabilityRegistry.get(player);
		if (player.m_21023_(ModEffects.SIZE)) {
			player.m_21195_(ModEffects.SIZE);
		} else {
			player.m_7292_(new MobEffectInstance(ModEffects.SIZE, Integer.MAX_VALUE, 1, false, false));
		}
		player.m_21195_(ModEffects.START);
		if (player instanceof MHCEntity) {
			MHCEntity mhc = (MHCEntity) player;
			mhc.setSkill("");
		}
	}

	/**
	 * At cnt1 1, Cannon gathers power, through getTargetPower for an MHCEntity with a target or
	 * through getPower for a Player. Up to cnt1 20, each call pushes the user along the stored
	 * x_power, y_power and z_power, breaks blocks and deals damage around it.
	 */
	public static void Cannon(LivingEntity player, Level world) {
		if (player instanceof Player)
			Ani.Animation((Player) player, "animation.mhc.mtlady_2");
		CapabilityRegistry.get(player);
		if (player instanceof Player) {
			Player _player = (Player) player;
			// A SyncRefreshDimensionsPacket is sent to player users on every call, not only the
			// first.
			WyNetwork.sendTo(new SyncRefreshDimensionsPacket(), _player);
		}
		if (player.getPersistentData().m_128451_("cnt1") == 1) {
			if (player instanceof MHCEntity) {
				MHCEntity mhc = (MHCEntity) player;
				if (mhc.m_5448_() != null) {
					SkillMath.getTargetPower(player, mhc.m_5448_(), world);
				}

			} else if (player instanceof Player) {
				SkillMath.getPower(player, world);
			}
		}

		if (player.getPersistentData().m_128451_("cnt1") <= 20) {
			float speed = 0.6f, volume = 1.0f;
			float damage = 16, knockback = 1f;
			// Twice the user's width serves as the damage radius and, cast to int, as the break
			// radius: a width of 0.6 gives 1.2, which Break receives as 1.
			float range = player.m_20205_() * 2;
			if (player.m_21023_(ModEffects.SIZE)) {
				speed = 2.0f;
				volume = 2.0f;
				damage = 24f;
				knockback = 2f;
			}
			damage = SkillMath.Damage(player, damage);
			player.getPersistentData().m_128347_("x_pos", player.m_20185_());
			player.getPersistentData().m_128347_("y_pos", player.m_20186_() + player.m_20192_());
			player.getPersistentData().m_128347_("z_pos", player.m_20189_());
			world.m_6263_(null, player.m_20185_(), player.m_20186_() + player.m_20206_() / 2f, player.m_20189_(),
					SoundEvents.f_11913_, SoundSource.PLAYERS, volume,
					world.f_46441_.m_188501_() * 2);

			// The stored power is scaled by speed: an x_power of 1.5 becomes 0.9 normally and 3.0
			// under SIZE.
			double xPower = player.getPersistentData().m_128459_("x_power") * speed;
			double yPower = player.getPersistentData().m_128459_("y_power") * speed;
			double zPower = player.getPersistentData().m_128459_("z_power") * speed;

			// Player motion is delivered to that player through SMovementPacket, while other
			// entities have their motion set directly.
			if (player instanceof Player) {
				WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower, zPower), ((Player) player));
			} else {
				player.m_20334_(xPower, yPower, zPower);
			}
			// Block coordinates are floored from the user's mid-height position before Break is
			// called.
			SkillMath.Break(player, Mth.m_14107_(player.m_20185_()), Mth.m_14107_(player.m_20186_() + player.m_20206_() / 2f), Mth.m_14107_(player.m_20189_()), (int) range, 6d, false);
			DamageMath.DAMAGE(player, world, player.m_20185_(), player.m_20186_(), player.m_20189_(), damage, knockback, range, "打撃", -1);
		} else {
			SkillMath.RemoveSkill(player);
		}
	}

	/**
	 * After a 20-step wind-up, each call draws a ring of points that widens as cnt1 grows, deals
	 * damage and plays a sound at every point. It ends at cnt1 25, or 40 under SIZE.
	 */
	public static void Karudera(LivingEntity player) {
		final Level world = player.m_9236_();
		CapabilityRegistry.get(player);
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
		if (player.getPersistentData().m_128451_("cnt1") == 1) {
			if (player instanceof Player) {
				Player _player = (Player) player;
				Ani.Animation(_player, "animation.mhc.mtlady_3");
			}
		}
		float volume = 1.0f;
		float damage = 16f;
		float knockback = 1f;
		float max = 25;
		float PSize = 1f;
		if (player.m_21023_(ModEffects.SIZE)) {
			volume = 2.0f;
			damage = 24f;
			knockback = 2f;
			max = 40;
			PSize = 2f;
		}
		// With cnt = cnt1 - 20, the ring has 8*cnt points at radius 2*cnt; cnt1 23 gives 24 points
		// on a radius of 6.
		if (player.getPersistentData().m_128451_("cnt1") > 20) {
			int cnt = player.getPersistentData().m_128451_("cnt1") - 20;
			particleAmount = 8 * cnt;
			xRadius = cnt * 2;
			zRadius = cnt * 2;
			while (loop < particleAmount) {
				// Points are spaced evenly: point loop sits at angle 2π*loop/particleAmount.
				x_pos = .0 + x + Math.cos(Math.PI * 2 / particleAmount * loop) * xRadius;
				y_pos = y;
				z_pos = .0 + z + Math.sin(Math.PI * 2 / particleAmount * loop) * zRadius;
				// climb out of solid blocks, at most 10 steps
				for (int index1 = 0; index1 < 10 && world.m_8055_(BlockPos.m_274561_(x_pos, y_pos, z_pos)).m_60815_(); index1++) {
					y_pos += 1;
				}

				if (world instanceof ServerLevel) {
					final ServerLevel serverLevel = (ServerLevel) world;
					final List<ServerPlayer> players = serverLevel.m_6907_();
					for (final ServerPlayer serverPlayer : players) {
						serverLevel.m_8624_(serverPlayer, new SmokeParticleOptions(new Vector3f(0.761f, 0.698f, 0.502f), PSize, 20 + world.f_46441_.m_188503_(10)), true, x_pos, y_pos, z_pos, 1, 0., 0., 0., 0.01);
					}
				}

				loop += 1;
				// Damage is applied per point, so larger rings make many more DamageMath.DAMAGE
				// calls. At cnt1 25 the ring has 40 points; at 40 under SIZE it has 160 points on
				// a radius of 40.
				DamageMath.DAMAGE(player, world, x_pos, y_pos, z_pos, SkillMath.Damage(player, damage), knockback, 4d, "打撃", -1);
				world.m_6263_(null,
						x_pos, y_pos, z_pos,
						SoundEvents.f_11913_,
						SoundSource.PLAYERS,
						volume,
						world.f_46441_.m_188501_() * 2);
			}
		}
		// The end check comes after the ring is drawn, so the final step still fires its ring.
		if (player.getPersistentData().m_128451_("cnt1") >= max) {
			SkillMath.RemoveSkill(player);
		}

	}

	/**
	 * Each call consumes one "gunhead" count and fires one Ab_Ammo shot. When the count is zero,
	 * the call fires nothing and removes the skill.
	 */
	public static void gatling(LivingEntity player) {
		final Level world = player.m_9236_();
		CapabilityRegistry.get(player);
		player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
		if (SkillMath.getSkillCount(player, "gunhead") > 0) {
			SkillMath.setSkillCount(player, "gunhead", SkillMath.getSkillCount(player, "gunhead") - 1);

			world.m_6263_(null,
					player.m_20185_(), player.m_20186_(), player.m_20189_(),
					ModSounds.MACHINEGUNE.get(),
					SoundSource.PLAYERS,
					1.0f,
					world.f_46441_.m_188501_() * 2);

			final Ab_Ammo obj = new Ab_Ammo((EntityType) ModEntityType.AMMO.get(), world);
			obj.setDamage(SkillMath.Damage(player, 10d));
			// Gives a random sideways offset of up to 0.3 to the left or right. Crossing the look
			// vector with straight up gives a horizontal side vector, so an offset of 0.2 spawns
			// the round 0.2 blocks to one side at mid-height.
			double ran = 0.3d * world.f_46441_.m_188501_();
			ran = world.f_46441_.m_188499_() ? -ran : ran;
			Vec3 look = player.m_20154_();
			Vec3 up = new Vec3(0, 1, 0);
			Vec3 side = look.m_82537_(up).m_82541_().m_82490_(ran);
			Vec3 spawnPos = player.m_20182_().m_82520_(side.f_82479_, player.m_20206_() / 2.0f, side.f_82481_);
			obj.m_6027_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_);
			// The shot is aimed after its spawn point is set, with velocity 4 and no spread.
			obj.m_37251_(player, player.m_146909_(), player.m_146908_(), 0, 4f, 0f);
			obj.m_5602_(player);
			world.m_7967_(obj);
			player.m_21011_(InteractionHand.MAIN_HAND, true);
			SkillMath.RemoveSkill(player, 7);

		} else {
			SkillMath.RemoveSkill(player);
		}
	}

}
