/*
 * Resolves an owner from a stored UUID through the level: a null UUID gives null, otherwise the
 * result of the level's m_46003_ lookup.
 */
package com.norvador.mhc.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.EntityGetter;

public interface OwnableMHCEntity {
    @Nullable
    UUID getOwnerUUID();
    EntityGetter level();
    @Nullable
    default LivingEntity getOwner() {
        UUID uuid = this.getOwnerUUID();
        return uuid == null ? null : this.level().m_46003_(uuid);
     }
}
