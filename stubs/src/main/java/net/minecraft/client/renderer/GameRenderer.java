// Stand-in for the host class net.minecraft.client.renderer.GameRenderer, not the real one: the light texture, the
// camera and the shader getters (no shaders).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Camera;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.common.MinecraftForge;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Unlike Minecraft's GameRenderer, which draws the level through LevelRenderer with shaders, this
 * stub only posts the Forge stage events and hands entities to their renderers. The HUD comes from
 * the overlay map given to setGuiOverlays.
 */
public class GameRenderer {
    private final Minecraft minecraft;
    private final LightTexture lightTexture = new LightTexture();
    private final Camera mainCamera = new Camera();
    private ItemStack itemActivationItem;
    private int itemActivationTicks;
    private final Map<String, IGuiOverlay> guiOverlays = new LinkedHashMap<>();
    private final Set<Class<?>> failedRenderers = new HashSet<>();
    /** Entities within this distance of the camera are rendered. */
    private static final double RENDER_DISTANCE = 64.0D;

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

    public void setGuiOverlays(Map<String, ? extends IGuiOverlay> overlays) {
        this.guiOverlays.clear();
        this.guiOverlays.putAll(overlays);
    }

    /** render(partialTick, nanoTime, renderLevel): the level (when there is one), then the HUD and the open screen. */
    public void m_109093_(float partialTick, long nanoTime, boolean renderLevel) {
        if (renderLevel && minecraft.f_91073_ != null && minecraft.f_91074_ != null) {
            m_109089_(partialTick, nanoTime, new PoseStack());
        }
        GuiGraphics guiGraphics = new GuiGraphics(minecraft, minecraft.m_91269_().m_110104_());
        int width = minecraft.m_91268_().m_85445_();
        int height = minecraft.m_91268_().m_85446_();
        if (!minecraft.f_91066_.f_92063_ && minecraft.f_91074_ != null) {
            ForgeGui gui = new ForgeGui(minecraft);
            for (IGuiOverlay overlay : guiOverlays.values()) {
                overlay.render(gui, guiGraphics, partialTick, width, height);
            }
        }
        if (minecraft.f_91080_ != null) {
            minecraft.f_91080_.m_88315_(guiGraphics, (int) minecraft.f_91067_.m_91589_(), (int) minecraft.f_91067_.m_91594_(), partialTick);
        }
    }

    /**
     * renderLevel(partialTick, nanoTime, pose): sets the camera on the player and posts RenderLevelStageEvent for each
     * stage; between the block and entity stages every entity in view whose renderer's shouldRender agrees goes to
     * its renderer. A renderer that throws is
     * reported once and skipped, so one renderer cannot stop the frame.
     */
    public void m_109089_(float partialTick, long nanoTime, PoseStack poseStack) {
        Entity viewer = minecraft.m_91288_();
        mainCamera.setup(viewer, minecraft.f_91066_.m_92176_() != CameraType.FIRST_PERSON);
        stage(RenderLevelStageEvent.Stage.AFTER_SKY, poseStack, partialTick);
        stage(RenderLevelStageEvent.Stage.AFTER_SOLID_BLOCKS, poseStack, partialTick);
        Vec3 camera = mainCamera.m_90583_();
        net.minecraft.client.renderer.culling.Frustum frustum = new net.minecraft.client.renderer.culling.Frustum();
        frustum.m_113002_(camera.f_82479_, camera.f_82480_, camera.f_82481_);
        AABB view = new AABB(camera.f_82479_ - RENDER_DISTANCE, camera.f_82480_ - RENDER_DISTANCE, camera.f_82481_ - RENDER_DISTANCE, camera.f_82479_ + RENDER_DISTANCE, camera.f_82480_ + RENDER_DISTANCE, camera.f_82481_ + RENDER_DISTANCE);
        for (Entity entity : minecraft.f_91073_.m_6249_(null, view, e -> true)) {
            if (entity == viewer && !mainCamera.m_90594_()) {
                continue;
            }
            try {
                if (!minecraft.m_91290_().m_114397_(entity, frustum, camera.f_82479_, camera.f_82480_, camera.f_82481_)) {
                    continue;
                }
                // Every entity gets the full-bright packed light here. Minecraft instead passes
                // each entity's own packed light from its renderer.
                minecraft.m_91290_().m_114384_(entity, entity.m_20185_() - camera.f_82479_, entity.m_20186_() - camera.f_82480_, entity.m_20189_() - camera.f_82481_, entity.m_146908_(), partialTick, poseStack, minecraft.m_91269_().m_110104_(), 15728880);
            } catch (RuntimeException e) {
                if (failedRenderers.add(entity.getClass())) {
                    System.out.println("! render " + entity.getClass().getSimpleName() + ": " + e);
                }
            }
        }
        stage(RenderLevelStageEvent.Stage.AFTER_ENTITIES, poseStack, partialTick);
        stage(RenderLevelStageEvent.Stage.AFTER_BLOCK_ENTITIES, poseStack, partialTick);
        stage(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS, poseStack, partialTick);
        stage(RenderLevelStageEvent.Stage.AFTER_PARTICLES, poseStack, partialTick);
        stage(RenderLevelStageEvent.Stage.AFTER_WEATHER, poseStack, partialTick);
        stage(RenderLevelStageEvent.Stage.AFTER_LEVEL, poseStack, partialTick);
    }

    private void stage(RenderLevelStageEvent.Stage stage, PoseStack poseStack, float partialTick) {
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, poseStack, partialTick, mainCamera));
    }

    /** getPositionColorShader() */
    public static ShaderInstance m_172811_() {
        // This and the four shader getters below return null in this stub. In Minecraft they
        // return the shaders loaded with the resources.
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
