/*
 * Implements a set of electric skills as handlers that take the user and its level and are driven
 * by the "cnt1" tick counter in the user's persistent data. Most handlers play a thunder sound,
 * deal area damage through DamageMath tagged "感電", send yellow lightning particles to every player
 * in a server level, and drain a gauge through ElectricGage. Each handler ends the skill with
 * SkillMath.RemoveSkill once its tick limit is reached or the "kaminari" count runs out.
 * Throw_Target_Electric and Target_Electric work as a pair: the first spawns an owned marker and
 * the second arms it.
 */
package com.norvador.mhc.Ability.Kosei.AClass;

import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.Math.Utils;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.Obj.Ab_TargetElectric;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.particle.Lightning.LightningParticleOptions;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

import org.joml.Vector3f;

public class Kaminari {

	/**
	 * The radius is shared by ElectricField's damage area and, scaled by 0.3, its particle spread,
	 * so changing it changes both.
	 */
	public static float getRange_ElectricField() {
		return 15;
	}

	public static void Musabetsu130(LivingEntity player, Level world) {
		if (player instanceof Player pl) {
			Ani.Animation(pl, "animation.mhc.kaminari_1");
		}
		int maxcnt = 20;
		// On the first tick the current "kaminari" count is copied into "Current_Electric". Damage
		// and drain stay tied to the starting charge instead of the falling one.
		if (player.getPersistentData().m_128457_("cnt1") ==1) {
			player.getPersistentData().m_128347_("Current_Electric",SkillMath.getSkillCount(player,"kaminari"));
		}
		SkillMath.Stop(player);
		// The damage radius grows by one block per tick; for example, at cnt1 = 5 the radius is 5,
		// the particle spread is 1.5 and 50 particles are sent.
		float MainRange = player.getPersistentData().m_128457_("cnt1");
		CapabilityRegistry.get(player);

		player.m_9236_().m_6263_(null, player.m_20185_(),
						player.m_20186_() + (player.m_20206_() / 2),
						player.m_20189_(), ModSounds.THUNDER.get(),
				SoundSource.PLAYERS, 2, world.f_46441_.m_188501_() + 1);

		DamageMath.DAMAGE(player, player.m_9236_(),  player.m_20185_(),
				player.m_20186_() + (player.m_20206_() / 2),
				player.m_20189_(), SkillMath.Damage(player,Math.max(1,player.getPersistentData().m_128457_("Current_Electric")*0.1)), 0, MainRange,
				"感電",2 );

		double range = MainRange * 0.3D;
		float r = 1.0f, g = 1.0f, b = 0.0f;
		if (world instanceof ServerLevel serverLevel) {
			List<ServerPlayer> players = new ArrayList<>(serverLevel.m_6907_());
			for (ServerPlayer serverPlayer : players) {
				serverLevel.m_8624_(serverPlayer, new LightningParticleOptions(new Vector3f(r, g, b), 1.0f), true,
						player.m_20185_(), player.m_20186_() + (player.m_20206_() / 2),
						player.m_20189_(), (int) (10*player.getPersistentData().m_128457_("cnt1")), range, range, range, 0);
			}
		}

		// The drain per tick is the starting charge split over 20 ticks, at least 1; a charge of
		// 100 drains 5 per tick and is used up by the last tick, while a charge of 10 rounds to 1
		// per tick.
		ElectricGage(player,Math.max(1,Math.round(player.getPersistentData().m_128457_("Current_Electric")/maxcnt)));
		// The "kaminari" count is forced to 0 when either limit is reached, so nothing left over
		// carries into the next use.
		if (player.getPersistentData().m_128457_("cnt1") >= maxcnt
		|| SkillMath.getSkillCount(player,"kaminari") <= 0) {
			SkillMath.RemoveSkill(player);
			SkillMath.setSkillCount(player,"kaminari",0);
		}

	}

	public static void ElectricField(LivingEntity player, Level world) {
		SkillMath.Stop(player);
		if (player instanceof Player pl) {
			Ani.Animation(pl, "animation.mhc.kaminari_4");
		}
		CapabilityRegistry.get(player);
		// The charge is checked before any effect, so an empty gauge ends the skill without
		// damage, sound or drain.
		if (SkillMath.getSkillCount(player,"kaminari") <= 0) {
			SkillMath.RemoveSkill(player);
			return;
		}

		player.m_9236_().m_6263_(null, player.m_20185_(),
				player.m_20186_() + (player.m_20206_() / 2),
				player.m_20189_(), ModSounds.THUNDER.get(),
				SoundSource.PLAYERS, 2, world.f_46441_.m_188501_() + 1);

		DamageMath.DAMAGE(player, player.m_9236_(),  player.m_20185_(),
				player.m_20186_() + (player.m_20206_() / 2),
				player.m_20189_(), SkillMath.Damage(player,5), 0, getRange_ElectricField(),
				"感電",2 );

		double range = getRange_ElectricField() * 0.3D;
		float r = 1.0f, g = 1.0f, b = 0.0f;
		if (world instanceof ServerLevel serverLevel) {
			List<ServerPlayer> players = new ArrayList<>(serverLevel.m_6907_());
			for (ServerPlayer serverPlayer : players) {
				serverLevel.m_8624_(serverPlayer, new LightningParticleOptions(new Vector3f(r, g, b), 1.0f), true,
						player.m_20185_(), player.m_20186_() + (player.m_20206_() / 2),
						player.m_20189_(), 100, range, range, range, 0);
			}
		}
		// The field drains a fixed 3 per tick and lasts until cnt1 passes 40, or until the gauge
		// empties on an earlier tick.
		ElectricGage(player,3);

		if (player.getPersistentData().m_128459_("cnt1") > 40) {
			SkillMath.RemoveSkill(player);
		}
	}

	public static void Target_Electric(LivingEntity player, Level world) {
		player.m_21011_(InteractionHand.MAIN_HAND, true);
		// Ray casts 10 blocks ahead; only a marker owned by the caster is armed, and the break
		// limits this to the first such hit.
		List<EntityHitResult> hits = Utils.raycastForEntities(world, player, 10, 1.0f);
		for (EntityHitResult ehr : hits) {
			Entity target = ehr.m_82443_();
			if (target instanceof Ab_TargetElectric electric) {

				if (electric.m_19749_() == player) {
					electric.setPType("オン");
					electric.setDamage(SkillMath.Damage(player,19));
					break;
				}
			}
		}
		// The skill ends whether or not a marker was found.
		SkillMath.RemoveSkill(player);
	}

	public static void StunGun(LivingEntity player, Level world) {
		if (player instanceof Player pl) {
			Ani.Animation(pl, "animation.mhc.kaminari_2");
		}
		// The launch power is computed only on the first tick: toward the current target for an
		// MHCEntity that has one, or from the player for players.
		if (player.getPersistentData().m_128451_("cnt1") == 1) {
			if (player instanceof MHCEntity mhc) {
				if (mhc.m_5448_() != null) {
					SkillMath.getTargetPower(player,mhc.m_5448_(),world);
				}
			}else if (player instanceof Player) {
				SkillMath.getPower(player,world);
			}
		}

		// The dash lasts up to 20 ticks and stops early when the count is no longer positive; each
		// active tick drains 2 and hits within radius 4.
		if (player.getPersistentData().m_128451_("cnt1") <= 20
				&& SkillMath.getSkillCount(player,"kaminari") > 0) {
			ElectricGage(player,2);
			DamageMath.DAMAGE(player, world, player.m_20185_(), player.m_20186_(), player.m_20189_(),
					SkillMath.TaijutsuDamage(player,18), 0.1,  4, "感電", -1);

			player.m_9236_().m_6263_(null, player.m_20185_(),
							player.m_20186_() + (player.m_20206_() / 2),
							player.m_20189_(), ModSounds.THUNDER.get(),
							SoundSource.PLAYERS, 2, world.f_46441_.m_188501_() + 1);
			float speed = 0.6f;
			// The power stored in persistent data is scaled by 0.6 and applied again every active
			// tick.
			double xPower = player.getPersistentData().m_128459_("x_power")*speed;
			double yPower = player.getPersistentData().m_128459_("y_power")*speed;
			double zPower = player.getPersistentData().m_128459_("z_power")*speed;
			SkillMath.setDeltaMovement(player,xPower,yPower,zPower,"");


			float r = 1.0f, g = 1.0f, b = 0.0f;
			if (world instanceof ServerLevel serverLevel) {
				List<ServerPlayer> players = new ArrayList<>(serverLevel.m_6907_());
				for (ServerPlayer serverPlayer : players) {
					serverLevel.m_8624_(serverPlayer, new LightningParticleOptions(new Vector3f(r, g, b), 1.0f), true,
							player.m_20185_(), player.m_20186_() + (player.m_20206_() / 2),
							player.m_20189_(), 20, player.m_20205_()*0.2, player.m_20206_()*0.2, player.m_20205_()*0.2, 0);
				}
			}

		}else {
			// Once the dash ends, movement is zeroed, an MHCEntity's skill name is cleared and the
			// START effect is removed.
			SkillMath.setDeltaMovement(player,0,0,0,"");
			if (player instanceof MHCEntity mhc) {
				mhc.setSkill("");
			}
			player.m_21195_(ModEffects.START);
		}



	}

	// Drains the electric gauge and syncs it to the client for players
	public static void ElectricGage(LivingEntity player,int count) {
		// The count is subtracted with no lower bound, so a drain larger than what remains gives a
		// negative value; the handlers test for <= 0 for this reason.
		SkillMath.setSkillCount(player,SkillMath.getSkillCount(player)- count);

		if (player instanceof Player player1) {
			// Only players are synced, because only a Player has a client copy of the capability.
			CapabilityRegistry.EventHandler.syncPlayerCap(player1);
		}
	}

	public static void Throw_Target_Electric(LivingEntity player, Level world) {
		player.m_21011_(InteractionHand.MAIN_HAND, true);
		CapabilityRegistry.get(player);

		Ab_TargetElectric ab = new Ab_TargetElectric(world, player,
				player.m_20185_(),
				player.m_20188_(),
				player.m_20189_());
		// The marker is launched along the thrower's rotation at speed 2.0 with no spread.
		ab.m_37251_(player,player.m_146909_(), player.m_6080_(), 0.0F, 2.0F, 0.0F);
		// The marker starts with zero damage and stays harmless until Target_Electric sets its
		// damage and its "オン" type.
		ab.setDamage(0);
		world.m_7967_(ab);
		world.m_6263_(null, player.m_20185_(), player.m_20186_(),
				player.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1, (float) (1 + Math.random()));
		SkillMath.RemoveSkill(player);

	}



}
