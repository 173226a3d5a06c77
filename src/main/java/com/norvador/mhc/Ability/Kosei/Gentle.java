/*
 * Runs a set of abilities as per-call steps keyed on the persistent counter cnt1, each spawning
 * Elasticity entities configured through their persistent data (XROT, YROT, Power, cnt, NoBound).
 * Trampoline and Sandwich size or power their object from the capability's press count. Rebound
 * walks a stored point along x_power, y_power and z_power to leave a trail, and Avan pushes the
 * entity along those same values while dealing damage. A skill ends by clearing setSkill on an
 * MHCEntity and calling m_21195_ with ModEffects.START, each method at its own cnt1 threshold.
 */
package com.norvador.mhc.Ability.Kosei;

import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.Obj.Elasticity;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SMovementPacket;
import com.norvador.mhc.particle.Punch_Particle.PunchParticleOptions;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Gentle {
	//トランポリン
	public static void Trampoline(LivingEntity player,  Level world) {
		IEntityData prop = CapabilityRegistry.get(player);
		// Only the call where cnt1 is 1 spawns the object; the ending lines below run on every
		// call, so later calls spawn nothing.
		if(player.getPersistentData().m_128451_("cnt1" ) == 1 ) {
			
			player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.EFFECT.get(), SoundSource.PLAYERS, 1.0F, (float) (1.0 + Math.random()));
			player.m_21011_(InteractionHand.MAIN_HAND, true);
			Elasticity obj = new Elasticity(ModEntityType.ELASTICITY.get(),world);
			obj.m_6027_(player.m_20185_(), player.m_20186_()+0.5, player.m_20189_());
			obj.setOwner(player);
			obj.getPersistentData().m_128347_("XROT", player.m_146909_());
			obj.getPersistentData().m_128347_("YROT", player.m_146908_());
			// Scale grows by 0.02 per press from 2.5, e.g. 50 presses give 3.5.
			float size = 2.5f+ (prop.getPressCount()*0.02f);
			obj.setScale(size);
			// When m_6047_ returns true, Power is a fixed -1.5; otherwise it is press count times
			// 0.1, e.g. 20 presses give 2.0.
			double power = player.m_6047_() ? -1.5 : prop.getPressCount()*0.1;
			obj.getPersistentData().m_128347_("Power", power);
			world.m_7967_(obj);
		}
		if(player instanceof MHCEntity mhc)mhc.setSkill("");
		player.m_21195_(ModEffects.START);
	}
	
	//リバウンド
	public static void Rebound(LivingEntity player,  Level world) {
		// The first call records the rotation and a start point whose height adds m_20192_ to y;
		// every later call moves on from that point.
		if(player.getPersistentData().m_128451_("cnt1" ) == 1 ) {
			double power = SkillMath.getPower(player, world);
			
			player.getPersistentData().m_128347_("XROT", player.m_146909_());
			player.getPersistentData().m_128347_("YROT", player.m_146908_());
			player.getPersistentData().m_128347_("x_pos", player.m_20185_());
			player.getPersistentData().m_128347_("y_pos", player.m_20186_()+player.m_20192_());
			player.getPersistentData().m_128347_("z_pos", player.m_20189_());
		}
		// Each call advances the stored point by half of x_power, y_power and z_power, which this
		// method reads but never writes. For example, x_power 0.8 moves x_pos by 0.4 per call, so
		// even the first call's object is already one step off the start.
		player.getPersistentData().m_128347_("x_pos", player.getPersistentData().m_128459_("x_pos") + player.getPersistentData().m_128459_("x_power")*0.5);
		player.getPersistentData().m_128347_("y_pos", player.getPersistentData().m_128459_("y_pos") + player.getPersistentData().m_128459_("y_power")*0.5);
		player.getPersistentData().m_128347_("z_pos", player.getPersistentData().m_128459_("z_pos") + player.getPersistentData().m_128459_("z_power")*0.5);
		
		// The rebound ends at cnt1 20, or as early as 2 when the DONTPush flag is set. That call
		// spawns a full-size object (scale 2.5, Power 1) at the tracked point with the saved
		// rotation.
		if((player.getPersistentData().m_128471_("DONTPush") && player.getPersistentData().m_128459_("cnt1" ) >= 2) || player.getPersistentData().m_128459_("cnt1" ) >= 20) {
			player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.EFFECT.get(), SoundSource.PLAYERS, 1.0F, (float) (1.0 + Math.random()));
			player.m_21011_(InteractionHand.MAIN_HAND, true);
			Elasticity obj = new Elasticity(ModEntityType.ELASTICITY.get(),world);
			obj.m_6027_(player.getPersistentData().m_128459_("x_pos"), player.getPersistentData().m_128459_("y_pos"), player.getPersistentData().m_128459_("z_pos"));
			obj.setOwner(player);
			obj.getPersistentData().m_128347_("XROT", player.getPersistentData().m_128459_("XROT"));
			obj.getPersistentData().m_128347_("YROT", player.getPersistentData().m_128459_("YROT"));
			float size = 2.5F;
			obj.setScale(size);
			obj.getPersistentData().m_128347_("Power", 1);
			world.m_7967_(obj);
			if(player instanceof MHCEntity mhc)mhc.setSkill("");
			player.m_21195_(ModEffects.START);
		}else {
			// Before the end, each call drops a small 0.4-scale marker with Power 0 and NoBound
			// set, so the calls leave a trail of markers along the path.
			player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.EFFECT.get(), SoundSource.PLAYERS, 1.0F, (float) (1.0 + Math.random()));
			player.m_21011_(InteractionHand.MAIN_HAND, true);
			Elasticity obj = new Elasticity(ModEntityType.ELASTICITY.get(),world);
			obj.m_6027_(player.getPersistentData().m_128459_("x_pos"), player.getPersistentData().m_128459_("y_pos"), player.getPersistentData().m_128459_("z_pos"));
			obj.setOwner(player);
			obj.getPersistentData().m_128347_("XROT", player.getPersistentData().m_128459_("XROT"));
			obj.getPersistentData().m_128347_("YROT", player.getPersistentData().m_128459_("YROT"));
			float size = 0.4F;
			obj.setScale(size);
			obj.getPersistentData().m_128347_("Power", 0);
			obj.getPersistentData().m_128379_("NoBound", true);
			obj.getPersistentData().m_128347_("cnt", 180);
			world.m_7967_(obj);
		}
	}
		
	//ジャイロ アバンストライク
	public static void Avan(LivingEntity player,  Level world) {
		if(player instanceof Player pl) {
			Ani.Animation(pl, "animation.mhc.gentle_3");
		}
		// Rotation is saved twice: truncated to int through SkillMath.setSkillCount (37.8 becomes
		// 37), and as full doubles in persistent data, which the object and the particles read.
		if(player.getPersistentData().m_128451_("cnt1" ) == 1 ) {
			SkillMath.setSkillActive(player,"Rot",true);
			SkillMath.setSkillCount(player,"XRot", (int) player.m_146909_());
			SkillMath.setSkillCount(player,"YRot",(int) player.m_146908_());
			player.getPersistentData().m_128347_("XROT", player.m_146909_());
			player.getPersistentData().m_128347_("YROT", player.m_146908_());
			player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.EFFECT.get(), SoundSource.PLAYERS, 1.0F, (float) (1.0 + Math.random()));
			player.m_21011_(InteractionHand.MAIN_HAND, true);
			Elasticity obj = new Elasticity(ModEntityType.ELASTICITY.get(),world);
			obj.m_6027_(player.m_20185_(), player.m_20186_()+player.m_20206_()/2, player.m_20189_());
			obj.setOwner(player);
			obj.getPersistentData().m_128347_("XROT", player.getPersistentData().m_128459_("XROT"));
			obj.getPersistentData().m_128347_("YROT", player.getPersistentData().m_128459_("YROT"));
			obj.setScale(2.5f);
			obj.getPersistentData().m_128347_("Power", 1.5);
			obj.getPersistentData().m_128347_("cnt", 180);
			world.m_7967_(obj);
			SkillMath.getPower(player, world);
		}
		// From cnt1 1 on, each call sends one punch particle to every server player, applies
		// damage from base 16 around the entity, and sets its motion.
		if(player.getPersistentData().m_128451_("cnt1" ) >= 1 ) {
			if (world instanceof ServerLevel serverLevel) {
				List<ServerPlayer> playerList = serverLevel.m_6907_();
				for (ServerPlayer serverPlayer : playerList) {
					// The particle options take YROT then XROT, read back as floats from the
					// values saved on the first call.
					serverLevel.m_8624_(serverPlayer, new PunchParticleOptions(player.getPersistentData().m_128457_("YROT"), player.getPersistentData().m_128457_("XROT"), 2.0F), true, player.m_20185_(), player.m_20186_()+player.m_20206_()/2, player.m_20189_(), 1, 0.1, 0.1, 0.1, 0);
				}
			}
			DamageMath.DAMAGE(player, world, player.m_20185_(), player.m_20186_(), player.m_20189_(), SkillMath.Damage(player, 16.0), 0.1, 6, "", -1);
			// Motion is the stored power vector scaled by 1.5, e.g. x_power 0.6 gives 0.9.
			double speed = 1.5;
			double x_power = player.getPersistentData().m_128459_("x_power")*speed;
			double y_power =player.getPersistentData().m_128459_("y_power")*speed;
			double z_power = player.getPersistentData().m_128459_("z_power")*speed;
			// An MHCEntity gets the motion directly. Any other caller is cast to Player and sent
			// an SMovementPacket, so a caller that is neither throws ClassCastException.
			if(player instanceof MHCEntity jujutsu) {
				jujutsu.m_20334_(x_power,y_power,z_power);
			}else {
				WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), x_power, y_power, z_power), (Player)player);
			}
			// The dash ends at cnt1 8, or at 5 once m_20096_ returns true; the check repeats on
			// any later call.
			if(player.getPersistentData().m_128451_("cnt1" ) >= 8 || (player.m_20096_() && player.getPersistentData().m_128451_("cnt1" ) >= 5)) {
				player.m_21195_(ModEffects.START);
				if(player instanceof MHCEntity jujutsu)jujutsu.setSkill("");
			}
		}
		
	}
	
	//サンドイッチ
	public static void Sandwich(LivingEntity player,  Level world) {
		IEntityData cap = CapabilityRegistry.get(player);
		// SkillMath.Stop(player, true) runs on every call, before any counter check.
		SkillMath.Stop(player,true);
		if(player.getPersistentData().m_128451_("cnt1" ) == 5 ) {
			
			player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.EFFECT.get(), SoundSource.PLAYERS, 1.0F, (float) (1.0 + Math.random()));
			player.m_21011_(InteractionHand.MAIN_HAND, true);
			Elasticity obj = new Elasticity(ModEntityType.ELASTICITY.get(),world);
			// The object is placed 3.5 times the x and z components of m_20154_ away, at the
			// entity's own y, so the vertical component is ignored.
			obj.m_6027_(player.m_20185_()+player.m_20154_().f_82479_*3.5, player.m_20186_(), player.m_20189_()+player.m_20154_().f_82481_*3.5);
			obj.setOwner(player);
			obj.setSkill("sandwich");
			obj.setScale(4f);
			// Power scales with press count at 0.05 each, e.g. 40 presses give 2.0; damage uses
			// base 14.
			obj.getPersistentData().m_128347_("Power", cap.getPressCount()*0.05);
			obj.getPersistentData().m_128347_("cnt", 180);
			obj.setDamage(SkillMath.Damage(player,14.0));
			world.m_7967_(obj);
		}
		// The skill ends 15 counts after the spawn, at cnt1 20.
		if(player.getPersistentData().m_128451_("cnt1" ) == 20 ) {
			if(player instanceof MHCEntity mhc)mhc.setSkill("");
			player.m_21195_(ModEffects.START);
		}
	}
	
}
