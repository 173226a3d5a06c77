/*
 * Lets an implementer be handed a PoseStack through one setter method.
 */
package com.norvador.mhc.api;

import com.mojang.blaze3d.vertex.PoseStack;

public interface IGuiGraphics {
    void setPose(PoseStack p_282561_);
}
