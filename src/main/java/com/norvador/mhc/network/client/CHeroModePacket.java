/*
 * Carries no data: the packet itself is the request, and on the server it flips the sender's
 * HEROMODE effect and then syncs the player's capability.
 */
package com.norvador.mhc.network.client;

import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.variable.CapabilityRegistry;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent when the hero-mode key is released: switches the sender's HEROMODE effect on or off.
 */
public class CHeroModePacket {

    public CHeroModePacket() {
    }

    public CHeroModePacket(FriendlyByteBuf buf) {
    }

    public void toBytes(FriendlyByteBuf buf) {
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) {
                return;
            }
            if (player.m_21023_(ModEffects.HEROMODE)) {
                player.m_21195_(ModEffects.HEROMODE);
            } else {
                // Hero mode gets a duration of Integer.MAX_VALUE ticks at amplifier 0, with
                // ambient and visible both false, so it lasts until toggled off.
                player.m_7292_(new MobEffectInstance(ModEffects.HEROMODE, Integer.MAX_VALUE, 0, false, false));
            }
            // Synced after either branch so the client's view follows the toggle.
            CapabilityRegistry.EventHandler.syncPlayerCap(player);
        });
        ctx.get().setPacketHandled(true);
    }
}
