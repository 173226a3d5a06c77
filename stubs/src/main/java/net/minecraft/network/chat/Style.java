// Stand-in for Minecraft's net.minecraft.network.chat.Style (not the real class): colour, formatting and click event.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class Style {
    public static final Style f_131099_ = new Style(null, false, false, false, null);
    public static final Style EMPTY = f_131099_;
    private final ChatFormatting color;
    private final boolean bold;
    private final boolean italic;
    private final boolean underlined;
    private final ClickEvent clickEvent;

    private Style(ChatFormatting color, boolean bold, boolean italic, boolean underlined, ClickEvent clickEvent) {
        this.color = color; this.bold = bold; this.italic = italic; this.underlined = underlined; this.clickEvent = clickEvent;
    }
    public ChatFormatting getColorFormatting() { return color; }
    public boolean m_131154_() { return bold; }
    public boolean m_131161_() { return italic; }
    public boolean m_131171_() { return underlined; }
    public ClickEvent m_131182_() { return clickEvent; }
    public boolean m_131179_() { return this.equals(f_131099_); }
    public Style m_131140_(ChatFormatting c) { return new Style(c, bold, italic, underlined, clickEvent); }
    public Style withColor(ChatFormatting c) { return m_131140_(c); }
    /**
     * A null argument throws on unboxing here; Minecraft stores null as not set.
     */
    public Style m_131136_(Boolean b) { return new Style(color, b, italic, underlined, clickEvent); }
    public Style withBold(Boolean b) { return m_131136_(b); }
    public Style m_131155_(Boolean b) { return new Style(color, bold, b, underlined, clickEvent); }
    public Style m_131162_(Boolean b) { return new Style(color, bold, italic, b, clickEvent); }
    public Style withUnderlined(Boolean b) { return m_131162_(b); }
    public Style m_131142_(ClickEvent e) { return new Style(color, bold, italic, underlined, e); }
    public Style withClickEvent(ClickEvent e) { return m_131142_(e); }
    public Style m_131157_(ChatFormatting f) {
        return switch (f) {
            case BOLD -> m_131136_(true);
            case ITALIC -> m_131155_(true);
            case UNDERLINE -> m_131162_(true);
            case RESET -> f_131099_;
            default -> f.m_126661_() ? m_131140_(f) : this;
        };
    }
}
