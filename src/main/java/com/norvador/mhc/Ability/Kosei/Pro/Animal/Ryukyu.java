/*
 * Ryukyu's dragon skills, each run once per call and driven by the counter cnt1 in the entity's
 * persistent data, with velocity, rotation and skill state shared through SkillMath. Each method
 * first checks that the "Dragon" skill is active and otherwise removes the current skill. Each
 * then picks its phase from cnt1: a growing ring shockwave, a forward dash with block breaking, or
 * a vertical launch followed by a dive onto a sighted block that ends in a debris burst. Movement
 * for players goes out as a packet, while other entities are moved directly.
 */
package com.norvador.mhc.Ability.Kosei.Pro.Animal;

import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.Obj.FallingBlock;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SMovementPacket;
import com.norvador.mhc.network.server.SyncRefreshDimensionsPacket;
import com.norvador.mhc.particle.Punch_Particle.PunchParticleOptions;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;

public class Ryukyu {
	/**
	 * Ring shockwave around the caster; nothing is emitted once cnt1 passes 6, and the skill ends
	 * at 10.
	 */
	public static void FuriHarau(LivingEntity player, Level world) {
		if(!SkillMath.isSkillActive(player,"Dragon")) {
			SkillMath.RemoveSkill(player);
			return;
		}
		// Reapplied on every call as a 2-tick effect at amplifier 99, so it lasts only while the
		// skill keeps running.
		player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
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
		// With c = cnt1, the ring has 8c + 2c = 10c points and a radius of c + 2c = 3c; for c = 2
		// that is 20 points on a radius-6 circle. At c = 0 no points are made.
		if(player.getPersistentData().m_128451_("cnt1") <= 6) {
			double cnt = player.getPersistentData().m_128451_("cnt1")*2;
			particleAmount = 8*player.getPersistentData().m_128451_("cnt1")+cnt;
			xRadius = player.getPersistentData().m_128451_("cnt1")+cnt;
			zRadius = player.getPersistentData().m_128451_("cnt1")+cnt;
			while (loop < particleAmount) {
				// The constant converts degrees to radians, so the points split 360 degrees
				// evenly, for example 18 degrees apart when there are 20 points.
				x_pos = x + Math.cos(0.017453292519943295 * 360 / particleAmount * loop) * xRadius;
				y_pos = y;
				z_pos = z + Math.sin(0.017453292519943295 * 360 / particleAmount * loop) * zRadius;
				// Particles go to each player one by one with the long-distance flag set, so
				// distant players also see them.
				if(world instanceof ServerLevel serverLevel) {
			        List<ServerPlayer> players = serverLevel.m_6907_();
			        for(ServerPlayer serverPlayer : players){
			            serverLevel.m_8624_(serverPlayer,
			                    ParticleTypes.f_123813_,
			                    true,//longdistance,
			                    x_pos,y_pos,z_pos,
			                    1,
			                    0.2,0.2,0.2,
			                    0.01
			            );
			        }
		        }
				loop=loop+1;
				// Each ring point deals its own hit with radius 3 at the caster's height, so
				// targets covered by several points can be hit more than once in one call.
				DamageMath.DAMAGE(player, world, x_pos, y_pos, z_pos, SkillMath.Damage(player,13), 1, 3, "衝撃波", -1);
				world.m_6263_(null, x_pos, y_pos, z_pos,
						SoundEvents.f_11913_,
						SoundSource.PLAYERS, 2f, world.f_46441_.m_188501_());
			}
		}
		// Counts 7 to 9 add only the effect above, which gives a short pause before the skill is
		// removed.
		if(player.getPersistentData().m_128451_("cnt1")>=10) {
			SkillMath.RemoveSkill(player);
		}
	}
	/**
	 * Dash forward for up to 20 counts along a direction fixed on the first count, breaking blocks
	 * and hitting everything along the way.
	 */
	public static void WingSlash(LivingEntity player, Level world) {
		if(!SkillMath.isSkillActive(player,"Dragon")) {
			SkillMath.RemoveSkill(player);
			return;
		}
		CapabilityRegistry.get(player);
		if(player instanceof Player pl)WyNetwork.sendTo(new SyncRefreshDimensionsPacket(), pl);
		// On the first count, a mob aims at its current target and a player aims along their view.
		// That sets the stored x/y/z_power used below, and the current rotation is saved so it
		// stays locked during the dash.
		if(player.getPersistentData().m_128451_("cnt1") == 1) {
			if(player instanceof MHCEntity mhc && mhc.m_5448_() != null) {SkillMath.getTargetPower(player,mhc.m_5448_(),world);}
			else if(player instanceof Player) {SkillMath.getPower(player,world);}
			SkillMath.setSkillActive(player, "Rot", true);
			SkillMath.setSkillCount(player,"XRot", (int) player.m_146909_());
			SkillMath.setSkillCount(player,"YRot", (int) player.m_146908_());
			SkillMath.setSkillCount(player,"XRotO", (int) player.f_19860_);
			SkillMath.setSkillCount(player,"YRotO", (int) player.f_19859_);
		}
		if(player.getPersistentData().m_128451_("cnt1") <= 20) {
			float speed = 2.0f;
			float volume = 2.0f;
			float damage = 19;
			float knockback = 2;
			// The break and hit radius scales with the entity's width, so a width of 0.6 gives
			// 1.2, which becomes 1 when cast to int for Break.
			float range = player.m_20205_() * 2.0f;
			damage = SkillMath.Damage(player,damage);
			player.getPersistentData().m_128347_("x_pos", player.m_20185_());
			player.getPersistentData().m_128347_("y_pos", player.m_20186_() + player.m_20192_());
			player.getPersistentData().m_128347_("z_pos", player.m_20189_());
			world.m_6263_(null, player.m_20185_(), player.m_20186_() + player.m_20206_() / 2f, player.m_20189_(),
					SoundEvents.f_11913_, SoundSource.PLAYERS,
					volume, world.f_46441_.m_188501_() * 2.0f);

			// The stored direction is doubled here and used unchanged on each count, so the path
			// stays straight even if the view turns.
			double xPower = player.getPersistentData().m_128459_("x_power") * speed;
			double yPower = player.getPersistentData().m_128459_("y_power") * speed;
			double zPower = player.getPersistentData().m_128459_("z_power") * speed;
			// A player is moved through a packet to its own client, while other entities get the
			// velocity applied directly on the server.
			if (player instanceof Player) {
				WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower, zPower),(Player)player);
			}else {player.m_20334_(xPower, yPower, zPower);}
			// Blocks are broken around the body's vertical centre using the width-based radius.
			SkillMath.Break(player, Mth.m_14107_(player.m_20185_()), Mth.m_14107_(player.m_20186_() + player.m_20206_() / 2f), Mth.m_14107_(player.m_20189_()),
					(int) range, 3d, false);
			DamageMath.DAMAGE(player, world, player.m_20185_(), player.m_20186_(), player.m_20189_(),
					damage, knockback, range, "打撃", -1);
			if (world instanceof ServerLevel serverLevel) {
				List<ServerPlayer> players = serverLevel.m_6907_();
				for (ServerPlayer serverPlayer : players) {
					serverLevel.m_8624_(serverPlayer,
							new PunchParticleOptions(SkillMath.getVectorYaw(xPower, zPower),
									SkillMath.getVectorPitch(xPower, yPower, zPower),
									4f),
							true,
							player.m_20185_(), player.m_20186_() + player.m_20206_() / 2f, player.m_20189_(),
							1, 0, 0, 0, 0
					);
				}
			}
			
		      double x_pos = player.m_20185_();
		      double y_pos = player.m_20186_();
		      double z_pos = player.m_20189_();
		      //前方にパーティクル
		      x_pos = x_pos +1.8 * (player.m_20154_().f_82479_);
		      y_pos = y_pos +1.8 * (player.m_20154_().f_82480_);
		      z_pos = z_pos +1.8 * (player.m_20154_().f_82481_);
		      // Wind particles spawn 1.8 blocks ahead along the look vector, and the offsets
		      // passed are taken from the negated look vector.
		      SkillMath.ParticleVector2(world, 10, 3, 0, 1*0.4, x_pos, player.m_20185_()-player.m_20154_().f_82479_, y_pos, player.m_20186_()-player.m_20154_().f_82480_, z_pos, player.m_20189_()-player.m_20154_().f_82481_,"mhc:wind 3");
		}
		else {
			// Past 20 counts the dash ends.
			SkillMath.RemoveSkill(player);
		}
	}


	/**
	 * Jump-and-dive skill: launch upward for the first counts, aim at the block in view at count
	 * 10, dive toward it, and finish with debris on landing.
	 */
	public static void Dragoon(LivingEntity player, Level world) {
		if(!SkillMath.isSkillActive(player,"Dragon")) {
			SkillMath.RemoveSkill(player);
			return;
		}
		CapabilityRegistry.get(player);
		if(player.getPersistentData().m_128459_("cnt1")==1) {
			player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
					SoundEvents.f_11913_, SoundSource.PLAYERS,
					2f, (float) (1+java.lang.Math.random()));
		}
		// For counts below 10, the entity is stopped and launched straight up with a y power of
		// 12.
		if (player.getPersistentData().m_128459_("cnt1") < 10) {
			SkillMath.Stop(player,true);
			double xPower = 0;
			double yPower = 12;
			double zPower = 0;
			SkillMath.setDeltaMovement(player, xPower, yPower, zPower, "");
		} else {
			boolean log = false;
			// This runs only when cnt1 is at least 10, so the >= 5 check reduces to touching the
			// ground. At 100 the skill ends anyway, in midair without debris.
			if(player.getPersistentData().m_128451_("cnt1") >= 100) {
				log = true;
			}else if(player.getPersistentData().m_128451_("cnt1") >= 5) {
				if(player.m_20096_())
				{log = true;}
			}
			if(log) {
				// cnt2 is advanced just before the skill is removed.
				player.getPersistentData().m_128347_("cnt2", player.getPersistentData().m_128459_("cnt2") + 1);
				if (player.m_20096_()) {
					for (int i = 0; i < 10; i++) {
						// Debris takes the block state under the entity's feet and spawns 2 blocks
						// above it, owned by the caster.
						FallingBlock obj = new FallingBlock(world, player.m_20185_(), player.m_20186_()+2, player.m_20189_(),
								world.m_8055_((player.m_20097_()))
						);
						obj.setOwner(player);
						// Each piece flies outward with a random sign and a magnitude in [0.6,
						// 1.6) on x and z, and upward at 1 to 2. For example, a true flip with
						// draws 0.3 gives dx = -0.9 and dy = 1.3.
						double dx = world.f_46441_.m_188499_() ? (-0.6 - world.f_46441_.m_188500_()) : (0.6 + world.f_46441_.m_188500_());
						double dy = 1 + world.f_46441_.m_188500_();
						double dz = world.f_46441_.m_188499_() ? (-0.6 - world.f_46441_.m_188500_()) : (0.6 + world.f_46441_.m_188500_());
						obj.f_19794_ = true;
						obj.getPersistentData().m_128347_("dx", dx);
						obj.getPersistentData().m_128347_("dy", dy);
						obj.getPersistentData().m_128347_("dz", dz);
						obj.setScale(2f);
						world.m_7967_(obj);
					}
					// Velocity is zeroed on impact so the entity does not keep the dive momentum.
					SkillMath.setDeltaMovement(player, 0, 0, 0, "");
					player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
							SoundEvents.f_11913_, SoundSource.PLAYERS,
							2f, (float) (1+java.lang.Math.random()));
			        double spawnX = player.m_20185_();
			        double spawnY = player.m_20186_();
			        double spawnZ = player.m_20189_();
					if(world instanceof ServerLevel serverLevel) {
				        List<ServerPlayer> players = serverLevel.m_6907_();
				        for(ServerPlayer serverPlayer : players){
				            serverLevel.m_8624_(serverPlayer,
				                    ParticleTypes.f_123759_,
				                    true,//longdistance,
				                    spawnX,spawnY,spawnZ,
				                    100,
				                    0.1,0.1,0.1,
				                    2
				            );
				            serverLevel.m_8624_(serverPlayer,
				                    ParticleTypes.f_123813_,
				                    true,//longdistance,
				                    spawnX,spawnY,spawnZ,
				                    100,
				                    2,0.1,2,
				                    0
				            );
				        }
					}
				}
				SkillMath.RemoveSkill(player);
			}else {
	            // The target is fixed only once, at count 10, from a ray cast up to 100 blocks
	            // along the view that ignores fluids.
	            if(player.getPersistentData().m_128451_("cnt1")==10) {
	    			double dis = 100.0;
	    			BlockPos look = player.m_9236_()
	    					.m_45547_(new ClipContext(player.m_20299_(1), player.m_20299_(1).m_82520_(
	    							player.m_20252_(1).f_82479_ * dis,
	    								player.m_20252_(1).f_82480_ * dis,
	    								player.m_20252_(1).f_82481_ * dis),
	    							ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player))
	    					.m_82425_();
	    			player.getPersistentData().m_128347_("target_x_pos", look.m_123341_());
	    			player.getPersistentData().m_128347_("target_y_pos", look.m_123342_());
	    			player.getPersistentData().m_128347_("target_z_pos", look.m_123343_());
	    			// If the hit position has no collision shape, for example when the ray reached
	    			// its full 100 blocks in open air, the target steps down one block at a time
	    			// for up to 200 blocks until it meets a solid block.
	    			boolean isSolid = !world.m_8055_(look).m_60812_(world, look).m_83281_();
	    			if (!isSolid) {
	    				int i = 0;
	    				while (!(i >= 200) && world.m_8055_(look).m_60812_(world, look).m_83281_()) {
	    					look = look.m_7495_();
	    					i++;
	    				}
	    				player.getPersistentData().m_128347_("target_x_pos", look.m_123341_());
	    				player.getPersistentData().m_128347_("target_y_pos", look.m_123342_());
	    				player.getPersistentData().m_128347_("target_z_pos", look.m_123343_());
	    			}
	    			// The direction to the target goes into x/y/z_power, the entity turns to face
	    			// it, and the rotation is then locked as in WingSlash.
	    			SkillMath.getPower(player,player.getPersistentData().m_128459_("target_x_pos"),player.getPersistentData().m_128459_("target_y_pos"),player.getPersistentData().m_128459_("target_z_pos"));
	    			SkillMath.lookAtTarget(player,player.getPersistentData().m_128459_("target_x_pos"),player.getPersistentData().m_128459_("target_y_pos"),player.getPersistentData().m_128459_("target_z_pos"));
	    			SkillMath.setSkillActive(player, "Rot", true);
	    			SkillMath.setSkillCount(player,"XRot", (int) player.m_146909_());
	    			SkillMath.setSkillCount(player,"YRot", (int) player.m_146908_());
	    			SkillMath.setSkillCount(player,"XRotO", (int) player.f_19860_);
	    			SkillMath.setSkillCount(player,"YRotO", (int) player.f_19859_);
	            }
				player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_() + player.m_20206_() / 2f, player.m_20189_(),
						ModSounds.HEAVYSWING.get(), SoundSource.PLAYERS,
						2f, (float) (1+java.lang.Math.random()));
				// On every count after 10 until landing, the dive moves at three times the stored
				// direction, so it homes in only on the point fixed at count 10.
				double speed = 3;
				double xPower = player.getPersistentData().m_128459_("x_power") * speed;
				double yPower = player.getPersistentData().m_128459_("y_power") * speed;
				double zPower = player.getPersistentData().m_128459_("z_power") * speed;
				if (player instanceof Player) {
					WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower, zPower),(Player)player);
				}else {player.m_20334_(xPower, yPower, zPower);}
				if (world instanceof ServerLevel serverLevel) {
					List<ServerPlayer> players = serverLevel.m_6907_();
					for (ServerPlayer serverPlayer : players) {
						serverLevel.m_8624_(serverPlayer,
								new PunchParticleOptions(SkillMath.getVectorYaw(xPower, zPower),
										SkillMath.getVectorPitch(xPower, yPower, zPower),
										4f),
								true,
								player.m_20185_(), player.m_20186_() + player.m_20206_() / 2f, player.m_20189_(),
								1, 0, 0, 0, 0
						);
					}
				}

				// Each count of the dive hits within range 8 with knockback 2, using the taijutsu
				// damage scaling.
				float damage = 23;
				DamageMath.DAMAGE(player, world, player.m_20185_(), player.m_20186_(), player.m_20189_(),
						SkillMath.TaijutsuDamage(player,damage), 2, 8, "", -1);
			}


		}
	}
}
