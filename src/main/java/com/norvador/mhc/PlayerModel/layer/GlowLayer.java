/*
 * When SkillMath.getSkill reports the string "hakko" for the entity, draws the parent model a
 * second time using a render type built from a fixed block texture. For any other skill nothing is
 * drawn.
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

public class GlowLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
    /**
     * Despite the field name, the path points at the iron block texture in the minecraft
     * namespace.
     */
    private static final ResourceLocation SCULK_TEXTURE = new ResourceLocation("minecraft", "textures/block/iron_block.png");

    public GlowLayer(RenderLayerParent<T, M> entityRenderer) {
        super(entityRenderer);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // The skill is compared with equals on the value getSkill returns, so that value must not
        // be null here.
        if(SkillMath.getSkill(entity).equals("hakko")) {
            RenderType outlineRenderType = net.minecraft.client.renderer.RenderType.m_110494_(SCULK_TEXTURE);
            VertexConsumer vertexConsumer = buffer.m_6299_(outlineRenderType);
            // The model from m_117386_ is drawn with the incoming pose, packedLight, the overlay
            // constant and four 1.0F values into the buffer for the new render type.
            m_117386_().m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F );
        }
    }
}
