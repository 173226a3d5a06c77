// Stand-in for Minecraft's net.minecraft.core.Registry (not the real interface): id <-> value look-ups.
package net.minecraft.core;

import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public interface Registry<T> extends Iterable<T> {
    ResourceKey<? extends Registry<T>> m_123023_();
    default ResourceKey<? extends Registry<T>> key() { return m_123023_(); }
    ResourceLocation m_7981_(T value);
    default ResourceLocation getKey(T value) { return m_7981_(value); }
    Optional<ResourceKey<T>> m_7854_(T value);
    default Optional<ResourceKey<T>> getResourceKey(T value) { return m_7854_(value); }
    T m_7745_(ResourceLocation id);
    default T get(ResourceLocation id) { return m_7745_(id); }
    T m_6246_(ResourceKey<T> key);
    default T get(ResourceKey<T> key) { return m_6246_(key); }
    boolean m_7804_(ResourceLocation id);
    default boolean containsKey(ResourceLocation id) { return m_7804_(id); }
    Set<ResourceLocation> m_6566_();
    default Set<ResourceLocation> keySet() { return m_6566_(); }
    int m_7447_(T value);
    default int getId(T value) { return m_7447_(value); }
    T m_7942_(int id);
    default T byId(int id) { return m_7942_(id); }
    Optional<T> m_6612_(ResourceLocation id);
    default Optional<T> getOptional(ResourceLocation id) { return m_6612_(id); }
    Holder.Reference<T> m_246971_(ResourceKey<T> key);
    default Holder.Reference<T> getHolderOrThrow(ResourceKey<T> key) { return m_246971_(key); }
    Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> key);
    default Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key) { return m_203636_(key); }
    Holder<T> m_263177_(T value);
    default Holder<T> wrapAsHolder(T value) { return m_263177_(value); }
    Stream<T> m_123024_();
    default Stream<T> stream() { return m_123024_(); }
    /**
     * Not a member of Minecraft's Registry interface.
     */
    boolean isInTag(TagKey<T> tag, ResourceLocation id);
    HolderLookup<T> m_255303_();
    default HolderLookup<T> asLookup() { return m_255303_(); }

    static <T> T m_122961_(Registry<? super T> registry, String id, T value) { return m_122965_(registry, new ResourceLocation(id), value); }
    static <T> T register(Registry<? super T> registry, String id, T value) { return m_122961_(registry, id, value); }
    @SuppressWarnings("unchecked")
    static <V, T extends V> T m_122965_(Registry<V> registry, ResourceLocation id, T value) {
        ((MappedRegistry<V>) registry).m_255290_(ResourceKey.m_135785_(registry.m_123023_(), id), value);
        return value;
    }
    static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) { return m_122965_(registry, id, value); }
    static <V, T extends V> T m_194579_(Registry<V> registry, ResourceKey<V> key, T value) {
        ((MappedRegistry<V>) registry).m_255290_(key, value);
        return value;
    }
    static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) { return m_194579_(registry, key, value); }
}
