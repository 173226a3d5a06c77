/*
 * Forge GUI overlay that draws, while the player has the HEROMODE effect, a bold count for certain
 * skills to the right of screen centre. Ammo-type skills show "now/max", with max computed from
 * the player's level. Skills 8 and 30 show only the current count. Each string gets a one-pixel
 * black outline by drawing it at the eight surrounding offsets before drawing it in white.
 */
package com.norvador.mhc.gui;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class GuiChakuraHUD {
    /**
     * Method reference that Forge calls every frame with the gui graphics and screen size.
     */
    public static final IGuiOverlay OVERLAY = GuiChakuraHUD::drawHUD;
    /**
     * Client instance looked up once when the class loads and reused by every draw call.
     */
    private static final Minecraft minecraft = Minecraft.m_91087_();
    
    public static boolean shouldDisplayBar() {
        return true;
    }

    public static void drawHUD(ForgeGui gui, GuiGraphics guiGraphics, float pt, int width, int height) {
        guiGraphics.m_280168_();
        Player player = minecraft.f_91074_;
        IEntityData prop = CapabilityRegistry.get(player);
        int offsetLeft = 10;

        int w = minecraft.m_91268_().m_85445_();
        int h = minecraft.m_91268_().m_85446_();
        // posX and posY are the centre of the scaled window. For example, a width of 854 gives
        // posX 427, so the text starts at x 557, and posY - 35 puts it 35 pixels above centre.
        int posX = (w) / 2;
        int posY = (h) / 2;
        int outlineColor = 0x000000; // ブラックの色コード
        int inlineColor = 0xFFFFFF;
        int outlineWidth = 1;

        if (!shouldDisplayBar()) {
            return;
        }
        prop.getSkill();
        Font Font = Minecraft.m_91087_().f_91062_;

        String main = "";
        String sub = "";
        // Without the HEROMODE effect nothing is drawn at all.
        if (player.m_21023_(ModEffects.HEROMODE)) {
            int skill = SkillMath.getSkill(player);
            for (int i = 0; i < SkillMath.AmmoSkills().size(); i++) {
                if (skill == SkillMath.AmmoSkills().get(i)) {
                    CapabilityRegistry.playerget(player);
                    String a2 = "";
                    int max = 0;
                    int now = SkillMath.getSkillCount(player);
                    // max depends on the skill id and the player's level. For skill 27 at level
                    // 10, max is 50 + 20 = 70. For skill 20 at level 5, max is 15 + 2.5 = 17.5,
                    // cast down to 17. An ammo skill not listed here keeps max at 0.
                    if (skill == 27) {
                        max = 50 + prop.getLevel() * 2;
                    } else if (skill == 31) {
                        max = 3 + prop.getLevel() / 10;
                    } else if (skill == 23) {
                        max = prop.getLevel() * 2 + 60;
                    } else if (skill == 20) {
                        max = (int) (15 + prop.getLevel() * 0.5);
                    } else if (skill == 14) {
                        max = prop.getLevel() * 3 + 50;
                    } else if (skill == 18) {
                        max = prop.getLevel() * 5 + 50;
                    } else if (skill == 37) {
                        max = 100 + prop.getLevel() * 5;
                    }
                        // The string is built as the bold count, a slash and max, e.g. "12/70" in
                        // bold.
                        a2 = "" + Component.m_237115_("" + ChatFormatting.BOLD + now + "/" + Component.m_237113_("").getString() + max).getString();

                        // 黒い輪郭を描画
                        for (int xOffset = -outlineWidth; xOffset <= outlineWidth; xOffset++) {
                            for (int yOffset = -outlineWidth; yOffset <= outlineWidth; yOffset++) {
                                // With outlineWidth 1 the two loops cover a 3x3 grid. Skipping the
                                // centre leaves eight black copies, and the white copy drawn
                                // afterwards sits on top of them.
                                if (xOffset != 0 || yOffset != 0) {
                                    guiGraphics.m_280488_(minecraft.f_91062_, a2, posX + 130 + xOffset, posY - 35 + yOffset, outlineColor);
                                }
                            }
                        }
        
                        // 残数の文字を描画
                        guiGraphics.m_280488_(minecraft.f_91062_, a2, posX + 130, posY - 35, 0xFFFFFF);
                    }
            }
            // Skills 8 and 30 use the same position and outline but show only the current count,
            // with no maximum.
            if (skill == 8 || skill == 30) {
                CapabilityRegistry.playerget(player);
                String a2 = "";
                int now = SkillMath.getSkillCount(player);
                a2 = "" + Component.m_237115_("" + ChatFormatting.BOLD + now).getString();

                // 黒い輪郭を描画
                for (int xOffset = -outlineWidth; xOffset <= outlineWidth; xOffset++) {
                    for (int yOffset = -outlineWidth; yOffset <= outlineWidth; yOffset++) {
                        if (xOffset != 0 || yOffset != 0) {
                            guiGraphics.m_280488_(minecraft.f_91062_, a2, posX + 130 + xOffset, posY - 35 + yOffset, outlineColor);
                        }
                    }
                }

                // 残数の文字を描画
                guiGraphics.m_280488_(minecraft.f_91062_, a2, posX + 130, posY - 35, 0xFFFFFF);
            }
        }
    }
    }
