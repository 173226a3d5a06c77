// Stand-in for the host class net.minecraft.client.gui.components.AbstractWidget, not the real one: a positioned,
// sized widget with a message; a left click inside it while active and visible calls onClick.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable, GuiEventListener {
    /** width */
    protected int f_93618_;
    /** height */
    protected int f_93619_;
    /** x */
    private int f_93620_;
    /** y */
    private int f_93621_;
    private Component message;
    /** isHovered */
    protected boolean f_93622_;
    /** active */
    public boolean f_93623_ = true;
    /** visible */
    public boolean f_93624_ = true;
    /** alpha */
    protected float f_93625_ = 1.0F;
    private boolean focused;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.f_93620_ = x;
        this.f_93621_ = y;
        this.f_93618_ = width;
        this.f_93619_ = height;
        this.message = message;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (f_93624_) {
            f_93622_ = mouseX >= f_93620_ && mouseY >= f_93621_ && mouseX < f_93620_ + f_93618_ && mouseY < f_93621_ + f_93619_;
            // Unlike the game, no tooltip is updated after renderWidget here. renderWidget also
            // has an empty body where the game's is abstract.
            m_87963_(graphics, mouseX, mouseY, partialTick);
        }
    }

    /** renderWidget(graphics, mouseX, mouseY, partialTick) */
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {}

    /** onClick(x, y) */
    public void m_5716_(double mouseX, double mouseY) {}

    /** onRelease(x, y) */
    public void m_7691_(double mouseX, double mouseY) {}

    /** onDrag(x, y, dragX, dragY) */
    protected void m_7212_(double mouseX, double mouseY, double dragX, double dragY) {}

    /** isValidClickButton(button) */
    protected boolean m_7972_(int button) {
        return button == 0;
    }

    /** clicked(x, y) */
    protected boolean m_93680_(double mouseX, double mouseY) {
        return f_93623_ && f_93624_ && m_5953_(mouseX, mouseY);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // The game plays the button-down sound before onClick; here a valid click only calls
        // onClick and returns true.
        if (f_93623_ && f_93624_ && m_7972_(button) && m_93680_(mouseX, mouseY)) {
            m_5716_(mouseX, mouseY);
            return true;
        }
        return false;
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        if (m_7972_(button)) {
            m_7691_(mouseX, mouseY);
            return true;
        }
        return false;
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (m_7972_(button)) {
            m_7212_(mouseX, mouseY, dragX, dragY);
            return true;
        }
        return false;
    }

    @Override
    public boolean m_5953_(double mouseX, double mouseY) {
        return f_93623_ && f_93624_ && mouseX >= f_93620_ && mouseY >= f_93621_ && mouseX < f_93620_ + f_93618_ && mouseY < f_93621_ + f_93619_;
    }

    @Override
    public void m_93692_(boolean focused) {
        this.focused = focused;
    }

    @Override
    public boolean m_93696_() {
        return focused;
    }

    /** isHoveredOrFocused() */
    public boolean m_198029_() {
        return f_93622_ || focused;
    }

    /** getX() */
    public int m_252754_() {
        return f_93620_;
    }

    /** getY() */
    public int m_252907_() {
        return f_93621_;
    }

    /** setX(x) */
    public void m_252865_(int x) {
        this.f_93620_ = x;
    }

    /** setY(y) */
    public void m_253211_(int y) {
        this.f_93621_ = y;
    }

    /** setPosition(x, y) */
    public void m_264152_(int x, int y) {
        m_252865_(x);
        m_253211_(y);
    }

    /** getWidth() */
    public int m_5711_() {
        return f_93618_;
    }

    /** getHeight() */
    public int m_93694_() {
        return f_93619_;
    }

    /** setWidth(width) */
    public void m_93674_(int width) {
        this.f_93618_ = width;
    }

    /** getMessage() */
    public Component m_6035_() {
        return message;
    }

    /** setMessage(message) */
    public void m_93666_(Component message) {
        this.message = message;
    }

    /** setAlpha(alpha) */
    public void m_93650_(float alpha) {
        this.f_93625_ = alpha;
    }
}
