// Stand-in for the host interface net.minecraft.client.renderer.blockentity.BlockEntityRenderer, not the real one.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface BlockEntityRenderer<T extends BlockEntity> {
    /** render(blockEntity, partialTick, pose, buffer, light, overlay) */
    void m_6922_(T blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay);

    /** shouldRenderOffScreen(blockEntity) */
    default boolean m_5932_(T blockEntity) {
        return false;
    }
}
