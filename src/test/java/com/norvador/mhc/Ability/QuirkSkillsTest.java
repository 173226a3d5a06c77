package com.norvador.mhc.Ability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import com.mojang.authlib.GameProfile;
import com.norvador.mhc.MyHeroCraftMod;
import com.norvador.mhc.Ability.Kosei.AllForOne;
import com.norvador.mhc.Ability.Kosei.Pro.NewOrder;
import com.norvador.mhc.Item.ModItems;
import com.norvador.mhc.Item.ModItemsClothes;
import com.norvador.mhc.Item.weapon.custom.Ball;
import com.norvador.mhc.Math.MaxSkills;
import com.norvador.mhc.Math.SkillCD;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.Obj.Ab_Ball;
import com.norvador.mhc.entity.Obj.Ab_Feather;
import com.norvador.mhc.entity.Obj.Ab_Grenade;
import com.norvador.mhc.entity.Obj.Ab_Hobakufu;
import com.norvador.mhc.entity.Obj.Ab_Nagant_Ammo;
import com.norvador.mhc.entity.Obj.Ab_Onpa;
import com.norvador.mhc.entity.Obj.Ab_Voice;
import com.norvador.mhc.entity.Obj.Elasticity;
import com.norvador.mhc.entity.Obj.FallingBlock;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.world.dimension.ModDimension;
import com.norvador.mhc.entity.Villan.Villan_Mob;
import com.norvador.mhc.entity.Obj.Ab_OverHaul_Spike;
import com.norvador.mhc.entity.Obj.Manekin;
import com.norvador.mhc.entity.Obj.Twice_Player;
import com.norvador.mhc.entity.Obj.NewOrder_Earth;
import com.norvador.mhc.network.ModMessages;
import com.norvador.mhc.network.client.CChangeGivePacket;
import com.norvador.mhc.network.client.CChangeSubSkillPacket;
import com.norvador.mhc.network.client.CChangeTwicePacket;
import com.norvador.mhc.network.client.CSetOriginalSkillPacket;
import com.norvador.mhc.network.client.CKoseiChangerPacket;
import com.norvador.mhc.network.client.CSaigenPacket;
import com.norvador.mhc.network.client.CSuperJumpPacket;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.Ability.Kosei.Hassaikai.Hassaikai;
import com.norvador.mhc.init.ModBlock;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;
import com.norvador.mhc.variable.entity.IPlayerData;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * The quirk skills as a player runs them: keys on the client twin, the skill packets, the START
 * effect's tick into KoseiSkills and the quirk class.
 */
class QuirkSkillsTest {
    private static MinecraftServer server;
    private static ServerLevel level;
    private static ServerPlayer dev;
    private static Minecraft mc;
    private static ServerPlayer target;

    @BeforeAll
    static void boot() {
        ModLoader.loadMod(MyHeroCraftMod.class, Dist.CLIENT);
        ModLoader.postRegistryEvents();
        ModLoader.postCommonSetup();
        mc = Minecraft.m_91087_();
        ModLoader.postModEvent(new RegisterKeyMappingsEvent());
        server = new MinecraftServer();
        ServerLifecycleHooks.handleServerAboutToStart(server);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.m_129892_().m_82094_()));
        level = server.m_129783_();
        dev = server.loginPlayer(new GameProfile(UUID.nameUUIDFromBytes("QuirkDev".getBytes(StandardCharsets.UTF_8)), "QuirkDev"), 4);
        target = server.loginPlayer(new GameProfile(UUID.nameUUIDFromBytes("Target".getBytes(StandardCharsets.UTF_8)), "Target"), 0);
        ClientLevel clientLevel = new ClientLevel(level);
        mc.setLevel(clientLevel);
        LocalPlayer twin = new LocalPlayer(mc, clientLevel, dev.m_36316_());
        twin.setServerTwin(dev);
        mc.setPlayer(twin);
    }

    @BeforeEach
    void fresh() {
        // What the last skill left (projectiles, lifted blocks) goes; a stone floor lies under the test ground, as some skills need one.
        for (Entity e : level.m_6443_(Entity.class, dev.m_20191_().m_82400_(500), e -> !(e instanceof ServerPlayer))) e.m_146870_();
        for (int x = -16; x <= 16; x++) for (int z = -16; z <= 40; z++) level.m_46597_(new BlockPos(x, -65, z), Blocks.f_50069_.m_49966_());
        for (MobEffectInstance effect : new ArrayList<>(dev.m_21220_())) dev.m_21195_(effect.m_19544_());
        dev.m_21153_(dev.m_21233_());
        target.m_21153_(target.m_21233_());
        dev.m_20256_(Vec3.f_82478_);
        target.m_20256_(Vec3.f_82478_);
        dev.m_146922_(0);
        dev.m_146926_(0);
        dev.m_6034_(0.5, -64, 0.5);
        dev.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        mc.f_91074_.m_6034_(0.5, -64, 0.5);
        mc.f_91074_.m_20256_(Vec3.f_82478_);
        if (!target.m_6084_()) target = server.loginPlayer(new GameProfile(UUID.randomUUID(), "Target"), 0);
        target.m_6034_(dev.m_20185_() + 50, dev.m_20186_(), dev.m_20189_());
        target.m_6703_(null);
        IPlayerData plprop = CapabilityRegistry.playerget(dev);
        for (int i = 0; i < 10; i++) plprop.setCoolDown(i, 0);
        CapabilityRegistry.get(dev).setNowSkill("");
        CapabilityRegistry.get(dev).getSkillCountEntries().clear();
        CapabilityRegistry.get(dev).getStockEntries().clear();
        CapabilityRegistry.get(dev).setNowStockSkill("");
        for (String key : new ArrayList<>(dev.getPersistentData().m_128431_())) dev.getPersistentData().m_128473_(key);
    }

    /** The target stands the given distance in front of Dev, who looks along +z. */
    private static void targetAhead(double distance) {
        target.m_6034_(dev.m_20185_(), dev.m_20186_(), dev.m_20189_() + distance);
    }

    private static void command(String line) {
        server.m_129892_().m_230957_(dev.m_20203_(), line);
    }

    private static void key(int code) {
        mc.f_91068_.keyPress(code, GLFW.GLFW_PRESS);
        mc.f_91068_.keyPress(code, GLFW.GLFW_RELEASE);
    }

    private static void tick(int n) {
        for (int i = 0; i < n; i++) {
            server.tick();
            mc.m_91398_();
        }
    }

    /** /mhc SetQuirk, H for hero mode, R held and the wheel turned one step back: slot 1 (the strike) to slot 2, the first quirk skill. */
    private static void chooseFirstSkill(String quirk) {
        command("/mhc SetQuirk QuirkDev " + quirk);
        if (!dev.m_21023_(ModEffects.HEROMODE)) key(GLFW.GLFW_KEY_H);
        tick(1);
        CapabilityRegistry.playerget(dev).setMainScroll(1);
        mc.f_91068_.keyPress(GLFW.GLFW_KEY_R, GLFW.GLFW_PRESS);
        mc.f_91067_.onScroll(-1);
        mc.f_91068_.keyPress(GLFW.GLFW_KEY_R, GLFW.GLFW_RELEASE);
    }

    private static void click() {
        mc.f_91067_.onPress(GLFW.GLFW_MOUSE_BUTTON_1, GLFW.GLFW_PRESS);
        mc.f_91067_.onPress(GLFW.GLFW_MOUSE_BUTTON_1, GLFW.GLFW_RELEASE);
    }

    /** A quirk picked on a quirk changer held in the main hand, which the pick uses up. */
    private static void pickOnAChanger(String quirk) {
        dev.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.KOSEI_CHANGER.get()));
        ModMessages.sendToServer(new CKoseiChangerPacket(quirk));
    }

    /** Tengai's barrier taken down on its second use gives back only where its own blocks stand: a block mined meanwhile inside it stays mined, one placed stays. */
    @Test
    void tengaisBarrierComesDownLeavingOtherBlocksAsTheyAre() {
        BlockPos mined = new BlockPos(3, -65, 3);
        BlockPos placed = new BlockPos(2, -64, 2);
        run("tengai", "tengai_1", 2);
        level.m_46597_(mined, Blocks.f_50016_.m_49966_());
        level.m_46597_(placed, Blocks.f_50069_.m_49966_());
        run("tengai", "tengai_1", 2);
        assertTrue(level.m_8055_(mined).m_60795_(), "the mined block does not come back");
        assertEquals(Blocks.f_50069_, level.m_8055_(placed).m_60734_(), "the placed block stays");
        level.m_46597_(placed, Blocks.f_50016_.m_49966_());
    }

    /** Thirteen's black hole ends on its release also while a creative player stands in its pull. */
    @Test
    void thirteensBlackHoleEndsOnItsReleaseBesideACreativePlayer() {
        targetAhead(3);
        target.m_143403_(net.minecraft.world.level.GameType.CREATIVE);
        try {
            chooseFirstSkill("13");
            mc.f_91067_.onPress(GLFW.GLFW_MOUSE_BUTTON_1, GLFW.GLFW_PRESS);
            tick(3);
            assertTrue(dev.m_21023_(ModEffects.START));
            mc.f_91067_.onPress(GLFW.GLFW_MOUSE_BUTTON_1, GLFW.GLFW_RELEASE);
            tick(3);
            assertFalse(dev.m_21023_(ModEffects.START));
        } finally {
            target.m_143403_(net.minecraft.world.level.GameType.SURVIVAL);
        }
    }

    /** Jiro's blacking breaks glass all the way out its shell goes, also past 20 blocks. */
    @Test
    void jirosBlackingBreaksGlassPastTwentyBlocks() {
        BlockPos near = new BlockPos(0, -64, 9);
        BlockPos far = new BlockPos(0, -64, 29);
        level.m_46597_(near, Blocks.f_50058_.m_49966_());
        level.m_46597_(far, Blocks.f_50058_.m_49966_());
        run("jiro", "jiro_4", 21);
        assertTrue(level.m_8055_(near).m_60795_(), "glass 9 blocks out");
        assertTrue(level.m_8055_(far).m_60795_(), "glass 29 blocks out");
        level.m_46597_(far, Blocks.f_50016_.m_49966_());
    }

    /** Grantorino's wide sweep with one dash left ends when its dashes run out instead of spending more. */
    @Test
    void grantorinosWideSweepSpendsNoDashItHasNot() {
        SkillMath.setSkillCount(dev, "grantorino", 1);
        run("grantorino", "grantorino_2", 16);
        assertFalse(dev.m_21023_(ModEffects.START));
        assertEquals(0, SkillMath.getSkillCount(dev, "grantorino"));
    }

    @Test
    void explosionFromTheKeysHurtsWhatIsInFrontAndSetsTheCoolDown() {
        chooseFirstSkill("bakugo");
        targetAhead(1.5);
        IPlayerData plprop = CapabilityRegistry.playerget(dev);
        assertEquals(2, plprop.getMainScroll());
        click();
        assertTrue(dev.m_21023_(ModEffects.START));
        assertEquals("bakugo_1", CapabilityRegistry.get(dev).getNowSkill());
        tick(3);
        // Bakuha's blast (its second tick) hurts what stands in front and heats the bakugo gauge.
        assertTrue(target.m_21223_() < target.m_21233_());
        assertTrue(SkillMath.getSkillCount(dev, "bakugo") > 0);
        tick(10);
        // The end of the skill gives the slot its cool-down.
        assertFalse(dev.m_21023_(ModEffects.START));
        assertTrue(plprop.getCoolDown(2) > 0);
    }

    /** The cool-down goes to the slot the skill ran on, also when the player has scrolled on while it ran. */
    @Test
    void theCoolDownGoesToTheSlotTheSkillRanOn() {
        CapabilityRegistry.get(dev).setLevel(8);
        chooseFirstSkill("bakugo");
        click();
        mc.f_91068_.keyPress(GLFW.GLFW_KEY_R, GLFW.GLFW_PRESS);
        mc.f_91067_.onScroll(-1);
        mc.f_91068_.keyPress(GLFW.GLFW_KEY_R, GLFW.GLFW_RELEASE);
        tick(15);
        IPlayerData plprop = CapabilityRegistry.playerget(dev);
        assertEquals(3, plprop.getMainScroll());
        assertTrue(plprop.getCoolDown(2) > 0);
        assertEquals(0, plprop.getCoolDown(3));
    }

    /** A skill on cool-down is refused, and so is a slot past what the quirk reaches now (deku's fourth skill after the level went down to 1). */
    @Test
    void aSkillOnCoolDownIsRefused() {
        chooseFirstSkill("kaminari");
        CapabilityRegistry.playerget(dev).setCoolDown(2, 100);
        click();
        assertFalse(dev.m_21023_(ModEffects.START));
        assertFalse(dev.m_21023_(ModEffects.WAIT));
        assertEquals("", CapabilityRegistry.get(dev).getNowSkill());

        chooseFirstSkill("deku");
        command("/mhc Level set 1 QuirkDev");
        CapabilityRegistry.playerget(dev).setMainScroll(5);
        click();
        assertFalse(dev.m_21023_(ModEffects.START));
        assertEquals("", CapabilityRegistry.get(dev).getNowSkill());
    }

    /** The slot change names the slot's skill with the cool-down that skill gives the slot (shindo_1: 7 s, shindo_2: 35 s). */
    @Test
    void theSlotChangeTellsTheCoolDownOfTheSkillItChooses() {
        String said = told(() -> chooseFirstSkill("shindo"));
        assertTrue(said.contains("shindo_1 " + ChatFormatting.BOLD + "mhc.chat.message.cd" + ChatFormatting.BOLD + 7), said);
    }

    /** All For One's slot change tells the cool-down of the slot it chooses: two stocked quirks on slot 3 give 4 s, whatever slot was used last. */
    @Test
    void theSlotChangeTellsTheCoolDownOfAllForOnesComposedSlot() {
        CapabilityRegistry.get(dev).setLevel(8);
        pickOnAChanger("allforone");
        ModMessages.sendToServer(new CSetOriginalSkillPacket(3, "two", List.of("deku", "bakugo")));
        ModMessages.sendToServer(new CSetOriginalSkillPacket(4, "three", List.of("deku", "bakugo", "todoroki")));
        for (String quirk : List.of("deku", "bakugo", "todoroki")) AllForOne.setAllForOne(dev, quirk, 1);
        dev.getPersistentData().m_128405_("allforone_skill", 4);
        chooseFirstSkill("allforone");
        String said = told(() -> {
            mc.f_91068_.keyPress(GLFW.GLFW_KEY_R, GLFW.GLFW_PRESS);
            mc.f_91067_.onScroll(-1);
            mc.f_91068_.keyPress(GLFW.GLFW_KEY_R, GLFW.GLFW_RELEASE);
        });
        assertTrue(said.contains("mhc.chat.message.cd" + ChatFormatting.BOLD + 4), said);
    }

    /** An All For One slot holding one stocked quirk runs that quirk's skill on that quirk's counter, as HealChakura refills it: mineta's ball spends mineta's count, not All For One's. */
    @Test
    void aSlotHoldingOneStockedQuirkSpendsThatQuirksCounter() {
        chooseFirstSkill("allforone");
        CapabilityRegistry.get(dev).setLevel(8);
        AllForOne.setAllForOne(dev, "mineta", 1);
        SkillMath.setSkillCount(dev, "mineta", 19);
        SkillMath.setSkillCount(dev, "allforone", 180);
        ModMessages.sendToServer(new CSetOriginalSkillPacket(3, "one", List.of("mineta")));
        CapabilityRegistry.playerget(dev).setMainScroll(3);
        click();
        click();
        tick(3);
        assertEquals(18, SkillMath.getSkillCount(dev, "mineta"));
        assertEquals(180, SkillMath.getSkillCount(dev, "allforone"));
    }

    /** /mhc SetQuirk random draws for each target anew (five draws of two players all alike by chance: about once in 10^10 runs). */
    @Test
    void setQuirkRandomDrawsForEachTarget() {
        boolean differ = false;
        for (int i = 0; i < 5 && !differ; i++) {
            command("/mhc SetQuirk @a random");
            differ = !CapabilityRegistry.get(dev).getSkill().equals(CapabilityRegistry.get(target).getSkill());
        }
        assertTrue(differ);
    }

    /** A key let go on another slot ends what its press began: a held skill ends though that slot cools down, and All For One's composed strike keeps its slot and its skill. */
    @Test
    void aReleaseOnAnotherSlotEndsTheSkillItsPressBegan() {
        IPlayerData plprop = CapabilityRegistry.playerget(dev);
        chooseFirstSkill("grantorino");
        mc.f_91067_.onPress(GLFW.GLFW_MOUSE_BUTTON_1, GLFW.GLFW_PRESS);
        assertEquals("grantorino_1", CapabilityRegistry.get(dev).getNowSkill());
        plprop.setCoolDown(3, 100);
        plprop.setMainScroll(3);
        mc.f_91067_.onPress(GLFW.GLFW_MOUSE_BUTTON_1, GLFW.GLFW_RELEASE);
        assertFalse(dev.m_21023_(ModEffects.START));

        CapabilityRegistry.get(dev).setLevel(8);
        pickOnAChanger("allforone");
        ModMessages.sendToServer(new CSetOriginalSkillPacket(3, "two", List.of("kirishima", "tetsutetsu")));
        ModMessages.sendToServer(new CSetOriginalSkillPacket(4, "one", List.of("kirishima")));
        for (String quirk : List.of("kirishima", "tetsutetsu")) AllForOne.setAllForOne(dev, quirk, 1);
        plprop.setMainScroll(3);
        click(); // the screen's own click, which CSetOriginalSkillPacket has the next press pass over
        click();
        tick(3);
        plprop.setMainScroll(4);
        click();
        assertEquals("allforone_2", CapabilityRegistry.get(dev).getNowSkill());
        assertEquals(3, dev.getPersistentData().m_128451_("allforone_skill"));
    }

    /**
     * A charge ends as its own key is let go: a support key that starts nothing leaves it charging, the mouse let go under
     * a stun ends it unfired, and the charged jump let go in the air ends its charge without the launch.
     */
    @Test
    void aChargeEndsAsItsOwnKeyIsLetGo() {
        chooseFirstSkill("deku");
        mc.f_91067_.onPress(GLFW.GLFW_MOUSE_BUTTON_1, GLFW.GLFW_PRESS);
        key(GLFW.GLFW_KEY_X);
        assertFalse(dev.m_21023_(ModEffects.START));
        mc.f_91067_.onPress(GLFW.GLFW_MOUSE_BUTTON_1, GLFW.GLFW_RELEASE);
        assertTrue(dev.m_21023_(ModEffects.START));
        assertFalse(dev.m_21023_(ModEffects.WAIT));

        fresh();
        chooseFirstSkill("deku");
        mc.f_91067_.onPress(GLFW.GLFW_MOUSE_BUTTON_1, GLFW.GLFW_PRESS);
        dev.m_7292_(new MobEffectInstance(ModEffects.STUN, 5, 0));
        mc.f_91067_.onPress(GLFW.GLFW_MOUSE_BUTTON_1, GLFW.GLFW_RELEASE);
        assertFalse(dev.m_21023_(ModEffects.WAIT));
        assertEquals("", CapabilityRegistry.get(dev).getNowSkill());

        fresh();
        CapabilityRegistry.get(dev).setLevel(3);
        tick(1);
        for (int i = 0; i < 5; i++) ModMessages.sendToServer(new CSuperJumpPacket(true));
        dev.m_6034_(0.5, -60, 0.5);
        tick(1);
        ModMessages.sendToServer(new CSuperJumpPacket(false));
        assertFalse(SkillMath.isSkillActive(dev, "Jump"));
        assertEquals(0.0, dev.getPersistentData().m_128459_("SuperJump"));
        assertTrue(dev.m_20184_().m_82556_() < 1.0E-6, "no launch in the air: " + dev.m_20184_());
    }

    /** Keys let go after hero mode ended end what they held: W no longer flies the player on, the charged jump's charge is gone, and the mouse's charge, charging skill (iida) or held skill (grantorino) ends. */
    @Test
    void keysLetGoAfterHeroModeEndsEndWhatTheyHeld() {
        pickOnAChanger("hawks");
        chooseFirstSkill("hawks");
        mc.f_91068_.keyPress(GLFW.GLFW_KEY_W, GLFW.GLFW_PRESS);
        key(GLFW.GLFW_KEY_H);
        tick(1);
        mc.f_91068_.keyPress(GLFW.GLFW_KEY_W, GLFW.GLFW_RELEASE);
        key(GLFW.GLFW_KEY_H);
        tick(1);
        key(GLFW.GLFW_KEY_C);
        tick(10);
        assertEquals(0.5, dev.m_20189_(), 1e-6);
        dev.m_21195_(ModEffects.FLY);

        fresh();
        chooseFirstSkill("mirko");
        for (int i = 0; i < 5; i++) ModMessages.sendToServer(new CSuperJumpPacket(true));
        key(GLFW.GLFW_KEY_H);
        assertFalse(SkillMath.isSkillActive(dev, "Jump"));
        assertEquals(0.0, dev.getPersistentData().m_128459_("SuperJump"));

        for (String quirk : List.of("deku", "iida", "grantorino")) {
            fresh();
            pickOnAChanger(quirk);
            chooseFirstSkill(quirk);
            mc.f_91067_.onPress(GLFW.GLFW_MOUSE_BUTTON_1, GLFW.GLFW_PRESS);
            tick(2);
            assertTrue(dev.m_21023_(ModEffects.WAIT) || dev.m_21023_(ModEffects.START), quirk);
            key(GLFW.GLFW_KEY_H);
            tick(3);
            mc.f_91067_.onPress(GLFW.GLFW_MOUSE_BUTTON_1, GLFW.GLFW_RELEASE);
            assertFalse(dev.m_21023_(ModEffects.WAIT) || dev.m_21023_(ModEffects.START), quirk);
        }
        assertEquals("", CapabilityRegistry.get(dev).getNowSkill());
    }

    /** A form All For One took up with a stock ends whole once the wheel has turned from it or the stock is given away: mtlady's size, star's count and hagakure's invisibility go back. */
    @Test
    void aStockedFormEndsWholeAfterTheWheelTurns() {
        chooseFirstSkill("allforone");
        for (String quirk : List.of("mtlady", "star")) {
            AllForOne.setAllForOne(dev, quirk, 1);
            CapabilityRegistry.get(dev).setNowStockSkill(quirk);
            run("allforone", quirk + "_1", 2);
        }
        assertEquals(13, CapabilityRegistry.get(dev).getScale(), 0.01);
        assertEquals(1, SkillMath.getSkillCount(dev, "star"));
        CapabilityRegistry.get(dev).setNowStockSkill("allforone");
        for (String quirk : List.of("mtlady", "star")) AllForOne.setAllForOne(dev, quirk, 0);
        key(GLFW.GLFW_KEY_H);
        assertEquals(1, CapabilityRegistry.get(dev).getScale(), 0.01);
        assertEquals(0, SkillMath.getSkillCount(dev, "star"));

        AllForOne.setAllForOne(dev, "hagakure", 1);
        tick(1);
        assertTrue(dev.m_21023_(MobEffects.f_19609_));
        AllForOne.setAllForOne(dev, "hagakure", 0);
        tick(1);
        assertFalse(dev.m_21023_(MobEffects.f_19609_), "hagakure given away: her invisibility ends");
    }

    /** A quirk All For One has given away (its stock count 0) is no longer his: a slot composed of it runs his own composed strike, and the stock and give wheels pass it over. */
    @Test
    void aGivenAwayStockIsNoLongerUsed() {
        CapabilityRegistry.get(dev).setLevel(8);
        chooseFirstSkill("allforone");
        ModMessages.sendToServer(new CSetOriginalSkillPacket(3, "one", List.of("deku")));
        AllForOne.setAllForOne(dev, "deku", 0);
        CapabilityRegistry.playerget(dev).setMainScroll(3);
        click();
        click();
        assertEquals("allforone_2", CapabilityRegistry.get(dev).getNowSkill());
        assertTrue(AllForOne.getOriginalSkillStockList(dev, 3).isEmpty(), "the composed strike lends no given-away quirk");

        fresh();
        AllForOne.setAllForOne(dev, "deku", 0);
        ModMessages.sendToServer(new CChangeSubSkillPacket(1));
        assertEquals("allforone", CapabilityRegistry.get(dev).getNowStockSkill());
        ModMessages.sendToServer(new CChangeGivePacket(1));
        assertEquals("", CapabilityRegistry.get(dev).getGiveSkill());
    }

    /** Muscular's form, switched on, locks its slot for half a second per point of its pool, as tetsutetsu's does. */
    @Test
    void switchingMuscularsFormOnLocksItsSlotForHalfASecondAPoint() {
        pickOnAChanger("muscular");
        chooseFirstSkill("muscular");
        click();
        tick(3);
        assertTrue(dev.m_21023_(ModEffects.KINNIKU));
        int cd = CapabilityRegistry.playerget(dev).getCoolDown(2);
        assertTrue(cd > 0 && cd <= SkillMath.getMaxSkillCount(dev, "muscular") * 10, "cool-down " + cd);
    }

    /** Leaving hero mode ends the form the quirk keeps on: todoroki's flames go, effect and flag together. */
    @Test
    void leavingHeroModeEndsTodorokisFlames() {
        chooseFirstSkill("todoroki");
        run("todoroki", "todoroki_6", 3);
        assertTrue(dev.m_21023_(ModEffects.RIN));
        key(GLFW.GLFW_KEY_H);
        tick(1);
        assertFalse(dev.m_21023_(ModEffects.RIN));
        assertFalse(SkillMath.isSkillActive(dev, "rin"));
    }

    /** A quirk change ends nagant's scope, effect and flag together; the flag left on had refused every guard. */
    @Test
    void changingQuirkEndsNagantsScope() {
        chooseFirstSkill("nagant");
        key(GLFW.GLFW_KEY_C);
        tick(1);
        assertTrue(dev.m_21023_(ModEffects.SCOPE));
        pickOnAChanger("allmight");
        tick(1);
        assertFalse(dev.m_21023_(ModEffects.SCOPE));
        assertFalse(SkillMath.isSkillActive(dev, "scope"));
    }

    /** A quirk change lifts aizawa's erasure from the one he erased; only his drain had lifted it, and the drain stops with the quirk. */
    @Test
    void changingQuirkLiftsAizawasErasure() {
        pickOnAChanger("aizawa");
        targetAhead(3);
        run("aizawa", "aizawa_1", 3);
        assertTrue(target.m_21023_(ModEffects.MASSHO));
        pickOnAChanger("allmight");
        tick(1);
        assertFalse(target.m_21023_(ModEffects.MASSHO));
    }

    /**
     * A quirk change ends the forms effects keep: the air walk, and mtlady's giant form, also as All For One's chosen
     * stock, so her size goes back with it (it had stayed and stretched every later cool-down).
     */
    @Test
    void changingQuirkEndsTheFormsEffectsKeep() {
        run("airwalk", "airwalk_1", 2);
        assertTrue(dev.m_21023_(ModEffects.AIRWALK));
        AllForOne.setAllForOne(dev, "mtlady", 1);
        CapabilityRegistry.get(dev).setNowStockSkill("mtlady");
        run("allforone", "mtlady_1", 2);
        assertEquals(13, CapabilityRegistry.get(dev).getScale(), 0.01);
        pickOnAChanger("allmight");
        tick(1);
        assertFalse(dev.m_21023_(ModEffects.AIRWALK));
        assertFalse(dev.m_21023_(ModEffects.SIZE));
        assertEquals(1, CapabilityRegistry.get(dev).getScale(), 0.01);
    }

    /** A quirk change ends what the old quirk's form built up: kirishima's hardening had gone on strengthening the new quirk's strikes. */
    @Test
    void changingQuirkEndsWhatAFormBuiltUp() {
        pickOnAChanger("kirishima");
        run("kirishima", "kirishima_1", 3);
        assertTrue(SkillMath.getSkillCount(dev, "kirishima") > 0);
        pickOnAChanger("allmight");
        tick(1);
        assertEquals(0, SkillMath.getSkillCount(dev, "kirishima"));
    }

    /**
     * A stun that cuts a skill short ends the flags it kept on, as its last step would: kyoko's bite, and the quirks
     * All For One's composed strike lent the blow; left on, they strengthened every later strike.
     */
    @Test
    void aStunCuttingASkillShortEndsTheFlagsItKeptOn() {
        pickOnAChanger("allforone");
        ModMessages.sendToServer(new CSetOriginalSkillPacket(3, "two", List.of("hidaika", "byo")));
        for (String quirk : List.of("hidaika", "byo")) AllForOne.setAllForOne(dev, quirk, 1);
        dev.getPersistentData().m_128405_("allforone_skill", 3);
        for (String[] cut : new String[][] { { "kyoko", "kyoko_1", "kyoko" }, { "allforone", "allforone_2", "hidaika" } }) {
            run(cut[0], cut[1], 2);
            assertTrue(SkillMath.isSkillActive(dev, cut[2]));
            dev.m_7292_(new MobEffectInstance(ModEffects.STUN, 5, 0));
            tick(10);
            assertFalse(SkillMath.isSkillActive(dev, cut[2]), cut[1]);
        }
    }

    /** A quirk change ends amajiki's re-created form; a clam form had kept strengthening the next quirk's strikes. */
    @Test
    void changingQuirkEndsAmajikisRecreatedForm() {
        command("/mhc SetQuirk QuirkDev amajiki");
        ModMessages.sendToServer(new CSaigenPacket("clam"));
        assertEquals("clam", CapabilityRegistry.get(dev).getSaigen());
        pickOnAChanger("allmight");
        tick(1);
        assertEquals("", CapabilityRegistry.get(dev).getSaigen());
    }

    /** The sprint bonus added in hero mode comes off once sprinting stops, also when the quirk changed meanwhile. */
    @Test
    void theSprintBonusComesOffAfterAQuirkChange() {
        double base = dev.m_21172_(Attributes.f_22279_);
        chooseFirstSkill("allmight");
        mc.f_91068_.keyPress(GLFW.GLFW_KEY_LEFT_CONTROL, GLFW.GLFW_PRESS);
        tick(50);
        assertTrue(dev.m_21172_(Attributes.f_22279_) > base);
        pickOnAChanger("endeavor");
        mc.f_91068_.keyPress(GLFW.GLFW_KEY_LEFT_CONTROL, GLFW.GLFW_RELEASE);
        tick(5);
        assertEquals(base, dev.m_21172_(Attributes.f_22279_), 1e-4);
    }

    /** Gyokasen's shield, held and let go unbroken, refills afterwards; its gauge had stayed on and stopped the refill for good. */
    @Test
    void gyokasensShieldRefillsOnceLetGo() {
        pickOnAChanger("gyokasen");
        chooseFirstSkill("gyokasen");
        mc.f_91067_.onPress(GLFW.GLFW_MOUSE_BUTTON_1, GLFW.GLFW_PRESS);
        tick(5);
        SkillMath.setSkillCount(dev, "gyokasen", 100);
        mc.f_91067_.onPress(GLFW.GLFW_MOUSE_BUTTON_1, GLFW.GLFW_RELEASE);
        tick(40);
        assertTrue(SkillMath.getSkillCount(dev, "gyokasen") > 100);
    }

    /** A skill's own cool-down (gunhead's gatling, 7 s) goes to the slot it ran on, not to the slot chosen since. */
    @Test
    void aSkillsOwnCoolDownGoesToTheSlotItRanOn() {
        pickOnAChanger("gunhead");
        CapabilityRegistry.playerget(dev).setMainScroll(5);
        run("gunhead", "gunhead_1", 2);
        assertEquals(140, CapabilityRegistry.playerget(dev).getCoolDown(2), 3);
        assertEquals(0, CapabilityRegistry.playerget(dev).getCoolDown(5));
    }

    /** Aizawa's erasure let go with no use left costs its 30 s penalty; the slot's table cool-down (none) had overwritten it. */
    @Test
    void aLongerCoolDownASkillGivesItselfStands() {
        CapabilityRegistry.playerget(dev).setMainScroll(2);
        run("aizawa", "aizawa_1", 2);
        assertTrue(CapabilityRegistry.playerget(dev).getCoolDown(2) > 500);
    }

    /** Chainsaw Man's form and star's fist cool down when they end, so the key that called them up can send them off again. */
    @Test
    void formsThatCoolDownAtTheirEndCanBeSentOff() {
        pickOnAChanger("chainsaw_man");
        chooseFirstSkill("chainsaw_man");
        click();
        tick(3);
        assertTrue(SkillMath.isSkillActive(dev, "chainsaw_man"));
        click();
        tick(3);
        assertFalse(SkillMath.isSkillActive(dev, "chainsaw_man"));
        pickOnAChanger("star");
        run("star", "star_5", 2);
        assertTrue(NewOrder.isFist(dev));
        assertEquals(0, CapabilityRegistry.playerget(dev).getCoolDown(6));
    }

    /** A quirk change takes down what the old quirk left standing: star's fist (which went on casting the new quirk's skills) and tengai's barrier. */
    @Test
    void changingQuirkTakesDownWhatTheQuirkLeftStanding() {
        pickOnAChanger("star");
        run("star", "star_5", 2);
        assertTrue(NewOrder.isFist(dev));
        BlockPos above = BlockPos.m_274446_(dev.m_20182_()).m_6630_(9);
        run("tengai", "tengai_1", 3);
        assertFalse(level.m_8055_(above).m_60795_());
        pickOnAChanger("allmight");
        tick(1);
        assertFalse(NewOrder.isFist(dev));
        assertTrue(level.m_8055_(above).m_60795_());
    }

    /** Present Mic's voice flies its 30 ticks: still there after 20. */
    @Test
    void presentMicsVoiceLivesItsThirtyTicks() {
        run("presentmic", "presentmic_1", 20);
        assertFalse(level.m_6443_(Ab_Voice.class, dev.m_20191_().m_82400_(200), e -> true).isEmpty());
    }

    /** Gentle's Avan pad faces the way he aims, sideways too. */
    @Test
    void gentlesAvanPadFacesWhereHeAims() {
        dev.m_146922_(90);
        run("gentle", "gentle_3", 3);
        List<Elasticity> pads = level.m_6443_(Elasticity.class, dev.m_20191_().m_82400_(50), e -> true);
        assertFalse(pads.isEmpty());
        assertEquals(90, pads.get(0).m_146908_(), 1e-3);
    }

    /** Ugo's telekinesis holds the block it lifts in front of her while the key is held and throws it on release. */
    @Test
    void telekinesisHoldsTheBlockThenThrowsIt() {
        // The block lifted must lie inside the world (its lowest layer is y -64).
        level.m_46597_(new BlockPos(0, -64, 0), Blocks.f_50069_.m_49966_());
        dev.m_6034_(0.5, -63, 0.5);
        pickOnAChanger("ugo");
        chooseFirstSkill("ugo");
        mc.f_91067_.onPress(GLFW.GLFW_MOUSE_BUTTON_1, GLFW.GLFW_PRESS);
        tick(6);
        List<FallingBlock> held = level.m_6443_(FallingBlock.class, dev.m_20191_().m_82400_(20), e -> true);
        assertFalse(held.isEmpty());
        Vec3 inFront = dev.m_20299_(1F).m_82549_(dev.m_20154_().m_82490_(1.4));
        assertTrue(held.get(0).m_20182_().m_82554_(inFront) < 0.5, "held at " + held.get(0).m_20182_());
        mc.f_91067_.onPress(GLFW.GLFW_MOUSE_BUTTON_1, GLFW.GLFW_RELEASE);
        tick(5);
        assertTrue(held.get(0).m_20182_().m_82554_(inFront) > 2, "thrown to " + held.get(0).m_20182_());
    }

    /** Recovery Girl's healing touch gives back as much as it measures, up to the health missing (60 presses: 12 points). */
    @Test
    void theHealingTouchGivesBackWhatItMeasures() {
        targetAhead(1.5);
        target.m_21153_(8);
        CapabilityRegistry.get(dev).setPressCount(60);
        run("recoverygirl", "recoverygirl_1", 6);
        assertEquals(20, target.m_21223_(), 1e-3);
    }

    /** Tetsutetsu's charge strikes round him, and nothing at the world's origin. */
    @Test
    void tetsutetsusChargeStrikesRoundHim() {
        target.m_6034_(0.5, 0, 0.5);
        Manekin near = new Manekin(ModEntityType.MANEKIN.get(), level);
        near.m_6034_(0.5, -64, 2);
        level.m_7967_(near);
        run("tetsutetsu", "tetsutetsu_4", 20);
        assertEquals(target.m_21233_(), target.m_21223_(), 1e-3);
        assertTrue(near.m_21223_() < near.m_21233_());
    }

    /** Below level 6 Shigaraki's decay spreads from the block he touches but spares the loose blocks (sand) beside it. */
    @Test
    void decaySparesLooseBlocksBelowLevelSix() {
        CapabilityRegistry.get(dev).setLevel(4);
        level.m_46597_(new BlockPos(0, -63, 2), Blocks.f_50069_.m_49966_());
        level.m_46597_(new BlockPos(0, -63, 3), Blocks.f_49992_.m_49966_());
        run("shigaraki", "shigaraki_1", 20);
        assertTrue(level.m_8055_(new BlockPos(0, -63, 2)).m_60795_());
        assertEquals(Blocks.f_49992_, level.m_8055_(new BlockPos(0, -63, 3)).m_60734_());
        level.m_46597_(new BlockPos(0, -63, 3), Blocks.f_50016_.m_49966_());
    }

    /** A support key with no support piece worn leaves the running quirk skill running. */
    @Test
    void aSupportKeyWithNothingWornLeavesTheRunningSkill() {
        pickOnAChanger("kaminari");
        chooseFirstSkill("kaminari");
        click();
        tick(2);
        assertEquals("kaminari_1", CapabilityRegistry.get(dev).getNowSkill());
        key(GLFW.GLFW_KEY_Z);
        tick(1);
        assertEquals("kaminari_1", CapabilityRegistry.get(dev).getNowSkill());
        tick(60);
    }

    /** Eraserhead's capture cloth pulls the player it catches towards him, not him away. */
    @Test
    void theCaptureClothPullsTheOneItCatches() {
        Villan_Mob thrower = new Villan_Mob(ModEntityType.VILLAN_MOB.get(), level);
        thrower.m_6034_(0.5, -64, 10.5);
        level.m_7967_(thrower);
        Ab_Hobakufu cloth = new Ab_Hobakufu(level, thrower);
        cloth.m_6034_(0.5, -63, 2);
        cloth.m_20256_(new Vec3(0, 0, -1));
        level.m_7967_(cloth);
        tick(3);
        assertTrue(dev.m_20184_().f_82481_ > 0, "Dev pulled towards the thrower: " + dev.m_20184_());
        assertTrue(thrower.m_20184_().m_82553_() < 0.5, "thrower not flung: " + thrower.m_20184_());
    }

    /** The armored boots' flight, switched on in the air, keeps the player's motion (stopping only a fall). */
    @Test
    void theArmoredBootsKeepTheMotionTheyFlyWith() {
        chooseFirstSkill("deku");
        dev.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItemsClothes.COSTUME_ARMORED_ALLMIGHT_FEET.get()));
        dev.m_6034_(0.5, -60, 0.5);
        mc.f_91068_.keyPress(GLFW.GLFW_KEY_LEFT_SHIFT, GLFW.GLFW_PRESS);
        tick(1);
        dev.m_20256_(new Vec3(-0.5, -0.2, 0.3));
        key(GLFW.GLFW_KEY_Z);
        mc.f_91068_.keyPress(GLFW.GLFW_KEY_LEFT_SHIFT, GLFW.GLFW_RELEASE);
        assertTrue(dev.m_21023_(ModEffects.FLY));
        assertEquals(-0.5, dev.m_20184_().f_82479_, 1e-6);
        assertEquals(0, dev.m_20184_().f_82480_, 1e-6);
        dev.m_21195_(ModEffects.FLY);
        dev.m_8061_(EquipmentSlot.FEET, ItemStack.f_41583_);
    }

    /** Hagakure's quirk keeps her invisible, so a villain 12 blocks off does not see her. */
    @Test
    void anInvisibleHagakureIsNotSeenFromAfar() {
        command("/mhc SetQuirk QuirkDev hagakure");
        tick(3);
        assertTrue(dev.m_20145_());
        Villan_Mob villain = new Villan_Mob(ModEntityType.VILLAN_MOB.get(), level);
        villain.m_6034_(0.5, -64, 12.5);
        level.m_7967_(villain);
        tick(20);
        assertFalse(villain.m_5448_() == dev);
        command("/mhc SetQuirk QuirkDev deku");
        dev.m_21195_(net.minecraft.world.effect.MobEffects.f_19609_);
        tick(1);
    }

    /** Dabi's overload build-up starts afresh with each blaze (carried over, a second blaze burst almost at once). */
    @Test
    void dabisOverloadStartsAfreshWithEachBlaze() {
        dev.getPersistentData().m_128347_("dabi_cnt", 72);
        dev.getPersistentData().m_128405_("dabi_cnt2", 13);
        dev.m_7292_(new MobEffectInstance(ModEffects.RIN, 100, 0));
        dev.m_21195_(ModEffects.RIN);
        assertEquals(0, dev.getPersistentData().m_128451_("dabi_cnt2"));
    }

    /** Hawks' feather stuck in a wall comes back to him when he sneaks, and he collects it. */
    @Test
    void aStuckFeatherComesBackWhenHawksSneaks() {
        command("/mhc SetQuirk QuirkDev hawks");
        dev.m_7292_(new MobEffectInstance(ModEffects.HEROMODE, 200, 0));
        level.m_46597_(new BlockPos(0, -63, 6), Blocks.f_50069_.m_49966_());
        Ab_Feather feather = new Ab_Feather(ModEntityType.FEATHER.get(), level);
        feather.m_5602_(dev);
        feather.m_6034_(0.5, -62.5, 3.5);
        feather.m_20256_(new Vec3(0, 0, 1));
        level.m_7967_(feather);
        tick(5);
        Vec3 stuck = feather.m_20182_();
        dev.m_20260_(true);
        tick(40);
        dev.m_20260_(false);
        assertTrue(feather.m_213877_() || feather.m_20182_().m_82554_(dev.m_20182_()) < stuck.m_82554_(dev.m_20182_()) - 1, "stuck at " + stuck + ", now " + feather.m_20182_());
        level.m_46597_(new BlockPos(0, -63, 6), Blocks.f_50016_.m_49966_());
    }

    /** Thirteen's black hole, held, gets a cool-down as long as it ran; star's Keraunos counts its time as All Might's held skill does. */
    @Test
    void aSkillsCoolDownFollowsHowLongItRan() {
        chooseFirstSkill("13");
        mc.f_91067_.onPress(GLFW.GLFW_MOUSE_BUTTON_1, GLFW.GLFW_PRESS);
        tick(40);
        mc.f_91067_.onPress(GLFW.GLFW_MOUSE_BUTTON_1, GLFW.GLFW_RELEASE);
        tick(3);
        assertFalse(dev.m_21023_(ModEffects.START));
        assertTrue(CapabilityRegistry.playerget(dev).getCoolDown(2) > 30, "cool-down " + CapabilityRegistry.playerget(dev).getCoolDown(2));
        dev.getPersistentData().m_128405_("cnt1", 20);
        assertEquals(SkillCD.CD(dev, "allmight_5"), SkillCD.CD(dev, "star_6"));
    }

    /** All For One's wheel (sneak, R) steps to a stocked quirk, tells its name as the lang file gives it, and the slots then run that quirk's skills. */
    @Test
    void allForOnesWheelTakesUpAStockedQuirk() {
        chooseFirstSkill("allforone");
        AllForOne.setAllForOne(dev, "bakugo", 1);
        String said = told(() -> ModMessages.sendToServer(new CChangeSubSkillPacket(1)));
        assertTrue(said.contains("[actionbar] mhc.chat.message.kosei.bakugo"), said);
        chooseFirstSkill("allforone");
        click();
        assertEquals("bakugo_1", CapabilityRegistry.get(dev).getNowSkill());
        tick(20);
        AllForOne.setAllForOne(dev, "bakugo", 0);
        CapabilityRegistry.get(dev).setNowStockSkill("");
    }

    /** All For One's give wheel, stepped back with nothing chosen yet, lands on the last stocked quirk. */
    @Test
    void allForOnesGiveWheelStepsBackToTheLastStockedQuirk() {
        command("/mhc SetQuirk QuirkDev allforone");
        IEntityData prop = CapabilityRegistry.get(dev);
        prop.getStockEntries().clear();
        for (String quirk : List.of("deku", "bakugo", "iida")) AllForOne.setAllForOne(dev, quirk, 1);
        prop.setGiveSkill("");
        ModMessages.sendToServer(new CChangeGivePacket(-1));
        assertEquals("iida", prop.getGiveSkill());
        prop.getStockEntries().clear();
    }

    /** Twice's wheel holds himself, by his name as his copies are kept, and his copies: with none it stays on himself. */
    @Test
    void twicesWheelWithNoCopiesStaysOnHimself() {
        pickOnAChanger("twice");
        CapabilityRegistry.get(dev).getTwiceEntries().clear();
        CapabilityRegistry.get(dev).setNowTwiceSkill("mhc:manekin");
        ModMessages.sendToServer(new CChangeTwicePacket(1));
        assertEquals("QuirkDev", CapabilityRegistry.get(dev).getNowTwiceSkill());
    }

    /** A skill's end switches off what it kept on only while it ran (exless's beam) and gives back the form a re-creation saved, but leaves a form chosen since. */
    @Test
    void aSkillsEndSwitchesOffWhatItKeptOnWhileItRan() {
        IEntityData prop = CapabilityRegistry.get(dev);
        prop.setSaigen("octopus");
        dev.getPersistentData().m_128359_("Saigen", "");
        run("exless", "exless_1", 45);
        assertFalse(dev.m_21023_(ModEffects.START));
        assertFalse(SkillMath.isSkillActive(dev, "Exless"));
        assertEquals("", prop.getSaigen());
        prop.setSaigen("marlin");
        run("exless", "exless_1", 45);
        assertEquals("marlin", prop.getSaigen());
        prop.setSaigen("");
    }

    /** Each stocked counter refills at its own pace (gyokasen's one point every 5 ticks), whatever quirk was refilled before it in the tick (hawks', every tick). */
    @Test
    void eachStockedCounterRefillsAtItsOwnPace() {
        command("/mhc SetQuirk QuirkDev allforone");
        AllForOne.setAllForOne(dev, "hawks", 1);
        AllForOne.setAllForOne(dev, "gyokasen", 1);
        SkillMath.setSkillCount(dev, "gyokasen", 0);
        tick(10);
        int refilled = SkillMath.getSkillCount(dev, "gyokasen");
        AllForOne.setAllForOne(dev, "hawks", 0);
        AllForOne.setAllForOne(dev, "gyokasen", 0);
        assertTrue(refilled >= 1 && refilled <= 3, "gyokasen refilled " + refilled);
    }

    /** Sad Man's Parade copies Twice himself: two copies of the other kind on his wheel do not stop it. */
    @Test
    void theParadeCopiesTwiceWhateverKindHisWheelHolds() {
        for (int i = 0; i < 2; i++) {
            Manekin copy = new Manekin(ModEntityType.MANEKIN.get(), level);
            copy.m_6034_(3.5, -64, 3.5);
            copy.getPersistentData().m_128379_("Twice", true);
            copy.getPersistentData().m_128359_("Twice_UUID", dev.m_20149_());
            level.m_7967_(copy);
        }
        CapabilityRegistry.get(dev).setNowTwiceSkill("mhc:manekin");
        run("twice", "twice_4", 3);
        assertFalse(level.m_6443_(Twice_Player.class, dev.m_20191_().m_82400_(8), e -> true).isEmpty());
    }

    /** W tapped twice in hero mode blinks when the second tap comes within the 10 ticks the first one opens. */
    @Test
    void aSecondTapWithinTenTicksBlinks() {
        chooseFirstSkill("iida");
        key(GLFW.GLFW_KEY_W);
        tick(6);
        key(GLFW.GLFW_KEY_W);
        assertTrue(dev.getPersistentData().m_128459_("Step2") > 0);
    }

    /** Sneaking, the first support key uses the helmet: the armored All Might mask fires Pinky's acid. */
    @Test
    void theSneakingSupportKeyUsesTheHelmet() {
        chooseFirstSkill("allmight");
        dev.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItemsClothes.COSTUME_ARMORED_ALLMIGHT_MASK.get()));
        mc.f_91068_.keyPress(GLFW.GLFW_KEY_LEFT_SHIFT, GLFW.GLFW_PRESS);
        tick(1);
        key(GLFW.GLFW_KEY_X);
        mc.f_91068_.keyPress(GLFW.GLFW_KEY_LEFT_SHIFT, GLFW.GLFW_RELEASE);
        tick(1);
        assertEquals("armored_allmight_helmet_pinky", dev.getPersistentData().m_128461_("skill"));
        tick(20);
        dev.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
    }

    /** Bakugo's ver3 chest fires while the support key is held and stops on its release, also after a hold past the 300 ms long press. */
    @Test
    void theHeldChestStopsWhenItsKeyComesUpAfterALongPress() throws InterruptedException {
        chooseFirstSkill("bakugo");
        dev.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItemsClothes.COSTUME_BAKUGO_CHEST_VER3.get()));
        mc.f_91068_.keyPress(GLFW.GLFW_KEY_X, GLFW.GLFW_PRESS);
        tick(1);
        Thread.sleep(310);
        tick(2);
        assertEquals("bakugo_chest", CapabilityRegistry.get(dev).getNowSkill());
        assertTrue(dev.m_21023_(ModEffects.START));
        mc.f_91068_.keyPress(GLFW.GLFW_KEY_X, GLFW.GLFW_RELEASE);
        tick(1);
        assertFalse(dev.m_21023_(ModEffects.START));
        dev.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
    }

    /** What the player is told (chat and action bar) while the action runs. */
    private static String told(Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream said = new ByteArrayOutputStream();
        System.setOut(new PrintStream(said, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        return said.toString(StandardCharsets.UTF_8);
    }

    @Test
    void aSkillUnderStunOrDisableIsRefused() {
        chooseFirstSkill("kaminari");
        dev.m_7292_(new MobEffectInstance(ModEffects.DISABLE, 100, 0));
        click();
        assertFalse(dev.m_21023_(ModEffects.START));
        dev.m_21195_(ModEffects.DISABLE);
        dev.m_7292_(new MobEffectInstance(ModEffects.STUN, 100, 0));
        click();
        assertFalse(dev.m_21023_(ModEffects.START));
        assertEquals("", CapabilityRegistry.get(dev).getNowSkill());
    }

    @Test
    void disableStopsARunningQuirkSkillButNotAStrike() {
        dev.m_7292_(new MobEffectInstance(ModEffects.DISABLE, 100, 0));
        dev.m_7292_(new MobEffectInstance(ModEffects.START, 100, 0));
        KoseiSkills.Skill(dev, level, "kaminari_1");
        assertFalse(dev.m_21023_(ModEffects.START));
        assertEquals(0, dev.getPersistentData().m_128451_("cnt1"));
        dev.m_7292_(new MobEffectInstance(ModEffects.START, 100, 0));
        KoseiSkills.Skill(dev, level, "dageki_1");
        assertEquals(1, dev.getPersistentData().m_128451_("cnt1"));
    }

    /** START as CSkillPacket leaves it for the chosen skill; the effect's tick runs it. */
    private static void run(String quirk, String id, int ticks) {
        CapabilityRegistry.get(dev).setSkill(quirk);
        CapabilityRegistry.get(dev).setNowSkill(id);
        dev.m_7292_(new MobEffectInstance(ModEffects.START, Integer.MAX_VALUE, 0, false, false));
        tick(ticks);
    }

    @Test
    void aGrenadeSkillThrowsAGrenade() {
        run("bakugo", "bakugo_4", 3);
        assertFalse(level.m_6443_(Ab_Grenade.class, dev.m_20191_().m_82400_(16), e -> true).isEmpty());
    }

    /** Picked on a changer, kirishima starts soft: the first use hardens him, the next softens him. */
    @Test
    void hardeningTogglesTheKirishimaGauge() {
        pickOnAChanger("kirishima");
        run("kirishima", "kirishima_1", 2);
        int max = SkillMath.getMaxSkillCount(dev, "kirishima");
        assertTrue(max > 0);
        assertEquals(max, SkillMath.getSkillCount(dev, "kirishima"));
        assertFalse(dev.m_21023_(ModEffects.START));
        run("kirishima", "kirishima_1", 2);
        assertEquals(0, SkillMath.getSkillCount(dev, "kirishima"));
    }

    /** All For One: the skill held 40 ticks takes the quirk in front into the stock; C picks it to give, a short press gives it back. Each change starts the player's counters afresh, as a changer does; All For One himself is not robbed. */
    @Test
    void allForOneTakesAQuirkAndGivesItBack() {
        command("/mhc SetQuirk Target iida");
        SkillMath.setSkillCount(target, "iida", 50);
        chooseFirstSkill("allforone");
        targetAhead(1.5);
        mc.f_91067_.onPress(GLFW.GLFW_MOUSE_BUTTON_1, GLFW.GLFW_PRESS);
        tick(45);
        mc.f_91067_.onPress(GLFW.GLFW_MOUSE_BUTTON_1, GLFW.GLFW_RELEASE);
        tick(10);
        assertEquals(1, AllForOne.getAllForOne(dev, "iida"));
        assertEquals("", CapabilityRegistry.get(target).getSkill());
        assertEquals(0, SkillMath.getSkillCount(target, "iida"));
        CapabilityRegistry.playerget(dev).setCoolDown(2, 0);
        key(GLFW.GLFW_KEY_C);
        assertEquals("iida", CapabilityRegistry.get(dev).getGiveSkill());
        click();
        tick(10);
        assertEquals("iida", CapabilityRegistry.get(target).getSkill());
        assertEquals(0, AllForOne.getAllForOne(dev, "iida"));
        assertEquals(SkillMath.getMaxSkillCount(target, "iida"), SkillMath.getSkillCount(target, "iida"));

        // All For One himself is not robbed, also while a stock of his is in use.
        command("/mhc SetQuirk Target allforone");
        AllForOne.setAllForOne(target, "deku", 1);
        CapabilityRegistry.get(target).setNowStockSkill("deku");
        CapabilityRegistry.playerget(dev).setCoolDown(2, 0);
        mc.f_91067_.onPress(GLFW.GLFW_MOUSE_BUTTON_1, GLFW.GLFW_PRESS);
        tick(45);
        mc.f_91067_.onPress(GLFW.GLFW_MOUSE_BUTTON_1, GLFW.GLFW_RELEASE);
        tick(10);
        assertEquals("allforone", CapabilityRegistry.get(target).getSkill());
        CapabilityRegistry.get(target).getStockEntries().clear();
        CapabilityRegistry.get(target).setNowStockSkill("");
    }

    /**
     * At negative coordinates skills find their blocks where they stand, not one block toward the origin: todoroki's
     * ice path climbs a wall in its own column, tengai's barrier stands around him as it does at positive ones, and
     * All Might's Carolina breaks its crater around him.
     */
    @Test
    void skillsFindTheirBlocksAtNegativeCoordinates() {
        dev.m_6034_(-10.5, -64, -10.5);
        BlockPos wall = new BlockPos(-11, -64, -7);
        level.m_46597_(wall, Blocks.f_50069_.m_49966_());
        tick(1);
        run("todoroki", "todoroki_1", 15);
        level.m_46597_(wall, Blocks.f_50016_.m_49966_());
        assertEquals(-64.0, dev.getPersistentData().m_128459_("y_pos"), 1e-6);

        fresh();
        dev.m_6034_(-10.5, -64, -10.5);
        tick(1);
        run("tengai", "tengai_1", 2);
        boolean near = level.m_8055_(new BlockPos(-2, -64, -11)).m_60734_() == ModBlock.BARRIER.get();
        boolean beyond = level.m_8055_(new BlockPos(-1, -64, -11)).m_60734_() == ModBlock.BARRIER.get();
        Hassaikai.loadBlocksFromEntity(dev, level);
        assertTrue(near && !beyond, "the barrier's edge 9 blocks out, not 10");

        fresh();
        CapabilityRegistry.get(dev).setLevel(8);
        chooseFirstSkill("allmight");
        dev.m_6034_(-10.5, -64, -10.5);
        mc.f_91074_.m_6034_(-10.5, -64, -10.5);
        tick(1);
        CapabilityRegistry.playerget(dev).setMainScroll(3);
        click();
        tick(5);
        assertTrue(level.m_8055_(new BlockPos(-13, -65, -11)).m_60795_() && !level.m_8055_(new BlockPos(-8, -65, -11)).m_60795_(),
                "the crater centred on him");
    }

    /** Endeavor's flame thrower: the flames start beside him and burn what stands in front. */
    @Test
    void flamesReachWhatIsInFront() {
        targetAhead(2.5);
        run("endeavor", "endeavor_1", 30);
        assertTrue(target.m_21223_() < target.m_21233_());
    }

    /** Ryukyu's skills need the dragon form: her special key (C) turns it on and takes off, C again lands and keeps the form. */
    @Test
    void theSpecialKeyTurnsRyukyuIntoTheDragonForHerSkills() {
        chooseFirstSkill("ryukyu");
        key(GLFW.GLFW_KEY_C);
        assertTrue(dev.m_21023_(ModEffects.FLY));
        key(GLFW.GLFW_KEY_C);
        assertTrue(SkillMath.isSkillActive(dev, "Dragon"));
        targetAhead(2.5);
        run("ryukyu", "ryukyu_1", 20);
        assertTrue(target.m_21223_() < target.m_21233_());
    }

    /** A dash moves the player itself: the skill pushes the client's player, which reports the move. */
    @Test
    void aDashMovesThePlayer() {
        double z = dev.m_20189_();
        run("deku", "deku_3", 15);
        assertTrue(dev.m_20189_() > z + 5);
    }

    /** Setsuno's touch takes a stack from the target's inventory into the empty main hand. */
    @Test
    void theStealingTouchTakesAnItem() {
        for (int i = 0; i < target.m_150109_().m_6643_(); i++) target.m_150109_().m_6836_(i, new ItemStack(ModItems.SUGAR.get()));
        targetAhead(1.5);
        run("setsuno", "setsuno_1", 3);
        assertEquals(ModItems.SUGAR.get(), dev.m_21205_().m_41720_());
    }

    /** A held skill runs while the key is held and ends on its release: rappa's rush and star's sky strike (charge skills), grantorino's repeated dash (a press skill). */
    @Test
    void heldSkillsEndWhenTheKeyIsReleased() {
        for (String quirk : List.of("rappa", "star", "grantorino")) {
            fresh();
            CapabilityRegistry.get(dev).setLevel(8);
            pickOnAChanger(quirk);
            chooseFirstSkill(quirk);
            if (quirk.equals("star")) {
                mc.f_91068_.keyPress(GLFW.GLFW_KEY_R, GLFW.GLFW_PRESS);
                mc.f_91067_.onScroll(-1);
                mc.f_91068_.keyPress(GLFW.GLFW_KEY_R, GLFW.GLFW_RELEASE);
            }
            mc.f_91067_.onPress(GLFW.GLFW_MOUSE_BUTTON_1, GLFW.GLFW_PRESS);
            tick(5);
            assertTrue(dev.m_21023_(ModEffects.START), quirk);
            mc.f_91067_.onPress(GLFW.GLFW_MOUSE_BUTTON_1, GLFW.GLFW_RELEASE);
            tick(3);
            assertFalse(dev.m_21023_(ModEffects.START), quirk);
        }
    }

    /** Star's sky strike is a no-guard blow: it hurts through a kyushu pool and leaves the pool as it was. */
    @Test
    void starsSkyStrikeIsNotSoftenedByAKyushuPool() {
        targetAhead(38);
        SkillMath.setSkillCount(dev, "star", 0);
        SkillMath.setSkillCount(target, "kyushu", 100);
        run("star", "star_2", 4);
        assertTrue(target.m_21223_() < target.m_21233_());
        assertEquals(100, SkillMath.getSkillCount(target, "kyushu"));
        SkillMath.setSkillCount(target, "kyushu", 0);
    }

    /** allmight_7 is a press-and-release skill: it starts on the release and pushes All Might further the longer the key was held. */
    @Test
    void allmightsBackwardPushGrowsWithTheTimeTheKeyWasHeld() {
        double[] moved = new double[2];
        int[] holds = { 1, 60 };
        for (int i = 0; i < 2; i++) {
            fresh();
            CapabilityRegistry.get(dev).setLevel(8);
            chooseFirstSkill("allmight");
            for (int step = 0; step < 6; step++) {
                mc.f_91068_.keyPress(GLFW.GLFW_KEY_R, GLFW.GLFW_PRESS);
                mc.f_91067_.onScroll(-1);
                mc.f_91068_.keyPress(GLFW.GLFW_KEY_R, GLFW.GLFW_RELEASE);
            }
            mc.f_91067_.onPress(GLFW.GLFW_MOUSE_BUTTON_1, GLFW.GLFW_PRESS);
            tick(holds[i]);
            assertFalse(dev.m_21023_(ModEffects.START));
            mc.f_91067_.onPress(GLFW.GLFW_MOUSE_BUTTON_1, GLFW.GLFW_RELEASE);
            tick(10);
            moved[i] = 0.5 - dev.m_20189_();
        }
        assertTrue(moved[1] > moved[0] + 0.5 && moved[0] > 0, moved[0] + " " + moved[1]);
    }

    /** gangorca_2's sound wave and a type-2 Nagant round bounce off a wall and fly back (they had stopped dead or gone). */
    @Test
    void soundWavesAndNagantsBouncingRoundsComeBackOffAWall() {
        level.m_46597_(new BlockPos(0, -63, 6), Blocks.f_50069_.m_49966_());
        run("gangorca", "gangorca_2", 6);
        Ab_Nagant_Ammo round = new Ab_Nagant_Ammo(ModEntityType.NAGANT_AMMO.get(), level);
        round.setProjectileType(2);
        round.m_6034_(0.5, -62.5, 4.5);
        round.m_20256_(new Vec3(0, 0, 1));
        level.m_7967_(round);
        tick(4);
        List<Ab_Onpa> waves = level.m_6443_(Ab_Onpa.class, dev.m_20191_().m_82400_(16), e -> true);
        assertFalse(waves.isEmpty());
        assertTrue(waves.get(0).m_20184_().f_82481_ < 0 && waves.get(0).m_20189_() < 6, waves.get(0).m_20182_().toString());
        assertTrue(!round.m_213877_() && round.m_20184_().f_82481_ < 0 && round.m_20189_() < 6, round.m_20182_().toString());
        level.m_46597_(new BlockPos(0, -63, 6), Blocks.f_50016_.m_49966_());
    }

    /** Released while sneaking, star_4 gives a star slot back only for a mark that took one: after a dash hit alone her count stays 0. */
    @Test
    void releasingAMarkGivesBackOnlyASlotItTook() {
        targetAhead(2);
        SkillMath.setSkillCount(dev, "star", 0);
        CapabilityRegistry.get(dev).setPressCount(40);
        run("star", "star_4", 6);
        assertFalse(dev.getPersistentData().m_128461_("NewOrder_Death_Target").isEmpty());
        CapabilityRegistry.get(dev).setPressCount(0);
        mc.f_91068_.keyPress(GLFW.GLFW_KEY_LEFT_SHIFT, GLFW.GLFW_PRESS);
        tick(1);
        run("star", "star_4", 2);
        mc.f_91068_.keyPress(GLFW.GLFW_KEY_LEFT_SHIFT, GLFW.GLFW_RELEASE);
        tick(1);
        assertEquals(0, SkillMath.getSkillCount(dev, "star"));
    }

    /** Uraraka floats herself with a sneaking touch, and leaving hero mode gives her her weight back as it does the ones she touched. */
    @Test
    void urarakaFloatingHerselfComesDownWhenHeroModeEnds() {
        chooseFirstSkill("uraraka");
        mc.f_91068_.keyPress(GLFW.GLFW_KEY_LEFT_SHIFT, GLFW.GLFW_PRESS);
        tick(1);
        click();
        tick(10);
        mc.f_91068_.keyPress(GLFW.GLFW_KEY_LEFT_SHIFT, GLFW.GLFW_RELEASE);
        tick(1);
        assertTrue(dev.getPersistentData().m_128403_("ゼログラビティ"));
        key(GLFW.GLFW_KEY_H);
        tick(1);
        assertFalse(dev.getPersistentData().m_128403_("ゼログラビティ"));
    }

    /** Gentle's sandwich pads press down the harder the longer the key was held (Power = press count × 0.05). */
    @Test
    void gentlesSandwichPressesHarderAfterALongerHold() {
        double[] drop = new double[2];
        int[] presses = { 0, 40 };
        for (int i = 0; i < 2; i++) {
            fresh();
            Manekin dummy = new Manekin(ModEntityType.MANEKIN.get(), level);
            dummy.m_6034_(0.5, -64, 3.5);
            level.m_7967_(dummy);
            CapabilityRegistry.get(dev).setPressCount(presses[i]);
            run("gentle", "gentle_4", 8);
            drop[i] = -64 - dummy.m_20186_();
        }
        assertTrue(drop[0] > 0 && drop[1] > drop[0] + 1, drop[0] + " " + drop[1]);
    }

    /** Overhaul's spike is spawned inside the ground and rises out of it, passing through the blocks. */
    @Test
    void aSpikeRisesOutOfTheGround() {
        run("overhaul", "overhaul_7", 3);
        List<Ab_OverHaul_Spike> spikes = level.m_6443_(Ab_OverHaul_Spike.class, dev.m_20191_().m_82400_(16), e -> true);
        assertEquals(1, spikes.size());
        // Spawned at -66, inside the floor (top at -64): stopped by the blocks it would stay below -65.
        assertTrue(spikes.get(0).m_20186_() > -65.2);
    }

    /** Sir Nighteye's touch foresees the one touched: that one's attacks miss him while the foresight lasts. */
    @Test
    void theForesightTouchDodgesTheAttacksOfTheOneTouched() {
        targetAhead(1.5);
        run("sirnighteye", "sirnighteye_1", 8);
        assertEquals(target.m_20149_(), dev.getPersistentData().m_128461_("vision_UUID"));
        target.m_5706_(dev);
        assertEquals(dev.m_21233_(), dev.m_21223_());
    }

    /** Shigaraki's touch: the one touched decays, hurt by him; on a wall the decay starts at the block touched. */
    @Test
    void theDecayTouchDecaysWhatIsInFront() {
        targetAhead(1.5);
        run("shigaraki", "shigaraki_1", 8);
        assertTrue(target.m_21023_(ModEffects.DECAY));
        tick(20);
        assertTrue(target.m_21223_() < target.m_21233_());
        assertEquals(dev, target.m_21188_());
        targetAhead(50);
        BlockPos wall = new BlockPos(0, -63, 1);
        level.m_46597_(wall, Blocks.f_50069_.m_49966_());
        run("shigaraki", "shigaraki_1", 8);
        assertTrue(level.m_8055_(wall).m_60795_());
    }

    /** Mirio's dive aimed at water lands under the ground below it, as over air: a fluid block is no landing. */
    @Test
    void mirioDiveAimedAtWaterLandsUnderTheGround() {
        BlockPos end = new BlockPos(0, -63, 60);
        level.m_46597_(end, Blocks.f_49990_.m_49966_());
        level.m_46597_(end.m_6625_(2), Blocks.f_50069_.m_49966_());
        run("mirio", "mirio_4", 1);
        level.m_46597_(end, Blocks.f_50016_.m_49966_());
        level.m_46597_(end.m_6625_(2), Blocks.f_50016_.m_49966_());
        assertEquals(-65 - dev.m_20206_(), dev.getPersistentData().m_128459_("Y_POS"), 1e-4);
    }

    /**
     * Compress's touch puts what is in front into a ball in the hand: a mob waits in the compress dimension till the ball is thrown
     * and comes out where it lands, also once the ball is saved in flight and loaded again, and in the level the ball is in; blocks
     * are taken round the one touched.
     */
    @Test
    void theCompressTouchPutsWhatIsInFrontIntoABall() {
        Manekin dummy = ModEntityType.MANEKIN.get().m_20615_(level);
        dummy.m_6034_(0.5, -64, 2);
        level.m_7967_(dummy);
        run("compress", "compress_1", 8);
        assertEquals(dummy.m_20149_(), dev.m_21205_().m_41784_().m_128461_("Asshuku_UUID"));
        assertEquals(dummy, Ball.findAsshukuTarget(level, dummy.m_20149_()));
        // Thrown (held in use, then let go), the ball lets it out where it lands.
        dev.m_21205_().m_41682_(level, dev, InteractionHand.MAIN_HAND);
        dev.m_21253_();
        tick(40);
        assertEquals(level, dummy.m_9236_());
        assertTrue(dummy.m_20189_() > 5);
        // A ball saved in flight and loaded again still finds it.
        dummy.m_6034_(0.5, -64, 2);
        run("compress", "compress_1", 8);
        dev.m_21205_().m_41682_(level, dev, InteractionHand.MAIN_HAND);
        dev.m_21253_();
        tick(1);
        Ab_Ball thrown = level.m_6443_(Ab_Ball.class, dev.m_20191_().m_82400_(10), e -> true).get(0);
        CompoundTag saved = thrown.m_20240_(new CompoundTag());
        thrown.m_146870_();
        Ab_Ball loaded = ModEntityType.BALL.get().m_20615_(level);
        loaded.m_20258_(saved);
        level.m_7967_(loaded);
        tick(40);
        assertEquals(level, dummy.m_9236_());
        // A ball in another level lets it out in that level.
        ServerLevel compress = level.m_7654_().m_129880_(ModDimension.COMPRESS);
        BlockPos floor = new BlockPos(20, -10, 20);
        compress.m_46597_(floor, Blocks.f_50069_.m_49966_());
        dummy.m_146870_();
        Manekin held = ModEntityType.MANEKIN.get().m_20615_(compress);
        compress.m_7967_(held);
        Ab_Ball ball = ModEntityType.BALL.get().m_20615_(compress);
        ball.m_5602_(dev);
        ball.setPress(held);
        ball.m_6034_(20.5, -8, 20.5);
        ball.m_20256_(new Vec3(0, -0.5, 0));
        compress.m_7967_(ball);
        tick(10);
        compress.m_46597_(floor, Blocks.f_50016_.m_49966_());
        assertEquals(compress, held.m_9236_());
        assertEquals(20.5, held.m_20185_(), 1);
        BlockPos wall = new BlockPos(0, -63, 1);
        level.m_46597_(wall, Blocks.f_50069_.m_49966_());
        run("compress", "compress_1", 8);
        assertTrue(level.m_8055_(wall).m_60795_());
        assertEquals("minecraft:stone", dev.m_21205_().m_41784_().m_128461_("BlockState"));
    }

    /** Star holds at most two skills at once: picked on a changer she starts with none in use, and each skill gives its slot back at its end, also when no ground lies where she aims. */
    @Test
    void starsSkillsGiveTheirSlotsBack() {
        pickOnAChanger("star");
        assertEquals(0, SkillMath.getSkillCount(dev, "star"));
        for (int use = 0; use < 3; use++) {
            fresh();
            run("star", "star_3", 25);
            assertEquals(0, SkillMath.getSkillCount(dev, "star"));
        }
        assertTrue(level.m_6443_(NewOrder_Earth.class, dev.m_20191_().m_82400_(60), e -> true).size() > 0);
        dev.m_6034_(1000.5, -64, 0.5);
        run("star", "star_3", 3);
        assertFalse(dev.m_21023_(ModEffects.START));
        assertEquals(0, SkillMath.getSkillCount(dev, "star"));
    }

    /** A quirk change leaves bakugo's heat at 0, so his first blast does not hurt him as one past the maximum does, uwabami's count at 0, so her tracking runs, and mirio's at 0, so he does not go through walls. */
    @Test
    void aQuirkChangeLeavesDrainingCountersAtRest() {
        fresh();
        CapabilityRegistry.get(dev).setLevel(1);
        pickOnAChanger("bakugo");
        float health = dev.m_21223_();
        run("bakugo", "bakugo_1", 20);
        assertEquals(health, dev.m_21223_());

        fresh();
        pickOnAChanger("uwabami");
        run("uwabami", "uwabami_1", 5);
        assertTrue(dev.m_21023_(ModEffects.START));

        // Mirio's count is the time left going through things: none until he phases.
        pickOnAChanger("mirio");
        assertEquals(0, SkillMath.getSkillCount(dev, "mirio"));
    }

    /** A quirk change clears the cool-down of every slot, up to the tenth that the quirks with the most skills reach. */
    @Test
    void aQuirkChangeClearsTheCoolDownOfEverySlot() {
        IPlayerData plprop = CapabilityRegistry.playerget(dev);
        for (int slot = 1; slot <= 10; slot++) plprop.setCoolDown(slot, 100);
        pickOnAChanger("allforone");
        for (int slot = 1; slot <= 10; slot++) assertEquals(0, plprop.getCoolDown(slot), "slot " + slot);
    }

    /** Every skill the slots of every quirk hold runs from START to its end without throwing. */
    @Test
    void everyQuirkRunsEachOfItsSkills() {
        List<String> failures = new ArrayList<>();
        for (String quirk : SkillMath.KoseiList()) {
            if (quirk.equals("random")) continue;
            IEntityData prop = CapabilityRegistry.get(dev);
            prop.setSkill(quirk);
            prop.setLevel(100);
            // Slot 1 is the strike; slot n holds quirk_(n-1) (CSkillPacket).
            for (int i = 1; i < MaxSkills.getMaxSkills(dev, quirk); i++) {
                String id = quirk + "_" + i;
                fresh();
                prop.setNowSkill(id);
                dev.m_7292_(new MobEffectInstance(ModEffects.START, Integer.MAX_VALUE, 0, false, false));
                try {
                    for (int t = 0; t < 200 && dev.m_21023_(ModEffects.START); t++) tick(1);
                } catch (RuntimeException e) {
                    failures.add(id + ": " + e);
                }
            }
        }
        assertTrue(failures.isEmpty(), String.join("\n", failures));
    }

    /** What a skill makes for a player whose inventory is full falls at his feet: compress's ball of the blocks it took, and nagant's round (the off hand full too). */
    @Test
    void whatASkillMakesForAFullInventoryFallsAtThePlayersFeet() {
        for (int i = 0; i < dev.m_150109_().m_6643_(); i++) dev.m_150109_().m_6836_(i, new ItemStack(ModItems.SUGAR.get()));
        try {
            level.m_46597_(new BlockPos(0, -63, 2), Blocks.f_50069_.m_49966_());
            run("compress", "compress_1", 8);
            assertTrue(level.m_8055_(new BlockPos(0, -63, 2)).m_60795_());
            assertFalse(level.m_6443_(net.minecraft.world.entity.item.ItemEntity.class, dev.m_20191_().m_82400_(4), e -> e.m_32055_().m_41720_() == ModItems.BALL.get()).isEmpty());
            run("nagant", "nagant_3", 2);
            assertFalse(level.m_6443_(net.minecraft.world.entity.item.ItemEntity.class, dev.m_20191_().m_82400_(4), e -> e.m_32055_().m_41720_() == ModItems.NAGANT_AMMO.get()
                    && e.m_32055_().m_41784_().m_128451_("AmmoType") == 3).isEmpty());
        } finally {
            for (int i = 0; i < dev.m_150109_().m_6643_(); i++) dev.m_150109_().m_6836_(i, ItemStack.f_41583_);
        }
    }

    /** Star's mark, used again on the one already marked, takes no second slot, so letting go of it (sneaking) frees star's slots again. */
    @Test
    void markingTheMarkedAgainTakesNoSecondStarSlot() {
        CapabilityRegistry.get(dev).setLevel(8);
        targetAhead(2);
        CapabilityRegistry.get(dev).setPressCount(40);
        run("star", "star_4", 8);
        assertEquals(target.m_20149_(), dev.getPersistentData().m_128461_("NewOrder_Death_Target"));
        target.m_20256_(Vec3.f_82478_);
        run("star", "star_4", 2);
        run("star", "star_4", 2);
        assertEquals(1, SkillMath.getSkillCount(dev, "star"));
        mc.f_91068_.keyPress(GLFW.GLFW_KEY_LEFT_SHIFT, GLFW.GLFW_PRESS);
        tick(1);
        run("star", "star_4", 2);
        mc.f_91068_.keyPress(GLFW.GLFW_KEY_LEFT_SHIFT, GLFW.GLFW_RELEASE);
        assertEquals(0, SkillMath.getSkillCount(dev, "star"));
    }

    /** Twice crouching copies himself whatever mob his wheel holds, and so his two copies of himself stop a third. */
    @Test
    void twiceCrouchingMakesNoThirdCopyOfHimself() {
        for (int i = 0; i < 2; i++) {
            Twice_Player copy = ModEntityType.TWICE_PLAYER.get().m_20615_(level);
            copy.m_6034_(3.5, -64, 3.5 + i);
            copy.getPersistentData().m_128379_("Twice", true);
            copy.getPersistentData().m_128359_("Twice_UUID", dev.m_20149_());
            level.m_7967_(copy);
        }
        CapabilityRegistry.get(dev).setNowTwiceSkill("mhc:manekin");
        mc.f_91068_.keyPress(GLFW.GLFW_KEY_LEFT_SHIFT, GLFW.GLFW_PRESS);
        tick(1);
        run("twice", "twice_2", 3);
        mc.f_91068_.keyPress(GLFW.GLFW_KEY_LEFT_SHIFT, GLFW.GLFW_RELEASE);
        tick(1);
        assertEquals(2, level.m_6443_(Twice_Player.class, dev.m_20191_().m_82400_(8), e -> true).size());
    }

    /** A mob's warp sends its target before the wall its aim meets, not into the wall. */
    @Test
    void aMobsWarpSendsItsTargetBeforeTheWallNotIntoIt() {
        for (int y = -64; y <= -60; y++) for (int x = -3; x <= 3; x++) level.m_46597_(new BlockPos(x, y, -3), Blocks.f_50069_.m_49966_());
        Villan_Mob warper = new Villan_Mob(ModEntityType.VILLAN_MOB.get(), level);
        warper.m_6034_(0.5, -64, 6.5);
        level.m_7967_(warper);
        warper.m_6710_(dev);
        KoseiSkills.Skill(warper, level, "tenso_1");
        for (int y = -64; y <= -60; y++) for (int x = -3; x <= 3; x++) level.m_46597_(new BlockPos(x, y, -3), Blocks.f_50016_.m_49966_());
        assertTrue(dev.m_20189_() < -1, "warped: " + dev.m_20182_());
        assertTrue(dev.m_20189_() >= -2 && dev.m_20186_() >= -64, "in the wall: " + dev.m_20182_());
    }

    /** Hawks' two feather swords cost 20 feathers each, the off hand's as the main hand's. */
    @Test
    void eachOfHawksFeatherSwordsCostsTwentyFeathers() {
        SkillMath.setSkillCount(dev, "hawks", 50);
        try {
            run("hawks", "hawks_5", 1);
            assertEquals(ModItems.FEATHER_SWORD.get(), dev.m_21206_().m_41720_());
            assertEquals(10, SkillMath.getSkillCount(dev, "hawks"));
        } finally {
            dev.m_8061_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
        }
    }

    /** Shiozaki's lookAtTarget turns the entity toward a target lying along +x: its look then points at it. */
    @Test
    void shiozakisLookAtTargetFacesTheTarget() {
        com.norvador.mhc.Ability.Kosei.BClass.Shiozaki.lookAtTarget(dev, dev.m_20185_() + 5, dev.m_20186_() + 1, dev.m_20189_());
        assertTrue(dev.m_20154_().f_82479_ > 0.9, "look: " + dev.m_20154_());
    }

    /** Two of Shigaraki's Cheat Areas at once, Dev's and the target's 25 blocks away: each decays every block of its own area. */
    @Test
    void twoCheatAreasAtOnceEachDecayTheirOwnArea() {
        target.m_6034_(0.5, -64, 25.5);
        List<BlockPos> ring = new ArrayList<>();
        for (int x = -8; x <= 8; x++) for (int z = -8; z <= 8; z++) {
            if (x * x + z * z < 49 || x * x + z * z > 64) continue;
            ring.add(new BlockPos(x, -64, z));
            ring.add(new BlockPos(x, -64, 25 + z));
        }
        String targetQuirk = CapabilityRegistry.get(target).getSkill();
        try {
            for (BlockPos pos : ring) level.m_46597_(pos, Blocks.f_50069_.m_49966_());
            tick(1);
            CapabilityRegistry.get(target).setSkill("shigaraki");
            CapabilityRegistry.get(target).setNowSkill("shigaraki_4");
            target.m_7292_(new MobEffectInstance(ModEffects.START, Integer.MAX_VALUE, 0, false, false));
            run("shigaraki", "shigaraki_4", 10);
            for (BlockPos pos : ring) assertTrue(level.m_8055_(pos).m_60795_(), "not decayed: " + pos);
        } finally {
            for (BlockPos pos : ring) level.m_46597_(pos, Blocks.f_50016_.m_49966_());
            target.m_21195_(ModEffects.START);
            CapabilityRegistry.get(target).setNowSkill("");
            CapabilityRegistry.get(target).setSkill(targetQuirk);
        }
    }
}
