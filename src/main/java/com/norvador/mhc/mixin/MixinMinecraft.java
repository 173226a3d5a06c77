/*
 * Lets callers get a GuiGraphics bound to their own pose stack. Minecraft gains
 * IGuiGraphicsGetter, and each call builds a fresh GuiGraphics from this client's buffer source,
 * then swaps in the given stack through the setter that MixinGuiGraphics adds.
 */
package com.norvador.mhc.mixin;

import com.norvador.mhc.api.IGuiGraphics;
import com.norvador.mhc.api.IGuiGraphicsGetter;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.RenderBuffers;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(Minecraft.class)
public abstract class MixinMinecraft implements IGuiGraphicsGetter {

    @Shadow @Final private RenderBuffers f_90993_;

    private GuiGraphics getGuiGraphicsRaw() {
        return new GuiGraphics((Minecraft) (Object) this, this.f_90993_.m_110104_());
    }

    @Override
    public GuiGraphics getGuiGraphics(PoseStack poseStack) {
        // A new instance is made on every call; the cast below works only because the GuiGraphics
        // mixin makes that class implement IGuiGraphics.
        GuiGraphics guiGraphics = getGuiGraphicsRaw();
        ((IGuiGraphics) guiGraphics).setPose(poseStack);
        return guiGraphics;
    }

}
