// Stand-in for the host class net.minecraft.client.renderer.entity.layers.RenderLayer, not the real one: a layer of a
// parent renderer; drawing draws nothing.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public abstract class RenderLayer<T extends Entity, M extends EntityModel<T>> {
    private final RenderLayerParent<T, M> renderer;

    public RenderLayer(RenderLayerParent<T, M> renderer) {
        this.renderer = renderer;
    }

    /** coloredCutoutModelCopyLayerRender(...) */
    protected static <T extends LivingEntity> void m_117359_(EntityModel<T> parent, EntityModel<T> model, ResourceLocation texture, PoseStack poseStack, MultiBufferSource buffer, int light, T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float partialTick, float r, float g, float b) {
        if (!entity.m_20145_()) {
            parent.m_102624_(model);
            model.m_6839_(entity, limbSwing, limbSwingAmount, partialTick);
            model.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
            // The called method has an empty body in this stub, so nothing is drawn; the game
            // draws the model tinted by r, g and b.
            m_117376_(model, texture, poseStack, buffer, light, entity, r, g, b);
        }
    }

    /** renderColoredCutoutModel(...) */
    protected static <T extends LivingEntity> void m_117376_(EntityModel<T> model, ResourceLocation texture, PoseStack poseStack, MultiBufferSource buffer, int light, T entity, float r, float g, float b) {}

    /** getParentModel() */
    public M m_117386_() {
        return this.renderer.m_7200_();
    }

    /** getTextureLocation(entity) */
    protected ResourceLocation m_117347_(T entity) {
        return this.renderer.m_5478_(entity);
    }

    /** render(pose, buffer, light, entity, limbSwing, limbSwingAmount, partialTick, ageInTicks, netHeadYaw, headPitch) */
    public abstract void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int light, T entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch);
}
