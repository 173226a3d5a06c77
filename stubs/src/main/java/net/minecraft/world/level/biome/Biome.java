// Stand-in for Minecraft's net.minecraft.world.level.biome.Biome (not the real class): the stand-in level has one plain biome.
package net.minecraft.world.level.biome;

public class Biome {
    public float m_47554_() { return 0.8F; }
    public boolean m_47530_() { return true; }
}
