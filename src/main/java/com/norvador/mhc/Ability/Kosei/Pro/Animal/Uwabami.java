/*
 * Uwabami's two skill steps, both keyed on the "uwabami" skill count, which clear the START effect
 * and, on MHCEntity mobs, the current skill.
 */
package com.norvador.mhc.Ability.Kosei.Pro.Animal;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.init.ModEffects;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Uwabami {
	public static void Pit(LivingEntity player, Level world) {
		// Only a count above zero clears START, and the entity is stopped in either case.
		if(SkillMath.getSkillCount(player,"uwabami") > 0) {
			player.m_21195_(ModEffects.START);
			if(player instanceof MHCEntity mhc)mhc.setSkill("");
		}
		SkillMath.Stop(player);
	}
	public static void Kirihanashi(LivingEntity player, Level world) {
		// A count of zero is first refilled to the maximum from getMaxSkillCount, and START is
		// then cleared in both cases.
		if(SkillMath.getSkillCount(player,"uwabami")==0)SkillMath.setSkillCount(player,SkillMath.getMaxSkillCount(player));
		player.m_21195_(ModEffects.START);
		if(player instanceof MHCEntity mhc)mhc.setSkill("");
	}
}
