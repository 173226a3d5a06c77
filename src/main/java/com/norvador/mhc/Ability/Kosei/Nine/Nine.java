/*
 * Server-side tick handlers for several skills, each driven by the "cnt1" counter in the caster's
 * persistent data, with a skill ending through SkillMath.RemoveSkill. Tornado and Weather_Change
 * act once, when cnt1 is 1. Ikaduchi and Ikaduchi_Range work in two stages. Every maxCnt ticks
 * they pick a ground point and store it as "target_x/y/z" with "cnt2" reset. Then, on each tick
 * after cnt1 exceeds maxCnt, Ikaduchi_Pos reads that target and draws the next piece of a bolt
 * falling onto it, so the two methods share these keys.
 */
package com.norvador.mhc.Ability.Kosei.Nine;

import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.Obj.Tornado;
import com.norvador.mhc.particle.Light.LaserParticleOptions;
import com.norvador.mhc.particle.Lightning.LightningParticleOptions;
import com.norvador.mhc.particle.ParticleColor;

import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.joml.Vector3f;

public class Nine {
	public static void Tornado(LivingEntity player, Level world) {
    	// SkillMath.Stop runs on every tick, not only on the spawning tick.
    	SkillMath.Stop(player, false);

    	if(player.getPersistentData().m_128451_("cnt1") == 1) {
    		float dis = 1;

    		Tornado vine = new Tornado(ModEntityType.TORNADO.get(), world);
    		vine.m_6027_(player.m_20185_(), player.m_20186_(), player.m_20189_());
    		// The tornado's damage is scaled from a base of 80 by SkillMath.Damage before it
    		// enters the world.
    		vine.setDamage(SkillMath.Damage(player, 80));
    		vine.setOwner(player);
    		world.m_7967_(vine);
    	}
	}

	public static void Weather_Change(LivingEntity player, Level world) {
		if(player.getPersistentData().m_128451_("cnt1") == 1) {
			ServerLevel server = (ServerLevel) world;

			boolean isRaining  = world.m_46471_();
			boolean isThundering  = world.m_46470_();
		    // Each cast flips the weather. From clear weather it passes 0 and 12000 with both
		    // flags true; from rain or thunder it passes 12000 and 0 with both flags false.
		    if(!isRaining && !isThundering) {
		        server.m_8606_(0, 12000, true, true);
		    } else {
		        server.m_8606_(12000, 0, false, false);
			}
		    SkillMath.RemoveSkill(player);
		}
	}

	public static void Ikaduchi(LivingEntity player, Level world) {
		int maxCnt = 3;

		SkillMath.Stop(player);

	 	// On the first tick the XZ step is set up, toward the entity's target when the caster is
	 	// an MHCEntity that has one, and otherwise in the default way. The start position is saved
	 	// here and advanced on this same tick.
	 	if(player.getPersistentData().m_128451_("cnt1") == 1) {
	 		if(player instanceof MHCEntity mhc) {
		 		if(mhc.m_5448_() != null) {
		 			SkillMath.getTargetPowerXZ(player, mhc.m_5448_(), world);
		 		} else {
		 			SkillMath.getPowerXZ(player, world);
		 		}
		 	} else {
		 		SkillMath.getPowerXZ(player, world);
		 	}

	        player.getPersistentData().m_128347_("x_pos", player.m_20185_());
	        player.getPersistentData().m_128347_("y_pos", player.m_20186_());
	        player.getPersistentData().m_128347_("z_pos", player.m_20189_());
	 	}

	 	double speed = 1;

	 	// The stored point moves by "x_power" and "z_power" on every tick, since speed is 1;
	 	// "y_pos" keeps the starting height.
	 	player.getPersistentData().m_128347_("x_pos", player.getPersistentData().m_128459_("x_pos") + player.getPersistentData().m_128459_("x_power") / speed);
	 	player.getPersistentData().m_128347_("z_pos", player.getPersistentData().m_128459_("z_pos") + player.getPersistentData().m_128459_("z_power") / speed);

	 	// With maxCnt 3, a new target is fixed at cnt1 3, 6, 9 and so on. At cnt1 3 no bolt is
	 	// drawn yet, because Ikaduchi_Pos only runs once cnt1 is above 3.
	 	if (player.getPersistentData().m_128451_("cnt1") % maxCnt == 0) {

	 		BlockPos pos = BlockPos.m_274561_(player.getPersistentData().m_128459_("x_pos"), player.getPersistentData().m_128459_("y_pos"), player.getPersistentData().m_128459_("z_pos"));
	 		double groundOffset = 0;

	 		// 下方向へ足場を探し、着弾点の高さを求める
	 		while (true) {
	 		    BlockPos belowPos = pos.m_7495_();
	 		    BlockState belowState = world.m_8055_(belowPos);

	 		    // The search stops at the first position whose lower neighbour offers a solid
	 		    // upward face. If that position itself holds a non-empty shape such as a slab, the
	 		    // top of that shape is added. For example, a slab at 65 gives a target_y of 65.5.
	 		    if (belowState.m_60783_(world, belowPos, Direction.UP)) {
	 		        if (!world.m_46859_(pos)) {
	 		            BlockState state = world.m_8055_(pos);
	 		            VoxelShape shape = state.m_60812_(world, pos);

	 		            if (!shape.m_83281_()) {
	 		                groundOffset = shape.m_83297_(Direction.Axis.Y);
	 		            }
	 		        }
	 		        break;
	 		    }

	 		    pos = pos.m_7495_();

	 		    // The downward search gives up once it has gone more than 20 blocks below the
	 		    // starting height, keeping whatever pos it has reached.
	 		    if (pos.m_123342_() < Mth.m_14143_(player.getPersistentData().m_128451_("y_pos")) - 20) {
	 		        break;
	 		    }
	 		}

	 		player.getPersistentData().m_128347_("target_x", player.getPersistentData().m_128459_("x_pos"));
	 		player.getPersistentData().m_128347_("target_z", player.getPersistentData().m_128459_("z_pos"));
	 		player.getPersistentData().m_128347_("target_y", pos.m_123342_() + groundOffset);
	 		// Resetting "cnt2" makes the Ikaduchi_Pos call on this same tick start the new bolt at
	 		// segment 1.
	 		player.getPersistentData().m_128347_("cnt2", 0);
	 	}

	 	if(player.getPersistentData().m_128451_("cnt1") > maxCnt) {
		 	Ikaduchi_Pos(player, world, maxCnt);
	 	}

	 	// The skill ends at cnt1 30, after ten target cycles.
	 	if(player.getPersistentData().m_128451_("cnt1") >= maxCnt*10) {
	 		SkillMath.RemoveSkill(player);
	 	}
	}
	public static void Ikaduchi_Range(LivingEntity player, Level world) {
		int maxCnt = 1;

		SkillMath.Stop(player);

	 	// Since maxCnt is 1, every tick picks a fresh random strike point. Each offset lies in
	 	// [-cnt1, cnt1), so the spread grows over time; at cnt1 10 a point can land up to about 10
	 	// blocks away on each axis.
	 	if (player.getPersistentData().m_128451_("cnt1") % maxCnt == 0) {

	 		double cntx = (world.f_46441_.m_188501_()-0.5) * (player.getPersistentData().m_128459_("cnt1") * 2);
	 		double cntz = (world.f_46441_.m_188501_()-0.5) * (player.getPersistentData().m_128459_("cnt1") * 2);

	        player.getPersistentData().m_128347_("x_pos", player.m_20185_() + cntx);
	        player.getPersistentData().m_128347_("y_pos", player.m_20186_());
	        player.getPersistentData().m_128347_("z_pos", player.m_20189_() + cntz);

	 		BlockPos pos = BlockPos.m_274561_(player.getPersistentData().m_128459_("x_pos"), player.getPersistentData().m_128459_("y_pos"), player.getPersistentData().m_128459_("z_pos"));
	 		double groundOffset = 0;

	 		// 下方向へ足場を探し、着弾点の高さを求める
	 		while (true) {
	 		    BlockPos belowPos = pos.m_7495_();
	 		    BlockState belowState = world.m_8055_(belowPos);

	 		    if (belowState.m_60783_(world, belowPos, Direction.UP)) {
	 		        if (!world.m_46859_(pos)) {
	 		            BlockState state = world.m_8055_(pos);
	 		            VoxelShape shape = state.m_60812_(world, pos);

	 		            if (!shape.m_83281_()) {
	 		                groundOffset = shape.m_83297_(Direction.Axis.Y);
	 		            }
	 		        }
	 		        break;
	 		    }

	 		    pos = pos.m_7495_();

	 		    if (pos.m_123342_() < Mth.m_14143_(player.getPersistentData().m_128451_("y_pos")) - 20) {
	 		        break;
	 		    }
	 		}

	 		player.getPersistentData().m_128347_("target_x", player.getPersistentData().m_128459_("x_pos"));
	 		player.getPersistentData().m_128347_("target_z", player.getPersistentData().m_128459_("z_pos"));
	 		player.getPersistentData().m_128347_("target_y", pos.m_123342_() + groundOffset);
	 		player.getPersistentData().m_128347_("cnt2", 0);
	 	}

	 	if(player.getPersistentData().m_128451_("cnt1") > maxCnt) {
		 	Ikaduchi_Pos(player, world, maxCnt);
	 	}

	 	// Because "cnt2" is reset on every tick, each strike is drawn whole, from top to ground,
	 	// in a single call.
	 	if(player.getPersistentData().m_128451_("cnt1") >= 30) {
	 		SkillMath.RemoveSkill(player);
	 	}
	}


	public static void Ikaduchi_Pos(LivingEntity player, Level world, int maxCnt) {
		// "cnt2" counts which segment of the current bolt this call draws. Together with maxCnt,
		// it places the segment on the full path.
		player.getPersistentData().m_128405_("cnt2", (player.getPersistentData().m_128451_("cnt2") + 1));
		double target_x = player.getPersistentData().m_128459_("target_x");
		double target_z = player.getPersistentData().m_128459_("target_z");
		double target_y = player.getPersistentData().m_128459_("target_y");
     	world.m_6263_(null, target_x, target_y, target_z, SoundEvents.f_12090_, SoundSource.PLAYERS, 2, world.f_46441_.m_188501_() * 2.0F);

		double x_pos = 0;
		double y_pos = 0;
		double z_pos = 0;

		int currentCnt = player.getPersistentData().m_128451_("cnt2");

		// The seed mixes the clock, an entity value and the segment number, so the jitter differs
		// from call to call.
		long seed = System.nanoTime() + player.m_19879_() + currentCnt;
		Random localRandom = new Random(seed);

		// 上空から着弾点へ揺れながら降りる稲妻の軌跡を辿り、地面に当たった所で止める
		int steps = 180 / maxCnt;
	    for (int i = 0; i <= steps; i++) {
	    	double cnt = (double)(currentCnt - 1) + (double)i / (double)steps;
        	double progress = cnt / maxCnt;
        	double swingAmount = 5.0 * (1.0 - progress);

        	double angle1 = cnt * 2.5 + (localRandom.nextDouble() * Math.PI);
        	double angle2 = cnt * 1.3 + (localRandom.nextDouble() * Math.PI);
        	double randomFactorX = (localRandom.nextDouble() - 0.5) * 3.0;
        	double randomFactorZ = (localRandom.nextDouble() - 0.5) * 3.0;
        	// The swing shrinks linearly with progress and is multiplied by (1 - progress) again,
        	// so the sideways wander narrows to the random jitter of ±1.5 near the ground. Height
        	// falls from 50 above the target to the target itself.
        	double offset_x = ((Math.sin(angle1) + Math.sin(angle2) * 0.5) * swingAmount) + randomFactorX;
        	double offset_z = ((Math.cos(angle1) + Math.cos(angle2) * 0.5) * swingAmount) + randomFactorZ;

        	x_pos = target_x + offset_x * (1.0 - progress);
        	z_pos = target_z + offset_z * (1.0 - progress);
        	y_pos = target_y + 50.0 * (1.0 - progress);

        	float r = 0.85f;
        	float g = 0.95f;
        	float b = 1.0f;

        	if (world instanceof ServerLevel serverLevel) {
                List<ServerPlayer> players = serverLevel.m_6907_();
                for (ServerPlayer serverPlayer : players) {
                    serverLevel.m_8624_(serverPlayer, new LightningParticleOptions(new Vector3f(r, g, b), 0.2f), true, x_pos, y_pos, z_pos, 10, 0.1, 0.1, 0.1, 0.0);
                	if(world.f_46441_.m_188501_() > 0.99) serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123747_, true, x_pos, y_pos, z_pos, 1, 0.4, 0.8, 0.4, 0.05);
                }
            }

     		float base_damage = 30;
     		float damage = SkillMath.Damage(player, base_damage);
     		// Damage is applied at every point along the path, not only where the bolt lands.
     		DamageMath.DAMAGE(player, world, x_pos, y_pos, z_pos, damage, 0, 4, "感電", 3);

     		// Points above a block that fails the solidity check are skipped. The first point
     		// above a solid block gets the impact particles and sound, and the loop stops there.
     		if(!world.m_8055_(BlockPos.m_274561_(x_pos, y_pos-1, z_pos)).m_280296_()) continue;

        	if (world instanceof ServerLevel serverLevel) {
                List<ServerPlayer> players = serverLevel.m_6907_();
                for (ServerPlayer serverPlayer : players) {
                	serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123747_, true, x_pos, y_pos, z_pos, 10, 0.3, 0.3, 0.3, 0.05);
                	serverLevel.m_8624_(serverPlayer, new LaserParticleOptions(ParticleColor.HELL, 1.0F), true, x_pos, y_pos, z_pos, 30, 0.4, 0.4, 0.4, 0.5);
                }
            }
         	world.m_6263_(null, target_x, target_y, target_z, SoundEvents.f_11913_, SoundSource.PLAYERS, 2, world.f_46441_.m_188501_() * 2.0F);
	    	break;
	    }
	}
}
