/*
 * Lets any implementor that exposes an entity list look up one of those entities by UUID with a
 * linear scan.
 */
package com.norvador.mhc.entity;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;

public interface EntityData {
    List<? extends LivingEntity> players();

    @Nullable
    default LivingEntity getOwnerByUUID(UUID uuid) {
        for (int i = 0; i < this.players().size(); i++) {
            LivingEntity player = this.players().get(i);
            // This calls uuid.equals, so uuid must not be null; the first match in list order
            // wins.
            if (uuid.equals(player.m_20148_())) {
                return player;
            }
        }
        return null;
    }
}
