/*
 * Runs the step-by-step behaviour of four skills for a living entity. Each method is called
 * repeatedly, and the cnt1 value in the entity's persistent data marks the current step. None of
 * the methods increment cnt1; they only read it, and Choonpa resets it, so the caller must advance
 * it between calls. Koku and Hakai keep more state in the same data across calls: cnt2, a saved
 * firing origin and rotation, and a Ground flag. Ending a skill clears the START effect and, for
 * MHCEntity mobs, sets their skill to 0.
 */
package com.norvador.mhc.Ability.Kosei.Animal;

import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillCD;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.Obj.Onpa;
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

public class Orca {

	/**
	 * A single-shot skill: the only projectile is spawned on the call where cnt1 equals 1, and the
	 * skill ends once cnt1 reaches 10.
	 */
	public static void Choonpa(LivingEntity player,Level world) {
		SkillMath.Stop(player);

		if(player.getPersistentData().m_128451_("cnt1")==1) {
			world.m_6263_((Player)null,player.m_20185_(),player.m_20186_(), player.m_20189_(),ModSounds.ONPA.get(),
			     SoundSource.PLAYERS, 2.0F, 1.0F);

			 Onpa obj = new Onpa(ModEntityType.ONPA.get(),world);
			obj.setDamage(SkillMath.Damage(player, 7));
			// The projectile starts 1.1 blocks ahead along the look vector, with its height taken
			// from eye level rather than the feet, so it does not begin inside the caster.
			obj.m_6027_(player.m_20185_()+(double)player.m_20154_().f_82479_ *1.100000023841858,player.m_20188_()+(double)player.m_20154_().f_82480_*1.100000023841858,player.m_20189_()+(double)player.m_20154_().f_82481_*1.100000023841858);
			// Type 0 marks this single shot, fired along the caster's current pitch and yaw with
			// velocity 2 and inaccuracy 1.
			obj.setProjectileType(0);			obj.m_37251_(player, player.m_146909_(), player.m_146908_(), 0f, 2f, 1F);
			obj.m_5602_(player);
			world.m_7967_(obj);
		}


		if(player instanceof Player) {
			Ani.Animation((Player) player, "animation.mhc.skill_392");
		}

		// Cleanup at cnt1 10 resets the counter here, unlike Koku and Hangeki, which leave cnt1
		// unchanged.
		if (player.getPersistentData().m_128451_("cnt1")>=10) {
			player.getPersistentData().m_128405_("cnt1", 0);
			if(player instanceof MHCEntity) {
				((MHCEntity)player).setSkill(0);
			}
			player.m_21195_(ModEffects.START);
		}
	}

	/**
	 * A two-phase skill: a dash while cnt1 is up to 10, then a volley of ten projectiles counted
	 * by cnt2, ending when cnt2 reaches 20.
	 */
	public static void Koku(LivingEntity player,Level world) {

		IEntityData prop = com.norvador.mhc.variable.CapabilityRegistry.get(player);

		int cntmax=10;
		double x,y,z;
		// Power is computed once: toward the mob's current target if it has one, otherwise from a
		// player's own aim. A mob without a target skips this step.
		if(player.getPersistentData().m_128451_("cnt1")==1) {
			if(player instanceof MHCEntity && ((MHCEntity) player).m_5448_()!=null) {
				SkillMath.getTargetPower(player, ((MHCEntity) player).m_5448_(), world);
			}
			else if(player instanceof Player) {
				SkillMath.getPower(player, world);
			}
		}

		// At cnt1 10 this dash block and the firing block below both run in the same call.
		if(player.getPersistentData().m_128451_("cnt1")<=cntmax){
			if (player instanceof Player) {
				Ani.Animation((Player) player, "animation.mhc.skill_393_1");
			}



			if(player.m_9236_() instanceof ServerLevel serverLevel) {
				List<ServerPlayer> players = serverLevel.m_6907_();

				for (ServerPlayer serverPlayer : players) {
					serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123759_, true, player.m_20185_(),player.m_20186_(),player.m_20189_(),4,0.1d, 0.1d,0.1d,0.5d);
				}
			}

			// Each dash call applies the stored x_power, y_power and z_power, scaled by 0.6, as
			// velocity, so those values must already be in persistent data when this block runs.
			double dis=0.6d;
			x= player.getPersistentData().m_128459_("x_power")*dis;
			y= player.getPersistentData().m_128459_("y_power")*dis;
			z= player.getPersistentData().m_128459_("z_power")*dis;
				// A player's motion is applied through a packet to its own client; any other
				// entity has its velocity set directly on the server.
				if (player instanceof Player) {
					WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), x,y,z),(Player) player);
				}
				else {
					player.m_20334_(x,y,z);
				}
		}

		// The firing phase starts once the dash ends at cnt1 10, or earlier if DONTPush is set.
		// cnt2 then counts its calls starting from 1.
		boolean log = (player.getPersistentData().m_128459_("cnt1")>=cntmax) || player.getPersistentData().m_128471_("DONTPush");
		if(log) {
			player.getPersistentData().m_128405_("cnt2",player.getPersistentData().m_128451_("cnt2")+1);
			if (player instanceof Player) {
				Ani.Animation((Player) player, "animation.mhc.skill_393_2");
			}

			if(player instanceof MHCEntity) {
				((MHCEntity) player).setSkillTick(1);
			}

			if(player.getPersistentData().m_128451_("cnt2")==1) {
				// remember the firing origin and direction for the whole volley
				player.getPersistentData().m_128347_("xpos", player.m_20185_()+player.m_20154_().f_82479_ * 1.100000023841858);
				player.getPersistentData().m_128347_("ypos", player.m_20188_()+player.m_20154_().f_82480_ * 1.100000023841858);
				player.getPersistentData().m_128347_("zpos", player.m_20189_()+player.m_20154_().f_82481_ * 1.100000023841858);

				player.getPersistentData().m_128350_("xrot", player.m_146909_());
				player.getPersistentData().m_128350_("yrot", player.m_146908_());
			}

			// One projectile per call for cnt2 1 to 10 gives ten shots, each of type 2 with
			// velocity 1. For cnt2 11 to 19 the caster only holds the pose.
			if(player.getPersistentData().m_128451_("cnt2")<=10){
				world.m_6263_((Player)null,player.m_20185_(),player.m_20186_(), player.m_20189_(),ModSounds.ONPA.get(),
				     SoundSource.PLAYERS, 2.0F, 1.0F);

				 Onpa obj = new Onpa(ModEntityType.ONPA.get(),world);
				obj.setDamage(SkillMath.Damage(player, 7));
				obj.m_6027_(player.getPersistentData().m_128459_("xpos"),player.getPersistentData().m_128459_("ypos"),player.getPersistentData().m_128459_("zpos"));
				obj.setProjectileType(2);
				obj.m_37251_(player, player.getPersistentData().m_128457_("xrot"), player.getPersistentData().m_128457_("yrot"), 0f, 1F, 1F);
				obj.m_5602_(player);
				world.m_7967_(obj);
			}

			// At cnt2 20 the cooldown for slot 3 is taken from the skill recorded as current in
			// the entity capability, and cnt2, cnt3 and cnt4 are reset. cnt1 is left as it is.
			if (player.getPersistentData().m_128451_("cnt2")>=20) {
				IPlayerData plprop = CapabilityRegistry.playerget(player);
				plprop.setCoolDown(3, SkillCD.CD(player, prop.getNowSkill()));

				player.getPersistentData().m_128347_("cnt2", 0);
				player.getPersistentData().m_128347_("cnt4", 0);
				player.getPersistentData().m_128347_("cnt3", 0);


				if(player instanceof MHCEntity) {
					((MHCEntity)player).setSkill(0);
				}
				player.m_21195_(ModEffects.START);
			}

			// FlyStop runs on every call of the firing phase, including the last one.
			SkillMath.FlyStop(player);

		}
	}

	/**
	 * A melee bite: the animation plays on cnt1 1, a single hit sweep runs on cnt1 2, START is
	 * removed from cnt1 3, and for mobs the skill is cleared from cnt1 7.
	 */
	public static void Hangeki(LivingEntity player,Level world) {
		CapabilityRegistry.get(player);

		if(player.getPersistentData().m_128459_("cnt1")==1d) {
			if(player instanceof Player) {
				Ani.Animation((Player) player, "animation.mhc.skill_391");
			}
		}

		if(player.getPersistentData().m_128451_("cnt1")==2) {

			double dis=0d;
			int max=20;
			int range=3;
			double knockback=0.2d;
			player.m_21011_(InteractionHand.MAIN_HAND,true);
	        // The sound's pitch is randomised between 1 and 2.
	        player.m_9236_().m_6263_((Player)null,player.m_20185_(),player.m_20186_(), player.m_20189_(),ModSounds.BITE_STRONG.get(),
	                SoundSource.PLAYERS, 2.0F, (float) (1.0F+Math.random()));

	        knockback=SkillMath.KnockBackMath(player, knockback);




			// Twenty sample points step 0.2 blocks along the look vector from eye height, covering
			// 0.2 to 4.0 blocks. Each point breaks blocks and applies damage with a range of 3.
			for(int i=1 ;i<=max;i++) {
				dis+=0.2d;

				double spawnX = player.m_20185_() + player.m_20154_().f_82479_ * dis;
				double spawnY= player.m_20188_()+player.m_20154_().f_82480_*dis;
				double spawnZ = player.m_20189_() + player.m_20154_().f_82481_ * dis;

				// Particle packets go to every player only at points 1, 10 and 20, which mark the
				// start, middle and tip of the reach.
				if(i==max || i==(int) (max/2) || i==1) {
					if(world instanceof ServerLevel serverLevel) {
						List<ServerPlayer> players = serverLevel.m_6907_();
						for (ServerPlayer serverPlayer : players) {
							WyNetwork.sendTo(new SParticlePacket(player.m_19879_(),spawnX,spawnY,spawnZ,0), serverPlayer);
						}
					}
				}

				SkillMath.Break(player, world, (int) Math.floor(spawnX), (int) Math.floor(spawnY), (int) Math.floor(spawnZ), 2, 2, true, false, false);

				DamageMath.DAMAGE(player, world, spawnX, spawnY, spawnZ, SkillMath.TaijutsuDamage(player, 1.6), knockback, range, 100, -1);


			}
		}

		if(player.getPersistentData().m_128451_("cnt1")>=3) {
			player.m_21195_(ModEffects.START);
		}

		// This if has no braces, so it governs only the MHCEntity check below it.
		if(player.getPersistentData().m_128451_("cnt1")>=7)
		if(player instanceof MHCEntity) {

			((MHCEntity)player).setSkill(0);
		}

	}

	/**
	 * A leap and blast: a grounded caster is launched upward while cnt1 is up to 8 and hovers
	 * until cnt1 20. It then emits an expanding shell that shatters glass and deals damage on each
	 * call until cnt1 reaches 30.
	 */
	public static void Hakai(LivingEntity player, Level world) {
		double x,y,z,RANGE;
		// Whether the caster was on the ground at the start is saved in Ground for later calls.
		if(player.getPersistentData().m_128451_("cnt1")==1) {
			player.getPersistentData().m_128379_("Ground", player.m_20096_());
		}

		// An airborne start enters the blast at cnt1 20. A grounded start has Ground cleared at
		// cnt1 20 in the else branch, so its blast begins one call later, at 21.
		boolean log =(player.getPersistentData().m_128459_("cnt1")>=20) && !player.getPersistentData().m_128471_("Ground");
		if(log) {

			if(player instanceof Player) {
				Ani.Animation((Player) player, "animation.mhc.skill_394_2");
			}
			BlockPos pos;

			double z_pos=0;
			double y_pos=0;
			double x_pos=0;
			RANGE = 0;

			double x_dis=0;
			double y_dis=0;
			x = player.m_20185_();
			y = player.m_20186_();
			z = player.m_20189_();
			double max=20d;
			double maxcnt=30d;
			// Counts calls since the blast began; for example, cnt1 21 gives 1.
			int cnt1 = player.getPersistentData().m_128451_("cnt1")-20;
			// radius of the expanding shell for this tick
			double range = max*2d/maxcnt *cnt1;
	        // The radius grows by 40/30 per call: cnt1 21 gives 1.33 and cnt1 30 gives 13.33, so
	        // it never reaches the 20-block sphere scanned below. RANGE, 40, is the side of the
	        // scanned cube.
	        RANGE = Math.round(max * 2);

	        world.m_6263_((Player)null,player.m_20185_(),player.m_20186_(), player.m_20189_(), SoundEvents.f_11913_,
	                SoundSource.PLAYERS, 2.0F, 0.5F);

			// Scans a 40 by 40 by 40 cube around the caster, 64,000 positions per call, and keeps
			// those within 20 blocks. It then keeps only positions in a shell 2 blocks thick; for
			// example, a radius of 13.33 accepts squared distances from 128.4 to 177.7.
			x_pos = x - max;
			for (int xIndex = 0; xIndex < (int) RANGE; xIndex++) {
				x_dis = Math.pow((x_pos - x), 2);
				y_pos = y - max;
				for (int yIndex = 0; yIndex < (int) RANGE; yIndex++) {
					y_dis = Math.pow((y_pos - y), 2);
					z_pos = z - Math.round(max);
					for (int zIndex = 0; zIndex < (int) RANGE; zIndex++) {

							if (Math.sqrt(x_dis + y_dis + Math.pow((z_pos - z), 2)) <= max) {

								pos = new BlockPos((int) Math.floor(x_pos), (int) Math.floor(y_pos), (int) Math.floor(z_pos));

								if(pos.m_203198_(player.m_20185_(), player.m_20186_(), player.m_20189_())<=range*range
										&& pos.m_203198_(player.m_20185_(), player.m_20186_(), player.m_20189_())>=(range-2d)*(range-2d)) {
				                    // Glass, stained glass and stained glass panes in the shell
				                    // are destroyed without drops, and glass particles are sent to
				                    // every player.
				                    if (world.m_8055_(pos).m_60734_() instanceof AbstractGlassBlock
				                            || world.m_8055_(pos).m_60734_() instanceof StainedGlassBlock
				                            || world.m_8055_(pos).m_60734_() instanceof StainedGlassPaneBlock) {
				                    		world.m_46961_(pos, false);
				                            if(world instanceof ServerLevel) {
				                            	ServerLevel serverLevel = (ServerLevel) world;
												List<ServerPlayer> players = serverLevel.m_6907_();
												for (ServerPlayer serverPlayer : players) {
													serverLevel.m_8624_(serverPlayer, ModParticles.GLASS.get(), true, x_pos,y_pos,z_pos,5,0.2d, 0.2d, 0.2d,0.4d);
												}
				                            }
				                    }

				        		// Roughly one in five shell positions shows a dust particle. Its
				        		// colour, white or light blue, is picked at random for each
				        		// viewer, and its size is 0.4 times the current radius.
				        		if(world.f_46441_.m_188501_()>0.8 && world instanceof ServerLevel) {
				        			ServerLevel serverLevel = (ServerLevel) world;
									List<ServerPlayer> players = serverLevel.m_6907_();
									for (ServerPlayer serverPlayer : players) {
										Vector3f vec3f = world.f_46441_.m_188501_()>0.5 ? new Vector3f(0.9f,0.9f,0.9f) :new Vector3f(0.5f,0.9f,1f);
					        			serverLevel.m_8624_(serverPlayer, new DustParticleOptions(vec3f, (float) (range * 0.4f)), true, x_pos,y_pos,z_pos,1,0.2d, 0.2d, 0.2d,0d);
									}
				        		}

				        }

							}
							z_pos += 1;
					}
					y_pos += 1;
				}
				x_pos += 1;
			}

			// Damage is centred at mid-height with a radius twice the shell radius, so the hit
			// area grows from about 2.7 to 26.7 blocks over the blast.
			DamageMath.DAMAGE(player, world, player.m_20185_(), player.m_20186_()+(double) (player.m_20206_()/2), player.m_20189_(), SkillMath.Damage(player, 30), 0.2, range*2, 0, -1);

				if (player.getPersistentData().m_128451_("cnt1")>=maxcnt) {
					player.m_21195_(ModEffects.START);
					if(player instanceof MHCEntity) {((MHCEntity)player).setSkill(0);}

				}
				// Fall distance is cleared on each blast call so that the later landing causes no
				// fall damage.
				player.f_19789_=0;
				SkillMath.FlyStop(player);
			}

		else {
			if(player instanceof Player) {
				Ani.Animation((Player) player, "animation.mhc.skill_394_1");
			}

			// Only a grounded start is launched, with upward velocity 0.8 on each of the first 8
			// calls; an airborne start calls FlyStop instead.
			if(player.getPersistentData().m_128451_("cnt1")<=8) {
					if(player.getPersistentData().m_128471_("Ground")) {
						float speed = 0.5f;
						x=0;
						y=0.8f;
						z=0;
						if(player instanceof Player) {
							WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), x,y,z),(Player) player);
						}
						else {
							player.m_20334_(x, y, z);
						}
					}
					else {
						SkillMath.FlyStop(player);

					}
			}
			else {
				// From cnt1 9 up to the blast, FlyStop holds the caster in place while it waits.
				SkillMath.FlyStop(player);


				if(player.getPersistentData().m_128451_("cnt1")>=20) {
					player.getPersistentData().m_128379_("Ground", false);
				}
			}

    			}
	}
}
