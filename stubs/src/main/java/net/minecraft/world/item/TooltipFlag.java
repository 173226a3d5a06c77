// Stand-in for Minecraft's net.minecraft.world.item.TooltipFlag (not the real interface).
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag f_256752_ = () -> false;
    TooltipFlag NORMAL = f_256752_;
    TooltipFlag f_256730_ = () -> true;
    boolean m_7050_();
    default boolean isAdvanced() { return m_7050_(); }
    default boolean m_257552_() { return false; }
}
