/*
 * Acts only on step 1 of cnt1 and only while the entity lacks MobEffects.f_19610_. If it already
 * has MASSHO, it zeroes MasshoTime and applies f_19610_ for 10 ticks. Otherwise it plays a sound
 * and, when SkillMath.getTarget picks a target other than itself from targets(player, 40, true),
 * marks that target with the caster's m_20149_ under MasshoString, gives it DISABLE and gives the
 * caster MASSHO. On step 1, START is removed and an MHCEntity's skill is reset whichever branch
 * ran.
 */
package com.norvador.mhc.Ability.Kosei;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

public class Massho {
    public static void Massho(LivingEntity player) {
        IEntityData prop = CapabilityRegistry.get(player);
        if (player.getPersistentData().m_128451_("cnt1") == 1) {
            float dis = 1;
            if (!player.m_21023_(MobEffects.f_19610_)) {
                if (player.m_21023_(ModEffects.MASSHO)) {
                    player.getPersistentData().m_128405_("MasshoTime", 0);
                    // Because f_19610_ blocks both branches, this 10-tick f_19610_ makes any
                    // repeat call within those ticks only end the skill.
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 10, 0, false, false));
                } else {
                    player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), (SoundEvent) ModSounds.EFFECT.get(), SoundSource.PLAYERS, 1, 1);
                    SkillMath.getTarget(SkillMath.targets(player, 40, true), player).ifPresent(target -> {
                        // A target equal to the caster does nothing, and no target means ifPresent
                        // never runs. In both cases the caster gets no MASSHO.
                        if (player == target) {
                        } else {
                            player.m_213846_(Component.m_237113_("発動！！"));
                            target.getPersistentData().m_128359_("MasshoString",player.m_20149_());
                            // DISABLE lasts 100 plus twice the caster's level, so level 10 gives
                            // 120. The caster's MASSHO has Integer.MAX_VALUE duration and lasts
                            // until something removes it.
                            target.m_7292_(new MobEffectInstance(ModEffects.DISABLE,100 + (prop.getLevel() * 2),0,false,false));
                            player.m_7292_(new MobEffectInstance(ModEffects.MASSHO,Integer.MAX_VALUE,0,false,false));
                        }
                    });
                }
            }
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity mhc) {
                mhc.setSkill(0);
            }
        }
    }
}
