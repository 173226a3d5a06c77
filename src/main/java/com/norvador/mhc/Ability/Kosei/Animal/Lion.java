/*
 * Runs the per-call steps of three melee strikes and a roar-like shockwave for the Lion ability.
 * Each method branches on counters held in the entity's persistent data ("cnt1", and "cnt2" in
 * ShishiFunjin), so successive calls move through a wind-up, an active hit and an ending. The
 * strikes share one pattern: walk 20 points along the look vector, break blocks and deal damage at
 * each point, and send particle packets at three of them. Every skill ends by removing the START
 * effect and, for an MHCEntity, setting its skill to 0; ShishiFunjin also sets cooldown slot 4.
 */
package com.norvador.mhc.Ability.Kosei.Animal;

import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillCD;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.init.ModParticles;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SMovementPacket;
import com.norvador.mhc.network.server.SParticlePacket;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;
import com.norvador.mhc.variable.entity.IPlayerData;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractGlassBlock;
import net.minecraft.world.level.block.StainedGlassBlock;
import net.minecraft.world.level.block.StainedGlassPaneBlock;

import org.joml.Vector3f;

@SuppressWarnings("resource")
public class Lion {


	/**
	 * Lunge strike. On the first call it stores a launch direction in
	 * "x_power"/"y_power"/"z_power". Up to cnt1 = 20 it pushes the entity along that direction at
	 * 0.6 strength. From cnt1 = 20, or whenever "DONTPush" is set, it halts, strikes once and
	 * finishes after ten calls counted by "cnt2".
	 */
	public static void ShishiFunjin(LivingEntity player, Level world) {
		IEntityData prop = CapabilityRegistry.get(player);
		//準備
		int cntmax =20;
		if (player.getPersistentData().m_128451_("cnt1")==1) {
			// A mob with a current target aims at that target. A player aims by input direction
			// and view instead.
			if(player instanceof MHCEntity mhc&&mhc.m_5448_()!=null) {
				//ターゲット固定
				SkillMath.getTargetPower(player, mhc.m_5448_(), world);
			}else if(player instanceof Player) {
				//入力方向視点補正
				SkillMath.getPower(player, world);
			}
			//空中なら準備を省略
			if(!player.m_20096_()) {
				// Forcing cnt1 to 20 makes this same call satisfy both the wind-up test (20 <= 20)
				// and the active test (20 >= 20). An airborne start therefore plays the wind-up
				// visuals once and strikes at once.
				player.getPersistentData().m_128405_("cnt1",cntmax);
			}
		}
		//準備
		if(player.getPersistentData().m_128451_("cnt1")<=cntmax) {
			if(player instanceof Player pl) {
				Ani.Animation(pl, "animation.mhc.skill_414_1");
			}

			if (player.m_9236_() instanceof ServerLevel _level) {
				List<ServerPlayer> players = _level.m_6907_();
				for (ServerPlayer serverPlayer : players) {
					// Sends the wind-up particles to every player in the level, at the caster's
					// feet position.
					_level.m_8624_(serverPlayer,ParticleTypes.f_123759_, true, player.m_20185_(),player.m_20186_(),player.m_20189_(), 4, 0.1, 0.1, 0.1, 0.5);
				}
			}
		}


		// Reads "cnt1" as a double here, while the checks above read it as an int.
		boolean log=player.getPersistentData().m_128459_("cnt1")>=cntmax||player.getPersistentData().m_128471_("DONTPush");
		if(log) {
			//20tick以降
			int speed = 0;
			// With speed at 0, all three powers are 0. The movement sent below stops the entity's
			// motion instead of pushing it.
			double xPower=player.getPersistentData().m_128459_("x_power")*speed;
			double yPower=player.getPersistentData().m_128459_("y_power")*speed;
			double zPower=player.getPersistentData().m_128459_("z_power")*speed;
			if(player instanceof Player) {
				// A player's velocity is set through a packet to that player's client. Any other
				// entity has its motion set directly.
				WyNetwork.sendTo(new SMovementPacket(player.m_19879_(),xPower,yPower,zPower),(Player)player);
			}else {
				player.m_20334_(xPower,yPower,zPower);
			}
			if(player instanceof Player pl) {
				Ani.Animation(pl, "animation.mhc.skill_414_2");
			}
			if(player instanceof MHCEntity mhc) {
				mhc.setSkillTick(1);
			}
			//発動
			player.getPersistentData().m_128405_("cnt2",player.getPersistentData().m_128451_("cnt2")+1);

			if(player.getPersistentData().m_128451_("cnt2")==1){
				player.m_21011_(InteractionHand.MAIN_HAND,true);
				player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),ModSounds.HEAVYSWING.get(), SoundSource.PLAYERS, 2, 0);
				double dis=0;
				int max=20;
				int range=3;
				double knockback=0.9;
				knockback=SkillMath.KnockBackMath(player, knockback);
				// Twenty steps of 0.2 reach 4 blocks from the eye along the look vector. Particles
				// are sent at steps 1, 10 and 20, which are 0.2, 2.0 and 4.0 blocks out. Block
				// breaking and damage run at all twenty points.
				for (int i=1;i<=max;i++) {
					dis+=0.2;
					double spawnX=player.m_20185_()+player.m_20154_().f_82479_*dis;
					double spawnY=player.m_20188_()+player.m_20154_().f_82480_*dis;
					double spawnZ=player.m_20189_()+player.m_20154_().f_82481_*dis;
					if(i==max||i==max/2||i==1) {
						if (world instanceof ServerLevel _level) {
							List<ServerPlayer> players = _level.m_6907_();
							for (ServerPlayer serverPlayer : players) {
								WyNetwork.sendTo(new SParticlePacket(player.m_19879_(), spawnX, spawnY, spawnZ,0),serverPlayer );
							}
						}
					}
					SkillMath.Break(player, world, (int)spawnX,(int) spawnY,(int) spawnZ, 3, 3, true, false,false);
					// The damage is TaijutsuDamage with factor 3, with radius 3 and knockback 0.9
					// adjusted by KnockBackMath.
					DamageMath.DAMAGE(player, world, spawnX, spawnY, spawnZ,SkillMath.TaijutsuDamage(player,3), knockback, range, 100,-1);
				}
			}
			SkillMath.FlyStop(player);
			// The skill finishes when cnt2 reaches 10, so the active phase spans ten calls.
			if(player.getPersistentData().m_128451_("cnt2")>=10) {
				IPlayerData plprop = CapabilityRegistry.playerget(player);
				// The cooldown length comes from SkillCD for the skill the entity is currently
				// using.
				plprop.setCoolDown(4, SkillCD.CD(player, prop.getNowSkill()));
				player.m_21195_(ModEffects.START);
				if(player instanceof MHCEntity mhc) {
					mhc.setSkill(0);
				}
			}
		}else {
			// Before the strike, the stored direction is applied at 0.6 of its length on each
			// call.
			double dis=0.6;
			double xPower=player.getPersistentData().m_128459_("x_power")*dis;
			double yPower=player.getPersistentData().m_128459_("y_power")*dis;
			double zPower=player.getPersistentData().m_128459_("z_power")*dis;
			if(player instanceof Player) {
				WyNetwork.sendTo(new SMovementPacket(player.m_19879_(),xPower,yPower,zPower),(Player)player);
			}else {
				player.m_20334_(xPower,yPower,zPower);
			}
		}
	}

	/**
	 * Quick slash. At cnt1 = 2 it runs the 4-block line strike: break size 2, TaijutsuDamage
	 * factor 1.5, knockback 0.2 adjusted. START is removed from cnt1 = 3, and a mob's skill is
	 * cleared from cnt1 = 7.
	 */
	public static void Kirisaku(LivingEntity player, Level world) {
		CapabilityRegistry.get(player);
		//動き
		if(player.getPersistentData().m_128459_("cnt1")==1) {
			//修行中
		}
		if(player.getPersistentData().m_128451_("cnt1")==2){
			double dis=0;
			int max=20;
			int range=3;
			double knockback=0.2;
			player.m_21011_(InteractionHand.MAIN_HAND,true);
			// The pitch falls between 1.5 and 2.5 at random.
			player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),ModSounds.SWORD.get(), SoundSource.PLAYERS, 2, (float) (1.5+Math.random()));
			knockback=SkillMath.KnockBackMath(player, knockback);
			for (int i=1;i<=max;i++) {
				dis+=0.2;
				double spawnX=player.m_20185_()+player.m_20154_().f_82479_*dis;
				double spawnY=player.m_20188_()+player.m_20154_().f_82480_*dis;
				double spawnZ=player.m_20189_()+player.m_20154_().f_82481_*dis;
				if(i==max||i==max/2||i==1) {
					if (world instanceof ServerLevel _level) {
						List<ServerPlayer> players = _level.m_6907_();
						for (ServerPlayer serverPlayer : players) {
							WyNetwork.sendTo(new SParticlePacket(player.m_19879_(), spawnX, spawnY, spawnZ,0),serverPlayer );
						}
					}
				}
				SkillMath.Break(player, world, (int)spawnX,(int) spawnY,(int) spawnZ, 2, 2, true, false,false);
				DamageMath.DAMAGE(player, world, spawnX, spawnY, spawnZ,SkillMath.TaijutsuDamage(player,1.5), knockback, range, 100,-1);
			}
		}
		if(player.getPersistentData().m_128451_("cnt1")>=3) {
			player.m_21195_(ModEffects.START);
		}
		if(player.getPersistentData().m_128451_("cnt1")>=7) {
			if(player instanceof MHCEntity mhc) {
				mhc.setSkill(0);
			}
		}
	}

	/**
	 * Bite strike on the same timeline as Kirisaku. It plays its animation at cnt1 = 1 and hits at
	 * cnt1 = 2 with TaijutsuDamage factor 2.
	 */
	public static void Kamikudaku(LivingEntity player, Level world) {
		CapabilityRegistry.get(player);
		//動き
		if(player.getPersistentData().m_128459_("cnt1")==1) {
			if(player instanceof Player pl) {
				Ani.Animation(pl, "animation.mhc.skill_412");
			}
		}
		if(player.getPersistentData().m_128451_("cnt1")==2){
			double dis=0;
			int max=20;
			int range=3;
			double knockback=0.2;
			player.m_21011_(InteractionHand.MAIN_HAND,true);
			// The pitch falls between 1 and 2 at random.
			player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),ModSounds.BITE_STRONG.get(), SoundSource.PLAYERS, 2, (float) (1+Math.random()));
			knockback=SkillMath.KnockBackMath(player, knockback);
			for (int i=1;i<=max;i++) {
				dis+=0.2;
				double spawnX=player.m_20185_()+player.m_20154_().f_82479_*dis;
				double spawnY=player.m_20188_()+player.m_20154_().f_82480_*dis;
				double spawnZ=player.m_20189_()+player.m_20154_().f_82481_*dis;
				if(i==max||i==max/2||i==1) {
					if (world instanceof ServerLevel _level) {
						List<ServerPlayer> players = _level.m_6907_();
						for (ServerPlayer serverPlayer : players) {
							WyNetwork.sendTo(new SParticlePacket(player.m_19879_(), spawnX, spawnY, spawnZ,0),serverPlayer );
						}
					}
				}
				SkillMath.Break(player, world, (int)spawnX,(int) spawnY,(int) spawnZ, 2, 2, true, false,false);
				DamageMath.DAMAGE(player, world, spawnX, spawnY, spawnZ,SkillMath.TaijutsuDamage(player,2), knockback, range, 100,-1);
			}
		}
		if(player.getPersistentData().m_128451_("cnt1")>=3) {
			player.m_21195_(ModEffects.START);
		}
		if(player.getPersistentData().m_128451_("cnt1")>=7) {
			if(player instanceof MHCEntity mhc) {
				mhc.setSkill(0);
			}
		}
	}


	/**
	 * Shockwave. Through cnt1 = 19 it holds the entity still and plays the charge animation. From
	 * cnt1 = 20 each call grows a spherical shell around the entity, which breaks glass, scatters
	 * dust and deals area damage, until cnt1 reaches 30.
	 */
	public static void Hoko(LivingEntity player, Level world) {
		if(player.getPersistentData().m_128451_("cnt1")==1) {
			// Records whether the entity was on the ground when the skill started.
			player.getPersistentData().m_128379_("Ground", player.m_20096_());
		}
		boolean log=player.getPersistentData().m_128459_("cnt1")>=20;
		if(log) {
			SkillMath.Stop(player);
			//20ticksから
			if(player instanceof Player pl) {
				Ani.Animation(pl, "animation.mhc.skill_413_2");
			}
			if(player instanceof MHCEntity mhc) {
				mhc.setSkillTick(1);
			}
			//発動
			double z_pos=0;
			double y_pos=0;
			double x_pos=0;
			double RANGE=0;
			double x_dis=0;
			double y_dis=0;
			double x=player.m_20185_();
			double y=player.m_20186_();
			double z=player.m_20189_();
			double max=30;
			double maxcnt=30;
			// cnt1 is counted from the start of the shockwave, so range = 60 / 30 * cnt1 = 2 per
			// call. For example, cnt1 = 25 gives 5 and range 10, and the skill ends at cnt1 = 30
			// with range 20.
			int cnt1=player.getPersistentData().m_128451_("cnt1")-20;
			double range=max*2/maxcnt*cnt1;
			// RANGE is 60, so each call scans a 60-block cube centred on the entity, 216,000
			// positions in all.
			RANGE=Math.round(max*2);
			world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 2, 0.5f);


			//広がる球殻の範囲内のガラスを割り、粒子を出す
			x_pos=(x-max);
			for(int index0=0;index0<(int)(RANGE);index0++){
				x_dis=Math.pow(((x_pos)-x), 2);
				y_pos=(y-max);
				for(int index1=0;index1<(int)(RANGE);index1++){
					y_dis=Math.pow(((y_pos)-y), 2);
					z_pos=(z-Math.round(max));
					for(int index2=0;index2<(int)(RANGE);index2++){
						// Only positions within 30 blocks, the sphere's radius, go on to the shell
						// test.
						if(Math.sqrt(x_dis+y_dis+Math.pow(((z_pos)-z), 2))<=max) {
							BlockPos pos=new BlockPos((int)x_pos,(int)y_pos,(int)z_pos);

							// A position must have a squared distance between (range-2)² and
							// range². With range 10 that is from 64 to 100, a shell 8 to 10 blocks
							// out. At range 0 the bounds are 4 and 0, so nothing qualifies.
							if((pos.m_203198_(player.m_20185_(),player.m_20186_(),player.m_20189_()))<=range*range&&(pos.m_203198_(player.m_20185_(),player.m_20186_(),player.m_20189_()))>=(range-2)*(range-2)) {
								if (world.m_8055_(pos).m_60734_() instanceof AbstractGlassBlock || world.m_8055_(pos).m_60734_() instanceof StainedGlassBlock
										|| world.m_8055_(pos).m_60734_() instanceof StainedGlassPaneBlock) {
									// Destroys the glass with no drops and sends glass particles
									// to every player.
									world.m_46961_(pos, false);
									if (world instanceof ServerLevel _level) {
										List<ServerPlayer> players = _level.m_6907_();
										for (ServerPlayer serverPlayer : players) {
											_level.m_8624_(serverPlayer,ModParticles.GLASS.get(), true, x_pos,y_pos,z_pos, 5,  0.2, 0.2, 0.2, 0.4);
										}

									}
								}
								// Roughly one shell position in five gets a pale dust particle,
								// and the particle grows with range (range 10 gives size 4).
								if (world.f_46441_.m_188501_() > 0.8) {
									if (world instanceof ServerLevel _level) {
										List<ServerPlayer> players = _level.m_6907_();
										for (ServerPlayer serverPlayer : players) {
											Vector3f vec3f = new Vector3f(0.9f, 0.9f, 0.9f);
											_level.m_8624_(serverPlayer,new DustParticleOptions(vec3f, (float) (range * 0.4f)), true, (double) x_pos, (double) y_pos, (double) z_pos, 1, 0.2, 0.2, 0.2, 0);
										}
									}
								}
							}
						}
						z_pos+=1;
					}
					y_pos+=1;
				}
				x_pos+=1;
			}

			// Damage is centred at mid-height. Its radius is twice the current shell radius, so it
			// reaches up to 40 at range 20.
			DamageMath.DAMAGE(player, world, player.m_20185_(), player.m_20186_()+player.m_20206_()/2, player.m_20189_(), SkillMath.Damage(player,4), 1.5, range*2, 0,-1);
			// maxcnt is compared with the raw cnt1, not the offset value. The expansion therefore
			// lasts ten calls, from cnt1 = 20 to 30.
			if(player.getPersistentData().m_128451_("cnt1")>=maxcnt) {
				player.m_21195_(ModEffects.START);
				if(player instanceof MHCEntity mhc) {
					mhc.setSkill(0);
				}
			}
			// Cleared on each expansion call, together with stopping flight and motion, so the
			// entity stays in place while the shell grows.
			player.f_19789_=0;
			SkillMath.FlyStop(player);
			SkillMath.Stop(player);
		}else {
			if(player instanceof Player pl) {
				Ani.Animation(pl, "animation.mhc.skill_413_1");
			}
			//20ticksまで
			SkillMath.FlyStop(player);
			SkillMath.Stop(player);
			if(player.getPersistentData().m_128451_("cnt1")>=20) {
				player.getPersistentData().m_128379_("Ground", false);
			}
		}

	}
}
