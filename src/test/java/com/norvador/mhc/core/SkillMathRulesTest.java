/*
 * Checks the rules in SkillMath and DamageMath against the live harness world. These are named
 * counters and their sync, and when a player or a mob cancels a skill. They also cover how ending
 * or removing a skill sets the slot cool-down and how damage scales with level. The rest cover ice
 * placement, knock-back, who may hit whom, area damage and its effect on shots, strike type by
 * weapon and look direction. Tests place their entities at separate coordinates (around 30, 50, 70
 * and 300). Most put back what they change on the shared player.
 */
package com.norvador.mhc.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.norvador.mhc.Item.ModItems;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.Obj.Ab_Ammo;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.Hero.Student.ClassA.Student_Midoriya;
import com.norvador.mhc.entity.Villan.Villan_Doro;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;
import com.norvador.mhc.variable.entity.IPlayerData;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

/**
 * The rules the skills rest on: per-skill counters, cancelling, ending with a cool-down, damage
 * scaling with level, knock-back and who may hit whom.
 */
class SkillMathRulesTest {

    @BeforeAll
    static void boot() {
        CoreHarness.boot();
    }

    @Test
    void countersAreKeptPerNameDefaultToZeroAndReachTheClient() {
        ServerPlayer dev = CoreHarness.dev;
        CapabilityRegistry.get(dev).setSkill("iida");
        // A name never set reads 0 rather than failing.
        assertEquals(0, SkillMath.getSkillCount(dev, "never_set"));
        SkillMath.setSkillCount(dev, "XRot", 5);
        // The two-argument form keys the counter by the player's quirk, here iida, so it reads
        // back under that name.
        SkillMath.setSkillCount(dev, 7);
        assertEquals(5, SkillMath.getSkillCount(dev, "XRot"));
        assertEquals(7, SkillMath.getSkillCount(dev, "iida"));
        // Read on the client player with no tick in between, so the value must reach the client
        // when it is set.
        assertEquals(7, SkillMath.getSkillCount(CoreHarness.mc.f_91074_, "iida"));
    }

    @Test
    void aPlayerCancelsByLettingGoAndAMobWhenItsTargetIsGoneOrInRangeOrWithOrFarOutOfRange() {
        ServerPlayer dev = CoreHarness.dev;
        // For a player the DONTPush flag in persistent data decides: false keeps the skill going,
        // true cancels it.
        dev.getPersistentData().m_128379_("DONTPush", false);
        assertFalse(SkillMath.isCancelSkill(dev, 6));
        dev.getPersistentData().m_128379_("DONTPush", true);
        assertTrue(SkillMath.isCancelSkill(dev, 6));
        // Set back to false for later tests.
        dev.getPersistentData().m_128379_("DONTPush", false);

        Villan_Doro mob = ModEntityType.VILLAN_DORO.get().m_20615_(CoreHarness.level);
        mob.m_6034_(dev.m_20185_() + 4, dev.m_20186_(), dev.m_20189_());
        // A mob with no target cancels.
        assertTrue(SkillMath.isCancelSkill(mob, 6));
        // The target is now 4 blocks away. With range 6 the mob cancels because the target is
        // within range; with range 3 it keeps going.
        mob.m_6710_(dev);
        // A dash ends once the target is reached.
        assertTrue(SkillMath.isCancelSkill(mob, 6));
        assertFalse(SkillMath.isCancelSkill(mob, 3));
        // A flurry ends once the target is out of reach.
        assertFalse(SkillMath.isCancelSkill(mob, 6, true));
        assertTrue(SkillMath.isCancelSkill(mob, 3, true));
    }

    @Test
    void endingASupportSkillWithoutANumberLeavesTheSlotsCooldown() {
        ServerPlayer dev = CoreHarness.dev;
        IEntityData prop = CapabilityRegistry.get(dev);
        IPlayerData plprop = CapabilityRegistry.playerget(dev);
        plprop.setMainScroll(3);
        plprop.setCoolDown(3, 50);
        // bakugo_chest carries no number, so ending it keeps slot 3's cool-down of 50 while still
        // clearing the current skill.
        prop.setNowSkill("bakugo_chest");
        SkillMath.EndSkill(dev);
        assertEquals(50, plprop.getCoolDown(3));
        assertEquals("", prop.getNowSkill());
    }

    @Test
    void removeSkillWithSecondsEndsTheSkillWithThatCooldown() {
        ServerPlayer dev = CoreHarness.dev;
        IPlayerData plprop = CapabilityRegistry.playerget(dev);
        plprop.setMainScroll(4);
        CapabilityRegistry.get(dev).setNowSkill("mtlady_3");
        dev.m_7292_(new MobEffectInstance(ModEffects.START, Integer.MAX_VALUE, 0, false, false));
        // 7 seconds gives a cool-down of 140, 20 per second, in the chosen slot 4, and START is
        // removed.
        SkillMath.RemoveSkill(dev, 7);
        assertFalse(dev.m_21023_(ModEffects.START));
        assertEquals(140, plprop.getCoolDown(4));
    }

    @Test
    void damageGrowsTenPercentPerLevelAboveOne() {
        ServerPlayer dev = CoreHarness.dev;
        IEntityData prop = CapabilityRegistry.get(dev);
        // Damage is scaled by 1 + 0.1 × (level − 1). Level 1 gives 10, and level 3 gives 10 × 1.2
        // = 12.
        prop.setLevel(1);
        assertEquals(10.0F, SkillMath.Damage(dev, 10), 1.0E-4);
        prop.setLevel(3);
        assertEquals(12.0F, SkillMath.Damage(dev, 10), 1.0E-4);
        // Set back to level 1 for later tests.
        prop.setLevel(1);
    }

    /** Todoroki's frozen ground covers solid blocks only: no ice stands on water. */
    @Test
    void iceCoversSolidGroundOnly() {
        BlockPos stone = new BlockPos(300, 0, 300), water = new BlockPos(301, 0, 300);
        CoreHarness.level.m_46597_(stone, Blocks.f_50069_.m_49966_());
        CoreHarness.level.m_46597_(water, Blocks.f_49990_.m_49966_());
        // The block above the stone must become the asserted block, while the space above the
        // water must stay empty.
        SkillMath.Ice(CoreHarness.dev, CoreHarness.level, 300.5, 1, 300.5, 1);
        assertEquals(Blocks.f_50126_, CoreHarness.level.m_8055_(stone.m_7494_()).m_60734_());
        assertTrue(CoreHarness.level.m_8055_(water.m_7494_()).m_60795_());
        // All four positions are set back to the same empty block, so the spot is bare again.
        for (BlockPos pos : new BlockPos[] { stone, water, stone.m_7494_(), water.m_7494_() }) CoreHarness.level.m_46597_(pos, Blocks.f_50016_.m_49966_());
    }

    @Test
    void knockBackPushesAwayFromThePointWithTheGivenStrength() {
        Villan_Doro mob = ModEntityType.VILLAN_DORO.get().m_20615_(CoreHarness.level);
        // The mob is at (3, 0, 4) and the push point at x 0, z 0. The horizontal offset (3, 4) has
        // length 5, so strength 2 gives 2 × 3/5 = 1.2 on x and 2 × 4/5 = 1.6 on z. The vertical
        // part is the 0.2 asserted.
        mob.m_6034_(3, 0, 4);
        // Motion starts at zero, so the motion read afterwards is the push alone.
        mob.m_20256_(Vec3.f_82478_);
        SkillMath.KnockBack(0, mob.m_20206_() / 2, 0, mob, 2.0);
        Vec3 motion = mob.m_20184_();
        assertEquals(1.2, motion.f_82479_, 1.0E-6);
        assertEquals(1.6, motion.f_82481_, 1.0E-6);
        assertEquals(0.2, motion.f_82480_, 1.0E-6);
    }

    @Test
    void nothingHitsItselfOrTheOneThatOwnsIt() {
        ServerPlayer dev = CoreHarness.dev;
        Villan_Doro mob = ModEntityType.VILLAN_DORO.get().m_20615_(CoreHarness.level);
        // isLog(attacker, target) is false for the player itself and true for an unowned mob. Once
        // the mob is owned by the target, it is false.
        assertFalse(SkillMath.isLog(dev, dev));
        assertTrue(SkillMath.isLog(dev, mob));
        mob.setOwner(dev);
        assertFalse(SkillMath.isLog(mob, dev));
    }

    @Test
    void villainsSpareVillainsButHitPlayers() {
        Villan_Doro one = ModEntityType.VILLAN_DORO.get().m_20615_(CoreHarness.level);
        Villan_Doro two = ModEntityType.VILLAN_DORO.get().m_20615_(CoreHarness.level);
        one.m_6034_(30, 64, 30);
        two.m_6034_(32, 64, 30);
        CoreHarness.level.m_7967_(one);
        CoreHarness.level.m_7967_(two);
        // Two villains of the same type, both in the level, are not targets for each other, while
        // the player is.
        assertFalse(SkillMath.isLog(one, two));
        assertTrue(SkillMath.isLog(one, CoreHarness.dev));
    }

    @Test
    void areaDamageHurtsWhatIsInRangeAndRemovesWeakerMovingShots() {
        ServerPlayer dev = CoreHarness.dev;
        Villan_Doro near = ModEntityType.VILLAN_DORO.get().m_20615_(CoreHarness.level);
        Villan_Doro far = ModEntityType.VILLAN_DORO.get().m_20615_(CoreHarness.level);
        near.m_6034_(50, 64, 50);
        far.m_6034_(50, 64, 58);
        CoreHarness.level.m_7967_(near);
        CoreHarness.level.m_7967_(far);
        // Both shots sit beside the blast point and move along z. One carries 2 damage and the
        // other 20.
        Ab_Ammo weak = shot(50.5, 64.5, 50, 2);
        Ab_Ammo strong = shot(49.5, 64.5, 50, 20);
        float nearBefore = near.m_21223_();
        float farBefore = far.m_21223_();

        DamageMath.DAMAGE(dev, CoreHarness.level, 50, 64, 50, 30, 0, 4, "", -1);

        assertTrue(near.m_21223_() < nearBefore);
        // The villain 8 blocks along z keeps its health exactly.
        assertEquals(farBefore, far.m_21223_(), 1.0E-6);
        // A shot worth a third of the blow or less is destroyed; a stronger one is only pushed.
        assertTrue(weak.m_213877_());
        assertFalse(strong.m_213877_());
    }

    /** A creative player beside the hit point is passed over; the blow still reaches what stands behind. */
    @Test
    void areaDamageGoesOnPastACreativePlayer() {
        ServerPlayer dev = CoreHarness.dev;
        Vec3 home = dev.m_20182_();
        Villan_Doro villain = ModEntityType.VILLAN_DORO.get().m_20615_(CoreHarness.level);
        Student_Midoriya hero = ModEntityType.STUDENT_MIDORIYA.get().m_20615_(CoreHarness.level);
        villain.m_6034_(70, 64, 66);
        hero.m_6034_(70.5, 64, 70);
        CoreHarness.level.m_7967_(villain);
        CoreHarness.level.m_7967_(hero);
        // The player stands on the hit point in creative mode, with the hero half a block off. The
        // attacking villain stands 4 blocks away.
        dev.m_6034_(70, 64, 70);
        dev.m_143403_(GameType.CREATIVE);
        float heroBefore = hero.m_21223_();
        float devBefore = dev.m_21223_();
        // Game mode and position are put back in finally, before any assertion can fail.
        try {
            DamageMath.DAMAGE(villain, CoreHarness.level, 70, 64, 70, 10, 0, 4, "", -1);
        } finally {
            dev.m_143403_(GameType.SURVIVAL);
            dev.m_6034_(home.f_82479_, home.f_82480_, home.f_82481_);
        }

        // The creative player loses nothing, the hero is still hurt, and the villain's persistent
        // Damage value stays 0.
        assertEquals(devBefore, dev.m_21223_(), 1.0E-6);
        assertTrue(hero.m_21223_() < heroBefore);
        assertEquals(0, villain.getPersistentData().m_128459_("Damage"), 1.0E-6);
    }

    private static Ab_Ammo shot(double x, double y, double z, float damage) {
        // The 0.5 along z gives each shot a velocity, so it counts as a moving shot for the area
        // test.
        Ab_Ammo shot = new Ab_Ammo(ModEntityType.AMMO.get(), CoreHarness.level);
        shot.m_6034_(x, y, z);
        shot.m_20256_(new Vec3(0, 0, 0.5));
        shot.setDamage(damage);
        CoreHarness.level.m_7967_(shot);
        return shot;
    }

    @Test
    void theHeldWeaponPicksTheStrikeTheSkillKeyStarts() {
        ServerPlayer dev = CoreHarness.dev;
        // An empty hand gives the strike id dageki and the mod's revolver gives shageki. The hand
        // is emptied again at the end.
        dev.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        assertEquals("dageki", SkillMath.getPunchType(dev));
        dev.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.REVOLVER.get()));
        assertEquals("shageki", SkillMath.getPunchType(dev));
        dev.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
    }

    @Test
    void lookingAtAPointPointsTheLookVectorAtIt() {
        ServerPlayer dev = CoreHarness.dev;
        // The target is 5 blocks along +x at eye height, so the look should be (1, 0, 0). getPower
        // leaves x_power and z_power in persistent data, and these are compared within 0.001.
        SkillMath.lookAtTarget(dev, dev.m_20185_() + 5, dev.m_20188_(), dev.m_20189_());
        SkillMath.getPower(dev, CoreHarness.level);
        assertEquals(1.0, dev.getPersistentData().m_128459_("x_power"), 1.0E-3);
        assertEquals(0.0, dev.getPersistentData().m_128459_("z_power"), 1.0E-3);
    }
}
