/*
 * Defines a neutral mob effect that adds no behaviour of its own. Its three void methods only pass
 * their arguments on to the MobEffect versions, and m_6584_ returns true whatever duration and
 * amplifier it is given.
 */
package com.norvador.mhc.effect;

import com.norvador.mhc.init.Helper;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

public class DarkShadowEffect extends MobEffect {
	public DarkShadowEffect() {
		super(MobEffectCategory.NEUTRAL, Helper.hexToRGB("#000000").getRGB());
	}

	public void m_6385_(LivingEntity player, AttributeMap manager, int amprifier) {
		super.m_6385_(player, manager, amprifier);
	}
	public void m_6742_(LivingEntity entity, int amplifier) {
		super.m_6742_(entity, amplifier);
	}
	public void m_6386_(LivingEntity player, AttributeMap manager, int amprifier) {
		super.m_6386_(player, manager, amprifier);
	}
	public boolean m_6584_(int Duration, int Amplifier) {
		return true;
	}


}
