/*
 * A status effect that kills the affected entity on any tick where its horizontal velocity is
 * non-zero. The add and remove hooks only defer to the base class and keep no state.
 */
package com.norvador.mhc.effect;

import com.norvador.mhc.init.Helper;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

public class NewOrder_DeathEffect extends MobEffect {
    public NewOrder_DeathEffect() {
        super(MobEffectCategory.NEUTRAL, Helper.hexToRGB("#000000").getRGB());
    }

    @Override
    public void m_6385_(LivingEntity entity, AttributeMap manager, int amprifier) {
        super.m_6385_(entity, manager, amprifier);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        super.m_6742_(entity, amplifier);
        // Only x and z are checked, so straight vertical motion such as falling never triggers the
        // kill, while any horizontal drift, even 0.001, does.
        if (entity.m_20184_().f_82479_ != 0.0 || entity.m_20184_().f_82481_ != 0.0) {
            entity.m_6074_();
        }

    }

    @Override
    public void m_6386_(LivingEntity entity, AttributeMap manager, int amprifier) {
        super.m_6386_(entity, manager, amprifier);
    }

    public boolean m_6584_(int Duration, int Amplifier) {
        return true;
    }
}
