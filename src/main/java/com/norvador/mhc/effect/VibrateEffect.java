/*
 * Applies f_19597_, ModEffects.SLOW and f_19613_ again on each m_6742_ call. Each lasts 2 ticks at
 * this effect's amplifier, with both boolean flags false, so they stay only while this effect
 * keeps renewing them. The add and remove methods do nothing beyond super.
 */
package com.norvador.mhc.effect;

import com.norvador.mhc.init.Helper;
import com.norvador.mhc.init.ModEffects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

public class VibrateEffect extends MobEffect {
	public VibrateEffect() {
		super(MobEffectCategory.NEUTRAL, Helper.hexToRGB("#000000").getRGB());
	}

	@Override
	public void m_6385_(LivingEntity entity, AttributeMap manager, int amprifier) {
		super.m_6385_(entity, manager, amprifier);
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		super.m_6742_(entity, amplifier);
		entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, amplifier, false, false));
		// The amplifier passes through unchanged, so an amplifier of 2 here puts all three effects
		// at amplifier 2.
		entity.m_7292_(new MobEffectInstance(ModEffects.SLOW, 2, amplifier, false, false));
		entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_ , 2, amplifier, false, false));
	}

	@Override
	public void m_6386_(LivingEntity entity, AttributeMap manager, int amprifier) {
		super.m_6386_(entity, manager, amprifier);
	}

	public boolean m_6584_(int Duration, int Amplifier) {
		return true;
	}

}
