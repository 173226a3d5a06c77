// Stand-in for Minecraft's net.minecraft.world.flag.FeatureFlags (not the real class): the vanilla feature flags.
package net.minecraft.world.flag;

public class FeatureFlags {
    /**
     * Flags are constructed directly here, whereas the game creates them through a feature flag
     * registry builder.
     */
    public static final FeatureFlag f_244571_ = new FeatureFlag("minecraft:vanilla", 0);
    public static final FeatureFlag VANILLA = f_244571_;
    public static final FeatureFlag f_244112_ = new FeatureFlag("minecraft:bundle", 1);
    public static final FeatureFlag f_244168_ = new FeatureFlag("minecraft:update_1_20", 2);
    public static final FeatureFlagSet f_244377_ = FeatureFlagSet.m_246035_(f_244571_);
    public static final FeatureFlagSet VANILLA_SET = f_244377_;
    public static final FeatureFlagSet f_244332_ = f_244377_;
    public static final FeatureFlagSet DEFAULT_FLAGS = f_244332_;
}
