/*
 * Client-side screen that draws a status card: a centred card texture, the player's model and text
 * rows for name, skill, level, experience and, from level 6, chart rank. Skill, level and
 * experience come from the IEntityData, and chart from the IPlayerData, both fetched for the
 * client player when the screen object is created. Each frame rebuilds every string from those two
 * objects. The render method stores the mouse position after drawing, so the model follows the
 * previous frame's cursor.
 */
package com.norvador.mhc.gui;

import com.norvador.mhc.init.Helper;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;
import com.norvador.mhc.variable.entity.IPlayerData;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.client.resources.language.LanguageManager;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class PlayerStatusScreen extends AbstractContainerScreen<PlayerStatusMenu> {
	/**
	 * Fetched once when the screen object is built, not on each frame.
	 */
	private IEntityData entityStatsProps = CapabilityRegistry.get(Minecraft.m_91087_().f_91074_);
	private final Player entity;
	private float xMouse;
	private float yMouse;
	private IPlayerData plprop = CapabilityRegistry.playerget(Minecraft.m_91087_().f_91074_);

	public PlayerStatusScreen(PlayerStatusMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.f_97726_ = 176;
		this.f_97727_ = 166;
		this.entity = container.entity;
	}

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int x, int y, float partialTick) {
		this.m_7286_(guiGraphics, partialTick, x, y);
		super.m_88315_(guiGraphics, x, y, partialTick);
		// Stored after drawing, so the model in the next frame uses this frame's cursor position.
		this.xMouse = x;
		this.yMouse = y;
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
		guiGraphics.m_280168_();
		m_280273_(guiGraphics);
		int size = 2;
		// The card is drawn at 256 by 144 pixels (128 by 72, doubled) and centred; with f_96543_
		// at 480, C_posX is (480 - 256) / 2 = 112.
		int texWidth = 128 * size;
		int texHeight = 72 * size;
		int C_posX = (f_96543_ - texWidth) / 2;
		int C_posY = (f_96544_ - texHeight) / 2;
		int leftPos = this.f_97735_;
		int topPos = this.f_97736_;
		// The model is anchored 10 pixels right and 135 pixels down from the container origin, and
		// its look offset is measured from a point 50 pixels above that anchor.
		int playerX = leftPos + 10;
		int playerY = topPos + 135;
		int scale = 40;
		guiGraphics.m_280163_(new ResourceLocation("mhc", "textures/gui/ua_card.png"), C_posX, C_posY, 0.0F, 0.0F, texWidth, texHeight, 128 * size, 128 * size);
		InventoryScreen.m_274545_(guiGraphics, playerX, playerY, scale, (float) playerX - xMouse, (float) (playerY - 50) - yMouse, this.f_96541_.f_91074_);
		String skillname = this.entityStatsProps.getSkill();
		String translated = I18n.m_118938_("mhc.chat.message.kosei." + skillname);
		// The lazy group takes the first bracketed text, so "Foo [Bar] Baz" yields "Bar"; with no
		// brackets the whole translated string is kept.
		Pattern pattern = Pattern.compile("\\[(.*?)]");
		Matcher matcher = pattern.matcher(translated);
		String skill;
		if (matcher.find()) {
			skill = matcher.group(1);
		} else {
			skill = translated;
		}
		if (Helper.isNullOrEmpty(skill)) {
			skill = "mhc.chat.message.kosei0";
		}
		String level = Helper.getResourceName(Component.m_237115_("advancements.rank_" + this.entityStatsProps.getLevel() + ".title").getString());
		if (Helper.isNullOrEmpty(level)) level = "mhc.chat.message.rank0";
		// getExp is cast to int, which drops any fraction before display.
		String exp = Helper.getResourceName(Component.m_237113_("" + (int) this.entityStatsProps.getExp()).getString());
		if (Helper.isNullOrEmpty(exp)) exp = "mhc.chat.message.rank0";
		// The threshold is level times 300, so level 3 shows x/900.
		String nextexp = Helper.getResourceName(Component.m_237113_("" + this.entityStatsProps.getLevel() * 300).getString());
		if (Helper.isNullOrEmpty(nextexp)) nextexp = "mhc.chat.message.rank0";
		String name = Helper.getResourceName(Component.m_237113_(entity.m_5446_().getString()).getString());
		if (Helper.isNullOrEmpty(name)) name = "mhc.chat.message.kosei0";
		String nameGUI = I18n.m_118938_("mhc.chat.message.name");
		String skillGUI = I18n.m_118938_("mhc.chat.message.kosei");
		String levelGUI = I18n.m_118938_("mhc.chat.message.level");
		String expGUI = I18n.m_118938_("mhc.chat.message.exp");
		String chartGUI = I18n.m_118938_("mhc.chat.message.chart");
		String nameActual = I18n.m_118938_(name);
		String skillActual = I18n.m_118938_(skill);
		String levelActual = I18n.m_118938_(level);
		String expActual = I18n.m_118938_(exp);
		String nextexpActual = I18n.m_118938_(nextexp);
		// Chart formatting depends on the client language: codes starting with "ja" get 位 appended
		// and others get a "No." prefix, so rank 5 shows as No.5.
		String chart = Helper.getResourceName(Component.m_237113_("" + this.plprop.getChart()).getString());
		if (Helper.isNullOrEmpty(chart)) {
			chart = "mhc.chat.message.chart_none";
		} else {
			LanguageManager langManager = Minecraft.m_91087_().m_91102_();
			String code = langManager.m_264236_();
			if (code.startsWith("ja")) {
				chart = chart + "位";
			} else {
				chart = "No." + chart;
			}
		}
		String chartActual = I18n.m_118938_(chart);
		// Rows sit 50 pixels right of leftPos at 15-pixel steps starting from topPos + 60, and
		// each string begins with the ChatFormatting.BLACK code.
		guiGraphics.m_280056_(this.f_96547_, (ChatFormatting.BLACK + nameGUI + ": " + nameActual), leftPos + 50, topPos + 60, -1, false);
		guiGraphics.m_280056_(this.f_96547_, (ChatFormatting.BLACK + skillGUI + ": " + skillActual), leftPos + 50, topPos + 75, -1, false);
		guiGraphics.m_280056_(this.f_96547_, (ChatFormatting.BLACK + levelGUI + ": " + levelActual), leftPos + 50, topPos + 90, -1, false);
		guiGraphics.m_280056_(this.f_96547_, (ChatFormatting.BLACK + expGUI + ": " + expActual + "/" + nextexpActual), leftPos + 50, topPos + 105, -1, false);
		// The chart row appears only from level 6 upward.
		if (this.entityStatsProps.getLevel() >= 6) guiGraphics.m_280056_(this.f_96547_, (ChatFormatting.BLACK + chartGUI + ": " + chartActual), leftPos + 50, topPos + 120, -1, false);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
	}

	@Override
	public boolean m_7043_() {
		return false;
	}

	@Override
	public Component m_96636_() {
		// Fixed literal text, not a translation key.
		return Component.m_237113_("Style");
	}
}
