package com.norvador.mhc.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import com.norvador.mhc.Ability.Kosei.AllForOne;
import com.norvador.mhc.Item.ModItems;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.client.TestGame;
import com.norvador.mhc.variable.CapabilityRegistry;

import com.mojang.blaze3d.vertex.BufferBuilder;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

class ScreenTest {
    @BeforeAll
    static void boot() {
        TestGame.boot();
    }

    @BeforeEach
    void closeScreen() {
        TestGame.mc.m_91152_(null);
    }

    @Test
    void keyKOpensTheStatusScreen() {
        TestGame.mc.f_91068_.keyPress(GLFW.GLFW_KEY_K, GLFW.GLFW_PRESS);
        TestGame.mc.f_91068_.keyPress(GLFW.GLFW_KEY_K, GLFW.GLFW_RELEASE);
        TestGame.tick(1);

        assertInstanceOf(PlayerStatusScreen.class, TestGame.mc.f_91080_);
    }

    @Test
    void aQuirkPickedOnTheHeroChangerBecomesThePlayersQuirkAndPickedAgainIsTaken() {
        // The second row of the list is the first hero quirk (row 0 is "random").
        String expected = KoseiChanger_HeroScreen.HeroList().get(1);
        pickSecondRowWithANewHeroChanger();
        assertEquals(expected, CapabilityRegistry.get(TestGame.dev).getSkill());

        // A pick uses the changer up; picking the quirk the player already has takes it away.
        pickSecondRowWithANewHeroChanger();
        assertEquals("", CapabilityRegistry.get(TestGame.dev).getSkill());
    }

    @Test
    void aQuirkPickedOnTheStockerIsStockedForAllForOne() {
        // Row 0 is "random"; row 1 is the first quirk of the whole list.
        String quirk = SkillMath.KoseiList().get(1);
        int before = AllForOne.getAllForOne(TestGame.dev, quirk);
        TestGame.dev.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.KOSEI_STOCKER.get()));
        TestGame.dev.f_8941_.m_6261_(TestGame.dev, TestGame.level, TestGame.dev.m_21120_(InteractionHand.MAIN_HAND), InteractionHand.MAIN_HAND);
        TestGame.tick(1);
        assertInstanceOf(KoseiStockerScreen.class, TestGame.mc.f_91080_);
        TestGame.mc.f_91067_.setPos(125 + 24 + 5, 37 + 14 + 18 + 5);
        TestGame.mc.f_91067_.onPress(0, GLFW.GLFW_PRESS);
        TestGame.mc.f_91067_.onPress(0, GLFW.GLFW_RELEASE);
        TestGame.tick(1);

        assertEquals(before + 1, AllForOne.getAllForOne(TestGame.dev, quirk));
    }

    /** The "random" row draws a quirk of the list, never "random" itself (400 draws miss a 1-in-27 slip by chance about once in four million runs). */
    @Test
    void theRandomRowNeverGivesTheQuirkRandom() {
        for (int draw = 0; draw < 400; draw++) {
            pickRowWithANewHeroChanger(0);
            assertNotEquals("random", CapabilityRegistry.get(TestGame.dev).getSkill());
        }
    }

    private static void pickSecondRowWithANewHeroChanger() {
        pickRowWithANewHeroChanger(1);
    }

    private static void pickRowWithANewHeroChanger(int row) {
        TestGame.dev.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.KOSEI_CHANGER_HERO.get()));
        TestGame.dev.f_8941_.m_6261_(TestGame.dev, TestGame.level, TestGame.dev.m_21120_(InteractionHand.MAIN_HAND), InteractionHand.MAIN_HAND);
        TestGame.tick(1);
        assertInstanceOf(KoseiChanger_HeroScreen.class, TestGame.mc.f_91080_);
        // The client opens screens at 427 x 240; the 176 x 166 panel is centred at (125, 37).
        TestGame.mc.f_91067_.setPos(125 + 24 + 5, 37 + 14 + 18 * row + 5);
        TestGame.mc.f_91067_.onPress(0, GLFW.GLFW_PRESS);
        TestGame.mc.f_91067_.onPress(0, GLFW.GLFW_RELEASE);
        TestGame.tick(1);
    }

    @Test
    void hudOverlaysRenderWithThePlayersValues() {
        assertTrue(TestGame.overlays.getOverlays().keySet().containsAll(java.util.List.of("skill_gui", "rader_mini_map", "scope_hud")));
        GuiGraphics graphics = new GuiGraphics(TestGame.mc, MultiBufferSource.m_109898_(new BufferBuilder(256)));
        for (IGuiOverlay overlay : TestGame.overlays.getOverlays().values()) {
            overlay.render(null, graphics, 1, 427, 240);
        }
    }
}
