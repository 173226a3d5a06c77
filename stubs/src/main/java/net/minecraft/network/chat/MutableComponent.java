// Stand-in for Minecraft's net.minecraft.network.chat.MutableComponent (not the real class).
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.f_131099_;

    MutableComponent(String literal, String key, Object[] args) { this.literal = literal; this.key = key; this.args = args; }

    static MutableComponent copyOf(Component c) {
        MutableComponent m;
        if (c instanceof MutableComponent mc) m = new MutableComponent(mc.literal, mc.key, mc.args);
        else m = new MutableComponent(c.contentsString(), null, new Object[0]);
        m.style = c.m_7383_();
        for (Component s : c.m_7360_()) m.siblings.add(s.m_6881_());
        return m;
    }

    public String getKey() { return key; }
    public Object[] getArgs() { return args; }

    @Override public String contentsString() {
        if (key == null) return literal;
        StringBuilder sb = new StringBuilder(key);
        for (Object a : args) sb.append(' ').append(a instanceof Component c ? c.getString() : String.valueOf(a));
        return sb.toString();
    }
    @Override public Style m_7383_() { return style; }
    @Override public List<Component> m_7360_() { return siblings; }

    public MutableComponent m_6270_(Style s) { this.style = s; return this; }
    public MutableComponent setStyle(Style s) { return m_6270_(s); }
    public MutableComponent m_7220_(Component c) { siblings.add(c); return this; }
    public MutableComponent append(Component c) { return m_7220_(c); }
    public MutableComponent m_130946_(String s) { return m_7220_(Component.m_237113_(s)); }
    public MutableComponent append(String s) { return m_130946_(s); }
    public MutableComponent m_130940_(ChatFormatting f) { this.style = style.m_131157_(f); return this; }
    public MutableComponent withStyle(ChatFormatting f) { return m_130940_(f); }
    public MutableComponent m_130944_(ChatFormatting... fs) { for (ChatFormatting f : fs) m_130940_(f); return this; }
    public MutableComponent withStyle(ChatFormatting... fs) { return m_130944_(fs); }
    public MutableComponent m_130938_(java.util.function.UnaryOperator<Style> op) { this.style = op.apply(style); return this; }
    public MutableComponent m_130948_(Style s) { this.style = s; return this; }

    @Override public String toString() { return getString(); }
    /**
     * Equal whenever the plain strings match, ignoring style and key; Minecraft also compares
     * contents, style and siblings.
     */
    @Override public boolean equals(Object o) { return o instanceof Component c && c.getString().equals(getString()); }
    @Override public int hashCode() { return getString().hashCode(); }
}
