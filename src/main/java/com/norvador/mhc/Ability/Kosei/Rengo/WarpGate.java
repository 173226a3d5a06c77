/*
 * Static skill handlers for a warp ability, each taking an entity and usually its level. They keep
 * their state in the entity's persistent data under string keys such as "Warp_X_End",
 * "Warp_X_Start", "Warp_X", "X_Pos" and "x_pos", plus a "cnt1" counter. The handlers read cnt1 but
 * never write it, so the caller must advance it between calls, and cnt1 == 1 marks the first tick
 * of a cast. Gate, recall and raid store two points and move entities found in cubes around one
 * point to the other, giving living ones ModEffects.COOLDOWN so the cooldown check skips them on
 * later calls. Most handlers end by calling setSkill("") on MHCEntity casters and removing
 * ModEffects.START.
 */
package com.norvador.mhc.Ability.Kosei.Rengo;

import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.Obj.Ab_Warp;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.init.ModParticles;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;
import com.norvador.mhc.variable.entity.IPlayerData;

import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/**
 * Has only static methods and no fields, so all state between calls lives in each caster's
 * persistent data.
 */
public class WarpGate {
	/**
	 * With m_6144_ true, stores the caster's position as the End point, with Y raised by half of
	 * m_20206_, then removes START. Otherwise, on every call, it draws particles at End and Start
	 * and sends entities near one point to the other. MHCEntity casters only have their skill
	 * cleared.
	 */
	public static void WarpGate(LivingEntity player, Level world) {
		if (player instanceof MHCEntity mhc) {
			mhc.setSkill("");
			return;
		}
		if (player.m_6144_()) {
			player.getPersistentData().m_128347_("Warp_X_End", player.m_20185_());
			player.getPersistentData().m_128347_("Warp_Y_End", player.m_20186_() + player.m_20206_() / 2);
			player.getPersistentData().m_128347_("Warp_Z_End", player.m_20189_());
			player.m_21195_(ModEffects.START);
			player.m_213846_(Component.m_237113_("set"));
		} else {
			if (player.getPersistentData().m_128459_("cnt1") == 1) {
				player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
						ModSounds.EFFECT.get(), SoundSource.PLAYERS, 0.4F, 1);
			}
			// Start is stored only on the first tick, at the caster's X and Z plus 3 times the X
			// and Z parts of m_20154_, so the gate stays fixed while the caster moves later.
			if (player.getPersistentData().m_128451_("cnt1") == 1) {
				player.getPersistentData().m_128347_("Warp_X_Start", player.m_20185_() + 3 * player.m_20154_().f_82479_);
				player.getPersistentData().m_128347_("Warp_Y_Start", player.m_20186_() + player.m_20206_() / 2);
				player.getPersistentData().m_128347_("Warp_Z_Start", player.m_20189_() + 3 * player.m_20154_().f_82481_);
			}

			double range = 0.4;
			// Row 0 is End and row 1 is Start. The regions below keep this order: region1 sends to
			// positions[1] and region2 to positions[0].
			double[][] positions = { { player.getPersistentData().m_128459_("Warp_X_End"),
					player.getPersistentData().m_128459_("Warp_Y_End"),
					player.getPersistentData().m_128459_("Warp_Z_End") },
					{ player.getPersistentData().m_128459_("Warp_X_Start"),
							player.getPersistentData().m_128459_("Warp_Y_Start"),
							player.getPersistentData().m_128459_("Warp_Z_Start") } };

			if (world instanceof ServerLevel serverLevel) {
				List<ServerPlayer> players = serverLevel.m_6907_();
				DustParticleOptions[] particles = {
						new DustParticleOptions(new Vector3f(0.0F, 0.0F, 0.0F), 2.0F),
						new DustParticleOptions(new Vector3f(0.3F, 0.0F, 0.3F), 2.0F) };

				// Each player gets both dust colours at both points, which is 4 calls per player.
				// Each call uses count 3 and spreads 0.4, 0.8 and 0.4; Y is doubled to cover an
				// entity's height.
				for (ServerPlayer serverPlayer : players) {
					for (double[] position : positions) {
						for (DustParticleOptions particle : particles) {
							serverLevel.m_8624_(serverPlayer, particle, true, position[0], position[1], position[2],
									3, range, range * 2, range, 0);
						}
					}
				}
			}

			// Particles are drawn before this check, but no entity is moved until an End point has
			// been stored at least once.
			if (!player.getPersistentData().m_128441_("Warp_X_End")) {
				return;
			}
			// The capture cube is wider than the particle spread: half-width 1 gives a 2×2×2 box
			// centred on each point.
			range = 1;
			// テレポートする領域の設定
			AABB region1 = new AABB(positions[0][0] - range, positions[0][1] - range, positions[0][2] - range,
					positions[0][0] + range, positions[0][1] + range, positions[0][2] + range);
			AABB region2 = new AABB(positions[1][0] - range, positions[1][1] - range, positions[1][2] - range,
					positions[1][0] + range, positions[1][1] + range, positions[1][2] + range);

			List<Entity> entities1 = player.m_9236_().m_45933_(null, region1);
			List<Entity> entities2 = player.m_9236_().m_45933_(null, region2);
			// Both lists are merged so one loop handles both directions. If the two points are
			// within 2 of each other, an entity inside both boxes is listed twice.
			entities1.addAll(entities2);

			for (Entity entity : entities1) {
				if (entity instanceof LivingEntity living && living.m_21023_(ModEffects.COOLDOWN))
					continue;

				double[] targetPosition;
				// Membership is tested again against m_20182_ instead of relying on the list the
				// entity came from. region1 is tested first, so an entity in the overlap is sent
				// to Start.
				if (region1.m_82390_(entity.m_20182_())) {
					targetPosition = positions[1];
				} else if ((region2.m_82390_(entity.m_20182_()))) {
					targetPosition = positions[0];
				} else {
					continue;
				}

				if (entity instanceof LivingEntity targetLiving) {
					// Living entities get COOLDOWN for 10 ticks at amplifier 3, with ambient and
					// particles off, before they move. On the next calls the check at the top of
					// the loop then skips them, so they are not bounced straight back through the
					// other gate. Non-living entities get no cooldown.
					targetLiving.m_7292_(new MobEffectInstance(ModEffects.COOLDOWN, 10, 3, false, false));
				}
				entity.m_6021_(targetPosition[0], targetPosition[1], targetPosition[2]);
			}

			return;

		}
	}

	/**
	 * Draws a ring of dust around the caster that grows each tick, and moves entities in a cube
	 * around the caster to the point mirrored through the caster in X and Z. The ring radius and
	 * the cube half-width both equal cnt1, capped at 5.
	 */
	public static void WarpWall(LivingEntity player, Level world) {
		IEntityData prop = CapabilityRegistry.get(player);

		SkillMath.Stop(player);
		if (player.getPersistentData().m_128459_("cnt1") == 1) {
			player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
					ModSounds.EFFECT.get(), SoundSource.PLAYERS, 0.4F, 1);

		} else {
			// 10 * 1.5 is 15, so MHCEntity casters end the skill from cnt1 15 on. This method
			// never clears the skill for other casters.
			if (player.getPersistentData().m_128459_("cnt1") >= 10 * 1.5) {
				if (player instanceof MHCEntity mhc)
					mhc.setSkill("");
			}
		}

		double x = player.m_20185_();
		double y = player.m_20186_() + player.m_20206_() / 2;
		double z = player.m_20189_();

		double y_pos = 0;
		double x_pos = 0;
		double z_pos = 0;
		// エフェクトの座標と半径
		// Calculate the coordinates of the particle effect
		double xRadius = 0;
		double zRadius = 0;
		double amount = 0;
		float max = 2;
		// At cnt1 3, range is 3, so the ring has 24 points of radius 3. At cnt1 0, amount is 0 and
		// no ring point is drawn.
		double range = Math.min(5, player.getPersistentData().m_128459_("cnt1"));

		amount = 8 * range;
		xRadius = range;

		zRadius = range;

		// Points are 2π/amount apart at the caster's half-height Y. At range 5 there are 40
		// points, one every 9 degrees.
		for (double loop = 0; loop < amount; loop += 1) {

			x_pos = x + 0 + Math.cos(2 * Math.PI / amount * loop) * xRadius;
			y_pos = y;

			z_pos = z + 0 + Math.sin(2 * Math.PI / amount * loop) * zRadius;

			double range_particle = 0.2;

			if (world instanceof ServerLevel _level) {
				List<ServerPlayer> players = _level.m_6907_();
				for (ServerPlayer serverPlayer : players) {

					// Each ring point gets two bursts of 2 particles per player, black and purple,
					// with a small 0.2 spread.
					_level.m_8624_(serverPlayer, new DustParticleOptions(new Vector3f(0.0F,0.0F,0.0F), 2.0F), true, x_pos,y_pos,z_pos, 2, range_particle, range_particle*2, range_particle, 0);
					_level.m_8624_(serverPlayer, new DustParticleOptions(new Vector3f(0.3F,0.0F,0.3F), 2.0F), true, x_pos,y_pos,z_pos, 2, range_particle, range_particle*2, range_particle, 0);
				}
			}
		}

		// プレイヤーを挟んだ反対側へ移す効果の適用
		Vec3 playerPos = player.m_20182_();
		// The cube is centred on m_20182_, not on the half-height Y used for the ring.
		AABB region = new AABB(playerPos.f_82479_ - range, playerPos.f_82480_ - range, playerPos.f_82481_ - range,
				playerPos.f_82479_ + range, playerPos.f_82480_ + range, playerPos.f_82481_ + range);
		List<Entity> entities = player.m_9236_().m_45933_(player, region);
		for (Entity entity : entities) {
			if (entity == player)
				continue; // プレイヤー自身を除外
			// Entities closer than range by m_20270_ are skipped. Only those in the outer part of
			// the cube, mostly its corners, are moved.
			if (entity.m_20270_(player) < range)
				continue;
			if (entity instanceof LivingEntity living && living.m_21023_(ModEffects.COOLDOWN))
				continue;
			// This mirrors the entity through the caster: an entity at offset (+4, −2) from the
			// caster lands at (−4, +2), at its own Y.
			double newX = playerPos.f_82479_ - (entity.m_20185_() - playerPos.f_82479_);
			double newZ = playerPos.f_82481_ - (entity.m_20189_() - playerPos.f_82481_);
			double newY = entity.m_20186_(); // 高さは変化させない

			if (entity instanceof LivingEntity targetLiving) {
				// The cooldown here lasts 3 ticks, shorter than the gate's 10, so a mirrored
				// entity can be moved again soon.
				targetLiving.m_7292_(new MobEffectInstance(ModEffects.COOLDOWN, 3, 3, false, false));
			}
			entity.m_6021_(newX, newY, newZ);
		}
	}

	/**
	 * On cnt1 == 1, stores a Start point ahead of the caster and a Warp point. Warp comes from a
	 * 60-block block ray, or for an MHCEntity from m_5448_ when that is non-null. On every call it
	 * then draws particles at both points and exchanges entities near them the way WarpGate does,
	 * with Warp in place of End.
	 */
	public static void WarpRecall(LivingEntity player, Level world) {

		if (player.getPersistentData().m_128451_("cnt1") == 1) {
			player.getPersistentData().m_128347_("Warp_X_Start", player.m_20185_() + 3 * player.m_20154_().f_82479_);
			player.getPersistentData().m_128347_("Warp_Y_Start", player.m_20186_() + player.m_20206_() / 2);
			player.getPersistentData().m_128347_("Warp_Z_Start", player.m_20189_() + 3 * player.m_20154_().f_82481_);
			// The ray runs from m_20299_(1) to that point plus m_20252_(1) times 60, stops at
			// block colliders and ignores fluids. Only the block position of the result is kept.
			BlockPos look = player.m_9236_()
					.m_45547_(
							new ClipContext(player.m_20299_(1),
									player.m_20299_(1)
											.m_82549_(player.m_20252_(1).m_82490_(60)),
									ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player))
					.m_82425_();
			// Adding 0.5 centres X and Z on the block. Y adds half of m_20206_ plus 1, so a block
			// at Y 64 with m_20206_ 1.8 gives 65.9.
			player.getPersistentData().m_128347_("Warp_X", look.m_123341_() + 0.5);
			player.getPersistentData().m_128347_("Warp_Y",
					look.m_123342_() + player.m_20206_() / 2 + 1);
			player.getPersistentData().m_128347_("Warp_Z", look.m_123343_() + 0.5);
			if (player instanceof MHCEntity mhc) {
				if (mhc.m_5448_() != null) {
					// The m_5448_ position replaces the ray result, with the same half-height plus
					// 1 lift but no 0.5 centring.
					player.getPersistentData().m_128347_("Warp_X", mhc.m_5448_().m_20185_());
					player.getPersistentData().m_128347_("Warp_Y",
							mhc.m_5448_().m_20186_() + mhc.m_5448_().m_20206_() / 2 + 1);
					player.getPersistentData().m_128347_("Warp_Z", mhc.m_5448_().m_20189_());
				}
			}
			if (player.getPersistentData().m_128459_("cnt1") == 1) {
				player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
						ModSounds.EFFECT.get(), SoundSource.PLAYERS, 0.4F, 1);
			}
		}

		// The points are read back from persistent data on every call, so later ticks reuse what
		// cnt1 == 1 stored.
		double range = 0.4;
		double[][] positions = { { player.getPersistentData().m_128459_("Warp_X"),
				player.getPersistentData().m_128459_("Warp_Y"),
				player.getPersistentData().m_128459_("Warp_Z") },
				{ player.getPersistentData().m_128459_("Warp_X_Start"),
						player.getPersistentData().m_128459_("Warp_Y_Start"),
						player.getPersistentData().m_128459_("Warp_Z_Start") } };

		if (world instanceof ServerLevel serverLevel) {
			List<ServerPlayer> players = serverLevel.m_6907_();
			DustParticleOptions[] particles = {
					new DustParticleOptions(new Vector3f(0.0F, 0.0F, 0.0F), 2.0F),
					new DustParticleOptions(new Vector3f(0.3F, 0.0F, 0.3F), 2.0F) };

			for (ServerPlayer serverPlayer : players) {
				for (double[] position : positions) {
					for (DustParticleOptions particle : particles) {
						serverLevel.m_8624_(serverPlayer, particle, true, position[0], position[1], position[2], 3,
								range, range * 2, range, 0);
					}
				}
			}
		}

		range = 1;
		// テレポートする領域の設定
		AABB region1 = new AABB(positions[0][0] - range, positions[0][1] - range, positions[0][2] - range,
				positions[0][0] + range, positions[0][1] + range, positions[0][2] + range);
		AABB region2 = new AABB(positions[1][0] - range, positions[1][1] - range, positions[1][2] - range,
				positions[1][0] + range, positions[1][1] + range, positions[1][2] + range);

		List<Entity> entities1 = player.m_9236_().m_45933_(null, region1);
		List<Entity> entities2 = player.m_9236_().m_45933_(null, region2);
		entities1.addAll(entities2);

		for (Entity entity : entities1) {
			if (entity instanceof LivingEntity living && living.m_21023_(ModEffects.COOLDOWN))
				continue;

			double[] targetPosition;
			if (region1.m_82390_(entity.m_20182_())) {
				targetPosition = positions[1];
			} else if ((region2.m_82390_(entity.m_20182_()))) {
				targetPosition = positions[0];
			} else {
				continue;
			}

			if (entity instanceof LivingEntity targetLiving) {
				targetLiving.m_7292_(new MobEffectInstance(ModEffects.COOLDOWN, 10, 3, false, false));
			}
			entity.m_6021_(targetPosition[0], targetPosition[1], targetPosition[2]);
		}

		// MHCEntity casters finish after the first call. For other casters the exchange repeats
		// each tick until the caller stops it.
		if (player instanceof MHCEntity mhc) {
			mhc.setSkill("");
		}

	}

	/**
	 * Sets up the Start and Warp points as WarpRecall does, and draws 100 particles per burst.
	 * With m_6144_ true, entities in a cube of half-width 10 around Start go to Warp. Otherwise
	 * the caster itself goes to Warp. The skill ends and START is removed on every call.
	 */
	public static void WarpRaid(LivingEntity player, Level world) {

		if (player.getPersistentData().m_128451_("cnt1") == 1) {
			player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
					ModSounds.EFFECT.get(), SoundSource.PLAYERS, 0.4F, 1);

			player.getPersistentData().m_128347_("Warp_X_Start", player.m_20185_() + 3 * player.m_20154_().f_82479_);
			player.getPersistentData().m_128347_("Warp_Y_Start", player.m_20186_() + player.m_20206_() / 2);
			player.getPersistentData().m_128347_("Warp_Z_Start", player.m_20189_() + 3 * player.m_20154_().f_82481_);
			BlockPos look = player.m_9236_()
					.m_45547_(
							new ClipContext(player.m_20299_(1),
									player.m_20299_(1)
											.m_82549_(player.m_20252_(1).m_82490_(60)),
									ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player))
					.m_82425_();
			player.getPersistentData().m_128347_("Warp_X", look.m_123341_() + 0.5);
			player.getPersistentData().m_128347_("Warp_Y",
					look.m_123342_() + player.m_20206_() / 2 + 1);
			player.getPersistentData().m_128347_("Warp_Z", look.m_123343_() + 0.5);
			if (player instanceof MHCEntity mhc){ 
				if (mhc.m_5448_() != null) {
					player.getPersistentData().m_128347_("Warp_X", mhc.m_5448_().m_20185_());
					player.getPersistentData().m_128347_("Warp_Y",
							mhc.m_5448_().m_20186_() + mhc.m_5448_().m_20206_() / 2 + 1);
					player.getPersistentData().m_128347_("Warp_Z", mhc.m_5448_().m_20189_());
				}
			}
		}

		double range = 0.4;
		double[][] positions = { { player.getPersistentData().m_128459_("Warp_X"),
				player.getPersistentData().m_128459_("Warp_Y"),
				player.getPersistentData().m_128459_("Warp_Z") },
				{ player.getPersistentData().m_128459_("Warp_X_Start"),
						player.getPersistentData().m_128459_("Warp_Y_Start"),
						player.getPersistentData().m_128459_("Warp_Z_Start") } };

		if (world instanceof ServerLevel serverLevel) {
			List<ServerPlayer> players = serverLevel.m_6907_();
			DustParticleOptions[] particles = {
					new DustParticleOptions(new Vector3f(0.0F, 0.0F, 0.0F), 2.0F),
					new DustParticleOptions(new Vector3f(0.3F, 0.0F, 0.3F), 2.0F) };

			for (ServerPlayer serverPlayer : players) {
				for (double[] position : positions) {
					for (DustParticleOptions particle : particles) {
						serverLevel.m_8624_(serverPlayer, particle, true, position[0], position[1], position[2], 100,
								range, range * 2, range, 0);
					}
				}
			}
		}

		if (player.m_6144_()) {
			range = 10.0;
			// Only Start's cube is built, so this direction is one-way: Warp never sends anything
			// back.
			AABB region2 = new AABB(positions[1][0] - range, positions[1][1] - range, positions[1][2] - range,
					positions[1][0] + range, positions[1][1] + range, positions[1][2] + range);

			List<Entity> entities2 = player.m_9236_().m_45933_(null, region2);

			for (Entity entity : entities2) {
				// Living entities already on cooldown stay in place. The others get 10 ticks of
				// COOLDOWN before moving, as in the gate.
				if (entity instanceof LivingEntity living && living.m_21023_(ModEffects.COOLDOWN))
					continue;

				double[] targetPosition;

				if ((region2.m_82390_(entity.m_20182_()))) {
					targetPosition = positions[0];
				} else {
					continue;
				}

				if (entity instanceof LivingEntity targetLiving) {
					targetLiving.m_7292_(new MobEffectInstance(ModEffects.COOLDOWN, 10, 3, false, false));
				}
				entity.m_6021_(targetPosition[0], targetPosition[1], targetPosition[2]);
			}
		} else {
			// The caster moves to Warp_Y as stored, which already includes half of m_20206_ plus
			// 1.
			player.m_6021_(player.getPersistentData().m_128459_("Warp_X"),
					player.getPersistentData().m_128459_("Warp_Y"), player.getPersistentData().m_128459_("Warp_Z"));
		}
		if (player instanceof MHCEntity mhc) {
			mhc.setSkill("");
		}
		player.m_21195_(ModEffects.START);

	}

	/**
	 * On cnt1 == 1, spawns one Ab_Warp. Its damage is SkillMath.Damage(player, 7.0), it starts 0.3
	 * along m_20154_ from the caster at m_20188_ height, its projectile type is 0, and the caster
	 * is its owner. It gets m_37251_ with the caster's m_146909_ and m_146908_ and the values 0,
	 * 2, 1.
	 */
	public static void WarpShot(LivingEntity player, Level world) {
		if (player.getPersistentData().m_128451_("cnt1") == 1) {
			player.m_21011_(InteractionHand.MAIN_HAND, true);

			world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
					ModSounds.EFFECT.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
			Ab_Warp warp = new Ab_Warp((EntityType) ModEntityType.WARP.get(), world);
			warp.setDamage(SkillMath.Damage(player, 7.0));
			warp.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * 0.3f,
					player.m_20188_() + player.m_20154_().f_82480_ * 0.3f,
					player.m_20189_() + player.m_20154_().f_82481_ * 0.3f);
			warp.setProjectileType(0);

			warp.m_37251_(player, player.m_146909_(), player.m_146908_(), 0, 2, 1);
			warp.m_5602_(player);

			world.m_7967_(warp);

		}
		if (player instanceof MHCEntity mhc) {
			mhc.setSkill("");
		}
		player.m_21195_(ModEffects.START);
	}

	/**
	 * Does nothing unless the level is a ServerLevel. On cnt1 == 1 it stores an aim point from a
	 * 20-block block ray, or from an MHCEntity's m_5448_. On every call it spawns one Ab_Warp at a
	 * random spot above the aim and sends it toward one block above the aim.
	 */
	public static void BalletRain(LivingEntity player, Level world) {
		if (world instanceof ServerLevel _level) {
			if (player.getPersistentData().m_128451_("cnt1") == 1) {
				BlockPos targetBlock = player.m_9236_()
						.m_45547_(
								new ClipContext(player.m_20299_(1),
										player.m_20299_(1)
												.m_82549_(player.m_20252_(1).m_82490_(20)),
										ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player))
						.m_82425_();
				// Unlike the Warp points, the aim has no 0.5 centring and no height lift; the +1
				// is added only when the direction is computed.
				player.getPersistentData().m_128347_("x_pos", targetBlock.m_123341_());
				player.getPersistentData().m_128347_("y_pos", targetBlock.m_123342_());
				player.getPersistentData().m_128347_("z_pos", targetBlock.m_123343_());
				if (player instanceof MHCEntity mhc) {
					if (mhc.m_5448_() != null) {
						player.getPersistentData().m_128347_("x_pos", mhc.m_5448_().m_20185_());
						player.getPersistentData().m_128347_("y_pos", mhc.m_5448_().m_20186_());
						player.getPersistentData().m_128347_("z_pos", mhc.m_5448_().m_20189_());
					}
				}
			}
			double randomX = player.getPersistentData().m_128459_("x_pos") + (Math.random() - 0.5) * 20; // X軸方向に-10から10の範囲で広がる
			double randomY = player.getPersistentData().m_128459_("y_pos") + 1 + (Math.random() * 8 + 2); // 高さ3~11でランダム
			double randomZ = player.getPersistentData().m_128459_("z_pos") + (Math.random() - 0.5) * 20; // Z軸方向の広がり
			world.m_6263_(null, randomX, randomY, randomZ, ModSounds.EFFECT.get(), SoundSource.PLAYERS,
					0.5F, world.f_46441_.m_188501_() * 2.0F);
			Ab_Warp arrow = new Ab_Warp((EntityType) ModEntityType.WARP.get(), world);
			arrow.m_6034_(randomX, randomY, randomZ);
			arrow.m_5602_(player);
			// The direction is normalised and then scaled by 2, so every projectile has speed 2
			// whatever its spawn distance. For an aim at the origin and a spawn at (8, 7, 0), the
			// vector to (0, 1, 0) is (−8, −6, 0), the unit vector is (−0.8, −0.6, 0) and the
			// velocity is (−1.6, −1.2, 0).
			Vec3 direction = (new Vec3(player.getPersistentData().m_128459_("x_pos") - randomX,
					player.getPersistentData().m_128459_("y_pos") + 1 - randomY,
					player.getPersistentData().m_128459_("z_pos") - randomZ)).m_82541_();
			arrow.m_20334_(direction.f_82479_ * 2, direction.f_82480_ * 2, direction.f_82481_ * 2);
			_level.m_7967_(arrow);
			if (player instanceof MHCEntity mhc) {
				// MHCEntity casters stop once cnt1 reaches 10. Other casters keep spawning until
				// the caller stops the skill.
				if (mhc.getPersistentData().m_128451_("cnt1") >= 10) {
					mhc.setSkill("");
				}
			}

		}
	}

	/**
	 * Toggles ModEffects.GAS. If it is present, Player casters lose it and get setCoolDown(1, 10),
	 * while non-Player casters keep it. Otherwise GAS is applied for Integer.MAX_VALUE ticks with
	 * amplifier size. The skill is cleared and START removed in both cases.
	 */
	public static void Gas(LivingEntity player) {
		IPlayerData plprop = CapabilityRegistry.playerget(player);
		IEntityData prop = CapabilityRegistry.get(player);
		if (player.m_21023_(ModEffects.GAS)) {
			if (player instanceof Player)
				player.m_21195_(ModEffects.GAS);
			if (player instanceof Player) {
				plprop.setCoolDown(1, 10);
			}
		} else {
			// MHCEntity casters use a fixed 60. Others use 20 plus pressCount × level × 0.015,
			// truncated: pressCount 100 and level 50 give 20 + 75 = 95.
			int size = 0;
			if (player instanceof MHCEntity)
				size = 60;
			else
				size = 20 + (int)((prop.getPressCount() * prop.getLevel()) * 0.015);

			player.m_7292_(new MobEffectInstance(ModEffects.GAS, Integer.MAX_VALUE, size, false, false));
		}
		if (player instanceof MHCEntity mhc) {
			mhc.setSkill("");
		}
		player.m_21195_(ModEffects.START);
	}

	/**
	 * On cnt1 == 1, computes a destination in X_Pos/Y_Pos/Z_Pos and passes a target to Mad, which
	 * moves the target there. Mad reads those keys, so they must be written before it is called.
	 */
	public static void MadWarp(LivingEntity player, Level world) {

		if (player.getPersistentData().m_128451_("cnt1") == 1) {
			player.m_21011_(InteractionHand.MAIN_HAND, true);
			IEntityData prop = CapabilityRegistry.get(player);

			player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11918_, SoundSource.PLAYERS, 1.0F, 0F);

			int dis = 30;
			// Only an MHCEntity whose m_5448_ is within 10 takes the long throw. The ray is the
			// target distance plus 30, so a target at 6 gives a 36-block ray.
			if (player instanceof MHCEntity mhc && mhc.m_5448_() != null && mhc.m_5448_().m_20270_(mhc) <= 10) {
				BlockHitResult hit = player.m_9236_()
						.m_45547_(
								new ClipContext(player.m_20299_(1),
										player.m_20299_(1)
												.m_82549_(player.m_20252_(1).m_82490_(mhc.m_5448_().m_20270_(player) + dis)),
										ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
				// The destination is the block m_121945_ returns for the hit's m_82434_ face,
				// centred in X and Z at that block's Y.
				BlockPos look = hit.m_82425_().m_121945_(hit.m_82434_());
				player.getPersistentData().m_128347_("X_Pos", look.m_123341_() + 0.5);
				player.getPersistentData().m_128347_("Y_Pos", look.m_123342_());
				player.getPersistentData().m_128347_("Z_Pos", look.m_123343_() + 0.5);
			} else {
				// Without a close target, the destination is 1.5 along m_20154_ from m_20188_,
				// which is just in front of the caster.
				player.getPersistentData().m_128347_("X_Pos", player.m_20185_() + player.m_20154_().f_82479_ * 1.5f);
				player.getPersistentData().m_128347_("Y_Pos", player.m_20188_() + player.m_20154_().f_82480_ * 1.5f);
				player.getPersistentData().m_128347_("Z_Pos", player.m_20189_() + player.m_20154_().f_82481_ * 1.5f);
			}
			if (player instanceof MHCEntity mhc) {
				if (mhc.m_5448_() != null)
					Mad(player, mhc.m_5448_());
				mhc.setSkill("");
			} else {
				// Non-MHCEntity casters search within 3 + level × 0.5, so level 10 gives 8. The
				// destination set just above is kept unless m_6144_ is true. The player != target
				// check stops a caster from moving itself.
				SkillMath.getTarget(SkillMath.targets(player, 3.0F + prop.getLevel() * 0.5f, true), player).ifPresent((target) -> {
					if (player != target) {
						if (player.m_6144_()) {
							BlockPos look = player.m_9236_()
									.m_45547_(
											new ClipContext(player.m_20299_(1),
													player.m_20299_(1)
															.m_82549_(player.m_20252_(1).m_82490_(target.m_20270_(player) + dis)),
													ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player))
									.m_82425_();
							player.getPersistentData().m_128347_("X_Pos", look.m_123341_() + 0.5);
							// Same Y rule as WarpRecall: the hit block's Y plus half of m_20206_
							// plus 1.
							player.getPersistentData().m_128347_("Y_Pos",
									look.m_123342_() + player.m_20206_() / 2 + 1);
							player.getPersistentData().m_128347_("Z_Pos", look.m_123343_() + 0.5);
						}
						Mad(player, target);
					}
				});
			}
		}
		if (player instanceof MHCEntity mhc)
			mhc.setSkill("");
		player.m_21195_(ModEffects.START);
	}

	/**
	 * When the caster's skill is "allforone" and AllForOne.isAllForOne(player, "tenso") is false,
	 * it only clears the skill and START. Otherwise it plays a sound on every entity in a cube
	 * around the caster and moves the living ones, except the caster and Players for whom m_7500_
	 * is true.
	 */
	public static void MadWarp_Hani(LivingEntity player, Level world) {
		if (!AllForOne.isAllForOne(player, "tenso") && CapabilityRegistry.get(player).getSkill().equals("allforone")) {
			if (player instanceof MHCEntity mhc) {
				mhc.setSkill("");
			}
			player.m_21195_(ModEffects.START);
			return;
		}

		player.m_21011_(InteractionHand.MAIN_HAND, true);
		IEntityData prop = CapabilityRegistry.get(player);

		// The cube half-width is 10 normally. With m_6144_ true it is max(20, level × 0.01 ×
		// pressCount), truncated, so level 50 and pressCount 100 give 50.
		int radius = player.m_6144_() ? Math.max(20, (int)(prop.getLevel() * 0.01 * prop.getPressCount())) : 10;

		AABB box = new AABB(
				player.m_20185_() - radius,
				player.m_20186_() - radius,
				player.m_20189_() - radius,
				player.m_20185_() + radius,
				player.m_20186_() + radius,
				player.m_20189_() + radius
		);

		List<Entity> entities = world.m_45976_(Entity.class, box);
		for(Entity entity : entities) {
			if (entity != player) {
				if ((entity instanceof Player) && ((Player) entity).m_7500_()) {
					continue;
				}
				player.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11918_, SoundSource.PLAYERS, 1.0F, 0F);
				if (!(entity instanceof LivingEntity)) {
					continue;
				}
				// With m_6144_ false, each entity is pushed outward to max(20, level × 0.01 ×
				// pressCount) from the caster. With m_6144_ true this is 0 and teleportPos is
				// ignored below.
				double teleportRadius = player.m_6144_() ? 0 : Math.max(20, (int)(prop.getLevel() * 0.01 * prop.getPressCount()));

				Vec3 playerPos = player.m_20182_();

				Vec3 relativePos = entity.m_20182_().m_82546_(playerPos);
				Vec3 normalizedDirection = relativePos.m_82541_();

				// For a caster at (0, 64, 0), an entity at (3, 64, 4) and a radius of 20, the
				// direction is (0.6, 0, 0.8) and the destination is (12, ?, 16).
				Vec3 teleportPos = playerPos.m_82549_(normalizedDirection.m_82490_(teleportRadius));

				// The column is taken from the floored X and Z of teleportPos at the caster's Y.
				// The Y from m_5452_ for MOTION_BLOCKING replaces the caster's height, so
				// outward-moved entities land at that column's heightmap level.
				BlockPos targetBlockPos = new BlockPos((int)Math.floor(teleportPos.f_82479_), (int)playerPos.f_82480_, (int)Math.floor(teleportPos.f_82481_));
				double targetY = world.m_5452_(Heightmap.Types.MOTION_BLOCKING, targetBlockPos).m_123342_();



				// With m_6144_ true, every living entity is gathered to the same point, 1.5 along
				// m_20154_ from m_20188_.
				double x = !player.m_6144_() ? teleportPos.f_82479_ : player.m_20185_() + (player.m_20154_().f_82479_ * 1.5f);
				double y = !player.m_6144_() ? targetY : player.m_20188_() + (player.m_20154_().f_82480_ * 1.5f);
				double z = !player.m_6144_() ? teleportPos.f_82481_ : player.m_20189_() + (player.m_20154_().f_82481_ * 1.5f);

				player.m_9236_().m_6263_(null, x, y, z, SoundEvents.f_11918_, SoundSource.PLAYERS, 1.0F, 0F);

				if (player.m_9236_() instanceof ServerLevel _level) {
					List<ServerPlayer> players = _level.m_6907_();
					for(ServerPlayer serverPlayer : players) {
						// Each player gets 100 MAD_WARP particles at the entity's old spot and 100
						// at its new one, spread in proportion to the entity's m_20205_ and
						// m_20206_. These are drawn before m_6021_ so the first burst marks where
						// the entity was.
						_level.m_8624_(serverPlayer, ModParticles.MAD_WARP.get(), true, entity.m_20185_(), entity.m_20186_() + entity.m_20206_() / 2, entity.m_20189_(), 100, entity.m_20205_() * 0.3, entity.m_20206_() * 0.3, entity.m_20205_() * 0.3, 0);
						_level.m_8624_(serverPlayer, ModParticles.MAD_WARP.get(), true, x, y, z, 100, entity.m_20205_() * 0.3, entity.m_20206_() * 0.3, entity.m_20205_() * 0.3, 0);
					}
				}

				entity.m_6021_(x, y, z);
			}
		}
		if (player instanceof MHCEntity mhc) {
			mhc.setSkill("");
		}
		player.m_21195_(ModEffects.START);

		return;
	}

	/**
	 * Moves target to the caster's stored X_Pos/Y_Pos/Z_Pos, with a swing sound at pitch 1.2 to
	 * 2.2 and effects at both ends. If the keys were never stored, it reads whatever the
	 * persistent data returns for them.
	 */
	public static void Mad(LivingEntity player, LivingEntity target) {
		Level world = player.m_9236_();
		player.m_21011_(InteractionHand.MAIN_HAND, true);
		player.m_9236_().m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(), ModSounds.SWING.get(), SoundSource.PLAYERS, 2.0F, (float) (Math.random() + 1.2));
		if (player.m_9236_() instanceof ServerLevel _level) {
			List<ServerPlayer> players = _level.m_6907_();
			for(ServerPlayer serverPlayer : players) {
				_level.m_8624_(serverPlayer, ModParticles.MAD_WARP.get(), true, target.m_20185_(), target.m_20186_() + target.m_20206_() / 2, target.m_20189_(), 100, target.m_20205_() * 0.3, target.m_20206_() * 0.3, target.m_20205_() * 0.3, 0);
				_level.m_8624_(serverPlayer, ModParticles.MAD_WARP.get(), true, player.getPersistentData().m_128459_("X_Pos"), player.getPersistentData().m_128459_("Y_Pos"), player.getPersistentData().m_128459_("Z_Pos"), 100, target.m_20205_() * 0.3, target.m_20206_() * 0.3, target.m_20205_() * 0.3, 0);
			}
		}

// These sounds use the target's coordinates before m_6021_ changes them, so the sound is heard at
// the spot the target left.
player.m_9236_().m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(), SoundEvents.f_11918_, SoundSource.PLAYERS, 1.0F, 0F);
player.m_9236_().m_6263_(null, player.getPersistentData().m_128459_("X_Pos"), player.getPersistentData().m_128459_("Y_Pos"), player.getPersistentData().m_128459_("Z_Pos"), SoundEvents.f_11918_, SoundSource.PLAYERS, 1.0F, 0F);
target.m_6021_(player.getPersistentData().m_128459_("X_Pos"), player.getPersistentData().m_128459_("Y_Pos"), player.getPersistentData().m_128459_("Z_Pos"));
	}

	/**
	 * Uses the same AllForOne gate as MadWarp_Hani, with "byototsu". On cnt1 == 1 it draws three
	 * jittered lines of 150 points, each 15 long from m_146892_, and calls DamageMath.DAMAGE at
	 * every point, 450 calls in all. From cnt1 10 the skill ends and START is removed.
	 */
	public static void Byototsu(LivingEntity player, Level world) {
		IEntityData prop = CapabilityRegistry.get(player);
		if (!AllForOne.isAllForOne(player, "byototsu") && prop.getSkill().equals("allforone")) {
			if (player instanceof MHCEntity mhc) {
				mhc.setSkill("");
			}
			player.m_21195_(ModEffects.START);
			return;
		}


		SkillMath.Stop(player);

		if (player.getPersistentData().m_128451_("cnt1") == 1) {
			player.m_21011_(InteractionHand.MAIN_HAND, true);
			player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.SWORD.get(), SoundSource.PLAYERS, 1.0F, world.f_46441_.m_188501_() * 2.0F);
			int particleCount = 150;
			double maxZigzagWidth = 0.6;
			double maxZigzagHeight = 0.3;
			double distance = 15;


			for ( int i = 0; i < 3; i++ ) {

				Vec3 lookVec = player.m_20154_();
				Vec3 playerPos = player.m_146892_();

				// (r − 0.5) × 20 spans −10 to 10 degrees, converted to radians, so each line is
				// turned by a separate random amount.
				double yawOffset = Math.toRadians((world.f_46441_.m_188501_() - 0.5) * 20);
				double pitchOffset = Math.toRadians((world.f_46441_.m_188501_() - 0.5) * 20);

				Vec3 rotatedLookVec = rotateVector(lookVec, yawOffset, pitchOffset);
				Random random = new Random();
				for ( int ii = 0; ii < particleCount; ii++ ) {

					// Dividing by particleCount − 1 makes progress run from 0 to exactly 15, with
					// points 15/149 ≈ 0.1 apart.
					double progress = (double) ii / (particleCount - 1) * distance;

					double zigzagOffsetX = (random.nextDouble() * 2 - 1) * maxZigzagWidth;
					double zigzagOffsetZ = (random.nextDouble() * 2 - 1) * maxZigzagWidth; // 斜め方向にも広がる
					double zigzagOffsetY = (random.nextDouble() * 2 - 1) * maxZigzagHeight; // 高さ方向にも設定

					// The horizontal jitter scales (−z, x) of the direction, which is
					// perpendicular to it in the horizontal plane. Two separate random values are
					// used, so the spread lies mostly across the line. Y jitter is at most ±0.3.
					Vec3 particlePos = playerPos.m_82520_(rotatedLookVec.f_82479_ * progress, rotatedLookVec.f_82480_ *
							progress, rotatedLookVec.f_82481_ * progress).m_82520_(-rotatedLookVec.f_82481_ * zigzagOffsetX, zigzagOffsetY, rotatedLookVec.f_82479_ * zigzagOffsetZ); // Y座標にzigzagOffsetY
					// （高さ）を合わせる

					if (player.m_9236_() instanceof ServerLevel _level) {
						List<ServerPlayer> players = _level.m_6907_();
						for(ServerPlayer serverPlayer : players) {
							// About one point in ten, when the random value is above 0.9, is dark
							// red; the rest are black.
							_level.m_8624_(serverPlayer, new DustParticleOptions(world.f_46441_.m_188501_() > 0.9 ? new Vector3f(0.6F, 0.0F, 0.0F) : new Vector3f(0.0F, 0.0F, 0.0F), 1.0F), true, particlePos.f_82479_, particlePos.f_82480_, particlePos.f_82481_, 1, 0.0, 0.0, 0.0, 0.0);
						}
					}

					// Damage is applied at every jittered particle point, so the hit area follows
					// the drawn line and not the straight ray.
					DamageMath.DAMAGE(player, world, particlePos.f_82479_, particlePos.f_82480_, particlePos.f_82481_, SkillMath.Damage(player, 27.0), 0.0, 2.0, 0, 1);



				}
			}
		}

		if (player.getPersistentData().m_128451_("cnt1") >= 10) {
			if (player instanceof MHCEntity mhc) {
				mhc.setSkill("");
			}
			player.m_21195_(ModEffects.START);
		}
	}

	/**
	 * Turns the vector by yawOffset in the X–Z plane, then by pitchOffset in the Y–Z plane using
	 * the already-turned Z. Both steps are rotations, so a unit input stays unit length. For (1,
	 * 0, 0) with a yaw of 0 the pitch step has no effect.
	 */
	private static Vec3 rotateVector(Vec3 vector, double yawOffset, double pitchOffset) {
		double sinYaw = Math.sin(yawOffset);
		double cosYaw = Math.cos(yawOffset);
		double sinPitch = Math.sin(pitchOffset);
		double cosPitch = Math.cos(pitchOffset);

		double rotatedX = vector.f_82479_ * cosYaw - vector.f_82481_ * sinYaw;
		double rotatedZ = vector.f_82479_ * sinYaw + vector.f_82481_ * cosYaw;
		double rotatedY = vector.f_82480_ * cosPitch - rotatedZ * sinPitch;
		rotatedZ = vector.f_82480_ * sinPitch + rotatedZ * cosPitch;

		return new Vec3(rotatedX, rotatedY, rotatedZ);
	}
}
