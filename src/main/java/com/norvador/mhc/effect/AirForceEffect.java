/*
 * Neutral mob effect with a black display colour. Its apply, tick and remove hooks only call the
 * base MobEffect versions and add no behaviour of their own.
 */
package com.norvador.mhc.effect;

import com.norvador.mhc.init.Helper;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

public class AirForceEffect extends MobEffect {
    public AirForceEffect() {
        super(MobEffectCategory.NEUTRAL, Helper.hexToRGB("#000000").getRGB());
    }

    @Override
    public void m_6385_(LivingEntity entity, AttributeMap manager, int amplifier) {
        super.m_6385_(entity, manager, amplifier);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        super.m_6742_(entity, amplifier);
    }

    @Override
    public void m_6386_(LivingEntity entity, AttributeMap manager, int amplifier) {
        super.m_6386_(entity, manager, amplifier);
    }

    /**
     * Returning true for every duration and amplifier lets the per-tick hook m_6742_ run on each
     * tick the effect is active.
     */
    @Override
    public boolean m_6584_(int Duration, int Amplifier) {
        return true;
    }
}
