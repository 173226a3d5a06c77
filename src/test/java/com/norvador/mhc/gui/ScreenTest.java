/*
 * Drives the client's screens and HUD the way a player would, with key presses and mouse clicks on
 * the booted test game. It checks the server side by sending the changer and stocker packets
 * directly. Tests change the quirk, effects, held items and slots of TestGame.dev, and of
 * TestGame.twin for slots and the HUD; these persist between tests, so each test sets what it
 * needs first and most reset what they changed. Every test starts with no screen open. Clicks land
 * on coordinates worked out from a 427 x 240 client screen with a centred 176 x 166 panel.
 */
package com.norvador.mhc.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import com.norvador.mhc.Ability.Kosei.AllForOne;
import com.norvador.mhc.Item.ModItems;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.client.TestGame;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.network.ModMessages;
import com.norvador.mhc.network.client.CKoseiChangerPacket;
import com.norvador.mhc.network.client.CKoseiStockerPacket;
import com.norvador.mhc.variable.CapabilityRegistry;

import com.mojang.blaze3d.vertex.BufferBuilder;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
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
        // Closes any screen a previous test left open, so each screen assertion sees only the
        // screen its own test opened.
        TestGame.mc.m_91152_(null);
    }

    @Test
    void keyKOpensTheStatusScreen() {
        // Press and release are both sent, like a real key tap. The tick that follows lets the
        // client act on the key.
        TestGame.mc.f_91068_.keyPress(GLFW.GLFW_KEY_K, GLFW.GLFW_PRESS);
        TestGame.mc.f_91068_.keyPress(GLFW.GLFW_KEY_K, GLFW.GLFW_RELEASE);
        TestGame.tick(1);

        assertInstanceOf(PlayerStatusScreen.class, TestGame.mc.f_91080_);
    }

    @Test
    void aQuirkPickedOnTheHeroChangerBecomesThePlayersQuirkAndPickedAgainIsTaken() {
        // The second row of the list is the first hero quirk (row 0 is "random").
        String expected = KoseiChanger_HeroScreen.HeroList().get(1);
        // The random row's test may have left this very quirk.
        CapabilityRegistry.get(TestGame.dev).setSkill("");
        // Uses a fresh changer and clicks row 1.
        pickSecondRowWithANewHeroChanger();
        assertEquals(expected, CapabilityRegistry.get(TestGame.dev).getSkill());

        // A pick uses the changer up; picking the quirk the player already has takes it away.
        pickSecondRowWithANewHeroChanger();
        assertEquals("", CapabilityRegistry.get(TestGame.dev).getSkill());
    }

    /** The server takes a quirk pick only from a player holding a quirk changer, and only a quirk of the list. */
    @Test
    void aQuirkPickIsRefusedWithoutAChangerInHandOrForANameOffTheList() {
        CapabilityRegistry.get(TestGame.dev).setSkill("");
        TestGame.dev.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        // Sent with an empty main hand, so the server must ignore it.
        ModMessages.sendToServer(new CKoseiChangerPacket("allmight"));
        TestGame.tick(1);
        assertEquals("", CapabilityRegistry.get(TestGame.dev).getSkill());

        TestGame.dev.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.KOSEI_CHANGER_HERO.get()));
        // Holding a changer but naming an unknown quirk: no quirk is set, and the changer stays as
        // one item in the stack.
        ModMessages.sendToServer(new CKoseiChangerPacket("nosuchquirk"));
        TestGame.tick(1);
        assertEquals("", CapabilityRegistry.get(TestGame.dev).getSkill());
        assertEquals(1, TestGame.dev.m_21205_().m_41613_());
        TestGame.dev.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
    }

    /** A changer used from the off hand takes the pick and is used up itself; the main hand's item stays. */
    @Test
    void aQuirkPickOnAnOffHandChangerUsesUpTheChangerNotTheMainHand() {
        CapabilityRegistry.get(TestGame.dev).setSkill("");
        // Stocker in the main hand, changer in the off hand, so the server must find the changer
        // in the off hand.
        TestGame.dev.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.KOSEI_STOCKER.get()));
        TestGame.dev.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(ModItems.KOSEI_CHANGER_HERO.get()));
        ModMessages.sendToServer(new CKoseiChangerPacket("allmight"));
        TestGame.tick(1);
        assertEquals("allmight", CapabilityRegistry.get(TestGame.dev).getSkill());
        // The off hand's changer is used up, while the main hand keeps its single stocker.
        assertTrue(TestGame.dev.m_21206_().m_41619_());
        assertEquals(1, TestGame.dev.m_21205_().m_41613_());
        TestGame.dev.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
    }

    @Test
    void aQuirkPickedOnTheStockerIsStockedForAllForOne() {
        // Row 0 is "random"; row 1 is the first quirk of the whole list.
        String quirk = SkillMath.KoseiList().get(1);
        int before = AllForOne.getAllForOne(TestGame.dev, quirk);
        TestGame.dev.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.KOSEI_STOCKER.get()));
        // Uses the held stocker; a tick later its screen is open on the client.
        TestGame.dev.f_8941_.m_6261_(TestGame.dev, TestGame.level, TestGame.dev.m_21120_(InteractionHand.MAIN_HAND), InteractionHand.MAIN_HAND);
        TestGame.tick(1);
        assertInstanceOf(KoseiStockerScreen.class, TestGame.mc.f_91080_);
        // Row 1: x = 125 + 24 + 5 = 154 and y = 37 + 14 + 18 + 5 = 74, five pixels inside the
        // row's button.
        clickAt(125 + 24 + 5, 37 + 14 + 18 + 5);
        TestGame.tick(1);

        assertEquals(before + 1, AllForOne.getAllForOne(TestGame.dev, quirk));
    }

    /** The stocker draws each kosei button's background first and the name on it, so the background does not cover the name. */
    @Test
    void theStockersButtonsDrawTheirBackgroundBeneathTheName() {
        TestGame.dev.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.KOSEI_STOCKER.get()));
        TestGame.dev.f_8941_.m_6261_(TestGame.dev, TestGame.level, TestGame.dev.m_21120_(InteractionHand.MAIN_HAND), InteractionHand.MAIN_HAND);
        TestGame.tick(1);
        assertInstanceOf(KoseiStockerScreen.class, TestGame.mc.f_91080_);
        // A button's 114 x 18 background is drawn one pixel above its top; its name 5 pixels below it.
        List<Integer> backgroundTops = new ArrayList<>();
        List<String> namesOnNoBackground = new ArrayList<>();
        // Records instead of drawing. The first override stores the top of each 114 x 18
        // background and does not call super. The second override checks whether each name already
        // has its background.
        GuiGraphics graphics = new GuiGraphics(TestGame.mc, MultiBufferSource.m_109898_(new BufferBuilder(256))) {
            @Override
            public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
                if (width == 114 && height == 18) {
                    // Stored as the button's top, one pixel below where its background is drawn.
                    backgroundTops.add(y + 1);
                }
            }

            @Override
            public int m_280056_(Font font, String text, int x, int y, int color, boolean dropShadow) {
                // A name at y needs a stored top of y - 5. Tops are stored as their backgrounds
                // are drawn, so a name drawn first finds no match. Example: a background at 50
                // stores 51, and a name at 56 looks for 51.
                if (!backgroundTops.contains(y - 5)) {
                    namesOnNoBackground.add(text);
                }
                return super.m_280056_(font, text, x, y, color, dropShadow);
            }
        };
        // Renders the open screen with the mouse at 0, 0 and a partial tick of 1.
        TestGame.mc.f_91080_.m_88315_(graphics, 0, 0, 1);

        // Stops the test from passing when nothing was drawn at all.
        assertTrue(!backgroundTops.isEmpty(), "no kosei button drawn");
        assertTrue(namesOnNoBackground.isEmpty(), "drawn before their background: " + namesOnNoBackground);
    }

    /** The server stocks a quirk only for a player holding a quirk stocker, and only a quirk of the list. */
    @Test
    void aStockPickIsRefusedWithoutAStockerInHandOrForANameOffTheList() {
        String quirk = SkillMath.KoseiList().get(1);
        int before = AllForOne.getAllForOne(TestGame.dev, quirk);
        TestGame.dev.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        // With an empty main hand, the stock count must not change.
        ModMessages.sendToServer(new CKoseiStockerPacket(quirk));
        TestGame.tick(1);
        assertEquals(before, AllForOne.getAllForOne(TestGame.dev, quirk));

        TestGame.dev.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.KOSEI_STOCKER.get()));
        ModMessages.sendToServer(new CKoseiStockerPacket("nosuchquirk"));
        TestGame.tick(1);
        // An unknown name is never stocked, and the stocker in hand is not used up.
        assertEquals(0, AllForOne.getAllForOne(TestGame.dev, "nosuchquirk"));
        assertEquals(1, TestGame.dev.m_21205_().m_41613_());
        TestGame.dev.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
    }

    /** C opens All For One's original-skill screen on the stock slots 3 to 9; slot 10 (allforone_9) reads no such choice. */
    @Test
    void keyCOpensTheAllForOneScreenOnTheStockSlotsOnly() {
        CapabilityRegistry.get(TestGame.dev).setSkill("allforone");
        // Sends the new quirk to the client before the key presses.
        CapabilityRegistry.EventHandler.syncPlayerCap(TestGame.dev);
        TestGame.dev.m_7292_(new MobEffectInstance(ModEffects.HEROMODE, 100));
        TestGame.tick(1);
        // Slot 9 must open the screen and slot 10 must not. Each try starts with no screen, so one
        // slot's result cannot carry into the next.
        for (int slot : new int[] { 9, 10 }) {
            TestGame.mc.m_91152_(null);
            CapabilityRegistry.playerget(TestGame.twin).setMainScroll(slot);
            TestGame.mc.f_91068_.keyPress(GLFW.GLFW_KEY_C, GLFW.GLFW_PRESS);
            TestGame.mc.f_91068_.keyPress(GLFW.GLFW_KEY_C, GLFW.GLFW_RELEASE);
            TestGame.tick(1);
            assertEquals(slot == 9, TestGame.mc.f_91080_ instanceof AllForOneScreen, "slot " + slot);
        }
        // Undoes the quirk and hero mode for later tests; the sync and the tick pass this to the
        // client.
        TestGame.dev.m_6915_();
        TestGame.dev.m_21195_(ModEffects.HEROMODE);
        CapabilityRegistry.get(TestGame.dev).setSkill("");
        CapabilityRegistry.EventHandler.syncPlayerCap(TestGame.dev);
        TestGame.tick(1);
    }

    /** A stocked quirk clicked again on All For One's screen leaves the name box, also when it was the first one picked. */
    @Test
    void aQuirkUnpickedOnTheAllForOneScreenLeavesTheName() {
        CapabilityRegistry.get(TestGame.dev).setSkill("allforone");
        // Stocks two quirks, so the screen has rows 0 and 1 to pick.
        AllForOne.setAllForOne(TestGame.dev, "deku", 1);
        AllForOne.setAllForOne(TestGame.dev, "bakugo", 1);
        CapabilityRegistry.EventHandler.syncPlayerCap(TestGame.dev);
        TestGame.dev.m_7292_(new MobEffectInstance(ModEffects.HEROMODE, 100));
        TestGame.tick(1);

        // Rows 0 and 1 of the 176 x 166 panel centred at (125, 37); the 18 x 18 confirm button at (222, 167).
        clickOnANewAllForOneScreen(1);
        // The name with only the second quirk picked.
        String secondOnly = AllForOne.getOriginalSkillName(TestGame.dev, 9);
        // Picks row 0, then row 1, then row 0 again to unpick it. The resulting name must equal
        // the second-only name.
        clickOnANewAllForOneScreen(0, 1, 0);
        String firstUnpicked = AllForOne.getOriginalSkillName(TestGame.dev, 9);

        // Cleanup runs before the assertions, so a failure leaves no All For One state behind.
        TestGame.mc.m_91152_(null);
        TestGame.dev.m_21195_(ModEffects.HEROMODE);
        AllForOne.resetAllForOne(TestGame.dev);
        CapabilityRegistry.playerget(TestGame.dev).setMainScroll(1);
        CapabilityRegistry.playerget(TestGame.twin).setMainScroll(1);
        CapabilityRegistry.get(TestGame.dev).setSkill("");
        CapabilityRegistry.EventHandler.syncPlayerCap(TestGame.dev);
        TestGame.tick(1);
        assertNotEquals("none", secondOnly);
        assertEquals(secondOnly, firstUnpicked);
    }

    /**
     * Moves the mouse to the point, then presses and releases button 0.
     */
    private static void clickAt(int x, int y) {
        TestGame.mc.f_91067_.setPos(x, y);
        TestGame.mc.f_91067_.onPress(0, GLFW.GLFW_PRESS);
        TestGame.mc.f_91067_.onPress(0, GLFW.GLFW_RELEASE);
    }

    private static void clickOnANewAllForOneScreen(int... rows) {
        // Slot 9 is a stock slot on which C opens the screen. It is set on both dev and twin.
        CapabilityRegistry.playerget(TestGame.dev).setMainScroll(9);
        CapabilityRegistry.playerget(TestGame.twin).setMainScroll(9);
        TestGame.mc.f_91068_.keyPress(GLFW.GLFW_KEY_C, GLFW.GLFW_PRESS);
        TestGame.mc.f_91068_.keyPress(GLFW.GLFW_KEY_C, GLFW.GLFW_RELEASE);
        TestGame.tick(1);
        assertInstanceOf(AllForOneScreen.class, TestGame.mc.f_91080_);
        for (int row : rows) {
            clickAt(125 + 24 + 5, 37 + 14 + 18 * row + 5);
        }
        // Confirm button: 125 + 97 + 5 = 227 and 37 + 130 + 5 = 172, five pixels inside the 18 x
        // 18 button at (222, 167).
        clickAt(125 + 97 + 5, 37 + 130 + 5);
        TestGame.tick(1);
    }

    /** W let go while a screen is open ends the flight: after the screen closes no fly push carries the player on. */
    @Test
    void wReleasedWhileAScreenIsOpenStopsTheFlight() {
        CapabilityRegistry.get(TestGame.dev).setSkill("hawks");
        // Fills the skill counter to its maximum before hero mode is turned on.
        SkillMath.setSkillCount(TestGame.dev, SkillMath.getMaxSkillCount(TestGame.dev));
        CapabilityRegistry.EventHandler.syncPlayerCap(TestGame.dev);
        TestGame.dev.m_7292_(new MobEffectInstance(ModEffects.HEROMODE, 200));
        TestGame.tick(1);
        // C takes hawks off the ground.
        TestGame.mc.f_91068_.keyPress(GLFW.GLFW_KEY_C, GLFW.GLFW_PRESS);
        TestGame.mc.f_91068_.keyPress(GLFW.GLFW_KEY_C, GLFW.GLFW_RELEASE);
        TestGame.tick(2);
        // W is held from here on, while K opens the status screen over the flight.
        TestGame.mc.f_91068_.keyPress(GLFW.GLFW_KEY_W, GLFW.GLFW_PRESS);
        TestGame.tick(2);
        TestGame.mc.f_91068_.keyPress(GLFW.GLFW_KEY_K, GLFW.GLFW_PRESS);
        TestGame.mc.f_91068_.keyPress(GLFW.GLFW_KEY_K, GLFW.GLFW_RELEASE);
        TestGame.tick(1);
        assertInstanceOf(PlayerStatusScreen.class, TestGame.mc.f_91080_);
        // W is let go while the status screen is open, and then Escape closes the screen.
        TestGame.mc.f_91068_.keyPress(GLFW.GLFW_KEY_W, GLFW.GLFW_RELEASE);
        TestGame.mc.f_91068_.keyPress(GLFW.GLFW_KEY_ESCAPE, GLFW.GLFW_PRESS);
        TestGame.mc.f_91068_.keyPress(GLFW.GLFW_KEY_ESCAPE, GLFW.GLFW_RELEASE);
        // Ten ticks let the release take hold. Movement is then measured over the next twenty
        // ticks.
        TestGame.tick(10);
        double x = TestGame.dev.m_20185_(), z = TestGame.dev.m_20189_();
        TestGame.tick(20);
        // Only horizontal distance is measured, so falling or rising does not count.
        double moved = Math.hypot(TestGame.dev.m_20185_() - x, TestGame.dev.m_20189_() - z);

        // Cleanup comes before the assertion: it stops the flight, drops hero mode and the quirk,
        // zeroes motion and returns the player to 0, 64, 0.
        SkillMath.FlyStop(TestGame.dev);
        TestGame.dev.m_21195_(ModEffects.HEROMODE);
        CapabilityRegistry.get(TestGame.dev).setSkill("");
        CapabilityRegistry.EventHandler.syncPlayerCap(TestGame.dev);
        TestGame.dev.m_20334_(0, 0, 0);
        TestGame.dev.m_6021_(0, 64, 0);
        TestGame.tick(1);
        assertTrue(moved < 0.5, "moved " + moved + " blocks with no key held");
    }

    /** The "random" row draws a quirk of the list, never "random" itself (400 draws miss a 1-in-27 slip by chance about once in four million runs). */
    @Test
    void theRandomRowNeverGivesTheQuirkRandom() {
        for (int draw = 0; draw < 400; draw++) {
            // The quirk is cleared before each draw, since picking the quirk the player already
            // holds takes it away. That would look like an empty draw.
            CapabilityRegistry.get(TestGame.dev).setSkill("");
            pickRowWithANewHeroChanger(0);
            String drawn = CapabilityRegistry.get(TestGame.dev).getSkill();
            assertNotEquals("random", drawn);
            // Besides not being random, the drawn quirk must be on the hero list, so an empty
            // result also fails here.
            assertTrue(KoseiChanger_HeroScreen.HeroList().contains(drawn), drawn);
        }
    }

    private static void pickSecondRowWithANewHeroChanger() {
        pickRowWithANewHeroChanger(1);
    }

    private static void pickRowWithANewHeroChanger(int row) {
        // A new changer on each call, since a pick uses up the held one.
        TestGame.dev.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.KOSEI_CHANGER_HERO.get()));
        TestGame.dev.f_8941_.m_6261_(TestGame.dev, TestGame.level, TestGame.dev.m_21120_(InteractionHand.MAIN_HAND), InteractionHand.MAIN_HAND);
        TestGame.tick(1);
        assertInstanceOf(KoseiChanger_HeroScreen.class, TestGame.mc.f_91080_);
        // The client opens screens at 427 x 240; the 176 x 166 panel is centred at (125, 37).
        clickAt(125 + 24 + 5, 37 + 14 + 18 * row + 5);
        TestGame.tick(1);
    }

    /** The skill HUD marks a skill whose form changes once its key is held 40 ticks with "(L)": compress_3, on slot 4. */
    @Test
    void theHudMarksASkillThatChangesWithAHeldKey() {
        CapabilityRegistry.get(TestGame.twin).setSkill("compress");
        CapabilityRegistry.get(TestGame.twin).setLevel(8);
        // Slot 4 is the slot compress_3 is on.
        CapabilityRegistry.playerget(TestGame.twin).setMainScroll(4);
        TestGame.twin.m_7292_(new MobEffectInstance(ModEffects.HEROMODE, 100));
        List<String> drawn = new ArrayList<>();
        GuiGraphics graphics = new GuiGraphics(TestGame.mc, MultiBufferSource.m_109898_(new BufferBuilder(256))) {
            @Override
            public int m_280056_(Font font, String text, int x, int y, int color, boolean dropShadow) {
                drawn.add(text);
                return super.m_280056_(font, text, x, y, color, dropShadow);
            }
        };
        // Renders the skill overlay once with no gui, a partial tick of 1 and the 427 x 240
        // screen, recording every string drawn.
        TestGame.overlays.getOverlays().get("skill_gui").render(null, graphics, 1, 427, 240);
        // Hero mode and the quirk are reset before the assertion, so a failure does not leave them
        // on twin.
        TestGame.twin.m_21195_(ModEffects.HEROMODE);
        CapabilityRegistry.get(TestGame.twin).setSkill("");
        assertTrue(drawn.stream().anyMatch(text -> text.contains("compress_3(L)")), drawn.toString());
    }

    @Test
    void hudOverlaysRenderWithThePlayersValues() {
        // The three overlays must be registered under these ids.
        assertTrue(TestGame.overlays.getOverlays().keySet().containsAll(java.util.List.of("skill_gui", "rader_mini_map", "scope_hud")));
        GuiGraphics graphics = new GuiGraphics(TestGame.mc, MultiBufferSource.m_109898_(new BufferBuilder(256)));
        // Renders every registered overlay once; the test passes if none of them throws.
        for (IGuiOverlay overlay : TestGame.overlays.getOverlays().values()) {
            overlay.render(null, graphics, 1, 427, 240);
        }
    }
}
