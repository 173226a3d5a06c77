/*
 * Draws a scrollable list of names from OtherList ("random", then SkillMath's vigilante names,
 * then its other names) as 114 × 18 px buttons, and sends the pressed name to the server in a
 * CKoseiChangerPacket. Scroll state lives in two fields: scrollOffs is a 0..1 thumb position and
 * startIndex is the first index in view. The drag and wheel handlers set both, and the background
 * pass reads them to place the thumb and choose rows. Indices run four per list entry, so index /
 * 4 picks the entry when drawing and when pressing, and the menu's getMaxNum bounds the range.
 * Pressing "random" swaps in a random later entry before sending.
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

public class KoseiChanger_OtherScreen extends AbstractContainerScreen<KoseiChanger_OtherMenu> {

    /**
     * One sheet supplies the 176 × 166 panel at u 0, v 0, the 12 × 15 thumb at u 176, and the 114
     * × 18 button strips that begin at v 166.
     */
    private final static ResourceLocation BG_LOCATION = new ResourceLocation("mhc", "textures/gui/style_changer.png");
    /**
     * Thumb position, from 0 at the top to 1 at the bottom; the drag and wheel handlers clamp it
     * to that range.
     */
    private float scrollOffs;
    /**
     * Set only by a press inside the scroll track and cleared at the start of every press; a drag
     * moves the list only while this is true.
     */
    private boolean scrolling;
    /**
     * First index in view; always a multiple of 4 because both setters multiply by 4, so row r
     * shows list entry startIndex / 4 + r.
     */
    private int startIndex;

    // ラベルは描画しない
    @Override
    protected void m_280003_(GuiGraphics p_281635_, int p_283534_, int p_282877_) {
    }

    /**
     * Button width in px, used for the hover box, the clip boxes and the 104 px scroll-width test.
     */
    private int size = 114;
    private final Player entity;
    /**
     * Button height, which is also the row pitch, in px.
     */
    private int bottonHeight = 18;

    /**
     * Sets a 176 × 166 panel and keeps the menu's player, whose level supplies the random draw on
     * a "random" press.
     */
    public KoseiChanger_OtherScreen(KoseiChanger_OtherMenu container, Inventory inventory, Component text) {
        super(container, inventory, text);
        this.f_97726_ = 176;
        this.f_97727_ = 166;
        this.entity = container.entity;
    }

    /**
     * Draws the panel, then the thumb 41 * scrollOffs px below the track top (0 at the top and 41
     * at the bottom, so the 15 px thumb ends flush with the 56 px track), then up to six rows,
     * because endIndex = startIndex + 24 and each row uses 4 indices.
     */
    @Override
    protected void m_7286_(GuiGraphics graphicsIn, float partialTicks, int gx, int gy) {
        m_280273_(graphicsIn); // renderBackground()相当

        int x = this.f_97735_;
        int y = this.f_97736_;
        graphicsIn.m_280218_(BG_LOCATION, x, y, 0, 0, this.f_97726_, this.f_97727_);
        int i = (int) (41.0F * this.scrollOffs);
        graphicsIn.m_280218_(BG_LOCATION, x + 142, y + 15 + i, 176 + (this.isScrollBarActive() ? 0 : 12), 0, 12, 15);

        // After renderButtons adds its offsets, rows start at leftPos + 52 - 27 = leftPos + 25 and
        // at topPos + 14 + 2 = topPos + 16.
        int k = this.f_97735_ + 52;
        int l = this.f_97736_ + 14;
        int i2 = this.startIndex + 3 * 8;
        this.renderButtons(graphicsIn, gx, gy, k, l, i2);
    }

    /**
     * Builds a new list on every call, with "random" at entry 0 and the SkillMath lists after it;
     * the press handler relies on entry 0 being "random".
     */
    public static List<String> OtherList() {
        List<String> numList = new ArrayList<>();
        numList.add("random");
        numList.addAll(SkillMath.VigilanteList());
        numList.addAll(SkillMath.OtherList());
        return numList;
    }

    /**
     * Maps an index to the time in ms when the pointer entered its button; an entry exists only
     * while that button is hovered, and its age drives the scrolling text.
     */
    private final Map<Integer, Long> hoverStartTimes = new HashMap<>();

    /**
     * For each visible row this picks list entry index / 4, draws the strip and the translated
     * name (still or scrolling), and records or clears the hover start time.
     */
    private void renderButtons(GuiGraphics graphicsIn, int mouseX, int mouseY, int x, int y, int endIndex) {
        // Steps by 4 so each list entry is drawn once; the getMaxNum() bound stops rows past the
        // last entry.
        for (int buttonIndex = startIndex; buttonIndex < endIndex && buttonIndex < this.f_97732_.getMaxNum(); buttonIndex += 4) {
            // Resets the color factors on each row so a tint set for the hovered row does not
            // carry over to the next one.
            graphicsIn.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
            int index = buttonIndex - startIndex;
            // index is always a multiple of 4, so index % 4 is 0 and every row shares the same x;
            // row r = index / 4 sits r * 18 px lower.
            int adjustedX = x + (index % 4) * size - 27;
            int adjustedY = y + (index / 4) * bottonHeight + 2;
            int textureY = this.f_97727_;
            boolean areaHovered = false;

            if (mouseX >= adjustedX && mouseY >= adjustedY && mouseX < (adjustedX + size) && mouseY < (adjustedY + bottonHeight)) {
                areaHovered = true;
                graphicsIn.m_280246_(1.0F, 0.5F, 0.5F, 1.0F);
            }

            int i = buttonIndex / 4;
            // Entry buttonIndex / 4 of a freshly built list; for example, with startIndex 8 the
            // first row shows entry 2.
            String koseiName = OtherList().get(i);

            // 名前の取得
            Component koseiNameText = Component.m_237115_("mhc.chat.message.kosei." + koseiName);
            String text = koseiNameText.getString();
            // The translated name's pixel width decides whether it scrolls; a name wider than size
            // - 10 = 104 px does.
            int textWidth = this.f_96547_.m_92895_(text);
            long currentTime = System.currentTimeMillis();

            // putIfAbsent keeps the first timestamp across frames, so the elapsed time grows while
            // the pointer stays; leaving the box drops the entry, and the text restarts from
            // offset 0 on the next hover.
            if (mouseX >= adjustedX && mouseY >= adjustedY &&
                    mouseX < adjustedX + size && mouseY < adjustedY + bottonHeight) {
                // ホバー開始時間を記録
                hoverStartTimes.putIfAbsent(buttonIndex, currentTime);
            } else {
                // ホバーが外れたら開始時間をリセット
                hoverStartTimes.remove(buttonIndex);
            }

            int textureX = 0;
            // Strip source row: v = 166 + 36 = 202 for most entries, and 184 for names in
            // SkillMath's vigilante list.
            int textureY2 = textureY + 2 * 18;
            var otherList = SkillMath.VigilanteList();
            if (otherList.contains(koseiName)) {
                textureY2 -= 18;
            }
            // The 114 × 18 strip is drawn one px above adjustedY.
            graphicsIn.m_280218_(BG_LOCATION, adjustedX, adjustedY - 1, textureX, textureY2, 114, bottonHeight);

            // Left inset used only for text that does not scroll.
            int baseX = adjustedX + 10;

            // Scrolls only when the name is wider than 104 px and the button is hovered, so short
            // names stay still even under the pointer.
            if (textWidth > size - 10 && hoverStartTimes.containsKey(buttonIndex)) {
                long hoverStartTime = hoverStartTimes.get(buttonIndex);
                int speed = 30;  // 数値を大きくするとスクロールが遅くなる
                int padding = 10;
                // One cycle covers the text plus a 10 px gap. For example, a 150 px name gives
                // 160; after 3000 ms of hover, 3000 / 30 = 100 px of shift, and at 4800 ms the
                // shift wraps back to 0.
                int totalScrollWidth = textWidth + padding;

                // スクロールオフセットを計算
                int scrollOffset = (int) ((currentTime - hoverStartTime) / speed % totalScrollWidth);

                // スクロール表示範囲（ボタンの真ん中を中心に設定）
                int scrollAreaWidth = size - 10;
                // The clip box is 104 px wide and centered on the button; for adjustedX 25,
                // centerX is 82 and the box spans 30 to 134.
                int centerX = adjustedX + size / 2;
                int scrollAreaLeft = centerX - scrollAreaWidth / 2;
                int scrollAreaRight = centerX + scrollAreaWidth / 2;

                // スクロール表示範囲を設定
                graphicsIn.m_280588_(scrollAreaLeft, adjustedY, scrollAreaRight, adjustedY + bottonHeight);

                // 中央寄せの時点でX座標を調整
                int centeredX = centerX - textWidth / 2;

                // テキストを2回描画して無限スクロールのように見せる
                graphicsIn.m_280056_(this.f_96547_, text, centeredX - scrollOffset, adjustedY + 5, 0xFFFFFF, true);
                // This copy starts totalScrollWidth to the right, so at the moment scrollOffset
                // wraps to 0 it stands exactly where the first copy then reappears.
                graphicsIn.m_280056_(this.f_96547_, text, centeredX - scrollOffset + totalScrollWidth, adjustedY + 5, 0xFFFFFF, true);

                // クリッピング解除
                graphicsIn.m_280618_();
            } else {
                // スクロールしない場合は左寄せで静止表示
                graphicsIn.m_280588_(adjustedX, adjustedY, adjustedX + size, adjustedY + bottonHeight);
                // Still text sits 10 px in and 5 px down, clipped to the whole button.
                graphicsIn.m_280056_(this.f_96547_, text, baseX, adjustedY + 5, 0xFFFFFF, true);
                graphicsIn.m_280618_();
            }

            if (mouseX >= adjustedX && mouseY >= adjustedY && mouseX < adjustedX + size && mouseY < adjustedY + bottonHeight) {
            }
        }
    }

    /**
     * Order matters here, since each later call draws over the earlier ones.
     */
    @Override
    public void m_88315_(GuiGraphics p_281796_, int p_283389_, int p_281506_, float p_282466_) {
        m_280273_(p_281796_);
        super.m_88315_(p_281796_, p_283389_, p_281506_, p_282466_);
        this.m_280072_(p_281796_, p_283389_, p_281506_); // renderHoveredToolTip()相当
    }

    /**
     * Handles a press: it hit tests the indices in view, and on a hit plays a sound and sends the
     * chosen name; otherwise it arms drag scrolling if the press is in the track, then defers to
     * super.
     */
    @Override
    public boolean m_6375_(double p_99304_, double p_99305_, int p_99306_) {
        this.scrolling = false;
        int i = this.f_97735_ + 24;
        int j = this.f_97736_ + 14;
        int k = this.startIndex + 3 * 8;

        // Tests all 24 indices in view, not only every fourth. Offset l gets a 64 × 18 box at x =
        // leftPos + 24 + (l % 4) * 16 and y = topPos + 14 + (l / 4) * 18. The four boxes in a row
        // overlap and share buttonIndex / 4, so they pick the same entry; the first box that
        // matches wins.
        for (int buttonIndex = this.startIndex; buttonIndex < k; ++buttonIndex) {
            int l = buttonIndex - this.startIndex;
            double d0 = p_99304_ - (double) (i + l % 4 * 16);
            double d1 = p_99305_ - (double) (j + l / 4 * bottonHeight);
            // The menu's m_6366_ gates each hit and receives the list entry number as its id.
            if (d0 >= 0.0D && d1 >= 0.0D && d0 < 64.0D && d1 < (double) bottonHeight && this.f_97732_.m_6366_(this.f_96541_.f_91074_, buttonIndex / 4)) {
                Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119752_(SoundEvents.f_12495_, 1.0F));
                String koseiName = OtherList().get(buttonIndex / 4);
                // "random" is replaced by the name at an index drawn from 1 to size - 1 of the
                // list (entry 0 is "random" itself) before sending.
                if (koseiName.equals("random")) {
                    int random = entity.m_9236_().f_46441_.m_188503_(OtherList().size() - 1) + 1; // ランダム生成
                    koseiName = OtherList().get(random);
                }
                // Sends the resolved name and returns true, so neither the track test nor super
                // sees this press.
                ModMessages.sendToServer(new CKoseiChangerPacket(koseiName));
                return true;
            }
        }

        i = this.f_97735_ + 142;
        j = this.f_97736_ + 15;
        // A later drag moves the list only if the press landed in this 12 × 56 px track box.
        if (p_99304_ >= (double) i && p_99304_ < (double) (i + 12) && p_99305_ >= (double) j && p_99305_ < (double) (j + 56)) {
            this.scrolling = true;
        }

        // Presses that hit no button reach super, including those that armed scrolling.
        return super.m_6375_(p_99304_, p_99305_, p_99306_);
    }

    /**
     * While a track press is armed, this maps the pointer's y to scrollOffs and snaps startIndex
     * to the nearest whole row; otherwise it defers to super.
     */
    @Override
    public boolean m_7979_(double p_99298_, double p_99299_, int p_99300_, double p_99301_, double p_99302_) {
        if (this.scrolling && this.isScrollBarActive()) {
            int i = this.f_97736_ + 15;
            int j = i + 56;
            // This centers the 15 px thumb on the pointer over 56 - 15 = 41 px. A pointer 7.5 px
            // below i gives 0, and one 48.5 px below gives 1.
            this.scrollOffs = ((float) p_99299_ - (float) i - 7.5F) / ((float) (j - i) - 15.0F);
            this.scrollOffs = Mth.m_14036_(this.scrollOffs, 0.0F, 1.0F);
            // For example, 5 offscreen rows and scrollOffs 0.5 give (int)(2.5 + 0.5) = 3 rows, so
            // startIndex is 12 and the first row shows entry 3.
            this.startIndex = (int) ((double) (this.scrollOffs * (float) this.getOffscreenRows()) + 0.5D) * 4;
            return true;
        } else {
            return super.m_7979_(p_99298_, p_99299_, p_99300_, p_99301_, p_99302_);
        }
    }

    /**
     * Each unit of the third argument moves scrollOffs by 1 / offscreen rows, which is one row,
     * and a positive value moves toward the top. For example, with 5 rows a delta of 1 takes
     * scrollOffs from 0.6 to 0.4 and startIndex from 12 to 8.
     */
    public boolean m_6050_(double p_99296_, double p_99297_, double p_99298_) {
        if (this.isScrollBarActive()) {
            int i = this.getOffscreenRows();
            float f = (float) p_99298_ / (float) i;
            this.scrollOffs = Mth.m_14036_(this.scrollOffs - f, 0.0F, 1.0F);
            this.startIndex = (int) ((double) (this.scrollOffs * (float) i) + 0.5D) * 4;
        }

        // Returns true for any input, whether or not anything moved.
        return true;
    }

    /**
     * Constant true, so the thumb is always taken from u 176 and the wheel always scrolls.
     */
    private boolean isScrollBarActive() {
        return true;
    }

    /**
     * Counts rows beyond the six in view, from getMaxNum at four indices per entry, as (max + 7) /
     * 4 - 7; for example, max 40 gives 47 / 4 - 7 = 4.
     */
    protected int getOffscreenRows() {
        return (this.f_97732_.getMaxNum() + 7) / 4 - 7;
    }

    /**
     * Returns a new literal "Style" component on each call.
     */
    public Component m_96636_() {
        return Component.m_237113_("Style");
    }
}
