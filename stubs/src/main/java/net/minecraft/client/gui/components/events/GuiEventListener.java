// Stand-in for the host interface net.minecraft.client.gui.components.events.GuiEventListener, not the real one.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
    /** mouseMoved(x, y) */
    default void m_94757_(double mouseX, double mouseY) {}

    /** mouseClicked(x, y, button) */
    default boolean m_6375_(double mouseX, double mouseY, int button) {
        return false;
    }

    /** mouseReleased(x, y, button) */
    default boolean m_6348_(double mouseX, double mouseY, int button) {
        return false;
    }

    /** mouseDragged(x, y, button, dragX, dragY) */
    default boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return false;
    }

    /** mouseScrolled(x, y, delta) */
    default boolean m_6050_(double mouseX, double mouseY, double delta) {
        return false;
    }

    /** keyPressed(key, scanCode, modifiers) */
    default boolean m_7933_(int key, int scanCode, int modifiers) {
        return false;
    }

    /** keyReleased(key, scanCode, modifiers) */
    default boolean m_7920_(int key, int scanCode, int modifiers) {
        return false;
    }

    /** charTyped(c, modifiers) */
    default boolean m_5534_(char c, int modifiers) {
        return false;
    }

    /** isMouseOver(x, y) */
    default boolean m_5953_(double mouseX, double mouseY) {
        return false;
    }

    /** setFocused(focused) */
    void m_93692_(boolean focused);

    /** isFocused() */
    boolean m_93696_();
}
