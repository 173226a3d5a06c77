/*
 * Provides four abilities that share one ending: clear an MHCEntity's skill, zero "cnt1" where
 * needed, and remove the START effect. Henshin, Syringe and ThrowKnife finish in a single call.
 * Henshin applies the TRANSFORM effect; the other two launch a damaging projectile along the
 * user's view. KillerKnife runs over ticks counted by "cnt1": slashes while dashing for the first
 * 20, then ends at 30.
 */
package com.norvador.mhc.Ability.Kosei.Rengo;

import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.Obj.Ab_Knife;
import com.norvador.mhc.entity.Obj.Ab_Syringe;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SMovementPacket;
import com.norvador.mhc.particle.Zangeki_Particle.ZangekiParticleOptions;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Toga {
	/**
	 * Applies a 100-tick TRANSFORM effect and ends immediately. Resetting "cnt1" lets the next
	 * skill start from its first tick.
	 */
	public static void Henshin(LivingEntity player, Level world) {
		CapabilityRegistry.get(player);
		player.m_7292_(new MobEffectInstance(ModEffects.TRANSFORM,100,0, false, false));
		if(player instanceof MHCEntity mhc)mhc.setSkill("");
		player.getPersistentData().m_128405_("cnt1",0);//必須
		player.m_21195_(ModEffects.START);
	}
	/**
	 * Launches a syringe projectile from the user's pitch and head yaw at speed 2 with no spread.
	 * It carries Damage(player, 2) and plays a throw sound with a pitch between 1 and 2.
	 */
	public static void Syringe(LivingEntity player,Level world){
		player.m_21011_(InteractionHand.MAIN_HAND, true);
		Ab_Syringe ab =new Ab_Syringe(world,player);
		ab.m_37251_(player, player.m_146909_(),player.m_6080_(),0,2,0);
		ab.setDamage(SkillMath.Damage(player,2));
		world.m_7967_(ab);
		world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0F, (float) (1+Math.random()));
		if(player instanceof MHCEntity mhc)mhc.setSkill("");
		player.getPersistentData().m_128405_("cnt1",0);//必須
		player.m_21195_(ModEffects.START);
	}
	/**
	 * Same launch as Syringe, but with a knife projectile and a base damage of 8 instead of 2.
	 */
	public static void ThrowKnife(LivingEntity player,Level world){
		player.m_21011_(InteractionHand.MAIN_HAND, true);
		Ab_Knife ab =new Ab_Knife(world,player);
		ab.m_37251_(player, player.m_146909_(),player.m_6080_(),0,2,0);
		ab.setDamage(SkillMath.Damage(player,8));
		world.m_7967_(ab);
		world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0F, (float) (1+Math.random()));
		if(player instanceof MHCEntity mhc)mhc.setSkill("");
		player.getPersistentData().m_128405_("cnt1",0);//必須
		player.m_21195_(ModEffects.START);
	}

	/**
	 * Over ticks 1 to 20, each call plays a sword sound, stores a random "ZANGEKI_r" angle, and
	 * sprays six slash particles with random angles. It also deals slash damage at the body centre
	 * and drives the user along the direction stored on tick 1. Ticks 21 to 29 do nothing here;
	 * tick 30 resets "cnt1" and ends.
	 */
	public static void KillerKnife(LivingEntity player,Level world){
		double x_center, y_center, z_center;
		double x_pos=0,y_pos=0,z_pos=0;

		if(player.getPersistentData().m_128451_("cnt1")==1){

			if(player instanceof Player pl)Ani.Animation(pl,"animation.mhc.toga_4");
			CapabilityRegistry.get(player);
			// A mob with a target aims at it; anything else, players included, uses its own
			// facing.
			if(player instanceof MHCEntity mhc && mhc.m_5448_() !=null)SkillMath.getTargetPower(player,mhc.m_5448_(),world);
			else SkillMath.getPower(player,world);
		}
		// This condition also holds at "cnt1" 0, so a call before the counter starts still
		// performs a slash.
		if(player.getPersistentData().m_128451_("cnt1")<=20){

			world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.SWORD.get(), SoundSource.PLAYERS, 2.0F, 1.0F);

			player.getPersistentData().m_128347_("ZANGEKI_r", Math.random() * 360);

			x_center=player.m_20185_();
			y_center=player.m_20186_()+player.m_20206_()/2;
			z_center=player.m_20189_();

			// パーティクル
			if (world instanceof ServerLevel serverLevel) {
				List<ServerPlayer> players = serverLevel.m_6907_();
				for (ServerPlayer serverPlayer : players) {
					serverLevel.m_8624_(serverPlayer, new ZangekiParticleOptions( world.f_46441_.m_188501_() * 360, world.f_46441_.m_188501_() * 360, 1f,world.f_46441_.m_188499_()), true, x_center, y_center, z_center, 6, 0.8, 0.8, 0.8, 0.0);
				}
			}
			// Damage hits around the body centre computed just above, with knockback 0.6.
			DamageMath.DAMAGE(player,world,x_center,y_center,z_center, SkillMath.TaijutsuDamage(player,18),0.6,5,"斬撃",-1);

			//移動
			float speed1 = 0.4F;
			double xPower = (player.getPersistentData().m_128459_("x_power")) * speed1;
			// Vertical speed keeps the current motion, so the dash follows the ground or a fall
			// instead of lifting the user.
			double yPower = (player.m_20184_().f_82480_);
			double zPower = (player.getPersistentData().m_128459_("z_power")) * speed1;
			if(player instanceof Player) {
				WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower, zPower), (Player)player);
			}
			else {
				player.m_20334_(xPower,yPower,zPower);
			}
		}

		if(player.getPersistentData().m_128451_("cnt1")>=30){
			if(player instanceof MHCEntity mhc)mhc.setSkill("");
			player.getPersistentData().m_128405_("cnt1",0);
			player.m_21195_(ModEffects.START);
		}
	}

}
