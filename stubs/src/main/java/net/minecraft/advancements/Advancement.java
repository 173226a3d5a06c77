// Stand-in for Minecraft's net.minecraft.advancements.Advancement (not the real class): an id and its criterion names.
package net.minecraft.advancements;

import java.util.List;
import net.minecraft.resources.ResourceLocation;

public class Advancement {
    private final ResourceLocation id;
    private final List<String> criteria;

    public Advancement(ResourceLocation id, List<String> criteria) { this.id = id; this.criteria = List.copyOf(criteria); }
    public ResourceLocation m_138327_() { return id; }
    public ResourceLocation getId() { return m_138327_(); }
    public List<String> m_138325_() { return criteria; }
    @Override public String toString() { return "Advancement{" + id + "}"; }
}
