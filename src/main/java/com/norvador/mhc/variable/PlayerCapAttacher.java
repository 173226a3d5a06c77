/*
 * Gives each living entity, players and mobs alike, its own PlayerCap under one fixed key, built
 * around that entity when the entity's capabilities are gathered.
 */
package com.norvador.mhc.variable;

import com.norvador.mhc.variable.entity.IPlayerData;
import com.norvador.mhc.variable.entity.PlayerCap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.AttachCapabilitiesEvent;

/**
 * Attaches a PlayerCap (cool-downs, scrolls, chart) to a player.
 */
public class PlayerCapAttacher {
    public static final ResourceLocation IDENTIFIER = new ResourceLocation("mhc", "player_data");

    public static void attach(AttachCapabilitiesEvent<Entity> event) {
        // The test is LivingEntity rather than player, so every mob also carries this data.
        if (event.getObject() instanceof LivingEntity living) {
            // A fresh PlayerCap per entity, offered only for PLAYER_CAPABILITY.
            event.addCapability(IDENTIFIER, new JJKCapAttacher.Provider<IPlayerData>(CapabilityRegistry.PLAYER_CAPABILITY, new PlayerCap(living)));
        }
    }
}
