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

/**
 * Same list as KoseiChangerScreen, limited to hero names plus a leading "random" entry. Every
 * entry takes four indices, and index / 4 picks the entry.
 */
public class KoseiChanger_HeroScreen extends AbstractContainerScreen<KoseiChanger_HeroMenu> {
   private static final ResourceLocation BG_LOCATION = new ResourceLocation("mhc","textures/gui/style_changer.png");

   private float scrollOffs;
   private boolean scrolling;

   private int startIndex;

   protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {

   }

   private int size = 114;
   final private Player entity;
   private int bottonHeight = 18;

   public KoseiChanger_HeroScreen(KoseiChanger_HeroMenu container, Inventory inventory, Component text) {
      super(container, inventory, text);
      this.f_97726_ = 176;
      this.f_97727_ = 166;
      entity = container.entity;

   }
   @Override
   protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
      this.m_280273_(guiGraphics);

      int left = this.f_97735_;
      int top = this.f_97736_;
      guiGraphics.m_280218_(BG_LOCATION, left, top, 0, 0, f_97726_, f_97727_);

      // The scroller thumb moves 0 to 41 pixels as scrollOffs goes from 0 to 1.
      int scrollerY = (int)(41.0F * this.scrollOffs);
      guiGraphics.m_280218_(BG_LOCATION, left + 142, top + 15 + scrollerY, 176 + (this.isScrollBarActive() ? 0 : 12), 0, 12, 15);

      int offsetX = this.f_97735_ + 52;
      int offsetY = this.f_97736_ + 14;
      int endIndex = this.startIndex + 24;
      this.renderButtons(guiGraphics,mouseX,mouseY, offsetX, offsetY, endIndex);
   }
   // Hero kosei list with a "random" entry in front
   public static List<String> HeroList(){
      // A new list is built on every call: per button each frame and several times per click.
      // Putting "random" at 0 moves every hero name up one entry.
      List<String> numList = new ArrayList<>();
      numList.add("random");
      numList.addAll(SkillMath.HeroList());

      return numList;
   }

   /**
    * Stores when the mouse first hovered each index, so the text loop does not restart every
    * frame.
    */
   private final Map<Integer, Long> hoverStartTimes = new HashMap<>();
   private void renderButtons(GuiGraphics guiGraphics, int mouseX, int mouseY, int x, int y, int endIndex) {
      // Stepping by four keeps offset % 4 at 0, so all buttons share one column at x - 27, 18
      // pixels apart. Six rows fit in the 24 indices.
      for(int index = this.startIndex; index < endIndex && index < this.f_97732_.getMaxNum(); index+=4) {
         // The color is reset each pass so a hovered button's tint does not carry over to the next
         // one.
         guiGraphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
         int offset = index - this.startIndex;
         int buttonX = x + offset % 4 * size -27;
         int buttonY = y + offset / 4 * bottonHeight + 2;
         int textureY = this.f_97727_;
         boolean drag = false;
         if (mouseX >= buttonX && mouseY >= buttonY && mouseX < buttonX + size && mouseY < buttonY + bottonHeight) {
            drag = true;
            guiGraphics.m_280246_(1.0F, 0.5F, 0.5F, 1.0F); // Highlight
         }

         String koseiName = HeroList().get(index/4);
         Component label = Component.m_237115_("mhc.chat.message.kosei." + koseiName);
         String text = label.getString(); // Get the text as a string
         int textWidth = this.f_96547_.m_92895_(text);

         // Animation timing handling
         long currentTime = System.currentTimeMillis();
         if (mouseX >= buttonX && mouseY >= buttonY && mouseX < buttonX + size && mouseY < buttonY + bottonHeight) {
            hoverStartTimes.putIfAbsent(index, currentTime); // Start animation only if starting hover
         } else {
            hoverStartTimes.remove(index); // Remove the timer if the mouse is no longer hovering
         }

         // Every hero button uses the same sprite at U 114, V 166, just below the 166-pixel panel.
         int textureU = 114;
         int textureV = textureY;
         SkillMath.HeroList();

         guiGraphics.m_280218_(BG_LOCATION, buttonX, buttonY-1, textureU, textureV, 114, bottonHeight);

         int textX = buttonX + 10;
         if (textWidth > size - 10 && hoverStartTimes.containsKey(index)) {
            // Scroll continuously like a conveyor belt if hovering and text overflows
            long hoverStart = hoverStartTimes.get(index);
            int scrollSpeed = 30; // Adjust scroll speed (smaller value for faster scroll)
            int padding = 10; // Add extra padding for seamless transition
            int scrollRange = textWidth + padding; // Make the scroll range a bit longer to leave a gap between loops
            // One pixel every 30 ms, wrapping after textWidth + 10 pixels. A 130-pixel label wraps
            // every 140 pixels, about 4.2 seconds.
            int scrollOffset = (int) ((currentTime - hoverStart) / scrollSpeed % scrollRange); // Continuous scroll

            // Draw text on the button with smooth scrolling inside scissor region
            int visibleWidth = size - 10; // Width of the button area available for text
            // The clip area starts 5 pixels into the 114-pixel button and is 104 wide. Only labels
            // wider than that scroll.
            textX = buttonX + (size / 2) - (visibleWidth / 2); // Center the scissor region
            int visibleStart = textX; // Start of the scissor region
            int visibleEnd = textX + visibleWidth; // End of the scissor region

            guiGraphics.m_280588_(visibleStart, buttonY, visibleEnd, buttonY + bottonHeight); // Enable scissor to hide text outside bounds

            // Position text based on the scroll offset, centered
            int textXCentered = textX + (visibleWidth / 2) - (textWidth / 2);

            // Draw first instance of the text, scrolling out of view
            guiGraphics.m_280056_(this.f_96547_, text, textXCentered - scrollOffset, buttonY + 5, 0xFFFFFF, true);

            // Always draw second instance of the text to fill the gap, starting off-screen
            // The second instance starts immediately after the first instance with some padding
            guiGraphics.m_280056_(this.f_96547_, text, textXCentered - scrollOffset + scrollRange, buttonY + 5, 0xFFFFFF, true);

            guiGraphics.m_280618_(); // Disable scissor after drawing the scrolling text
         } else {
            // Draw static text clipped to the button bounds
            guiGraphics.m_280588_(buttonX, buttonY, buttonX + size, buttonY + bottonHeight); // Enable scissor for the normal text
            guiGraphics.m_280056_(this.f_96547_, text, textX, buttonY + 5, 0xFFFFFF, true);
            guiGraphics.m_280618_(); // Disable scissor after drawing non-scrolling text
         }


         if (mouseX >= buttonX && mouseY >= buttonY && mouseX < buttonX + size && mouseY < buttonY + bottonHeight) {

         }
      }
   }

   @Override
   public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
      this.m_280273_(guiGraphics);
      super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
      this.m_280072_(guiGraphics, mouseX, mouseY);
   }

   @Override
   public boolean m_6375_(double mouseX, double mouseY, int button) {
      // Cleared on every press, so dragging only follows a press that starts on the scrollbar.
      this.scrolling = false;

      int left = this.f_97735_ + 24;
      int top = this.f_97736_ + 14;
      int endIndex = this.startIndex + 24;

      for (int index = this.startIndex; index < endIndex; ++index) {
         int offset = index - this.startIndex;
         double dx = mouseX - (double) (left + offset % 4 * 16);
         double dy = mouseY - (double) (top + offset / 4 * bottonHeight);
         // The 24 indices are tested in order and the first hit wins. m_6366_ gets the entry
         // number, not the raw index.
         if (dx >= 0.0D && dy >= 0.0D && dx < 64.0D && dy < bottonHeight && this.f_97732_.m_6366_(this.f_96541_.f_91074_, index/4)) {
            Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119752_(SoundEvents.f_12495_, 1.0F));
            String message = HeroList().get(index/4);
            // The draw covers HeroList() past index 0, which is "random" itself.
            if(message.equals("random")){
               int randomKosei = entity.m_9236_().f_46441_.m_188503_(HeroList().size() - 1) + 1;
               message = HeroList().get(randomKosei);
            }

            ModMessages.sendToServer(new CKoseiChangerPacket(message));

            return true;
         }
      }

      left = this.f_97735_ + 142;
      top = this.f_97736_ + 15;
      // A press on the 12-by-56 scrollbar strip enables dragging in m_7979_.
      if (mouseX >= (double) left && mouseX < (double) (left + 12) && mouseY >= (double) top && mouseY < (double) (top + 56)) {
         this.scrolling = true;
      }

      return super.m_6375_(mouseX, mouseY, button);
   }

   @Override
   public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
      if (this.scrolling && this.isScrollBarActive()) {
         int top = this.f_97736_ + 15;
         int bottom = top + 56;
         // The 41-pixel track is 56 minus the 15-pixel thumb. mouseY at top + 7.5 gives 0, and top
         // + 48.5 gives 1.
         this.scrollOffs = ((float)mouseY - (float)top - 7.5F) / ((float)(bottom - top) - 15.0F);
         this.scrollOffs = Mth.m_14036_(this.scrollOffs, 0.0F, 1.0F);
         // Rounds to the nearest row and converts back to an index. 0.6 of 4 rows gives startIndex
         // 8.
         this.startIndex = (int)((double)(this.scrollOffs * (float)this.getOffscreenRows()) + 0.5D) * 4;
         return true;
      } else {
         return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
      }
   }

   public boolean m_6050_(double mouseX, double mouseY, double scrollY) {
      if (this.isScrollBarActive()) {
         int rows = this.getOffscreenRows();
         // One wheel step moves one row's share of the track.
         float delta = (float)scrollY / (float)rows;
         this.scrollOffs = Mth.m_14036_(this.scrollOffs - delta, 0.0F, 1.0F);
         this.startIndex = (int)((double)(this.scrollOffs * (float)rows) + 0.5D) * 4;
      }

      return true;
   }

   private boolean isScrollBarActive() {
      return true;
   }

   protected int getOffscreenRows() {
      // With n entries this gives n - 6, the rows beyond the six shown. 10 entries, "random"
      // included, give 4.
      return (this.f_97732_.getMaxNum() + 7) / 4 - 7;
   }
   public Component m_96636_() {
      return Component.m_237113_("Style");
   }

}
