/*
 * A mob effect that resets CD_JUMP in the holder's persistent data to 0 both when it is applied
 * and when it is removed. m_6584_ returns true for any arguments.
 */
package com.norvador.mhc.effect;

import com.norvador.mhc.init.Helper;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

public class CoolDown_JumpEffect extends MobEffect {
    public CoolDown_JumpEffect() {
        super(MobEffectCategory.NEUTRAL, Helper.hexToRGB("#000000").getRGB());
    }

    @Override
    public void m_6385_(LivingEntity player, AttributeMap manager, int amprifier) {
        super.m_6385_(player, manager, amprifier);
        // Together with the reset in m_6386_, this means CD_JUMP starts every application at 0 and
        // is back at 0 after removal, whatever was written to it in between.
        player.getPersistentData().m_128405_("CD_JUMP", 0);
    }

    @Override
    public void m_6742_(LivingEntity player, int amplifier) {
        super.m_6742_(player, amplifier);
        if(!player.m_9236_().m_5776_()) {
        }
    }

    @Override
    public void m_6386_(LivingEntity player, AttributeMap manager, int amprifier) {
        super.m_6386_(player, manager, amprifier);
        // The same key as in m_6385_; the two strings must match for both resets to hit one entry.
        player.getPersistentData().m_128405_("CD_JUMP", 0);
    }

    /**
     * Ignores both arguments and returns true.
     */
    public boolean m_6584_(int Duration, int Amplifier) {
        return true;
    }
}
