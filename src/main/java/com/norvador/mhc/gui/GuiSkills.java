/*
 * Draws the hero-mode HUD overlay. While the player has the HEROMODE effect, it shows the current
 * kosei name, the selected technique's label and its cooldown at the top left. For a fixed set of
 * kosei it also draws a gauge bar and an icon near the bottom right. OVERLAY hands drawHUD to the
 * overlay system, and drawHUD reads the entity and player capabilities through CapabilityRegistry
 * and the SkillMath helpers. drawHUD sets the render state at its start and restores it at its
 * end, so everything drawn in between shares the same blend and depth settings.
 */
package com.norvador.mhc.gui;

import com.norvador.mhc.Ability.Kosei.AllForOne;
import com.norvador.mhc.Ability.Kosei.OneForAll;
import com.norvador.mhc.Math.MaxSkills;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;
import com.norvador.mhc.variable.entity.IPlayerData;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class GuiSkills
{

	public static final IGuiOverlay OVERLAY = GuiSkills::drawHUD;
	private static final Minecraft minecraft = Minecraft.m_91087_();

	/**
	 * Returns false when the f_92063_ flag of the client options is set; drawHUD then returns
	 * before it changes any render state.
	 */
	public static boolean shouldDisplayBar()
	{
		return !minecraft.f_91066_.f_92063_;
	}

	public static void drawHUD(ForgeGui gui, GuiGraphics guiGraphics, float pt, int width, int height)
	{
		if(!shouldDisplayBar())
			return;

		// Depth testing and depth writes are turned off and alpha blending is turned on so the HUD
		// draws over the world; the calls at the end of drawHUD undo each of these.
		RenderSystem.disableDepthTest();
		RenderSystem.depthMask(false);
		RenderSystem.enableBlend();
		RenderSystem.setShader(GameRenderer::m_172817_);
		RenderSystem.blendFuncSeparate(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
		RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
		guiGraphics.m_280168_();

		Player player = minecraft.f_91074_;

		IEntityData prop = CapabilityRegistry.get(player);

		// Positions come from the client window's size rather than from the width and height
		// parameters.
		int w = minecraft.m_91268_().m_85445_();
		int h = minecraft.m_91268_().m_85446_();
		int posX = w / 2;
		int posY = h / 2;


		if(player.m_21023_(ModEffects.HEROMODE))
		{
			IPlayerData plprop = CapabilityRegistry.playerget(player);

			MaxSkills.getMaxSkills(player);

			String nowskill = SkillMath.getSkill(player);

			// Technique keys are offset by one from the scroll slot, so scroll 3 gives the key
			// suffix "_2"; on scroll 1 the punch-type label chosen just below is used instead.
			int koseiSkill = plprop.getMainScroll() -1;


			if(!nowskill.isEmpty())
			{
				Component label = Component.m_237115_("mhc.chat.message.kosei." + nowskill);


				String text = label.getString();
				// Strips the "§0" code from the translated name before SkillMath.getKoseiName
				// reformats it.
				text = text.replace("§0", "");
				text = SkillMath.getKoseiName(text);

				guiGraphics.m_280488_(minecraft.f_243022_, ChatFormatting.BOLD + "個性:" + SkillMath.getKoseiName(text), 30, 23, 16777215);

				// Default label: slot 1 shows the punch-type message, and any higher slot shows
				// the technique message for nowskill and koseiSkill.
				Component m = Component.m_237115_("mhc.chat.message." + SkillMath.getPunchType(player) + "_1");
				if(plprop.getMainScroll() > 1)
				{
					m = Component.m_237115_("mhc.chat.message." + nowskill + "_" + koseiSkill);
				}

				// The four list scans below run in this order and each one can overwrite m, so a
				// key found in a later list (charge, then shift, then press) wins over
				// press-change. The banjo, allforone and zero-skill checks after the scans
				// override all of them.
				for(int i = 0; i < SkillMath.PressChangeSkill().size(); i++)
				{
					if((nowskill + "_" + koseiSkill).equals(SkillMath.PressChangeSkill().get(i)))
					{
						// For deku_1, the "_l" variant shows when the level is under 3 or the
						// press count is at least 40, and the base label plus "(L)" shows
						// otherwise. Other deku keys switch to "_l" only while OneForAll.Air is
						// true.
						if(nowskill.equals("deku"))
						{
							if(koseiSkill == 1)
							{
								if(prop.getLevel() < 3)
									m = Component.m_237115_("mhc.chat.message." + nowskill + "_" + koseiSkill + "_l");
								else if((nowskill + "_" + koseiSkill).equals(SkillMath.PressChangeSkill().get(i)) && prop.getPressCount() >= 40)
									m = Component.m_237115_("mhc.chat.message." + nowskill + "_" + koseiSkill + "_l");
								else
									m = Component.m_237113_(Component.m_237115_("mhc.chat.message." + nowskill + "_" + koseiSkill).getString() + "(L)");
							}
							else
							if(OneForAll.Air(player))
							{
								m = Component.m_237115_("mhc.chat.message." + nowskill + "_" + koseiSkill + "_l");
							}
						}
						else
						{
							// For other kosei, a press count of 40 or more selects the "_l"
							// variant. kirishima_1 below level 5, and bakugo_6 while m_6047_ is
							// false, stop the scan and keep the label already chosen.
							if(prop.getPressCount() >= 40)
							{
								if((nowskill + "_" + koseiSkill).equals("kirishima_1") && prop.getLevel() < 5 || (nowskill + "_" + koseiSkill).equals("bakugo_6") && !player.m_6047_())
                                    break;
								m = Component.m_237115_("mhc.chat.message." + nowskill + "_" + koseiSkill + "_l");
								break;
							}
							else if((nowskill + "_" + koseiSkill).equals("kirishima_1") && prop.getLevel() < 5 || (nowskill + "_" + koseiSkill).equals("bakugo_6") && !player.m_6047_())
                                break;
							else
								m = Component.m_237113_(Component.m_237115_("mhc.chat.message." + nowskill + "_" + koseiSkill).getString() + "(L)");
						}
					}
				}

				for(int i = 0; i < SkillMath.ChargeSkill().size(); i++)
				{
					if((nowskill + "_" + koseiSkill).equals(SkillMath.ChargeSkill().get(i)))
					{
						m = Component.m_237113_(Component.m_237115_("mhc.chat.message." + nowskill + "_" + koseiSkill).getString() + "(C)");
						break;
					}
				}

				for(int i = 0; i < SkillMath.ShiftChangeSkill().size(); i++)
				{
					if((nowskill + "_" + koseiSkill).equals(SkillMath.ShiftChangeSkill().get(i)))
					{
						// Shift-change techniques show the "_s" variant while m_6047_ is true;
						// otherwise they show the base label with "(S)".
						if(player.m_6047_())
						{
							m = Component.m_237115_("mhc.chat.message." + nowskill + "_" + koseiSkill + "_s");
							break;
						}
						else
							m = Component.m_237113_(Component.m_237115_("mhc.chat.message." + nowskill + "_" + koseiSkill).getString() + "(S)");
					}
				}

				for(int i = 0; i < SkillMath.PressSkill().size(); i++)
				{
					if((nowskill + "_" + koseiSkill).equals(SkillMath.PressSkill().get(i)))
					{
						m = Component.m_237113_(Component.m_237115_("mhc.chat.message." + nowskill + "_" + koseiSkill).getString() + "(P)");
						break;
					}
				}

				// Banjo techniques from slot 3 upward switch to a "_bruce" label once the player's
				// "bruce" skill count is above zero.
				if(koseiSkill >= 2 && (nowskill + "_" + koseiSkill).contains("banjo") && SkillMath.getSkillCount(player, "bruce") > 0)
				{
					m = Component.m_237115_("mhc.chat.message." + nowskill + "_" + koseiSkill + "_bruce");
				}
				// For allforone, slots 3 to 9 (koseiSkill 2 to 8) show the name AllForOne returns
				// for the technique held in that slot.
				if(SkillMath.getSkill(player).equals("allforone") && koseiSkill >= 2 && koseiSkill <= 8)
				{
					m = Component.m_237113_(AllForOne.getOriginalSkillName(player, plprop.getMainScroll()));
				}

				// When the player has zero available skills, the label becomes the "none" message
				// whatever was chosen earlier.
				if(MaxSkills.getMaxSkills(player) == 0) {
					m = Component.m_237115_("mhc.chat.message.none");
				}

				guiGraphics.m_280488_(minecraft.f_243022_, ChatFormatting.BOLD + "技:" +  m.getString(), 30, 33, 16777215);

				int u = plprop.getMainScroll();
				int cd = plprop.getCoolDown(u) <= 20 && plprop.getCoolDown(u) > 0 ? plprop.getCoolDown(u) : plprop.getCoolDown(u) / 20;
				guiGraphics.m_280488_(minecraft.f_91062_, "" + cd, 30, 43, 16777215);

			}


				// Decides whether the gauge and icon appear; deku qualifies only on scroll 7, and
				// hado only from level 4. An empty nowskill matches none of these names, so no
				// gauge is drawn for it.
				boolean icon = nowskill.equals("kirishima") || nowskill.equals("ashido") || nowskill.equals("uwabami") || nowskill.equals("dabi")
						|| nowskill.equals("hawks") || nowskill.equals("mogimogi") || nowskill.equals("aizawa") || nowskill.equals("bakugo") || nowskill.equals("tetsutetsu")
						|| nowskill.equals("gunhead") || nowskill.equals("grantorino") || nowskill.equals("chosaisei") || nowskill.equals("kyushu") || nowskill.equals("rappa") || nowskill.equals("sato") || nowskill.equals("star")
						|| nowskill.equals("aoyama") || nowskill.equals("muscular") || nowskill.equals("iida") || nowskill.equals("chainsaw_man") || nowskill.equals("fat") || nowskill.equals("endeavor") || nowskill.equals("captain")
						|| nowskill.equals("deku") && plprop.getMainScroll() == 7 || nowskill.equals("bruce") || nowskill.equals("gangorca") || nowskill.equals("hado") && prop.getLevel() >= 4 || nowskill.equals("hisho") || nowskill.equals("gyokasen") || nowskill.equals("kojun")
						|| nowskill.equals("uraraka") || nowskill.equals("mineta") || nowskill.equals("ectoplasm") || nowskill.equals("kaminari") || nowskill.equals("ryukyu") || nowskill.equals("takahiro") || nowskill.equals("tsubasa")
						|| nowskill.equals("shinomori") || nowskill.equals("sirnighteye") || nowskill.equals("gashly");

				if (icon) {

					float scale = 2.0F;


					// The base bar's texture region is 48 by 6 at UV (0, 58); the scale of 2
					// doubles it to 96 by 12, with the texture declared as 128 by 128.
					int rawX = w - 100;
					int rawY = h - 20;

					// 1. バーのベースを描画
					guiGraphics.m_280163_(
							new ResourceLocation("mhc", "textures/gui/gage.png"),
							rawX, rawY,
							(0 * scale), (58 * scale),   // (UV座標)
							(int)(48 * scale), (int)(6 * scale), // (表示サイズ)
							(int)(64 * scale), (int)(64 * scale) // (テクスチャ全体のサイズ)
					);

					// --- 2. ゲージ本体の描画処理 ---

					// ゲージの最大幅
					int maxWidth = 46;

					// ゲージの長さを計算
					float ratio = (float) SkillMath.getSkillCount(player) / (float) SkillMath.getMaxSkillCount(player);
					// The fill is the current skill count over the maximum, applied to 46 pixels:
					// a count of 30 out of 60 gives 23, which the scale doubles to 46 on screen.
					int currentWidth = (int) (maxWidth * ratio);

					// 描画開始位置を少し右にずらす
					rawX = w - 98;

					// ゲージ色の変更処理
					boolean color =  (nowskill.equals("aizawa") || nowskill.equals("endeavor")
							|| nowskill.equals("hawks") || nowskill.equals("captain") || nowskill.equals("hado") && prop.getLevel() >= 4
							|| nowskill.equals("hisho") || nowskill.equals("takahiro") || nowskill.equals("tsubasa") || nowskill.equals("chainsaw_man")
							|| nowskill.equals("gyokasen") || nowskill.equals("kojun")) && prop.isGage();

					// The fill is tinted red only for the listed kosei, and only while
					// prop.isGage() is true; the reset right after it keeps the icon from being
					// tinted.
					if(color) {
						RenderSystem.setShaderColor(1.0F, 0.0F, 0.0F, 1.0F);
					}

					// ゲージの本体を描画
					guiGraphics.m_280163_(
							new ResourceLocation("mhc", "textures/gui/gage.png"),
							rawX, rawY,
							(1 * scale), (52 * scale),  // (UV座標)
							(int)(currentWidth * scale), (int)(6 * scale),         // (表示サイズ)
							(int)(64 * scale), (int)(64 * scale)                // (テクスチャ全体のサイズ)
					);

					// 色をリセット
					if(color) {
						RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
					}



					// The scale drops to 1 so the icon uses its texture coordinates and sizes as
					// written: a 16 by 16 cell of the 64 by 64 texture.
					scale = 1.0F;

					// 3. アイコン描画の基準座標
					rawX = w - 120;
					rawY = h - 24;

					// アイコンのUV座標
					int iconX = 0;
					// Icons sit in a grid of 16-pixel cells; kosei not matched below keep the cell
					// at (0, 0).
					int iconY = 0;

					if(nowskill.equals("ashido")) {
						iconX = 48;
					} else if(nowskill.equals("dabi")) {
						iconX = 16;
					} else if(nowskill.equals("bakugo")) {
						iconX = 32;
					}else if(nowskill.equals("aizawa")) {
						iconY = 16;
					} else if(nowskill.equals("iida")) {
						iconX = 16; iconY = 16;
					} else if(nowskill.equals("chosaisei") || nowskill.equals("gangorca")) {
						iconX = 32; iconY = 16;
					} else if(nowskill.equals("kyushu")) {
						iconX = 48; iconY = 16;
					}else if(nowskill.equals("hawks")) {
						iconY = 32;
					}
					else if(nowskill.equals("star")) {
						iconX = 16; iconY = 32;
					}
					else if(nowskill.equals("endeavor") || nowskill.equals("captain")) {
						iconX = 32; iconY = 32;
					}

					// アイコンのサイズ
					double size = 16.0;

					// 4. アイコンを描画
					guiGraphics.m_280163_(
							new ResourceLocation("mhc", "textures/gui/gage.png"),
							rawX, rawY,
							(iconX * scale), (iconY * scale),   // (UV座標)
							(int)(size * scale), (int)(size * scale), // (表示サイズ)
							(int)(64 * scale), (int)(64 * scale) // (テクスチャ全体のサイズ)
					);
				}




		}

		// Restores depth writes, the default blend function, depth testing, disabled blending and
		// a white shader colour, so the HUD's state changes do not carry into later rendering.
		RenderSystem.depthMask(true);
		RenderSystem.defaultBlendFunc();
		RenderSystem.enableDepthTest();
		RenderSystem.disableBlend();
		RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
	}





}
