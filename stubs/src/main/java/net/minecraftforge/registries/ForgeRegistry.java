// Stand-in for Forge's ForgeRegistry, not the real one: an id <-> value map, both ways, in
// registration order. Where the game has a built-in registry of that name, entries live there, so
// vanilla and Forge look-ups see the same entries. Registering a taken id fails as in the game.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceLocation name;
    private final Registry<V> vanilla;
    private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();

    @SuppressWarnings("unchecked")
    public ForgeRegistry(ResourceLocation name) {
        this.name = name;
        this.vanilla = (Registry<V>) BuiltInRegistries.byKey(ResourceKey.m_135788_(name));
    }

    @Override
    public ResourceLocation getRegistryName() { return name; }

    /**
     * A key without a namespace gets minecraft here; Forge prefixes the active mod's id.
     */
    @Override
    public void register(String key, V value) { register(new ResourceLocation(key), value); }

    @Override
    public synchronized void register(ResourceLocation key, V value) {
        if (containsKey(key)) throw new IllegalStateException("Duplicate registration " + key + " in " + name);
        if (getKey(value) != null) throw new IllegalStateException("Value registered twice: " + key + " and " + getKey(value) + " in " + name);
        if (vanilla != null) {
            Registry.m_122965_(vanilla, key, value);
        } else {
            byId.put(key, value);
            byValue.put(value, key);
        }
    }

    @Override
    public boolean containsKey(ResourceLocation key) { return vanilla != null ? vanilla.m_7804_(key) : byId.containsKey(key); }

    @Override
    public boolean containsValue(V value) { return getKey(value) != null; }

    @Override
    public V getValue(ResourceLocation key) { return vanilla != null ? vanilla.m_7745_(key) : byId.get(key); }

    @Override
    public ResourceLocation getKey(V value) { return vanilla != null ? vanilla.m_7981_(value) : byValue.get(value); }

    @Override
    public Set<ResourceLocation> getKeys() { return vanilla != null ? vanilla.m_6566_() : byId.keySet(); }

    @Override
    public Collection<V> getValues() { return vanilla != null ? vanilla.m_123024_().toList() : new ArrayList<>(byId.values()); }

    @Override
    public Iterator<V> iterator() { return getValues().iterator(); }
}
