// Stand-in for the host class net.minecraft.client.gui.GuiGraphics, not the real one: keeps its pose stack, colour
// and scissor stack and draws nothing.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.Optional;

public class GuiGraphics {
    private final Minecraft minecraft;
    /** pose */
    private PoseStack f_279612_;
    private final MultiBufferSource.BufferSource bufferSource;
    private final Deque<int[]> scissors = new ArrayDeque<>();
    private final float[] color = {1.0F, 1.0F, 1.0F, 1.0F};

    public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
        this(minecraft, new PoseStack(), bufferSource);
    }

    public GuiGraphics(Minecraft minecraft, PoseStack pose, MultiBufferSource.BufferSource bufferSource) {
        this.minecraft = minecraft;
        this.f_279612_ = pose;
        this.bufferSource = bufferSource;
    }

    /** guiWidth() */
    public int m_280182_() {
        return minecraft.m_91268_().m_85445_();
    }

    /** guiHeight() */
    public int m_280206_() {
        return minecraft.m_91268_().m_85446_();
    }

    /** pose() */
    public PoseStack m_280168_() {
        return f_279612_;
    }

    public PoseStack pose() {
        return f_279612_;
    }

    /** bufferSource() */
    public MultiBufferSource.BufferSource m_280091_() {
        return bufferSource;
    }

    /** flush() */
    public void m_280262_() {}

    /** setColor(r, g, b, a) */
    public void m_280246_(float r, float g, float b, float a) {
        color[0] = r;
        color[1] = g;
        color[2] = b;
        color[3] = a;
    }

    /** enableScissor(x1, y1, x2, y2) */
    public void m_280588_(int x1, int y1, int x2, int y2) {
        scissors.push(new int[]{x1, y1, x2, y2});
    }

    /** disableScissor() */
    public void m_280618_() {
        if (!scissors.isEmpty()) {
            scissors.pop();
        }
    }

    /** fill(x1, y1, x2, y2, color) */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {}

    /** fill(x1, y1, x2, y2, z, color) */
    public void m_280046_(int x1, int y1, int x2, int y2, int z, int color) {}

    /** fillGradient(x1, y1, x2, y2, colorFrom, colorTo) */
    public void m_280024_(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {}

    /** hLine(x1, x2, y, color) */
    public void m_280656_(int x1, int x2, int y, int color) {}

    /** vLine(x, y1, y2, color) */
    public void m_280315_(int x, int y1, int y2, int color) {}

    /** drawString(font, text, x, y, color): returns the x after the text. */
    public int m_280488_(Font font, String text, int x, int y, int color) {
        return m_280056_(font, text, x, y, color, true);
    }

    /** drawString(font, text, x, y, color, dropShadow) */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean dropShadow) {
        return text == null ? 0 : x + font.m_92895_(text);
    }

    /** drawString(font, sequence, x, y, color, dropShadow) */
    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean dropShadow) {
        return x + font.m_92724_(text);
    }

    /** drawString(font, sequence, x, y, color) */
    public int m_280648_(Font font, FormattedCharSequence text, int x, int y, int color) {
        return m_280649_(font, text, x, y, color, true);
    }

    /** drawString(font, component, x, y, color) */
    public int m_280430_(Font font, Component text, int x, int y, int color) {
        return m_280614_(font, text, x, y, color, true);
    }

    /** drawString(font, component, x, y, color, dropShadow) */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return x + font.m_92852_(text);
    }

    /** drawCenteredString(font, text, x, y, color) */
    public void m_280137_(Font font, String text, int x, int y, int color) {}

    /** drawCenteredString(font, component, x, y, color) */
    public void m_280653_(Font font, Component text, int x, int y, int color) {}

    /** drawWordWrap(font, text, x, y, width, color) */
    public void m_280554_(Font font, net.minecraft.network.chat.FormattedText text, int x, int y, int width, int color) {}

    /** blit(texture, x, y, u, v, width, height) */
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {}

    /** blit(texture, x, y, u, v, width, height, textureWidth, textureHeight) */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {}

    /** blit(texture, x, y, width, height, u, v, uWidth, vHeight, textureWidth, textureHeight) */
    public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight, int textureWidth, int textureHeight) {}

    /** blit(texture, x, y, z, u, v, width, height, textureWidth, textureHeight) */
    public void m_280398_(ResourceLocation texture, int x, int y, int z, float u, float v, int width, int height, int textureWidth, int textureHeight) {}

    /** renderItem(stack, x, y) */
    public void m_280480_(ItemStack stack, int x, int y) {}

    /** renderItemDecorations(font, stack, x, y) */
    public void m_280370_(Font font, ItemStack stack, int x, int y) {}

    /** renderTooltip(font, component, x, y) */
    public void m_280557_(Font font, Component text, int x, int y) {}

    /** renderTooltip(font, lines, x, y) */
    public void m_280666_(Font font, List<Component> lines, Optional<?> image, int x, int y) {}

    /** renderComponentTooltip(font, lines, x, y) */
    public void m_280677_(Font font, List<Component> lines, int x, int y) {}
}
