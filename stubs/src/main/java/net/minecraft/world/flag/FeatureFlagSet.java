// Stand-in for Minecraft's net.minecraft.world.flag.FeatureFlagSet (not the real class): the stand-in has no feature flags.
package net.minecraft.world.flag;

public final class FeatureFlagSet {
    private static final FeatureFlagSet EMPTY = new FeatureFlagSet();
    public static FeatureFlagSet m_246902_() { return EMPTY; }
    public static FeatureFlagSet of() { return EMPTY; }
    public boolean m_247715_(FeatureFlagSet other) { return true; }
    public boolean isSubsetOf(FeatureFlagSet other) { return m_247715_(other); }
}
