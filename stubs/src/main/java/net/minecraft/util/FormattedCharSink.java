// Stand-in for Minecraft's net.minecraft.util.FormattedCharSink (not the real interface).
package net.minecraft.util;

import net.minecraft.network.chat.Style;

@FunctionalInterface
public interface FormattedCharSink {
    boolean m_6411_(int index, Style style, int codePoint);
}
