// Stand-in for the host class net.minecraft.client.gui.components.events.AbstractContainerEventHandler, not the real
// one: passes mouse and key events to its children, the first that takes one wins.
package net.minecraft.client.gui.components.events;

import java.util.List;

public abstract class AbstractContainerEventHandler implements GuiEventListener {
    private GuiEventListener focused;
    private boolean isDragging;

    /** children() */
    public abstract List<? extends GuiEventListener> m_6702_();

    /** getFocused() */
    public GuiEventListener m_7222_() {
        return focused;
    }

    /** setFocused(listener) */
    public void m_7522_(GuiEventListener listener) {
        if (focused != null && focused != listener) {
            focused.m_93692_(false);
        }
        if (listener != null) {
            listener.m_93692_(true);
        }
        this.focused = listener;
    }

    /** isDragging() */
    public boolean m_7282_() {
        return isDragging;
    }

    /** setDragging(dragging) */
    public void m_7897_(boolean dragging) {
        this.isDragging = dragging;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (GuiEventListener child : List.copyOf(m_6702_())) {
            if (child.m_6375_(mouseX, mouseY, button)) {
                m_7522_(child);
                if (button == 0) {
                    m_7897_(true);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        m_7897_(false);
        // Minecraft passes the release only to the child under the pointer; here every child is
        // offered it in order until one returns true.
        for (GuiEventListener child : List.copyOf(m_6702_())) {
            if (child.m_6348_(mouseX, mouseY, button)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return focused != null && m_7282_() && button == 0 && focused.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // Minecraft likewise sends the scroll only to the child under the pointer.
        for (GuiEventListener child : List.copyOf(m_6702_())) {
            if (child.m_6050_(mouseX, mouseY, delta)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean m_7933_(int key, int scanCode, int modifiers) {
        return focused != null && focused.m_7933_(key, scanCode, modifiers);
    }

    @Override
    public boolean m_7920_(int key, int scanCode, int modifiers) {
        return focused != null && focused.m_7920_(key, scanCode, modifiers);
    }

    @Override
    public boolean m_5534_(char c, int modifiers) {
        return focused != null && focused.m_5534_(c, modifiers);
    }

    @Override
    public void m_93692_(boolean focused) {}

    @Override
    public boolean m_93696_() {
        return focused != null;
    }
}
