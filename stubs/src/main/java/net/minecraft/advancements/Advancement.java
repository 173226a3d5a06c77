// Stand-in for Minecraft's net.minecraft.advancements.Advancement (not the real class): an id, its criterion names,
// and from its display the title and whether the game announces it in chat.
package net.minecraft.advancements;

import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class Advancement {
    private final ResourceLocation id;
    private final List<String> criteria;
    private final String title;
    private final boolean announce;

    public Advancement(ResourceLocation id, List<String> criteria, String title, boolean announce) {
        this.id = id; this.criteria = List.copyOf(criteria); this.title = title; this.announce = announce;
    }
    public ResourceLocation m_138327_() { return id; }
    public ResourceLocation getId() { return m_138327_(); }
    public List<String> m_138325_() { return criteria; }
    /** The "[title]" chat names it by; the id where it has no display. */
    public Component m_138330_() { return Component.m_237113_("[" + (title != null ? title : id.toString()) + "]"); }
    /** It has a display whose announce_to_chat is true (the default). */
    public boolean announces() { return announce; }
    @Override public String toString() { return "Advancement{" + id + "}"; }
}
