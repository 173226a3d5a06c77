/*
 * Vine skills, plus two helpers for placement and facing. Each skill calls SkillMath.Stop(player,
 * false), spawns entities on calls where cnt1 is at or below a limit, and once cnt1 reaches an end
 * value writes 0 under "skill", passes ModEffects.START to m_21195_ and clears an MHCEntity's
 * skill. Purification, ViaDolorosa and Crucifixion launch Ab_Vine projectiles from HeadPosition,
 * each tagged with a type string. Faiths_Shield instead places Vine_Shield entities in an arc, and
 * lookAtTarget turns an entity toward a point.
 */
package com.norvador.mhc.Ability.Kosei.BClass;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.Obj.Ab_Vine;
import com.norvador.mhc.entity.Obj.Vine_Shield;
import com.norvador.mhc.init.ModEffects;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Shiozaki {
	/**
	 * Four vines per call while cnt1 is at most 8; the move ends at cnt1 60. The second m_37251_
	 * argument is random in 0 to -90, and the third is m_146908_() minus 90 for even i and plus 90
	 * for odd i, so each call sends two vines each way.
	 */
	public static void Purification(LivingEntity player, Level world) {
		SkillMath.Stop(player, false);
		if(player.getPersistentData().m_128451_("cnt1")<=8) {
			world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_ , SoundSource.PLAYERS, 1f, 1f+world.f_46441_.m_188501_());
			
			float speed = 0.4f;
			for(int i=0;i<4;i++) {
				Ab_Vine vine = new Ab_Vine(ModEntityType.VINE.get(), world);
				vine.setPType("ピュアリフィケイション");
				vine.m_20219_(Shiozaki.HeadPosition(player));
				vine.m_37251_(player,world.f_46441_.m_188501_()*-90, i%2==0?player.m_146908_()-90:player.m_146908_()+90, 0, speed, 0);
				vine.setDamage(SkillMath.Damage(player, 5d));
				vine.m_5602_(player);
				world.m_7967_(vine);
			}
		}
		if(player.getPersistentData().m_128451_("cnt1")>=60) {
			player.getPersistentData().m_128405_("skill", 0);
			player.m_21195_(ModEffects.START);
			if(player instanceof MHCEntity mob) {
				mob.setSkill("");
			}
		}
	}
	/**
	 * Runs longer than Purification, until cnt1 20, with reflecting vines at speed 1. Both
	 * m_37251_ angle arguments are random: 0 to -90 and 0 to 360.
	 */
	public static void ViaDolorosa(LivingEntity player, Level world) {
		SkillMath.Stop(player, false);
		if(player.getPersistentData().m_128451_("cnt1")<=20) {
			world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_ , SoundSource.PLAYERS, 1f, 1f+world.f_46441_.m_188501_());
			
			float speed = 1f;
			for(int i=0;i<4;i++) {
				Ab_Vine vine = new Ab_Vine(ModEntityType.VINE.get(), world);
				vine.setReflect(true);
				vine.setPType("ヴィアドロローサ");
				vine.m_20219_(Shiozaki.HeadPosition(player));
				vine.m_37251_(player,-(world.f_46441_.m_188501_()*90), world.f_46441_.m_188501_()*360, 0, speed, 0);
				vine.setDamage(SkillMath.Damage(player, 5d));
				vine.m_5602_(player);
				world.m_7967_(vine);
			}
		}
		if(player.getPersistentData().m_128451_("cnt1")>=60) {
			player.getPersistentData().m_128405_("skill", 0);
			player.m_21195_(ModEffects.START);
			if(player instanceof MHCEntity mob) {
				mob.setSkill("");
			}
		}
	}
	public static void Crucifixion(LivingEntity player, Level world) {
		SkillMath.Stop(player, false);
		// One vine per call while cnt1 is at most 10. The ±90 offset follows whether cnt1 is even,
		// so successive calls alternate sides; the damage factor is 2 and the end value is 100.
		if(player.getPersistentData().m_128451_("cnt1")<=10) {
			world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_ , SoundSource.PLAYERS, 1f, 1f+world.f_46441_.m_188501_());
			
			float speed = 0.8f;
			//十字
			Ab_Vine vine = new Ab_Vine(ModEntityType.VINE.get(), world);
			vine.m_20219_(Shiozaki.HeadPosition(player));
			vine.m_37251_(player,world.f_46441_.m_188501_()*-45, player.getPersistentData().m_128451_("cnt1")%2==0?player.m_146908_()-90:player.m_146908_()+90, 0, speed, 0);
			vine.setDamage(SkillMath.Damage(player, 2d));
			vine.setPType("クルセフィクション");
			vine.m_5602_(player);
			world.m_7967_(vine);
		}
		if(player.getPersistentData().m_128451_("cnt1")>=100) {
			player.getPersistentData().m_128405_("skill", 0);
			player.m_21195_(ModEffects.START);
			if(player instanceof MHCEntity mob) {
				mob.setSkill("");
			}
		}
	}
	/**
	 * Shifts the point 0.4 against m_20154_(). A vector of (0, 0, 1) gives the entity's x, its z
	 * minus 0.4, and m_20188_() unchanged on y.
	 */
	public static Vec3 HeadPosition(LivingEntity player) {
		double dis = -0.4f;
		return new Vec3(player.m_20185_()+player.m_20154_().f_82479_*dis, player.m_20188_()+player.m_20154_().f_82480_*dis, player.m_20189_()+player.m_20154_().f_82481_*dis);
	}
	public static void Faiths_Shield(LivingEntity player, Level world) {
		SkillMath.Stop(player, false);
		// Runs while cnt1 is at most 3: angle is -45, 0 and 45 for cnt1 1, 2 and 3, or -90 if cnt1
		// is 0. The look vector's x and z are rotated by that angle, and each shield sits 1.1
		// along the result at the entity's m_20186_(), forming an arc.
		if(player.getPersistentData().m_128451_("cnt1")<=3) {
			Vine_Shield vine = new Vine_Shield(ModEntityType.VINE_SHIELD.get(), world);
			Vec3 look = player.m_20154_();
			double angle = -90+player.getPersistentData().m_128451_("cnt1")*45;
			double radians = Math.toRadians(angle);
            double cos = Math.cos(radians);
            double sin = Math.sin(radians);
            double x = look.f_82479_ * cos - look.f_82481_ * sin;
            double z = look.f_82479_ * sin + look.f_82481_ * cos;
            vine.m_6027_(player.m_20185_()+x*1.1f, player.m_20186_(), player.m_20189_()+z*1.1f);
			// The m_6080_() value is stored under YAW in the shield's data, and m_146908_() is
			// copied into every rotation setter and field below so they all match.
			double yaw = player.m_6080_();
			vine.getPersistentData().m_128350_("YAW", (float)yaw);
			vine.m_146922_((float)yaw);
			vine.m_5618_(player.m_146908_());
			vine.m_5616_(player.m_146908_());
			vine.f_19859_ = player.m_146908_();
			vine.f_20884_ = player.m_146908_();
			vine.f_20886_ = player.m_146908_();
			vine.setOwner(player);	
			world.m_7967_(vine);	
		}
		if(player.getPersistentData().m_128451_("cnt1")>=5) {
			player.getPersistentData().m_128405_("skill", 0);
			player.m_21195_(ModEffects.START);
			if(player instanceof MHCEntity mob) {
				mob.setSkill("");
			}
		}
	}
	/**
	 * Returns without changes when all three offsets are under 1 in size. The y offset is taken
	 * against the block y of a clip whose end equals its start, because the look vector is scaled
	 * by 0.
	 */
	public static void lookAtTarget(LivingEntity entity, double targetX, double targetY, double targetZ) {
		double x_power = 0;
		double y_power = 0;
		double z_power = 0;
		double max_num = 0;
		double yaw = 0;
		
		x_power = targetX - entity.m_20185_();
		y_power = targetY - entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), 
				entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(0.0D)), 
				ClipContext.Block.COLLIDER, 
				ClipContext.Fluid.NONE, 
				entity)).m_82425_().m_123342_(); 
		z_power = targetZ - entity.m_20189_();

			if( Math.abs(x_power)<1 && Math.abs(z_power)<1 && Math.abs(y_power)<1) {
				return;
			}else {
				// Nudging z away from 0 avoids dividing by zero. A target straight along +X then
				// gives atan ≈ 90°, negated to -90, the yaw that faces +X.
				if(z_power==0) {
					z_power=0.0001;
				}
				
				// atan only spans -90 to 90, so a target at negative z gets 180 added. For x 1 and
				// z -1: atan(-1) is -45, negated to 45, plus 180 gives 225.
				yaw=Math.toDegrees(Math.atan(x_power/z_power)*-1);
				if(z_power<0) {
					yaw += 180;
				}
				max_num=Math.abs( Math.abs(x_power) +  Math.abs(y_power) + Math.abs(z_power));
				if(max_num!=0) {
					y_power=y_power/max_num;
				}
				
				// As in Faiths_Shield, the yaw is stored under YAW and copied into each rotation
				// setter and field so they agree.
				entity.getPersistentData().m_128350_("YAW", (float)yaw);
				entity.m_146922_((float)yaw);
				entity.m_5618_(entity.m_146908_());
				entity.m_5616_(entity.m_146908_());
				entity.f_19859_ = entity.m_146908_();
				entity.f_20884_ = entity.m_146908_();
				entity.f_20886_ = entity.m_146908_();
			}
		}
}
