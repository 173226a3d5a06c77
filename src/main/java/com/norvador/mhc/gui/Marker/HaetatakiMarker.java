/*
 * Supplies marker positions to MarkerRenderer for the local player mc.f_91074_. shouldRender gates
 * them on HEROMODE, the skill string and main scroll 2. updatePositions adds at most one
 * MarkerInstance per call, over the target SkillMath picks within a range set by the player's
 * IEntityData level.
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
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.LivingEntity;

public class HaetatakiMarker extends MarkerRenderer
{
    public HaetatakiMarker(Minecraft mc) {
        super(0x800000, mc);
    }

    /**
     * Shows only while HEROMODE is active, the skill is koichi_mother or deku_mother, and
     * getMainScroll() is 2, the slot koichi_mother_1 / deku_mother_1's touch runs on.
     */
    @Override
    protected boolean shouldRender() {
        IEntityData prop = CapabilityRegistry.getData(mc.f_91074_).orElse(new JJKCap(mc.f_91074_));
        IPlayerData plprop = CapabilityRegistry.playerget(mc.f_91074_);
        return (mc.f_91074_.m_21023_(ModEffects.HEROMODE) && SkillMath.getSkill(mc.f_91074_).equals("koichi_mother") && plprop.getMainScroll() == 2) || (mc.f_91074_.m_21023_(ModEffects.HEROMODE) && SkillMath.getSkill(mc.f_91074_).equals("deku_mother") && plprop.getMainScroll() == 2);
    }

    @Override
    protected void updatePositions(@SuppressWarnings("hiding") List<MarkerInstance> list, float partialTick) {
        IEntityData prop = CapabilityRegistry.get(mc.f_91074_);
        // Range is 3 + 0.5 per level by default, 3 + 0.4 per level for koichi_mother and 5 + 0.4
        // per level for deku_mother; level 10 gives 8, 7 and 9.
        float dis = 3f + (prop.getLevel()*0.5f);
        if(SkillMath.getSkill(mc.f_91074_).equals("koichi_mother")) {
            dis = 3f + (prop.getLevel() * 0.4f);
        }else if(SkillMath.getSkill(mc.f_91074_).equals("deku_mother")) {
            dis = 5f + (prop.getLevel() * 0.4f);
        }
        Optional<LivingEntity> target = SkillMath.getTarget(SkillMath.targets(mc.f_91074_, dis, true), mc.f_91074_);

        target.ifPresent(target2 ->
        {

            // The player itself is never marked, even if getTarget returns it.
            if(mc.f_91074_ != target2)
            list.add(new MarkerInstance(target2.m_20182_()
                    .m_82520_(0, target2.m_20192_() * 1.1, 0), false));
        });
    }
}
