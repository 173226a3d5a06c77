// Stand-in for Minecraft's net.minecraft.data.worldgen.BootstapContext (not the real interface): registers data-driven
// entries (e.g. damage types) straight into the stand-in's registry. forRegistry(key) is the stand-in's way to get one.
package net.minecraft.data.worldgen;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public interface BootstapContext<T> {
    Holder.Reference<T> m_255272_(ResourceKey<T> key, T value);
    default Holder.Reference<T> register(ResourceKey<T> key, T value) { return m_255272_(key, value); }
    <S> HolderGetter<S> m_255420_(ResourceKey<? extends Registry<? extends S>> registry);

    @SuppressWarnings("unchecked")
    static <T> BootstapContext<T> forRegistry(ResourceKey<? extends Registry<T>> key) {
        MappedRegistry<T> registry = (MappedRegistry<T>) BuiltInRegistries.byKey(key);
        return new BootstapContext<T>() {
            @Override public Holder.Reference<T> m_255272_(ResourceKey<T> k, T value) { return registry.m_255290_(k, value); }
            @Override public <S> HolderGetter<S> m_255420_(ResourceKey<? extends Registry<? extends S>> r) { return RegistryAccess.BUILTIN.<S>m_175515_(r).m_255303_(); }
        };
    }
}
