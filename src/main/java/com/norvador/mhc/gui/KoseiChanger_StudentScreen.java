/*
 * Draws a scrollable list of names from StudentList ("random", then SkillMath's student names) as
 * 114 × 18 px buttons, and sends the pressed name to the server in a CKoseiChangerPacket. The drag
 * and wheel handlers set scrollOffs (a 0..1 thumb position) and startIndex (the first index in
 * view), and the background pass reads both to place the thumb and choose rows. Each list entry
 * owns four indices, so index / 4 selects the entry for drawing and pressing, and the menu's
 * getMaxNum of size * 4 bounds the range. Pressing "random" swaps in a random later entry before
 * sending.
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

public class KoseiChanger_StudentScreen extends AbstractContainerScreen<KoseiChanger_StudentMenu> {

    /**
     * Panel at u 0, v 0 (176 × 166), thumb at u 176 (12 × 15), and the button strip at v 166 (114
     * × 18), all from one sheet.
     */
    private final static ResourceLocation BG_LOCATION = new ResourceLocation("mhc", "textures/gui/style_changer.png");
    /**
     * 0 puts the thumb at the top and 1 at the bottom; both handlers clamp the value into that
     * range.
     */
    private float scrollOffs;
    /**
     * Armed only by a press in the scroll track and cleared on every press; drags scroll only
     * while it is set.
     */
    private boolean scrolling;
    /**
     * Always a multiple of 4, so row r shows list entry startIndex / 4 + r.
     */
    private int startIndex;

    // ラベルは描画しない
    @Override
    protected void m_280003_(GuiGraphics p_281635_, int p_283534_, int p_282877_) {
    }

    /**
     * Button width in px for the hover, clip and scroll-width tests.
     */
    private int size = 114;
    private final Player entity;
    /**
     * Button height in px, which also spaces the rows.
     */
    private int bottonHeight = 18;


    /**
     * Fixes the panel at 176 × 166 and keeps the menu's player, whose level supplies the random
     * draw on a press.
     */
    public KoseiChanger_StudentScreen(KoseiChanger_StudentMenu container, Inventory inventory, Component text) {
        super(container, inventory, text);
        this.f_97726_ = 176;
        this.f_97727_ = 166;
        this.entity = container.entity;
    }

    /**
     * Thumb y is 41 * scrollOffs px below the track top, so the 15 px thumb just fills the 56 px
     * track at 1; rows follow, at most six, since endIndex = startIndex + 24 at four indices per
     * row.
     */
    @Override
    protected void m_7286_(GuiGraphics graphicsIn, float partialTicks, int gx, int gy) {
        m_280273_(graphicsIn); // renderBackground()相当

        int x = this.f_97735_;
        int y = this.f_97736_;
        graphicsIn.m_280218_(BG_LOCATION, x, y, 0, 0, this.f_97726_, this.f_97727_);
        int i = (int) (41.0F * this.scrollOffs);
        graphicsIn.m_280218_(BG_LOCATION, x + 142, y + 15 + i, 176 + (this.isScrollBarActive() ? 0 : 12), 0, 12, 15);

        // With renderButtons' offsets applied, the first row lands at leftPos + 25 and topPos +
        // 16.
        int k = this.f_97735_ + 52;
        int l = this.f_97736_ + 14;
        int i2 = this.startIndex + 3 * 8;
        this.renderButtons(graphicsIn, gx, gy, k, l, i2);
    }

    /**
     * Builds a fresh list on every call, with "random" always at entry 0 for the press handler to
     * detect.
     */
    public static List<String> StudentList() {
        List<String> numList = new ArrayList<>();
        numList.add("random");
        numList.addAll(SkillMath.StudentList());
        return numList;
    }

    /**
     * Records when the pointer entered each button, keyed by index; the key is removed when the
     * pointer leaves.
     */
    private final Map<Integer, Long> hoverStartTimes = new HashMap<>();

    /**
     * For each visible row this takes list entry index / 4, draws its strip and translated name
     * (scrolling if it is long and hovered), and updates the hover time.
     */
    private void renderButtons(GuiGraphics graphicsIn, int mouseX, int mouseY, int x, int y, int endIndex) {
        // Stepping by 4 draws each entry once, and getMaxNum() = size * 4 ends the loop after the
        // last entry.
        for (int buttonIndex = startIndex; buttonIndex < endIndex && buttonIndex < this.f_97732_.getMaxNum(); buttonIndex += 4) {
            // Clears the tint from the previous row before this one is tested.
            graphicsIn.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
            int index = buttonIndex - startIndex;
            // index % 4 is always 0 here, so every row shares x and moves down 18 px per row.
            int adjustedX = x + (index % 4) * size - 27;
            int adjustedY = y + (index / 4) * bottonHeight + 2;
            int textureY = this.f_97727_;
            boolean areaHovered = false;

            if (mouseX >= adjustedX && mouseY >= adjustedY && mouseX < (adjustedX + size) && mouseY < (adjustedY + bottonHeight)) {
                areaHovered = true;
                graphicsIn.m_280246_(1.0F, 0.5F, 0.5F, 1.0F);
            }

            // With getMaxNum at size * 4, buttonIndex / 4 never exceeds size - 1, so the min only
            // holds it in range.
            String koseiName = StudentList().get(Math.min(StudentList().size() - 1, buttonIndex / 4));


            // 名前の取得
            Component koseiNameText = Component.m_237115_("mhc.chat.message.kosei." + koseiName);
            String text = koseiNameText.getString();
            // The name scrolls only if this width exceeds 104 px.
            int textWidth = this.f_96547_.m_92895_(text);
            long currentTime = System.currentTimeMillis();

            // putIfAbsent keeps the first entry time while hovered, and leaving clears it, so each
            // new hover starts the text from offset 0.
            if (mouseX >= adjustedX && mouseY >= adjustedY &&
                    mouseX < adjustedX + size && mouseY < adjustedY + bottonHeight) {
                // ホバー開始時間を記録
                hoverStartTimes.putIfAbsent(buttonIndex, currentTime);
            } else {
                // ホバーが外れたら開始時間をリセット
                hoverStartTimes.remove(buttonIndex);
            }

            int textureX = 0;
            // Every entry uses the strip row at v 166, directly below the panel region.
            int textureY2 = textureY;
            graphicsIn.m_280218_(BG_LOCATION, adjustedX, adjustedY - 1, textureX, textureY2, 114, bottonHeight);

            // Inset applied only to text that does not scroll.
            int baseX = adjustedX + 10;

            // Both a name wider than 104 px and a hover are needed; otherwise the text is drawn
            // still.
            if (textWidth > size - 10 && hoverStartTimes.containsKey(buttonIndex)) {
                long hoverStartTime = hoverStartTimes.get(buttonIndex);
                int speed = 30;  // 数値を大きくするとスクロールが遅くなる
                int padding = 10;
                // Example: a 120 px name gives a 130 px cycle; 1500 ms of hover gives 50 px of
                // shift, and at 3900 ms it wraps to 0.
                int totalScrollWidth = textWidth + padding;

                // スクロールオフセットを計算
                int scrollOffset = (int) ((currentTime - hoverStartTime) / speed % totalScrollWidth);

                // スクロール表示範囲（ボタンの真ん中を中心に設定）
                int scrollAreaWidth = size - 10;
                // For adjustedX 25 the center is 82, so the 104 px clip spans 30 to 134.
                int centerX = adjustedX + size / 2;
                int scrollAreaLeft = centerX - scrollAreaWidth / 2;
                int scrollAreaRight = centerX + scrollAreaWidth / 2;

                // スクロール表示範囲を設定
                graphicsIn.m_280588_(scrollAreaLeft, adjustedY, scrollAreaRight, adjustedY + bottonHeight);

                // 中央寄せの時点でX座標を調整
                int centeredX = centerX - textWidth / 2;

                // テキストを2回描画して無限スクロールのように見せる
                graphicsIn.m_280056_(this.f_96547_, text, centeredX - scrollOffset, adjustedY + 5, 0xFFFFFF, true);
                // Placed one full cycle to the right, so when the shift wraps to 0 the first copy
                // takes over exactly where this one stood.
                graphicsIn.m_280056_(this.f_96547_, text, centeredX - scrollOffset + totalScrollWidth, adjustedY + 5, 0xFFFFFF, true);

                // クリッピング解除
                graphicsIn.m_280618_();
            } else {
                // スクロールしない場合は左寄せで静止表示
                graphicsIn.m_280588_(adjustedX, adjustedY, adjustedX + size, adjustedY + bottonHeight);
                // Still text is drawn 10 px from the left and 5 px down, inside a clip of the full
                // button.
                graphicsIn.m_280056_(this.f_96547_, text, baseX, adjustedY + 5, 0xFFFFFF, true);
                graphicsIn.m_280618_();
            }

            if (mouseX >= adjustedX && mouseY >= adjustedY && mouseX < adjustedX + size && mouseY < adjustedY + bottonHeight) {
            }
        }
    }

    /**
     * Each call paints over the ones before it, so this order sets what ends up on top.
     */
    @Override
    public void m_88315_(GuiGraphics p_281796_, int p_283389_, int p_281506_, float p_282466_) {
        m_280273_(p_281796_);
        super.m_88315_(p_281796_, p_283389_, p_281506_, p_282466_);
        this.m_280072_(p_281796_, p_283389_, p_281506_); // renderHoveredToolTip()相当
    }

    /**
     * A hit on a button plays a sound, resolves the name and sends it; a miss may arm drag
     * scrolling and then passes the press to super.
     */
    @Override
    public boolean m_6375_(double p_99304_, double p_99305_, int p_99306_) {
        this.scrolling = false;
        int i = this.f_97735_ + 24;
        int j = this.f_97736_ + 14;
        int k = this.startIndex + 3 * 8;

        // Checks all 24 offsets in view. Offset l gets a 64 × 18 box at leftPos + 24 + (l % 4) *
        // 16 and topPos + 14 + (l / 4) * 18. A row's four boxes overlap but share buttonIndex / 4,
        // and the first match returns; for example, a press at leftPos + 30, topPos + 20 with
        // startIndex 0 hits l = 0, which is "random".
        for (int buttonIndex = this.startIndex; buttonIndex < k; ++buttonIndex) {
            int l = buttonIndex - this.startIndex;
            double d0 = p_99304_ - (double) (i + l % 4 * 16);
            double d1 = p_99305_ - (double) (j + l / 4 * bottonHeight);
            // The menu's m_6366_ is asked with the entry number, and the student menu accepts any
            // id.
            if (d0 >= 0.0D && d1 >= 0.0D && d0 < 64.0D && d1 < (double) bottonHeight && this.f_97732_.m_6366_(this.f_96541_.f_91074_, buttonIndex / 4)) {
                Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119752_(SoundEvents.f_12495_, 1.0F));
                String koseiName = StudentList().get(buttonIndex / 4);
                // "random" is replaced by the name at an index drawn from 1 to size - 1 (entry 0 is
                // "random" itself) before sending.
                if (koseiName.equals("random")) {
                    int random = entity.m_9236_().f_46441_.m_188503_(StudentList().size() - 1) + 1; // ランダム生成
                    koseiName = StudentList().get(random);
                }
                // Returning true here keeps the track test and super from seeing this press.
                ModMessages.sendToServer(new CKoseiChangerPacket(koseiName));
                return true;
            }
        }

        i = this.f_97735_ + 142;
        j = this.f_97736_ + 15;
        // A later drag scrolls only if the press hit this 12 × 56 px track box.
        if (p_99304_ >= (double) i && p_99304_ < (double) (i + 12) && p_99305_ >= (double) j && p_99305_ < (double) (j + 56)) {
            this.scrolling = true;
        }

        // Any press that hits no button, including one that armed scrolling, reaches super.
        return super.m_6375_(p_99304_, p_99305_, p_99306_);
    }

    /**
     * Only after a track press does dragging set scrollOffs from the pointer's y and round
     * startIndex to a whole row.
     */
    @Override
    public boolean m_7979_(double p_99298_, double p_99299_, int p_99300_, double p_99301_, double p_99302_) {
        if (this.scrolling && this.isScrollBarActive()) {
            int i = this.f_97736_ + 15;
            int j = i + 56;
            // This centers the 15 px thumb on the pointer over a 41 px range: 7.5 px below i gives
            // 0, and 48.5 px below gives 1.
            this.scrollOffs = ((float) p_99299_ - (float) i - 7.5F) / ((float) (j - i) - 15.0F);
            this.scrollOffs = Mth.m_14036_(this.scrollOffs, 0.0F, 1.0F);
            // Example: 4 offscreen rows at scrollOffs 0.4 give (int)(1.6 + 0.5) = 2, so startIndex
            // is 8 and the first row shows entry 2.
            this.startIndex = (int) ((double) (this.scrollOffs * (float) this.getOffscreenRows()) + 0.5D) * 4;
            return true;
        } else {
            return super.m_7979_(p_99298_, p_99299_, p_99300_, p_99301_, p_99302_);
        }
    }

    /**
     * One unit of the third argument moves one row, since it is divided by the offscreen row
     * count, and positive values move toward the top; for example, with 4 rows a delta of 1 takes
     * scrollOffs from 0.5 to 0.25.
     */
    @Override
    public boolean m_6050_(double p_99296_, double p_99297_, double p_99298_) {
        if (this.isScrollBarActive()) {
            int i = this.getOffscreenRows();
            float f = (float) p_99298_ / (float) i;
            this.scrollOffs = Mth.m_14036_(this.scrollOffs - f, 0.0F, 1.0F);
            this.startIndex = (int) ((double) (this.scrollOffs * (float) i) + 0.5D) * 4;
        }

        // Returns true unconditionally.
        return true;
    }

    /**
     * Always true, so the thumb is drawn from u 176 and the wheel always applies.
     */
    private boolean isScrollBarActive() {
        return true;
    }

    /**
     * With getMaxNum = 4n this is n + 1 - 7 = n - 6; for example, 10 entries leave 4 rows
     * offscreen.
     */
    protected int getOffscreenRows() {
        return (this.f_97732_.getMaxNum() + 7) / 4 - 7;
    }

    /**
     * Returns a new literal "Style" component each time.
     */
    public Component m_96636_() {
        return Component.m_237113_("Style");
    }
}
