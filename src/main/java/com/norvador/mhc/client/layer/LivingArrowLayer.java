/*
 * A render layer extending LivingStuckInBodyLayer that ClientRegistrar attaches to every
 * living-entity renderer; it overrides the parent's protected hooks numStuck and renderStuckItem.
 */
package com.norvador.mhc.client.layer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class LivingArrowLayer<T extends LivingEntity, M extends EntityModel<T>> extends LivingStuckInBodyLayer<T, M> {
    private final EntityRenderDispatcher dispatcher;

    public LivingArrowLayer(EntityRenderDispatcher renderDispatcher, LivingEntityRenderer<T, M> renderer) {
        super(renderer);
        this.dispatcher = renderDispatcher;
    }

    @Override
    protected int numStuck(T entity) {
        // The count is taken straight from the entity's m_21234_, with no clamping or adjustment
        // here.
        return entity.m_21234_();
    }

    @Override
    protected void renderStuckItem(PoseStack poseStack, MultiBufferSource buffers, int packedLight, Entity entity, float f, float g, float h, float j) {
        Mth.m_14116_((f * f) + (h * h));
    }
}
