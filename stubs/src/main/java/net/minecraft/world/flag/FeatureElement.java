// Stand-in for Minecraft's net.minecraft.world.flag.FeatureElement (not the real interface).
package net.minecraft.world.flag;

public interface FeatureElement {
    FeatureFlagSet m_245183_();
    default FeatureFlagSet requiredFeatures() { return m_245183_(); }
    default boolean m_245993_(FeatureFlagSet enabled) { return m_245183_().m_247715_(enabled); }
    default boolean isEnabled(FeatureFlagSet enabled) { return m_245993_(enabled); }
}
