// Stand-in for Minecraft's net.minecraft.world.flag.FeatureFlag (not the real class): one feature, as a bit.
package net.minecraft.world.flag;

public class FeatureFlag {
    final long mask;
    final String name;

    FeatureFlag(String name, int bit) { this.name = name; this.mask = 1L << bit; }
    @Override public String toString() { return name; }
}
