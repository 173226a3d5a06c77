/*
 * Declares a single lookup that yields a GuiGraphics for a given PoseStack.
 */
package com.norvador.mhc.api;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.GuiGraphics;

public interface IGuiGraphicsGetter {
    GuiGraphics getGuiGraphics(PoseStack p);
}
