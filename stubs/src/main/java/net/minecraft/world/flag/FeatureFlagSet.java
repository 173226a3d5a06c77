// Stand-in for Minecraft's net.minecraft.world.flag.FeatureFlagSet (not the real class): a set of feature flags.
package net.minecraft.world.flag;

/**
 * Only a bit mask is kept; the game's sets also carry a flag universe, and joining sets from
 * different universes throws there.
 */
public final class FeatureFlagSet {
    private static final FeatureFlagSet EMPTY = new FeatureFlagSet(0L);
    private final long mask;

    private FeatureFlagSet(long mask) { this.mask = mask; }

    public static FeatureFlagSet m_246902_() { return EMPTY; }
    public static FeatureFlagSet of() { return EMPTY; }
    public static FeatureFlagSet m_246035_(FeatureFlag flag) { return new FeatureFlagSet(flag.mask); }
    public static FeatureFlagSet of(FeatureFlag flag) { return m_246035_(flag); }
    public static FeatureFlagSet m_247091_(FeatureFlag flag, FeatureFlag... more) {
        long m = flag.mask;
        for (FeatureFlag f : more) m |= f.mask;
        return new FeatureFlagSet(m);
    }
    public boolean m_247715_(FeatureFlagSet other) { return (this.mask & ~other.mask) == 0L; }
    public boolean isSubsetOf(FeatureFlagSet other) { return m_247715_(other); }
    public boolean m_246939_(FeatureFlag flag) { return (this.mask & flag.mask) != 0L; }
    public boolean contains(FeatureFlag flag) { return m_246939_(flag); }
    public FeatureFlagSet m_247093_(FeatureFlagSet other) { return new FeatureFlagSet(this.mask | other.mask); }
    public boolean m_245372_() { return mask == 0L; }
    @Override public boolean equals(Object o) { return o instanceof FeatureFlagSet s && s.mask == mask; }
    @Override public int hashCode() { return Long.hashCode(mask); }
}
