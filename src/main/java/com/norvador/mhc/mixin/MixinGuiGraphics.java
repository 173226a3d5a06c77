/*
 * Adds a pose stack setter to GuiGraphics through the IGuiGraphics interface, so code can cast any
 * GuiGraphics and swap the stack it draws with.
 */
package com.norvador.mhc.mixin;

import com.norvador.mhc.api.IGuiGraphics;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.GuiGraphics;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(GuiGraphics.class)
public abstract class MixinGuiGraphics implements IGuiGraphics  {

    @Mutable
    @Shadow @Final private PoseStack f_279612_;

    @Override
    public void setPose(PoseStack poseStack) {
        f_279612_ = poseStack;
    }
}
