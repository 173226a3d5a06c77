/*
 * Defines an effect in the HARMFUL category, unlike the neutral effects beside it, that adds no
 * behaviour of its own. Its three void methods only pass their arguments on to MobEffect, and
 * m_6584_ returns true for any duration and amplifier.
 */
package com.norvador.mhc.effect;

import com.norvador.mhc.init.Helper;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

public class JumpCoolDownEffect extends MobEffect {
    public JumpCoolDownEffect() {
        super(MobEffectCategory.HARMFUL, Helper.hexToRGB("#000000").getRGB());
    }

    @Override
    public void m_6385_(LivingEntity player, AttributeMap manager, int amprifier) {
        super.m_6385_(player, manager, amprifier);

    }
    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        super.m_6742_(entity, amplifier);
    }
    @Override
    public void m_6386_(LivingEntity player, AttributeMap manager, int amprifier) {
        super.m_6386_(player, manager, amprifier);
    }
    @Override
    public boolean m_6584_(int Duration, int Amplifier) {
        return true;
    }
}
