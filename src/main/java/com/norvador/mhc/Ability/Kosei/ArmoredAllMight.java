/*
 * Spawns one projectile entity per ability and then clears the active skill through
 * SkillMath.RemoveSkill. Shoto_Flame fires on every call. The other three read the persistent
 * counter cnt1 and fire only at one value, so they rely on a caller advancing cnt1 between calls.
 * Each projectile's damage comes from SkillMath.Damage applied to a fixed base value.
 */
package com.norvador.mhc.Ability.Kosei;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.Obj.Ab_Flame;
import com.norvador.mhc.entity.Obj.ArmoredAllMight.Ab_BlackWhip;
import com.norvador.mhc.entity.Obj.ArmoredAllMight.Ab_GrapeJuice;
import com.norvador.mhc.entity.Obj.ArmoredAllMight.Ab_Pinky;
import com.norvador.mhc.variable.CapabilityRegistry;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class ArmoredAllMight {
	
	public static void Shoto_Flame(LivingEntity player,  Level world) {
		CapabilityRegistry.get(player);
		player.m_21011_(InteractionHand.MAIN_HAND, true);
			Ab_Flame expr = new Ab_Flame(ModEntityType.FLAME.get(),world);
			// The spawn point is the entity's coordinates plus each component of m_20154_ scaled
			// by 1, so changing that factor moves the start point along that vector.
			expr.m_6027_(player.m_20185_()+player.m_20154_().f_82479_*1, player.m_20188_()+player.m_20154_().f_82480_*1, player.m_20189_()+player.m_20154_().f_82481_*1);
			expr.m_37251_(player, player.m_146909_(), player.m_146908_(), 0, 4.0f, 1);
			// Base damage 12 goes through SkillMath.Damage, so the value stored on the flame can
			// differ from 12.
			float damage = 12;
			expr.setDamage(SkillMath.Damage(player,damage));
			expr.m_20242_(true);
			expr.setProjectileType(0);
			expr.m_5602_(player);
			world.m_7967_(expr);
		
		
		// RemoveSkill runs unconditionally here, so every call yields exactly one flame and ends
		// the skill.
		SkillMath.RemoveSkill(player);


	}
	
	//ブラックウィップ
	public static void BlackWhip(LivingEntity player,  Level world) {
		boolean SE = true;
		CapabilityRegistry.get(player);
		// Nothing happens until cnt1 reads exactly 5. Because RemoveSkill sits inside this branch,
		// earlier calls leave the skill active, unlike GrapeJuice and Pinky.
		if(player.getPersistentData().m_128459_("cnt1" ) == 5 ) {
			player.m_21011_(InteractionHand.MAIN_HAND, true);
			if(SE) {
				world.m_6263_(null, player.m_20185_(), player.m_20186_()+ player.m_20206_() /2, player.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0F, world.f_46441_.m_188501_() * 2.0F);
			}
			Ab_BlackWhip hammer = new Ab_BlackWhip(world,player);
			hammer.m_37251_(player, player.m_146909_(),player.m_146908_() , 0, 3.0F, 0);
			hammer.m_5602_(player);
			// The base damage is 0.0; whatever SkillMath.Damage derives from it is what the whip
			// carries.
			hammer.setDamage(SkillMath.Damage(player, 0.0));
			world.m_7967_(hammer);
			
			SkillMath.RemoveSkill(player);
		}
		
	}
	
	//②グレープジュース
	public static void GrapeJuice(LivingEntity player,  Level world) {
		boolean SE = true;
		CapabilityRegistry.get(player);
		if(player.getPersistentData().m_128459_("cnt1" ) == 1 ) {
			player.m_21011_(InteractionHand.MAIN_HAND, true);
			if(SE) {
				world.m_6263_(null, player.m_20185_(), player.m_20186_()+ player.m_20206_() /2, player.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0F, world.f_46441_.m_188501_() * 2.0F);
			}
			Ab_GrapeJuice hammer = new Ab_GrapeJuice(world,player);
			// The fifth argument here is 2.0F, against 3.0F for the whip and Pinky and 4.0f for
			// the flame; otherwise the call matches BlackWhip.
			hammer.m_37251_(player, player.m_146909_(),player.m_146908_() , 0, 2.0F, 0);
			hammer.m_5602_(player);
			hammer.setDamage(SkillMath.Damage(player, 0.0));
			world.m_7967_(hammer);
		}
		
		// This runs on every call, whatever cnt1 is. The grape juice is therefore thrown only if the
		// first call already has cnt1 equal to 1. Pinky follows the same rule.
		SkillMath.RemoveSkill(player);
		
	}
	
	//髪
	public static void Pinky(LivingEntity player,  Level world) {
		boolean SE = true;
		CapabilityRegistry.get(player);
		if(player.getPersistentData().m_128459_("cnt1" ) == 1 ) {
			player.m_21011_(InteractionHand.MAIN_HAND, true);
			if(SE) {
				world.m_6263_(null, player.m_20185_(), player.m_20186_()+ player.m_20206_() /2, player.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0F, world.f_46441_.m_188501_() * 2.0F);
			}

			Ab_Pinky hammer = new Ab_Pinky(world,player);
			hammer.m_37251_(player, player.m_146909_(),player.m_146908_() , 0, 3.0F, 0);
			hammer.m_5602_(player);
			hammer.setDamage(SkillMath.Damage(player, 0.0));
			world.m_7967_(hammer);
			
		}
		
		SkillMath.RemoveSkill(player);
		
	}
	
}
