/*
 * Applies damage and smoke on each m_6742_ pass where the level's f_46443_ flag is false. It calls
 * DamageMath.DAMAGE at the entity's position, then sends smoke particles to each ServerPlayer in
 * the ServerLevel's m_6907_ list, with both the damage and the particles scaled by the amplifier.
 * The other methods delegate or return true.
 */
package com.norvador.mhc.effect;

import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.init.Helper;
import com.norvador.mhc.particle.Smoke.SmokeParticleOptions;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

import org.joml.Vector3f;

public class GasEffect extends MobEffect {
    public GasEffect() {
        super(MobEffectCategory.NEUTRAL, Helper.hexToRGB("#000000").getRGB());
    }

    public void m_6385_(LivingEntity player, AttributeMap manager, int amprifier) {
        super.m_6385_(player, manager, amprifier);
    }
    public void m_6742_(LivingEntity entity, int amplifier) {
        super.m_6742_(entity, amplifier);
        if (!entity.m_9236_().f_46443_) {
            // After the coordinates come 1.0, 0.0, amplifier*2, the tag "毒" and 4. Amplifier 3
            // passes 6, and amplifier 0 passes 0.
            DamageMath.DAMAGE(entity, entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 1.0, 0.0, amplifier*2,"毒",4);
            if (entity.m_9236_() instanceof ServerLevel serverLevel) {
                List<ServerPlayer> players = serverLevel.m_6907_();
                // 遍历玩家列表
                for (ServerPlayer serverPlayer : players) {
                    // The count is (int)(0.5*amplifier), so amplifier 0 or 1 sends 0 and amplifier
                    // 3 sends 1. The offset on each axis is 0.3*amplifier, for example 0.9 at
                    // amplifier 3.
                    serverLevel.m_8624_(serverPlayer
                            , new SmokeParticleOptions(new Vector3f(0.686f, 0.549f, 0.882f), 1.0f, 30)
                            , true
                            , entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), (int) ( 0.5 * amplifier)
                            , amplifier*0.3, amplifier*0.3, amplifier*0.3
                            , 0);
                }
            }
        }
    }

    public void m_6386_(LivingEntity player, AttributeMap manager, int amprifier) {
        super.m_6386_(player, manager, amprifier);
    }

    public boolean m_6584_(int Duration, int Amplifier) {
        return true;
    }

}
