/*
 * Runs the mod's entities inside the booted test game: types spawned by registry id and their max
 * health, a shot that travels and damages a dummy, an armed electric marker, a villain and a hero
 * choosing targets, and a spawn egg used on a block. All tests share one logged-in player, and
 * each test moves it to its own area so that entities from different tests stay tens of blocks
 * apart. The game must be booted in boot before spawn or the player is used.
 */
package com.norvador.mhc.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.mojang.authlib.GameProfile;
import com.norvador.mhc.MyHeroCraftMod;
import com.norvador.mhc.client.TestGame;
import com.norvador.mhc.entity.Hero.Pro.Pro_AllMight;
import com.norvador.mhc.entity.Hero.Student.ClassA.Student_Midoriya;
import com.norvador.mhc.entity.Obj.Ab_Ammo;
import com.norvador.mhc.entity.Obj.Ab_TargetElectric;
import com.norvador.mhc.entity.Villan.Villan_Mob;
import com.norvador.mhc.entity.Villan.Rengo.Villan_Dabi;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The entity jobs as the example drives them: spawn by registry id, a villain fighting the
 * player, a quirk's shot flying and hitting, a spawn egg used on the ground.
 */
class EntityJobsTest {
    /**
     * Player shared by every test. Each test first moves it to its own area and compares health
     * only against a value read in that same test.
     */
    private static ServerPlayer me;

    @BeforeAll
    static void boot() {
        TestGame.boot();
        // The name-based UUID comes from a fixed string, so the player has the same id on every
        // run. This login needs the server that boot starts, so it comes after boot.
        me = TestGame.server.loginPlayer(new GameProfile(UUID.nameUUIDFromBytes("Entities".getBytes(StandardCharsets.UTF_8)), "Entities"), 4);
    }

    /**
     * Looks up the type under the mod's id and fails the test with the id as message if no such
     * type is registered. It then builds the entity at the given spot and adds it to the test
     * level, so the entity ticks with the level from then on.
     */
    private static Entity spawn(String id, double x, double y, double z) {
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(MyHeroCraftMod.path(id));
        assertNotNull(type, id);
        Entity e = type.m_20615_(TestGame.level);
        e.m_6034_(x, y, z);
        TestGame.level.m_7967_(e);
        return e;
    }

    @Test
    void heroStudentAndVillainSpawnWithTheAttributesTheirTypesRegister() {
        Entity hero = spawn("pro_allmight", 40, 64, 40);
        Entity student = spawn("student_midoriya", 44, 64, 40);
        Entity villain = spawn("villan_mob", 48, 64, 40);

        assertTrue(hero instanceof Pro_AllMight);
        // 999 is the max health the pro_allmight type registers.
        assertEquals(999.0, ((LivingEntity) hero).m_21233_(), 1e-6);
        assertTrue(student instanceof Student_Midoriya);
        assertEquals(Student_Iida_maxHealth(), ((LivingEntity) student).m_21233_(), 1e-6);
        // Villan_Mob sets its own base health from the level its quirk was drawn with.
        Villan_Mob mob = (Villan_Mob) villain;
        // Example: a mob whose quirk level is 2 must report 30 + 2 * 10 = 50.
        assertEquals(30 + com.norvador.mhc.variable.CapabilityRegistry.get(mob).getLevel() * 10, mob.m_21233_(), 1e-6);
        // The box spans all three spawn points (x 40 to 48, z 40) with slack on each side, so
        // every spawned entity must be found in the level.
        assertTrue(TestGame.level.m_6443_(Entity.class, new AABB(36, 60, 36, 52, 70, 44), e -> true).containsAll(List.of(hero, student, villain)));
    }

    private static double Student_Iida_maxHealth() {
        return com.norvador.mhc.entity.Hero.Student.ClassA.Student_Iida.setAttributes().m_22245_(net.minecraft.world.entity.ai.attributes.Attributes.f_22276_);
    }

    @Test
    void aShotFromAQuirkFliesAndHurtsWhatItHits() {
        LivingEntity target = (LivingEntity) spawn("manekin", 80, 65, 86);
        target.m_20242_(true);
        float before = target.m_21223_();
        // The player stands six blocks from the dummy along z, so the shot fired from it has that
        // gap to cross.
        me.m_6021_(80, 64, 80);

        Ab_Ammo shot = new Ab_Ammo(TestGame.level, me);
        shot.m_37251_(me, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F);
        shot.setDamage(8);
        TestGame.level.m_7967_(shot);
        // Start position, compared after one tick to show that the shot moved.
        Vec3 start = shot.m_20182_();

        TestGame.tick(1);
        assertTrue(shot.m_20182_().f_82481_ > start.f_82481_, "moves along its motion");
        // Twenty more ticks give the shot time to cross the six blocks to the dummy.
        TestGame.tick(20);
        assertTrue(target.m_21223_() < before, "the target took the shot's damage");
        assertTrue(shot.m_213877_(), "the shot is gone after hitting");
    }

    /** A kaminari marker armed (as Target_Electric arms it) while its thrower stands on it still shocks what stands beside it. */
    @Test
    void anArmedMarkerAtItsThrowersFeetShocksWhatStandsBesideIt() {
        me.m_6021_(120, 64, 100);
        LivingEntity target = (LivingEntity) spawn("manekin", 121, 64, 100);
        target.m_20242_(true);
        // Created at the thrower's own position, so the thrower stands on it and the dummy stands
        // one block away in x.
        Ab_TargetElectric marker = new Ab_TargetElectric(TestGame.level, me, me.m_20185_(), me.m_20186_(), me.m_20189_());
        // The same type string that Target_Electric gives an armed marker.
        marker.setPType("オン");
        marker.setDamage(10);
        TestGame.level.m_7967_(marker);

        // One tick is enough: an armed marker is expected to discharge and vanish on its first
        // update.
        TestGame.tick(1);
        assertTrue(marker.m_213877_(), "it discharged");
        assertTrue(target.m_21223_() < target.m_21233_(), "the shock hurt the dummy beside it");
    }

    @Test
    void aVillainTargetsThePlayerAndHurtsItOverSomeTicks() {
        me.m_6021_(0, 64, 120);
        float before = me.m_21223_();
        // Spawned three blocks from the player in x.
        Villan_Dabi villain = (Villan_Dabi) spawn("rengo_dabi", 3, 64, 120);

        int ticks = 0;
        // Ticks until the player loses health or 200 ticks pass. Because of the post-increment,
        // ticks ends as the count of ticks run, or 201 when the limit is hit.
        while (me.m_21223_() >= before && ticks++ < 200) {
            TestGame.tick(1);
        }
        assertTrue(me.m_21223_() < before, "the villain's skill hurt the player");
        assertSame(me, villain.m_5448_());
        // With ticks above 10, the strike came after at least eleven ticks, not at once.
        assertTrue(ticks > 10, "it needs a while on its target before it strikes");
    }

    /** A hero that a player (neither hero nor villain) punches drops that player as its target, as the faction logic on its retaliation says. */
    @Test
    void aHeroAPlayerPunchesDoesNotKeepThePlayerAsItsTarget() {
        me.m_6021_(-100, 64, 100);
        Pro_AllMight hero = (Pro_AllMight) spawn("pro_allmight", -98, 64, 100);
        TestGame.tick(1);
        // The player's punch, which the hero answers through its retaliation logic.
        me.m_5706_(hero);
        TestGame.tick(5);
        // Five ticks after the punch, the hero's target must not be the player; it may be null or
        // another entity.
        assertNotSame(me, hero.m_5448_());
    }

    @Test
    void aSpawnEggUsedOnTheGroundSpawnsItsEntity() {
        me.m_6021_(-60, 64, -60);
        me.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ForgeRegistries.ITEMS.getValue(MyHeroCraftMod.path("pro_allmight_spawn_egg"))));
        // The block under the player's feet, whose top face the egg is used on.
        BlockPos below = me.m_20183_().m_7495_();
        me.m_21120_(InteractionHand.MAIN_HAND).m_41720_().m_6225_(new UseOnContext(me, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.m_82512_(below), Direction.UP, below, false)));

        // The box is that block grown by three in each direction. Exactly one hero must be inside,
        // so a second spawn from a single use fails the test.
        List<Pro_AllMight> spawned = TestGame.level.m_45976_(Pro_AllMight.class, new AABB(below).m_82400_(3));
        assertEquals(1, spawned.size());
        assertFalse(spawned.get(0).m_213877_());
    }
}
