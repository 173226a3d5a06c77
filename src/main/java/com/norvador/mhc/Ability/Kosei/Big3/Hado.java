/*
 * Static skill steps, each given an entity and its level, that read the entity's cnt1 persistent
 * value as a step count. Most of them fire HADO Ab_Wave projectiles: each wave is placed just
 * ahead of the entity, aimed with m_37251_ and passed to world.m_7967_. CheneEtoile instead draws
 * a particle ring, pushes the entity and deals area damage. A skill ends by clearing an
 * MHCEntity's skill and calling m_21195_ with ModEffects.START. Nothing here increases cnt1, and
 * every method except CheneEtoile resets it to 0 on finishing.
 */
package com.norvador.mhc.Ability.Kosei.Big3;

import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.Obj.Ab_Wave;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SMovementPacket;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;

import org.joml.Vector3f;

public class Hado {
	/**
	 * Fires one type-0 wave, with damage from SkillMath.Damage(player,9), only on the call where
	 * cnt1 is exactly 1. A call at 2 does nothing, and from 3 on the skill ends.
	 */
	public static void Ballet(LivingEntity player,Level world ) {
		if(player.getPersistentData().m_128451_("cnt1")==1) {
			player.m_21011_(InteractionHand.MAIN_HAND, true);
			Ab_Wave obj = new Ab_Wave(ModEntityType.HADO.get(),world);
			obj.setDamage(SkillMath.Damage(player,9));
			obj.m_6027_(
					player.m_20185_()+player.m_20154_().f_82479_*0.3f,
					player.m_20188_()+player.m_20154_().f_82480_*0.3f,
					player.m_20189_()+player.m_20154_().f_82481_*0.3f
			);
			obj.setProjectileType(0);

			obj.m_37251_(player,player.m_146909_(),player.m_146908_(),0,0.8f,0);
			obj.m_5602_(player);
			world.m_7967_(obj);
		}
		if(player.getPersistentData().m_128451_("cnt1")>=3) {
			player.getPersistentData().m_128405_("cnt1",0);
			if(player instanceof MHCEntity jujutsu)jujutsu.setSkill("");
			player.m_21195_(ModEffects.START);
		}
	}

	/**
	 * Every call with cnt1 of 1 or more fires a pair of type-1 waves at scale 0.4, until cnt1
	 * reaches 40, where the pair still fires before the reset.
	 */
	public static void Wave(LivingEntity player,Level world ) {
		SkillMath.Stop(player,true);
		if(player instanceof Player pl)Ani.Animation(pl,"animation.mhc.hado_2");

		if(player.getPersistentData().m_128451_("cnt1")>=1) {
			CapabilityRegistry.get(player);
			player.m_21011_(InteractionHand.MAIN_HAND, true);
			for(int i=0;i<2;i++) {
			Ab_Wave obj = new Ab_Wave(ModEntityType.HADO.get(),world);
			obj.setDamage(SkillMath.Damage(player,7));
			obj.m_6027_(
					player.m_20185_()+player.m_20154_().f_82479_*0.3f,
					player.m_20188_()+player.m_20154_().f_82480_*0.3f,
					player.m_20189_()+player.m_20154_().f_82481_*0.3f
			);
			obj.setProjectileType(1);
			// r is 0 for the first wave and 2 for the second, so yaw - 10 + 10*r gives yaw - 10
			// and yaw + 10: for a yaw of 90 the pair flies at 80 and 100.
			float r=i==0?0:2;
			float y=10;

			obj.m_37251_(player,player.m_146909_(),player.m_146908_()-y+y*r,0,0.7f,5);
			obj.setScale(0.4f);
			obj.m_5602_(player);
			world.m_7967_(obj);
			}
		}
		if(player.getPersistentData().m_128451_("cnt1")>=40) {
			player.getPersistentData().m_128405_("cnt1",0);
			if(player instanceof MHCEntity jujutsu)jujutsu.setSkill("");
			player.m_21195_(ModEffects.START);
		}
	}

	/**
	 * Fires two type-4 waves of scale 2 on every call from cnt1 1 to 40, both on the aim
	 * direction, spawned 1.1 ahead with random scatter.
	 */
	public static void Floyd(LivingEntity player,Level world ) {
		if(player instanceof Player pl)Ani.Animation(pl, "animation.mhc.hado_4");
		SkillMath.Stop(player,true);
		CapabilityRegistry.get(player);
		if(player.getPersistentData().m_128451_("cnt1")>=1) {
			player.m_21011_(InteractionHand.MAIN_HAND, true);
			for(int i=0;i<2;i++) {
			Ab_Wave obj = new Ab_Wave(ModEntityType.HADO.get(),world);
			obj.setDamage(SkillMath.Damage(player,11));


			// Each axis gets (draw - 0.5) * 2 added, so a draw of 0.75 moves it by +0.5 and a draw
			// of 0.25 moves it by -0.5.
			obj.m_6027_(
					player.m_20185_()+player.m_20154_().f_82479_*1.1f+(world.f_46441_.m_188501_()-0.5)*2,
					player.m_20188_()+player.m_20154_().f_82480_*1.1f+(world.f_46441_.m_188501_()-0.5)*2,
					player.m_20189_()+player.m_20154_().f_82481_*1.1f+(world.f_46441_.m_188501_()-0.5)*2
			);
			obj.setProjectileType(4);
			obj.m_37251_(player,player.m_146909_(),player.m_146908_(),0,0.8f,5);
			obj.setScale(2f);
			obj.m_5602_(player);
			world.m_7967_(obj);
			}
		}
		if(player.getPersistentData().m_128451_("cnt1")>=40) {
			player.getPersistentData().m_128405_("cnt1",0);
			if(player instanceof MHCEntity jujutsu)jujutsu.setSkill("");
			player.m_21195_(ModEffects.START);
		}
	}

	/**
	 * Spawns one homing type-4 wave on every call, whatever cnt1 is; only the end check depends on
	 * cnt1.
	 */
	public static void Pike(LivingEntity player,Level world ) {
		if(player instanceof Player pl)Ani.Animation(pl, "animation.mhc.hado_5");
		SkillMath.Stop(player,true);
		IEntityData prop =CapabilityRegistry.get(player);
		player.m_21011_(InteractionHand.MAIN_HAND, true);
		Ab_Wave obj = new Ab_Wave(ModEntityType.HADO.get(),world);
		obj.setDamage(SkillMath.Damage(player,16));
		obj.m_6027_(
				player.m_20185_()+player.m_20154_().f_82479_*0.3f,
				player.m_20188_()+player.m_20154_().f_82480_*0.3f,
				player.m_20189_()+player.m_20154_().f_82481_*0.3f
		);
		obj.setProjectileType(4);
		// The yaw offset is draw*30+50 on a randomly chosen side, and the pitch offset is
		// -(draw*90): draws of 0.5 give ±65 yaw and -45 pitch.
		float yrot=world.f_46441_.m_188499_()?(world.f_46441_.m_188501_()*30+50):-(world.f_46441_.m_188501_()*30+50);
		float xrot=-(world.f_46441_.m_188501_()*90);
		obj.m_37251_(player,player.m_146909_()+xrot,player.m_146908_()+yrot,0,1.5f,0);
		int dis=60;
		// The target is the block hit by a 60-block ray from m_20299_(1f) along m_20252_(1f),
		// which stops at block colliders and ignores fluids. An MHCEntity with a non-null m_5448_
		// uses that entity's block position instead.
		BlockPos look=player.m_9236_().m_45547_(new ClipContext(player.m_20299_(1f),player.m_20299_(1f).m_82520_(player.m_20252_(1f).f_82479_*dis,player.m_20252_(1f).f_82480_*dis,player.m_20252_(1f).f_82481_*dis),net.minecraft.world.level.ClipContext.Block.COLLIDER,net.minecraft.world.level.ClipContext.Fluid.NONE, player)).m_82425_();
		if(player instanceof MHCEntity mhc) {
			if(mhc.m_5448_()!=null)look = mhc.m_5448_().m_20183_();
		}
		obj.getPersistentData().m_128347_("X_POS", look.m_123341_());
		obj.getPersistentData().m_128347_("Y_POS", look.m_123342_());
		obj.getPersistentData().m_128347_("Z_POS", look.m_123343_());
		obj.setHorming(true);
		obj.m_5602_(player);
		world.m_7967_(obj);
		// With getPressCount() of 5, the skill ends once cnt1 reaches 15.
		if(player.getPersistentData().m_128451_("cnt1")>=prop.getPressCount()+10) {
			player.getPersistentData().m_128405_("cnt1",0);
			if(player instanceof MHCEntity jujutsu)jujutsu.setSkill("");
			player.m_21195_(ModEffects.START);
		}
	}

	public static void CheneEtoile(LivingEntity player,Level world ) {
		CapabilityRegistry.get(player);

		if(player instanceof Player pl)Ani.Animation(pl, "animation.mhc.hado_3");

		// On the first step, stores the m_6080_ angle as rad, a ring radius of 2 in cnt3, and
		// calls SkillMath.getPower before x_power, y_power and z_power are read below.
		if(player.getPersistentData().m_128451_("cnt1")==1) {
			player.getPersistentData().m_128347_("rad", (double)player.m_6080_());
			player.getPersistentData().m_128347_("pitch", (double)player.m_146909_());

			player.getPersistentData().m_128347_("cnt3", 2);
			SkillMath.getPower(player,world);
		}

		if(player.getPersistentData().m_128451_("cnt1")>=1) {
			double x_pos=0,y_pos=0,z_pos=0,dis=0,rad=0,rad_now=0;


			player.getPersistentData().m_128347_("x_pos", player.m_20185_());
			player.getPersistentData().m_128347_("y_pos", player.m_20186_());
			player.getPersistentData().m_128347_("z_pos", player.m_20189_());

			dis=player.getPersistentData().m_128459_("cnt3");
			int cnt = 10;
			int pc = 5;
			float r=0.1f;
			// Ten points per call, with cnt2 advancing 10 degrees each, so one call covers 100
			// degrees. cnt2 keeps growing across calls and cos/sin wrap it.
			for(int i=0;i<cnt;i++) {
				if(i==cnt-1)world.m_6263_(null,player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_215675_, SoundSource.PLAYERS,2,0.7f+world.f_46441_.m_188501_()*1.3f);


				rad_now=Math.toRadians(player.getPersistentData().m_128459_("rad"));
				rad=Math.toRadians(player.getPersistentData().m_128459_("cnt2"));

				// Points lie on a vertical circle of radius dis through the rad heading. With rad
				// and cnt2 both 0, the point is 2 blocks along +X; at cnt2 90 it is 2 blocks
				// straight up.
				x_pos=player.getPersistentData().m_128459_("x_pos")+Math.cos(rad)*Math.cos(rad_now)*dis;
				y_pos=player.getPersistentData().m_128459_("y_pos")+Math.sin(rad)*dis;
				z_pos=player.getPersistentData().m_128459_("z_pos")+Math.cos(rad)*Math.sin(rad_now)*dis;




				if (world instanceof ServerLevel serverLevel) {
					List<ServerPlayer> players = new ArrayList<>(serverLevel.m_6907_());
					for (ServerPlayer serverPlayer : players) {
						serverLevel.m_8624_(serverPlayer, new DustParticleOptions(new Vector3f(0.9f, 0.9f, 0), 2.0f), true, x_pos, y_pos, z_pos, pc, r, r, r, 0);
					}
				}
				player.getPersistentData().m_128347_("cnt2",player.getPersistentData().m_128459_("cnt2")+10);
			}

			DamageMath.DAMAGE(player, world,  player.m_20185_(), player.m_20186_(), player.m_20189_(),SkillMath.Damage(player,19), 0.1, 6,"衝撃波",-1);



			double speed = 1.0;

			double xPower = player.getPersistentData().m_128459_("x_power") * speed;
			double yPower = player.getPersistentData().m_128459_("y_power") * speed;
			double zPower = player.getPersistentData().m_128459_("z_power") * speed;

			// An entity that is not an MHCEntity is cast to Player, so it must be one of the two.
			if(player instanceof MHCEntity jujutsu)jujutsu.m_20334_(xPower, yPower, zPower);
			else WyNetwork.sendTo(new SMovementPacket(player.m_19879_(),xPower, yPower, zPower),(Player)player);

			// Scaling the powers by 0 sends zero velocity, replacing the push applied earlier in
			// this same call.
			if(player.getPersistentData().m_128451_("cnt1")>=15) {
				player.m_21195_(ModEffects.START);
				if(player instanceof MHCEntity jujutsu)jujutsu.setSkill("");

				speed = 0;

				xPower = player.getPersistentData().m_128459_("x_power")*speed;
				yPower = player.getPersistentData().m_128459_("y_power")*speed;
				zPower = player.getPersistentData().m_128459_("z_power")*speed;

				if(player instanceof MHCEntity jujutsu)jujutsu.m_20334_(xPower, yPower, zPower);
				else WyNetwork.sendTo(new SMovementPacket(player.m_19879_(),xPower, yPower, zPower),(Player)player);
			}
		}
	}

}
