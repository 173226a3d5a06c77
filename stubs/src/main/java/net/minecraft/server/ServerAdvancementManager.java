// Stand-in for Minecraft's net.minecraft.server.ServerAdvancementManager (not the real class): advancements by id,
// read from data/<ns>/advancements/<path>.json on the class path (their criterion names, display title and
// announce_to_chat) when first asked for.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
    private final Map<ResourceLocation, Advancement> advancements = new LinkedHashMap<>();

    public Advancement m_136041_(ResourceLocation id) {
        if (!advancements.containsKey(id)) advancements.put(id, load(id));
        return advancements.get(id);
    }
    public Advancement getAdvancement(ResourceLocation id) { return m_136041_(id); }
    /**
     * Gives only advancements already looked up and found, unlike Minecraft, which lists every
     * loaded one.
     */
    public Collection<Advancement> m_136028_() { return advancements.values().stream().filter(java.util.Objects::nonNull).toList(); }
    public void add(Advancement a) { advancements.put(a.m_138327_(), a); }

    private static Advancement load(ResourceLocation id) {
        String path = "data/" + id.m_135827_() + "/advancements/" + id.m_135815_() + ".json";
        try (InputStream in = ServerAdvancementManager.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) return null;
            JsonObject o = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            List<String> criteria = new ArrayList<>();
            if (o.has("criteria")) criteria.addAll(o.getAsJsonObject("criteria").keySet());
            JsonObject d = o.has("display") ? o.getAsJsonObject("display") : null;
            // The title is read as a plain string; a JSON text object there throws, so the
            // advancement loads as null.
            return new Advancement(id, criteria, d != null ? d.get("title").getAsString() : null,
                    d != null && (!d.has("announce_to_chat") || d.get("announce_to_chat").getAsBoolean()));
        } catch (Exception e) {
            return null;
        }
    }
}
