/*
 * Neutral effect that raises Attributes.f_22281_ by 2 × per and Attributes.f_22279_ by 0.001 × per
 * while active, and sends mod thunder particles around the entity every tick on a server level.
 * For players, per is the capability percent; for any other entity it is 5. The value used at
 * application is kept in a shared weak map so that removal can subtract the same amounts.
 */
package com.norvador.mhc.effect;

import com.norvador.mhc.init.Helper;
import com.norvador.mhc.init.ModParticles;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

public class FullCowlEffect extends MobEffect {
    /**
     * Weakly keyed by entity. Each entry holds the per value whose bonuses are currently added to
     * that entity's attributes.
     */
    private static final Map<LivingEntity, Float> APPLIED_PER = new WeakHashMap<>();
    public FullCowlEffect() {
        super(MobEffectCategory.NEUTRAL, Helper.hexToRGB("#000000").getRGB());
    }

    @Override
    public void m_6385_(LivingEntity player, AttributeMap manager, int amplifier) {
        super.m_6385_(player, manager, amplifier);
        IEntityData prop = CapabilityRegistry.get(player);
        // Non-player entities keep this fixed 5, which adds 10.0 to f_22281_ and 0.005 to
        // f_22279_.
        float per = 5;
        if (player instanceof Player) {
            per = prop.getPercent();
        }
        // Re-applying before removal overwrites the entry, so removal later uses only the most
        // recent per.
        APPLIED_PER.put(player, per);
        // Example: with a percent of 20, f_22281_ rises by 40.0 and f_22279_ by 0.02.
        player.m_21051_(Attributes.f_22281_).m_22100_(player.m_21051_(Attributes.f_22281_).m_22115_() + 2.0f * per);
        player.m_21051_(Attributes.f_22279_).m_22100_(player.m_21051_(Attributes.f_22279_).m_22115_() + 0.001 * per);
    }

    @Override
    public void m_6742_(LivingEntity player, int amplifier) {
        super.m_6742_(player, amplifier);
        if (player.m_9236_() instanceof ServerLevel) {
            if (player.m_9236_() instanceof ServerLevel serverLevel) {
                List<ServerPlayer> players = serverLevel.m_6907_();
                for (ServerPlayer serverPlayer : players) {
                    // Ten particles per player, spread 0.6 on each axis at zero speed, centred at
                    // half the entity's height.
                    serverLevel.m_8624_(serverPlayer, ModParticles.THUNDER.get(), true, player.m_20185_(), player.m_20186_() + player.m_20206_() / 2, player.m_20189_(), 10, 0.6, 0.6, 0.6, 0.0);
                }
            }
        }
    }

    @Override
    public void m_6386_(LivingEntity player, AttributeMap manager, int amplifier) {
        super.m_6386_(player, manager, amplifier);
        IEntityData prop = CapabilityRegistry.get(player);
        // Uses the per recorded on application, so the subtraction matches what was added; the
        // computed value is used only when no recorded value exists.
        float per = 5;
        if (player instanceof Player) {
            per = prop.getPercent();
        }
        Float applied = APPLIED_PER.remove(player);
        if (applied != null) {
            per = applied;
        }
        player.m_21051_(Attributes.f_22281_).m_22100_(player.m_21051_(Attributes.f_22281_).m_22115_() - 2.0f * per);
        player.m_21051_(Attributes.f_22279_).m_22100_(player.m_21051_(Attributes.f_22279_).m_22115_() - 0.001 * per);
    }

    /**
     * Returning true for any duration and amplifier runs the particle tick on every tick the
     * effect is active.
     */
    public boolean m_6584_(int Duration, int Amplifier) {
        return true;
    }

}
