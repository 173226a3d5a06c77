// Stand-in for Minecraft's net.minecraft.core.HolderLookup (not the real interface).
package net.minecraft.core;

import java.util.stream.Stream;

public interface HolderLookup<T> extends HolderGetter<T> {
    Stream<Holder.Reference<T>> m_214062_();
    default Stream<Holder.Reference<T>> listElements() { return m_214062_(); }

    interface Provider {
        <T> HolderLookup<T> m_255025_(net.minecraft.resources.ResourceKey<? extends Registry<? extends T>> key);
    }
}
