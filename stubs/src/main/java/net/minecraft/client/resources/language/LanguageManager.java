// Stand-in for the host class net.minecraft.client.resources.language.LanguageManager, not the real one.
package net.minecraft.client.resources.language;

public class LanguageManager {
    private String selected = "en_us";

    /** getSelected() */
    public String m_264236_() {
        return selected;
    }

    /** setSelected(code) */
    public void m_264110_(String code) {
        this.selected = code;
    }
}
