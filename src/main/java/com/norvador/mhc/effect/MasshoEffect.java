/*
 * Keeps its holder under ModEffects.DISABLE. Every m_6742_ call, which m_6584_ allows on all
 * ticks, adds a fresh two-tick DISABLE instance at amplifier 0 with both boolean flags false.
 */
package com.norvador.mhc.effect;

import com.norvador.mhc.init.Helper;
import com.norvador.mhc.init.ModEffects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

public class MasshoEffect extends MobEffect {
    public MasshoEffect() {
        super(MobEffectCategory.NEUTRAL, Helper.hexToRGB("#000000").getRGB());
    }

    @Override
    public void m_6385_(LivingEntity player, AttributeMap manager, int amprifier) {
        super.m_6385_(player, manager, amprifier);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        super.m_6742_(entity, amplifier);
        // The two-tick length is renewed on each call, so DISABLE runs out shortly after this
        // effect stops ticking.
        entity.m_7292_(new MobEffectInstance(ModEffects.DISABLE, 2,0,false,false));
    }

    @Override
    public void m_6386_(LivingEntity player, AttributeMap manager, int amprifier) {
        super.m_6386_(player, manager, amprifier);
    }

    @Override public boolean m_6584_(int Duration, int Amplifier) { return true; }
}
