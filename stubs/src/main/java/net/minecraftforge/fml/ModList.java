// Stand-in for Forge's ModList, not the real one: this mod, forge, minecraft and the libraries the stand-in provides are loaded.
package net.minecraftforge.fml;

import java.util.Set;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> loaded = Set.of("mhc", "forge", "minecraft", "geckolib", "playeranimator");

    public static ModList get() { return INSTANCE; }

    public boolean isLoaded(String modId) { return loaded.contains(modId); }
}
