// Stand-in for Forge's ModLoadingContext, not the real one: keeps the registered configs.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.fml.config.IConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private final List<ModConfig> configs = new ArrayList<>();

    public static ModLoadingContext get() { return INSTANCE; }

    public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec) {
        // The mod id is always "mhc" here; Forge takes it from the mod being loaded.
        configs.add(new ModConfig(type, spec, "mhc", "mhc-" + type.name().toLowerCase() + ".toml"));
    }

    public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec, String fileName) {
        configs.add(new ModConfig(type, spec, "mhc", fileName));
    }

    public List<ModConfig> getConfigs() { return configs; }
}
