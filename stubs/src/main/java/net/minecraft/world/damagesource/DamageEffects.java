// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageEffects (not the real enum).
package net.minecraft.world.damagesource;

public enum DamageEffects { HURT, THORNS, DROWNING, BURNING, POKING, FREEZING }
