// Stand-in for Minecraft's net.minecraft.core.Holder (not the real interface): a registry entry with its key and tags.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public interface Holder<T> extends java.util.function.Supplier<T> {
    T m_203334_();
    default T value() { return m_203334_(); }
    @Override default T get() { return m_203334_(); }
    Optional<ResourceKey<T>> m_203543_();
    default Optional<ResourceKey<T>> unwrapKey() { return m_203543_(); }
    default boolean m_203656_(TagKey<T> tag) { return false; }
    default boolean is(TagKey<T> tag) { return m_203656_(tag); }
    default boolean m_203565_(ResourceKey<T> key) { return m_203543_().map(key::equals).orElse(false); }
    default boolean is(ResourceKey<T> key) { return m_203565_(key); }
    default boolean m_203373_(ResourceLocation id) { return m_203543_().map(k -> k.m_135782_().equals(id)).orElse(false); }
    default boolean is(ResourceLocation id) { return m_203373_(id); }
    default boolean m_203633_() { return true; }
    default boolean isBound() { return m_203633_(); }

    static <T> Holder<T> m_205709_(T value) { return new Direct<>(value); }
    static <T> Holder<T> direct(T value) { return m_205709_(value); }

    record Direct<T>(T m_203334_) implements Holder<T> {
        @Override public Optional<ResourceKey<T>> m_203543_() { return Optional.empty(); }
    }

    class Reference<T> implements Holder<T> {
        private final MappedRegistry<T> owner;
        private final ResourceKey<T> key;
        private T value;

        public Reference(MappedRegistry<T> owner, ResourceKey<T> key, T value) {
            this.owner = owner; this.key = key; this.value = value;
        }
        public ResourceKey<T> m_205785_() { return key; }
        public ResourceKey<T> key() { return key; }
        void bind(T v) { this.value = v; }
        @Override public T m_203334_() {
            if (value == null) throw new IllegalStateException("Trying to access unbound value '" + key + "' from registry " + owner);
            return value;
        }
        @Override public boolean m_203633_() { return value != null; }
        @Override public Optional<ResourceKey<T>> m_203543_() { return Optional.of(key); }
        /**
         * Membership comes from the owning registry's tag files, read on demand, not from tags
         * bound to this holder as in Minecraft.
         */
        @Override public boolean m_203656_(TagKey<T> tag) { return owner.isInTag(tag, key.m_135782_()); }
        @Override public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }
}
