/*
 * Runs the mod's items inside a booted test game. It covers costumes granting armour and effects,
 * costume renderers, foods, skills that hand out items, creative tabs, villain mob gear, a melee
 * item, a grenade and Toga's syringe. Every test acts on the single player held by TestGame, which
 * is booted once, and advances the game with TestGame.tick. Before each test all equipment slots
 * are emptied and one tick runs, so gear worn in an earlier test does not change the attributes
 * measured in the next.
 */
package com.norvador.mhc.Item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.norvador.mhc.Ability.Kosei.Big3.Saigen;
import com.norvador.mhc.Ability.Kosei.Pro.Nagant;
import com.norvador.mhc.Ability.Kosei.Rengo.Toga;
import com.norvador.mhc.Item.Parts.client.Parts_Renderer;
import com.norvador.mhc.Item.armor.client.Costume.Costume_Renderer;
import com.norvador.mhc.Item.armor.client.Costume.Student.Costume_Hero_Renderer;
import com.norvador.mhc.Item.armor.client.Costume.Student.A.Costume_Midoriya_Ver1_Renderer;
import com.norvador.mhc.Item.armor.Costume_Villain;
import com.norvador.mhc.client.TestGame;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.Obj.Ab_Grenade;
import com.norvador.mhc.entity.Villan.Villan_Mob;
import com.norvador.mhc.init.Tab_Hero;
import com.norvador.mhc.init.Tab_Item;
import com.norvador.mhc.init.Tab_Other;
import com.norvador.mhc.init.Tab_Student;
import com.norvador.mhc.init.Tab_Villan;
import com.norvador.mhc.network.ModMessages;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.client.CKoseiChangerPacket;
import com.norvador.mhc.network.server.SSlimSyncPacket;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

class ItemJobsTest {
    @BeforeAll
    static void boot() {
        TestGame.boot();
    }

    @BeforeEach
    void undress() {
        // Each slot is set to the empty stack. The tick that follows lets attribute changes from
        // the removed gear settle before the test starts.
        for (EquipmentSlot slot : EquipmentSlot.values()) TestGame.dev.m_8061_(slot, ItemStack.f_41583_);
        TestGame.dev.m_21219_();
        TestGame.tick(1);
    }

    @Test
    void aCostumeWornInEachSlotGivesItsArmourUntilTakenOff() {
        TestGame.dev.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItemsClothes.COSTUME_MIDORIYA_MASK.get()));
        TestGame.dev.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItemsClothes.COSTUME_MIDORIYA_CHEST.get()));
        TestGame.dev.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItemsClothes.COSTUME_MIDORIYA_LEG.get()));
        TestGame.dev.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItemsClothes.COSTUME_MIDORIYA_FEET.get()));
        TestGame.tick(1);
        // Head, chest, legs and feet are expected to add 2, 6, 5 and 2, giving 15 armour in total.
        assertEquals(2 + 6 + 5 + 2, TestGame.dev.m_21133_(Attributes.f_22284_));

        TestGame.dev.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
        TestGame.tick(1);
        // Taking off only the chest removes its 6, which leaves 2 + 5 + 2 = 9.
        assertEquals(2 + 5 + 2, TestGame.dev.m_21133_(Attributes.f_22284_));
    }

    @Test
    void theMachiaQuirkHandsOutItsCostumeWhichMakesItsWearerInvisible() {
        TestGame.dev.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.KOSEI_CHANGER.get()));
        // The quirk is chosen through the same client packet the kosei changer sends. The changer
        // is held in the main hand first.
        ModMessages.sendToServer(new CKoseiChangerPacket("machia"));
        TestGame.tick(1);
        // The handed-out chest piece is searched for in the main inventory only. orElseThrow fails
        // the test if the quirk did not give it.
        ItemStack chest = TestGame.dev.m_150109_().f_35974_.stream()
                .filter(s -> s.m_41720_() == ModItemsClothes.COSTUME_GIGANTOMACHIA_CHEST.get()).findFirst().orElseThrow();

        TestGame.dev.m_8061_(EquipmentSlot.CHEST, chest.m_41777_());
        TestGame.tick(1);
        // One tick after equipping, the wearer must carry the effect that the test name calls
        // invisibility.
        assertTrue(TestGame.dev.m_21023_(MobEffects.f_19609_));
    }

    @Test
    void eachCostumeHandsOutTheRendererItsClientExtensionNames() {
        HumanoidModel<?> first = armourModel(ModItemsClothes.COSTUME_MIDORIYA_CHEST.get(), EquipmentSlot.CHEST);
        assertInstanceOf(Costume_Midoriya_Ver1_Renderer.class, first);
        // The second lookup must return the same instance, so the extension hands back a kept
        // renderer rather than building a new one on each call.
        assertSame(first, armourModel(ModItemsClothes.COSTUME_MIDORIYA_CHEST.get(), EquipmentSlot.CHEST));
        assertInstanceOf(Costume_Renderer.class, armourModel(ModItemsClothes.COSTUME_ERASER_CHEST.get(), EquipmentSlot.CHEST));
        assertInstanceOf(Costume_Hero_Renderer.class, armourModel(ModItemsClothes.COSTUME_SIRNIGHTEYE_CHEST.get(), EquipmentSlot.CHEST));
        assertInstanceOf(Parts_Renderer.class, armourModel(ModItemsClothes.PARTS_MANIFEST_CRAB.get(), EquipmentSlot.CHEST));
    }

    private static HumanoidModel<?> armourModel(Item item, EquipmentSlot slot) {
        // A plain HumanoidModel is built from a baked model layer as the default model passed in.
        // The item's client extension decides which armour model to return in its place.
        return IClientItemExtensions.of(item).getHumanoidArmorModel(TestGame.dev, new ItemStack(item), slot, new HumanoidModel<>(TestGame.mc.m_167973_().m_171103_(ModelLayers.f_171164_)));
    }

    @Test
    void sugarEatenFeedsThePlayerAndSpeedsItUp() {
        // Hunger starts at 10 so the player is able to eat. The 11 asserted below means the sugar
        // gave one food point.
        TestGame.dev.m_36324_().m_38705_(10);
        TestGame.dev.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.SUGAR.get()));
        TestGame.dev.m_21120_(InteractionHand.MAIN_HAND).m_41682_(TestGame.level, TestGame.dev, InteractionHand.MAIN_HAND);
        // Forty ticks give the eating time to finish before the results are checked.
        TestGame.tick(40);

        assertEquals(11, TestGame.dev.m_36324_().m_38702_());
        assertTrue(TestGame.dev.m_21023_(MobEffects.f_19596_));
        // The single sugar in the main hand must be used up.
        assertTrue(TestGame.dev.m_21205_().m_41619_());
    }

    @Test
    void takoyakiEatenLetsSaigenManifestTheOctopus() {
        // Takoyaki is no always-edible food: a full player cannot eat it.
        TestGame.dev.m_36324_().m_38705_(10);
        TestGame.dev.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.TAKOYAKI.get()));
        TestGame.dev.m_21120_(InteractionHand.MAIN_HAND).m_41682_(TestGame.level, TestGame.dev, InteractionHand.MAIN_HAND);
        TestGame.tick(40);

        // After eating, Saigen must count octopus among the foods this player has eaten.
        assertTrue(Saigen.isSaigenFood(TestGame.dev, "octopus"));
    }

    @Test
    void theNagantSkillPutsARoundOfItsKindInTheOffHand() {
        // The skill is asked for ammo kind 2. The round placed in the off hand must carry that
        // same number under its AmmoType tag.
        Nagant.Ammo(TestGame.dev, TestGame.level, 2);

        ItemStack round = TestGame.dev.m_21206_();
        assertSame(ModItems.NAGANT_AMMO.get(), round.m_41720_());
        assertEquals(2, round.m_41784_().m_128451_("AmmoType"));
    }

    @Test
    void theCreativeTabsListTheirItemsEachOnce() {
        List<Item> items = tabItems(Tab_Item.TUTORIAL_TAB.get());
        // Besides containing the item, the kosei changer must be listed first in this tab.
        assertEquals(ModItems.KOSEI_CHANGER.get(), items.get(0));
        assertTrue(items.contains(ModItems.TAKOYAKI.get()));
        assertTrue(tabItems(Tab_Armor.TUTORIAL_TAB.get()).contains(ModItemsClothes.COSTUME_MIDORIYA_CHEST.get()));
        for (CreativeModeTab tab : List.of(Tab_Item.TUTORIAL_TAB.get(), Tab_Armor.TUTORIAL_TAB.get(), Tab_Hero.TUTORIAL_TAB.get(),
                Tab_Student.TUTORIAL_TAB.get(), Tab_Villan.TUTORIAL_TAB.get(), Tab_Other.TUTORIAL_TAB.get())) {
            List<Item> listed = tabItems(tab);
            // Comparing the list size with its distinct count catches any item listed twice. The
            // tab's display name is used as the failure message, so a failure says which tab it
            // was.
            assertEquals(listed.size(), listed.stream().distinct().count(), tab.m_40786_().getString());
        }
    }

    private static List<Item> tabItems(CreativeModeTab tab) {
        // The tab's display list is rebuilt with the given display parameters before it is read.
        // Each tab is then read from a fresh build.
        tab.m_269498_(new CreativeModeTab.ItemDisplayParameters(FeatureFlagSet.m_246902_(), true));
        return tab.m_260957_().stream().map(ItemStack::m_41720_).toList();
    }

    @Test
    void aVillainMobWearsVillainCostumesEachInItsOwnSlot() {
        Villan_Mob mob = ModEntityType.VILLAN_MOB.get().m_20615_(TestGame.level);
        for (EquipmentSlot slot : List.of(EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET)) {
            // assertInstanceOf both checks the type and returns the cast item. The item's own slot
            // must then equal the slot it was found in.
            Costume_Villain costume = assertInstanceOf(Costume_Villain.class, mob.m_6844_(slot).m_41720_());
            assertEquals(slot, costume.m_40402_());
        }
    }

    @Test
    void aBluntItemHitsWithItsDamageAndWearsDown() {
        // A second logged-in player serves as the target and is moved next to dev.
        ServerPlayer target = TestGame.server.loginPlayer(new GameProfile(UUID.nameUUIDFromBytes("ItemTarget".getBytes(StandardCharsets.UTF_8)), "ItemTarget"), 0);
        target.m_6021_(1, 64, 0);
        TestGame.dev.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.JISHAKU.get()));
        TestGame.tick(1);
        // The player's base 1 plus the jishaku's 7 and WeaponTier.NPW's -1.
        assertEquals(7, TestGame.dev.m_21133_(Attributes.f_22281_));

        float before = target.m_21223_();
        // This is a single direct attack on the target. It must lower the target's health and
        // leave one point of damage on the held item.
        TestGame.dev.m_5706_(target);

        assertTrue(target.m_21223_() < before);
        assertEquals(1, TestGame.dev.m_21205_().m_41773_());
    }

    @Test
    void aGrenadeHeldAndLetGoIsThrownAndSpent() {
        TestGame.dev.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.GRENADE.get(), 2));
        TestGame.dev.m_21120_(InteractionHand.MAIN_HAND).m_41682_(TestGame.level, TestGame.dev, InteractionHand.MAIN_HAND);
        TestGame.tick(5);
        // Using, ticking and then releasing is the hold-and-let-go sequence. It must spend one of
        // the two grenades and put a grenade entity within 8 blocks of the player's block.
        TestGame.dev.m_21253_();

        assertEquals(1, TestGame.dev.m_21205_().m_41613_());
        assertFalse(TestGame.level.m_6443_(Ab_Grenade.class, new AABB(TestGame.dev.m_20183_()).m_82400_(8), e -> true).isEmpty());
    }

    /** Toga's syringe on a player gives its thrower one blood case of that player, whose "Num" is twice the damage; a reply sent again gives none. */
    @Test
    void aSyringeHitOnAPlayerGivesItsThrowerOneBloodCase() {
        ServerPlayer target = TestGame.server.loginPlayer(new GameProfile(UUID.nameUUIDFromBytes("Bled".getBytes(StandardCharsets.UTF_8)), "Bled"), 0);
        // Both of dev's rotation angles are set to 0 and the target is placed 4 blocks further
        // along z. This lines the syringe up with the target.
        TestGame.dev.m_146922_(0);
        TestGame.dev.m_146926_(0);
        target.m_6034_(TestGame.dev.m_20185_(), TestGame.dev.m_20186_(), TestGame.dev.m_20189_() + 4);
        Toga.Syringe(TestGame.dev, TestGame.level);
        TestGame.tick(5);
        List<ItemStack> cases = bloodCases();
        assertEquals(1, cases.size());
        assertEquals(target.m_20148_(), cases.get(0).m_41783_().m_128342_("Skin"));
        // The case's Num is halved to get the damage. For example, a Num of 8 gives a damage of 4,
        // which must be above 0.
        int damage = cases.get(0).m_41783_().m_128451_("Num") / 2;
        assertTrue(damage > 0);

        // The damage read from the case is sent back in the sync packet. That makes the packet
        // match the first hit it is answering.
        WyNetwork.sendToServer(new SSlimSyncPacket(target.m_19879_(), false, damage));
        TestGame.tick(1);
        assertEquals(1, bloodCases().size());
    }

    private static List<ItemStack> bloodCases() {
        // Only the main inventory list is searched, so a case placed anywhere else would not be
        // counted.
        return TestGame.dev.m_150109_().f_35974_.stream().filter(s -> s.m_41720_() == ModItems.BLOOD_CASE.get()).toList();
    }
}
