// Stand-in for the host class net.minecraft.client.renderer.block.BlockRenderDispatcher, not the real one: draws nothing.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.block.state.BlockState;

public class BlockRenderDispatcher {
    /** renderSingleBlock(state, pose, buffer, light, overlay) */
    public void m_110912_(BlockState state, PoseStack poseStack, MultiBufferSource buffer, int light, int overlay) {}
}
