/*
 * Marks the single target that SkillMath.getTarget picks within the player's kosei distance. It
 * runs only while the local player has HEROMODE, has skill "magune" and has main scroll 2.
 */
package com.norvador.mhc.gui.Marker;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.gui.MarkerRenderer;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;
import com.norvador.mhc.variable.entity.IPlayerData;
import com.norvador.mhc.variable.entity.JJKCap;

import java.util.List;

import net.minecraft.client.Minecraft;

public class MaguneMarker extends MarkerRenderer {
    public MaguneMarker(Minecraft mc) {
        super(8388608, mc);
    }

    @Override
    protected boolean shouldRender() {
        IEntityData prop = CapabilityRegistry.getData(mc.f_91074_).orElse(new JJKCap(mc.f_91074_));
        IPlayerData plprop = CapabilityRegistry.playerget(mc.f_91074_);
        // All three must hold; the marker shows on slot 2, where magune_1's touch runs.
        return (mc.f_91074_.m_21023_(ModEffects.HEROMODE) && SkillMath.getSkill(mc.f_91074_).equals("magune") && plprop.getMainScroll() == 2);
    }

    @Override
    protected void updatePositions(List<MarkerInstance> list, float partialTick) {
        CapabilityRegistry.get(mc.f_91074_);
        // The distance is read once per update and bounds the target search.
        float dis = SkillMath.getKoseiDistance(mc.f_91074_);
        SkillMath.getTarget(SkillMath.targets(mc.f_91074_, dis, true), mc.f_91074_).ifPresent(Target -> {
            // The self check keeps the player from marking itself; getTarget gives at most one
            // entity, so at most one marker is added.
            if (mc.f_91074_ != Target) {
                list.add(new MarkerInstance(Target.m_20182_().m_82520_(0, Target.m_20192_() * 1.1, 0), false));
            }
        });
    }

}
