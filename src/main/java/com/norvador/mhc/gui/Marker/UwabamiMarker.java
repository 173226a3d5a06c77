/*
 * Runs while the local player's current skill is "uwabami_1" and its uwabami skill count is 0. It
 * marks every other entity that SkillMath.targetsList returns around the player, within a range
 * that grows with the player's level.
 */
package com.norvador.mhc.gui.Marker;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.gui.MarkerRenderer;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.LivingEntity;

public class UwabamiMarker extends MarkerRenderer {
    public UwabamiMarker(Minecraft mc) {
        super(8388608, mc);
    }

    @Override
    protected boolean shouldRender() {
        IEntityData prop = CapabilityRegistry.get(mc.f_91074_);
        // Both conditions must hold, so any count other than 0 hides every marker.
        return (prop.getNowSkill().equals("uwabami_1") && SkillMath.getSkillCount(mc.f_91074_,"uwabami" ) == 0);
    }

    @Override
    protected void updatePositions(List<MarkerInstance> list, float partialTick) {
        mc.f_91073_.m_45976_(LivingEntity.class, mc.f_91074_.m_20191_().m_82400_(10));
        IEntityData prop = CapabilityRegistry.get(mc.f_91074_);
        // The range is 30 plus 4 per level; for example, level 5 searches 50.
        SkillMath.targetsList(mc.f_91074_, 30 + prop.getLevel() * 4).forEach(Target -> {
            if (mc.f_91074_ != Target) {
                list.add(new MarkerInstance(Target.m_20182_().m_82520_(0, Target.m_20192_() * 1.1, 0), false));
            }
        });
    }
}
