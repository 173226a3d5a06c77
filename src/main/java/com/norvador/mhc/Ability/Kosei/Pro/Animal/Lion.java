/*
 * Four static skill routines each read a step counter "cnt1" from the entity's persistent data and
 * pick an action from its value: wind up, dash, strike or finish. Each strike follows one pattern:
 * it samples 20 points along the look vector, and at each point it breaks blocks with
 * SkillMath.Break and deals damage with DamageMath.DAMAGE. At three of those points it also sends
 * particles to every player in the ServerLevel. Players are moved through SMovementPacket and
 * animated through Ani, while MHCEntity instances are moved directly and get skill-tick updates.
 * Each routine later removes ModEffects.START, and an MHCEntity's skill is cleared to "".
 */
package com.norvador.mhc.Ability.Kosei.Pro.Animal;

import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.init.ModParticles;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SMovementPacket;
import com.norvador.mhc.particle.Punch_Particle.PunchParticleOptions;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractGlassBlock;
import net.minecraft.world.level.block.StainedGlassBlock;
import net.minecraft.world.level.block.StainedGlassPaneBlock;

import org.joml.Vector3f;

public class Lion {
	/**
	 * Dash-then-slash skill: cnt1 up to 20 is the wind-up, and from 20 on (or once "DONTPush" is
	 * set) the strike phase runs, tracked by a second counter "cnt2".
	 */
	public static void ShishiFunjin(LivingEntity player, Level world) {
		CapabilityRegistry.get(player);
		var cntmax = 20;
		// On the first step the power is computed against the MHCEntity's current target if one
		// exists, otherwise without one for players.
		if (player.getPersistentData().m_128451_("cnt1") == 1) {
			if(player instanceof MHCEntity mhc&&mhc.m_5448_()!=null) {			
				SkillMath.getTargetPower(player,mhc.m_5448_(), world);
			}else if(player instanceof Player) {
				SkillMath.getPower(player, world);
			}
			// If the entity is not in the state that method reports, cnt1 jumps straight to 20,
			// skipping the wind-up and going directly into the strike phase.
			if (!player.m_20096_()) {
				player.getPersistentData().m_128405_("cnt1", cntmax);
			}
		}
		// At cnt1 == 20 both this block and the strike branch below run, so the wind-up animation
		// and particles overlap the first strike step.
		if (player.getPersistentData().m_128451_("cnt1") <= cntmax) { 
			if (player instanceof Player pl)
				Ani.Animation(pl,"animation.mhc.shishido_4_1");
			 if (player.m_9236_()  instanceof ServerLevel serverLevel1) {
                List<ServerPlayer> players = serverLevel1 .m_6907_();
                for (ServerPlayer serverPlayer : players) {
                	serverLevel1.m_8624_(serverPlayer, ParticleTypes.f_123759_, true,
                            player.m_20185_(), player.m_20186_(), player.m_20189_(), 4, 0.1, 0.1, 0.1, 0.5);
                }
            }
		}
		// cnt1 is read here as a double, but the comparison gives the same result as an integer
		// check for whole-number counts.
		var log = player.getPersistentData().m_128459_("cnt1") >= cntmax
				|| player.getPersistentData().m_128471_("DONTPush");
		if (log) {
			// With speed 0.0 every power component multiplies to zero, so the movement sent or set
			// here holds the entity still during the strike.
			var speed = 0.0;
			var x_Power = player.getPersistentData().m_128459_("x_power") * speed;
			var y_Power = player.getPersistentData().m_128459_("y_power") * speed;
			var z_Power = player.getPersistentData().m_128459_("z_power") * speed;
			if(player instanceof Player) {
				WyNetwork.sendTo(new SMovementPacket(player.m_19879_(),x_Power,y_Power,z_Power),(Player)player);
			}else {				
				player.m_20334_(x_Power, y_Power,  z_Power);
			}
			if (player instanceof Player pl)
				Ani.Animation(pl,"animation.mhc.shishido_4_2");
			if(player instanceof MHCEntity mhc) {
				mhc.setSkillTick(2);
			}
			// cnt2 is incremented on every strike-phase call, so the sweep below fires only on the
			// first such call, and the skill ends once cnt2 reaches 10.
			player.getPersistentData().m_128405_("cnt2", player.getPersistentData().m_128451_("cnt2") + 1);
			if (player.getPersistentData().m_128451_("cnt2") == 1) {
				player.m_21011_(InteractionHand.MAIN_HAND, true);
				player.m_9236_()  .m_6263_(null, player.m_20185_(), player.m_20186_(),
						player.m_20189_(), ModSounds.HEAVYSWING.get(), SoundSource.PLAYERS, 2, 0);
				double dis = 0;
		        int max = 20;
				int range = 3;
				double knockback = 0.9;
				// The base knockback of 0.9 is passed through SkillMath.KnockBackMath before the
				// sweep, so every sample point uses the same adjusted value.
				knockback = SkillMath.KnockBackMath(player, knockback);
				// dis grows by 0.2 per step, so the 20 samples run from 0.2 to 4.0 blocks in front
				// of the entity, starting at eye height.
				for (int i=1; i<=max; i++) {
					dis += 0.2;
					var spawnX = player.m_20185_() + player.m_20154_().f_82479_ * dis;
					var spawnY = player.m_20188_() + player.m_20154_().f_82480_ * dis;
					var spawnZ = player.m_20189_() + player.m_20154_().f_82481_*dis;
					// Particles appear only at i = 1, 10 and 20, i.e. at 0.2, 2.0 and 4.0 blocks
					// out, instead of at all 20 points.
					if(i==max||i==max/2||i==1) {
						 if (world  instanceof ServerLevel serverLevel) {
				                List<ServerPlayer> players = serverLevel.m_6907_();
				                for (ServerPlayer serverPlayer : players) {
				                	 serverLevel.m_8624_(serverPlayer, new PunchParticleOptions(player.m_6080_(),
				                			player.m_146909_(),1), true,
				                            spawnX, spawnY, spawnZ, 1, 0.1, 0.1, 0.1,0.0);
				                }
				            }
					}
					// Block coordinates are floored from the sample point; the 3,3 size here is
					// larger than the 2,2 used by the two lighter strikes.
					SkillMath.Break(player,Mth.m_14107_(spawnX),Mth.m_14107_(spawnY),Mth.m_14107_(spawnZ),3,3,false);
					DamageMath.DAMAGE(player,world,spawnX,spawnY,spawnZ,SkillMath.TaijutsuDamage(player,22),knockback,range,
							"斬撃", -1);
				}
					
				}
			SkillMath.Stop(player, true);
			// Only after ten strike-phase calls is the START effect removed and, for an MHCEntity,
			// the skill cleared.
			if (player.getPersistentData().m_128451_("cnt2") >= 10) {
				player.m_21195_(ModEffects.START);
				if(player instanceof MHCEntity mhc) {			
				mhc.setSkill("");
				}
			}
		} else {
			if(player instanceof MHCEntity mhc) {
				mhc.setSkillTick(1);
			}
			// During the wind-up the entity is pushed at 0.6 times the stored x/y/z_power values,
			// e.g. a stored x_power of 2.0 gives 1.2.
			var dis = 0.6;
			var x_Power = player.getPersistentData().m_128459_("x_power") * dis;
			var y_Power = player.getPersistentData().m_128459_("y_power") * dis;
			var z_Power = player.getPersistentData().m_128459_("z_power") * dis;
			if(player instanceof Player) {
				WyNetwork.sendTo(new SMovementPacket(player.m_19879_(),x_Power,y_Power,z_Power),(Player)player);
			}else {				
				player.m_20334_(x_Power, y_Power,  z_Power);
			}
		}
	}

	/**
	 * Light slash: on step 2 it does the same 20-point forward sweep as the strike above, with
	 * base damage 8, knockback 0.2 and a 2,2 break size.
	 */
	public static void Kirisaku(LivingEntity player, Level world) {
		CapabilityRegistry.get(player);
		if (player.getPersistentData().m_128459_("cnt1") == 1) {
		}
		if (player.getPersistentData().m_128451_("cnt1") == 2) {
			double dis = 0;
	        int max = 20;
			int range = 3;
			double knockback = 0.2;
			player.m_21011_(InteractionHand.MAIN_HAND, true);
			player.m_9236_()  .m_6263_(null, player.m_20185_(), player.m_20186_(),
						player.m_20189_(), ModSounds.SWORD.get(), SoundSource.PLAYERS, 2, (float) (1.5+Math.random()));
			knockback = SkillMath.KnockBackMath(player, knockback);
			for (int i=1; i<=max; i++) {
				dis += 0.2;
				var spawnX = player.m_20185_() + player.m_20154_().f_82479_ * dis;
				var spawnY = player.m_20188_() + player.m_20154_().f_82480_ * dis;
				var spawnZ = player.m_20189_() + player.m_20154_().f_82481_*dis;
				if(i==max||i==max/2||i==1) {
					 if (world  instanceof ServerLevel serverLevel) {
			                List<ServerPlayer> players = serverLevel.m_6907_();
			                for (ServerPlayer serverPlayer : players) {
			                	 serverLevel.m_8624_(serverPlayer, new PunchParticleOptions(player.m_6080_(),
			                			player.m_146909_(),1), true,
			                            spawnX, spawnY, spawnZ, 1, 0.1, 0.1, 0.1,0.0);
			                }
			            }
				}
				SkillMath.Break(player,Mth.m_14107_(spawnX),Mth.m_14107_(spawnY),Mth.m_14107_(spawnZ),2,2,false);
				DamageMath.DAMAGE(player,world,spawnX,spawnY,spawnZ,SkillMath.TaijutsuDamage(player,8),knockback,range,
						"斬撃", -1);
			}
		}
		// From step 3 on, START is removed on every call; the skill itself is cleared only from
		// step 7 on.
		if (player.getPersistentData().m_128451_("cnt1") >= 3) {
			player.m_21195_(ModEffects.START);
		}
		if (player.getPersistentData().m_128451_("cnt1") >= 7) {
			if(player instanceof MHCEntity mhc) {			
			mhc.setSkill("");
			}
		}
	}
															//獅子噛砕//
	public static void Kamikudaku(LivingEntity player, Level world) {
		// Bite strike: it plays its animation on step 1 and runs the 20-point sweep on step 2 with
		// base damage 15, then follows the same step 3 and step 7 cleanup as the light slash.
		CapabilityRegistry.get(player);
		if (player.getPersistentData().m_128459_("cnt1") == 1) {
			if (player instanceof Player pl)
				Ani.Animation(pl,"animation.mhc.shishido_2");
		}
		if (player.getPersistentData().m_128451_("cnt1") == 2) {
			double dis = 0;
	        int max = 20;
			int range = 3;
			double knockback = 0.2;
			player.m_21011_(InteractionHand.MAIN_HAND, true);
			player.m_9236_()  .m_6263_(null, player.m_20185_(), player.m_20186_(),
						player.m_20189_(), ModSounds.BITE_STRONG.get(), SoundSource.PLAYERS, 2, (float) (1+Math.random()));
			knockback = SkillMath.KnockBackMath(player, knockback);
			for (int i=1; i<=max; i++) {
				dis += 0.2;
				var spawnX = player.m_20185_() + player.m_20154_().f_82479_ * dis;
				var spawnY = player.m_20188_() + player.m_20154_().f_82480_ * dis;
				var spawnZ = player.m_20189_() + player.m_20154_().f_82481_*dis;
				if(i==max||i==max/2||i==1) {
					 if (world  instanceof ServerLevel serverLevel) {
			                List<ServerPlayer> players = serverLevel.m_6907_();
			                for (ServerPlayer serverPlayer : players) {
			                	 serverLevel.m_8624_(serverPlayer, new PunchParticleOptions(player.m_6080_(),
			                			player.m_146909_(),1), true,
			                            spawnX, spawnY, spawnZ, 1, 0.1, 0.1, 0.1,0.0);
			                }
			            }
				}
				SkillMath.Break(player,Mth.m_14107_(spawnX),Mth.m_14107_(spawnY),Mth.m_14107_(spawnZ),2,2,false);
				DamageMath.DAMAGE(player,world,spawnX,spawnY,spawnZ,SkillMath.TaijutsuDamage(player,15),knockback,range,
						"斬撃", -1);
						
			}
		}
		if (player.getPersistentData().m_128451_("cnt1") >= 3) {
			player.m_21195_(ModEffects.START);
		}
		if (player.getPersistentData().m_128451_("cnt1") >= 7) {
			if(player instanceof MHCEntity mhc) {			
			mhc.setSkill("");
			}
		}
	}
															//獅子咆哮//
	public static void Hoko(LivingEntity player, Level world) {
		// Roar skill: step 1 records "Ground" from the entity's state, steps below 20 hold it in a
		// charge animation, and steps 20 to 30 expand a shockwave.
		if (player.getPersistentData().m_128451_("cnt1") == 1) {
			player.getPersistentData().m_128379_("Ground", player.m_20096_());
		}
		var log = player.getPersistentData().m_128459_("cnt1") >= 20;
		if (log) {
			SkillMath.Stop(player);
			if (player instanceof Player pl)
				Ani.Animation(pl,"animation.mhc.shishido_3_2");
			if(player instanceof MHCEntity mhc) {
				mhc.setSkillTick(2);
			}
			double z_pos = 0;
			double y_pos = 0;
			double x_pos = 0;
			double RANGE = 0;
			double x_dis = 0;
			double y_dis = 0;
			double x = player.m_20185_();
			double y = player.m_20186_();
			double z = player.m_20189_();
			double max = 30;
			double maxcnt = 30;
			// The steps counted from the start of the wave drive its radius: range = 60 / 30 ×
			// cnt1, i.e. 2 per step, so at cnt1 = 25 the radius is 10.
			int cnt1 = player.getPersistentData().m_128451_("cnt1") - 20;
			// radius of the shockwave shell grows with each tick after the charge
			double range = max*2 / maxcnt * cnt1;
			// The scan cube is 60 blocks per axis, running from position − 30 to position + 29 on
			// each axis.
			RANGE = Math.round(max*2);
			world.m_6263_(null, player.m_20185_(), player.m_20186_(),
					player.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 2, 0.5f);
			x_pos = x - max;
			for (int index0 = 0; index0 < (int) RANGE; index0++) {
				x_dis = Math.pow(x_pos - x, 2);
				y_pos = y - max;
				for (int index1 = 0; index1 < (int) RANGE; index1++) {
					y_dis = Math.pow(y_pos - y, 2);
					z_pos = z - Math.round(max);
					for (int index2 = 0; index2 < (int) RANGE; index2++) {
						// Only positions within 30 blocks of the entity, inside the sphere, are
						// tested further.
						if (Math.sqrt(x_dis + y_dis + Math.pow(z_pos - z, 2)) <= max) {
							BlockPos pos = BlockPos.m_274561_(x_pos, y_pos, z_pos);
							// This keeps a 2-block-thick shell of squared distance between
							// (range−2)² and range²; at range 10 that means squared distances from
							// 64 to 100.
							if (pos.m_203198_(player.m_20185_(), player.m_20186_(), player.m_20189_()) <= (range*range)
									&& pos.m_203198_(player.m_20185_(), player.m_20186_(), player.m_20189_()) >=(range-2)*(range-2)) {
								// Glass blocks and stained glass panes inside the shell are broken
								// and spawn five glass particles for each player.
								if (world.m_8055_(pos).m_60734_() instanceof AbstractGlassBlock
										|| world.m_8055_(pos).m_60734_() instanceof StainedGlassBlock
										|| world.m_8055_(pos).m_60734_() instanceof StainedGlassPaneBlock) {
									world.m_46961_(pos, false);
									 if (world  instanceof ServerLevel serverLevel) {
							                List<ServerPlayer> players = serverLevel.m_6907_();
							                for (ServerPlayer serverPlayer : players) {
							                	 serverLevel.m_8624_(serverPlayer, ModParticles.GLASS.get(), true,
							                            x_pos, y_pos, z_pos, 5, 0.2, 0.2, 0.2,0.4);
							                }
							            }
								 }
								// Dust is spawned only when the level random value exceeds 0.8,
								// and its size scales with the radius as range × 0.4.
								if(world.f_46441_.m_188501_()>0.8)
									 if (world  instanceof ServerLevel serverLevel) {
							                List<ServerPlayer> players = serverLevel.m_6907_();
							                for (ServerPlayer serverPlayer : players) {
							                Vector3f vec3f = new Vector3f(0.9f, 0.9f, 0.9f);
							                	 serverLevel.m_8624_(serverPlayer, new DustParticleOptions(vec3f, (float)(range*0.4f)), true,
							                            x_pos, y_pos, z_pos, 1, 0.2, 0.2, 0.2,0.0);
							                }
							            }
							}
						}
						z_pos = z_pos + 1;
				}
				y_pos = y_pos + 1;
			}
			x_pos = x_pos + 1;
		}
			// Damage is applied around the entity's mid-height with radius range × 2, so the hit
			// area grows with the shell, reaching 40 at the final step.
			DamageMath.DAMAGE(player,world,player.m_20185_(),player.m_20186_()+player.m_20206_()/2F,player.m_20189_(),
					SkillMath.Damage(player, 4),2,range*2,"衝撃波",-1);
			// At cnt1 = 30 the radius reaches 20, and START is removed and the MHCEntity's skill
			// is cleared.
			if (player.getPersistentData().m_128451_("cnt1") >= maxcnt) {
				player.m_21195_(ModEffects.START);
				if(player instanceof MHCEntity mhc) {			
				mhc.setSkill("");
				}
			}
			player.f_19789_=0;
			SkillMath.Stop(player, true);
			SkillMath.Stop(player);
		} else {
			// In the charge phase the skill tick is 1, compared with 2 once the wave starts, and
			// the entity is stopped on every call.
			if(player instanceof MHCEntity mhc) {
				mhc.setSkillTick(1);
			}
			if (player instanceof Player pl)
				Ani.Animation(pl,"animation.mhc.shishido_3_1");
			SkillMath.Stop(player, true);
			SkillMath.Stop(player);
			if (player.getPersistentData().m_128451_("cnt1") >= 20) {
				player.getPersistentData().m_128379_("Ground", false);
			}
		}
	}
}
