/*
 * Client screen that lists the player's stock entries whose count is above zero, lets the player
 * toggle them into a selection, and sends that selection with a typed name to the server. The
 * entry list is read once in the constructor and reused by rendering, clicking and scrolling, so
 * stock changes made while the screen is open do not appear. Clicking an entry toggles its index
 * in selectedKoseiIndices and adds or removes its display name in the name box, joined by "+". The
 * confirm button sends the selected names, the box text and the player's main scroll in a
 * CSetOriginalSkillPacket. Dragging and the wheel both set scrollOffs and startIndex, which
 * rendering and hit-testing read as the first visible slot.
 */
package com.norvador.mhc.gui;

import com.norvador.mhc.Ability.Kosei.AllForOne;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.network.ModMessages;
import com.norvador.mhc.network.client.CSetOriginalSkillPacket;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;
import com.norvador.mhc.variable.entity.IPlayerData;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class AllForOneScreen extends AbstractContainerScreen<AllForOne_Menu> {
	private final static ResourceLocation BG_LOCATION = new ResourceLocation("mhc", "textures/gui/allforone_gui.png");
	/**
	 * Fraction of scrollbar travel, kept in 0..1 by the clamps in dragging and wheel handling.
	 */
	private float scrollOffs;
	private boolean scrolling = false;
	/**
	 * First visible slot. Each entry takes four slots, and this is only ever set to a whole row
	 * times 4, so startIndex / 4 is the first visible entry.
	 */
	private int startIndex;
	/**
	 * Entry button width in pixels, also used as the clip width for scrolling labels.
	 */
	private int size = 114;
	private final Player entity;

	private int bottonHeight = 18;
	private EditBox nameBox;

	private List<String> cachedStockList;

	/**
	 * Holds positions in cachedStockList, not slot numbers, so they stay valid while scrolling.
	 */
	private final Set<Integer> selectedKoseiIndices = new HashSet<>();
	/**
	 * Keyed by slot number; the value is the time in milliseconds at which the pointer entered
	 * that button, used to animate long labels.
	 */
	private final Map<Integer, Long> hoverStartTimes = new HashMap<>();

	public AllForOneScreen(AllForOne_Menu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.f_97726_ = 176;
		this.f_97727_ = 166;
		this.entity = container.entity;
		// Snapshot of the stock list; nothing in this class reloads it.
		this.cachedStockList = StockList();
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
	}

	@Override
	protected void m_7856_() {
		super.m_7856_();
		int left = this.f_97735_;
		int top = this.f_97736_;
		int boxX = left + 25;
		int boxY = top + 130;
		int buttonEndX = boxX + 66;
		int buttonEndY = boxY + 18;
		nameBox = new EditBox(this.f_96547_, boxX, boxY, 66, 18, Component.m_237113_("Name"));
		nameBox.m_94199_(Integer.MAX_VALUE);
		nameBox.m_93692_(false);
		nameBox.m_94182_(true);
		this.m_142416_(nameBox);
	}

	/**
	 * Yields an empty list when the entity has no data, so every index check below sees size 0.
	 */
	private List<String> StockList() {
		return CapabilityRegistry.getData(entity)
				.map(data -> data.getStockEntries().stream()
						.filter(entry -> entry.getCount() > 0)
						.map(IEntityData.StockEntry::getSkill)
						.collect(Collectors.toList()))
				.orElse(Collections.emptyList());
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
		m_280273_(guiGraphics);

		int left = this.f_97735_;
		int top = this.f_97736_;
		guiGraphics.m_280218_(BG_LOCATION, left, top, 0, 0, f_97726_, f_97727_);

		// The track is 54 px tall and the thumb 15, so the thumb moves 0..39 px; scrollOffs 0.5
		// gives 19.
		int scrollbarOffset = (int) ((54 - 15) * scrollOffs);
		// Uses the second thumb texture while a drag is in progress.
		int scrollbarTextureX = this.scrolling ? 188 : 176;
		guiGraphics.m_280218_(BG_LOCATION, left + 142, top + 15 + scrollbarOffset,
				scrollbarTextureX, 0, 12, 15);

		int buttonX = left + 97;
		int buttonY = top + 130;
		int buttonEndX = buttonX + 18;
		int buttonEndY = buttonY + 18;
		// Darkens the confirm button while the pointer is over it.
		if (mouseX >= buttonX && mouseY >= buttonY && mouseX < buttonEndX && mouseY < buttonEndY) {
			guiGraphics.m_280246_(0.5F, 0.5F, 0.5F, 1F);
		}
		guiGraphics.m_280218_(BG_LOCATION, buttonX, buttonY, 114, 166, 18, 18);

		nameBox.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

		// Restores full colour so the hover tint does not carry into the list.
		guiGraphics.m_280246_(1F, 1F, 1F, 1F);

		int listX = this.f_97735_ + 52;
		int listY = this.f_97736_ + 14;
		// Six rows of four slots each.
		int listEnd = this.startIndex + 6 * 4;
		renderButtons(guiGraphics, mouseX, mouseY, listX, listY, listEnd);
	}

	private List<String> getCachedStockList() {
		return cachedStockList != null ? cachedStockList : Collections.emptyList();
	}

	/**
	 * Expects an index inside the cached list; both callers check the range first.
	 */
	private String getSkillName(int index) {
		List<String> stock = getCachedStockList();
		String koseiName = stock.get(index);
		Component label = Component.m_237115_("mhc.chat.message.kosei." + koseiName);
		String text = label.getString();
		text = text.replace(ChatFormatting.BLACK.toString(), "");
		return text;
	}
	/**
	 * Truncates 4.05 times the entry count, which keeps every entry's first slot below the limit;
	 * 10 entries give 40.5, so 40.
	 */
	public int getMaxNum(){
		return (int) (4.05 * getCachedStockList().size());
	}
	private void renderButtons(GuiGraphics guiGraphics, int mouseX, int mouseY, int x, int y, int endIndex) {
		// Steps one entry at a time, so offset % 4 is always 0. Every button sits in the same
		// column, with rows 18 px apart.
		for (int i = this.startIndex; i < endIndex && i < getMaxNum(); i+=4) {
			guiGraphics.m_280246_(1F, 1F, 1F, 1F);

			int offset = i - this.startIndex;
			int buttonX = x + offset % 4 * this.size - 27;
			int buttonY = y + offset / 4 * this.bottonHeight + 2;
			int textureY = this.f_97727_;
			boolean drag = false;
			if (mouseX >= buttonX && mouseY >= buttonY && mouseX < buttonX + this.size && mouseY < buttonY + this.bottonHeight) {
				drag = true;
				guiGraphics.m_280246_(0.5F, 0.5F, 0.5F, 1F);
			}

			List<String> stock = getCachedStockList();
			if (i / 4 < stock.size()) {
				String koseiName = stock.get(i / 4);
				Component label = Component.m_237115_("mhc.chat.message.kosei." + koseiName);
				String text = label.getString();
				text = text.replace(ChatFormatting.BLACK.toString(), "");

				text = SkillMath.getKoseiName(text);
				// Adds a "×n" suffix only when the count is above one, for example "×3".
				if (AllForOne.getAllForOne(entity,koseiName) > 1) text += "×" + AllForOne.getAllForOne(entity,koseiName);

				int textWidth = this.f_96547_.m_92895_(text);
				long currentTime = System.currentTimeMillis();

				if (mouseX >= buttonX && mouseY >= buttonY && mouseX < buttonX + this.size && mouseY < buttonY + this.bottonHeight) {
					// putIfAbsent keeps the first hover time so the animation runs on; leaving the
					// button removes it and restarts the animation next time.
					hoverStartTimes.putIfAbsent(i, currentTime);
				} else {
					hoverStartTimes.remove(i);
				}

				int textureX = 0;

				int index = i / 4;
				List<String> stockList = getCachedStockList();
				// Selected entries are drawn at half brightness.
				if (index >= 0 && index < stockList.size() && selectedKoseiIndices.contains(index)) {
					guiGraphics.m_280246_(0.5F, 0.5F, 0.5F, 1F);
				}

				guiGraphics.m_280218_(BG_LOCATION, buttonX, buttonY - 1,
						textureX, textureY, 114, this.bottonHeight);

				int textX = buttonX + 10;
				// Scrolls the label only when it is wider than 104 px and the button is hovered;
				// otherwise the label is drawn still.
				if (textWidth > this.size - 10 && hoverStartTimes.containsKey(i)) {
					long hoverStart = hoverStartTimes.get(i);
					int scrollSpeed = 30;
					int padding = 10;
					int scrollRange = textWidth + padding;
					// Moves one pixel every 30 ms and wraps after the text width plus 10. For a
					// 150 px label hovered for 900 ms, the offset is 30 within a range of 160.
					int scrollOffset = (int)(((currentTime - hoverStart) / scrollSpeed) % scrollRange);

					int visibleWidth = this.size - 10;
					int centerX = buttonX + this.size / 2;
					int scissorLeft = centerX - visibleWidth / 2;
					int scissorRight = centerX + visibleWidth / 2;

					guiGraphics.m_280588_(scissorLeft, buttonY, scissorRight, buttonY + this.bottonHeight);
					int textXCentered = centerX - textWidth / 2;
					guiGraphics.m_280056_(this.f_96547_, text, textXCentered - scrollOffset, buttonY + 5, 16777215, true);
					// A second copy trails by scrollRange so the text wraps around without a gap.
					guiGraphics.m_280056_(this.f_96547_, text, textXCentered - scrollOffset + scrollRange, buttonY + 5, 16777215, true);
					guiGraphics.m_280618_();
				} else {
					guiGraphics.m_280588_(buttonX, buttonY, buttonX + this.size, buttonY + this.bottonHeight);
					guiGraphics.m_280056_(this.f_96547_, text, textX, buttonY + 5, 16777215, true);
					guiGraphics.m_280618_();
				}

				if (mouseX >= buttonX && mouseY >= buttonY && mouseX < buttonX + this.size && mouseY < buttonY + this.bottonHeight) {
				}
			}
		}
		// Clears any tint left by the last button drawn.
		guiGraphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
	}


	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	public boolean m_6375_(double clickX, double clickY, int buttonType) {
		// Cleared on every press and set again only when the press lands on the scrollbar track.
		this.scrolling = false;

		int listX = this.f_97735_ + 24;
		int listY = this.f_97736_ + 14;
		int listEnd = this.startIndex + 6 * 4;

		// Each row has four slots with left edges 16 px apart and 64 px wide, and all four map to
		// the same entry. Slot startIndex + 5 is row 1, column 1, covering listX+16..80 and
		// listY+18..36, and maps to entry startIndex / 4 + 1.
		for(int slot = this.startIndex; slot < listEnd; ++slot) {
			int offset = slot - this.startIndex;
			double dx = clickX - (listX + offset % 4 * 16);
			double dy = clickY - (listY + offset / 4 * this.bottonHeight);
			// In the shown menu, m_6366_ always returns true.
			if (dx >= 0.0D && dy >= 0.0D && dx < 64.0D && dy < (double)this.bottonHeight
					&& this.f_97732_.m_6366_(this.f_96541_.f_91074_, slot / 4)) {

				Minecraft.m_91087_().m_91106_().m_120367_(
						SimpleSoundInstance.m_119752_(SoundEvents.f_12495_, 1.0F));

				int index = slot / 4;
				List<String> stockList = getCachedStockList();
				// An out-of-range entry returns nothing here, so the click falls through to the
				// button and scrollbar checks.
				if (index >= 0 && index < stockList.size()) {
					if (selectedKoseiIndices.contains(index)) {
						// The text removed is the name, any "×n" suffix and its "+" separator.
						selectedKoseiIndices.remove(index);

						String koseiName = stockList.get(index);
						String text = "";
						if (AllForOne.getAllForOne(entity,koseiName) > 1) text += "×" + AllForOne.getAllForOne(entity,koseiName);
						// Built the same way as the list label, so it matches the text that was
						// added on selection.
						String skillName = SkillMath.getKoseiName(getSkillName(index)) + text;
						// The "tenso" entry uses a fixed label in place of its name.
						if (koseiName.equals("tenso"))
							skillName = Component.m_237115_("mhc.chat.message.allforone.skill.tenso").getString();
						String currentText = nameBox.m_94155_();
						if (currentText.equals(skillName)) nameBox.m_94144_("");
						else if (currentText.startsWith(skillName + "+")) nameBox.m_94144_(currentText.substring(skillName.length() + 1));
						else nameBox.m_94144_(currentText.replace("+" + skillName, ""));
					} else {
						selectedKoseiIndices.add(index);

						String koseiName = stockList.get(index);
						String text = "";
						if (AllForOne.getAllForOne(entity,koseiName) > 1) text += "×" + AllForOne.getAllForOne(entity,koseiName);
						String skillName = SkillMath.getKoseiName(getSkillName(index)) + text;

						if (koseiName.equals("tenso"))
							skillName = Component.m_237115_("mhc.chat.message.allforone.skill.tenso").getString();

						String currentText = nameBox.m_94155_();
						// Skips appending when the text already contains the name, even inside a
						// longer name or typed text.
						if (!currentText.contains(skillName)) {
							if (currentText.isEmpty()) nameBox.m_94144_(skillName);
							else nameBox.m_94144_(currentText + "+" + skillName);
						}
					}
					// Stops handling here, so a click on an entry never reaches the confirm
					// button, the scrollbar or the superclass.
					return true;
				}
			}
		}

		int left = this.f_97735_;
		int top = this.f_97736_;
		int buttonX = left + 97;
		int buttonY = top + 130;
		int buttonEndX = buttonX + 18;
		int buttonEndY = buttonY + 18;
		if (clickX >= buttonX && clickY >= buttonY && clickX < buttonEndX && clickY < buttonEndY) {

			Minecraft.m_91087_().m_91106_().m_120367_(
					SimpleSoundInstance.m_119752_(SoundEvents.f_12495_, 1.0F));

			IPlayerData prop = CapabilityRegistry.playerget(entity);

			List<String> stockList = getCachedStockList();
			// Names follow the HashSet's iteration order, which is not tied to click order.
			// Indices outside the list are dropped.
			List<String> selectedNames = selectedKoseiIndices.stream()
					.filter(i -> i >= 0 && i < stockList.size())
					.map(stockList::get)
					.collect(Collectors.toList());

			ModMessages.INSTANCE.sendToServer(new CSetOriginalSkillPacket(prop.getMainScroll(), nameBox.m_94155_(), selectedNames));

			entity.m_6915_();
		}

		int scrollX = this.f_97735_ + 142;
		int scrollY = this.f_97736_ + 15;
		// The track hit area is 12 px wide and 54 px tall.
		if (clickX >= scrollX && clickX < scrollX + 12 && clickY >= scrollY && clickY < scrollY + 54) {
			this.scrolling = true;
		}

		return super.m_6375_(clickX, clickY, buttonType);
	}

	@Override
	public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
		if (this.scrolling && this.isScrollBarActive()) {
			int scrollTop = this.f_97736_ + 15;
			int scrollBottom = scrollTop + 54;
			// Subtracts half the thumb height (7.5) and divides by the 39 px of travel. mouseY =
			// top + 15 + 27 gives 19.5 / 39 = 0.5.
			this.scrollOffs = ((float)mouseY - scrollTop - 7.5F) / ((scrollBottom - scrollTop) - 15.0F);
			this.scrollOffs = Mth.m_14036_(this.scrollOffs, 0.0F, 1.0F);
			// Rounds to the nearest row. With 4 offscreen rows and scrollOffs 0.6, 2.4 + 0.5
			// truncates to 2, so startIndex becomes 8.
			this.startIndex = (int)(this.scrollOffs * this.getOffscreenRows() + 0.5D) * 4;
			return true;
		} else {
			return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
		}
	}

	public boolean m_6050_(double mouseX, double mouseY, double delta) {
		if (this.isScrollBarActive()) {
			int offscreenRows = this.getOffscreenRows();
			// One wheel step moves one row. With 4 offscreen rows, delta 1 takes 0.25 off
			// scrollOffs, scrolling up.
			float fraction = (float)delta / (float)offscreenRows;
			this.scrollOffs = Mth.m_14036_(this.scrollOffs - fraction, 0.0F, 1.0F);
			this.startIndex = (int)(this.scrollOffs * offscreenRows + 0.5D) * 4;
		}
		// Always consumes the wheel event.
		return true;
	}

	@Override
	public boolean m_6348_(double mouseX, double mouseY, int button) {
		this.scrolling = false;
		return super.m_6348_(mouseX, mouseY, button);
	}

	/**
	 * Always true, so dragging and the wheel are never blocked.
	 */
	private boolean isScrollBarActive() {
		return true;
	}

	protected int getOffscreenRows() {
		// With 10 entries, the slot count is 40, and (40 + 7) / 4 - 7 gives 4 rows. Results below
		// zero become 0.
		return Math.max(0, (this.getCachedStockList().size() * 4 + 7) / 4 - 7);
	}

	@Override
	public Component m_96636_() {
		// The screen title is the fixed text "Style".
		return Component.m_237113_("Style");
	}
}
