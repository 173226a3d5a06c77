// Stand-in for the host class net.minecraft.client.MouseHandler, not the real one: a mouse button or scroll from the
// host's input goes to the open screen at the cursor, or to the key mappings bound to the button, with Forge's
// InputEvent.MouseButton.Pre/Post and InputEvent.MouseScrollingEvent posted as the game does.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import org.lwjgl.glfw.GLFW;

public class MouseHandler {
    private final Minecraft minecraft;
    private double xpos;
    private double ypos;
    private boolean isLeftPressed;
    private boolean isMiddlePressed;
    private boolean isRightPressed;

    public MouseHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** Moves the cursor (gui-scaled coordinates). */
    public void setPos(double x, double y) {
        this.xpos = x;
        this.ypos = y;
    }

    /** xpos() */
    public double m_91589_() {
        return xpos;
    }

    /** ypos() */
    public double m_91594_() {
        return ypos;
    }

    /**
     * onPress(window, button, action, modifiers). Posts InputEvent.MouseButton.Pre (a cancel stops here); then a
     * screen gets mouseClicked/mouseReleased at the cursor, or without a screen the mappings bound to the button
     * are set down (plus one click) or up; then InputEvent.MouseButton.Post.
     */
    public void m_91530_(long window, int button, int action, int modifiers) {
        boolean press = action == GLFW.GLFW_PRESS;
        if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT) isLeftPressed = press;
        else if (button == GLFW.GLFW_MOUSE_BUTTON_MIDDLE) isMiddlePressed = press;
        else if (button == GLFW.GLFW_MOUSE_BUTTON_RIGHT) isRightPressed = press;
        if (MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre(button, action, modifiers))) {
            return;
        }
        Screen screen = minecraft.f_91080_;
        if (screen != null) {
            if (press) {
                screen.m_6375_(xpos, ypos, button);
            } else {
                screen.m_6348_(xpos, ypos, button);
            }
        } else {
            InputConstants.Key key = InputConstants.Type.MOUSE.m_84895_(button);
            KeyMapping.m_90837_(key, press);
            if (press) {
                KeyMapping.m_90835_(key);
            }
        }
        MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton.Post(button, action, modifiers));
    }

    public void onPress(int button, int action) {
        m_91530_(0L, button, action, 0);
    }

    /**
     * onScroll(window, xOffset, yOffset). With a screen, mouseScrolled at the cursor; otherwise posts
     * InputEvent.MouseScrollingEvent.
     */
    public void m_91526_(long window, double xOffset, double yOffset) {
        double delta = yOffset;
        Screen screen = minecraft.f_91080_;
        if (screen != null) {
            screen.m_6050_(xpos, ypos, delta);
            return;
        }
        MinecraftForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(delta, xpos, ypos, isLeftPressed, isMiddlePressed, isRightPressed));
    }

    public void onScroll(double delta) {
        m_91526_(0L, 0.0D, delta);
    }
}
