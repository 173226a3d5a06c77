// Stand-in for the host class net.minecraft.client.Options, not the real one: the vanilla key mappings and camera type.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import org.lwjgl.glfw.GLFW;

/**
 * Only ten key mappings are held here, and no settings are loaded or saved. The game's Options has
 * many more mappings (chat, hotbar slots, drop and others) and reads them from options.txt.
 */
public class Options {
    /** keyUp */
    public final KeyMapping f_92085_ = new KeyMapping("key.forward", GLFW.GLFW_KEY_W, "key.categories.movement");
    /** keyLeft */
    public final KeyMapping f_92086_ = new KeyMapping("key.left", GLFW.GLFW_KEY_A, "key.categories.movement");
    /** keyDown */
    public final KeyMapping f_92087_ = new KeyMapping("key.back", GLFW.GLFW_KEY_S, "key.categories.movement");
    /** keyRight */
    public final KeyMapping f_92088_ = new KeyMapping("key.right", GLFW.GLFW_KEY_D, "key.categories.movement");
    /** keyJump */
    public final KeyMapping f_92089_ = new KeyMapping("key.jump", GLFW.GLFW_KEY_SPACE, "key.categories.movement");
    /** keyShift */
    public final KeyMapping f_92090_ = new KeyMapping("key.sneak", GLFW.GLFW_KEY_LEFT_SHIFT, "key.categories.movement");
    /** keySprint */
    public final KeyMapping f_92091_ = new KeyMapping("key.sprint", GLFW.GLFW_KEY_LEFT_CONTROL, "key.categories.movement");
    /** keyInventory */
    public final KeyMapping f_92092_ = new KeyMapping("key.inventory", GLFW.GLFW_KEY_E, "key.categories.inventory");
    /** keyUse */
    public final KeyMapping f_92095_ = new KeyMapping("key.use", InputConstants.Type.MOUSE, GLFW.GLFW_MOUSE_BUTTON_RIGHT, "key.categories.gameplay");
    /** keyAttack */
    public final KeyMapping f_92096_ = new KeyMapping("key.attack", InputConstants.Type.MOUSE, GLFW.GLFW_MOUSE_BUTTON_LEFT, "key.categories.gameplay");

    public final KeyMapping keyUp = f_92085_;
    public final KeyMapping keyLeft = f_92086_;
    public final KeyMapping keyDown = f_92087_;
    public final KeyMapping keyRight = f_92088_;
    public final KeyMapping keyJump = f_92089_;
    public final KeyMapping keyShift = f_92090_;
    public final KeyMapping keySprint = f_92091_;
    public final KeyMapping keyInventory = f_92092_;
    public final KeyMapping keyUse = f_92095_;
    public final KeyMapping keyAttack = f_92096_;

    /** hideGui */
    public boolean f_92063_;

    private CameraType cameraType = CameraType.FIRST_PERSON;

    /** getCameraType() */
    public CameraType m_92176_() {
        return cameraType;
    }

    /** setCameraType(type) */
    public void m_92157_(CameraType cameraType) {
        this.cameraType = cameraType;
    }
}
