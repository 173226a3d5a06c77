/*
 * Static skill routines for a LivingEntity, each driven by the integer "cnt1" in the entity's
 * persistent data, which these methods read but never change. Particular counter values trigger
 * animations, sounds, particles and DamageMath.DAMAGE calls. A threshold value ends the move: the
 * skill name is cleared on an MHCEntity and ModEffects.START is removed. The gravity moves mark
 * targets with a persistent boolean keyed by the caster's m_20149_ string plus "_Gravity".
 * GravityEffect sets that mark, findDisableEntities collects marked entities, and Cancel2, called
 * from Cancel, clears them.
 */
package com.norvador.mhc.Ability.Kosei;

import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.Obj.FallingBlock;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SParticlePacket;
import com.norvador.mhc.particle.Punch_Particle.PunchParticleOptions;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Tomei {
	/**
	 * From cnt1 3 onward, every call repeats a particle, sound and zero-damage burst at the
	 * entity's position. The move ends only when cnt1 is exactly 30.
	 */
	public static void Kussetsu(LivingEntity player) {
		Level world = player.m_9236_();
		// Lasts 2 ticks at amplifier 99, so it holds only while this routine keeps being called.
		player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
		if(player.getPersistentData().m_128451_("cnt1")>=3) {
			double spawnX=player.m_20185_();
			double spawnY=player.m_20186_();
			double spawnZ=player.m_20189_();
			// Particles are sent to each player in the level separately: 10 of one type and 50 of
			// another, spread 2 on each axis, at speed 0.5.
			if (world instanceof ServerLevel _level) {
				List<ServerPlayer> players = _level.m_6907_();
				for (ServerPlayer serverPlayer : players) {
			        _level.m_8624_(serverPlayer, ParticleTypes.f_123747_, true, spawnX, spawnY, spawnZ,
			        		(int)(10), 2,2, 2, 0.5);
			        _level.m_8624_(serverPlayer, ParticleTypes.f_123815_, true, spawnX, spawnY, spawnZ,
			        		(int)(50), 2,2, 2, 0.5);
				}
			}
			player.m_9236_().m_6263_(null,spawnX, spawnY, spawnZ,  SoundEvents.f_11669_, SoundSource.PLAYERS, 3, 1);
			double damage=0;
			DamageMath.DAMAGE(player, player.m_9236_(), spawnX, spawnY, spawnZ,
					damage, 0, 16, 3, -1);

		}
		// Checked after the burst, so the call at 30 still fires it before ending.
		if(player.getPersistentData().m_128451_("cnt1")==30) {
			if(player instanceof MHCEntity mhc) {
				mhc.setSkill("");
			}
			player.m_21195_(ModEffects.START);
		}
	}
	/**
	 * Crouching (m_6144_) routes to Cancel instead of the punch. The end check below runs after
	 * either branch, so a crouching cancel also ends at cnt1 7, before Cancel's own limit of 10.
	 */
	public static void GravityTouch(LivingEntity player,Level world) {
		CapabilityRegistry.get(player);
		if(player.m_6144_()) {
			Cancel(player);
		}else {
			// At cnt1 1, a player gets a punch animation whose side is a coin flip and whose name
			// ends in a numeric variant.
			if(player instanceof Player pl&&player.getPersistentData().m_128459_("cnt1")==1) {
				int i = (int) world.f_46441_.m_188503_(4)+1;
				if(world.f_46441_.m_188503_(2)==1) {
					Ani.Animation(pl,"animation.jjkk.punch_right"+i);
				}else {
					Ani.Animation(pl,"animation.jjkk.punch_left"+i);
				}
			}
			if(player.getPersistentData().m_128451_("cnt1")==2) {

				// At cnt1 2, twenty points are stepped 0.2 apart along the look vector from eye
				// height. For example, i=1 gives 0.2, i=10 gives 2.0 and i=20 gives 4.0 blocks
				// out.
				double dis=0;
				int max=20;
				player.m_21011_(InteractionHand.MAIN_HAND, true);
				player.m_9236_().m_6263_(null,player.m_20185_(), player.m_20186_(), player.m_20189_(),(SoundEvent) ModSounds.SWING.get(), SoundSource.PLAYERS, 2,(float) (1+Math.random()));
				for(int i = 1 ;i<=max;i++){
					dis+=0.2;
					double spawnX=player.m_20185_()+(player.m_20154_().f_82479_*(dis));
					double spawnY=player.m_20188_()+(player.m_20154_().f_82480_*(dis));
					double spawnZ=player.m_20189_()+(player.m_20154_().f_82481_*(dis));
					// Particle packets go only at the first, middle (max/2 = 10) and last points,
					// while damage is applied at all 20.
					if (i==max|| i==max/2|| i==1){
						if (world instanceof ServerLevel _level) {
							List<ServerPlayer> playerlist = _level.m_6907_();
							for (ServerPlayer serverPlayer : playerlist) {
				         		WyNetwork.sendTo(new SParticlePacket(player.m_19879_(), spawnX, spawnY, spawnZ, 0), serverPlayer);
							}
						}
					}
					DamageMath.DAMAGE(player, world, spawnX, spawnY, spawnZ, 0, 0.2,3, 9,-1);
				}
			}
		}
		if(player.getPersistentData().m_128451_("cnt1")>=7) {
			player.m_21195_(ModEffects.START);
			if(player instanceof MHCEntity mhc) {
				mhc.setSkill("");
			}
		}
	}
	/**
	 * Reverses what GravityEffect applied to every entity marked by this caster. Overwriting the
	 * key with a string means the boolean read in findDisableEntities no longer matches it.
	 */
	public static void Cancel2(LivingEntity player) {
		List<LivingEntity> disable = findDisableEntities(player,player.m_9236_());
		if(disable!=null) {
			for(LivingEntity target : disable) {
				target.m_20242_(false);
				target.getPersistentData().m_128359_(player.m_20149_()+"_Gravity","");
				target.m_21195_(MobEffects.f_19620_);
			}
		}
	}
	/**
	 * On cnt1 1 only, resets the caster's "0Gravity", "GravityNow" and "0Gravity_cnt" state and
	 * then releases the marked targets. The move ends once cnt1 reaches 10.
	 */
	public static void Cancel(LivingEntity player) {
		if(player.getPersistentData().m_128451_("cnt1")==1) {
			player.m_21011_(InteractionHand.MAIN_HAND, true);
			player.getPersistentData().m_128379_("0Gravity", false);
			player.getPersistentData().m_128379_("GravityNow", false);
			player.getPersistentData().m_128405_("0Gravity_cnt", 0);
			Cancel2( player);
		}
		if(player.getPersistentData().m_128451_("cnt1")>=10) {
			if(player instanceof MHCEntity mhc) {
				mhc.setSkill("");
			}
			player.m_21195_(ModEffects.START);
		}
	}
	/**
	 * Searches a cube 900 blocks out from the entity on every axis, 1800 wide. It returns an empty
	 * list, not null, when nothing carries the entity's "_Gravity" mark.
	 */
	public static List<LivingEntity> findDisableEntities(LivingEntity entity, Level world) {
		double radius = 900;
		AABB box = new AABB(entity.m_20185_() - radius, entity.m_20186_() - radius, entity.m_20189_() - radius, entity.m_20185_() + radius, entity.m_20186_() + radius, entity.m_20189_() + radius);
		List<LivingEntity> foundEntities = new ArrayList<LivingEntity>();
		for (LivingEntity target : world.m_45976_(LivingEntity.class, box)) {
			if(target.getPersistentData().m_128471_(entity.m_20149_()+"_Gravity")) {
				foundEntities.add(target);
			}
		}
		return foundEntities;
	}
	/**
	 * Sets three things: the caster's "GravityNow" flag, the target's m_20242_ flag, and a 40-tick
	 * amplifier-5 effect. It then writes the per-caster mark that findDisableEntities and Cancel2
	 * rely on.
	 */
	public static void GravityEffect(LivingEntity target,LivingEntity entity) {
		entity.getPersistentData().m_128379_("GravityNow", true);
		target.m_20242_(true);
		entity.m_21011_(InteractionHand.MAIN_HAND, true);
		target.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 40, 5, false, false));
		target.getPersistentData().m_128379_(entity.m_20149_()+"_Gravity", true);
	}
	/**
	 * At cnt1 1, scans blocks within radius+1 of the entity. At x=10.3, the x loop runs from
	 * (int)(7.3)=7 up to 13.
	 */
	public static void RakkaRyusegun(LivingEntity player,Level world) {
		player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 99, false, false));
		CapabilityRegistry.get(player);
		if(player.getPersistentData().m_128451_("cnt1")==1) {
			player.m_21011_(InteractionHand.MAIN_HAND, true);
			double playerX=player.m_20185_();
			double playerY=player.m_20186_();
			double playerZ=player.m_20189_();
		    float radius = 2;
		    for (int x = (int) (playerX - radius - 1); x <= playerX + radius + 1; x++) {
		        for (int y = (int) (playerY - radius - 1); y <= playerY + radius + 1; y++) {
		            for (int z = (int) (playerZ - radius - 1); z <= playerZ + radius + 1; z++) {
		                BlockPos pos = new BlockPos(x, y, z);
		                BlockState block = player.m_9236_().m_8055_(pos);
		                if(block!=Blocks.f_50016_.m_49966_()&&block!=Blocks.f_50752_.m_49966_()){
		                	// Only the layer one below the entity's block position passes. Any
		                	// block there other than air or the second excluded type has a 50%
		                	// chance of being lifted.
		                	if(pos.m_123342_()==player.m_20183_().m_123342_()-1&&!pos.equals(player.m_20183_())) {
			                	if(Math.random()>0.5) {
			                		// The falling block is centred in its cell, owned by the
			                		// caster and marked through GravityEffect before being added
			                		// to the level. The source block is replaced with air only
			                		// when the GameRules.f_46132_ rule is on, using flag 3.
			                		FallingBlock fallingBlock = new FallingBlock(player.m_9236_(),pos.m_123341_()+0.5, pos.m_123342_(), pos.m_123343_()+0.5, player.m_9236_().m_8055_(pos));
			        				fallingBlock.setOwner(player);
			        				GravityEffect(fallingBlock,player);
			        				player.m_9236_().m_7967_(fallingBlock);
			        				if(player.m_9236_().m_46469_().m_46207_(GameRules.f_46132_))
			        					player.m_9236_().m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
			                	}
		                	}
		                }
		            }
		        }
		    }
		}
		if(player.getPersistentData().m_128451_("cnt1")>=10) {
			player.m_21195_(ModEffects.START);
			if(player instanceof MHCEntity mhc) {
				mhc.setSkill("");
			}
		}
	}
	/**
	 * At cnt1 2, a player's "Right" flag is flipped so punch animations alternate sides between
	 * casts.
	 */
	public static void ShugerNuckle(LivingEntity player,Level world) {
		player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 2, false, false));
		CapabilityRegistry.get(player);
		if(player.getPersistentData().m_128451_("cnt1")==2) {

			if(player instanceof Player pl) {
				player.getPersistentData().m_128379_("Right", !player.getPersistentData().m_128471_("Right"));
				int i = world.f_46441_.m_216339_(1, 4);
				if(player.getPersistentData().m_128471_("Right")) {
					Ani.Animation(pl,"animation.mhc.punch_right"+i);
				}else {
					Ani.Animation(pl,"animation.mhc.punch_left"+i);
				}
			}
			// Thirty points 0.2 apart reach 6 blocks. Particles appear on even steps only, 15 in
			// total. Every point calls DAMAGE with TaijutsuDamage(player, 8) and the knockback
			// from KnockBackMath(player, 1).
			double dis=0;
			int max=30;
			player.m_21011_(InteractionHand.MAIN_HAND, true);
			player.m_9236_().m_6263_(null,player.m_20185_(), player.m_20186_(), player.m_20189_(),(SoundEvent) ModSounds.HEAVYSWING.get(), SoundSource.PLAYERS, 1,1);
			double knockback=1;
			knockback=SkillMath.KnockBackMath(player, knockback);
			for(int i = 1 ;i<=max;i++){
				dis+=0.2;
				double spawnX=player.m_20185_()+(player.m_20154_().f_82479_*(dis));
				double spawnY=player.m_20188_()+(player.m_20154_().f_82480_*(dis));
				double spawnZ=player.m_20189_()+(player.m_20154_().f_82481_*(dis));
				if(i%2==0) {
					if(world instanceof ServerLevel _level) {
						 List<ServerPlayer> players = _level.m_6907_();
							for (ServerPlayer serverPlayer : players) {
							    _level.m_8624_(serverPlayer, new PunchParticleOptions(player.m_6080_(), player.m_146909_(), 1), true, spawnX, spawnY,spawnZ,1, 0.1, 0.1, 0.1, 0);
							}
					}
				}
				DamageMath.DAMAGE(player, world, spawnX, spawnY, spawnZ,SkillMath.TaijutsuDamage(player, 8), knockback, 3, 100,-1);
			}
		}
		// Ends once cnt1 reaches 5.
		if(player.getPersistentData().m_128451_("cnt1")>=5) {
			player.m_21195_(ModEffects.START);
			if(player instanceof MHCEntity mhc) {
				mhc.setSkill("");
			}
		}
	 }
	/**
	 * Unlike the other moves, the punch runs on every call with no cnt1 gate. The counter only
	 * decides the knockback strength and when the move ends.
	 */
	public static void ShugerRush(LivingEntity player,Level world) {
		player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 2, false, false));
		IEntityData prop = CapabilityRegistry.get(player);
		if(player instanceof Player pl) {
			player.getPersistentData().m_128379_("Right", !player.getPersistentData().m_128471_("Right"));
			int i = world.f_46441_.m_216339_(1, 4);
			if(player.getPersistentData().m_128471_("Right")) {
				Ani.Animation(pl,"animation.mhc.punch_right"+i);
			}else {
				Ani.Animation(pl,"animation.mhc.punch_left"+i);
			}
		}
		double dis=0;
		int max=20;
		player.m_21011_(InteractionHand.MAIN_HAND, true);
		player.m_9236_().m_6263_(null,player.m_20185_(), player.m_20186_(), player.m_20189_(),SoundEvents.f_12317_, SoundSource.PLAYERS, 1,(float) (2*Math.random()));
		// right is the normalised cross product of look with world up, and left is its mirror. One
		// of six offsets is picked at random: centre, right, left, up, or a diagonal. The two
		// random scales lie in [-1, 1).
		Vec3 look=player.m_20154_().m_82541_();
		Vec3 right=look.m_82537_(new Vec3(0,1,0)).m_82541_();
		Vec3 left=right.m_82490_(-1);
		Vec3 up=new Vec3(0,1,0);
		double randomOffsetRight = (Math.random()*2-1);
		double randomOffsetUp=(Math.random()*2-1);
		Vec3[] offsets = {
		        new Vec3(0,0,0),
		        right.m_82490_(randomOffsetRight),
		        left.m_82490_(randomOffsetRight),
		        up.m_82490_(randomOffsetUp),
		        right.m_82490_(randomOffsetRight).m_82549_(up.m_82490_(randomOffsetUp)),
		        left.m_82490_(randomOffsetRight).m_82549_(up.m_82490_(randomOffsetUp))
		};
		Vec3 offset=offsets[(int) (Math.random()*offsets.length)];
		dis=0;
		// Twenty points 0.2 apart reach 4 blocks from the shifted start. Particles appear only at
		// points 1, 10 and 20.
		for(int i = 1 ;i<=max;i++){
			dis+=0.2;
			double spawnX=player.m_20185_()+offset.f_82479_+(look.f_82479_*(dis));
			double spawnY=player.m_20188_()+offset.f_82480_+(look.f_82480_*(dis));
			double spawnZ=player.m_20189_()+offset.f_82481_+(look.f_82481_*(dis));
			if (i==max|| i==max/2|| i==1){
				if (world instanceof ServerLevel _level) {
					List<ServerPlayer> playerlist = _level.m_6907_();
					for (ServerPlayer serverPlayer : playerlist) {
					    _level.m_8624_(serverPlayer, new PunchParticleOptions(player.m_6080_(), player.m_146909_(), 0.6f), true, spawnX, spawnY,spawnZ,1, 0.1, 0.1, 0.1, 0);
					}
				}
			}
			float knockback=0.1f;
			// Knockback rises from 0.1 to 0.7 once cnt1 reaches 20 + level×8, which is 20 at level
			// 0. The value is passed through DamageKnockBack before use.
			if(player.getPersistentData().m_128451_("cnt1")>=20+(prop.getLevel()*8)) {
				knockback=0.7f;
			}
			DamageMath.DAMAGE(player, world, spawnX, spawnY, spawnZ,SkillMath.TaijutsuDamage(player, 4), SkillMath.DamageKnockBack(player, knockback), 3, 100,2);
		}
		// The end limit scales with level: 20 + level×6, so 38 at level 3.
		if(player.getPersistentData().m_128451_("cnt1")>=20+(prop.getLevel()*6)) {
			if(player instanceof MHCEntity mhc) {
				mhc.setSkill("");
			}
			player.m_21195_(ModEffects.START);
		}
	 }
}
