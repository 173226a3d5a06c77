package com.norvador.mhc.effect;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.init.Helper;
import com.norvador.mhc.init.ModEffects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

/**
 * Stun: the stunned entity cannot move or use skills. KoseiSkills and the skill packets refuse
 * every skill while it is present; here the running skill is dropped and the entity held still.
 */
public class StunEffect extends MobEffect {
	public StunEffect() {
		super(MobEffectCategory.HARMFUL, Helper.hexToRGB("#FFFF55").getRGB());
	}

	@Override
	public void m_6385_(LivingEntity entity, AttributeMap manager, int amprifier) {
		super.m_6385_(entity, manager, amprifier);
		// A skill in progress ends the moment the stun lands.
		if (!entity.m_9236_().f_46443_ && entity.m_21023_(ModEffects.START)) {
			SkillMath.RemoveSkill(entity);
		}
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		super.m_6742_(entity, amplifier);
		entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
		SkillMath.Stop(entity);
	}

	public boolean m_6584_(int Duration, int Amplifier) {
		return true;
	}
}
