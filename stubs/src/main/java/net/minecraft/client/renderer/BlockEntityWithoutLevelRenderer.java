// Stand-in for the host class net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer, not the real one: draws nothing.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class BlockEntityWithoutLevelRenderer {
    /** blockEntityRenderDispatcher */
    protected final BlockEntityRenderDispatcher f_172547_;
    /** entityModelSet */
    protected final EntityModelSet f_172548_;

    public BlockEntityWithoutLevelRenderer(BlockEntityRenderDispatcher dispatcher, EntityModelSet modelSet) {
        this.f_172547_ = dispatcher;
        this.f_172548_ = modelSet;
    }

    /** renderByItem(stack, context, pose, buffer, light, overlay) */
    public void m_108829_(ItemStack stack, ItemDisplayContext context, PoseStack poseStack, MultiBufferSource buffer, int light, int overlay) {}
}
