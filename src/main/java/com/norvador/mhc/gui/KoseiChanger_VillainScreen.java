/*
 * Shows a scrolling list of villain-side kosei entries and sends the one the player clicks to the
 * server. The list is "random" followed by SkillMath's villain list. Each entry takes four
 * consecutive indices, and six rows are visible at once. The fields scrollOffs, scrolling and
 * startIndex are shared by drawing, clicking, dragging and the wheel: drag and wheel set
 * scrollOffs, startIndex is derived from it, and both rendering and hit-testing read startIndex. A
 * click that the menu accepts plays a sound, turns "random" into a concrete entry and sends a
 * CKoseiChangerPacket. Labels wider than a button scroll as a marquee while hovered.
 */
package com.norvador.mhc.gui;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.network.ModMessages;
import com.norvador.mhc.network.client.CKoseiChangerPacket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class KoseiChanger_VillainScreen extends AbstractContainerScreen<KoseiChanger_VillainMenu> {
    /**
     * One texture holds the 176x166 panel at its origin, the scroll knob at x 176, and the button
     * art at (114, 184).
     */
    private final static ResourceLocation BG_LOCATION = new ResourceLocation("mhc", "textures/gui/style_changer.png");


    /**
     * Scroll position from 0 (top) to 1 (bottom). renderBg turns it into a knob offset of up to 41
     * px, and startIndex is computed from it.
     */
    private float scrollOffs;
    /**
     * Set only when a click lands on the scroll track and cleared at the start of every click.
     * Dragging scrolls only while it is set.
     */
    private boolean scrolling;
    /**
     * First visible index, always a multiple of 4 because each entry spans four indices. Entry
     * startIndex / 4 is drawn in the top row.
     */
    private int startIndex;

    /**
     * Empty body: this screen draws nothing in this hook.
     */
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {

    }
    /**
     * Button width in pixels. It is also the width of the button art and the basis of the 104 px
     * marquee clip.
     */
    private int size = 114;


    /**
     * The player from the menu; its level's random source picks the entry for "random".
     */
    private final Player entity;

    /**
     * Row height: buttons are stacked 18 px apart, and clicks are tested against the same height.
     */
    private int bottonHeight = 18;

    public KoseiChanger_VillainScreen(KoseiChanger_VillainMenu container, Inventory inventory, Component text) {
        super(container, inventory, text);
        // Panel size 176x166. renderBg draws exactly this region, and renderButtons uses the
        // height 166 as the base row of the button art.
        this.f_97726_ = 176;
        this.f_97727_ = 166;
        this.entity = container.entity;
    }

    protected void m_7286_(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
        this.m_280273_(graphics);
        int leftPos = this.f_97735_;
        int topPos = this.f_97736_;

        graphics.m_280218_(BG_LOCATION, leftPos, topPos, 0, 0, this.f_97726_, this.f_97727_);
        // The 41 px of travel is the 56 px track minus the 15 px knob, so scrollOffs 0.5 puts the
        // knob 20 px down.
        int scrollPixels = (int) (41.0F * this.scrollOffs);
        graphics.m_280218_(BG_LOCATION, leftPos + 142, topPos + 15 + scrollPixels, 176 + (this.isScrollBarActive() ? 0 : 12), 0, 12, 15);



        int buttonsX = this.f_97735_ + 52;
        int buttonsY = this.f_97736_ + 14;
        // Twenty-four indices cover six rows, since renderButtons steps four indices per row.
        int endIndex = this.startIndex + 24;
        this.renderButtons(graphics, mouseX, mouseY, buttonsX, buttonsY, endIndex);
    }

    /**
     * Rebuilt on every call, with "random" fixed at entry 0, so SkillMath's entry n becomes entry
     * n + 1 here.
     */
    public static List<String> VillainList() {
        List<String> numList = new ArrayList<>();
        numList.add("random");
        numList.addAll(SkillMath.VillainList());
        return numList;
    }

    /**
     * Time in milliseconds at which the pointer entered each button, keyed by the row's first
     * index. An entry exists only while that button is hovered, so the marquee restarts from zero
     * on each new hover.
     */
    private final Map<Integer, Long> hoverStartTimes = new HashMap<>();

    private void renderButtons(GuiGraphics graphics, int mouseX, int mouseY, int x, int y, int endIndex) {
        // Steps one row (four indices) at a time and also stops at the menu's getMaxNum. Example:
        // startIndex 8 draws entries 2 to 7 in rows 0 to 5.
        for(int i = this.startIndex; i < endIndex && i < this.f_97732_.getMaxNum(); i += 4) {
            // The tint is reset for each row, so the reddish hover tint below affects only the
            // hovered button.
            graphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
            int offset = i - this.startIndex;
            // offset is always a multiple of 4 here, so offset % 4 is 0 and every button sits at
            // leftPos + 25; offset / 4 is the row.
            int buttonX = x + offset % 4 * size - 27;
            int buttonY = y + offset / 4 * bottonHeight + 2;
            int textureY = this.f_97727_;

            boolean drag = false;

            if (mouseX >= buttonX && mouseY >= buttonY && mouseX < buttonX + size && mouseY < buttonY + bottonHeight) {
                drag = true;
                graphics.m_280246_(1.0F, 0.5F, 0.5F, 1.0F);
            }

            String koseiName = KoseiChanger_VillainScreen.VillainList().get(i / 4);

            Component label = Component.m_237115_("mhc.chat.message.kosei." + koseiName);
            String text = label.getString();
            int textWidth = this.f_96547_.m_92895_(text);

            long currentTime = System.currentTimeMillis();

            if (mouseX >= buttonX && mouseY >= buttonY && mouseX < buttonX + size && mouseY < buttonY + bottonHeight) {
                // putIfAbsent keeps the first timestamp across frames, so the elapsed time keeps
                // growing while the pointer stays on the button.
                hoverStartTimes.putIfAbsent(i, currentTime); // ホバー開始時間を記録
            } else {
                hoverStartTimes.remove(i); // ホバーが解除されたら削除
            }

            int srcX = 114;
            int srcY = textureY + 18;
            // The button art is 114x18 from texture (114, 184), drawn one pixel above the row.
            graphics.m_280218_(BG_LOCATION, buttonX, buttonY-1, srcX, srcY, 114, bottonHeight);

            int textX = buttonX + 10;

            // Only labels wider than the 104 px inner width scroll, and only while hovered. All
            // other labels sit 10 px in, clipped to the button.
            if (textWidth > size - 10 && hoverStartTimes.containsKey(i)) {
                long hoverStart = hoverStartTimes.get(i);
                int scrollSpeed = 30; // スクロール速度（大きくするとゆっくりになる）
                int padding = 10; // 終端余白
                int scrollRange = textWidth + padding;
                // Moves one pixel per 30 ms and wraps after textWidth + 10 px. Example: a 150 px
                // label has range 160, is shifted 30 px at 900 ms, and returns to 0 at 4800 ms.
                int scrollOffset = (int) ((currentTime - hoverStart) / scrollSpeed % scrollRange);

                int visibleWidth = size - 10; // ボタンの左右マージンを除いた幅
                int centerX = buttonX + size / 2;
                // The clip is 104 px wide and centred on the button, from buttonX + 5 to buttonX +
                // 109.
                int scissorLeft = centerX - visibleWidth / 2;
                int scissorRight = centerX + visibleWidth / 2;
                graphics.m_280588_(scissorLeft, buttonY, scissorRight, buttonY + bottonHeight);

                int textXcentered = centerX - textWidth / 2;

                graphics.m_280056_(f_96547_, text, textXcentered - scrollOffset, buttonY + 5, 0xFFFFFF, true);

                // A second copy one full range to the right fills the gap as the first slides out,
                // so the loop shows no jump.
                graphics.m_280056_(f_96547_, text, textXcentered - scrollOffset + scrollRange, buttonY + 5, 0xFFFFFF, true);

                graphics.m_280618_();
            } else {
                graphics.m_280588_(buttonX, buttonY, buttonX + size, buttonY + bottonHeight);
                graphics.m_280056_(this.f_96547_, text, textX, buttonY + 5, 0xFFFFFF, true);
                graphics.m_280618_();
            }
            if (mouseX >= buttonX && mouseY >= buttonY && mouseX < buttonX + size && mouseY < buttonY + bottonHeight) {
            }
        }
    }

    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }

    /**
     * Every index is tested here, not every fourth. Each gets a 64 px box shifted 16 px per offset
     * % 4, and index / 4 maps all four indices of a row to the same entry. Together the boxes
     * cover x from leftPos + 24 to leftPos + 136 in that row, and the first match wins.
     */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Cleared first, so a later drag scrolls only if this click starts on the track.
        this.scrolling = false;
        int gridX = this.f_97735_ + 24;
        int gridY = this.f_97736_ + 14;
        int endIndex = this.startIndex + 24;

        for(int index = this.startIndex; index < endIndex; ++index) {
            int offset = index - this.startIndex;
            double d0 = mouseX - (double)(gridX + offset % 4 * 16);
            double d1 = mouseY - (double)(gridY + offset / 4 * this.bottonHeight);
                // The menu must also accept the entry index through m_6366_. If it refuses, the
                // click falls through to the track test and super.
                if (d0 >= 0.0D && d1 >= 0.0D && d0 < (double)64 && d1 < (double)bottonHeight && this.f_97732_.m_6366_(f_96541_.f_91074_, index / 4)) {

                    Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119752_(SoundEvents.f_12495_, 1.0F));
                    String koseiName = KoseiChanger_VillainScreen.VillainList().get(index / 4);
                    if(koseiName.equals("random")){
                        // The draw ranges over the list past index 0, which is "random" itself.
                        int random = entity.m_9236_().f_46441_.m_188503_(VillainList().size() - 1) + 1;
                        // Example: with five entries the bound is 4, so the index is 1 to 4 and
                        // never 0.
                        koseiName = KoseiChanger_VillainScreen.VillainList().get(random);
                    }

                    // Only the resolved name is sent, never "random".
                    ModMessages.sendToServer(new CKoseiChangerPacket(koseiName));

                    // Returning true consumes the click before super sees it.
                    return true;
                }
        }


        gridX = this.f_97735_ + 142;
        gridY = this.f_97736_ + 15;
        // The scroll track is 12 px wide and 56 px tall, starting at topPos + 15.
        if (mouseX >= (double)gridX && mouseX < (double)(gridX + 12) && mouseY >= (double)gridY && mouseY < (double)(gridY + 56)) {
            this.scrolling = true;
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (this.scrolling && this.isScrollBarActive()) {
            int scrollTop = this.f_97736_ + 15;
            int scrollBottom = scrollTop + 56;

            // Centres the 15 px knob on the cursor over 56 - 15 = 41 px of travel. Example: mouseY
            // = topPos + 22.5 gives 0, and topPos + 63.5 gives 1.
            this.scrollOffs = ((float)mouseY - (float)scrollTop - 7.5F) / ((float)(scrollBottom - scrollTop) - 15.0F);
            // The clamp pins the list at the top or bottom when the pointer goes past either end.
            this.scrollOffs = Mth.m_14036_(this.scrollOffs, 0.0F, 1.0F);
            // Rounds to the nearest row, then scales to indices. Example: 10 off-screen rows and
            // scrollOffs 0.46 give 4.6 + 0.5 = 5.1, truncated to 5, so startIndex is 20.
            this.startIndex = (int)((double)(this.scrollOffs * (float)this.getOffscreenRows()) + (double)0.5F) * 4;
            return true;
        } else {
            return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
        }
    }

    /**
     * A wheel step of delta 1 moves the list by one row's share of the range, and a positive delta
     * moves toward the top.
     */
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (this.isScrollBarActive()) {
            int offscreenRows = this.getOffscreenRows();
            float rowDelta = (float)delta / (float)offscreenRows;

            this.scrollOffs = Mth.m_14036_(this.scrollOffs - rowDelta, 0.0F, 1.0F);
            this.startIndex = (int)((double)(this.scrollOffs * (float)offscreenRows) + (double)0.5F) * 4;
        }

        // Returns true even when nothing moved.
        return true;
    }

    private boolean isScrollBarActive() {
        return true;
    }

    /**
     * Rows beyond the visible six, taken from the menu's getMaxNum. The sum is divided as a double
     * and truncated toward zero. Example: getMaxNum 40 gives 47 / 4.05 = 11.6, minus 7 is 4.6, so
     * 4.
     */
    protected int getOffscreenRows() {
        return (int)((this.f_97732_.getMaxNum() + 7)/ 4.05 - 7);
    }


    /**
     * Returns the literal text "Style", not a translation key.
     */
    public Component m_96636_() {
        return Component.m_237113_("Style");
    }

}
