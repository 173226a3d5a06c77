/*
 * A render layer that hands each frame's drawing to an electric aura helper held by the layer.
 */
package com.norvador.mhc.PlayerModel.Renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.LivingEntity;

public class ElectricAuraRenderer<T extends LivingEntity, M extends EntityModel<T>>
        extends RenderLayer<T, M> {

    /**
     * An empty anonymous subclass, created once per layer instance and reused for every entity
     * this layer draws.
     */
    private final BaseElectricAuraRenderer base = new BaseElectricAuraRenderer() {};

    public ElectricAuraRenderer(RenderLayerParent<T, M> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack poseStack,
                        MultiBufferSource buffer,
                        int packedLight,
                        T entity,
                        float limbSwing,
                        float limbSwingAmount,
                        float partialTick,
                        float ageInTicks,
                        float netHeadYaw,
                        float headPitch) {

        // Only the pose stack, buffer source, entity and age in ticks are passed on, so packed
        // light and the limb and head angles have no effect on the aura.
        base.renderElectric(poseStack, buffer, entity, ageInTicks);
    }
}
