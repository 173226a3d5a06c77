/*
 * A mob effect that raises two attributes of its holder while applied and lowers them by the same
 * amounts when removed. It also shows dark dust particles to every player on a ServerLevel on each
 * m_6742_ call. The add hook reads each value through m_22115_ and writes it back through
 * m_22100_: Attributes.f_22281_ with 20.0 added and Attributes.f_22279_ with 0.003 added. The
 * remove hook subtracts the same amounts. The amplifier is never used.
 */
package com.norvador.mhc.effect;

import com.norvador.mhc.init.Helper;

import java.util.List;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.joml.Vector3f;

public class BlackAncEffect extends MobEffect {
    public BlackAncEffect() {
        super(MobEffectCategory.NEUTRAL, Helper.hexToRGB("#000000").getRGB());
    }

    @Override
    public void m_6385_(LivingEntity player, AttributeMap manager, int amprifier) {
        super.m_6385_(player, manager, amprifier);
        // str and dex are local constants, not values read from the entity: str 10 gives 2.0 * 10
        // = 20.0, and dex 3 gives 0.001 * 3 = 0.003.
        double str = 10;
        double dex = 3;
        // Adds to the current value rather than setting a fixed one, so the subtraction in m_6386_
        // restores the earlier value only if nothing else changed it in between.
        player.m_21051_(Attributes.f_22281_).m_22100_(player.m_21051_(Attributes.f_22281_).m_22115_() + 2.0D * str);
        player.m_21051_(Attributes.f_22279_).m_22100_(player.m_21051_(Attributes.f_22279_).m_22115_() + 0.001D * dex);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        super.m_6742_(entity, amplifier);
        // Particles need both the f_46443_ flag to be false and the level to be a ServerLevel.
        if(!entity.m_9236_().f_46443_) {
            if (entity.m_9236_() instanceof ServerLevel serverLevel)
            {
                List<ServerPlayer> players = serverLevel.m_6907_();
                for (ServerPlayer serverPlayer : players) {
                    double nowX = entity.m_20185_();
                    double nowY = entity.m_20186_() + entity.m_20206_() / 2;
                    double nowZ = entity.m_20189_();
                    // Colour components of 0.1, 0 and 0.2 with a particle scale of 1.0.
                    Vector3f color = new Vector3f(0.1F, 0f, 0.2F);
                    // Sends 10 particles per player, spread by 0.2 of m_20205_ and 0.2 of m_20206_
                    // around a point raised by half of m_20206_.
                    serverLevel.m_8624_(
                            serverPlayer,
                            new DustParticleOptions(color, 1.0F),
                            true,
                            nowX,
                            nowY,
                            nowZ,
                            10,
                            entity.m_20205_() * 0.2,
                            entity.m_20206_() * 0.2,
                            entity.m_20205_() * 0.2,
                            0.0D
                    );
                }
            }
        }
    }

    @Override
    public void m_6386_(LivingEntity player, AttributeMap manager, int amprifier) {
        super.m_6386_(player, manager, amprifier);
        // These must match str and dex in m_6385_; with 10 and 3 this takes back exactly 20.0 and
        // 0.003.
        double str = 10;
        double dex = 3;
        player.m_21051_(Attributes.f_22281_).m_22100_(player.m_21051_(Attributes.f_22281_).m_22115_() - 2.0D * str);
        player.m_21051_(Attributes.f_22279_).m_22100_(player.m_21051_(Attributes.f_22279_).m_22115_() - 0.001D * dex);
    }

    /**
     * Ignores both arguments and returns true.
     */
    public boolean m_6584_(int Duration, int Amplifier) {
        return true;
    }
}
