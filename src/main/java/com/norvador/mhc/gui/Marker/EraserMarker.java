/*
 * Places a marker while the local player has skill "aizawa" and the HEROMODE effect. The marker
 * goes over the single target that SkillMath.getTarget picks from the targets within the player's
 * kosei distance.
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

public class EraserMarker extends MarkerRenderer {
    public EraserMarker(Minecraft mc) {
        super(8388608, mc);
    }

    @Override
    protected boolean shouldRender() {
        IEntityData prop = CapabilityRegistry.getData(mc.f_91074_).orElse(new JJKCap(mc.f_91074_));
        // The skill name and the HEROMODE effect must both be present; if either is missing,
        // nothing is drawn.
        return (SkillMath.getSkill(mc.f_91074_).equals("aizawa") && mc.f_91074_.m_21023_(ModEffects.HEROMODE));
    }

    @Override
    protected void updatePositions(List<MarkerInstance> list, float partialTick) {
        mc.f_91073_.m_45976_(LivingEntity.class, mc.f_91074_.m_20191_().m_82400_(10));
        // getTarget yields at most one entity, so each update adds at most one marker, and the
        // self check keeps the player from marking itself.
        SkillMath.getTarget(SkillMath.targets(mc.f_91074_, SkillMath.getKoseiDistance(mc.f_91074_), true), mc.f_91074_).ifPresent(Target -> {
            if (mc.f_91074_ != Target) {
                // The marker is lifted by 1.1 times the target's m_20192_; for example, a value of
                // 1.62 puts it 1.782 blocks up.
                list.add(new MarkerInstance(Target.m_20182_().m_82520_(0, Target.m_20192_() * 1.1, 0), false));
            }
        });
    }

}
