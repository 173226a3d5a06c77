// Stand-in for Minecraft's net.minecraft.network.chat.Component (not the real interface): literal and
// translatable text. A translatable prints its key, then its arguments, plainly.
package net.minecraft.network.chat;

import java.util.List;
import net.minecraft.util.FormattedCharSequence;

public interface Component extends FormattedText {
    Style m_7383_();
    default Style getStyle() { return m_7383_(); }
    List<Component> m_7360_();
    default List<Component> getSiblings() { return m_7360_(); }
    /** The text of this component alone, without its siblings. */
    String contentsString();
    @Override default String getString() {
        StringBuilder sb = new StringBuilder(contentsString());
        for (Component c : m_7360_()) sb.append(c.getString());
        return sb.toString();
    }
    default MutableComponent m_6881_() { return MutableComponent.copyOf(this); }
    default MutableComponent copy() { return m_6881_(); }
    /**
     * Copies style and siblings too here; Minecraft's plain copy keeps only the text contents.
     */
    default MutableComponent m_6879_() { return MutableComponent.copyOf(this); }
    default FormattedCharSequence m_7532_() { return FormattedCharSequence.m_13714_(getString(), m_7383_()); }
    default FormattedCharSequence getVisualOrderText() { return m_7532_(); }

    static MutableComponent m_237113_(String text) { return new MutableComponent(text, null, new Object[0]); }
    static MutableComponent literal(String text) { return m_237113_(text); }
    static MutableComponent m_237115_(String key) { return new MutableComponent(null, key, new Object[0]); }
    static MutableComponent translatable(String key) { return m_237115_(key); }
    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(null, key, args); }
    static MutableComponent translatable(String key, Object... args) { return m_237110_(key, args); }
    static MutableComponent m_237119_() { return m_237113_(""); }
    static MutableComponent empty() { return m_237119_(); }
    /**
     * The fallback is ignored here; in Minecraft the fallback text is shown when the key has no
     * translation.
     */
    static Component m_264568_(String key, String fallback) { return m_237115_(key); }
}
