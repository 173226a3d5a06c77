/*
 * Covers the screen with the scope texture whenever shouldDisplayBar allows it; drawHUD is the
 * overlay entry and runs that check on every frame.
 */
package com.norvador.mhc.gui;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

/**
 * Scope overlay over the whole screen while the sniper's scope is up (the same condition under
 * which ZoomMixin narrows the field of view).
 */
public class ScopeGui {
    public static final IGuiOverlay OVERLAY = ScopeGui::drawHUD;
    private static final ResourceLocation SCOPE = new ResourceLocation("mhc", "textures/gui/scope.png");

    /**
     * True only in first person with the scope skill active, and either while m_6047_ holds in
     * hero mode, or under START or WAIT with nagant_1 or nagant_villain_1 as the current skill. A
     * null player gives false.
     */
    public static boolean shouldDisplayBar(Player player) {
        if (player == null) return false;
        IEntityData prop = CapabilityRegistry.get(player);
        boolean isFirstPerson = Minecraft.m_91087_().f_91066_.m_92176_() == CameraType.FIRST_PERSON;
        return isFirstPerson
                && ((player.m_6047_() && player.m_21023_(ModEffects.HEROMODE)) || ((player.m_21023_(ModEffects.START) || player.m_21023_(ModEffects.WAIT)) && (prop.getNowSkill().equals("nagant_1") || prop.getNowSkill().equals("nagant_villain_1"))))
                && SkillMath.isSkillActive(player, "scope");
    }

    public static void drawHUD(ForgeGui gui, GuiGraphics guiGraphics, float pt, int width, int height) {
        Player player = Minecraft.m_91087_().f_91074_;
        if (!shouldDisplayBar(player)) return;
        // The texture size is given as the screen size, so the whole image is stretched over the
        // screen.
        guiGraphics.m_280163_(SCOPE, 0, 0, 0, 0, width, height, width, height);
    }
}
