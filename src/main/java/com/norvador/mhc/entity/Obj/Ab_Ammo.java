package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.entity.ModEntityType;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * The gun shot registered as "ammo". It flies and hits as Ammo does; the second constructor
 * starts it at the shooter's eyes with the shooter as owner.
 */
public class Ab_Ammo extends Ammo {
    public Ab_Ammo(EntityType<? extends Ab_Ammo> type, Level level) {
        super(type, level);
    }

    public Ab_Ammo(Level level, LivingEntity shooter) {
        super(ModEntityType.AMMO.get(), level);
        this.m_5602_(shooter);
        this.m_6027_(shooter.m_20185_(), shooter.m_20188_(), shooter.m_20189_());
    }
}
