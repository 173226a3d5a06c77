// Stand-in for the host class net.minecraft.client.gui.screens.Screen, not the real one: init at the size it is given
// keeps the widgets it adds (renderables and children), so input reaches them; rendering draws nothing.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.AbstractContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

import java.util.ArrayList;
import java.util.List;

public abstract class Screen extends AbstractContainerEventHandler implements Renderable {
    /** title */
    protected final Component f_96539_;
    private final List<GuiEventListener> children = new ArrayList<>();
    /** renderables */
    public final List<Renderable> f_169369_ = new ArrayList<>();
    /** minecraft */
    protected Minecraft f_96541_;
    /** font */
    protected Font f_96547_;
    /** width */
    public int f_96543_;
    /** height */
    public int f_96544_;

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    /** getTitle() */
    public Component m_96636_() {
        return f_96539_;
    }

    /** init(minecraft, width, height): clears the widgets and runs init again. */
    public final void m_6575_(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        m_169413_();
        m_7522_(null);
        m_7856_();
    }

    /** init() */
    protected void m_7856_() {}

    /** clearWidgets() */
    protected void m_169413_() {
        f_169369_.clear();
        children.clear();
    }

    /** addRenderableWidget(widget) */
    protected <T extends GuiEventListener & Renderable> T m_142416_(T widget) {
        f_169369_.add(widget);
        children.add(widget);
        return widget;
    }

    /** addRenderableOnly(renderable) */
    protected <T extends Renderable> T m_169394_(T renderable) {
        f_169369_.add(renderable);
        return renderable;
    }

    /** addWidget(listener) */
    protected <T extends GuiEventListener> T m_7787_(T listener) {
        children.add(listener);
        return listener;
    }

    /** removeWidget(listener) */
    protected void m_169411_(GuiEventListener listener) {
        if (listener instanceof Renderable) {
            f_169369_.remove(listener);
        }
        children.remove(listener);
    }

    @Override
    public List<? extends GuiEventListener> m_6702_() {
        return children;
    }

    public List<Renderable> renderables() {
        return f_169369_;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (Renderable renderable : List.copyOf(f_169369_)) {
            renderable.m_88315_(graphics, mouseX, mouseY, partialTick);
        }
    }

    /** renderBackground(graphics) */
    public void m_280273_(GuiGraphics graphics) {}

    /** tick() */
    public void m_86600_() {}

    /** removed() */
    public void m_7861_() {}

    /** onClose(): closes this screen. */
    public void m_7379_() {
        if (f_96541_ != null) {
            f_96541_.m_91152_(null);
        }
    }

    /** shouldCloseOnEsc() */
    public boolean m_6913_() {
        return true;
    }

    /** isPauseScreen() */
    public boolean m_7043_() {
        return true;
    }

    @Override
    public boolean m_7933_(int key, int scanCode, int modifiers) {
        if (key == 256 && m_6913_()) {
            m_7379_();
            return true;
        }
        // Minecraft also moves focus between widgets with Tab and the arrow keys; here any other
        // key goes straight to the focused child.
        return super.m_7933_(key, scanCode, modifiers);
    }

    /** hasShiftDown() */
    public static boolean m_96638_() {
        // Always false here, while Minecraft reads the live keyboard state, so code that branches
        // on Shift never takes that path in this stub.
        return false;
    }

    /** hasControlDown() */
    public static boolean m_96637_() {
        // Also fixed at false, where Minecraft checks whether Control is held.
        return false;
    }
}
