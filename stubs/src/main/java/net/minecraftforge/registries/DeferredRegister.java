// Stand-in for Forge's DeferredRegister, not the real one: entries are made and put into their
// registry when that registry's RegisterEvent fires on the bus given to register(IEventBus).
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final ForgeRegistry<T> registry;
    private final String modid;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private boolean seenRegisterEvent;

    private DeferredRegister(ForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> reg, String modid) {
        return new DeferredRegister<>(RegistryManager.get(reg.getRegistryName()), modid);
    }

    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String modid) {
        return new DeferredRegister<>(RegistryManager.get(key.m_135782_()), modid);
    }

    public static <B> DeferredRegister<B> create(ResourceLocation registryName, String modid) {
        return new DeferredRegister<>(RegistryManager.get(registryName), modid);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) {
        if (seenRegisterEvent) throw new IllegalStateException("Cannot register new entries to DeferredRegister after RegisterEvent has been fired.");
        ResourceLocation key = new ResourceLocation(modid, name);
        RegistryObject<I> ret = RegistryObject.create(key, registry);
        @SuppressWarnings("unchecked") RegistryObject<T> asT = (RegistryObject<T>) (RegistryObject<?>) ret;
        // RegistryObject compares by identity in this stub, so a repeated name passes this check,
        // unlike Forge. The error comes later, when the registry refuses the taken id.
        if (entries.putIfAbsent(asT, sup) != null) throw new IllegalArgumentException("Duplicate registration " + name);
        return ret;
    }

    public void register(IEventBus bus) {
        // Nothing stops a second call here, unlike Forge, which throws IllegalStateException. A
        // second listener would register every entry again, which the registry rejects as a
        // duplicate.
        bus.addListener(EventPriority.NORMAL, false, RegisterEvent.class, this::addEntries);
    }

    private void addEntries(RegisterEvent event) {
        if (!event.getRegistryName().equals(registry.getRegistryName())) return;
        seenRegisterEvent = true;
        for (Map.Entry<RegistryObject<T>, Supplier<? extends T>> e : entries.entrySet())
            registry.register(e.getKey().getId(), e.getValue().get());
    }

    public Collection<RegistryObject<T>> getEntries() { return Collections.unmodifiableList(new ArrayList<>(entries.keySet())); }

    public ResourceLocation getRegistryName() { return registry.getRegistryName(); }
}
