/*
 * Runs one step of an MHCEntity's melee routine. When its m_5448_ entity exists, it first turns
 * toward that entity. On the first step (cnt1 equal to 0) it picks a punch type and a base skill
 * number. It then dispatches to KoseiSkills.Skill with the base plus the current skill, and sets
 * the tick to -4.
 */
package com.norvador.mhc.Ability;

import com.norvador.mhc.Item.ModItems;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.Hero.Pro.Pro_AllMight;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.Obj.NewOrder_Air;
import com.norvador.mhc.variable.CapabilityRegistry;

public class EntityTaijutsu {
    public static void Taijutsu(MHCEntity player) {
        CapabilityRegistry.get(player);
        if (player.m_5448_() != null) {
            // The aim point is half of the m_20206_ value above m_20186_. Skill 86 overrides this
            // for steps 0 to 2 of cnt1 and aims at the full m_20206_ plus 2 above it instead.
            double y = player.m_5448_().m_20186_() + (double)((player.m_5448_().m_20206_() / 2.0F));
            if (player.getSkill() == 86 && player.getPersistentData().m_128451_("cnt1") <= 2) {
                y = player.m_5448_().m_20186_() + ((player.m_5448_().m_20206_() + 2F));
            }
            SkillMath.lookAtTarget(player,player.m_5448_().m_20185_(),y,player.m_5448_().m_20189_());
        }
        if (player.getPersistentData().m_128451_("cnt1") == 0) {
            player.getPersistentData().m_128405_("cnt2",0);
            // The base 10000 plus the skill number picks the KoseiSkills entry, so skill 3 gives
            // 10003. A REVOLVER in m_21205_ with a skill above 1 moves the base to 10020, so skill
            // 3 becomes 10023.
            int i = 10000;
            // NewOrder_Air keeps its punch type. Skills 1 to 3 draw with bound 10 and the others
            // with bound 2. Pro_AllMight is drawn again with bound 2 afterwards, so the wider draw
            // never sticks for it.
            if (!(player instanceof NewOrder_Air)) {
                if (player.getSkill() == 1 || player.getSkill() == 2 || player.getSkill() == 3) {
                    player.setPunchType(player.m_9236_().f_46441_.m_188503_(10));
                } else {
                    player.setPunchType(player.m_9236_().f_46441_.m_188503_(2));
                }
                if (player instanceof Pro_AllMight) {
                    player.setPunchType(player.m_9236_().f_46441_.m_188503_(2));
                }
            }
            if(player.m_21205_().m_41720_() == ModItems.REVOLVER.get() && player.getSkill() > 1){
                i = 10020;
            }
            // The base is stored only on step 0 and read on every later step, so the choice made
            // on the first step holds for the whole run.
            player.getPersistentData().m_128347_("TaijutsuSkill",i);
        }
        KoseiSkills.Skill(player,player.m_9236_(),player.getPersistentData().m_128451_("TaijutsuSkill") + player.getSkill());
        player.setTick(-4);
    }
}
