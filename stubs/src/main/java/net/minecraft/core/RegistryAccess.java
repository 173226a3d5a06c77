// Stand-in for Minecraft's net.minecraft.core.RegistryAccess (not the real interface): registries by key.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public interface RegistryAccess extends HolderLookup.Provider {
    RegistryAccess BUILTIN = new Frozen() {};

    @SuppressWarnings("unchecked")
    default <E> Optional<Registry<E>> m_6632_(ResourceKey<? extends Registry<? extends E>> key) {
        // Every instance reads the one global BuiltInRegistries map, unlike Minecraft, where each
        // access holds its own registries.
        return Optional.ofNullable((Registry<E>) BuiltInRegistries.byKey(key));
    }
    default <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key) { return m_6632_(key); }
    default <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
        return this.<E>m_6632_(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
    }
    default <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) { return m_175515_(key); }
    @Override default <T> HolderLookup<T> m_255025_(ResourceKey<? extends Registry<? extends T>> key) { return this.<T>m_175515_(key).m_255303_(); }

    interface Frozen extends RegistryAccess {}
}
