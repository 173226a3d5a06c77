/*
 * A client render layer base whose m_6494_ runs each frame. It loops over the count numStuck gives
 * and calls renderStuckItem for each item, with an offset of -1 to 1 on each axis and the partial
 * tick.
 */
package com.norvador.mhc.client.layer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Random;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Draws numStuck(entity) items at points seeded by the entity id, so each item keeps its place
 * from frame to frame. Subclasses give the count and draw each item.
 */
@OnlyIn(Dist.CLIENT)
public abstract class LivingStuckInBodyLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {

    public LivingStuckInBodyLayer(LivingEntityRenderer<T, M> renderer) {
        super(renderer);
    }

    protected abstract int numStuck(T entity);

    /**
     * Called with the x, y, z offsets as f, g, h and the partial tick as j, inside a pose already
     * pushed for this item.
     */
    protected abstract void renderStuckItem(PoseStack poseStack, MultiBufferSource buffers, int packedLight, Entity entity, float f, float g, float h, float j);

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffers, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        int count = this.numStuck(entity);
        // A count of zero or below draws nothing and creates no Random.
        if (count <= 0) {
            return;
        }
        // The entity id alone is the seed, so item i gets the same three floats every frame.
        Random random = new Random(entity.m_19879_());
        for (int i = 0; i < count; ++i) {
            // This item's transforms stay between this push and the pop below, so they never carry
            // into the next item or later layers.
            poseStack.m_85836_();
            float f = random.nextFloat();
            float g = random.nextFloat();
            float h = random.nextFloat();
            // nextFloat gives 0 up to just under 1. Doubling, subtracting 1 and negating maps that
            // to just over -1 up to 1, so 0.25 becomes 0.5 and 0.75 becomes -0.5.
            float x = -(f * 2.0F - 1.0F);
            float y = -(g * 2.0F - 1.0F);
            float z = -(h * 2.0F - 1.0F);
            this.renderStuckItem(poseStack, buffers, packedLight, entity, x, y, z, partialTick);
            poseStack.m_85849_();
        }
    }
}
