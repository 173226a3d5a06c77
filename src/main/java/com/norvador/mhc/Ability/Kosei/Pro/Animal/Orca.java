/*
 * Four static skill routines that are each called repeatedly with the same entity and level, and
 * pick their current phase from the cnt1 value in the entity's persistent data. None of them
 * raises cnt1 itself: they only read it, except Choonpa, which stores 0 back when it finishes.
 * Koku and Hakai also keep their own state between calls in persistent data: cnt2, the saved
 * xpos/ypos/zpos/xrot/yrot snapshot, and the Ground flag. When a routine finishes it hands
 * ModEffects.START to m_21195_ and, for MHCEntity casters, sets the skill to an empty string.
 */
package com.norvador.mhc.Ability.Kosei.Pro.Animal;

import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.Obj.Ab_Onpa;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.init.ModParticles;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SMovementPacket;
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
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractGlassBlock;
import net.minecraft.world.level.block.StainedGlassBlock;
import net.minecraft.world.level.block.StainedGlassPaneBlock;

public class Orca
{
	
	/**
	 * Fires a single Ab_Onpa projectile on the call where cnt1 is 1, and plays the animation on
	 * every call for players. It ends once cnt1 reaches 10 or more.
	 */
	public static void Choonpa(LivingEntity player, Level world)
	{
		SkillMath.Stop(player);

		if(player.getPersistentData().m_128451_("cnt1")==1) 
		{

			world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),ModSounds.ONPA.get(), SoundSource.PLAYERS, 2, 1);
			
			Ab_Onpa obj = new Ab_Onpa(ModEntityType.ONPA.get(), world);
			
			obj.setDamage(SkillMath.Damage(player, 7));
			// The spawn point is shifted 0.3 times each component of the m_20154_ vector, so the
			// projectile starts just in front of the caster rather than inside it.
			obj.m_6027_(player.m_20185_()+player.m_20154_().f_82479_*0.3,player.m_20188_()+player.m_20154_().f_82480_*0.3,player.m_20189_()+player.m_20154_().f_82481_*0.3);
			obj.setProjectileType("normal");
			obj.m_37251_(player,player.m_146909_(),player.m_146908_(),0,2,1);

			obj.m_5602_(player);
			world.m_7967_(obj);

		}
		
		if(player instanceof Player p)
		{
			Ani.Animation(p, "animation.mhc.gangorca_2");
		}
		
		
		// The end check also writes 0 under cnt1. Any later call therefore starts again from the
		// cnt1==1 branch.
		if(player.getPersistentData().m_128451_("cnt1")>=10)
		{
			player.getPersistentData().m_128405_("cnt1", 0);
			if(player instanceof MHCEntity jujutsu)
				jujutsu.setSkill("");
			player.m_21195_(ModEffects.START);
		}

	}
	
	
	/**
	 * Two phases. While cnt1 is at most 10, the caster is pushed by the stored x/y/z_power. From
	 * cnt1 10 onward, or as soon as DONTPush is true, a burst phase counts cnt2 and fires
	 * projectiles.
	 */
	public static void Koku(LivingEntity player, Level world)
	{
		CapabilityRegistry.get(player);

		int cntmax=10;
		
		// Power is computed once, on the first call. MHCEntity casters aim at their m_5448_
		// target, players use getPower, and any other entity computes nothing here.
		if(player.getPersistentData().m_128451_("cnt1")==1) 
		{
			if (player instanceof MHCEntity mhc && mhc.m_5448_() != null) {
			        SkillMath.getTargetPower(player, mhc.m_5448_(), world);
			    }
			    else if (player instanceof Player) {
			      SkillMath.getPower(player, world);
			    }
		}
		

		
		if(player.getPersistentData().m_128451_("cnt1")<=cntmax) 
		{
			
			if(player instanceof Player p)
			{
				Ani.Animation(p, "animation.mhc.gangorca_3_1");
			}
			if ((player.m_9236_() instanceof ServerLevel _level)) {
				List<ServerPlayer> players = _level.m_6907_();
				for(ServerPlayer _serverPlayer : players) {
					_level.m_8624_(_serverPlayer, ParticleTypes.f_123759_ , true, player.m_20185_(), player.m_20186_(), player.m_20189_(), 4, 0.1, 0.1, 0.1, 0.5);
				}
			}

			// Each stored power is scaled by 0.6, so an x_power of 2.0 becomes a push of 1.2 on
			// every dash call.
			double dis=0.6;
			double xPower =  player.getPersistentData().m_128459_("x_power")*dis;
		    double yPower =  player.getPersistentData().m_128459_("y_power")*dis;
		    double zPower =  player.getPersistentData().m_128459_("z_power")*dis;

			  
				// Players receive the motion through an SMovementPacket sent to them. Other
				// entities get it applied directly through m_20334_.
				if(player instanceof Player)
				{
					WyNetwork.sendTo(new SMovementPacket(player.m_19879_(),xPower, yPower, zPower), ((Player)player));
				}
				else
				{
					player.m_20334_(xPower, yPower, zPower);
				}

			
		}
		
		boolean log=false;
		
		// At cnt1 exactly 10, both this check and the dash block above are true. That call
		// therefore dashes once more and also starts the burst.
		if(player.getPersistentData().m_128459_("cnt1")>=cntmax || (player.getPersistentData().m_128471_("DONTPush")==true))
		{log=true;}
		
		if(log==true)
		{
			
			// cnt2 advances by one on each burst call, so the burst timing below is independent of
			// cnt1.
			player.getPersistentData().m_128405_("cnt2",player.getPersistentData().m_128451_("cnt2")+1);
			
			if(player instanceof Player p)
			{
				Ani.Animation(p, "animation.mhc.gangorca_3_2");
			}
			
			if(player instanceof MHCEntity mhc)
			{
				mhc.setSkillTick(2);
			}

			
			// The origin and rotation are captured only when cnt2 is 1. All ten projectiles
			// therefore leave from the same point 1.1 ahead, with the same aim, even if the caster
			// moves.
			if(player.getPersistentData().m_128451_("cnt2")==1) 
			{
				player.getPersistentData().m_128347_("xpos", player.m_20185_()+player.m_20154_().f_82479_*1.1);
				player.getPersistentData().m_128347_("ypos", player.m_20188_()+player.m_20154_().f_82480_*1.1);
				player.getPersistentData().m_128347_("zpos", player.m_20189_()+player.m_20154_().f_82481_*1.1);
				player.getPersistentData().m_128350_("xrot", player.m_146909_());
				player.getPersistentData().m_128350_("yrot", player.m_146908_());

			}
			
			// With cnt2 running from 1 to 10, this fires exactly ten projectiles, one per call.
			// cnt2 values 11 to 19 only hold the pose.
			if(player.getPersistentData().m_128451_("cnt2")<=10) 
			{
				
				world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),ModSounds.ONPA.get(), SoundSource.PLAYERS, 2, 1);
				
				Ab_Onpa obj = new Ab_Onpa(ModEntityType.ONPA.get(), world);
				obj.setDamage(SkillMath.Damage(player, 13));
				obj.m_6027_(player.getPersistentData().m_128459_("xpos"),player.getPersistentData().m_128459_("ypos"),player.getPersistentData().m_128459_("zpos"));
				obj.setProjectileType("koku");
				obj.m_37251_(player,player.getPersistentData().m_128457_("xrot"),player.getPersistentData().m_128457_("yrot"),0,1,1);
				obj.m_5602_(player);
				world.m_7967_(obj); 

			}
			
			// The skill ends at cnt2 20, and cnt2, cnt3 and cnt4 are each stored as 0.
			if(player.getPersistentData().m_128451_("cnt2")>=20) 
			{
				player.getPersistentData().m_128347_("cnt2", 0);
				player.getPersistentData().m_128347_("cnt4", 0);
				player.getPersistentData().m_128347_("cnt3", 0);
				                  
				if(player instanceof MHCEntity jujutsu)
					jujutsu.setSkill("");
				player.m_21195_(ModEffects.START);

			}

			SkillMath.Stop(player, true);

		} else {
			// setSkillTick is 1 during the dash and 2 during the burst.
			if(player instanceof MHCEntity mhc)
			{
				mhc.setSkillTick(1);
			}
		}
	}
	
	
	/**
	 * A melee strike timed on cnt1: the animation at 1, the hits at 2, START handed to m_21195_
	 * from 3 on, and the skill cleared for MHCEntity from 7 on.
	 */
	public static void Hangeki(LivingEntity player,Level world)
	{

		CapabilityRegistry.get(player);

		if(player.getPersistentData().m_128459_("cnt1")==1)
		{
			if(player instanceof Player p)
			{
				Ani.Animation(p, "animation.mhc.gangorca_1");
			}
		}

		if(player.getPersistentData().m_128451_("cnt1")==2)
		{
			double dis=0;
			int max=20;
			int range=3;
			double knockback=0.8;

			player.m_21011_(InteractionHand.MAIN_HAND, true);
			player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),ModSounds.BITE_STRONG.get(), SoundSource.PLAYERS, 2,(float) (1+Math.random()));
			
			
			// The base knockback of 0.8 is passed through KnockBackMath before the loop. Every
			// step of the strike uses that same adjusted value.
			knockback=SkillMath.KnockBackMath(player, knockback);
			
			// Twenty steps of 0.2 each reach from 0.2 to 4.0 along the m_20154_ vector. Every step
			// breaks blocks and deals TaijutsuDamage 17 in radius 3 around its point.
			for(int i=1;i<=max;i++)
			{
				dis=dis+0.2;
				
				double spawnX=player.m_20185_()+player.m_20154_().f_82479_*dis;
				double spawnY=player.m_20188_()+player.m_20154_().f_82480_*dis;
				double spawnZ=player.m_20189_()+player.m_20154_().f_82481_*dis;
				
				// Particles appear only at steps 1, 10 and 20, which are distances 0.2, 2.0 and
				// 4.0.
				if(i==max||i==max/2||i==1)
				{
					//エフェクト
					if ((world instanceof ServerLevel _level)) {
						
						List<ServerPlayer> players = _level.m_6907_();
				        for (ServerPlayer _serverPlayer : players) {
				            _level.m_8624_(_serverPlayer, new PunchParticleOptions(player.m_6080_(),player.m_146909_(),1), true, spawnX, spawnY, spawnZ, 1, 0.1, 0.1, 0.1, 0.0); 
				        }

					}
				}
				
				SkillMath.Break(player, Mth.m_14107_(spawnX), Mth.m_14107_(spawnY), Mth.m_14107_(spawnZ), 2, 2d, false);

				DamageMath.DAMAGE(player,world,spawnX,spawnY,spawnZ,SkillMath.TaijutsuDamage(player, 17),knockback,range,"斬撃",-1);
				
			}
		}
		
		if(player.getPersistentData().m_128451_("cnt1")>=3)
		{
			player.m_21195_(ModEffects.START);
		}
		

		if( player.getPersistentData().m_128451_("cnt1")>=7)
		{
			if(player instanceof MHCEntity mhc)
				mhc.setSkill("");
		}
	}
	
	/**
	 * Hakai has a rising phase up to cnt1 8 and a hold phase after that. It then runs an expanding
	 * shockwave, which starts once cnt1 is at least 20 and Ground is false. The shockwave ends at
	 * cnt1 30.
	 */
	public static void Hakai(LivingEntity player,Level world)
	{
		if(player.getPersistentData().m_128451_("cnt1")==1) {
			// Ground is recorded once, from m_20096_ on the first call. It decides whether the
			// rising phase lifts the caster.
			player.getPersistentData().m_128379_("Ground", player.m_20096_());
		}
		
		boolean log=false;
		
		// If the skill starts on the ground, the branch at the end of the method stores Ground as
		// false at cnt1 20. The shockwave therefore begins at 21. If the skill starts in the air,
		// it begins at 20.
		if(player.getPersistentData().m_128459_("cnt1")>=20&&player.getPersistentData().m_128471_("Ground")==false)
			log=true;
		
		if(log==true)
		{

			if ((world instanceof ServerLevel _level)) {
				List<ServerPlayer> players = _level.m_6907_();
				for(ServerPlayer _serverPlayer : players) {
					_level.m_8624_(_serverPlayer, new PunchParticleOptions(world.f_46441_.m_188501_()*360,world.f_46441_.m_188501_()*360,(float)player.getPersistentData().m_128451_("cnt1")*0.5f), true, player.m_20185_(), player.m_20186_()+player.m_20206_()/2, player.m_20189_(), 1, 0.1, 0.1, 0.1, 0);
				}
	      	}
			
			if(player instanceof Player p)
			{
				Ani.Animation(p, "animation.mhc.gangorca_4_2");
			}
			
			double z_pos=0;
			double y_pos=0;
			double x_pos=0;
			double RANGE=0;
			double x_dis=0;
			double y_dis=0;
			
			
			double x=player.m_20185_();
			double y=player.m_20186_();
			double z=player.m_20189_();

			double max=20;
			double maxcnt=30;
			
			int cnt1=player.getPersistentData().m_128451_("cnt1")-20;

			// The shell radius grows by 40/30 per call past cnt1 20. For example, cnt1 21 gives
			// about 1.33, and cnt1 30 gives about 13.33.
			double range=(max*2)/maxcnt*(double)cnt1;
			
			
			RANGE=Math.round(max*2);
			
			world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 2,(float) (0.5));

			// Break glass blocks lying in the expanding shell around the player
			x_pos=x-max;
			// The scan covers a cube of 40 positions per axis, starting 20 below each coordinate.
			// That is 64000 positions per call, trimmed to a sphere of radius 20.
			for(int i0=0;i0<(int)RANGE;i0++)
			{
				x_dis=Math.pow((x_pos-x),2);
				
				y_pos=y-max;
				for(int i1=0;i1<(int)RANGE;i1++)
				{
					y_dis=Math.pow((y_pos-y),2);
				
					
					z_pos=z-Math.round(max);
					for(int i2=0;i2<(int)RANGE;i2++)
					{						
						if(Math.sqrt(x_dis+y_dis+Math.pow((z_pos-z),2))<=max)
						{
							BlockPos pos=BlockPos.m_274561_(x_pos,y_pos,z_pos);
							
							// Only positions inside a band 2 wide are considered: the m_203198_
							// value must lie between (range-2) squared and range squared. At cnt1
							// 20 the range is 0, so the lower bound of 4 exceeds the upper bound
							// of 0 and nothing breaks.
							if(pos.m_203198_(player.m_20185_(), player.m_20186_(), player.m_20189_())<=(range*range)&&pos.m_203198_(player.m_20185_(), player.m_20186_(), player.m_20189_())>=(range-2)*(range-2))
							{
								// Only abstract glass, stained glass and stained glass panes are
								// destroyed, each with GLASS particles at that position.
								if((world.m_8055_(pos).m_60734_() instanceof AbstractGlassBlock) || (world.m_8055_(pos).m_60734_() instanceof StainedGlassBlock) || (world.m_8055_(pos).m_60734_() instanceof StainedGlassPaneBlock))
								{
									world.m_46961_(pos,false);
									
									if ((world instanceof ServerLevel _level)) {
										List<ServerPlayer> players = _level.m_6907_();
										for(ServerPlayer _serverPlayer : players) {
											_level.m_8624_(_serverPlayer, ModParticles.GLASS.get(), true, x_pos, y_pos, z_pos, 5, 0.2, 0.2, 0.2, 0.4);
										}
									}
										
								}
							}
						}
						
						z_pos++;
					}

					y_pos++;
				}
				
				x_pos++;
			}
			
			// Damage 20 is centred at half the caster's m_20206_ height, with knockback 0.2 and
			// radius range*2. For example, a radius of about 2.67 at cnt1 21 grows to about 26.7
			// at cnt1 30.
			DamageMath.DAMAGE(player,world,player.m_20185_(),player.m_20186_()+player.m_20206_()/2,player.m_20189_(),SkillMath.Damage(player, 20),0.2,range*2,"振動",-1);
			
			
			
			if(player.getPersistentData().m_128451_("cnt1")>=maxcnt)
			{
				player.m_21195_(ModEffects.START);
				
				if(player instanceof MHCEntity jujutsu)
					jujutsu.setSkill("");
						
			}

			
			
			player.f_19789_=0;

			SkillMath.Stop(player, true);
			
		
		}else {
			if(player instanceof Player p)
			{
				Ani.Animation(p, "animation.mhc.gangorca_4_1");
			}
			// During the first 8 calls, a caster that started on the ground is lifted with an
			// upward motion of 0.8 on each call. A caster that started in the air is held in place
			// with Stop instead.
			if(player.getPersistentData().m_128451_("cnt1")<=8)
			{

				if(player.getPersistentData().m_128471_("Ground"))
				{

					double xPower = (double)0;
				    double yPower = (double)0.8f;
				    double zPower = (double)0;

					if(player instanceof Player)
					{
						WyNetwork.sendTo(new SMovementPacket(player.m_19879_(),xPower, yPower, zPower), ((Player)player));
					}
					else
					{
						player.m_20334_(xPower, yPower, zPower);
					}

				} else {
					SkillMath.Stop(player, true);
				}
			} else {
				SkillMath.Stop(player, true);
				if(player.getPersistentData().m_128451_("cnt1")>=20)
				{
					player.getPersistentData().m_128379_("Ground", false);
				}
			}
		}
	}
	
}
