/*
 * Tick handlers for several attacks, each driven by the caster's "cnt1" counter. Hari, Makitsukeru
 * and Sasu launch Ab_Slice projectiles from the caster, with different damage, speeds and types.
 * Makitsukeru and Sasu act when cnt1 is 1 and end through SkillMath.RemoveSkill at cnt1 30. Slice
 * instead deals area damage around the body for its first five ticks and then resets its own
 * state.
 */
package com.norvador.mhc.Ability.Kosei.Nine;

import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.Obj.Ab_Slice;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.particle.Zangeki_Particle.ZangekiParticleOptions;
import com.norvador.mhc.sound.ModSounds;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public class Slice {
	/**
	 * Hari has no counter check, so it fires one needle each time it is called.
	 */
	public static void Hari(LivingEntity player, Level world) {
    	Ab_Slice ab = new Ab_Slice(world, player);

    	// The projectile is aimed from the caster's rotation with a speed of 4 and no spread.
    	ab.m_37251_(player, player.m_146909_(), player.m_6080_(), 0, 4, 0);

    	ab.setDamage(SkillMath.Damage(player, 5));
    	ab.setPType("髪の毛針");

    	// Each offset is a value in [-0.2, 0.2], with the sign chosen by a separate coin flip.
    	double ran = 0.2*world.f_46441_.m_188501_();
    	ran = (world.f_46441_.m_188499_() ? -ran : ran);
    	double ranUp = 0.2*world.f_46441_.m_188501_();
    	ranUp = (world.f_46441_.m_188499_() ? -ranUp : ranUp);

    	Vec3 look = player.m_20154_();
        Vec3 up = new Vec3(0, 1, 0);
        // Crossing the look vector with world up gives a horizontal sideways axis. When the caster
        // looks straight up or down, the cross product is near zero and normalising it yields a
        // zero vector, so only the vertical jitter remains.
        Vec3 side = look.m_82537_(up).m_82541_();

        Vec3 offset = side.m_82490_(ran).m_82520_(0, ranUp, 0);
        // The needle starts at eye height, shifted by the random sideways and vertical offsets.
        Vec3 spawnPos = player.m_20182_().m_82520_(offset.f_82479_, player.m_20192_() + offset.f_82480_, offset.f_82481_);

        ab.m_6027_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_);
    	world.m_7967_(ab);

     	world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0F, (float) (1.0 + Math.random()));
	}
	public static void Makitsukeru(LivingEntity player, Level world) {
	 	if(player.getPersistentData().m_128459_("cnt1") == 1) {
	    	Ab_Slice ab = new Ab_Slice(world, player);

	    	ab.m_37251_(player, player.m_146909_(), player.m_6080_(), 0, 2, 0);

	    	// A base of 0 passed through SkillMath.Damage, so this projectile relies on its
	    	// "巻きつける" type rather than on damage.
	    	ab.setDamage(SkillMath.Damage(player, 0));
	    	ab.setPType("巻きつける");

	    	world.m_7967_(ab);

	     	world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0F, (float) (1.0 + Math.random()));
	 	}
	 	if(player.getPersistentData().m_128459_("cnt1") >= 30) {
	 		SkillMath.RemoveSkill(player);
	 	}
	}
	public static void Sasu(LivingEntity player, Level world) {
	 	if(player.getPersistentData().m_128459_("cnt1") == 1) {
	 		// Six needles fan out. Even indexes go 90 degrees to one side of the body's yaw and
	 		// odd ones to the other side. Each has a random pitch between 0 and -90, and all use a
	 		// slow speed of 0.4.
	 		for(int i = 0 ; i < 6 ; i++) {
		 		Ab_Slice ab = new Ab_Slice(world, player);

		    	ab.m_37251_(player, world.f_46441_.m_188501_() * -90, (i % 2 == 0 ? (player.m_146908_() - 90) : (player.m_146908_() + 90)), 0, 0.4F, 0);

		    	ab.setDamage(SkillMath.Damage(player, 19));

		    	world.m_7967_(ab);

		     	world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0F, (float) (1.0 + Math.random()));
	 		}
	 	}
	 	if(player.getPersistentData().m_128459_("cnt1") >= 30) {
	 		SkillMath.RemoveSkill(player);
	 	}
	}
	public static void Slice(LivingEntity player, Level world) {
	 	double x_center = 0;
	 	double y_center = 0;
	 	double z_center = 0;

	    // For cnt1 1 through 5, each tick plays the sword sound, stores a new random "ZANGEKI_r"
	    // angle, sprays slash particles and deals damage around mid-body height.
	    if(player.getPersistentData().m_128451_("cnt1") <= 5) {
	     	world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.SWORD.get(), SoundSource.PLAYERS, 2.0F, 1.0F);
	     	player.getPersistentData().m_128347_("ZANGEKI_r", Math.random()*360.0D);

	     	x_center = (player.m_20185_());
	         y_center = (player.m_20186_() + player.m_20206_()/2);
	         z_center = (player.m_20189_());
	     	if (world instanceof ServerLevel serverLevel) {
	             List<ServerPlayer> players = serverLevel.m_6907_();
	             for (ServerPlayer serverPlayer : players) {
	             	serverLevel.m_8624_(serverPlayer, new ZangekiParticleOptions(new Vector3f(1F,0F,0F), world.f_46441_.m_188501_() * 360.0F, world.f_46441_.m_188501_() * 360.0F, (float)2F, world.f_46441_.m_188499_()), true, x_center, y_center, z_center, 6, 0.8D, 0.8D, 0.8D, 0);
	             }
	         }
	 		double baise = 0.6;		//姿勢制御の倍率
	 		float range = 5F;	//範囲におけるエンティティ検知の半径を調整
	      	String p_name = "斬撃";	//ダメージの種類
	      	int exe = -1;	        //プレイヤーを実行者として扱うかどうか
	        // The damage base of 18 is scaled by SkillMath.TaijutsuDamage, not by
	        // SkillMath.Damage.
	        DamageMath.DAMAGE(player, world, x_center, y_center, z_center, SkillMath.TaijutsuDamage(player, 18), baise, range, p_name, exe);
       } else {
			// After the fifth tick the skill clears itself without RemoveSkill. MHCEntity casters
			// get an empty skill name, cnt1 returns to 0, and the START effect is removed.
			if(player instanceof MHCEntity mhc) {
				mhc.setSkill("");
			}
		 	player.getPersistentData().m_128405_("cnt1", 0);
		 	player.m_21195_(ModEffects.START);
      }
	}
}
