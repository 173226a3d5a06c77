// Stand-in for the host class net.minecraft.client.gui.Font, not the real one: measures text at a fixed width per
// character and wraps it; draws nothing.
package net.minecraft.client.gui;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

import java.util.ArrayList;
import java.util.List;

public class Font {
    /** Width of every character, in gui pixels. */
    public static final int CHAR_WIDTH = 6;

    /** lineHeight */
    public final int f_92710_ = 9;
    public final int f_92714_ = f_92710_;
    public final int lineHeight = f_92710_;

    /** width(text) */
    public int m_92895_(String text) {
        // Each code point counts as CHAR_WIDTH once § codes are stripped, so "§aHi" measures 12.
        // The game's Font adds up each glyph's own width, so real widths vary by letter.
        return text == null ? 0 : stripFormatting(text).codePointCount(0, stripFormatting(text).length()) * CHAR_WIDTH;
    }

    public int width(String text) {
        return m_92895_(text);
    }

    /** width(formattedText) */
    public int m_92852_(FormattedText text) {
        return m_92895_(text.getString());
    }

    /** width(sequence) */
    public int m_92724_(FormattedCharSequence sequence) {
        int[] count = {0};
        sequence.m_13731_((index, style, codePoint) -> {
            ++count[0];
            return true;
        });
        return count[0] * CHAR_WIDTH;
    }

    /** split(text, maxWidth): word-wrapped lines no wider than maxWidth (a longer word is cut). */
    public List<FormattedCharSequence> m_92923_(FormattedText text, int maxWidth) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        for (String line : wrap(text.getString(), maxWidth)) {
            lines.add(FormattedCharSequence.m_13714_(line, Style.f_131099_));
        }
        return lines;
    }

    /** plainSubstrByWidth(text, maxWidth) */
    public String m_92834_(String text, int maxWidth) {
        int chars = Math.max(0, maxWidth / CHAR_WIDTH);
        return text.length() <= chars ? text : text.substring(0, chars);
    }

    private static List<String> wrap(String text, int maxWidth) {
        // Lines break by character count, so a maxWidth of 20 gives 3 characters per line; the
        // game breaks them by summed glyph widths.
        int perLine = Math.max(1, maxWidth / CHAR_WIDTH);
        List<String> lines = new ArrayList<>();
        for (String paragraph : text.split("\n", -1)) {
            StringBuilder current = new StringBuilder();
            for (String word : paragraph.split(" ", -1)) {
                while (word.length() > perLine) {
                    if (current.length() > 0) {
                        lines.add(current.toString());
                        current.setLength(0);
                    }
                    lines.add(word.substring(0, perLine));
                    word = word.substring(perLine);
                }
                int extra = current.length() == 0 ? word.length() : current.length() + 1 + word.length();
                if (extra > perLine) {
                    lines.add(current.toString());
                    current.setLength(0);
                }
                if (current.length() > 0) {
                    current.append(' ');
                }
                current.append(word);
            }
            lines.add(current.toString());
        }
        return lines;
    }

    private static String stripFormatting(String text) {
        return text.replaceAll("\u00a7.", "");
    }
}
