/*
 * Static skill steps, each given an entity and its level, that use the entity's cnt1 persistent
 * value as a step count to time dashes, a touch strike and a dive-and-launch attack. Motion goes
 * to players as an SMovementPacket and to other entities through m_20334_. A skill ends by
 * clearing an MHCEntity's skill and calling m_21195_ with ModEffects.START. Dive also keeps a
 * phase counter in cnt2, which it resets to 0 at the end.
 */
package com.norvador.mhc.Ability.Kosei.Big3;

import com.norvador.mhc.Ability.Taijutsu.Taijutsu;
import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SMovementPacket;
import com.norvador.mhc.particle.Punch_Particle.PunchParticleOptions;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;

public class Toka {
	/**
	 * Only checks for the end. With getLevel() of 3, the skill ends once cnt1 passes 260, or at
	 * once when the DONTPush flag is true.
	 */
	public static void Toka(LivingEntity player,Level world) {
		IEntityData prop=CapabilityRegistry.get(player);
		if(player.getPersistentData().m_128451_("cnt1")>prop.getLevel()*20+200||player.getPersistentData().m_128471_("DONTPush")) {
			if(player instanceof MHCEntity mhc)mhc.setSkill("");
			player.m_21195_(ModEffects.START);
		}
	}
	public static void Menas(LivingEntity player,Level world) {
		CapabilityRegistry.get(player);
		if(player instanceof Player pl)Ani.Animation(pl,"animation.mhc.mirio_3");

		// The first step picks the dash vector: toward m_5448_ for an MHCEntity that has one,
		// otherwise from getPower for players. Any other entity reuses whatever powers are already
		// stored.
		if(player.getPersistentData().m_128451_("cnt1")==1) {
			if(player instanceof MHCEntity mhc&&mhc.m_5448_()!=null)SkillMath.getTargetPower(player,mhc.m_5448_(), world);
			else if(player instanceof Player)SkillMath.getPower(player,world);
		}
		// Every call reapplies the stored vector times 1.6 and deals area damage, including steps
		// 10 to 19, after motion is zeroed.
		double speed = 1.6f;

		double xPower = player.getPersistentData().m_128459_("x_power") * speed;
		double yPower = player.getPersistentData().m_128459_("y_power") * speed;
		double zPower = player.getPersistentData().m_128459_("z_power") * speed;

		if(player instanceof Player)WyNetwork.sendTo(new SMovementPacket(player.m_19879_(),xPower, yPower, zPower),(Player)player);
		else player.m_20334_(xPower, yPower, zPower);

		DamageMath.DAMAGE(player, world,  player.m_20185_(), player.m_20186_(), player.m_20189_(),SkillMath.TaijutsuDamage(player,19), 0.5, 3,"",2);

		// From cnt1 10, the velocity just set is replaced with zero, and the skill ends at 20.
		// Before 10, each call plays a sound and sends a punch particle at half of m_20206_ above
		// the feet.
		if(player.getPersistentData().m_128451_("cnt1")>=10) {
			xPower = 0;
			yPower = 0;
			zPower = 0;


			if(player instanceof Player)WyNetwork.sendTo(new SMovementPacket(player.m_19879_(),xPower, yPower, zPower),(Player)player);
			else player.m_20334_(xPower, yPower, zPower);
			if(player.getPersistentData().m_128451_("cnt1")>=20) {
				if(player instanceof MHCEntity mhc)mhc.setSkill("");
				player.m_21195_(ModEffects.START);
			}
		}else {
			player.m_9236_().m_6263_(null,player.m_20185_(), player.m_20186_(), player.m_20189_(),SoundEvents.f_12317_, SoundSource.PLAYERS,1.0f,world.f_46441_.m_188501_()*2);

			if (world instanceof ServerLevel serverLevel) {
				List<ServerPlayer> players = serverLevel.m_6907_();
				for (ServerPlayer serverPlayer : players) {
					serverLevel.m_8624_(serverPlayer, new PunchParticleOptions(player.m_6080_(),player.m_146909_(),1.5f), true,player.m_20185_(),player.m_20186_()+player.m_20206_()/2,player.m_20189_(), 1, 0.1, 0.1, 0.1,0);
				}
			}
		}
	}
	/**
	 * Makes one strike on the first step, with its range from the ENTITY_REACH attribute. Steps 2
	 * to 4 only wait, and the skill ends at cnt1 5.
	 */
	public static void Blind(LivingEntity player,Level world) {
		CapabilityRegistry.get(player);

		if(player.getPersistentData().m_128451_("cnt1")==1) {

			Taijutsu.DagekiAnimation(player);

			player.m_21011_(InteractionHand.MAIN_HAND, true);
			player.m_9236_().m_6263_(null,player.m_20185_(), player.m_20186_(), player.m_20189_(),SoundEvents.f_12317_, SoundSource.PLAYERS,1.0f,world.f_46441_.m_188501_()*2);

			SkillMath.TouchEffect(player,"ブラインドタッチ",(float) player.m_21133_(ForgeMod.ENTITY_REACH.get()));


		}
		if(player.getPersistentData().m_128451_("cnt1")>=5) {
			player.m_21195_(ModEffects.START);
			if(player instanceof MHCEntity mhc)mhc.setSkill("");
		}
	}
	public static void Dive(LivingEntity player,Level world) {
		CapabilityRegistry.get(player);

		// The first step fixes the landing point from a 60-block ray against block outlines, or
		// from the target's position for an MHCEntity that has one.
		if(player.getPersistentData().m_128451_("cnt1")==1) {
			int dis=60;
			BlockPos look=player.m_9236_().m_45547_(new ClipContext(player.m_20299_(1f),player.m_20299_(1f).m_82520_(player.m_20252_(1f).f_82479_*dis,player.m_20252_(1f).f_82480_*dis,player.m_20252_(1f).f_82481_*dis),net.minecraft.world.level.ClipContext.Block.OUTLINE,net.minecraft.world.level.ClipContext.Fluid.NONE, player)).m_82425_();
			if(player instanceof MHCEntity mhc)if(mhc.m_5448_()!=null)look = mhc.m_5448_().m_20183_();

			if(world.m_8055_(look).m_60795_()||!world.m_8055_(look).m_60819_().m_76178_())
			{
				// Air or fluid is no landing: checks up to 101 blocks downward for the first non-air
				// block without fluid. If none is found, look keeps its original value.
				for(int i=0;i<=100;i++) {
					BlockPos pos= new BlockPos(look.m_123341_(), look.m_123342_()-i, look.m_123343_());
					if(!world.m_8055_(pos).m_60795_()&&world.m_8055_(pos).m_60819_().m_76178_()) {
						look=new BlockPos(look.m_123341_(), pos.m_123342_(), look.m_123343_());
						break;
					}
				}
			}
			player.getPersistentData().m_128347_("X_POS", look.m_123341_());
			// The stored Y is the block's Y minus m_20206_: for a block at 64 and a value of 1.8,
			// the point is 62.2.
			player.getPersistentData().m_128347_("Y_POS", look.m_123342_()-player.m_20206_());
			player.getPersistentData().m_128347_("Z_POS", look.m_123343_());

		}
		int max=3;
		if(player.getPersistentData().m_128451_("cnt2")>0) {
			// Launch phase: each call pushes up at 2 and deals damage. cnt2 advances only while
			// m_5830_ is false or the entity is at or below m_141937_, so nine counted calls take
			// it from 4 to 13.
			if(player.getPersistentData().m_128451_("cnt2")>max) {
				player.m_9236_().m_6263_(null,player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.HEAVYSWING.get(), SoundSource.PLAYERS,2.0f,world.f_46441_.m_188501_()*2);

				if (world instanceof ServerLevel serverLevel) {
					List<ServerPlayer> players = serverLevel.m_6907_();
					for (ServerPlayer serverPlayer : players) {
						serverLevel.m_8624_(serverPlayer, new PunchParticleOptions(player.m_6080_(),player.m_146909_(),1.5f), true,player.m_20185_(),player.m_20186_()+player.m_20206_(),player.m_20189_(), 1, 0.1, 0.1, 0.1,0);
					}
				}
				if(player instanceof Player pl)Ani.Animation(pl,"animation.mhc.mirio_4");
				if(!player.m_5830_()||player.m_20186_()<=world.m_141937_()) {
					player.getPersistentData().m_128405_("cnt2", player.getPersistentData().m_128451_("cnt2")+1);
				}
				double xPower = 0;
				double yPower = 2;
				double zPower = 0;
				if(player instanceof Player)WyNetwork.sendTo(new SMovementPacket(player.m_19879_(),xPower, yPower, zPower),(Player)player);
				else player.m_20334_(xPower, yPower, zPower);
				DamageMath.DAMAGE(player, world,  player.m_20185_(), player.m_20186_(), player.m_20189_(),SkillMath.Damage(player,21), 1.0, 5,"",2);
			}else {
				// Teleport phase: cnt2 goes from 1 to 4 over three calls, each placing the entity
				// at the stored point.
				player.getPersistentData().m_128405_("cnt2", player.getPersistentData().m_128451_("cnt2")+1);
				player.m_6021_(player.getPersistentData().m_128459_("X_POS"), player.getPersistentData().m_128459_("Y_POS"), player.getPersistentData().m_128459_("Z_POS"));
			}
		}else if(player.m_5830_()&&!(player.m_20186_()<=world.m_141937_())||player.getPersistentData().m_128451_("cnt2")!=0)player.getPersistentData().m_128405_("cnt2", 1);
		else{
			// Sinking phase, reached while cnt2 is 0 and m_5830_ is false or the entity is at or
			// below m_141937_. Once m_5830_ holds above that height, or cnt2 is negative, cnt2 is
			// set to 1 instead.
			double xPower = 0;
			double yPower = -2;
			double zPower = 0;
			if(player instanceof Player)WyNetwork.sendTo(new SMovementPacket(player.m_19879_(),xPower, yPower, zPower),(Player)player);
			else player.m_20334_(xPower, yPower, zPower);
		}
		// Ending clears cnt2 so the next Dive starts by sinking, and zeroes the launch velocity.
		if(player.getPersistentData().m_128451_("cnt2")>=10+max) {
			player.getPersistentData().m_128405_("cnt2", 0);
			double xPower = 0;
			double yPower = 0;
			double zPower = 0;
			if(player instanceof Player)WyNetwork.sendTo(new SMovementPacket(player.m_19879_(),xPower, yPower, zPower),(Player)player);
			else player.m_20334_(xPower, yPower, zPower);
			if(player instanceof MHCEntity mhc)mhc.setSkill("");
			player.m_21195_(ModEffects.START);
		}
	}


}
