package com.norvador.mhc.world.dimension;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

/**
 * The mod's dimension keys. COMPRESS is where compressed entities are kept (Ball looks them up
 * there); the level itself comes from the data pack.
 */
public class ModDimension {
    public static final ResourceKey<Level> COMPRESS = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("mhc", "compress"));
}
