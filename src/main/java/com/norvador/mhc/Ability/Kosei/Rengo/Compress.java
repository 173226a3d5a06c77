/*
 * Static routines for a compression skill set. Each one takes the acting entity and, except
 * Asshuku, reads or resets the integer "cnt1" in its persistent data; none of them increase it.
 * Most of them spawn Ab_Ball projectiles 0.3 blocks along the entity's look vector and end the
 * skill by clearing the MHCEntity skill name and removing ModEffects.START. Asshuku turns a sphere
 * of blocks into a single ball item. SliHandMagic catches a nearby projectile, parks it in the
 * mhc:compress dimension under the "Asshuku_UUID" key, and later teleports it back and re-fires
 * it.
 */
package com.norvador.mhc.Ability.Kosei.Rengo;

import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Item.ModItems;
import com.norvador.mhc.Item.weapon.custom.Ball;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.ModProjectile;
import com.norvador.mhc.entity.Obj.Ab_Ball;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.particle.Smoke.SmokeParticleOptions;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Vector3f;

public class Compress {

	// Clears the blocks inside the sphere and gives the player a ball holding the first block found
	public static void Asshuku(BlockPos posi, Player entity, int radius) {
		// The loops scan the cube from posi minus radius to posi plus radius on each axis and keep
		// cells whose squared offset is at most radius squared. With radius 2 that is 125 cells:
		// offset (2,0,0) gives 4 and is kept, while corner (2,2,2) gives 12 and is skipped.
		Level world = entity.m_9236_();
		double playerX = posi.m_123341_();
		double playerY = posi.m_123342_();
		double playerZ = posi.m_123343_();

		// Limits each call to one ball item, however many blocks qualify.
		boolean item = false;

		for (int x = (int) (playerX - radius); x <= (playerX + radius); x++) {
			for (int y = (int) (playerY - radius); y <= (playerY + radius); y++) {
				for (int z = (int) (playerZ - radius); z <= (playerZ + radius); z++) {

					BlockPos pos = new BlockPos(x, y, z);

					double distanceSq = (x - playerX) * (x - playerX) + (y - playerY) * (y - playerY)
							+ (z - playerZ) * (z - playerZ);
					if (distanceSq <= radius * radius) {
						BlockState block = world.m_8055_(pos);
						{
							// Blocks equal to either default state are skipped, as are blocks
							// whose m_60800_ value is 100 or more. The game-rule check below is
							// repeated for every cell.
							if (block != Blocks.f_50016_.m_49966_() && block != Blocks.f_50752_.m_49966_()
									&& (block.m_60800_(world, pos) < 100)) {
								if (world.m_46469_().m_46207_(GameRules.f_46132_)) {
									// The ball records the first qualifying block even if the
									// height check below later leaves that block in place. The tag
									// stores the registry key of the block's type, not its full
									// state.
									if (!item) {
										ResourceLocation blockId = ForgeRegistries.BLOCKS.getKey(block.m_60734_());
										String blockst = blockId.toString();
										ItemStack stack = ModItems.BALL.get().m_7968_();
										stack.m_41784_().m_128359_("BlockState", blockst);
										// The stored size is two more than the radius, so radius 3
										// gives 5.
										stack.m_41784_().m_128350_("Size", radius + 2);
										// m_36176_ is called only when m_36356_ returns false for
										// the stack.
										if (!entity.m_36356_(stack)) {
											entity.m_36176_(stack, false);
										}
										item = true;

									}

									// Cells below the entity's m_20186_ height are kept unless
									// m_6144_ is true, so without it only the upper part of the
									// sphere is replaced.
									if (pos.m_123342_() >= entity.m_20186_() || entity.m_6144_()) {
										world.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
									}

								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Acts only on the tick where cnt1 is exactly 2, and finishes the skill once cnt1 reaches 7.
	 * It depends on the caller advancing cnt1 between calls.
	 */
	public static void AsshukuTouch(LivingEntity player, Level world) {

		CapabilityRegistry.get(player);

		if (player.getPersistentData().m_128451_("cnt1") == 2) {
			player.m_21011_(InteractionHand.MAIN_HAND, true);
			player.m_9236_().m_6263_((Player) null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
					ModSounds.SWING.get(), SoundSource.PLAYERS, 1, world.f_46441_.m_188501_() + 1f);
			// When m_6144_ is false, the touch effect runs with the entity's reach attribute as
			// its range. Otherwise a ball bound by setPress is placed in front of the entity
			// without any launch velocity.
			if (!player.m_6144_()) {
				SkillMath.TouchEffect(player, "圧縮", (float) player.m_21133_(ForgeMod.ENTITY_REACH.get()));

			} else {

				Ab_Ball obj = new Ab_Ball(ModEntityType.BALL.get(), world);

				world.m_6263_((Player) null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.SWING.get(),
						SoundSource.PLAYERS, 1,
						world.f_46441_.m_188501_() + 1f);
				obj.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * 0.3f,
						player.m_20188_() + player.m_20154_().f_82480_ * 0.3f,
						player.m_20189_() + player.m_20154_().f_82481_ * 0.3f);
				obj.setPress(player);

				obj.m_5602_(player);

				world.m_7967_(obj);
			}
		}

		// Removes START and clears the skill at 7 or above, so later calls keep repeating this
		// cleanup.
		if (player.getPersistentData().m_128451_("cnt1") >= 7) {
			player.m_21195_(ModEffects.START);
			if (player instanceof MHCEntity mhc) {
				mhc.setSkill("");
			}
		}
	}

	/**
	 * Fires one ball at speed 2 with size 5 and a fixed block state, then ends the skill at once.
	 * It does not check cnt1.
	 */
	public static void Production_Magic(LivingEntity player, Level world) {
		player.m_21011_(InteractionHand.MAIN_HAND, true);
		Ab_Ball ab = new Ab_Ball(ModEntityType.BALL.get(), world);
		ab.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * 0.30000001192092896D,
				(player.m_20188_() + player.m_20154_().f_82480_ * 0.30000001192092896D),
				player.m_20189_() + player.m_20154_().f_82481_ * 0.30000001192092896D);
		ab.m_37251_(player, player.m_146909_(), player.m_6080_(), 0, 2f, 0);
		ab.m_5602_(player);
		ab.getPersistentData().m_128350_("Size", 5);
		ab.setBlockState(Blocks.f_50652_.m_49966_());
		world.m_7967_(ab);
		// The pitch is 1.0 plus Math.random(), so it falls between 1.0 and just under 2.0.
		world.m_6263_((Player) null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_,
				SoundSource.PLAYERS, 1,
				(float) (1.0 + Math.random()));
		if (player instanceof MHCEntity mhc) {
			mhc.setSkill("");
		}
		// Resetting cnt1 to 0 lets the next skill start its count from the beginning.
		player.getPersistentData().m_128405_("cnt1", 0);
		player.m_21195_(ModEffects.START);
	}

	public static void Thurston_Bomb(LivingEntity player, Level world) {

		player.m_21011_(InteractionHand.MAIN_HAND, true);

		IEntityData prop = CapabilityRegistry.get(player);

		// Below 40 presses, three homing balls leave on the same heading at speeds 0.5, 1.0 and
		// 1.5, so they arrive one after another.
		if (prop.getPressCount() < 40) {
			for (int i = 0; i < 3; i++) {
				Ab_Ball ab = new Ab_Ball(ModEntityType.BALL.get(), world);
				ab.setHorming(true);
				ab.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * 0.30000001192092896D,
						(player.m_20188_() + player.m_20154_().f_82480_ * 0.30000001192092896D),
						player.m_20189_() + player.m_20154_().f_82481_ * 0.30000001192092896D);
				ab.m_37251_(player, player.m_146909_(), player.m_6080_(), 0, 0.5F + (i * 0.5F), 0);
				ab.m_5602_(player);
				world.m_7967_(ab);
			}
		} else {
			for (int i = 0; i < 3; i++) {
				Ab_Ball ab = new Ab_Ball(ModEntityType.BALL.get(), world);
				ab.setHorming(true);
				ab.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * 0.30000001192092896D,
						(player.m_20188_() + player.m_20154_().f_82480_ * 0.30000001192092896D),
						player.m_20189_() + player.m_20154_().f_82481_ * 0.30000001192092896D);
				// With 40 or more presses, the three balls travel at speed 1 and fan out, with the
				// rotation argument offset by -15, 0 and +15 in turn.
				ab.m_37251_(player, player.m_146909_(), player.m_6080_() - 15 + i * 15, 0, 1f, 0);
				ab.m_5602_(player);
				world.m_7967_(ab);
			}
		}

		world.m_6263_((Player) null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_,
				SoundSource.PLAYERS, 1,
				(float) (1.0 + Math.random()));

		if (player instanceof MHCEntity mhc) {
			mhc.setSkill("");
		}

		player.getPersistentData().m_128405_("cnt1", 0);
		player.m_21195_(ModEffects.START);
	}

	/**
	 * Runs only when the main-hand item matches Items.f_41852_; otherwise it just removes START.
	 * With a UUID stored and cnt1 at 1 it releases the stored projectile. With no UUID stored it
	 * tries to catch one.
	 */
	public static void SliHandMagic(LivingEntity player, Level world) {
		SkillMath.Stop(player);
		if (player.m_21205_().m_41720_() == Items.f_41852_.m_5456_()) {

			if (player instanceof Player pl) {
				Ani.Animation(pl, "animation.mhc.compress_4");
			}

			// cnt1 is read as a double here, so the comparison is with 1.0.
			if (player.getPersistentData().m_128459_("cnt1") == 1.0
					&& !player.getPersistentData().m_128461_("Asshuku_UUID").isEmpty()) {
				Entity press = Ball.findAsshukuTarget(world, player.getPersistentData().m_128461_("Asshuku_UUID"));
				if (press instanceof Projectile projectile) {
					player.m_21011_(InteractionHand.MAIN_HAND, true);
					world.m_6263_((Player) null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
							ModSounds.BALL_OPEN.get(), SoundSource.PLAYERS, 1, world.f_46441_.m_188501_() + 1f);

					double x = player.m_20185_();
					double y = player.m_20186_() + player.m_20192_();
					double z = player.m_20189_();

					if (world instanceof ServerLevel _level) {
						_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_,
								new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""),
								_level.m_7654_(), null).m_81324_(), "execute in mhc:compress run forceload add 0 0");

						// The projectile is re-aimed along the player's rotation at speed 2 before
						// the tp command moves it to eye height in the player's dimension.
						projectile.m_37251_(player, player.m_146909_(), player.m_6080_(), 0, 2f, 0);

						// Brings the stored projectile back from the compress dimension to the player's eyes
						press.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_,
								press.m_20182_(), press.m_20155_(), _level, 4, press.m_7755_().getString(),
								press.m_5446_(), press.m_9236_().m_7654_(), press), "execute in " + _level.m_46472_().m_135782_() + " run tp "
										+ x + " " + y + " " + z);

					}
				}
				// The UUID is cleared even when no projectile was found, which ends the stored
				// state either way.
				player.getPersistentData().m_128359_("Asshuku_UUID", "");
				if (player instanceof MHCEntity mhc) {
					mhc.setSkill("");
				}
				player.m_21195_(ModEffects.START);
				return;
			}

			// This phase is skipped while a UUID is stored and cnt1 is not 1, so a held projectile
			// stays parked.
			if (player.getPersistentData().m_128461_("Asshuku_UUID").isEmpty()) {

				Vec3 _center = new Vec3(player.m_20185_(), player.m_20186_(), player.m_20189_());
				// Collects entities in a box reaching 6 blocks around the feet and sorts them by
				// squared distance, nearest first.
				List<Entity> _entfound = player.m_9236_()
						.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(6.0), e -> true)
						.stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
						.collect(Collectors.toList());

				for (Entity entity : _entfound) {
					// Takes the nearest projectile that is not the player and whose m_19749_ is
					// not the player. The return below ensures only one is caught per call.
					if (entity != player && entity instanceof Projectile projectile && projectile.m_19749_() != player) {
						world.m_6263_((Player) null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
								SoundEvents.f_12317_, SoundSource.PLAYERS, 1,
								(float) (1.0 + Math.random()));
						if (projectile instanceof ModProjectile p) {
							p.setTick(0);
						}
						player.m_21011_(InteractionHand.MAIN_HAND, true);
						projectile.m_20256_(Vec3.f_82478_);
						projectile.m_5602_(player);

						// The stored UUID is what the release branch later passes to
						// Ball.findAsshukuTarget.
						player.getPersistentData().m_128359_("Asshuku_UUID", projectile.m_20149_());

						// Stores the caught projectile in the compress dimension
						if (world instanceof ServerLevel _level) {
							entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_,
									entity.m_20182_(), entity.m_20155_(), _level, 4,
									entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(),
									entity), "execute in mhc:compress run tp 0 -0 0");
							// Force-loading the chunk that holds block column 0,0 in mhc:compress
							// keeps the parked projectile's chunk loaded.
							_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_,
									new Vec3(player.m_20185_(), player.m_20186_(), player.m_20189_()), Vec2.f_82462_, _level, 4, "",
									Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
									"execute in mhc:compress run forceload add 0 0");
						}

						if (player instanceof MHCEntity mhc) {
							mhc.setSkill("");
						}
						player.m_21195_(ModEffects.START);
						return;
					}
				}
			}

			// When nothing was caught or released, the skill is cleared once cnt1 reaches 40, but
			// START is left on the entity here.
			if (player.getPersistentData().m_128451_("cnt1") >= 40) {
				if (player instanceof MHCEntity mhc) {
					mhc.setSkill("");
				}
			}

		} else {
			// This branch runs when the main-hand item does not match.
			player.m_21195_(ModEffects.START);
		}
	}

	@SuppressWarnings("all")
	public static void Choice(LivingEntity player) {

		Level world = player.m_9236_();

		if (player.getPersistentData().m_128451_("cnt1") == 1) {

			if (player instanceof Player pl) {
				Ani.Animation(pl, "animation.mhc.compress_5");
			}

		}

		// The effect lasts 2 ticks with amplifier 99, so it holds only while Choice keeps being
		// called.
		player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));

		CapabilityRegistry.get(player);

		// The rotation is saved at cnt1 2, so the shot fired at 40 uses this early aim rather than
		// the current one.
		if (player.getPersistentData().m_128451_("cnt1") == 2) {
			player.getPersistentData().m_128350_("Asshuku_X", player.m_146909_());
			player.getPersistentData().m_128350_("Asshuku_Y", player.m_146908_());
		}

		if (player.getPersistentData().m_128451_("cnt1") == 40) {

			player.m_9236_().m_6263_((Player) null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
					SoundEvents.f_11913_, SoundSource.PLAYERS, 2, 1);

			if (world instanceof ServerLevel level) {
				// Particles are sent to every player in the level with the force flag on. The
				// smoke's third value is 40 plus m_188503_(10), so it ranges from 40 to 49.
				for (ServerPlayer serverPlayer : level.m_6907_()) {

					level.m_8624_(serverPlayer, ParticleTypes.f_123759_, true, player.m_20185_(), player.m_20186_(),
							player.m_20189_(), 10, 0, 0, 0, 1);
					level.m_8624_(serverPlayer,
							new SmokeParticleOptions(new Vector3f(1, 1, 1), 1, (40 + world.f_46441_.m_188503_(10))), true,
							player.m_20185_(), player.m_20186_(), player.m_20189_(), 50, 2, 2, 2, 0.1);

				}
			}

			Ab_Ball obj = new Ab_Ball(ModEntityType.BALL.get(), world);

			world.m_6263_((Player) null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.SWING.get(),
					SoundSource.PLAYERS, 2,
					1f);
			obj.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * 0.30000001192092896D,
					(player.m_20188_() + player.m_20154_().f_82480_ * 0.30000001192092896D),
					player.m_20189_() + player.m_20154_().f_82481_ * 0.30000001192092896D);
			// The ball fires along the saved rotation at speed 3 with inaccuracy 1 and is flagged
			// "Special".
			obj.m_37251_(player, player.getPersistentData().m_128457_("Asshuku_X"),
					player.getPersistentData().m_128457_("Asshuku_Y"), 0, 3, 1);
			obj.setPress(player);

			obj.m_5602_(player);
			obj.getPersistentData().m_128379_("Special", true);

			world.m_7967_(obj);

			player.m_21195_(ModEffects.START);
			if (player instanceof MHCEntity mhc) {
				mhc.setSkill("");
			}
		}
	}
}
