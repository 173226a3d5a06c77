/*
 * Marks the "scope" skill active through SkillMath.setSkillActive in m_6385_ and inactive in
 * m_6386_, in both cases only where f_46443_ is false. m_6742_ does no work beyond the superclass
 * call.
 */
package com.norvador.mhc.effect;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.init.Helper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

public class ScopeEffect extends MobEffect {
    private List<BlockPos> posList = new ArrayList<>();

    public ScopeEffect() {
        super(MobEffectCategory.NEUTRAL, Helper.hexToRGB("#000000").getRGB());
    }

    @Override
    public void m_6385_(LivingEntity player, AttributeMap manager, int amprifier) {
        super.m_6385_(player, manager, amprifier);

        if (!player.m_9236_().f_46443_) {
            SkillMath.setSkillActive(player,"scope",true);
        }
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        super.m_6742_(entity, amplifier);

        if (entity.m_9236_().f_46443_) {
        } else {

        }
    }

    @Override
    public void m_6386_(LivingEntity player, AttributeMap manager, int amprifier) {
        super.m_6386_(player, manager, amprifier);

        if (!player.m_9236_().f_46443_) {
            // The flag is set to false without checking any earlier state, so removing the effect
            // always clears "scope" whatever set it.
            SkillMath.setSkillActive(player,"scope",false);
        }
    }

    @Override public boolean m_6584_(int Duration, int Amplifier) { return true; }
}
