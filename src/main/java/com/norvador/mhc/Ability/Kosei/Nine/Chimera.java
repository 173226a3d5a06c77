/*
 * Per-tick skill handlers: each method reads the entity's persistent "cnt1" counter to choose
 * which stage runs on this call, and spawns projectiles, thrown blocks, area damage or movement at
 * set counts. A skill ends when its method removes the START effect and, for an MHCEntity, clears
 * the skill with an empty string. The CHIMERA effect, toggled by Chimera, raises the base damage
 * of five skills by 40% before SkillMath scales it. Higeki, Iwanage and Saigeki read the shared
 * x_power, y_power and z_power keys. Higeki and Saigeki also write target or position keys that
 * later ticks read back.
 */
package com.norvador.mhc.Ability.Kosei.Nine;

import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.Math.Utils;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.Obj.Ab_Air;
import com.norvador.mhc.entity.Obj.Ab_Flame;
import com.norvador.mhc.entity.Obj.Ab_HeatRay;
import com.norvador.mhc.entity.Obj.FallingBlock;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SMovementPacket;
import com.norvador.mhc.particle.Flame.FlameParticleOptions;
import com.norvador.mhc.particle.ParticleColor;
import com.norvador.mhc.particle.Punch_Particle.PunchParticleOptions;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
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
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Holds only static handlers and no fields, so all per-cast state lives in the caster's persistent
 * data.
 */
public class Chimera {
	/**
	 * Air-blast skill: it fires one Ab_Air at cnt1 4 and ends from cnt1 20; the chimera_3
	 * animation starts only on tick 1 and only for players.
	 */
	public static void Fugeki(LivingEntity player, Level world) {
		SkillMath.Stop(player,false);
		if (player.getPersistentData().m_128451_("cnt1") == 1)
			if(player instanceof Player) Ani.Animation((Player)player,"animation.mhc.chimera_3");
		if (player.getPersistentData().m_128459_("cnt1") == 4) {
			Ab_Air obj = new Ab_Air(ModEntityType.AIR.get(), world);
			// Base damage 7 becomes 9.8 under CHIMERA before SkillMath.Damage scales it.
			float damage=7f;
			if(player.m_21023_(ModEffects.CHIMERA)) {
				damage*=1.4f;
			}
			obj.setDamage(SkillMath.Damage(player,damage));
			// Spawns at eye height, 0.3 blocks along the look vector, so the blast starts just in
			// front of the face.
			obj.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * 0.3F, player.m_20188_() + player.m_20154_().f_82480_ * 0.3F, player.m_20189_() + player.m_20154_().f_82481_ * 0.3F);
			obj.setProjectileType("chimera");
			// Aimed by the caster's pitch and yaw with speed 4 and spread 1.
			obj.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 4.0F, 1.0F);
			obj.m_5602_(player);
			world.m_7967_(obj);
			player.m_21011_(InteractionHand.MAIN_HAND, true);
		}
		if (player.getPersistentData().m_128451_("cnt1") >= 20) {
			player.m_21195_(ModEffects.START);
			if(player instanceof MHCEntity mhc)
				mhc.setSkill("");
		}
	}
	/**
	 * Breath skill: the caster is slowed on every call, and from cnt1 10 to 39 each call sprays
	 * three flames. At 40 an MHCEntity's skill is cleared, and the DONTPush flag ends the skill
	 * for any caster.
	 */
	public static void Ibuki(LivingEntity player, Level world) {
		IEntityData prop=CapabilityRegistry.get(player);
		// Only casters at level 40 or above get the SkillMath.Stop variant with true.
		if(prop.getLevel()>=40) {
			SkillMath.Stop(player,true);
		}
		if(player instanceof Player) Ani.Animation((Player)player,"animation.mhc.skill_282");
		// Slowness with amplifier 99 for 5 ticks, renewed each call, so the caster stays nearly
		// still while breathing.
		player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 99, false, false));
		if (player.getPersistentData().m_128451_("cnt1") >= 10) {
			boolean t=false;
			if(player.getPersistentData().m_128451_("cnt1") >= 40) t=true;
			if(!t) {
				for (int i = 0; i < 3; i++) {
					Ab_Flame flame = new Ab_Flame(ModEntityType.FLAME.get(), world);
					flame.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * 0.3F, player.m_20188_() + player.m_20154_().f_82480_ * 0.3F, player.m_20189_() + player.m_20154_().f_82481_ * 0.3F);
					// Pitch and yaw each get a random offset in [-5, 5) degrees, which forms a
					// cone; speed 2, spread 1.
					flame.m_37251_(player, (float) (player.m_146909_() + (Math.random() * 10 - 5)), (float) (player.m_146908_() + (Math.random() * 10 - 5)), 0.0F, 2.0F, 1.0F);
					flame.setDamage(SkillMath.Damage(player,2));
					flame.m_20242_(true);
					flame.setProjectileType(0);
					flame.m_5602_(player);
					world.m_7967_(flame);
				}
			}else {
				if(player instanceof MHCEntity mhc) {
					mhc.setSkill("");
				}
			}
			// DONTPush is only checked once cnt1 reaches 10, so before that it cannot end the
			// skill.
			if (player.getPersistentData().m_128471_("DONTPush")) {
				CapabilityRegistry.playerget(player);
				if(player instanceof MHCEntity mhc) {
					mhc.setSkill("");
				}else if(player instanceof Player)
					Ani.Animation((Player)player,"animation.mhc.idle2");
				player.m_21195_(ModEffects.START);
			}
		}
	}
	/**
	 * Heavy-punch skill: at cnt1 2 it sweeps a line of break-and-damage points ahead of the
	 * caster. From cnt1 3 each call plays a swing sound and particles, until the skill ends at 30.
	 */
	public static void Chodageki(LivingEntity player, Level world) {
		SkillMath.Stop(player);
		if (player.getPersistentData().m_128451_("cnt1") == 2) {
			if(player instanceof Player) Ani.Animation((Player)player,"animation.mhc.chimera_2");
			double dis=0;
			int max=30;
			player.m_21011_(InteractionHand.MAIN_HAND, true);
			player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.HEAVYSWING.get(), SoundSource.PLAYERS, 1, 1);
			double knockback=2;
			knockback=SkillMath.KnockBackMath(player,knockback);
			// Base 26, or 36.4 with CHIMERA.
			float damage=26f;
			if(player.m_21023_(ModEffects.CHIMERA)) {
				damage*=1.4f;
			}
			// 30 steps of 0.2 reach 6 blocks along the look vector from eye height; for example,
			// step 10 sits 2 blocks out. Every step breaks blocks and deals damage at its point.
			for(int i=1; i<=max; i++) {
				dis+=0.2d;
				double spawnX = player.m_20185_() + player.m_20154_().f_82479_ * dis;
				double spawnY = player.m_20188_() + player.m_20154_().f_82480_ * dis;
				double spawnZ = player.m_20189_() + player.m_20154_().f_82481_ * dis;
	            // Punch particles are sent on even steps only, 15 in all.
	            if (i%2==0) {
	                if (world instanceof ServerLevel _level) {
							for (ServerPlayer serverPlayer : _level.m_6907_())
								_level.m_8624_(serverPlayer, new PunchParticleOptions(player.m_6080_(),player.m_146909_(), 1),
										true, spawnX, spawnY, spawnZ, 1, 0.1, 0.1, 0.1, 0.0);
	                }
	            }
	            SkillMath.Break(player,Mth.m_14107_(spawnX),Mth.m_14107_(spawnY), Mth.m_14107_(spawnZ), 5, 4,false,0.3f);
		        DamageMath.DAMAGE(player, world, spawnX,spawnY,spawnZ, SkillMath.TaijutsuDamage(player,damage), knockback, 3, "", -1);
			}
		}
		if (player.getPersistentData().m_128451_("cnt1") >= 3) {
            // Pitch is random in [0, 2) on each call.
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.HEAVYSWING.get(), SoundSource.PLAYERS, 1, world.f_46441_.m_188501_() * 2);
            if (world instanceof ServerLevel _level) {
				for (ServerPlayer serverPlayer : _level.m_6907_())
					_level.m_8624_(serverPlayer, new PunchParticleOptions(world.f_46441_.m_188501_() * 360, world.f_46441_.m_188501_() * 360, player.getPersistentData().m_128451_("cnt1")),
					true, player.m_20185_(), player.m_20186_() + player.m_20206_() / 2, player.m_20189_(), 1, 0.1, 0.1, 0.1, 0.0);
            }
		}
		if (player.getPersistentData().m_128451_("cnt1") >= 30) {
			player.m_21195_(ModEffects.START);
			if(player instanceof MHCEntity mhc)
				mhc.setSkill("");
		}
	}
	/**
	 * Leap-and-slam skill in three phases. It rises while cnt1 is below 10, then dives toward a
	 * ground point picked at cnt1 10. A landing phase follows, counted by cnt2, which ends the
	 * skill after 10 calls.
	 */
	public static void Higeki(LivingEntity player, Level world) {
		if (player.getPersistentData().m_128459_("cnt1") == 1) {
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
				SoundEvents.f_11913_, SoundSource.PLAYERS, 2,
				(float) (1 + Math.random()));
		}
		// Upward velocity is 3 on each call; players receive it as an SMovementPacket, and other
		// entities have it set directly.
		if (player.getPersistentData().m_128459_("cnt1") < 10) {
			SkillMath.Stop(player,true);
			double xPower = 0;
			double yPower = 3;
			double zPower = 0;
			if(player instanceof Player)
				WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower,zPower), (Player)player);
			else {
				player.m_20334_(xPower, yPower,zPower);
			}
		}else{
			boolean log=false;
			// The landing phase starts once the caster is on the ground, or at the latest at cnt1
			// 40 even if still airborne.
			if(player.getPersistentData().m_128451_("cnt1")>=40||(player.getPersistentData().m_128451_("cnt1")>=5&&player.m_20096_())) {
				log=true;
			}
			if(log) {
				// cnt2 counts landing-phase calls; only the first one spawns debris.
				player.getPersistentData().m_128347_("cnt2", player.getPersistentData().m_128459_("cnt2") + 1);
				if(player.getPersistentData().m_128459_("cnt2") == 1) {
					for (int i = 0; i < 10; i++) {
						// Debris copies the block under the caster and starts 2 blocks above its
						// feet.
						com.norvador.mhc.entity.Obj.FallingBlock obj=new com.norvador.mhc.entity.Obj.FallingBlock(world,player.m_20185_(), player.m_20186_() +2, player.m_20189_(),world.m_8055_(player.m_20097_()));
						obj.setOwner(player);
						// Each horizontal component is 0.6 to 1.6 in a random direction and
						// vertical is 1 to 2, so pieces burst outward and up; they are stored as
						// dx/dy/dz on the block.
						double dx = world.f_46441_.m_188499_() ? -0.6 - (world.f_46441_.m_188500_()) : 0.6 + (world.f_46441_.m_188500_());
						double dy = (world.f_46441_.m_188500_())+1;
						double dz = world.f_46441_.m_188499_() ? -0.6 - (world.f_46441_.m_188500_()) : 0.6 + (world.f_46441_.m_188500_());
						obj.f_19794_=true;
						obj.getPersistentData().m_128347_("dx", dx);
						obj.getPersistentData().m_128347_("dy", dy);
						obj.getPersistentData().m_128347_("dz", dz);
						obj.setScale(2);
						world.m_7967_(obj);
					}
				}
				if(player instanceof Player)
					Ani.Animation((Player)player,"animation.mhc.chimera_4_2");
				if(player instanceof MHCEntity mhc)
					mhc.setSkillTick(2);
				// Impact sound and particles repeat on each landing call while the caster is on
				// the ground.
				if(player.m_20096_()) {
					player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
							SoundEvents.f_11913_, SoundSource.PLAYERS, 2,
							(float) (1 + Math.random()));
					double spawnX = player.m_20185_();
					double spawnY = player.m_20186_();
					double spawnZ = player.m_20189_();
					if (world instanceof ServerLevel _level) {
						for (ServerPlayer serverPlayer : _level.m_6907_()) {
							_level.m_8624_(serverPlayer, ParticleTypes.f_123759_, true, spawnX, spawnY, spawnZ,
									30, 0.1d, 0.1d, 0.1d, 1d);
							_level.m_8624_(serverPlayer, ParticleTypes.f_123813_, true, spawnX, spawnY, spawnZ,
									10, 1d, 0.1d, 1d, 0d);
						}
					}
				}
				// Ends after the tenth landing call.
				if(player.getPersistentData().m_128459_("cnt2")>=10) {
					player.m_21195_(ModEffects.START);
					if(player instanceof MHCEntity hitMan)
						hitMan.setSkill("");
				}
			}else {
				if(player instanceof MHCEntity mhc)
					mhc.setSkillTick(1);
				// The target is chosen once, by a 50-block ray from the eyes along the view that
				// stops at colliders and ignores fluids.
				if (player.getPersistentData().m_128459_("cnt1") == 10) {
					double dis=50;
					BlockPos look=player.m_9236_().m_45547_(new ClipContext(player.m_20299_(1),
									player.m_20299_(1).m_82520_(player.m_20252_(1).f_82479_*dis,player.m_20252_(1).f_82480_*dis,player.m_20252_(1).f_82481_*dis),
							ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player)).m_82425_();
					player.getPersistentData().m_128347_("target_x_pos",look.m_123341_()) ;
					player.getPersistentData().m_128347_("target_y_pos",look.m_123342_()) ;
					player.getPersistentData().m_128347_("target_z_pos",look.m_123343_()) ;
					// If the hit position has no collision shape, such as a ray ending in open
					// air, walk down at most 50 blocks to the first block with a shape, so the
					// dive aims at the ground.
					boolean isSolid = !world.m_8055_(look).m_60812_(world, look).m_83281_();
					if(!isSolid) {
						int i=0;
						while(world.m_8055_(look).m_60812_(world, look).m_83281_()&&i<50) {
							look=look.m_7495_();
							i++;
						}
						player.getPersistentData().m_128347_("target_x_pos",look.m_123341_()) ;
						player.getPersistentData().m_128347_("target_y_pos",look.m_123342_()) ;
						player.getPersistentData().m_128347_("target_z_pos",look.m_123343_()) ;
					}
					// SkillMath.getPower receives the stored target; the dive below uses the
					// x_power, y_power and z_power keys.
					SkillMath.getPower(player,player.getPersistentData().m_128459_("target_x_pos"),player.getPersistentData().m_128459_("target_y_pos"),player.getPersistentData().m_128459_("target_z_pos"));
				}
				if(player instanceof Player)
					Ani.Animation((Player)player,"animation.mhc.chimera_4_1");
				player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
					SoundEvents.f_12317_, SoundSource.PLAYERS, 1,
					(float) (1 + Math.random()));
				// Velocity is the stored power doubled, re-applied on every airborne call.
				double speed=2;
				double xPower = player.getPersistentData().m_128459_("x_power")*speed;
				double yPower = player.getPersistentData().m_128459_("y_power")*speed;
				double zPower = player.getPersistentData().m_128459_("z_power")*speed;
				if(player instanceof Player)
					WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower,zPower), (Player)player);
				else {
					player.m_20334_(xPower, yPower,zPower);
				}
				if (world instanceof ServerLevel _level)
					for (ServerPlayer serverPlayer : _level.m_6907_())
						_level.m_8624_(serverPlayer, new PunchParticleOptions(SkillMath.getVectorYaw(xPower, zPower), SkillMath.getVectorPitch(xPower, yPower, zPower),2),
								true, player.m_20185_(), player.m_20186_(),player.m_20189_(), 1, 0, 0, 0, 0);
				// Base 19, or 26.6 with CHIMERA, dealt around the caster on every dive call.
				float damage=19;
				if(player.m_21023_(ModEffects.CHIMERA)) {
					damage*=1.4f;
				}
					DamageMath.DAMAGE(player, world, player.m_20185_(), player.m_20186_(), player.m_20189_(),
						SkillMath.TaijutsuDamage(player, damage), SkillMath.DamageKnockBack(player,0.6), 3, "", -1);
			}
		}
	}
	/**
	 * Straight-line distance from the entity's position to (x, y, z), computed in float; offsets
	 * of 3 and 4 give 5.
	 */
	public static float dis(LivingEntity player,double x,double y,double z) {
		float f = (float) (player.m_20185_() - x);
		float f1 = (float) (player.m_20186_() - y);
		float f2 = (float) (player.m_20189_() - z);
		return Mth.m_14116_(f * f + f1 * f1 + f2 * f2);
	}
	/**
	 * Rock-throw skill that finishes in one call: it throws a FallingBlock copied from the block
	 * under the caster and ends the skill at once.
	 */
	public static void Iwanage(LivingEntity player, Level world) {
		player.m_21011_(InteractionHand.MAIN_HAND, true);
		SkillMath.getPower(player,world);
		FallingBlock ab = new FallingBlock(world,player.m_20185_(), player.m_20186_()+1, player.m_20189_(),world.m_8055_(player.m_20097_()));

		ab.shootFromRotation(player, player.m_146909_(), player.m_6080_(),0,2,0);
		// Base 16, or 22.4 with CHIMERA.
		float damage=16f;
		if(player.m_21023_(ModEffects.CHIMERA)) {
			damage*=1.4f;
		}
		ab.setDamage(SkillMath.Damage(player,damage));
		// The final spawn point is at mid-body height.
		ab.m_6027_(player.m_20185_(), player.m_20186_()+player.m_20206_()/2, player.m_20189_());
		ab.setScale(2);
		ab.setOwner(player);
		// The block's motion is the stored power doubled, read after SkillMath.getPower has run on
		// this call.
		ab.getPersistentData().m_128347_("dx", player.getPersistentData().m_128459_("x_power")*2);
		ab.getPersistentData().m_128347_("dy", player.getPersistentData().m_128459_("y_power")*2);
		ab.getPersistentData().m_128347_("dz", player.getPersistentData().m_128459_("z_power")*2);
		world.m_7967_(ab);
		world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
				SoundEvents.f_12317_, SoundSource.PLAYERS, 1,
				(float) (1 + Math.random()));
		if(player instanceof MHCEntity mhc)
			mhc.setSkill("");
		player.m_21195_(ModEffects.START);
	}
	/**
	 * Ground-shockwave skill: on cnt1 1 it aborts if the caster is airborne, otherwise it records
	 * the start position and direction. Each call then moves a centre point along that direction
	 * and strikes the ground in a disc around it, until cnt1 20.
	 */
	public static void Saigeki(LivingEntity player, Level world) {
		IEntityData prop=CapabilityRegistry.get(player);
		if (player.getPersistentData().m_128451_("cnt1") == 1) {
			if(!player.m_20096_()) {
				if(player instanceof MHCEntity mhc)
					mhc.setSkill("");
				player.m_21195_(ModEffects.START);
				return;
			}
			if(player instanceof Player)
				Ani.Animation((Player)player,"animation.mhc.chimera_5");
			// An MHCEntity with a target aims at it, and a player aims by its facing; any other
			// caster keeps whatever power is already stored.
			if(player instanceof MHCEntity mhc&&mhc.m_5448_()!=null) SkillMath.getTargetPowerXZ(player,mhc.m_5448_(),world);
			else if(player instanceof Player) SkillMath.getPowerXZ(player,world);
			player.getPersistentData().m_128347_("x_pos", player.m_20185_());
			player.getPersistentData().m_128347_("y_pos", player.m_20186_());
			player.getPersistentData().m_128347_("z_pos", player.m_20189_());
		}
		SkillMath.Stop(player);
		// The centre advances by 1.5 times the power on every call, tick 1 included; y stays at
		// the start height.
		player.getPersistentData().m_128347_("x_pos", player.getPersistentData().m_128459_("x_pos") + player.getPersistentData().m_128459_("x_power") * 1.5);
		player.getPersistentData().m_128347_("z_pos", player.getPersistentData().m_128459_("z_pos") + player.getPersistentData().m_128459_("z_power") * 1.5);
		// Disc radius is half the level by integer division; level 15 gives 7.
		int radius=prop.getLevel()/2;
		// Coordinates are read as integers, so the disc centre sits on whole-block values.
		double x = player.getPersistentData().m_128451_("x_pos");
		double y = player.getPersistentData().m_128451_("y_pos");
		double z = player.getPersistentData().m_128451_("z_pos");
		BlockPos blockpos = BlockPos.m_274561_(x, y,z);
		double d0 = 0.0D;
		do {
			BlockPos blockpos1 = blockpos.m_7495_();
			BlockState blockstate = world.m_8055_(blockpos1);
			if (blockstate.m_60783_(world, blockpos1, Direction.UP)) {
				if (!world.m_46859_(blockpos)) {
					BlockState blockstate1 = world.m_8055_(blockpos);
					VoxelShape voxelshape = blockstate1.m_60812_(world, blockpos);
					if (!voxelshape.m_83281_()) {
						d0 = voxelshape.m_83297_(Direction.Axis.Y);
					}
				}

				break;
			}

			blockpos = blockpos.m_7495_();
		}while(blockpos.m_123342_() >= Mth.m_14143_(player.getPersistentData().m_128451_("y_pos"))-1);
		player.m_9236_().m_6263_(null, x, y, z, SoundEvents.f_11913_, SoundSource.PLAYERS, 1.5f,
				world.f_46441_.m_188501_()*2);
		double radiusSquared = radius * radius;
		int xMin = (int) (x - radius);
		// yMin equals yMax, so only one layer is scanned; the blocks struck are one below it
		// (y_pos - 1).
		int yMin = (int) y;
		int zMin = (int) (z - radius);
		int xMax = (int) (x + radius);
		int yMax = (int) (y);
		int zMax = (int) (z + radius);
		for (int x_pos = xMin; x_pos <= xMax; x_pos ++) {
			double xDistSquared = Math.pow(x_pos - x, 2);
			for (int y_pos = yMin; y_pos <= yMax; y_pos ++) {
				double yDistSquared = Math.pow(y_pos - y, 2);
				for (int z_pos = zMin; z_pos <= zMax; z_pos ++) {
					double zDistSquared = Math.pow(z_pos - z, 2);
					// Circle test: with radius 7, offsets (4, 0, 5) give 41, which is at most 49,
					// so they are included; (5, 0, 5) give 50 and are not.
					if (xDistSquared + yDistSquared + zDistSquared <= radiusSquared) {
						BlockPos blockPos=new BlockPos(x_pos,y_pos-1,z_pos);
						BlockState blockState=world.m_8055_(blockPos);
						// Only solid, non-air ground blocks get particles, debris and damage.
						if(blockState.m_280296_()&&!blockState.m_60795_()) {
							if (player.m_9236_() instanceof ServerLevel _level) {
								List<ServerPlayer> _players = new ArrayList<>(_level.m_6907_());
								for (ServerPlayer player_ : _players) {
									_level.m_8624_(player_, new BlockParticleOption(ParticleTypes.f_123794_, blockState), true, blockPos.m_123341_(),blockPos.m_123342_()+1,blockPos.m_123343_(), 10,0.4d,0.4d,0.4d,1);
									_level.m_8624_(player_, ParticleTypes.f_123759_, true, blockPos.m_123341_(),blockPos.m_123342_()+1,blockPos.m_123343_(), 1,0.4d,0.4d,0.4d,0.6d);
								}
							}
							// About 5% of struck blocks are also launched as debris.
							if(world.f_46441_.m_188501_()<0.05) {
								com.norvador.mhc.entity.Obj.FallingBlock obj=new com.norvador.mhc.entity.Obj.FallingBlock(world,blockPos.m_123341_(),blockPos.m_123342_() + 1, blockPos.m_123343_(),blockState);
								obj.setOwner(player);
								// Each horizontal part falls roughly between -0.8 and 0.8, and
								// vertical is 1 to 2.
								double dx = world.f_46441_.m_188499_() ? -0.3 - (world.f_46441_.m_188500_()-0.5) : 0.3 + (world.f_46441_.m_188500_()-0.5);
								double dy = (world.f_46441_.m_188500_())+1;
								double dz = world.f_46441_.m_188499_() ? -0.3 - (world.f_46441_.m_188500_()-0.5) : 0.3 + (world.f_46441_.m_188500_()-0.5);
								obj.f_19794_=true;
								obj.getPersistentData().m_128347_("dx", dx);
								obj.getPersistentData().m_128347_("dy", dy);
								obj.getPersistentData().m_128347_("dz", dz);
								obj.setScale(1.1f);
								world.m_7967_(obj);
							}
							// Base 13, or 18.2 with CHIMERA, dealt at every struck block, so one
							// call can land many hits across the disc.
							float damage=13f;
							if(player.m_21023_(ModEffects.CHIMERA)) {
								damage*=1.4f;
							}
							DamageMath.DAMAGE(player, world, blockPos.m_123341_(), blockPos.m_123342_(), blockPos.m_123343_(), SkillMath.Damage(player,damage), 0.8, 3, "衝撃波", 1);
						}
					}
				}
			}
		}
		if (player.getPersistentData().m_128451_("cnt1") >= 20) {
			if(player instanceof MHCEntity mhc)
				mhc.setSkill("");
			player.m_21195_(ModEffects.START);
		}
	}
	/**
	 * Toggle: it removes CHIMERA if present, with a pitch-2 sound, or else adds it at amplifier 0
	 * with the maximum int duration; either way the skill ends in the same call.
	 */
	public static void Chimera(LivingEntity player) {
		if(player.m_21023_(ModEffects.CHIMERA)) {
			player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
					ModSounds.EFFECT.get(), SoundSource.PLAYERS, 1, 2);
			player.m_21195_(ModEffects.CHIMERA);
		}else {
			player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
					SoundEvents.f_11913_, SoundSource.PLAYERS, 1, 1);
			player.m_7292_(new MobEffectInstance(ModEffects.CHIMERA, Integer.MAX_VALUE, 0, false, false));
		}
		if(player instanceof MHCEntity mhc)
			mhc.setSkill("");
		player.m_21195_(ModEffects.START);
	}
	/**
	 * Beam skill: the animation plays on cnt1 1, then from 12 every call fires a hitscan beam of
	 * getRange() blocks. It ends at cnt1 80 or when DONTPush is set.
	 */
	public static void Nessen(LivingEntity player) {
		Level world=player.m_9236_();
		SkillMath.Stop(player);
		if (player.getPersistentData().m_128451_("cnt1") == 1)
			if(player instanceof Player)
				Ani.Animation((Player)player,"animation.mhc.chimera_8_1");
		if (player.getPersistentData().m_128451_("cnt1") >= 12) {
			// Marks the Ray skill active through SkillMath on each beam call.
			SkillMath.setSkillActive(player,"Ray",true);
			if(player instanceof Player)
				Ani.Animation((Player)player,"animation.mhc.chimera_8_2");
			world.m_6263_(null, player.m_20185_(), player.m_20186_()+player.m_20192_(), player.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 2,world.f_46441_.m_188501_()*2);
			// The first ray looks for an entity in range; only living targets take damage, 16 base
			// at their position, with no CHIMERA boost.
			HitResult hitResult=Utils.raycastForEntity(world, player, getRange(), true,0.2f);
	    	if(hitResult.m_6662_() == HitResult.Type.ENTITY) {
	    		Entity target=((EntityHitResult)hitResult).m_82443_();
	    		if(target instanceof LivingEntity) {
	    			DamageMath.DAMAGE(player, world, target.m_20185_(),target.m_20186_(),target.m_20189_(), SkillMath.Damage(player,16), 0, 3, "火", 3);
	    		}
			}
	    	// A second ray supplies the impact point for sound and particles, whether or not an
	    	// entity was hit.
	    	Vec3 impact = Utils.raycastForEntity(world, player, getRange(),true).m_82450_();
			world.m_6263_(null, impact.f_82479_, impact.f_82480_, impact.f_82481_, SoundEvents.f_11913_, SoundSource.PLAYERS, 2,world.f_46441_.m_188501_()*2);
	    	if (world instanceof ServerLevel _level) {
					List<ServerPlayer> _players = new ArrayList<>(_level.m_6907_());
					for (ServerPlayer player_ : _players) {
						_level.m_8624_(player_, ParticleTypes.f_123813_, true, impact.f_82479_, impact.f_82480_, impact.f_82481_, 1, 0.4d, 0.4d, 0.4d, 0);
						_level.m_8624_(player_, new FlameParticleOptions(ParticleColor.CHIMERA,0.4f), true, impact.f_82479_, impact.f_82480_, impact.f_82481_, 5, 0.4d, 0.4d, 0.4d, 0.2d);
					}
				}
		}
		if (player.getPersistentData().m_128451_("cnt1") >= 80||player.getPersistentData().m_128471_("DONTPush")) {
			if(player instanceof MHCEntity mhc)
				mhc.setSkill("");
			else if(player instanceof Player)
				CapabilityRegistry.playerget(player);
			player.m_21195_(ModEffects.START);
		}
	}
	/**
	 * Rapid heat-shot skill: it slows the caster on every call and fires an Ab_HeatRay at speed 6
	 * with no spread on every fourth cnt1 value. It ends at 20 plus a quarter of the press count.
	 */
	public static void Nessen_Ammo(LivingEntity player) {
		Level world=player.m_9236_();
		player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
		if(player instanceof Player)
			Ani.Animation((Player)player,"animation.mhc.chimera_9");
		IEntityData prop=CapabilityRegistry.get(player);
		double i=4;
		// Fires when cnt1 is a multiple of 4, such as 4, 8, 12, 16 and 20.
		if (player.getPersistentData().m_128451_("cnt1") % i == 0) {
			Ab_HeatRay obj=new Ab_HeatRay(world,player,player.m_20185_(),player.m_20188_(),player.m_20189_());
			obj.setDamage(SkillMath.Damage(player,12));
			obj.m_37251_(player,player.m_146909_(),player.m_146908_(),0,6,0);
			obj.m_5602_(player);
			obj.setPType("熱弾");
			world.m_7967_(obj);
		}
		// The press count extends the burst: 10 presses give 20 + 2 = 22, by integer division.
		if (player.getPersistentData().m_128451_("cnt1") >= 20+prop.getPressCount()/4) {
			if(player instanceof MHCEntity mhc)
				mhc.setSkill("");
			player.m_21195_(ModEffects.START);
		}
	}
	/**
	 * Beam reach used by both Nessen raycasts.
	 */
	public static float getRange() {
		return 70;
	}
}
