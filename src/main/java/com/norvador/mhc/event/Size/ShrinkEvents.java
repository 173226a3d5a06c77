package com.norvador.mhc.event.Size;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Cancelable;

/**
 * Events about an entity's size. PlayerShrinkEvent is posted on the Forge bus before a changed
 * size is sent to the clients; cancelling it keeps the change from being sent.
 */
public class ShrinkEvents {
    @Cancelable
    public static class PlayerShrinkEvent extends LivingEvent {
        public PlayerShrinkEvent(LivingEntity entity) {
            super(entity);
        }
    }
}
