// Stand-in for the host class net.minecraft.client.renderer.entity.EntityRenderer, not the real one: holds its
// dispatcher, font and shadow; render draws nothing.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public abstract class EntityRenderer<T extends Entity> {
    /** entityRenderDispatcher */
    protected final EntityRenderDispatcher f_114476_;
    private final Font font;
    /** shadowRadius */
    protected float f_114477_;
    /** shadowStrength */
    protected float f_114478_ = 1.0F;

    protected EntityRenderer(EntityRendererProvider.Context context) {
        this.f_114476_ = context.m_174022_();
        this.font = context.m_174028_();
    }

    /** getPackedLightCoords(entity, partialTick) */
    public final int m_114505_(T entity, float partialTick) {
        return 15728880;
    }

    /** getBlockLightLevel(entity, pos) */
    protected int m_6086_(T entity, BlockPos pos) {
        return 15;
    }

    /** getSkyLightLevel(entity, pos) */
    protected int m_114508_(T entity, BlockPos pos) {
        return 15;
    }

    /** shouldRender(entity, frustum, x, y, z) */
    public boolean m_5523_(T entity, Frustum frustum, double x, double y, double z) {
        return true;
    }

    /** getRenderOffset(entity, partialTick) */
    public Vec3 m_7860_(T entity, float partialTick) {
        return Vec3.f_82478_;
    }

    /** render(entity, yaw, partialTick, pose, buffer, light) */
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light) {}

    /** shouldShowName(entity) */
    protected boolean m_6512_(T entity) {
        return entity.m_6052_() && entity.m_8077_();
    }

    /** getTextureLocation(entity) */
    public abstract ResourceLocation m_5478_(T entity);

    /** getFont() */
    public Font m_114481_() {
        return font;
    }

    /** renderNameTag(entity, name, pose, buffer, light) */
    protected void m_7649_(T entity, Component name, PoseStack poseStack, MultiBufferSource buffer, int light) {}
}
