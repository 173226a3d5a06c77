/*
 * Releases damage built up on other entities. findDisableEntities gathers every living entity
 * within 900 on each axis whose persistent data holds a positive value under the user's m_20149_
 * string plus _TwinImpact. fire plays a punch sound and burst on each one and calls m_6469_ with a
 * DAGEKI source for that value, scaled by the user's level and by target kind. It then zeroes the
 * stored value. The skill ends whether or not any target was found.
 */
package com.norvador.mhc.Ability.Kosei;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.data.MHCDamageTypes;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.Obj.Twice_Player;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class Size {
    public static void fire(LivingEntity player) {
        List<LivingEntity> disables = findDisableEntities(player, player.m_9236_());

        if (disables.size() > 0) {

            for (LivingEntity disable : disables) {
                // pl ends as 0.5 for a Player or Twice_Player and 0.7 for anything else, so the
                // initial 1 is always overwritten.
                double pl = 1;
                if (disable instanceof Player || disable instanceof Twice_Player) {
                    pl = 0.5;
                } else {
                    pl = 0.7;
                }
                // Random offset within the target's bounding box
                Level world = player.m_9236_();
                // The same width offset is added to both x and z, so the burst sits on a diagonal
                // from the target's coordinates.
                float width = world.f_46441_.m_188501_() * disable.m_20205_();
                float height = world.f_46441_.m_188501_() * disable.m_20206_();

                player.m_9236_().m_6263_(null, disable.m_20185_(), disable.m_20186_(), disable.m_20189_(), ModSounds.PUNCH.get(), SoundSource.PLAYERS, 1.0F, (float) (Math.random() + 1.0));
                if (player.m_9236_() instanceof ServerLevel serverLevel) {
                    List<ServerPlayer> players = (serverLevel).m_6907_();

                    for (ServerPlayer serverPlayer : players) {
                        serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123813_, true, disable.m_20185_() + width, disable.m_20186_() + height, disable.m_20189_() + width, 1, 0D, 0D, 0D, 0.5D);
                        serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123797_, true, disable.m_20185_() + width, disable.m_20186_() + height, disable.m_20189_() + width, 20, 0D, 0D, 0D, 0.5D);
                    }
                }

                IEntityData prop = CapabilityRegistry.get(player);
                // Damage is the stored value × max(1, level × 0.02) × pl, so level only raises it
                // above 50. Example: stored 40, level 100 and a Player target give 40 × 2 × 0.5 =
                // 40. Level 30 against another target gives 40 × 1 × 0.7 = 28.
                float damage = disable.getPersistentData().m_128457_(player.m_20149_() + "_TwinImpact");

                disable.m_6469_(SkillMath.source(disable.m_9236_(), MHCDamageTypes.DAGEKI, player, player),
                        (float) (damage * Math.max(1, prop.getLevel() * 0.02) * pl));

                // Zeroing the value drops this target from the next search, so the same build-up
                // is not released twice.
                disable.getPersistentData().m_128347_(player.m_20149_() + "_TwinImpact", 0);
            }
        }
        if (player instanceof MHCEntity mhc) {
            mhc.setSkill("");
        }
        player.m_21195_(ModEffects.START);
    }

    public static List<LivingEntity> findDisableEntities(LivingEntity entity, Level world) {
        // The box reaches 900 from the entity along every axis. The caller itself is included when
        // it carries a positive value under its own key.
        double radius = 900D;
        AABB box = new AABB(entity.m_20185_() - radius, entity.m_20186_() - radius, entity.m_20189_() - radius, entity.m_20185_() + radius, entity.m_20186_() + radius, entity.m_20189_() + radius);

        List<LivingEntity> Entities = world.m_45976_(LivingEntity.class, box);

        List<LivingEntity> foundEntities = new ArrayList<>();

        for (LivingEntity target : Entities) {
            if (target.getPersistentData().m_128457_(entity.m_20149_() + "_TwinImpact") > 0) {
                foundEntities.add(target);
            }
        }
        return foundEntities;
    }
}
