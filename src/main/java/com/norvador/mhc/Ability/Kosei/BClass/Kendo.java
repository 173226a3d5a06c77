/*
 * Skill routines for a sword style, each a static method taking the acting entity and its level.
 * State lives in the entity's persistent data: cnt1 is read to choose the phase of a move,
 * Kyotaiken also keeps its own cnt2, and SkillMath loads direction values into x_power, y_power
 * and z_power for the methods to read. Every method marks the "kendo" skill active at some point,
 * moves or attacks, and ends by passing ModEffects.START to m_21195_ and, for an MHCEntity,
 * calling setSkill(""). Movement reaches players as an SMovementPacket and other entities through
 * m_20334_ or SkillMath.setDeltaMovement.
 */
package com.norvador.mhc.Ability.Kosei.BClass;

import com.norvador.mhc.Ability.Taijutsu.Taijutsu;
import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.Math.Utils;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.Obj.FallingBlock;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SMovementPacket;
import com.norvador.mhc.particle.Punch_Particle.PunchParticleOptions;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class Kendo {
	/**
	 * Runs in two phases. While cnt1 is below cntmax (6), the entity is pushed along its stored
	 * direction with particles. Once cnt1 reaches cntmax, or DONTPush is set, it switches to a
	 * strike phase: motion is zeroed, cnt2 counts the calls, the swing lands when cnt2 equals wait
	 * (1), and the move ends when cnt2 reaches 10.
	 */
	public static void Kyotaiken(LivingEntity player, Level world) {	
		CapabilityRegistry.get(player);
		int cntmax = 6;
		int wait = 1;
		SkillMath.setSkillActive(player, "kendo", true);
		// On the call where cnt1 is 1, the direction is loaded toward an MHCEntity's m_5448_()
		// target or, for a player, from SkillMath.getPower; a non-player with no target loads
		// nothing. If m_20096_() is false, cnt1 is set to cntmax, so the lunge is skipped and the
		// strike phase starts in this same call.
		if(player.getPersistentData().m_128451_("cnt1")==1) {
			if(player instanceof MHCEntity mob && mob.m_5448_()!=null) {
				SkillMath.getTargetPower(player, mob.m_5448_(), world);
			}else if(player instanceof Player){
				SkillMath.getPower(player, world);
			}
			if(!player.m_20096_()) {
				player.getPersistentData().m_128405_("cnt1", cntmax);
			}	
		}
		if(player.getPersistentData().m_128451_("cnt1")<cntmax) {
			if(player instanceof Player ) {
				Ani.Animation((((Player)player)), "animation.mhc.kendo_3_1");
			}
			if(player.m_9236_() instanceof ServerLevel serverLevel) {
				List<ServerPlayer> players = serverLevel.m_6907_();
				for (ServerPlayer serverPlayer : players) {
					 serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123759_,true, player.m_20185_(), player.m_20186_(), player.m_20189_(), 4, 0.1, 0.1, 0.1, 0.5);
				}
			}
		}
		// DONTPush forces the strike phase whatever cnt1 holds.
		boolean log = (player.getPersistentData().m_128459_("cnt1")>=cntmax || player.getPersistentData().m_128471_("DONTPush"));
		if(log) {
			// With speed 0 every power term is 0, so the packet or m_20334_ call halts the entity
			// instead of pushing it; x_power 0.8 gives xPower 0.0.
			int speed = 0;
			double xPower = player.getPersistentData().m_128459_("x_power")*speed;
            double yPower = player.getPersistentData().m_128459_("y_power")*speed;
            double zPower = player.getPersistentData().m_128459_("z_power")*speed;
            if (player instanceof Player) {
                WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower, zPower), (Player) player);
            } else {
                player.m_20334_(xPower, yPower, zPower);
            }
			// The second animation starts only on the call where cnt1 equals cntmax exactly, so a
			// strike phase entered through DONTPush at another cnt1 skips it.
			if(player.getPersistentData().m_128451_("cnt1")==cntmax) {
				if(player instanceof Player ) {
					Ani.Animation((((Player)player)), "animation.mhc.kendo_3_2");
				}
			}
			if(player instanceof MHCEntity mob) {
				mob.setSkillTick(2);
			}
			// cnt2 rises on every strike-phase call and is not reset here, so, starting from 0,
			// the swing, sound and Taijutsu.Punch(player, 17) happen once, on the call that makes
			// cnt2 equal to wait.
			player.getPersistentData().m_128405_("cnt2",player.getPersistentData().m_128451_("cnt2")+1);
			if(player.getPersistentData().m_128451_("cnt2")==wait) {
				player.m_21011_(InteractionHand.MAIN_HAND, true);
				player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.HEAVYSWING.get(), SoundSource.PLAYERS, 2f, 1f-1);
				Taijutsu.Punch(player, 17);	
			}
			SkillMath.Stop(player, true);
			if(player.getPersistentData().m_128451_("cnt2")>=10) {
				CapabilityRegistry.playerget(player);
					player.m_21195_(ModEffects.START);
					if(player instanceof MHCEntity mob) {
						mob.setSkill("");
					}
			}
		}else {
			if(player instanceof MHCEntity mob) {
				mob.setSkillTick(1);
			}
			// In the lunge phase the stored direction is scaled by dis, so an x_power of 1.0
			// becomes a push of 0.6 on x.
			double dis = 0.6;
			double xPower =player.getPersistentData().m_128459_("x_power")*dis;
            double yPower = player.getPersistentData().m_128459_("y_power")*dis;
            double zPower = player.getPersistentData().m_128459_("z_power")*dis;
            if (player instanceof Player) {
                WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower, zPower), (Player) player);
            } else {
                player.m_20334_(xPower, yPower, zPower);
            }
		}
	}
	/**
	 * A single strike: on the call where cnt1 is 1 it marks kendo active, plays the strike
	 * animation, swings, sounds and calls Taijutsu.Punch(player, 10, 1); from cnt1 8 on it ends
	 * the move. The f_19597_ effect is reapplied on every call with a duration of 2, so it holds
	 * only while the method keeps being called.
	 */
	public static void Sotaiken(LivingEntity player, Level world) {
		player.m_7292_(new MobEffectInstance(MobEffects.f_19597_,2,2,false,false));
		CapabilityRegistry.get(player);		
		if(player.getPersistentData().m_128451_("cnt1")==1) {
			SkillMath.setSkillActive(player, "kendo", true);
			Taijutsu.DagekiAnimation(player);
			player.m_21011_(InteractionHand.MAIN_HAND, true);
			player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.HEAVYSWING.get(), SoundSource.PLAYERS, 1f, 1f+world.f_46441_.m_188501_());
			Taijutsu.Punch(player, 10,1);	
		}
		if(player.getPersistentData().m_128451_("cnt1")>=8) {
			player.m_21195_(ModEffects.START);
			if(player instanceof MHCEntity mob) {
				mob.setSkill("");
			}
		}
	}
	/**
	 * A sweep that repeats on every call until cnt1 reaches 20 plus the press count, so a press
	 * count of 5 runs it to cnt1 25. Each call reloads the direction, drifts the entity at 0.3 of
	 * x_power and z_power while keeping its current vertical motion, swings, and deals area damage
	 * through DamageMath.DAMAGE at its position.
	 */
	public static void Furimawasu(LivingEntity player, Level world) {
		IEntityData prop = CapabilityRegistry.get(player);
		if(player instanceof MHCEntity mob && mob.m_5448_()!=null) {
			SkillMath.getTargetPower(player, mob.m_5448_(), world);
		}else{
			SkillMath.getPower(player, world);
		}
		
		if(player.getPersistentData().m_128451_("cnt1")==1) {
			SkillMath.setSkillActive(player, "kendo", true);
		}	
		if(player instanceof Player ) {
			Ani.Animation((((Player)player)), "animation.mhc.kendo_4");
		}	
		double speed = 0.3;
		double xPower = player.getPersistentData().m_128459_("x_power")*speed;
	    double yPower = player.m_20184_().f_82480_;
	    double zPower = player.getPersistentData().m_128459_("z_power")*speed;
	    SkillMath.setDeltaMovement(player, xPower, yPower,zPower, "");


	    player.m_21011_(InteractionHand.MAIN_HAND, true);
	    player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.HEAVYSWING.get(), SoundSource.PLAYERS,1.4f,(float)(1+Math.random()));
	    DamageMath.DAMAGE(player, world, player.m_20185_(), player.m_20186_(), player.m_20189_(), SkillMath.TaijutsuDamage(player,13), SkillMath.KnockBackMath(player,1), 7, "", -1);
	    // Builds a column of punch particles, each step 0.2 higher with third option value 0.15*i.
	    // The loop runs while i is below eight times m_20206_(); for a value of 1.8 the bound is
	    // 14.4, so i goes 0 to 14 and the top particle sits 2.8 above m_20186_().
	    for(int i=0;i< player.m_20206_()*8;i++) {
	    	if(player.m_9236_() instanceof ServerLevel serverLevel) {
				List<ServerPlayer> players = serverLevel.m_6907_();
				for (ServerPlayer serverPlayer : players) {
					 serverLevel.m_8624_(serverPlayer, new PunchParticleOptions(0,90,0.15f*i),true, player.m_20185_(), player.m_20186_()+0.2f*i, player.m_20189_(), 1, 0.1, 0.1, 0.1, 0);
				}
			}
	    }
	    // On exit cnt3 is also reset to 0.
	    if(player.getPersistentData().m_128451_("cnt1")>=20+prop.getPressCount()) {
	    	player.getPersistentData().m_128347_("cnt3", 0);
			player.m_21195_(ModEffects.START);
			if(player instanceof MHCEntity jujutsu) {
				jujutsu.setSkill("");
			}
		}
	}
	/**
	 * Finishes in a single call. SkillMath.getPower runs first because the x_power, y_power and
	 * z_power it stores are read below, doubled, into the block's dx, dy and dz keys. The
	 * FallingBlock takes the block state from m_8055_(m_20097_()), damage SkillMath.Damage(player,
	 * 5) and scale 2. Its constructor height of one block up is replaced by the m_6027_ call at
	 * half of m_20206_().
	 */
	public static void SaiTaiken(LivingEntity player, Level world) {
		player.m_21011_(InteractionHand.MAIN_HAND, true);
		SkillMath.setSkillActive(player, "kendo", true);
		SkillMath.getPower(player, world);
		FallingBlock ab = new FallingBlock(world, player.m_20185_(), player.m_20186_()+1, player.m_20189_(), world.m_8055_(player.m_20097_()));
		ab.shootFromRotation(player, player.m_146909_(), player.m_6080_(), 0, 2, 0);
		ab.setDamage(SkillMath.Damage(player,5d));
		ab.m_6027_(player.m_20185_(), player.m_20186_()+player.m_20206_()/2, player.m_20189_());
		ab.setScale(2f);
		ab.setOwner(player);
		ab.getPersistentData().m_128347_("dx", player.getPersistentData().m_128459_("x_power")*2);
		ab.getPersistentData().m_128347_("dy", player.getPersistentData().m_128459_("y_power")*2);
		ab.getPersistentData().m_128347_("dz", player.getPersistentData().m_128459_("z_power")*2);
		world.m_7967_(ab);
		world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_ , SoundSource.PLAYERS, 1f, (float)(1+Math.random()));
		if(player instanceof MHCEntity mob) {
			mob.setSkill("");
		}
		player.m_21195_(ModEffects.START);		
	}
	/**
	 * A grab-and-throw: on the call where cnt1 is 1, it calls Utils.raycastForEntity with a reach
	 * argument of 2. If that hits a LivingEntity, it plays a sound and particles there and sets
	 * the target's motion along the acting entity's direction; the move ends from cnt1 7 on.
	 */
	public static void UnTaiken(LivingEntity player, Level world) {		
		SkillMath.setSkillActive(player, "kendo", true);
		IEntityData prop = CapabilityRegistry.get(player);
		// Reapplied on each call with duration 2 and amplifier 99, so it persists only while the
		// move is running.
		player.m_7292_(new MobEffectInstance(MobEffects.f_19597_,2,99,false,false));
		if(player.getPersistentData().m_128451_("cnt1")==1) {
			player.m_21011_(InteractionHand.MAIN_HAND, true);
			HitResult hitResult = Utils.raycastForEntity(world, player, 2, true, 1f);
			if (hitResult.m_6662_() == HitResult.Type.ENTITY) {
				Entity target = ((EntityHitResult) hitResult).m_82443_();
				if (target instanceof LivingEntity) {
					world.m_6263_(null, ((LivingEntity) target).m_20185_(), ((LivingEntity) target).m_20186_(),((LivingEntity) target).m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS,1.0F,world.f_46441_.m_188501_() * 2);
					
					if (world instanceof ServerLevel serverLevel) {
						List<ServerPlayer> players = new ArrayList<>(serverLevel.m_6907_());
						for (ServerPlayer serverPlayer : players) {
							serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123813_, true, ((LivingEntity) target).m_20185_(), ((LivingEntity) target).m_20186_(), ((LivingEntity) target).m_20189_(), 1, 0.4, 0.4, 0.4, 0);							
						}
					}	
					// The direction is loaded only after a hit, right before it is read. speed
					// grows by 0.1 per press: a press count of 10 gives 3, and an x_power of 0.5
					// then throws the target at 1.5 on x.
					SkillMath.getPower(player, world);
					double speed = 2+prop.getPressCount()*0.1;
					SkillMath.setDeltaMovement((LivingEntity) target, 
							player.getPersistentData().m_128459_("x_power")*speed,player.getPersistentData().m_128459_("y_power")*speed,player.getPersistentData().m_128459_("z_power")*speed
							,"");		
				}
			}
		}
		
		if(player.getPersistentData().m_128451_("cnt1")>=7) {
			if(player instanceof MHCEntity mob) {
				mob.setSkill("");
			}
			player.m_21195_(ModEffects.START);
		}
	}
}
