/*
 * Implements a neutral, black-colored effect tied to the entity's Kouka capability value. On the
 * server, each effect tick removes the effect once that value is zero or below. When m_6386_ runs
 * for a player, it sets cooldown slot 1 to SkillCD.CD(player, 81). m_6584_ returns true for every
 * duration and amplifier.
 */
package com.norvador.mhc.effect;

import com.norvador.mhc.Math.SkillCD;
import com.norvador.mhc.init.Helper;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;
import com.norvador.mhc.variable.entity.IPlayerData;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.player.Player;

public class KoukaEffect extends MobEffect {
    public KoukaEffect() {
        super(MobEffectCategory.NEUTRAL,Helper.hexToRGB("#000000").getRGB());
    }


    @Override
    public void m_6385_(LivingEntity player, AttributeMap manager, int amprifier) {
        super.m_6385_(player, manager, amprifier);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        super.m_6742_(entity, amplifier);
        // The capability check and removal happen only where m_9236_().f_46443_ is false.
        if(!entity.m_9236_().f_46443_){
            IEntityData prop = CapabilityRegistry.get(entity);
            // Zero counts as spent, so a Kouka of exactly 0 removes the effect just as a negative
            // value does.
            if(prop.getKouka()<=0){
                entity.m_21195_(ModEffects.KOUKA);
            }
        }
    }

    @Override
    public void m_6386_(LivingEntity player, AttributeMap manager, int amprifier) {
        super.m_6386_(player, manager, amprifier);
        // Non-player entities get only the super call; the cooldown exists only in player
        // capability data.
        if(player instanceof Player pl) {
            IPlayerData plprop = CapabilityRegistry.playerget(pl);

            plprop.setCoolDown(1, SkillCD.CD(player, 81));
        }

    }

    @Override
    public boolean m_6584_(int Duration, int Amplifier) {
        return true;


    }
}
