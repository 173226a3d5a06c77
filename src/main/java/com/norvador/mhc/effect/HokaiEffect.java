/*
 * Deals decay damage on each m_6742_ pass where the level's f_46443_ flag is false. findEntity
 * supplies the owner, possibly null, which is passed as both entities of the DECAY damage source.
 * The amount grows with the amplifier, is cut to 30% for a Player, and also sets how many HOKAI
 * particles are sent to each ServerPlayer in the level's m_6907_ list. The attribute methods only
 * delegate.
 */
package com.norvador.mhc.effect;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.data.MHCDamageTypes;
import com.norvador.mhc.init.Helper;
import com.norvador.mhc.init.ModParticles;

import java.util.List;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class HokaiEffect extends MobEffect {
    public HokaiEffect() {
        super(MobEffectCategory.NEUTRAL, Helper.hexToRGB("#000000").getRGB());
    }
    public void m_6385_(LivingEntity player, AttributeMap manager, int amprifier) {
        super.m_6385_(player, manager, amprifier);
    }
    public void m_6742_(LivingEntity entity, int amplifier) {
        super.m_6742_(entity, amplifier);
        if (!entity.m_9236_().f_46443_) {
            LivingEntity owner = findEntity(entity, entity.m_9236_());
            // damage starts at max(1, amplifier), a Player takes 0.3 of it, and the hit is floored
            // at 1 again. So amplifiers 0 to 3 all deal 1 to a player, while amplifier 10 deals 3.
            float damage = Math.max(1,amplifier);
            if (entity instanceof Player) {
                damage *=0.3f;
            }
            // owner is null when no owner is stored or none is found, and it is passed to
            // SkillMath.source either way.
            entity.m_6469_(SkillMath.source(entity.m_9236_(), MHCDamageTypes.DECAY, owner, owner), Math.max(1.0f, damage));//腐朽伤害
            if (entity.m_9236_() instanceof ServerLevel serverLevel) {
                List<ServerPlayer> players = serverLevel.m_6907_();
                // 遍历玩家列表
                for (ServerPlayer serverPlayer : players) {
                    // The count is damage*0.5 floored at 1.0 and then truncated. Amplifier 6 sends
                    // 3 for a non-player, while a player's 1.8 gives 0.9 and so sends 1.
                    serverLevel.m_8624_(serverPlayer
                            , ModParticles.HOKAI.get()
                            , true
                            , entity.m_20185_(), entity.m_20186_() + entity.m_20206_() / 2, entity.m_20189_()
                            , (int) Math.max(1.0,(damage * 0.5))
                            , entity.m_20205_() * 0.3, entity.m_20206_() * 0.3, entity.m_20205_() * 0.3
                            , 0);
                }
            }
        }
    }
    public void m_6386_(LivingEntity player, AttributeMap manager, int amprifier) {
        super.m_6386_(player, manager, amprifier);
    }
    /**
     * Finds the living entity whose UUID equals the "DecayDamage_Owner" value (the one who gave
     * the decay) in the target's persistent data. The search box reaches 900 blocks each way on
     * every axis. It returns the first match, or null if none is found or none is stored.
     */
    public static LivingEntity findEntity (LivingEntity entity ,Level world) {
        if (!entity.getPersistentData().m_128403_("DecayDamage_Owner")) {
            return null;
        }
        UUID owner = entity.getPersistentData().m_128342_("DecayDamage_Owner");
        double radius = 900.0D; // 查找范围半径
        AABB box = new AABB(entity.m_20185_() - radius, entity.m_20186_() - radius, entity.m_20189_() - radius,
                entity.m_20185_() + radius, entity.m_20186_() + radius, entity.m_20189_() + radius);
        // The box is a cube 1800 blocks on a side, queried on the given world rather than on the
        // entity's own level.
        List<LivingEntity> nearbyLiving = world.m_45976_(LivingEntity.class, box);
        for (LivingEntity entityi : nearbyLiving) {
            // Entities are checked in list order against m_20148_, so the first match wins.
            if (owner.equals(entityi.m_20148_())) {
                return entityi;
            }
        }
        return null;
    }

    /**
     * Returns true for every duration and amplifier.
     */
    public boolean m_6584_(int Duration, int Amplifier) {
        return true;
    }

}
