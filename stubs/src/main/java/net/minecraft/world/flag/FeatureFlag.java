// Stand-in for Minecraft's net.minecraft.world.flag.FeatureFlag (not the real class).
package net.minecraft.world.flag;

public class FeatureFlag {}
