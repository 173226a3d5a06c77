/*
 * Implements a set of abilities that are driven tick by tick from persistent data: most skill
 * methods read the counter "cnt1", do their setup only when it equals 1, and act on later values.
 * Several methods share one limit through SkillMath's skill count. A new effect may start only
 * while that count is below 2, and the count is raised on start and lowered again when the effect
 * ends. Ending a skill means removing the START effect and, for MHCEntity, clearing its skill
 * string. Positions chosen on the first tick are stored under keys such as "x_pos" and are read
 * back on later ticks. The find helpers scan a cube of half-width 900 around the caster for
 * summoned Fist_Bump_To_The_Earth entities or for a linked target.
 */
package com.norvador.mhc.Ability.Kosei;

import com.norvador.mhc.Ability.Kosei.Rengo.Soen;
import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillCD;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.ModProjectile;
import com.norvador.mhc.entity.Obj.Fist_Bump_To_The_Earth;
import com.norvador.mhc.entity.Obj.NewOrder_Earth;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.init.ModParticles;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SMovementPacket;
import com.norvador.mhc.particle.Punch_Particle.PunchParticleOptions;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;
import com.norvador.mhc.variable.entity.IPlayerData;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Stateless holder of static skill handlers; every piece of state lives in the caster's persistent
 * data, its capability objects, or entities it spawns.
 */
public class NewOrder {
	/**
	 * Toggles the NEWORDER effect: if it is present it is removed (sound pitch 2), otherwise it is
	 * added (sound pitch 1), unless the shared skill count has already reached 2.
	 */
	public static void Kyoka(LivingEntity player) {
		// A single call is enough to switch the effect off, and switching it off does not test the
		// skill count.
		if (player.m_21023_(ModEffects.NEWORDER)) {
			player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.EFFECT.get(), SoundSource.PLAYERS, 1.0f, 2);
			player.m_21195_(ModEffects.NEWORDER);
		} else {
			player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.EFFECT.get(), SoundSource.PLAYERS, 1.0f, 1f);
			if (SkillMath.getSkillCount(player) >= 2) {
				// On the limit path the "NewOrder" flag is set, the skill is ended and a localized
				// limit message is sent, without adding the effect.
				player.getPersistentData().m_128379_("NewOrder", true);

				player.m_21195_(ModEffects.START);
				player.m_213846_(Component.m_237113_(Component.m_237115_("mhc.chat.message.neworder_limit").getString()));
				if (player instanceof MHCEntity mhc) {
					mhc.setSkill("");
				}
				return;
			}
			int amp = 60;

			// The effect has no timeout (Integer.MAX_VALUE ticks) and amplifier 60, so it stays
			// until the next toggle removes it. This path does not change the skill count.
			player.m_7292_(new MobEffectInstance(ModEffects.NEWORDER, Integer.MAX_VALUE, amp, false, false));
		}
		if (player instanceof MHCEntity mhc) {
			mhc.setSkill("");
		}

		player.m_21195_(ModEffects.START);
	}

	/**
	 * Catches nearby projectiles and fires them back along the caster's aim, but only while both
	 * hands hold air; any held item ends the skill on that tick.
	 */
	public static void Tsukamu(LivingEntity player) {
		if (player.m_21205_().m_41720_() == Items.f_41852_.m_5456_() && player.m_21206_().m_41720_() == Items.f_41852_.m_5456_()) {
			if (player instanceof Player pl)
				Ani.Animation(pl, "animation.mhc.skill_112");
			// On the first tick the limit is kept in a separate counter, "NewOeder", instead of
			// SkillMath's count, and it also stops at 2.
			if (player.getPersistentData().m_128451_("cnt1") == 1) {
				if (player.getPersistentData().m_128451_("NewOeder") >= 2) {
					player.m_21195_(ModEffects.START);
					player.m_213846_(Component.m_237113_(Component.m_237115_("mhc.chat.message.neworder_limit").getString()));
					return;
				}

				player.getPersistentData().m_128405_("NewOeder", player.getPersistentData().m_128451_("NewOeder") + 1);
			}
			// Slowness of amplifier 99 lasting 5 ticks is re-applied on each call, which holds the
			// caster almost still while catching.
			player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 99, false, false));

			Vec3 center = new Vec3(player.m_20185_(), player.m_20186_(), player.m_20189_());
			// Collects every entity within 6 blocks of the feet (a 12-block cube) and sorts them
			// by squared distance, so the nearest projectile is redirected first.
			List<Entity> found = player.m_9236_().m_6443_(Entity.class, new AABB(center, center).m_82400_(6.0), e -> true).stream().sorted(Comparator.comparingDouble(candidate -> candidate.m_20238_(center))).collect(Collectors.toList());
			for (Entity entity : found) {
				// Projectiles the caster already owns are skipped, so a projectile is not caught
				// twice by the same caster.
				if (entity != player && entity instanceof Projectile projectile && projectile.m_19749_() != player) {
					projectile.m_5602_(player);
					// 手動で新しい発射
					float dis = 1.0f;
					// The respawn point is 1 block out along the look vector, measured from eye
					// height for Y and from the feet position for X and Z.
					double spawnX = player.m_20185_() + player.m_20154_().f_82479_ * dis;
					double spawnY = player.m_20188_() + player.m_20154_().f_82480_ * dis;
					double spawnZ = player.m_20189_() + player.m_20154_().f_82481_ * dis;

					projectile.m_6027_(spawnX, spawnY, spawnZ);

					// 方向計算
					projectile.m_37251_(player, player.m_146909_(), player.m_6080_(), 0.0F, (float) projectile.m_20184_().m_82553_(), 1.0f);

					if (projectile instanceof ModProjectile modProjectile)
						;
				}
			}
			// From tick 20 on, the "NewOeder" counter is lowered by one and the skill is cleared;
			// both steps run only for MHCEntity.
			if (player.getPersistentData().m_128451_("cnt1") >= 20) {
				if (player instanceof MHCEntity mhc) {
					player.getPersistentData().m_128405_("NewOeder", player.getPersistentData().m_128451_("NewOeder") - 1);

					mhc.setSkill("");
				}
			}
		} else {
			player.m_21195_(ModEffects.START);
		}
	}

	/**
	 * Earth skill: aims at a point on the first tick, finds ground under it, shows effects from
	 * tick 2 to 16, spawns NewOrder_Earth on tick 10, and ends on tick 20.
	 */
	public static void Daichi(LivingEntity player) {
		// Slowness 99 for 2 ticks is renewed on each call, so the caster stays nearly still for as
		// long as the skill runs.
		player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));

		Level world = player.m_9236_();
		if (player.getPersistentData().m_128451_("cnt1") == 1) {
			if (SkillMath.getSkillCount(player) >= 2) {
				player.m_21195_(ModEffects.START);
				player.m_213846_(Component.m_237113_(Component.m_237115_("mhc.chat.message.neworder_limit").getString()));
				if (player instanceof MHCEntity mhc) {
					mhc.setSkill("");
				}
				return;
			}
			// The count goes up only after the limit test passes; every later exit in this method
			// lowers it again.
			SkillMath.setSkillCount(player, SkillMath.getSkillCount(player) + 1);
			player.m_21011_(InteractionHand.MAIN_HAND, true);
			double dis = 40;
			// A Mob with an attack target aims at that target's feet. Everything else raycasts up
			// to 40 blocks along the view vector against block colliders, ignoring fluids, and
			// takes the hit block (or the end block if nothing is hit).
			if (player instanceof Mob mob && mob.m_5448_() != null) {
				player.getPersistentData().m_128347_("x_pos", mob.m_5448_().m_20185_());
				player.getPersistentData().m_128347_("y_pos", mob.m_5448_().m_20186_());
				player.getPersistentData().m_128347_("z_pos", mob.m_5448_().m_20189_());
			} else {
				BlockPos look = player.m_9236_().m_45547_(new ClipContext(player.m_20299_(1.0F), player.m_20299_(1.0F).m_82520_(player.m_20252_(1.0F).f_82479_ * dis, player.m_20252_(1.0F).f_82480_ * dis, player.m_20252_(1.0F).f_82481_ * dis), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player)).m_82425_();
				player.getPersistentData().m_128347_("x_pos", look.m_123341_());
				player.getPersistentData().m_128347_("y_pos", look.m_123342_());
				player.getPersistentData().m_128347_("z_pos", look.m_123343_());
			}

		}
		if (player instanceof Player pl)
			Ani.Animation(pl, "animation.mhc.star_3");

		// The stored doubles are read back as ints, so the rest of the method works on whole block
		// coordinates.
		int x = player.getPersistentData().m_128451_("x_pos");
		int y = player.getPersistentData().m_128451_("y_pos");
		int z = player.getPersistentData().m_128451_("z_pos");
		// When the aimed block fails the block-state check, the search steps down one block at a
		// time, up to 40 blocks, and writes each new Y into "y_pos". On later ticks the stored Y
		// already passes, so the loop is skipped.
		if (!player.m_9236_().m_8055_(new BlockPos(x, y, z)).m_60815_()) {
			for (int i = 0; i < 40; ++i) {
				player.getPersistentData().m_128347_("y_pos", player.getPersistentData().m_128451_("y_pos") - 1);
				if (player.m_9236_().m_8055_(new BlockPos(x, player.getPersistentData().m_128451_("y_pos"), z)).m_60815_()) {
					break;
				}
			}
		}

		// If no block passed within 40, the skill is ended, the skill count taken on tick 1 is
		// handed back as on the normal end, and this call returns.
		if (!player.m_9236_().m_8055_(new BlockPos(x, player.getPersistentData().m_128451_("y_pos"), z)).m_60815_()) {
			player.m_21195_(ModEffects.START);
			if (player instanceof MHCEntity mhc) {
				mhc.setSkill("");
				SkillMath.setSkillCount(mhc, SkillMath.getSkillCount(mhc) - 1);
			}
			return;
		}
		// Ticks 2 through 16 play a sound with a random pitch from 0 to 2 and send 100 block
		// particles to each player in the level, spread 2 blocks out horizontally.
		if (player.getPersistentData().m_128451_("cnt1") <= 16 && player.getPersistentData().m_128451_("cnt1") >= 2) {

			// 音
			player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 2.0F, world.f_46441_.m_188501_() * 2F);
			if (world instanceof ServerLevel _level) {
				List<ServerPlayer> players = _level.m_6907_();

				for (ServerPlayer serverPlayer : players) {
					_level.m_8624_(serverPlayer, new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50122_.m_49966_()), true, x, y + 1, z, 100, 2.0, 0.2, 2.0, 0.5);
				}
			}
		}

		// Tick 10 spawns a NewOrder_Earth 20 blocks below the block, centred on it with +0.5, with
		// gravity off and damage of SkillMath.Damage(player, 40). It is spawned only if the block
		// at the local y still passes the check.
		if (player.getPersistentData().m_128451_("cnt1") == 10) {
			if (player.m_9236_().m_8055_(new BlockPos(x, y, z)).m_60815_()) {
				NewOrder_Earth obj = ModEntityType.NEWOEDER_EARTH.get().m_20615_(player.m_9236_());
				obj.m_7678_(x + 0.5, y - 20, z + 0.5, player.f_20885_, player.m_146909_());
				obj.setOwner(player);
				obj.m_20242_(true);
				obj.setDamage(SkillMath.Damage(player, 40));
				player.m_9236_().m_7967_(obj);
			}
		}

		// Normal end at tick 20; the count taken on tick 1 is handed back only for MHCEntity.
		if (player.getPersistentData().m_128451_("cnt1") >= 20) {
			player.m_21195_(ModEffects.START);
			if (player instanceof MHCEntity mhc) {
				mhc.setSkill("");
				SkillMath.setSkillCount(mhc, SkillMath.getSkillCount(mhc) - 1);
			}

		}
	}

	/**
	 * Sustained area attack: on the first tick it aims at a point the same way as Daichi, then on
	 * every call it applies damage at that stored point until tick 200 or until "DONTPush" is set.
	 */
	public static void Taiki(LivingEntity player, Level world) {
		player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
		if (player.getPersistentData().m_128451_("cnt1") == 1) {
			if (SkillMath.getSkillCount(player) >= 2) {
				player.m_21195_(ModEffects.START);
				player.m_213846_(Component.m_237113_(Component.m_237115_("mhc.chat.message.neworder_limit").getString()));
				if (player instanceof MHCEntity mhc) {
					mhc.setSkill("");
				}
				return;
			}
			// The swing sound plays only after the limit test passes, so a refused start stays
			// silent apart from the message.
			player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.HEAVYSWING.get(), SoundSource.PLAYERS, 1.0f, 2);
			SkillMath.setSkillCount(player, SkillMath.getSkillCount(player) + 1);
			player.m_21011_(InteractionHand.MAIN_HAND, true);
			double dis = 40;
			if (player instanceof Mob mob && mob.m_5448_() != null) {
				player.getPersistentData().m_128347_("x_pos", mob.m_5448_().m_20185_());
				player.getPersistentData().m_128347_("y_pos", mob.m_5448_().m_20186_());
				player.getPersistentData().m_128347_("z_pos", mob.m_5448_().m_20189_());
			} else {
				BlockPos look = player.m_9236_().m_45547_(new ClipContext(player.m_20299_(1.0F), player.m_20299_(1.0F).m_82520_(player.m_20252_(1.0F).f_82479_ * dis, player.m_20252_(1.0F).f_82480_ * dis, player.m_20252_(1.0F).f_82481_ * dis), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player)).m_82425_();
				player.getPersistentData().m_128347_("x_pos", look.m_123341_());
				player.getPersistentData().m_128347_("y_pos", look.m_123342_());
				player.getPersistentData().m_128347_("z_pos", look.m_123343_());
			}

		}
		if (player instanceof Player pl)
			Ani.Animation(pl, "animation.mhc.star_2");
		// Runs on each call including the first, reading the full-precision stored coordinates, so
		// the hit spot stays fixed even if the caster moves.
		DamageMath.DAMAGE(player, world, player.getPersistentData().m_128459_("x_pos"), player.getPersistentData().m_128459_("y_pos"), player.getPersistentData().m_128459_("z_pos"), 4, 0, 30, 28, 3);

		// Either the 200-tick limit or the "DONTPush" flag ends the skill; the count is handed
		// back only for MHCEntity.
		if (player.getPersistentData().m_128451_("cnt1") >= 200 || player.getPersistentData().m_128471_("DONTPush")) {
			player.m_21195_(ModEffects.START);
			if (player instanceof MHCEntity mhc) {
				mhc.setSkill("");
				SkillMath.setSkillCount(mhc, SkillMath.getSkillCount(mhc) - 1);
			}

		}
	}

	/**
	 * Returns the first Fist_Bump_To_The_Earth owned by the entity inside a cube reaching 900
	 * blocks each way, or null if there is none; when several exist, the level's iteration order
	 * decides which one is returned.
	 */
	public static Fist_Bump_To_The_Earth findAir(LivingEntity entity, Level world) {
		double radius = 900;

		// AABBで検索範囲を作成
		AABB box = new AABB(entity.m_20185_() - radius, entity.m_20186_() - radius, entity.m_20189_() - radius, entity.m_20185_() + radius, entity.m_20186_() + radius, entity.m_20189_() + radius);

		// 半径内のFist_Bump_To_The_Earthを取得
		for (Fist_Bump_To_The_Earth entityi : world.m_45976_(Fist_Bump_To_The_Earth.class, box)) {
			if (entityi.getOwner() == entity) {

				return entityi;
			}
		}

		return null;
	}

	/**
	 * Like findAir but gathers every owned fist; the list is never null and is empty when none are
	 * found.
	 */
	public static List<Fist_Bump_To_The_Earth> findAirs(LivingEntity entity, Level world) {
		double radius = 900;

		// AABBで検索範囲を作成
		AABB box = new AABB(entity.m_20185_() - radius, entity.m_20186_() - radius, entity.m_20189_() - radius, entity.m_20185_() + radius, entity.m_20186_() + radius, entity.m_20189_() + radius);
		List<Fist_Bump_To_The_Earth> foundEntities = new ArrayList<>();
		// 半径内のFist_Bump_To_The_Earthを取得
		for (Fist_Bump_To_The_Earth bunshin : world.m_45976_(Fist_Bump_To_The_Earth.class, box)) {
			if (bunshin.getOwner() == entity) {
				foundEntities.add(bunshin);
			}
		}

		return foundEntities;
	}

	/**
	 * Looks for the living entity whose string UUID equals the caller's stored
	 * "NewOrder_Death_Target"; returns null if the tag is empty or the entity is outside the
	 * 900-block cube.
	 */
	public static LivingEntity findTarget(LivingEntity entity, String uuid) {
		double radius = 900;

		// AABBで検索範囲を作成
		AABB box = new AABB(entity.m_20185_() - radius, entity.m_20186_() - radius, entity.m_20189_() - radius, entity.m_20185_() + radius, entity.m_20186_() + radius, entity.m_20189_() + radius);

		// 半径内のLivingEntityを取得
		for (LivingEntity entityi : entity.m_9236_().m_45976_(LivingEntity.class, box)) {
			// The comparison uses the stored tag, not the uuid argument.
			if (entity.getPersistentData().m_128461_("NewOrder_Death_Target").equals(entityi.m_20149_())) {
				return entityi;
			}
		}

		return null;
	}

	/**
	 * Reverse lookup of findTarget: returns a living entity in range whose own
	 * "NewOrder_Death_Target" holds this entity's UUID, so a marked entity can find who marked it.
	 */
	public static LivingEntity findTarget2(LivingEntity entity) {
		double radius = 900;

		// AABBで検索範囲を作成
		AABB box = new AABB(entity.m_20185_() - radius, entity.m_20186_() - radius, entity.m_20189_() - radius, entity.m_20185_() + radius, entity.m_20186_() + radius, entity.m_20189_() + radius);

		// 半径内のLivingEntityを取得
		for (LivingEntity entityi : entity.m_9236_().m_45976_(LivingEntity.class, box)) {
			if (entityi.getPersistentData().m_128461_("NewOrder_Death_Target").equals(entity.m_20149_())) {
				return entityi;
			}
		}

		return null;
	}

	/**
	 * True when at least one owned fist exists; Fist uses it as a toggle, and Keraunos and
	 * MissilePunch use it as a requirement.
	 */
	public static boolean isFist(LivingEntity player) {
		List<Fist_Bump_To_The_Earth> air = findAirs(player, player.m_9236_());
		return !air.isEmpty();
	}

	/**
	 * Toggle: an existing fist is dismissed through Fist_Kaijo; otherwise one is summoned behind
	 * the caster if the limit allows.
	 */
	public static void Fist(LivingEntity player, Level world) {
		CapabilityRegistry.get(player);

		if (isFist(player)) {
			Fist_Kaijo(player);
		} else {
			if (SkillMath.getSkillCount(player) >= 2) {
				player.getPersistentData().m_128379_("NewOrder", true);
				if (player instanceof MHCEntity mhc) {
					mhc.setSkill("");
				}

				player.m_21195_(ModEffects.START);
				player.m_213846_(Component.m_237113_(Component.m_237115_("mhc.chat.message.neworder_limit").getString()));
				return;
			}

			SkillMath.setSkillCount(player, SkillMath.getSkillCount(player) + 1);

			// エンティティ生成位置を背後に設定する
			double spawnX = player.m_20185_() + player.m_20154_().f_82479_ * -5;
			double spawnY = player.m_20186_() - 13.5;
			double spawnZ = player.m_20189_() + player.m_20154_().f_82481_ * -5;

			Fist_Bump_To_The_Earth obj = ModEntityType.FIST_BUMP_TO_THE_EARTH.get().m_20615_(player.m_9236_());
			obj.m_7678_(spawnX, spawnY, spawnZ, player.f_20885_, player.m_146909_());
			obj.setOwner(player);
			// Gravity is turned off so the fist stays at its spawn height instead of falling away.
			obj.m_20242_(true);
			player.m_9236_().m_7967_(obj);

			// The skill ends right after the spawn; the raised count stays taken until Fist_Kaijo
			// removes the fist.
			player.m_21195_(ModEffects.START);
			if (player instanceof MHCEntity mhc) {
				mhc.setSkill("");
			}
		}
	}

	/**
	 * Removes every owned fist and hands back one skill count per fist; two fists lower the count
	 * by 2.
	 */
	public static void Fist_Kaijo(LivingEntity player) {
		List<Fist_Bump_To_The_Earth> air = findAirs(player, player.m_9236_());
		for (Fist_Bump_To_The_Earth fist : air) {
			if (player instanceof Player pl) {
				IPlayerData plprop = CapabilityRegistry.playerget(pl);

				// A player whose current skill is "star" gets cooldown slot 5 set from the
				// "star_5" cooldown, once for each fist removed.
				if (SkillMath.getSkill(pl).equals("star")) {
					plprop.setCoolDown(5, SkillCD.CD(pl, "star_5"));
				}
			}
			fist.m_142687_(Entity.RemovalReason.KILLED);
			SkillMath.setSkillCount(player, SkillMath.getSkillCount(player) - 1);
			player.m_21195_(ModEffects.START);
			if (player instanceof MHCEntity mhc) {
				mhc.setSkill("");
			}
		}
	}

	/**
	 * Two modes selected on tick 1 by the press count: at 40 or more it becomes a dash punch that
	 * runs on later ticks; below 40 it marks or unmarks a target and ends on the same tick.
	 */
	public static void Death(LivingEntity player, Level world) {
		// The position is taken before this tick's motion is applied, so damage and particles land
		// where the caster stood at the start of the call.
		double spawnX = player.m_20185_();
		double spawnY = player.m_20186_();
		double spawnZ = player.m_20189_();

		IEntityData prop = CapabilityRegistry.get(player);
		if (player.getPersistentData().m_128451_("cnt1") == 1) {
			if (prop.getPressCount() >= 40) {
				player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 2.0F, 2);
				SkillMath.getPower(player, world);
				// "Right" is flipped on each strong use, so successive punches alternate between
				// the main-hand and off-hand swing and animation.
				player.getPersistentData().m_128379_("Right", !player.getPersistentData().m_128471_("Right"));
				if (player.getPersistentData().m_128471_("Right")) {
					player.m_21011_(InteractionHand.MAIN_HAND, true);
					if (player instanceof Player pl) {
						Ani.Animation(pl, "animation.jjkk.tackle_right1");
					}
					if (player instanceof MHCEntity mhc) {
						mhc.setPunchType(0);
					}
				} else {
					player.m_21011_(InteractionHand.OFF_HAND, true);
					if (player instanceof Player pl) {
						Ani.Animation(pl, "animation.jjkk.tackle_left1");
					}
					if (player instanceof MHCEntity mhc) {
						mhc.setPunchType(1);
					}
				}

			} else {
				// Sneaking clears an existing mark and hands back its count; sneaking with no mark
				// changes nothing.
				if (player.m_6144_()) {
					if (!player.getPersistentData().m_128461_("NewOrder_Death_Target").isEmpty()) {
						player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.EFFECT.get(), SoundSource.PLAYERS, 1.0f, 2);
						player.getPersistentData().m_128359_("NewOrder_Death_Target", "");
						player.getPersistentData().m_128379_("NewOrder_Death", false);
						SkillMath.setSkillCount(player, SkillMath.getSkillCount(player) - 1);
					}
				} else {
					if (SkillMath.getSkillCount(player) >= 2) {
						player.m_21195_(ModEffects.START);
						if (player instanceof MHCEntity mhc) {
							mhc.setSkill("");
						}

						player.m_213846_(Component.m_237113_(Component.m_237115_("mhc.chat.message.neworder_limit").getString()));
						return;
					}
					// Targets come only from the UUID already stored in "NewOrder_Death_Target";
					// if it is empty or the entity cannot be found, nothing is marked and the
					// count is not raised.
					LivingEntity target = findTarget(player, player.getPersistentData().m_128461_("NewOrder_Death_Target"));
					if (target != null) {
						player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.EFFECT.get(), SoundSource.PLAYERS, 1.0f, 1f);
						// "MHC_position" stores the sum x + z of the target, not a coordinate
						// pair; for example x = 10, z = -4 stores 6.
						target.getPersistentData().m_128347_("MHC_position", target.m_20185_() + target.m_20189_());
						SkillMath.setSkillCount(player, SkillMath.getSkillCount(player) + 1);
						player.getPersistentData().m_128379_("NewOrder_Death", true);
						player.m_213846_(Component.m_237113_(target.m_5446_().getString() + "は動くと心臓が止まる"));
					}
				}

				// After either the sneak path or the mark path the skill ends on tick 1, so only
				// the strong branch reaches the code below.
				player.m_21195_(ModEffects.START);
				if (player instanceof MHCEntity mhc) {
					mhc.setSkill("");
				}

			}
		}
		if (player.getPersistentData().m_128451_("cnt1") > 1) {
			if (world instanceof ServerLevel _level) {
				List<ServerPlayer> players = _level.m_6907_();
				for (ServerPlayer serverPlayer : players) {

					_level.m_8624_(serverPlayer, new PunchParticleOptions(player.m_6080_(), player.m_146909_(), 2.0F), true, spawnX, spawnY + player.m_20206_() / 2.0F, spawnZ, 1, 0.1, 0.1, 0.1, 0);
				}

			}
			// Speed scales with press count: press 40 gives 0.6 + 0.4 = 1.0 for players and 1.2
			// for MHCEntity.
			double dis = 0.6 + prop.getPressCount() * 0.01;

			if (player instanceof MHCEntity mhc) {
				dis = 0.8 + prop.getPressCount() * 0.01;
			}
			// Damages around the position taken at the top of this call, using SkillMath's
			// taijutsu damage and knockback helpers.
			DamageMath.DAMAGE(player, world, spawnX, spawnY, spawnZ, SkillMath.TaijutsuDamage(player, 8), SkillMath.DamageKnockBack(player, 1), 5, 6, -1);

			// The direction comes from "x_power", "y_power" and "z_power" in persistent data;
			// whatever stored them sets the dash direction.
			double xPower = player.getPersistentData().m_128459_("x_power") * dis;
			double yPower = player.getPersistentData().m_128459_("y_power") * dis;
			double zPower = player.getPersistentData().m_128459_("z_power") * dis;

			// MHCEntity motion is set directly on the server; other casters are sent an
			// SMovementPacket so that the client applies the motion.
			if (player instanceof MHCEntity mhc) {
				mhc.m_20334_(xPower, yPower, zPower);
			} else {
				WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower, zPower), (Player) player);
			}

			// Ticks 2 and 3 push the caster; tick 4 pushes, then zeroes the motion and ends the
			// skill, so the dash lasts three ticks.
			if (player.getPersistentData().m_128451_("cnt1") > 3) {

				if (player instanceof MHCEntity mhc) {
					mhc.m_20334_(0, 0, 0);
				} else {
					WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), 0, 0, 0), (Player) player);
				}
				if (player instanceof MHCEntity mhc) {
					mhc.setSkill("");
				}
				player.m_21195_(ModEffects.START);
			}
		}
	}

	/**
	 * Lightning strike that needs a summoned fist: the target point is fixed on tick 1 and from
	 * tick 20 a 100-block vertical column is hit on each call until tick 200 or "DONTPush".
	 */
	public static void Keraunos(LivingEntity player, Level world) {
		player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
		// A Fist_Bump_To_The_Earth running this method skips the attack and only reaches the end
		// check.
		if (!(player instanceof Fist_Bump_To_The_Earth)) {
			if (player.getPersistentData().m_128451_("cnt1") == 1) {
				// Without an owned fist the skill ends at once, without a message and without
				// touching the count.
				if (!isFist(player)) {
					if (player instanceof MHCEntity mhc) {
						mhc.setSkill("");
					}

					player.m_21195_(ModEffects.START);
					return;
				}
				if (SkillMath.getSkillCount(player) >= 2) {
					player.getPersistentData().m_128379_("NewOrder", true);

					player.m_21195_(ModEffects.START);
					if (player instanceof MHCEntity mhc) {
						mhc.setSkill("");
					}
					player.m_213846_(Component.m_237113_(Component.m_237115_("mhc.chat.message.neworder_limit").getString()));
					return;
				}
				SkillMath.setSkillCount(player, SkillMath.getSkillCount(player) + 1);

				player.m_21011_(InteractionHand.MAIN_HAND, true);
				// Uses body yaw, with x = -sin(yaw) and z = cos(yaw); yaw 0 gives offset (0, +7)
				// and yaw 90 gives (-7, 0). The column base is 50 blocks below the feet.
				float yaw = player.f_20883_;
				double rad = Math.toRadians(yaw);
				double dis = 7.0;
				double offsetX = -Math.sin(rad) * dis;
				double offsetZ = Math.cos(rad) * dis;
				double spawnX = player.m_20185_() + offsetX;
				double spawnY = player.m_20186_() - 50;
				double spawnZ = player.m_20189_() + offsetZ;
				player.getPersistentData().m_128347_("x_pos", spawnX);
				player.getPersistentData().m_128347_("y_pos", spawnY);
				player.getPersistentData().m_128347_("z_pos", spawnZ);
			}
			if (player instanceof Player pl)
				Ani.Animation(pl, "animation.mhc.star_6");

			if (player.getPersistentData().m_128451_("cnt1") >= 20) {

				double y_pos = player.getPersistentData().m_128459_("y_pos");
				// Each call walks 100 points from the stored base upward, one block apart, playing
				// a sound, applying damage and sending 100 light particles at each point.
				for (int i = 0; i < 100; ++i) {

					world.m_6263_(null, player.getPersistentData().m_128459_("x_pos"), y_pos, player.getPersistentData().m_128459_("z_pos"), SoundEvents.f_11913_, SoundSource.MASTER, 2.0F, world.f_46441_.m_188501_() * 2F);

					DamageMath.DAMAGE(player, world, player.getPersistentData().m_128459_("x_pos"), y_pos, player.getPersistentData().m_128459_("z_pos"), SkillMath.Damage(player, 25), 0, 8, 26, 1);
					double radius = 1;
					if (world instanceof ServerLevel _level) {
						List<ServerPlayer> players = _level.m_6907_();
						for (ServerPlayer serverPlayer : players) {

							_level.m_8624_(serverPlayer, (SimpleParticleType) ModParticles.LIGHT.get(), true, player.getPersistentData().m_128459_("x_pos"), y_pos, player.getPersistentData().m_128459_("z_pos"), 100, radius, radius, radius, 0);
						}
					}
					y_pos = y_pos + 1;
				}

			}
		}

		// On ending, MHCEntity hands back its count, while a player instead gets cooldown slot 6
		// set to twice the elapsed ticks, for example tick 50 gives 100.
		if (player.getPersistentData().m_128451_("cnt1") >= 200 || player.getPersistentData().m_128471_("DONTPush")) {
			player.m_21195_(ModEffects.START);
			if (player instanceof MHCEntity mhc) {
				mhc.setSkill("");
				SkillMath.setSkillCount(mhc, SkillMath.getSkillCount(mhc) - 1);
			} else if (player instanceof Player pl) {
				IPlayerData plprop = CapabilityRegistry.playerget(pl);
				plprop.setCoolDown(6, 2 * player.getPersistentData().m_128451_("cnt1"));
			}
		}
	}

	/**
	 * Fist-powered explosion: after the same start checks as Keraunos it waits until tick 68, then
	 * grows a blast at a fixed point on each call until tick 100.
	 */
	public static void MissilePunch(LivingEntity player, Level world) {
		player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
		if (!(player instanceof Fist_Bump_To_The_Earth)) {
			if (player.getPersistentData().m_128451_("cnt1") == 1) {
				if (!isFist(player)) {
					if (player instanceof MHCEntity mhc) {
						mhc.setSkill("");
					}

					player.m_21195_(ModEffects.START);
					return;
				}
				if (SkillMath.getSkillCount(player) >= 2) {
					player.getPersistentData().m_128379_("NewOrder", true);

					player.m_21195_(ModEffects.START);
					if (player instanceof MHCEntity mhc) {
						mhc.setSkill("");
					}
					player.m_213846_(Component.m_237113_(Component.m_237115_("mhc.chat.message.neworder_limit").getString()));
					return;
				}
				SkillMath.setSkillCount(player, SkillMath.getSkillCount(player) + 1);

				if (player instanceof Player pl)
					Ani.Animation(pl, "animation.mhc.star_7");
			}

			// The blast centre is the caster's position at tick 68 and stays there even if the
			// caster moves afterwards.
			if (player.getPersistentData().m_128451_("cnt1") >= 68) {
				if (player.getPersistentData().m_128451_("cnt1") == 68) {
					player.getPersistentData().m_128347_("X_POS", player.m_20185_());
					player.getPersistentData().m_128347_("Y_POS", player.m_20186_());
					player.getPersistentData().m_128347_("Z_POS", player.m_20189_());
				}
				// The radius grows by one per tick: 4 at tick 68, 16 at tick 80, 35 at tick 99.
				double radius = 4 + (player.getPersistentData().m_128459_("cnt1") - 68);

				world.m_6263_(null, player.getPersistentData().m_128459_("X_POS"), player.getPersistentData().m_128459_("Y_POS"), player.getPersistentData().m_128459_("Z_POS"), SoundEvents.f_11913_, SoundSource.MASTER, 4.0F, world.f_46441_.m_188501_() * 2F);
				if (world instanceof ServerLevel _level) {
					List<ServerPlayer> players = _level.m_6907_();
					for (ServerPlayer serverPlayer : players) {

						// Red fire particles, 100 per player, are spread over the current radius.
						_level.m_8624_(serverPlayer, Soen.fire("red", 5.0f), true, player.getPersistentData().m_128459_("X_POS"), player.getPersistentData().m_128459_("Y_POS"), player.getPersistentData().m_128459_("Z_POS"), 100, radius, radius, radius, 0);
					}
				}

				// Damage reach is six times the radius, for example 96 at tick 80, while the
				// centre is read back as whole numbers.
				DamageMath.DAMAGE(player, world, player.getPersistentData().m_128451_("X_POS"), player.getPersistentData().m_128451_("Y_POS"), player.getPersistentData().m_128451_("Z_POS"), SkillMath.Damage(player, 50), 0, radius * 6, 26, 1);

				// Terrain breaking uses the radius cut to an int, centred on the same whole-number
				// point as the damage.
				SkillMath.Break(player, player.getPersistentData().m_128451_("X_POS"), player.getPersistentData().m_128451_("Y_POS"), player.getPersistentData().m_128451_("Z_POS"), (int) (radius), 5.0, false);

			}
		}
		// Ends at tick 100 and hands back the count only for MHCEntity; this check is reached by
		// fist entities as well.
		if (player.getPersistentData().m_128451_("cnt1") >= 100) {
			player.m_21195_(ModEffects.START);
			if (player instanceof MHCEntity mhc) {
				mhc.setSkill("");
				SkillMath.setSkillCount(mhc, SkillMath.getSkillCount(mhc) - 1);
			}

		}
	}

}
