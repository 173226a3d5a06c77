/*
 * A mob effect whose three hooks add nothing beyond the parent implementations. Its constructor
 * sets a neutral category and the colour parsed from "#000000", and m_6584_ returns true for any
 * arguments.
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

public class CoolDownEffect extends MobEffect {

    private List<BlockPos> posList = new ArrayList<>();

    public CoolDownEffect() {
        // The colour comes from Helper.hexToRGB followed by getRGB, as in the other effects of
        // this package.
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

    /**
     * Ignores both arguments and returns true.
     */
    public boolean m_6584_(int Duration, int Amplifier) {
        return true;
    }
}
