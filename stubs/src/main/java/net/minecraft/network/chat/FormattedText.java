// Stand-in for Minecraft's net.minecraft.network.chat.FormattedText (not the real interface).
package net.minecraft.network.chat;

public interface FormattedText {
    FormattedText f_130760_ = () -> "";
    String getString();
    static FormattedText m_130775_(String text) { return () -> text; }
    static FormattedText of(String text) { return m_130775_(text); }
}
