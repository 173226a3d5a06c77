/*
 * Ties the "super_invisible" skill flag to the lifetime of this effect. m_6385_ sets the flag to
 * true and m_6386_ sets it to false, both through SkillMath.setSkillActive and only when the
 * level's f_46443_ flag is false. m_6742_ adds nothing beyond super.
 */
package com.norvador.mhc.effect;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.init.Helper;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

public class SuperInvisibleEffect extends MobEffect {
	public SuperInvisibleEffect() {
		super(MobEffectCategory.NEUTRAL, Helper.hexToRGB("#000000").getRGB());
	}

	@Override
	public void m_6385_(LivingEntity entity, AttributeMap manager, int amprifier) {
		super.m_6385_(entity, manager, amprifier);
		if(!entity.m_9236_().f_46443_){
			SkillMath.setSkillActive(entity, "super_invisible", true);
		}
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		super.m_6742_(entity, amplifier);
	}

	@Override
	public void m_6386_(LivingEntity entity, AttributeMap manager, int amprifier) {
		super.m_6386_(entity, manager, amprifier);
		// This clear matches the set in m_6385_, so the flag is true only between the two calls.
		if(!entity.m_9236_().f_46443_){
			SkillMath.setSkillActive(entity, "super_invisible", false);
		}
	}

	public boolean m_6584_(int Duration, int Amplifier) {
		return true;
	}

}
