// Stand-in for the host class net.minecraft.client.renderer.entity.ItemRenderer, not the real one: draws nothing.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemRenderer {
    /** getFoilBuffer(buffer, renderType, isItem, glint) */
    public static VertexConsumer m_115184_(MultiBufferSource buffer, RenderType renderType, boolean isItem, boolean glint) {
        return buffer.m_6299_(renderType);
    }

    /** renderStatic(stack, context, light, overlay, pose, buffer, level, seed) */
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack, MultiBufferSource buffer, Level level, int seed) {}

    /** renderStatic(entity, stack, context, leftHand, pose, buffer, level, light, overlay, seed) */
    public void m_269491_(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack poseStack, MultiBufferSource buffer, Level level, int light, int overlay, int seed) {}
}
