// Stand-in for the host interface net.minecraft.client.model.ArmedModel, not the real one.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.world.entity.HumanoidArm;

public interface ArmedModel {
    /** translateToHand(arm, pose) */
    void m_6002_(HumanoidArm arm, PoseStack poseStack);
}
