/*
 * Client screen for the Saigen menu that lists the player's Saigen entries as a scrollable column
 * of buttons and sends the clicked entry's name to the server. The list is rebuilt from
 * Saigen.getSaigenList on each use. Each entry occupies four consecutive indices, so startIndex
 * and the index loops advance in steps of four, with six entries visible at once. Dragging the
 * scrollbar or turning the wheel sets scrollOffs between 0 and 1, which is mapped to startIndex
 * for both rendering and click handling.
 */
package com.norvador.mhc.gui;

import com.norvador.mhc.Ability.Kosei.Big3.Saigen;
import com.norvador.mhc.network.ModMessages;
import com.norvador.mhc.network.client.CSaigenPacket;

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

public class SaigenScreen extends AbstractContainerScreen<SaigenMenu> {
	private final static ResourceLocation BG_LOCATION =
			new ResourceLocation("mhc", "textures/gui/normal_gui.png");
	private float scrollOffs;
	private boolean scrolling;
	private int startIndex;
	/**
	 * Left empty, so no title or inventory labels are drawn over the panel.
	 */
	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
	}
	/**
	 * Button width in pixels; also used for the label clipping width.
	 */
	private int size = 114;
	private final Player entity;
	private int bottonHeight = 18;
	public SaigenScreen(SaigenMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.f_97726_ = 176;
		this.f_97727_ = 166;
		this.entity = container.entity;
	}


	/**
	 * Draws the panel, then the 12 by 15 scroll thumb moved down by up to 41 pixels along its 56
	 * pixel track. The thumb comes from texture x 176, or 188 when the bar is inactive. Last come
	 * the buttons for up to six entries starting at startIndex.
	 */
	protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
		this.m_280273_(guiGraphics);

		int left = this.f_97735_;
		int top = this.f_97736_;

		guiGraphics.m_280218_(BG_LOCATION, left, top, 0, 0, f_97726_, f_97727_);

		int scrollY = (int)(41.0F * this.scrollOffs);
		guiGraphics.m_280218_(
				BG_LOCATION,
				left + 142,
				top + 15 + scrollY,
				176 + (this.isScrollBarActive() ? 0 : 12),
				0,
				12,
				15
		);

		int buttonsX = this.f_97735_ + 52;
		int buttonsY = this.f_97736_ + 14;
		int endIndex = this.startIndex + 24;

		this.renderButtons(guiGraphics, mouseX, mouseY, buttonsX, buttonsY, endIndex);
	}

	/**
	 * Builds a new list on each call, so every lookup reads the current entries and the count can
	 * change between frames.
	 */
	private List<String> HeroList() {
		List<String> numList = new ArrayList<>();
		numList.addAll(Saigen.getSaigenList(entity));
		return numList;
	}

	/**
	 * Keyed by entry index; a time is stored when the cursor first enters a button and removed
	 * when it leaves, so hover time restarts on each visit.
	 */
	private final Map<Integer, Long> hoverStartTimes = new HashMap<>();
	private void renderButtons(GuiGraphics guiGraphics, int mouseX, int mouseY, int x, int y, int endIndex) {
		// Stops at 4 * list size because each entry spans four indices, and i / 4 is the entry.
		// Since startIndex and the step are multiples of four, offset % 4 is zero, so every button
		// sits in one column at x - 27 and offset / 4 picks the row, 18 pixels apart.
		for (int i = this.startIndex; i < endIndex && i < 4 * HeroList().size(); i += 4) {
			if (i >= 0) {
				// Resets the tint on each pass so the red hover tint of one button does not carry
				// into the next.
				guiGraphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);

				int offset = i - this.startIndex;
				int buttonX = x + offset % 4 * this.size - 27;
				int buttonY = y + offset / 4 * this.bottonHeight + 2;
				int textureY = this.f_97727_;
				boolean drag = false;

				if (mouseX >= buttonX && mouseY >= buttonY && mouseX < buttonX + this.size && mouseY < buttonY + this.bottonHeight) {
					drag = true;
					guiGraphics.m_280246_(1.0F, 0.5F, 0.5F, 1.0F);
				}

				String koseiName = HeroList().get(i / 4);
				Component label = Component.m_237115_("mhc.chat.message.saigen." + koseiName);
				String text = label.getString();
				int textWidth = this.f_96547_.m_92895_(text);

				long currentTime = System.currentTimeMillis();

				if (mouseX >= buttonX && mouseY >= buttonY && mouseX < buttonX + this.size && mouseY < buttonY + this.bottonHeight) {
					hoverStartTimes.putIfAbsent(i, currentTime);
				} else {
					hoverStartTimes.remove(i);
				}

				int u = 0;
				// Button art is taken from the texture directly below the 166 pixel high panel.
				int v = textureY;
				guiGraphics.m_280218_(BG_LOCATION, buttonX, buttonY - 1, u, v, 114, bottonHeight);

				int textX = buttonX + 4;

				// Labels too wide for the button scroll while hovered
				if (textWidth > this.size - 10 && hoverStartTimes.containsKey(i)) {
					// The offset advances one pixel every 30 ms and wraps at text width plus 10
					// padding; with textWidth 150, after 1500 ms it is 50 % 160 = 50.
					long hoverStart = hoverStartTimes.get(i);
					int scrollSpeed = 30;
					int padding = 10;
					int scrollRange = textWidth + padding;

					int scrollOffset = (int) ((currentTime - hoverStart) / scrollSpeed % scrollRange);

					int visibleWidth = this.size - 10;
					int centerX = buttonX + this.size / 2;
					int scissorLeft = centerX - visibleWidth / 2;
					int scissorRight = centerX + visibleWidth / 2;

					// Clips to a 104 pixel window centered on the button; the second copy, drawn
					// scrollRange further right, fills the gap as the first slides out, so the
					// wrap is seamless.
					guiGraphics.m_280588_(scissorLeft, buttonY, scissorRight, buttonY + bottonHeight);

					int textXCentered = centerX - textWidth / 2;

					guiGraphics.m_280056_(this.f_96547_, text, textXCentered - scrollOffset, buttonY + 5, 16777215, true);
					guiGraphics.m_280056_(this.f_96547_, text, textXCentered - scrollOffset + scrollRange, buttonY + 5, 16777215, true);

					guiGraphics.m_280618_();
				} else {
					// Short labels are left-aligned 4 pixels in and clipped to the button.
					guiGraphics.m_280588_(buttonX, buttonY, buttonX + this.size, buttonY + this.bottonHeight);
					guiGraphics.m_280056_(this.f_96547_, text, textX, buttonY + 5, 16777215, true);
					guiGraphics.m_280618_();
				}

				if (mouseX >= buttonX && mouseY >= buttonY && mouseX < buttonX + this.size && mouseY < buttonY + this.bottonHeight) {

				}
			}
		}
	}
	/**
	 * Dims the world behind, draws the container, then any hovered tooltip.
	 */
	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	/**
	 * Clears any drag, then tests each visible index against a 64 by 18 box. A hit on a valid
	 * entry that the menu accepts plays the click sound, sends that entry's name in a
	 * CSaigenPacket and consumes the click. Otherwise, a press on the 12 by 56 scrollbar track
	 * starts a drag.
	 */
	@Override
	public boolean m_6375_(double mouseX, double mouseY, int button) {
		this.scrolling = false;
		int gridX = this.f_97735_ + 24;
		int gridY = this.f_97736_ + 14;
		int endIndex = this.startIndex + 24;
		for(int i = this.startIndex; i < endIndex; ++i) {
			int offset = i - this.startIndex;
			double dx = mouseX - (double)(gridX + offset % 4 * 16);
			double dy = mouseY - (double)(gridY + offset / 4 * this.bottonHeight);
			if (dx >= 0.0D && dy >= 0.0D && dx < 64.0D && dy < this.bottonHeight && i >= 0 && i / 4 < HeroList().size() && this.f_97732_.m_6366_(this.f_96541_.f_91074_, i / 4)) {
				Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119752_(SoundEvents.f_12495_, 1.0F));
				String koseiName = HeroList().get(i / 4);
				ModMessages.sendToServer(new CSaigenPacket(koseiName));
				return true;
			}
		}
		int scrollBarX = this.f_97735_ + 142;
		int scrollBarY = this.f_97736_ + 15;
		if (mouseX >= scrollBarX && mouseX < scrollBarX + 12 && mouseY >= scrollBarY && mouseY < scrollBarY + 56) {
			this.scrolling = true;
		}
		return super.m_6375_(mouseX, mouseY, button);
	}


	@Override
	public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
		if (this.scrolling && this.isScrollBarActive()) {
			int top = this.f_97736_ + 15;
			int bottom = top + 56;
			// Keeps the 15 px thumb centered on the cursor: 7.5 px is half the thumb, and the
			// usable track is 56 - 15.
			this.scrollOffs = ((float)mouseY - (float)top - 7.5F) / ((float)(bottom - top) - 15.0F);
			this.scrollOffs = Mth.m_14036_(this.scrollOffs, 0.0F, 1.0F);
			// Rounds to the nearest row and converts rows to indices: with 4 offscreen rows and
			// scrollOffs 0.5, startIndex becomes 8, so the list starts at entry 2.
			this.startIndex = (int)((double)(this.scrollOffs * (float)this.getOffscreenRows()) + 0.5D) * 4;
			return true;
		} else {
			return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
		}
	}

	/**
	 * Each notch moves by 1 / rows of the range, that is one row; with 4 rows, a delta of 1 lowers
	 * scrollOffs by 0.25. The event is always reported as handled.
	 */
	public boolean m_6050_(double mouseX, double mouseY, double delta) {
		if (this.isScrollBarActive()) {
			int rows = this.getOffscreenRows();
			float scrollDelta = (float)delta / (float)rows;
			this.scrollOffs = Mth.m_14036_(this.scrollOffs - scrollDelta, 0.0F, 1.0F);
			this.startIndex = (int)((double)(this.scrollOffs * (float)rows) + 0.5D) * 4;
		}
		return true;
	}

	private boolean isScrollBarActive() {
		return this.getOffscreenRows() > 0;
	}
	/**
	 * Integer division makes this n - 6 for n entries, so 10 entries give 4 hidden rows and the
	 * bar is active only with more than six entries.
	 */
	protected int getOffscreenRows() {
		return (HeroList().size() * 4 + 7) / 4 - 7;
	}



	/**
	 * Fixed literal title, not a translation key.
	 */
	@Override
	public Component m_96636_() {
		return Component.m_237113_("Style");
	}



}
