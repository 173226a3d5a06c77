// Stand-in for Minecraft's net.minecraft.ChatFormatting (not the real enum): its toString is the section-sign code.
package net.minecraft;

public enum ChatFormatting {
    BLACK('0', 0), DARK_BLUE('1', 170), DARK_GREEN('2', 43520), DARK_AQUA('3', 43690), DARK_RED('4', 11141120),
    DARK_PURPLE('5', 11141290), GOLD('6', 16755200), GRAY('7', 11184810), DARK_GRAY('8', 5592405), BLUE('9', 5592575),
    GREEN('a', 5635925), AQUA('b', 5636095), RED('c', 16733525), LIGHT_PURPLE('d', 16733695), YELLOW('e', 16777045),
    WHITE('f', 16777215), OBFUSCATED('k', null), BOLD('l', null), STRIKETHROUGH('m', null), UNDERLINE('n', null),
    ITALIC('o', null), RESET('r', null);

    private final char code;
    private final Integer color;

    ChatFormatting(char code, Integer color) { this.code = code; this.color = color; }

    public char m_178510_() { return code; }
    public boolean m_126661_() { return color != null; }
    public boolean isColor() { return m_126661_(); }
    public boolean m_126656_() { return color == null && this != RESET; }
    public Integer m_126665_() { return color; }
    public Integer getColor() { return m_126665_(); }
    public String m_126666_() { return name().toLowerCase(java.util.Locale.ROOT); }
    public static String m_126649_(String s) { return s == null ? null : s.replaceAll("(?i)\u00a7[0-9A-FK-OR]", ""); }
    public static String stripFormatting(String s) { return m_126649_(s); }
    @Override public String toString() { return "\u00a7" + code; }
}
