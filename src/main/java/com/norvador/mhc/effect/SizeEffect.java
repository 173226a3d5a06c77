/*
 * Enlarges entities whose skill is "mtlady" or "machia", and Pro_MtLady instances. On the server,
 * m_6385_ raises the capability scale by 12, entity reach and block reach by 18 and step height by
 * 3. It also adds an f_19603_ effect at amplifier 4 lasting Integer.MAX_VALUE ticks. The
 * "Enlarged" flag in persistent data lets m_6386_ subtract exactly those amounts, and m_6386_
 * removes f_19603_ on the server whether or not the flag was set. Both methods end with m_6210_ on
 * client and server.
 */
package com.norvador.mhc.effect;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.Hero.Pro.Pro_MtLady;
import com.norvador.mhc.init.Helper;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraftforge.common.ForgeMod;

public class SizeEffect extends MobEffect {
    public SizeEffect() {
        super(MobEffectCategory.NEUTRAL, Helper.hexToRGB("#000000").getRGB());
    }

    @Override
    public void m_6385_(LivingEntity player, AttributeMap manager, int amprifier) {
        super.m_6385_(player, manager, amprifier);
        IEntityData prop = CapabilityRegistry.get(player);

        if (player.m_9236_().f_46443_) {
        } else {
            if (SkillMath.getSkill(player).equals("mtlady") || SkillMath.getSkill(player).equals("machia") || player instanceof Pro_MtLady){
                // Each bonus is applied as a fixed amount and taken back by the same amount, by
                // this record, whatever quirk is in use or held by then.
                player.getPersistentData().m_128379_("Enlarged", true);
                prop.setScale(prop.getScale() + 12);
                prop.shrink(player);

                // Each attribute changes only when the entity has it. The new base is the current
                // m_21172_ value plus the bonus, so an entity reach of 3 becomes 21.
                if (player.m_21051_(ForgeMod.ENTITY_REACH.get()) != null) {
                    player.m_21051_(ForgeMod.ENTITY_REACH.get()).m_22100_(player.m_21172_(ForgeMod.ENTITY_REACH.get()) + 18);
                }
                if (player.m_21051_(ForgeMod.BLOCK_REACH.get()) != null) {
                    player.m_21051_(ForgeMod.BLOCK_REACH.get()).m_22100_(player.m_21172_(ForgeMod.BLOCK_REACH.get()) + 18);
                }
                if (player.m_21051_(ForgeMod.STEP_HEIGHT_ADDITION.get()) != null) {
                    player.m_21051_(ForgeMod.STEP_HEIGHT_ADDITION.get()).m_22100_(player.m_21172_(ForgeMod.STEP_HEIGHT_ADDITION.get()) + 3);
                }

                // This instance is not tied to this effect's own duration, which is why m_6386_
                // removes it explicitly.
                player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, Integer.MAX_VALUE, 4, false, false));
            }
        }
        player.m_6210_();
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        super.m_6742_(entity, amplifier);

        if (entity.m_9236_().f_46443_) {
        } else {

        }
    }

    @Override
    public void m_6386_(LivingEntity player, AttributeMap manager, int amprifier) {
        super.m_6386_(player, manager, amprifier);
        IEntityData prop = CapabilityRegistry.get(player);

        if (player.m_9236_().f_46443_) {
        } else {
            // Without the flag nothing is taken back, so a holder whose skill did not match at
            // m_6385_ keeps its attributes. A reach base of 21 returns to 3 only through this
            // branch.
            if (player.getPersistentData().m_128471_("Enlarged")){
                player.getPersistentData().m_128379_("Enlarged", false);
                prop.setScale(prop.getScale() - 12);
                prop.shrink(player);

                if (player.m_21051_(ForgeMod.ENTITY_REACH.get()) != null) {
                    player.m_21051_(ForgeMod.ENTITY_REACH.get()).m_22100_(player.m_21172_(ForgeMod.ENTITY_REACH.get()) - 18);
                }
                if (player.m_21051_(ForgeMod.BLOCK_REACH.get()) != null) {
                    player.m_21051_(ForgeMod.BLOCK_REACH.get()).m_22100_(player.m_21172_(ForgeMod.BLOCK_REACH.get()) - 18);
                }
                if (player.m_21051_(ForgeMod.STEP_HEIGHT_ADDITION.get()) != null) {
                    player.m_21051_(ForgeMod.STEP_HEIGHT_ADDITION.get()).m_22100_(player.m_21172_(ForgeMod.STEP_HEIGHT_ADDITION.get()) - 3);
                }
            }

            // f_19603_ is removed even without the flag, which also strips any instance of it that
            // the entity got elsewhere.
            player.m_21195_(MobEffects.f_19603_);
        }
        player.m_6210_();
    }

    @Override
    public boolean m_6584_(int Duration, int Amplifier) { return true; }
}
