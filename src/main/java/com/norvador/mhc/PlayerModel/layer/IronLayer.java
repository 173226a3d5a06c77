/*
 * Overlays the parent entity model with a semi-transparent iron texture while the "tetsutetsu"
 * skill has a positive count or is active, drawing the parent model again into that texture's
 * buffer at alpha 0.8 under the entity's own light.
 */
package com.norvador.mhc.PlayerModel.layer;

import com.norvador.mhc.Math.SkillMath;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

//tetsutetsu


public class IronLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
    private static final ResourceLocation IRON = new ResourceLocation("mhc","textures/entity/iron.png");

    public IronLayer(RenderLayerParent<T, M> entityRenderer){
        super(entityRenderer);
    }

    @Override
    public void m_6494_(PoseStack matrixStack, MultiBufferSource buffer, int packedLightIn,
                        T living, float limbSwing, float limbSwingAmount, float ageInTicks,
                        float netHeadYaw, float headPitch, float partialTicks) {

        // Either test is enough: a count above zero draws the overlay even when the skill is not
        // active, and an active skill draws it at count zero.
        if (SkillMath.getSkillCount(living, "tetsutetsu")>0||SkillMath.isSkillActive(living, "tetsutetsu")){
            RenderType type = RenderType.m_110470_(IRON);
            VertexConsumer vertexconsumer = buffer.m_6299_(type);
            // Draws the parent renderer's model as it is already posed this frame, so the overlay
            // follows the body; the white tint leaves the texture's colours unchanged.
            this.m_117386_().m_7695_(matrixStack, vertexconsumer, packedLightIn,
                    OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 0.8F);
        }

    }
}
