/*
 * Targets the client player class but adds or changes nothing.
 */
package com.norvador.mhc.mixin;

import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(LocalPlayer.class)
public class LocalPlayerMixin {
}
