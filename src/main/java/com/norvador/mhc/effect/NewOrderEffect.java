/*
 * Gives an entity whose skill is "star" one extra "star" skill count while the effect lasts, and
 * takes it back in m_6386_. The boolean "NewOrderCount" in persistent data records that the
 * increment happened, so only an entity that got the extra count loses one.
 */
package com.norvador.mhc.effect;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.init.Helper;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

public class NewOrderEffect extends MobEffect {
    public NewOrderEffect() {
        super(MobEffectCategory.NEUTRAL, Helper.hexToRGB("#000000").getRGB());
    }

    @Override
    public void m_6385_(LivingEntity player, AttributeMap manager, int amprifier) {
        super.m_6385_(player, manager, amprifier);
        // The increment and decrement stay paired: the decrement goes to star's count by this
        // record, whatever quirk is in use or held by then.
        if (SkillMath.getSkill(player).equals("star")) {
            player.getPersistentData().m_128379_("NewOrderCount", true);
            SkillMath.setSkillCount(player, "star", SkillMath.getSkillCount(player, "star") + 1);
        }
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        super.m_6742_(entity, amplifier);
    }

    @Override
    public void m_6386_(LivingEntity player, AttributeMap manager, int amprifier) {
        super.m_6386_(player, manager, amprifier);
        // The flag is cleared together with the decrement, so a second m_6386_ call with no new
        // m_6385_ leaves the count alone. A count of 3 goes to 4 and back to 3 only once.
        if (player.getPersistentData().m_128471_("NewOrderCount")) {
            player.getPersistentData().m_128379_("NewOrderCount", false);
            SkillMath.setSkillCount(player, "star", SkillMath.getSkillCount(player, "star") - 1);
        }
    }

    @Override
    public boolean m_6584_(int Duration, int Amplifier) {
        return true;
    }
}
