/*
 * Defines a neutral MobEffect built like the other cooldown effect: its color comes from
 * Helper.hexToRGB, the three LivingEntity overrides only forward to MobEffect, and m_6584_ answers
 * true for any arguments.
 */
package com.norvador.mhc.effect;

import com.norvador.mhc.init.Helper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

public class CoolDown_JutsuEffect extends MobEffect {
    private List<BlockPos> posList = new ArrayList<>();
    public CoolDown_JutsuEffect() {
        super(MobEffectCategory.NEUTRAL, Helper.hexToRGB("#000000").getRGB());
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
