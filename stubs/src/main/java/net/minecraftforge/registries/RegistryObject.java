// Stand-in for Forge's RegistryObject, not the real one: names an entry of a registry; get() gives
// the object once the registry holds it.
package net.minecraftforge.registries;

import java.util.NoSuchElementException;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

/**
 * This stub keeps Object identity for equals and hashCode, unlike Forge's RegistryObject, which
 * compares by name.
 */
public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private final IForgeRegistry<?> registry;

    private RegistryObject(ResourceLocation name, IForgeRegistry<?> registry) {
        this.name = name;
        this.registry = registry;
    }

    public static <T, U extends T> RegistryObject<U> create(ResourceLocation name, IForgeRegistry<T> registry) {
        return new RegistryObject<>(name, registry);
    }

    @SuppressWarnings("unchecked")
    private T value() { return (T) registry.getValue(name); }

    @Override
    public T get() {
        T value = value();
        if (value == null) throw new NullPointerException("Registry Object not present: " + name);
        return value;
    }

    public ResourceLocation getId() { return name; }

    public boolean isPresent() { return value() != null; }

    public Optional<T> getOptional() { return Optional.ofNullable(value()); }

    public T orElse(T other) { return isPresent() ? get() : other; }

    public T orElseThrow() {
        if (!isPresent()) throw new NoSuchElementException("No value present");
        return get();
    }

    @Override
    public String toString() { return "RegistryObject{" + name + "}"; }
}
