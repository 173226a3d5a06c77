// Stand-in for Minecraft's net.minecraft.tags.BiomeTags (not the real class).
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

public class BiomeTags {
    public static final TagKey<Biome> f_263828_ = TagKey.m_203882_(Registries.f_256952_, new ResourceLocation("snow_golem_melts"));
}
