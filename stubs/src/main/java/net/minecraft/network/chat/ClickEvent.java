// Stand-in for Minecraft's net.minecraft.network.chat.ClickEvent (not the real class).
package net.minecraft.network.chat;

/**
 * Identity equality here; Minecraft compares action and value.
 */
public class ClickEvent {
    private final Action action;
    private final String value;

    public ClickEvent(Action action, String value) { this.action = action; this.value = value; }
    public Action m_130622_() { return action; }
    public String m_130623_() { return value; }

    public enum Action { OPEN_URL, OPEN_FILE, RUN_COMMAND, SUGGEST_COMMAND, CHANGE_PAGE, COPY_TO_CLIPBOARD }
}
