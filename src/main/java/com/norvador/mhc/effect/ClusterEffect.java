/*
 * Neutral effect that adds a fixed 0.02 to an entity's Attributes.f_22279_ base value while active
 * and, on a server level, sends particles around the entity every tick. A tick counter in the
 * entity's persistent data under "Cluster_cnt" drives both the particle count and the damage that
 * starts after 600 ticks. Apply and remove both reset the counter to zero, so each new application
 * starts the timer over.
 */
package com.norvador.mhc.effect;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.data.JujutsuDamageTypes;
import com.norvador.mhc.init.Helper;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class ClusterEffect extends MobEffect {
    public ClusterEffect() {
        super(MobEffectCategory.NEUTRAL, Helper.hexToRGB("#000000").getRGB());
    }

    @Override
    public void m_6385_(LivingEntity entity, AttributeMap manager, int amplifier) {
        super.m_6385_(entity, manager, amplifier);
        // Resets the counter so that ticks left over from an earlier application don't carry over.
        entity.getPersistentData().m_128405_("Cluster_cnt", 0);
        entity.m_21051_(Attributes.f_22279_).m_22100_(entity.m_21051_(Attributes.f_22279_).m_22115_() + 0.02);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        super.m_6742_(entity, amplifier);
        if(entity.m_9236_() instanceof ServerLevel serverLevel){
            List<ServerPlayer> players=serverLevel.m_6907_();
            for(ServerPlayer serverPlayer:players) {
                // Sent to every player in the level with the force flag set. The count is the
                // counter times 0.1, truncated, with a minimum of 1: 1 at tick 15, 35 at tick 350.
                serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123744_, true, entity.m_20185_(), entity.m_20186_() + entity.m_20206_() / 2, entity.m_20189_(), Math.max(1,(int)(entity.getPersistentData().m_128451_("Cluster_cnt")*0.1)), 0.0, 0.0, 0.0,0.1);
            }
        }
        // Counts the ticks the effect has been active; past 600 the entity takes damage every tick
        entity.getPersistentData().m_128405_("Cluster_cnt",entity.getPersistentData().m_128451_("Cluster_cnt")+1);
        if(entity.getPersistentData().m_128451_("Cluster_cnt")>600) {
            // The entity is both the direct and the causing entity of the damage source. It takes
            // 1.0 damage each tick from counter value 601 onward.
            entity.m_6469_(SkillMath.source(entity.m_9236_(), JujutsuDamageTypes.NOGUARD,entity,entity), 1.0f);
        }
    }

    @Override
    public void m_6386_(LivingEntity entity, AttributeMap manager, int amplifier) {
        super.m_6386_(entity, manager, amplifier);
        entity.getPersistentData().m_128405_("Cluster_cnt", 0);
        // Subtracts the same fixed 0.02 that apply added, so the two hooks balance.
        entity.m_21051_(Attributes.f_22279_).m_22100_(entity.m_21051_(Attributes.f_22279_).m_22115_() - 0.02);
    }

    @Override
    public boolean m_6584_(int Duration, int Amplifier) {
        return true;
    }
}
