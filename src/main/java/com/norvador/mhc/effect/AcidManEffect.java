/*
 * A mob effect tied to the ashido skill. Each m_6742_ call emits a dense particle burst and, when
 * the level's f_46443_ flag is false, drains the holder's skill count through SkillMath. A
 * per-entity counter in persistent data under Acid_cnt paces the drain, and both attribute hooks
 * reset it to 0. Holders whose skill is not ashido, or whose count is at or below zero, have
 * ModEffects.ACIDMAN passed to m_21195_. Player holders get their capability synced after each
 * such call.
 */
package com.norvador.mhc.effect;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.init.Helper;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.particle.Mad.MadParticleOptions;
import com.norvador.mhc.variable.CapabilityRegistry;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.player.Player;

import org.joml.Vector3f;

public class AcidManEffect extends MobEffect {
    public AcidManEffect() {
        super(MobEffectCategory.NEUTRAL, Helper.hexToRGB("#000000").getRGB());
    }

    @Override
    public void m_6385_(LivingEntity player, AttributeMap manager, int amprifier) {
        super.m_6385_(player, manager, amprifier);
        // Resetting on application, as well as in m_6386_, keeps a count left over from an earlier
        // application from shortening the first drain interval.
        player.getPersistentData().m_128405_("Acid_cnt", 0);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        super.m_6742_(entity, amplifier);

        if (entity.m_9236_() instanceof ServerLevel serverLevel)
        {
            List<ServerPlayer> players = serverLevel.m_6907_();
            for (ServerPlayer serverPlayer : players) {
                // Sends 50 particles per player instead of the 2 used by AcidEffect, with the same
                // colour vector, offset and spread.
                serverLevel.m_8624_(
                        serverPlayer,
                        new MadParticleOptions(new Vector3f(0.8F, 1, 1), 0.5f, 2f),
                        true,
                        entity.m_20185_(),
                        entity.m_20186_() + entity.m_20206_() / 2,
                        entity.m_20189_(),
                        50,
                        entity.m_20205_() * 0.3,
                        entity.m_20206_() * 0.3,
                        entity.m_20205_() * 0.3,
                        0.0D
                );
            }
        }

        if(!entity.m_9236_().f_46443_) {
            CapabilityRegistry.get(entity);
            String Skill = SkillMath.getSkill(entity);
            // An exact, case-sensitive match; if getSkill returned null, this equals call would
            // throw.
            if(Skill.equals("ashido")) {
                if(SkillMath.getSkillCount(entity) <= 0) {
                    entity.m_21195_(ModEffects.ACIDMAN);
                }

                // one skill point is consumed every two ticks
                entity.getPersistentData().m_128405_("Acid_cnt", entity.getPersistentData().m_128451_("Acid_cnt") + 1);
                // Worked through: Acid_cnt goes from 0 to 1 on the first call and from 1 to 2 on
                // the second. The second value reaches the threshold, takes one point from the
                // skill count and resets the counter to 0.
                if(entity.getPersistentData().m_128451_("Acid_cnt") >= 2) {
                    SkillMath.setSkillCount(entity, SkillMath.getSkillCount(entity) - 1);
                    entity.getPersistentData().m_128405_("Acid_cnt", 0);

                }
            } else {
                // Any other skill value takes this branch, so Acid_cnt is not advanced for
                // non-ashido holders.
                entity.m_21195_(ModEffects.ACIDMAN);
            }

            // Only players are synced, since the helper takes a Player; other living entities get
            // the updated count without a sync.
            if(entity instanceof Player) {
                CapabilityRegistry.EventHandler.syncPlayerCap((Player) entity);
            }


        }
    }

    @Override
    public void m_6386_(LivingEntity entity, AttributeMap manager, int amprifier) {
        super.m_6386_(entity, manager, amprifier);
        entity.getPersistentData().m_128405_("Acid_cnt", 0);
    }

    /**
     * Ignores both arguments and returns true.
     */
    public boolean m_6584_(int Duration, int Amplifier) {
        return true;
    }
}
