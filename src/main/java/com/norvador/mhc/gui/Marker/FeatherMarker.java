/*
 * Runs while the local player's skill is "hawks". It marks each entity that SkillMath.targetsList
 * returns within 200, provided one of the player's own type-2 Ab_Feather projectiles lies near
 * that entity. The feather search radius grows with the player's level. hasArrowNearby is static
 * and queries the target's own level.
 */
package com.norvador.mhc.gui.Marker;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.Obj.Ab_Feather;
import com.norvador.mhc.gui.MarkerRenderer;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.LivingEntity;

public class FeatherMarker extends MarkerRenderer {
    public FeatherMarker(Minecraft mc) {
        super(8388608, mc);
    }

    @Override
    protected boolean shouldRender() {
        return (SkillMath.getSkill(mc.f_91074_).equals("hawks"));
    }

    @Override
    protected void updatePositions(List<MarkerInstance> list, float partialTick) {
        mc.f_91073_.m_45976_(LivingEntity.class, mc.f_91074_.m_20191_().m_82400_(10));
        IEntityData prop = CapabilityRegistry.get(mc.f_91074_);
        SkillMath.targetsList(mc.f_91074_, 200).forEach(Target -> {
            if (mc.f_91074_ != Target) {
                // The feather radius is 10 plus 1.5 per level; for example, level 4 gives 16
                // blocks around the target.
                if (hasArrowNearby(Target, mc.f_91074_, 10 + prop.getLevel() * 1.5)) {
                    list.add(new MarkerInstance(Target.m_20182_().m_82520_(0, Target.m_20192_() * 1.1, 0), false));
                }
            }
        });
    }
    /**
     * The target's box is inflated by arrowRange on every side, so feathers are searched in a box
     * rather than a sphere, and its corners reach past arrowRange.
     */
    public static boolean hasArrowNearby(LivingEntity target, LivingEntity user,double arrowRange){
        List<Ab_Feather> arrowList = target.m_9236_().m_45976_(
                Ab_Feather.class,
                target.m_20191_().m_82400_(arrowRange)
        );
        // A feather matches only if its m_19749_ is the same user instance and its projectile type
        // is 2; an empty list gives false.
        return arrowList.stream().anyMatch(arrow ->
                arrow.m_19749_() == user && arrow.getProjectileType() == 2
        );
    }
}
