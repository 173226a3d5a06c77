// Stand-in for Minecraft's net.minecraft.core.MappedRegistry (not the real class): a map-backed registry.
// Tags are read from data/<ns>/tags/<dir>/<path>.json on the class path when first asked for.
package net.minecraft.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final List<T> byId = new ArrayList<>();
    private final Map<ResourceLocation, Set<ResourceLocation>> tags = new HashMap<>();
    /** Makes an element for a key nobody registered (data-driven registries); null = none. */
    private final Function<ResourceKey<T>, T> fallback;

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) { this(key, null); }
    public MappedRegistry(ResourceKey<? extends Registry<T>> key, Function<ResourceKey<T>, T> fallback) {
        this.key = key;
        this.fallback = fallback;
    }

    /**
     * Registering is accepted at any time, with no frozen check, and a key registered again has
     * its holder rebound to the new value; Minecraft throws once a registry is frozen.
     */
    public synchronized Holder.Reference<T> m_255290_(ResourceKey<T> k, T value) {
        Holder.Reference<T> ref = byLocation.get(k.m_135782_());
        if (ref == null) {
            ref = new Holder.Reference<>(this, k, value);
            byLocation.put(k.m_135782_(), ref);
        } else {
            ref.bind(value);
        }
        byValue.put(value, ref);
        if (!byId.contains(value)) byId.add(value);
        return ref;
    }
    public Holder.Reference<T> register(ResourceKey<T> k, T value) { return m_255290_(k, value); }

    private Holder.Reference<T> lookup(ResourceLocation id) {
        Holder.Reference<T> ref = byLocation.get(id);
        // With a fallback, an unknown id makes and registers a new element, so get and getHolder
        // find it, whereas Minecraft's registries give null or empty for an unknown id.
        if (ref == null && fallback != null) {
            ResourceKey<T> k = ResourceKey.m_135785_(key, id);
            T made = fallback.apply(k);
            if (made != null) ref = m_255290_(k, made);
        }
        return ref;
    }

    @Override public ResourceKey<? extends Registry<T>> m_123023_() { return key; }
    @Override public ResourceLocation m_7981_(T value) { Holder.Reference<T> r = byValue.get(value); return r == null ? null : r.m_205785_().m_135782_(); }
    @Override public Optional<ResourceKey<T>> m_7854_(T value) { return Optional.ofNullable(byValue.get(value)).map(Holder.Reference::m_205785_); }
    @Override public T m_7745_(ResourceLocation id) { Holder.Reference<T> r = id == null ? null : lookup(id); return r == null || !r.m_203633_() ? null : r.m_203334_(); }
    @Override public T m_6246_(ResourceKey<T> k) { return k == null ? null : m_7745_(k.m_135782_()); }
    /**
     * Only ids already registered count, so this can be false for an id that get would still
     * answer through the fallback.
     */
    @Override public boolean m_7804_(ResourceLocation id) { return byLocation.containsKey(id); }
    @Override public Set<ResourceLocation> m_6566_() { return byLocation.keySet(); }
    @Override public int m_7447_(T value) { return byId.indexOf(value); }
    @Override public T m_7942_(int id) { return id >= 0 && id < byId.size() ? byId.get(id) : null; }
    @Override public Optional<T> m_6612_(ResourceLocation id) { return Optional.ofNullable(m_7745_(id)); }
    @Override public Holder.Reference<T> m_246971_(ResourceKey<T> k) {
        return m_203636_(k).orElseThrow(() -> new IllegalStateException("Missing key in " + key + ": " + k));
    }
    @Override public Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> k) { return Optional.ofNullable(lookup(k.m_135782_())); }
    @Override public Holder<T> m_263177_(T value) { Holder.Reference<T> r = byValue.get(value); return r != null ? r : Holder.m_205709_(value); }
    @Override public Stream<T> m_123024_() { return new ArrayList<>(byId).stream(); }
    @Override public Iterator<T> iterator() { return new ArrayList<>(byId).iterator(); }
    public Set<Map.Entry<ResourceKey<T>, T>> m_6579_() {
        Map<ResourceKey<T>, T> m = new LinkedHashMap<>();
        byLocation.values().forEach(r -> { if (r.m_203633_()) m.put(r.m_205785_(), r.m_203334_()); });
        return m.entrySet();
    }
    public Set<Map.Entry<ResourceKey<T>, T>> entrySet() { return m_6579_(); }

    @Override public HolderLookup<T> m_255303_() {
        MappedRegistry<T> self = this;
        return new HolderLookup<T>() {
            @Override public Optional<Holder.Reference<T>> m_254902_(ResourceKey<T> k) { return self.m_203636_(k); }
            @Override public Stream<Holder.Reference<T>> m_214062_() { return new ArrayList<>(byLocation.values()).stream(); }
        };
    }

    public synchronized void bindTag(TagKey<T> tag, Set<ResourceLocation> members) { tags.put(tag.f_203868_(), new HashSet<>(members)); }

    @Override public synchronized boolean isInTag(TagKey<T> tag, ResourceLocation id) {
        // Minecraft's registries have no such method; here each tag is read from the class path
        // once and cached, and bindTag replaces the cached set.
        return tags.computeIfAbsent(tag.f_203868_(), t -> readTag(t, new HashSet<>())).contains(id);
    }

    private Set<ResourceLocation> readTag(ResourceLocation tag, Set<ResourceLocation> seen) {
        Set<ResourceLocation> out = new HashSet<>();
        if (!seen.add(tag)) return out;
        ResourceLocation reg = key.m_135782_();
        String dir = switch (reg.m_135815_()) {
            case "block" -> "blocks"; case "item" -> "items"; case "entity_type" -> "entity_types";
            case "fluid" -> "fluids"; case "game_event" -> "game_events"; default -> reg.m_135815_();
        };
        String path = "data/" + tag.m_135827_() + "/tags/" + dir + "/" + tag.m_135815_() + ".json";
        try (InputStream in = MappedRegistry.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) return out;
            JsonObject o = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement e : o.getAsJsonArray("values")) {
                String v = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
                if (v.startsWith("#")) out.addAll(readTag(new ResourceLocation(v.substring(1)), seen));
                else out.add(new ResourceLocation(v));
            }
        } catch (Exception e) {
            // an unreadable tag file holds nothing
        }
        return out;
    }

    @Override public String toString() { return "Registry[" + key.m_135782_() + "]"; }
}
