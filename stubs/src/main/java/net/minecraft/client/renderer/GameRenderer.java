// Stand-in for the host class net.minecraft.client.renderer.GameRenderer, not the real one: the light texture, the
// camera and the shader getters (no shaders).
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;

public class GameRenderer {
    private final Minecraft minecraft;
    private final LightTexture lightTexture = new LightTexture();
    private final Camera mainCamera = new Camera();
    private ItemStack itemActivationItem;
    private int itemActivationTicks;

    public GameRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** lightTexture() */
    public LightTexture m_109154_() {
        return lightTexture;
    }

    /** getMainCamera() */
    public Camera m_109153_() {
        return mainCamera;
    }

    /** displayItemActivation(stack): the totem-style item pop-up, kept for 40 ticks. */
    public void m_109113_(ItemStack stack) {
        this.itemActivationItem = stack;
        this.itemActivationTicks = 40;
    }

    public ItemStack getItemActivationItem() {
        return itemActivationItem;
    }

    /** getPositionColorShader() */
    public static ShaderInstance m_172811_() {
        return null;
    }

    /** getPositionTexShader() */
    public static ShaderInstance m_172817_() {
        return null;
    }

    /** getPositionColorTexShader() */
    public static ShaderInstance m_172814_() {
        return null;
    }

    /** getParticleShader() */
    public static ShaderInstance m_172829_() {
        return null;
    }

    /** getRendertypeLinesShader() */
    public static ShaderInstance m_172757_() {
        return null;
    }
}
