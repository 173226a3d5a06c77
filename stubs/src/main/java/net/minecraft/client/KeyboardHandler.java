// Stand-in for the host class net.minecraft.client.KeyboardHandler, not the real one: a key event from the host's input
// updates the key mappings bound to the key (or goes to the open screen) and then posts Forge's InputEvent.Key.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import org.lwjgl.glfw.GLFW;

public class KeyboardHandler {
    private final Minecraft minecraft;

    public KeyboardHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /**
     * keyPress(window, key, scanCode, action, modifiers). With a screen open, a press goes to the screen's
     * keyPressed (Escape closes a screen that allows it); without one, a press sets the bound mappings down and adds one click,
     * a release sets them up. InputEvent.Key is posted afterwards in both cases.
     */
    public void m_90893_(long window, int key, int scanCode, int action, int modifiers) {
        InputConstants.Key k = InputConstants.m_84827_(key, scanCode);
        Screen screen = minecraft.f_91080_;
        if (screen != null) {
            if (action == GLFW.GLFW_PRESS || action == GLFW.GLFW_REPEAT) {
                screen.m_7933_(key, scanCode, modifiers);
            } else if (action == GLFW.GLFW_RELEASE) {
                screen.m_7920_(key, scanCode, modifiers);
                KeyMapping.m_90837_(k, false);
            }
        } else if (action == GLFW.GLFW_RELEASE) {
            KeyMapping.m_90837_(k, false);
        } else {
            KeyMapping.m_90837_(k, true);
            if (action == GLFW.GLFW_PRESS) {
                KeyMapping.m_90835_(k);
            }
        }
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, scanCode, action, modifiers));
    }

    public void keyPress(int key, int action) {
        m_90893_(0L, key, 0, action, 0);
    }

    /** charTyped(window, codePoint, modifiers): typed characters reach the open screen. */
    public void m_90889_(long window, int codePoint, int modifiers) {
        if (minecraft.f_91080_ != null) {
            minecraft.f_91080_.m_5534_((char) codePoint, modifiers);
        }
    }
}
