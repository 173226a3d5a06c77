/*
 * Drives the core features the way the game does, through CoreHarness. It covers the /mhc
 * commands, respawn and logout, the mod's attributes and config defaults, and the hero-mode key.
 * It also covers the hold-and-release skill button with its charge and cool-down, the disable
 * effect, size-driven reach and advancements from levels. All tests share one server player. So
 * each test sets the data it relies on, and several remove the effects or modifiers they add. The
 * respawn test swaps in a new player object that later tests use.
 */
package com.norvador.mhc.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import com.norvador.mhc.MyHeroCraftMod;
import com.norvador.mhc.Math.SkillCD;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.config.JJKKCommonConfigs;
import com.norvador.mhc.init.ModAttributes;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;
import com.norvador.mhc.variable.entity.IPlayerData;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The jobs of the core part, each driven the way the game drives it: commands typed in chat,
 * keys and mouse buttons on the client, server ticks.
 */
class CoreJobsTest {

    @BeforeAll
    static void boot() {
        CoreHarness.boot();
    }

    @Test
    void setQuirkCommandStoresTheQuirkAndSyncsItToTheClient() {
        // The client player's data is read right after the command with no tick, so the quirk must
        // reach the client during the command itself.
        CoreHarness.command("/mhc SetQuirk Dev deku");
        assertEquals("deku", CapabilityRegistry.get(CoreHarness.dev).getSkill());
        assertEquals("deku", CapabilityRegistry.get(CoreHarness.mc.f_91074_).getSkill());
    }

    @Test
    void levelCommandSetsAndAddsWithinItsRange() {
        // set replaces the level and add adds to it: 3, then 3 + 2 = 5.
        CoreHarness.command("/mhc Level set 3 Dev");
        assertEquals(3, CapabilityRegistry.get(CoreHarness.dev).getLevel());
        CoreHarness.command("/mhc Level add 2 Dev");
        assertEquals(5, CapabilityRegistry.get(CoreHarness.dev).getLevel());
        // 9 is outside add's 1..8, so brigadier refuses the line.
        CoreHarness.command("/mhc Level add 9 Dev");
        // Read on the client copy, so this also shows the accepted changes reached it and the
        // refused line left it at 5.
        assertEquals(5, CapabilityRegistry.get(CoreHarness.mc.f_91074_).getLevel());
    }

    @Test
    void quirkAndLevelAreKeptThroughRespawnWithFreshCooldownsAndTheLevelsHealth() {
        ServerPlayer dev = CoreHarness.dev;
        CapabilityRegistry.get(dev).setSkill("todoroki");
        CapabilityRegistry.get(dev).setLevel(4);
        CapabilityRegistry.playerget(dev).setCoolDown(2, 100);
        // The call returns a new ServerPlayer, so the harness field and the client player's link
        // are moved to it; every later test uses the new object.
        ServerPlayer fresh = CoreHarness.server.m_6846_().m_11236_(dev, false);
        CoreHarness.dev = fresh;
        CoreHarness.mc.f_91074_.setServerTwin(fresh);

        assertEquals("todoroki", CapabilityRegistry.get(fresh).getSkill());
        assertEquals(4, CapabilityRegistry.get(fresh).getLevel());
        // The cool-down of 100 in slot 2 does not carry over; the new player's slot reads 0.
        assertEquals(0, CapabilityRegistry.playerget(fresh).getCoolDown(2));
        // 20 plus 2.5 for each of the three levels above 1, and the new body starts full.
        assertEquals(27.5, fresh.m_21051_(Attributes.f_22276_).m_22115_(), 1.0E-6);
        assertEquals(27.5F, fresh.m_21223_(), 1.0E-6);
        assertEquals("todoroki", CapabilityRegistry.get(CoreHarness.mc.f_91074_).getSkill());
    }

    /** Logging out ends the skill under way: a charge kept to the next login fired on its first tap. */
    @Test
    void loggingOutEndsTheSkillUnderWay() {
        ServerPlayer dev = CoreHarness.dev;
        IEntityData prop = CapabilityRegistry.get(dev);
        prop.setSkill("deku");
        CapabilityRegistry.playerget(dev).setMainScroll(2);
        CapabilityRegistry.playerget(dev).setCoolDown(2, 0);
        dev.m_7292_(new MobEffectInstance(ModEffects.HEROMODE, Integer.MAX_VALUE, 0, false, false));
        // Same set-up as the charge test below: quirk deku, slot 2 chosen with no cool-down, and
        // hero mode for an endless time.
        CoreHarness.tick(1);
        CoreHarness.mc.f_91067_.onPress(GLFW.GLFW_MOUSE_BUTTON_1, GLFW.GLFW_PRESS);
        // After three ticks of holding, the skill is still charging, which WAIT shows.
        CoreHarness.tick(3);
        assertTrue(dev.m_21023_(ModEffects.WAIT));
        // The logout event is posted straight to the Forge bus with no real disconnect, so the
        // player stays in the harness for later tests.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(dev));
        assertFalse(dev.m_21023_(ModEffects.WAIT));
        assertEquals("", prop.getNowSkill());
        assertEquals(0, prop.getPressCount());
        // Lets go of the button so the mouse is not left held for later tests.
        CoreHarness.mc.f_91067_.onPress(GLFW.GLFW_MOUSE_BUTTON_1, GLFW.GLFW_RELEASE);
    }

    @Test
    void playersGetTheModAttributes() {
        assertNotNull(CoreHarness.dev.m_21051_(ModAttributes.ANIMATION.get()));
        assertNotNull(CoreHarness.dev.m_21051_(ModAttributes.FREEZE.get()));
    }

    @Test
    void commonConfigLoadsWithItsDefaults() {
        // Expected defaults are KOSEILV off and EXP at 1.0.
        assertFalse(JJKKCommonConfigs.KOSEILV.get());
        assertEquals(1.0, JJKKCommonConfigs.EXP.get());
    }

    @Test
    void heroModeKeyTogglesHeroModeOnTheServer() {
        ServerPlayer dev = CoreHarness.dev;
        // Starts with hero mode off, so the first H press turns it on. Each press is followed by
        // its release. The assertions follow with no tick, so the toggle must reach the server
        // during the key handling.
        dev.m_21195_(ModEffects.HEROMODE);
        CoreHarness.mc.f_91068_.keyPress(GLFW.GLFW_KEY_H, GLFW.GLFW_PRESS);
        CoreHarness.mc.f_91068_.keyPress(GLFW.GLFW_KEY_H, GLFW.GLFW_RELEASE);
        assertTrue(dev.m_21023_(ModEffects.HEROMODE));
        assertTrue(SkillMath.isSkillActive(dev, "hero"));
        CoreHarness.mc.f_91068_.keyPress(GLFW.GLFW_KEY_H, GLFW.GLFW_PRESS);
        CoreHarness.mc.f_91068_.keyPress(GLFW.GLFW_KEY_H, GLFW.GLFW_RELEASE);
        assertFalse(dev.m_21023_(ModEffects.HEROMODE));
        assertFalse(SkillMath.isSkillActive(dev, "hero"));
    }

    @Test
    void heldSkillButtonChargesThenStartsTheSkillAndItsEndSetsTheCooldown() {
        ServerPlayer dev = CoreHarness.dev;
        IEntityData prop = CapabilityRegistry.get(dev);
        IPlayerData plprop = CapabilityRegistry.playerget(dev);
        prop.setSkill("deku");
        plprop.setMainScroll(2);
        plprop.setCoolDown(2, 0);
        dev.m_7292_(new MobEffectInstance(ModEffects.HEROMODE, Integer.MAX_VALUE, 0, false, false));
        CoreHarness.tick(1);

        // Pressing the main mouse button with slot 2 chosen starts the charge at once, shown by
        // WAIT. Each tick of holding adds one to the press count, so three ticks give 3.
        CoreHarness.mc.f_91067_.onPress(GLFW.GLFW_MOUSE_BUTTON_1, GLFW.GLFW_PRESS);
        assertTrue(dev.m_21023_(ModEffects.WAIT));
        CoreHarness.tick(3);
        assertEquals(3, prop.getPressCount());

        // Releasing fires the charged skill: START is applied and the current skill becomes
        // deku_1.
        CoreHarness.mc.f_91067_.onPress(GLFW.GLFW_MOUSE_BUTTON_1, GLFW.GLFW_RELEASE);
        assertTrue(dev.m_21023_(ModEffects.START));
        assertEquals("deku_1", prop.getNowSkill());

        // The expected cool-down is worked out before the skill ends. Removing START ends it,
        // which must write that value into slot 2 and clear the current skill and press count.
        int expected = SkillCD.CD(dev, "deku_1");
        dev.m_21195_(ModEffects.START);
        assertEquals(expected, plprop.getCoolDown(2));
        assertTrue(expected > 0);
        assertEquals("", prop.getNowSkill());
        assertEquals(0, prop.getPressCount());
        // Hero mode was given an endless duration, so it is removed here.
        dev.m_21195_(ModEffects.HEROMODE);
    }

    @Test
    void disableEffectSwitchesTheQuirksFormsOffAsItTicks() {
        ServerPlayer dev = CoreHarness.dev;
        // Marks the Dragon form active. One tick under DISABLE must switch it off on both the
        // server and the client copies.
        SkillMath.setSkillActive(dev, "Dragon", true);
        dev.m_7292_(new MobEffectInstance(ModEffects.DISABLE, 40, 0, false, false));
        CoreHarness.tick(1);
        assertFalse(SkillMath.isSkillActive(dev, "Dragon"));
        assertFalse(SkillMath.isSkillActive(CoreHarness.mc.f_91074_, "Dragon"));
        dev.m_21195_(ModEffects.DISABLE);
    }

    /** Mt. Lady's growth gives its reach back exactly, even while something else lengthens the reach. */
    @Test
    void growingAndShrinkingLeavesTheReachWhereItWas() {
        ServerPlayer dev = CoreHarness.dev;
        CapabilityRegistry.get(dev).setSkill("mtlady");
        AttributeInstance reach = dev.m_21051_(ForgeMod.ENTITY_REACH.get());
        // A +2 modifier from outside the size effect, so the test can show that removing the
        // effect takes back only its own share.
        AttributeModifier longArm = new AttributeModifier("long arm", 2, AttributeModifier.Operation.ADDITION);
        reach.m_22118_(longArm);
        double base = reach.m_22115_();
        try {
            dev.m_7292_(new MobEffectInstance(ModEffects.SIZE, Integer.MAX_VALUE, 1, false, false));
            // SIZE at amplifier 1 adds 18 to a reach that already includes the +2. Removing it
            // must give the measured base back exactly.
            assertEquals(base + 18, reach.m_22115_(), 1.0E-6);
            dev.m_21195_(ModEffects.SIZE);
            assertEquals(base, reach.m_22115_(), 1.0E-6);
        } finally {
            // Clean-up runs in finally, so a failed assertion does not leave the size effect or
            // the extra modifier on the shared player.
            dev.m_21195_(ModEffects.SIZE);
            reach.m_22130_(longArm);
            reach.m_22100_(base);
        }
    }

    /** /mhc Level grants the settings advancements; a level-up from a villain kill grants the ranks up to the new level. */
    @Test
    void levelCommandAndLevelUpFromAKillGrantTheAdvancements() {
        ServerPlayer dev = CoreHarness.dev;
        // Setting level 1 grants the welcome advancement but no rank, a known start before the
        // kill.
        CoreHarness.command("/mhc Level set 1 Dev");
        assertTrue(done(dev, "mhc:welcome"));
        assertFalse(done(dev, "mhc:rank_1"));
        // The villain is built from its registry name, placed two blocks along z from the player,
        // then added to the level.
        LivingEntity doro = (LivingEntity) ForgeRegistries.ENTITY_TYPES.getValue(MyHeroCraftMod.path("villan_doro")).m_20615_(CoreHarness.level);
        doro.m_6034_(dev.m_20185_(), dev.m_20186_(), dev.m_20189_() + 2);
        CoreHarness.level.m_7967_(doro);
        // 1000 is 800 after the level 2 villain's resistance, x1.4 for its level: 1120 exp, level 1 to 3 (900), not 4 (1800).
        doro.m_6469_(dev.m_269291_().m_269075_(dev), 1000);
        assertEquals(3, CapabilityRegistry.get(dev).getLevel());
        assertTrue(done(dev, "mhc:rank_1") && done(dev, "mhc:rank_2") && done(dev, "mhc:rank_3"));
        assertFalse(done(dev, "mhc:rank_4"));
    }

    private static boolean done(ServerPlayer player, String id) {
        // True when the player's progress on the advancement with this id is complete.
        return player.m_8960_().m_135996_(CoreHarness.server.m_129889_().m_136041_(new ResourceLocation(id))).m_8193_();
    }
}
