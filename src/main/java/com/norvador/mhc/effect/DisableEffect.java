/*
 * Defines a neutral mob effect whose only work is in m_6742_, which first lets MobEffect run and
 * then hands the entity to SkillMath.Disable. The other void methods only delegate, and m_6584_
 * returns true for any input.
 */
package com.norvador.mhc.effect;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.init.Helper;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

public class DisableEffect extends MobEffect {

	public DisableEffect() {
		super(MobEffectCategory.NEUTRAL, Helper.hexToRGB("#000000").getRGB());
	}
	public void m_6385_(LivingEntity player, AttributeMap manager, int amprifier) {
		super.m_6385_(player, manager, amprifier);
	}
	public void m_6742_(LivingEntity entity, int amplifier) {
		super.m_6742_(entity, amplifier);
		// The amplifier is not passed on, so every level of this effect reaches SkillMath.Disable
		// the same way.
		SkillMath.Disable(entity);
	}
	public void m_6386_(LivingEntity player, AttributeMap manager, int amprifier) {
		super.m_6386_(player, manager, amprifier);
	}
	public boolean m_6584_(int Duration, int Amplifier) {
		return true;
	}
}
