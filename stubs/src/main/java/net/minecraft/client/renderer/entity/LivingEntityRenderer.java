// Stand-in for the host class net.minecraft.client.renderer.entity.LivingEntityRenderer, not the real one: holds its
// model and layers; render sets the model up for the entity and runs every layer (which draw nothing).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;

import java.util.ArrayList;
import java.util.List;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    /** model */
    protected M f_115290_;
    /** layers */
    protected final List<RenderLayer<T, M>> f_115291_ = new ArrayList<>();

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.f_115290_ = model;
        this.f_114477_ = shadowRadius;
    }

    /** addLayer(layer) */
    public final boolean m_115326_(RenderLayer<T, M> layer) {
        return this.f_115291_.add(layer);
    }

    public List<RenderLayer<T, M>> getLayers() {
        return f_115291_;
    }

    @Override
    public M m_7200_() {
        return this.f_115290_;
    }

    @Override
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light) {
        poseStack.m_85836_();
        // Body yaw, head yaw and pitch are read as they stand now, without the game's blending of
        // previous and current values by partialTick.
        float bodyRot = entity.f_20883_;
        float headRot = entity.f_20885_;
        float netHeadYaw = headRot - bodyRot;
        float headPitch = entity.m_146909_();
        float ageInTicks = entity.f_19797_ + partialTick;
        m_7523_(entity, poseStack, ageInTicks, bodyRot, partialTick);
        poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
        m_7546_(entity, poseStack, partialTick);
        poseStack.m_252880_(0.0F, -1.501F, 0.0F);
        // Limb swing and its amount stay 0, so walking never animates; the game takes them from
        // the entity's walk animation.
        float limbSwing = 0.0F;
        float limbSwingAmount = 0.0F;
        this.f_115290_.m_6839_(entity, limbSwing, limbSwingAmount, partialTick);
        this.f_115290_.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        this.f_115290_.m_7695_(poseStack, buffer.m_6299_(this.f_115290_.m_103119_(m_5478_(entity))), light, m_115338_(entity, 0.0F), 1.0F, 1.0F, 1.0F, 1.0F);
        if (!entity.m_5833_()) {
            for (RenderLayer<T, M> layer : this.f_115291_) {
                layer.m_6494_(poseStack, buffer, light, entity, limbSwing, limbSwingAmount, partialTick, ageInTicks, netHeadYaw, headPitch);
            }
        }
        poseStack.m_85849_();
        super.m_7392_(entity, yaw, partialTick, poseStack, buffer, light);
    }

    /** getOverlayCoords(entity, whiteOverlay) */
    public static int m_115338_(LivingEntity entity, float whiteOverlay) {
        return OverlayTexture.m_118090_(OverlayTexture.m_118088_(whiteOverlay), OverlayTexture.m_118096_(entity.f_20916_ > 0 || entity.f_20919_ > 0));
    }

    /** setupRotations(entity, pose, ageInTicks, bodyRot, partialTick) */
    protected void m_7523_(T entity, PoseStack poseStack, float ageInTicks, float bodyRot, float partialTick) {
        // Only the body-yaw turn is applied; the game also rotates here for dying, sleeping and
        // freeze shaking.
        poseStack.m_252781_(com.mojang.math.Axis.f_252436_.m_252977_(180.0F - bodyRot));
    }

    /** scale(entity, pose, partialTick) */
    protected void m_7546_(T entity, PoseStack poseStack, float partialTick) {}

    /** isBodyVisible(entity) */
    protected boolean m_5933_(T entity) {
        return !entity.m_20145_();
    }
}
