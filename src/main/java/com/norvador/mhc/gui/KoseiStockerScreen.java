/*
 * Draws a scrollable column of kosei name buttons on the client and sends the picked name to the
 * server in a CKoseiStockerPacket. Indices count four per name, as the menu's getMaxNum does, so
 * rendering steps i by 4 and every path turns an index into a name with i/4. The drag and wheel
 * handlers write scrollOffs and startIndex, which rendering reads on the next frame. Each button
 * takes its background from whichever SkillMath list holds the name, and a label too wide for its
 * button scrolls sideways while hovered.
 */
package com.norvador.mhc.gui;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.network.ModMessages;
import com.norvador.mhc.network.client.CKoseiStockerPacket;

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

public class KoseiStockerScreen extends AbstractContainerScreen<KoseiStockerMenu> {
    // テクスチャ定数
    private static final ResourceLocation BG_LOCATION = new ResourceLocation("mhc", "textures/gui/style_changer.png");
    /**
     * Fraction 0..1 of the scroll range; startIndex is always derived from it as a whole row count
     * times 4.
     */
    private float scrollOffs;
    private boolean scrolling;
    private int startIndex;
    /**
     * Empty body, so this screen draws no labels of its own.
     */
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
    }
    // UI位置変数
    private int size = 114;
    private final Player entity;
    private int bottonHeight = 18; // ボタンの高さ

    // コンストラクタ
    public KoseiStockerScreen(KoseiStockerMenu container, Inventory inventory, Component text) {
        super(container, inventory, text);
        // 166 is also the texture row where button backgrounds begin (baseTextureY).
        this.f_97726_ = 176;
        this.f_97727_ = 166;
        this.entity = container.entity;
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
        super.m_280273_(guiGraphics);

        int leftPos = f_97735_;
        int topPos = f_97736_;

        // 背景の描画
        guiGraphics.m_280218_(BG_LOCATION, leftPos, topPos, 0, 0, f_97726_, f_97727_);

        // Scales the fraction to the 41 pixels of handle travel, e.g. 0.5 gives 20.
        int scrollPixels = (int)(41.0F * this.scrollOffs); // スクロールハンドルの位置
        guiGraphics.m_280218_(BG_LOCATION, leftPos + 142, topPos + 15 + scrollPixels,
                176 + (this.isScrollBarActive() ? 0 : 12), 0, 12, 15);

        // ボタン描画の開始位置
        int buttonsX = this.f_97735_ + 52;
        int buttonsY = this.f_97736_ + 14;
        // With i stepping by 4 this covers six names per screen.
        int endIndex = this.startIndex + 24; // 表示する終了インデックス
        renderButtons(guiGraphics, mouseX, mouseY, buttonsX, buttonsY, endIndex);
    }

    private final Map<Integer, Long> hoverStartTimes = new HashMap<>();

    private void renderButtons(GuiGraphics guiGraphics, int mouseX, int mouseY, int x, int y, int endIndex) {
        // Because startIndex and i are multiples of 4, offset % 4 is always 0, so buttons form one
        // column at x-27; e.g. startIndex 8, i 16 gives offset 8, row 2, buttonY = y+38.
        for (int i = this.startIndex; i < endIndex && i < this.f_97732_.getMaxNum(); i+=4) {
            guiGraphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);

            int offset = i - this.startIndex;
            int buttonX = x + (offset % 4) * size -27;
            int buttonY = y + (offset / 4) * bottonHeight+2; // 1行ごとにボタンの高さ分ずらす
            int baseTextureY = f_97727_;

            boolean drag = false;
            // Tints the hovered button red.
            if (mouseX >= buttonX && mouseY >= buttonY && mouseX < buttonX + size && mouseY < buttonY + bottonHeight) {
                drag = true;
                guiGraphics.m_280246_(1.0F, 0.5F, 0.5F, 1.0F);
            }

            String koseiName = SkillMath.KoseiList().get(i/4);
            Component label = Component.m_237115_("mhc.chat.message.kosei." + koseiName);
            String text = label.getString();

            int textWidth = this.f_96547_.m_92895_(text);
            long currentTime = System.currentTimeMillis();

            // Start time is kept only while hovering, so each new hover restarts the marquee from
            // zero.
            if (mouseX >= buttonX && mouseY >= buttonY && mouseX < buttonX + size && mouseY < buttonY + bottonHeight) {
                hoverStartTimes.putIfAbsent(i, currentTime);
            } else {
                hoverStartTimes.remove(i);
            }

            int textureX = 0;
            int textureY = baseTextureY;

            var stu = SkillMath.StudentList();
            var her = SkillMath.HeroList();
            var vil = SkillMath.VillainList();
            var vig = SkillMath.VigilanteList();
            var oth = SkillMath.OtherList();
            // Checks are independent: hero uses u 114, villain u 114 one row down, other two rows
            // down, and a name in none of these keeps u 0, v 166.
            if (her.contains(koseiName)) {
                textureX = 114;
            }
            if (vil.contains(koseiName)) {
                textureX = 114;
                textureY += 18;
            }
            if (oth.contains(koseiName)) {
                textureY += 36;
            }

            guiGraphics.m_280218_(BG_LOCATION, buttonX, buttonY-1, textureX, textureY, 114, bottonHeight); // 背景テクスチャの選択

            int textX = buttonX + 10;

            // Marquee runs only for text wider than 104 pixels while hovered; it moves one pixel
            // per 30 ms and wraps at width+10, e.g. width 150 hovered 3000 ms gives offset 100 of
            // 160.
            if (textWidth > size-10 && hoverStartTimes.containsKey(i)) {
                long hoverStart = hoverStartTimes.get(i);
                int scrollSpeed = 30;
                int padding = 10;
                int scrollRange = textWidth + padding;
                int scrollOffset = (int) ((currentTime - hoverStart) / scrollSpeed % scrollRange);

                // 表示幅を抑える
                int visibleWidth = size - 10;
                int centerX = buttonX + size / 2;
                // Clips to 104 pixels centred on the button, i.e. buttonX+5 to buttonX+109.
                int scissorLeft = centerX - visibleWidth / 2;
                int scissorRight = centerX + visibleWidth / 2;

                guiGraphics.m_280588_(scissorLeft, buttonY, scissorRight, buttonY + bottonHeight); // 表示幅で切り抜く
                // 中心位置に文字を描画
                int textXCentered = centerX - textWidth / 2;
                guiGraphics.m_280056_(this.f_96547_, text, textXCentered - scrollOffset, buttonY + 5, 0xFFFFFF, true);

                // A second copy one scrollRange to the right fills the gap so the wrap looks
                // continuous.
                guiGraphics.m_280056_(this.f_96547_, text, textXCentered - scrollOffset + scrollRange, buttonY + 5, 0xFFFFFF, true);

                // Clipping is switched off after every button so it does not cut the next draw.
                guiGraphics.m_280618_();
            } else {
                // Short labels sit 10 pixels in from the left edge.
                guiGraphics.m_280588_(buttonX, buttonY, buttonX + size, buttonY + bottonHeight); // 文字表示領域を調整
                guiGraphics.m_280056_(this.f_96547_, text, textX, buttonY + 5, 0xFFFFFF, true);
                guiGraphics.m_280618_();
            }


            if (mouseX >= buttonX && mouseY >= buttonY && mouseX < buttonX + size && mouseY < buttonY + bottonHeight) {

            }
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // Order matters: background, then the base screen, then the tooltip on top.
        super.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
        super.m_280072_(guiGraphics, mouseX, mouseY); // ツールチップ的な感じ
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Scroll dragging is cleared on every press and only re-armed by a press on the track
        // below.
        this.scrolling = false;
        int buttonsX = this.f_97735_ + 24;
        int buttonsY = this.f_97736_ + 14;
        int endIndex = this.startIndex + 24; // 表示する終了インデックス

        // クリックされたボタンが範囲内かチェックし、範囲内であれば処理を行う。
        for (int i = this.startIndex; i < endIndex; i += 1) {
            int offset = i - this.startIndex;
            double clickedX = mouseX - (buttonsX + (offset % 4) * 16);
            double clickedY = mouseY - (buttonsY + (offset / 4) * bottonHeight);

            if (clickedX >= 0 && clickedY >= 0 && clickedX < 64 && clickedY < bottonHeight && this.f_97732_.m_6366_(this.f_96541_.f_91074_, i/4)) {
                Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119752_(SoundEvents.f_12495_, 1.0F));

                String koseiName = SkillMath.KoseiList().get(i/4);

                // The server only ever receives a concrete name. "random" is resolved here from
                // the list past "random" itself.
                if (koseiName.equals("random")) {
                    // Bound is size-1 and then shifted by one, e.g. 10 names give nextInt(9) in
                    // 0..8, so indices 1..9.
                    int random = entity.m_9236_().f_46441_.m_188503_(SkillMath.KoseiList().size() - 1) + 1;
                    koseiName = SkillMath.KoseiList().get(random);
                }
                ModMessages.sendToServer(new CKoseiStockerPacket(koseiName));


                return true;
            }
        }

        // Track is 12 by 56 pixels at left+142, top+15.
        int i = this.f_97735_ + 142;
        int j = this.f_97736_ + 15;
        if (mouseX >= (double)i && mouseX < (double)(i + 12) && mouseY >= (double)j && mouseY < (double)(j + 56)) {
            this.scrolling = true;
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    public boolean m_7979_(double p_100357_, double p_100358_, int p_100359_, double p_100360_, double p_100361_) {
        if (this.scrolling && this.isScrollBarActive()) {
            int i = this.f_97736_ + 15;
            int j = i + 56;
            // Keeps the 15-pixel handle centred on the cursor. The 56-pixel track minus the handle
            // leaves 41 pixels of travel, clamped to 0..1.
            this.scrollOffs = ((float)p_100358_ - (float)i - 7.5F) / ((float)(j - i) - 15.0F);
            this.scrollOffs = Mth.m_14036_(this.scrollOffs, 0.0F, 1.0F);
            // Rounds to whole rows, e.g. 4 offscreen rows at 0.5 gives 2.0+0.5, row 2, startIndex
            // 8.
            this.startIndex = (int)((double)(this.scrollOffs * (float)this.getOffscreenRows()) + 0.5D) * 4;
            return true;
        } else {
            return super.m_7979_(p_100357_, p_100358_, p_100359_, p_100360_, p_100361_);
        }
    }

    /**
     * Dividing the wheel delta by the offscreen row count makes one notch move about one row; a
     * positive delta scrolls up.
     */
    public boolean m_6050_(double p_100352_, double p_100353_, double p_100354_) {
        if (this.isScrollBarActive()) {
            int k = this.getOffscreenRows();
            float f = (float)p_100354_ / (float)k;
            this.scrollOffs = Mth.m_14036_(this.scrollOffs - f, 0.0F, 1.0F);
            this.startIndex = (int)((double)(this.scrollOffs * (float)k) + 0.5D) * 4;
        }

        // Always reports the wheel event as handled.
        return true;
    }

    /**
     * Always active, so the handle always uses the u 176 texture.
     */
    private boolean isScrollBarActive() {
        return true;
    }

    protected int getOffscreenRows() {
        // For n names getMaxNum is 4n, giving n+1-7 = n-6 rows past the six shown, e.g. 10 names
        // give 4.
        return (this.f_97732_.getMaxNum() + 7) / 4 - 7;
    }

    @Override
    public Component m_96636_() {
        // Title is the fixed literal text "Style", not a translation key.
        return Component.m_237113_("Style");
    }
}
