// Stand-in for Minecraft's net.minecraft.util.FormattedCharSequence (not the real interface).
package net.minecraft.util;

import net.minecraft.network.chat.Style;

@FunctionalInterface
public interface FormattedCharSequence {
    FormattedCharSequence f_13691_ = sink -> true;

    boolean m_13731_(FormattedCharSink sink);
    default boolean accept(FormattedCharSink sink) { return m_13731_(sink); }

    static FormattedCharSequence m_13714_(String text, Style style) {
        return sink -> {
            int i = 0;
            while (i < text.length()) {
                // A lone surrogate is passed on as it is, whereas Minecraft hands the sink the
                // replacement character instead.
                int cp = text.codePointAt(i);
                if (!sink.m_6411_(i, style, cp)) return false;
                i += Character.charCount(cp);
            }
            return true;
        };
    }
    static FormattedCharSequence forward(String text, Style style) { return m_13714_(text, style); }
    static FormattedCharSequence m_13693_(String text, Style style) { return m_13714_(text, style); }
}
