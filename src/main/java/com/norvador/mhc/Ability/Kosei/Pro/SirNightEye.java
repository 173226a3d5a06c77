/*
 * Sir Nighteye's skills. Yochi is driven by the caster's cnt1 counter in persistent data: it
 * applies a touch effect when cnt1 equals 2 and closes the skill once cnt1 reaches 7.
 * ChoShitsuRyoIn launches one Ab_Hyper_Density_Seals projectile with scaled damage and ends right
 * away through SkillMath.RemoveSkill.
 */
package com.norvador.mhc.Ability.Kosei.Pro;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.Obj.Ab_Hyper_Density_Seals;
import com.norvador.mhc.init.ModEffects;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;

public class SirNightEye {
    public static void Yochi(LivingEntity player, Level world){
        // This runs only when cnt1 is exactly 2, so it happens once as the counter rises. The
        // reach given to TouchEffect is the ENTITY_REACH attribute value cast to float.
        if(player.getPersistentData().m_128451_("cnt1")==2){
            player.m_21011_(InteractionHand.MAIN_HAND,true);
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1,
                    world.f_46441_.m_188501_()+1);
            SkillMath.TouchEffect(player,"予知",(float) player.m_21133_(ForgeMod.ENTITY_REACH.get()));
        }
        // From cnt1 7 upward the skill is closed. cnt1 itself is not reset here, unlike the Voice
        // skills.
        if(player.getPersistentData().m_128451_("cnt1")>=7){
            player.m_21195_(ModEffects.START);
            if(player instanceof MHCEntity mhc){
                mhc.setSkill("");
            }
        }
    }
    public static void ChoShitsuRyoIn(LivingEntity player, Level world){
        player.m_21011_(InteractionHand.MAIN_HAND,true);
        Ab_Hyper_Density_Seals ab=new Ab_Hyper_Density_Seals(world,player);
        // Aimed with m_146909_ and m_6080_ instead of the m_146908_ used by the other launchers,
        // with 4 and 0.0f in the trailing slots.
        ab.m_37251_(player, player.m_146909_(),player.m_6080_(), 0, 4, 0.0f);
        ab.setDamage(SkillMath.Damage(player,12));
        world.m_7967_(ab);
        world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1,
                (float) (1+Math.random()));
        SkillMath.RemoveSkill(player);
    }
}
