/*
 * A mob effect that damages its holder with the mod's ACID damage type on each m_6742_ call. The
 * damage equals the amplifier. On a ServerLevel it also sends a small MadParticleOptions burst to
 * every player on that level. The two attribute hooks only defer to the parent, and m_6584_
 * returns true for any arguments.
 */
package com.norvador.mhc.effect;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.data.MHCDamageTypes;
import com.norvador.mhc.init.Helper;
import com.norvador.mhc.particle.Mad.MadParticleOptions;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

import org.joml.Vector3f;

public class AcidEffect extends MobEffect {
    public AcidEffect() {
        super(MobEffectCategory.NEUTRAL, Helper.hexToRGB("#000000").getRGB());
    }

    @Override
    public void m_6385_(LivingEntity player, AttributeMap manager, int amprifier) {
        super.m_6385_(player, manager, amprifier);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        super.m_6742_(entity, amplifier);

        // The damage equals the raw amplifier: an amplifier of 0 passes 0 and an amplifier of 2
        // passes 2. Both entity arguments are null, so no attacker is attached to the source.
        entity.m_6469_(SkillMath.source(entity.m_9236_(), MHCDamageTypes.ACID, null, null), amplifier);

        // On a level that is not a ServerLevel, only the damage call above runs.
        if (entity.m_9236_() instanceof ServerLevel serverLevel)
        {
            List<ServerPlayer> players = serverLevel.m_6907_();
            for (ServerPlayer serverPlayer : players) {
                // Sends 2 particles per player around a point raised by half of m_20206_, spread
                // by 0.3 of m_20205_ on both horizontal axes and 0.3 of m_20206_ vertically.
                serverLevel.m_8624_(
                        serverPlayer,
                        new MadParticleOptions(new Vector3f(0.8F, 1, 1), 0.5f, 2f),
                        true,
                        entity.m_20185_(),
                        entity.m_20186_() + entity.m_20206_() / 2,
                        entity.m_20189_(),
                        2,
                        entity.m_20205_() * 0.3,
                        entity.m_20206_() * 0.3,
                        entity.m_20205_() * 0.3,
                        0.0D
                );
            }
        }
    }

    @Override
    public void m_6386_(LivingEntity entity, AttributeMap manager, int amprifier) {
        super.m_6386_(entity, manager, amprifier);
    }

    /**
     * Ignores both arguments and returns true.
     */
    public boolean m_6584_(int Duration, int Amplifier) {
        return true;
    }
}
