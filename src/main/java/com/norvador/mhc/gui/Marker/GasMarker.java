/*
 * Runs while the local player's skill is "mustard" and the GAS effect is active. It marks each
 * entity from SkillMath.targetsList within 200 whose distance from the player is within a reach
 * set by the GAS effect's m_19564_ value.
 */
package com.norvador.mhc.gui.Marker;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.gui.MarkerRenderer;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;
import com.norvador.mhc.variable.entity.JJKCap;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.LivingEntity;

public class GasMarker extends MarkerRenderer {
    public GasMarker(Minecraft mc) {
        super(8388608, mc);
    }

    @Override
    protected boolean shouldRender() {
        IEntityData prop = CapabilityRegistry.getData(mc.f_91074_).orElse(new JJKCap(mc.f_91074_));
        // The skill and the GAS effect must both be present.
        return (SkillMath.getSkill(mc.f_91074_).equals("mustard") && mc.f_91074_.m_21023_(ModEffects.GAS));
    }

    @Override
    protected void updatePositions(List<MarkerInstance> list, float partialTick) {

        mc.f_91073_.m_45976_(LivingEntity.class, mc.f_91074_.m_20191_().m_82400_(10));
        SkillMath.targetsList(mc.f_91074_, 200).forEach(Target -> {
            if (mc.f_91074_ != Target) {
                // The reach is 0.3 blocks per m_19564_ unit; for example, a value of 20 marks
                // targets up to 6 blocks away.
                if (mc.f_91074_.m_20270_(Target) <= mc.f_91074_.m_21124_(ModEffects.GAS).m_19564_() * 0.3 && mc.f_91074_.m_21023_(ModEffects.GAS)) {
                    // The marker is lifted by 1.1 times the target's m_20192_.
                    list.add(new MarkerInstance(Target.m_20182_().m_82520_(0, Target.m_20192_() * 1.1, 0), false));
                }
            }
        });
    }
}
