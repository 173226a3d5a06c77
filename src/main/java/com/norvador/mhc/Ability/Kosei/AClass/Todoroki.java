/*
 * Runs the steps of a set of fire and ice skills for a living entity. Each static method is one
 * skill and branches on the integer cnt1 in the entity's persistent data, so what a call does
 * depends on that counter's value at that moment. Fire skills launch Ab_Flame projectiles or a
 * punch. Ice skills place Ice entities along a path whose position, direction and growth are
 * carried between calls in the persistent keys x_pos, y_pos, z_pos, x_power, z_power and cnt2. Rin
 * toggles the RIN effect, which multiplies the base damage of every damage-dealing method except
 * Daihyo by 1.4 before it goes through SkillMath.Damage.
 */
package com.norvador.mhc.Ability.Kosei.AClass;

import com.norvador.mhc.Ability.Taijutsu.Taijutsu;
import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.Obj.Ab_Flame;
import com.norvador.mhc.entity.Obj.Ice;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.init.ModParticles;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SMovementPacket;
import com.norvador.mhc.particle.Light.LaserParticleOptions;
import com.norvador.mhc.particle.ParticleColor;
import com.norvador.mhc.particle.Punch_Particle.PunchParticleOptions;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;

import java.util.ArrayList;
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

import org.jetbrains.annotations.NotNull;

/**
 * Holds no fields; all per-skill state lives in the entity's persistent data, so the methods can
 * be called for any entity without setup.
 */
public class Todoroki {

	/**
	 * Launches a flame on every call made with cnt1 at least 1, including the call that ends the
	 * skill once cnt1 reaches 3.
	 */
	public static void Ibuki(LivingEntity player, Level world) {
		CapabilityRegistry.get(player);
		if(player.getPersistentData().m_128451_("cnt1")>=1) {
			player.m_21011_(InteractionHand.MAIN_HAND, true);
    		Ab_Flame entityToSpawn = new Ab_Flame((EntityType) ModEntityType.FLAME.get(),world);
			// Starts the projectile one block out from the eyes along the look vector, so it does
			// not spawn inside the user.
			entityToSpawn.m_6027_(player.m_20185_()+player.m_20154_().f_82479_*1.0,player.m_20188_()+player.m_20154_().f_82480_*1.0,player.m_20189_()+player.m_20154_().f_82481_*1.0);
			// Aims along the user's pitch and yaw at speed 4.0 with spread 1.0.
			entityToSpawn.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 4.0F, 1.0F);
			float damage = 9.0F;
			 // With RIN active the base becomes 9 × 1.4 = 12.6 before SkillMath.Damage scales it.
			 if(player.m_21023_(ModEffects.RIN)) damage *= 1.4F;
			entityToSpawn.setDamage(SkillMath.Damage(player, damage));
			// No gravity keeps the flame on the straight aimed line.
			entityToSpawn.m_20242_(true);
			entityToSpawn.setProjectileType(0);
			entityToSpawn.m_5602_(player);
			world.m_7967_(entityToSpawn);
		}
		// Ends the skill without SkillMath.RemoveSkill, only by clearing the skill name and
		// removing START.
		if(player.getPersistentData().m_128451_("cnt1")>=3) {
			if(player instanceof MHCEntity mhc)mhc.setSkill("");
			player.m_21195_(ModEffects.START);
		}
	}
	
	/**
	 * Ends the skill on every call, so only a call made with cnt1 exactly 1 launches anything.
	 */
	public static void Moka(LivingEntity player, Level world) {
		CapabilityRegistry.get(player);
		// A two-tick slowness at amplifier 99 holds the user in place and must be renewed on each
		// call to last.
		player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
		if(player.getPersistentData().m_128451_("cnt1")==1) {
			player.m_21011_(InteractionHand.MAIN_HAND, true);
    		Ab_Flame entityToSpawn = new Ab_Flame((EntityType) ModEntityType.FLAME.get(),world);
			entityToSpawn.m_6027_(player.m_20185_()+player.m_20154_().f_82479_*1.0,player.m_20188_()+player.m_20154_().f_82480_*1.0,player.m_20189_()+player.m_20154_().f_82481_*1.0);
			entityToSpawn.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 4.0F, 1.0F);
			float damage = 14.0F;
			 // 14 becomes 19.6 under RIN.
			 if(player.m_21023_(ModEffects.RIN)) damage *= 1.4F;
			entityToSpawn.setDamage(SkillMath.Damage(player, damage));
			entityToSpawn.m_20242_(true);
			entityToSpawn.setProjectileType(3);
			entityToSpawn.m_5602_(player);
			world.m_7967_(entityToSpawn);
		}
		if(player instanceof MHCEntity mhc)mhc.setSkill("");
		player.m_21195_(ModEffects.START);
	}
	
	/**
	 * Sneaking at cnt1 5 drops one ice block in front of the user; standing on the ground starts
	 * an ice path that advances on each call from cnt1 6 up to 40; in the air the skill is
	 * cancelled.
	 */
	public static void Hyojun(@NotNull LivingEntity player) {
		if (player instanceof Player humanPlayer) {
			Ani.Animation(humanPlayer,"animation.mhc.todoroki_1");
		}
		player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
		// Everything that starts the skill happens only on the call where cnt1 is exactly 5.
		if(player.getPersistentData().m_128451_("cnt1") == 5) {
			player.m_21011_(InteractionHand.MAIN_HAND, true);
			if(player.m_6144_()) {
        		Ice entityToSpawn = new Ice((EntityType) ModEntityType.ICE.get(),player.m_9236_());
    			// Places the block two blocks ahead on the horizontal look and one block below the
    			// feet.
    			entityToSpawn.m_6027_(player.m_20185_()+player.m_20154_().f_82479_*2.0,player.m_20186_()-1.0,player.m_20189_()+player.m_20154_().f_82481_*2.0);
    			float damage = 6.0F;
    			 if(player.m_21023_(ModEffects.RIN)) damage *= 1.4F;
    			entityToSpawn.setDamage(SkillMath.Damage(player, damage));
            	CapabilityRegistry.get(entityToSpawn);
            	entityToSpawn.setOwner(player);
            	// A random yaw from 0 to 360 gives each block a different facing; body and head
            	// yaw are set too.
            	float yrot = (float) (Math.random()*360);
            	entityToSpawn.setScale(1.5F);
            	entityToSpawn.m_146922_(yrot);
            	entityToSpawn.m_5618_(yrot);
            	entityToSpawn.m_5616_(yrot);
            	player.m_9236_().m_7967_(entityToSpawn);
            	// After removal the method still runs to its end, taking the mist branch because
            	// cnt1 is below 6.
            	SkillMath.RemoveSkill(player);
			}else if(player.m_20096_()){
				// Prepares the x_power and z_power read from cnt1 6 on; nothing in this class
				// writes those keys.
				SkillMath.getPowerXZ(player,player.m_9236_());
				player.getPersistentData().m_128347_("x_pos",player.m_20185_());
				// The path starts one block below the feet, in the ground the user stands on.
				player.getPersistentData().m_128347_("y_pos",player.m_20186_()-1);
				player.getPersistentData().m_128347_("z_pos",player.m_20189_());				
			}else{SkillMath.RemoveSkill(player);return;}
		}
		if(player.getPersistentData().m_128451_("cnt1") >= 6) {
			// Each call moves the path 0.8 of the stored power on X and Z; y_pos changes only by
			// the climb below, so the path can rise but never descend.
			player.getPersistentData().m_128347_("x_pos",player.getPersistentData().m_128459_("x_pos") + player.getPersistentData().m_128459_("x_power") * 0.8);
			player.getPersistentData().m_128347_("z_pos",player.getPersistentData().m_128459_("z_pos") + player.getPersistentData().m_128459_("z_power") * 0.8);
			double xpos = player.getPersistentData().m_128459_("x_pos");
			double ypos = player.getPersistentData().m_128459_("y_pos");
			double zpos = player.getPersistentData().m_128459_("z_pos");
			BlockPos pos1 = BlockPos.m_274561_(xpos,ypos+1,zpos);
			BlockPos pos = BlockPos.m_274561_(xpos,ypos,zpos);
			// climb one block when the block above the path is solid
			if(player.m_9236_().m_8055_(pos1).m_60815_()) {
				// Both the local ypos and the stored y_pos rise, so this call's ice and every
				// later step use the new height; for example a start at feet y 64 gives y_pos 63,
				// and one solid block above the path lifts it to 64.
				ypos += 1;
				player.getPersistentData().m_128347_("y_pos",player.getPersistentData().m_128459_("y_pos") + 1);
			}
			pos = BlockPos.m_274561_(xpos,ypos,zpos);
			// cnt2 counts path steps and is not reset here, so a leftover value from earlier use
			// enlarges the first blocks.
			player.getPersistentData().m_128405_("cnt2",player.getPersistentData().m_128451_("cnt2")+1);
			for(int i = 0; i < 2; i++) {
				Ice entityToSpawn = new Ice((EntityType) ModEntityType.ICE.get(),player.m_9236_());
				// Spreads the two blocks up to 0.5 either way around the path point on X and Z.
				entityToSpawn.m_6027_(xpos + (Math.random()*1 - 0.5),ypos,zpos + (Math.random()*1 - 0.5));
				float damage = 4.0F;
				 if(player.m_21023_(ModEffects.RIN)) damage *= 1.4F;
				entityToSpawn.setDamage(SkillMath.Damage(player, damage));
				entityToSpawn.setOwner(player);
				float yrot = (float) (Math.random()*360);
            	// Size grows 0.02 per step from 0.8; at cnt2 10 the scale is 1.0.
            	entityToSpawn.setScale(player.getPersistentData().m_128451_("cnt2") * 0.02F + 0.8F);
				entityToSpawn.m_146922_(yrot);
				entityToSpawn.m_5618_(yrot);
				entityToSpawn.m_5616_(yrot);
				player.m_9236_().m_7967_(entityToSpawn);
			}
			player.m_9236_().m_6263_(null, xpos, ypos, zpos,ModSounds.ICE2.get(), SoundSource.PLAYERS, 2.0F , 1.0F);
			 if (player.m_9236_() instanceof ServerLevel serverLevel) {
			 	// Sends 40 mist particles at the path point to each player in the level.
			 	List<ServerPlayer> players = new ArrayList<>(serverLevel.m_6907_());
			 	for (ServerPlayer serverPlayer : players) {
			 		serverLevel.m_8624_(serverPlayer,
			 				ModParticles.MIST.get(),
			 				true, xpos, ypos, zpos, 40,
			 				0.2D, 0.2D, 0.2D, 0);
			 	}
			 }
		}else {
			// Before the path starts, mist gathers around the user's middle, spread by 0.3 of its
			// width and height.
			if (player.m_9236_() instanceof ServerLevel serverLevel){
				List<ServerPlayer> players = serverLevel.m_6907_();
				for (ServerPlayer serverPlayer : players) {
					serverLevel.m_8624_(serverPlayer, ModParticles.MIST.get(),true,player.m_20185_(), player.m_20186_() + player.m_20206_()/2, player.m_20189_(), 10, player.m_20205_()*0.3D,player.m_20206_()*0.3D,player.m_20205_()*0.3D,0.0D);
				}
			}
		}
		// The path ends at cnt1 40 or when SkillMath.isCancelSkill returns true for 6.0.
		if(player.getPersistentData().m_128451_("cnt1")>=40||SkillMath.isCancelSkill(player, 6.0)) {
			SkillMath.RemoveSkill(player);
		}
	}
	
	/**
	 * Builds an ice wall out from the user on each call from cnt1 5 until cnt1 reaches 20, with no
	 * climbing, so the wall stays at one height.
	 */
	public static void GatenHyoheki(LivingEntity player) {
		player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
		if(player.getPersistentData().m_128451_("cnt1")>=5) {
			// Only the first call sets the animation, direction and start point; later calls just
			// advance.
			if(player.getPersistentData().m_128451_("cnt1")==5) {
			if (player instanceof Player humanPlayer) {
				Ani.Animation(humanPlayer,"animation.mhc.todoroki_3");
			}
			player.m_21011_(InteractionHand.MAIN_HAND, true);
				SkillMath.getPowerXZ(player,player.m_9236_());
				player.getPersistentData().m_128347_("x_pos",player.m_20185_());
				player.getPersistentData().m_128347_("y_pos",player.m_20186_()-1);
				player.getPersistentData().m_128347_("z_pos",player.m_20189_());				
			}
			// Dividing by 1.0 means each call moves the full stored power, faster than Hyojun's
			// 0.8.
			player.getPersistentData().m_128347_("x_pos",player.getPersistentData().m_128459_("x_pos") + player.getPersistentData().m_128459_("x_power") / 1.0);
			player.getPersistentData().m_128347_("z_pos",player.getPersistentData().m_128459_("z_pos") + player.getPersistentData().m_128459_("z_power") / 1.0);
			double xpos = player.getPersistentData().m_128459_("x_pos");
			double ypos = player.getPersistentData().m_128459_("y_pos");
			double zpos = player.getPersistentData().m_128459_("z_pos");
			for(int i = 0; i < 2; i++) {
				// cnt2 rises once per block, not per call, so blocks in one call differ in size.
				player.getPersistentData().m_128405_("cnt2",player.getPersistentData().m_128451_("cnt2")+1);
				Ice entityToSpawn = new Ice((EntityType) ModEntityType.ICE.get(),player.m_9236_());
				entityToSpawn.m_6027_(xpos + (Math.random()*2 - 1),ypos,zpos + (Math.random()*2 - 1));
				float damage = 17.0F;
				 if(player.m_21023_(ModEffects.RIN)) damage *= 1.4F;
				entityToSpawn.setDamage(SkillMath.Damage(player, damage));
            	CapabilityRegistry.get(entityToSpawn);
            	entityToSpawn.setOwner(player);
            	float yrot = (float) (Math.random()*360);
            	// Scale is cnt2 × 0.4, so from cnt2 0 the first call gives 0.4 and 0.8, the second
            	// 1.2 and 1.6.
            	entityToSpawn.setScale(player.getPersistentData().m_128451_("cnt2") * 0.4F);
            	entityToSpawn.m_146922_(yrot);
            	entityToSpawn.m_5618_(yrot);
            	entityToSpawn.m_5616_(yrot);
            	player.m_9236_().m_7967_(entityToSpawn);
			}
			player.m_9236_().m_6263_(null, xpos, ypos, zpos,ModSounds.ICE2.get(), SoundSource.PLAYERS, 2.0F , 1.0F);
        	player.m_9236_().m_6263_(null, xpos, ypos, zpos,SoundEvents.f_11913_, SoundSource.PLAYERS, 2.0F , 1.0F);
			 if (player.m_9236_() instanceof ServerLevel serverLevel) {
			 	List<ServerPlayer> players = new ArrayList<>(serverLevel.m_6907_());
			 	for (ServerPlayer serverPlayer : players) {
			 		serverLevel.m_8624_(serverPlayer,
			 				ModParticles.MIST.get(),
			 				true, xpos, ypos, zpos, 40,
			 				0.2D, 0.2D, 0.2D, 0);
			 	}
			 }
		} else {if (player.m_9236_() instanceof ServerLevel serverLevel){
		List<ServerPlayer> players = serverLevel.m_6907_();
		for (ServerPlayer serverPlayer : players) {
			serverLevel.m_8624_(serverPlayer, ModParticles.MIST.get(),true,player.m_20185_(), player.m_20186_() + player.m_20206_()/2, player.m_20189_(), 10, player.m_20205_()*0.3D,player.m_20206_()*0.3D,player.m_20205_()*0.3D,0.0D);
		}
	}}
	// This end check runs on every call, including those before cnt1 5.
	if(player.getPersistentData().m_128451_("cnt1")>=20) {
		SkillMath.RemoveSkill(player);
	}
	}
	
	/**
	 * Throws a single fiery punch at cnt1 2 and ends the skill from cnt1 5.
	 */
	public static void Funryu(LivingEntity player, Level world) {
		// Amplifier 2 only slows the user, unlike the 99 used elsewhere.
		player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 2, false, false));
		CapabilityRegistry.get(player);
		if(player.getPersistentData().m_128451_("cnt1")==2) {
			if (player instanceof Player humanPlayer) {
		        // Flipping the stored Right flag alternates right and left punches across uses.
		        player.getPersistentData().m_128379_("Right", !player.getPersistentData().m_128471_("Right"));
		        // Picks animation number 1, 2 or 3, since the upper bound is excluded.
		        int num = world.f_46441_.m_216339_(1, 4);
		        if(player.getPersistentData().m_128471_("Right")) {
		        Ani.Animation(humanPlayer, "animation.mhc.punch_right"+ num);
		        } else {
		        Ani.Animation(humanPlayer, "animation.mhc.punch_left"+ num);
		        }
			}
			// 30 steps of 0.2 trace the look line out to 6 blocks.
			double dis = 0.0D;int num = 30;
	        player.m_21011_(InteractionHand.MAIN_HAND, true);
			for(int i = 1; i <= num; i++) {
				dis = dis + 0.2;
	            double spawnX = player.m_20185_() + player.m_20154_().f_82479_ * dis;
	            double spawnY = player.m_20188_() + player.m_20154_().f_82480_ * dis;
	            double spawnZ = player.m_20189_() + player.m_20154_().f_82481_ * dis;
	            // Particles only on even steps, at 0.4, 0.8 and so on to 6.0, which halves the
	            // particle load.
	            if(i % 2 == 0) {
			 		if (world instanceof ServerLevel serverLevel) {
			 			List<ServerPlayer> players = serverLevel.m_6907_();
			 			for (ServerPlayer serverPlayer : players) {
			 				serverLevel.m_8624_(serverPlayer, new PunchParticleOptions(player.m_6080_(), player.m_146909_(), 1.0F),true,spawnX, spawnY, spawnZ, 1, 0.1D, 0.1D, 0.1D, 0);
			 				serverLevel.m_8624_(serverPlayer, new LaserParticleOptions(ParticleColor.HELL, 1.0F),true,spawnX, spawnY, spawnZ, 50, 0.4D, 0.4D, 0.4D, 0.5D);
			 			}
			 		}
	            }
			}
			float damage = 8.0F;
			 if(player.m_21023_(ModEffects.RIN)) damage *= 1.4F;
			// Applies the damage through Taijutsu.Punch with 1.0 as its last argument; 8 becomes
			// 11.2 under RIN.
			Taijutsu.Punch(player, damage, 1.0);
		}
		// Runs on every call from cnt1 5 on, not only the first.
		if(player.getPersistentData().m_128451_("cnt1")>=5) {
			player.m_21195_(ModEffects.START);
			if(player instanceof MHCEntity mhc)mhc.setSkill("");
		}
	}
	
	/**
	 * Toggles RIN: removes it if present, otherwise adds it with no visible particles.
	 */
	public static void Rin(LivingEntity player) {
		if(player.m_21023_(ModEffects.RIN)) {
			player.m_21195_(ModEffects.RIN);
		} else {
			// Integer.MAX_VALUE ticks makes RIN last until Rin is called again.
			player.m_7292_(new MobEffectInstance(ModEffects.RIN, Integer.MAX_VALUE, 0, false, false));
		}
		player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.EFFECT.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
		// Ends the skill on the same call, so RIN toggles once per use.
		if(player instanceof MHCEntity mhc)mhc.setSkill("");
		player.m_21195_(ModEffects.START);
	}
	
	/**
	 * Holds the user still while mist gathers, then at cnt1 40 freezes the area in a 40-block
	 * radius.
	 */
	public static void Daihyo(LivingEntity player) {
		if (player instanceof Player humanPlayer) {
			Ani.Animation(humanPlayer, "animation.mhc.todoroki_7");
		}
		Level world = player.m_9236_();
		player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
		 if (player.m_9236_() instanceof ServerLevel serverLevel) {
		 	List<ServerPlayer> players = serverLevel.m_6907_();
		 	for (ServerPlayer serverPlayer : players) {
		 		serverLevel.m_8624_(serverPlayer,
		 				ModParticles.MIST.get(),
		 				true,player.m_20185_(), player.m_20186_() + player.m_20206_() / 2, player.m_20189_(), 10,
		 				player.m_20205_()*0.3D, player.m_20206_()*0.3D, player.m_20205_()*0.3D, 0);
		 	}
		 }
		// A Player's movement is handled on its client, so it receives a packet; other entities
		// get their motion set directly. Both zero horizontal motion and keep only downward speed,
		// so the user can fall but not rise or drift.
		if(player instanceof Player){
	         WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), 0.0,Math.min(player.m_20184_().f_82480_,0.0), 0.0),
	                 (Player)player);
		}else{
		player.m_20334_(0.0,Math.min(player.m_20184_().f_82480_,0.0),0.0);}
		// The burst fires only on the call where cnt1 is exactly 40; the same call then ends the
		// skill.
		if(player.getPersistentData().m_128451_("cnt1")==40) {
			player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),ModSounds.ICE2.get(), SoundSource.PLAYERS, 3.0F , (float) (Math.random()*1));
    		// Hits around the user's feet, scaling a base of 30 with SkillMath.Damage; RIN plays
    		// no part here.
    		DamageMath.DAMAGE(player, world,player.m_20185_(), player.m_20186_(), player.m_20189_(), SkillMath.Damage(player, 30.0), 0.0D, 40.0, "凍結", -1);
			 if (player.m_9236_() instanceof ServerLevel serverLevel) {
			 	List<ServerPlayer> players = serverLevel.m_6907_();
			 	for (ServerPlayer serverPlayer : players) {
			 		serverLevel.m_8624_(serverPlayer,
			 				ModParticles.MIST.get(),
			 				true, player.m_20185_(), player.m_20186_(), player.m_20189_(), 600,
			 				1.0, 1.0, 1.0, 1.0);
			 	}
			 }
			CapabilityRegistry.get(player);
		       double playerX = player.m_20185_();
		       double playerY = player.m_20186_(); 
		       double playerZ = player.m_20189_(); 
		       int radius = 40;  
			// The centre is the block the user stands in, passed to SkillMath.Ice with radius 40.
			int posX = Mth.m_14107_(playerX); 
			int posY = Mth.m_14107_(playerY); 
			int posZ = Mth.m_14107_(playerZ);
			SkillMath.Ice(player, world, posX, posY, posZ, radius);
		}
		// Ends the skill on any call at cnt1 40 or more, which also stops it if a call at exactly
		// 40 was skipped.
		if(player.getPersistentData().m_128451_("cnt1")>=40) {
			SkillMath.RemoveSkill(player);
		}
	}
}
