package com.norvador.mhc.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.mojang.authlib.GameProfile;
import com.norvador.mhc.Ability.KoseiSkills;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.client.TestGame;
import com.norvador.mhc.data.MHCDamageTypes;
import com.norvador.mhc.entity.Hero.Pro.Pro_Mirko;
import com.norvador.mhc.entity.Hero.Pro.Pro_Star;
import com.norvador.mhc.entity.Hero.Student.ClassA.Student_Ashido;
import com.norvador.mhc.entity.Obj.Ab_Ammo;
import com.norvador.mhc.entity.Obj.Ab_Ball;
import com.norvador.mhc.entity.Obj.Manekin;
import com.norvador.mhc.entity.Other.Support_Item_Developer;
import com.norvador.mhc.entity.Villan.Rengo.Villan_Muscular;
import com.norvador.mhc.entity.Villan.Rengo.Villan_Mustard;
import com.norvador.mhc.entity.Villan.Rengo.Villan_Twice;
import com.norvador.mhc.entity.Villan.Villan_AllForOne;
import com.norvador.mhc.entity.Villan.Villan_Mob;
import com.norvador.mhc.variable.CapabilityRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

/**
 * Rules the entity jobs rest on: every living type registered in ModEntityType gets attributes
 * from ModEvents, a gun shot hits as Ammo says, and a mob's quirk counter starts as SetEntityStats gives it.
 */
class EntityRulesTest {
    @BeforeAll
    static void boot() {
        TestGame.boot();
    }

    @Test
    void everyLivingTypeHasItsAttributesRegistered() {
        List<String> missing = new ArrayList<>();
        for (RegistryObject<EntityType<?>> entry : ModEntityType.ENTITY_TYPES.getEntries()) {
            Entity e = entry.get().m_20615_(TestGame.level);
            if (e instanceof LivingEntity && !DefaultAttributes.m_22301_(entry.get())) {
                missing.add(entry.getId().toString());
            }
        }
        assertEquals(List.of(), missing);
    }

    private static Ab_Ammo fireAt(LivingEntity target) {
        return fireAt(target, null);
    }

    private static Ab_Ammo fireAt(LivingEntity target, Entity owner) {
        Ab_Ammo shot = new Ab_Ammo(ModEntityType.AMMO.get(), TestGame.level);
        shot.m_5602_(owner);
        shot.m_6034_(target.m_20185_(), target.m_20186_() + 1, target.m_20189_() - 3);
        shot.m_20256_(new Vec3(0, 0, 1));
        shot.setDamage(8);
        TestGame.level.m_7967_(shot);
        TestGame.tick(6);
        return shot;
    }

    private static Manekin target(double x) {
        Manekin dummy = ModEntityType.MANEKIN.get().m_20615_(TestGame.level);
        dummy.m_6034_(x, 64, -140);
        dummy.m_20242_(true);
        TestGame.level.m_7967_(dummy);
        return dummy;
    }

    /** A tag that leaves a value out loads as the entity's own: a mob loaded from its id alone (as /summon loads it) keeps its size, and a ball that carried nothing carries nothing once reloaded. */
    @Test
    void loadingKeepsWhatTheTagLeavesOut() {
        Pro_Mirko summoned = ModEntityType.PRO_MIRKO.get().m_20615_(TestGame.level);
        CompoundTag id = new CompoundTag();
        id.m_128359_("id", "mhc:pro_mirko");
        summoned.m_20258_(id);
        assertEquals(ModEntityType.PRO_MIRKO.get().m_20615_(TestGame.level).m_6134_(), summoned.m_6134_());

        Ab_Ball reloaded = ModEntityType.BALL.get().m_20615_(TestGame.level);
        reloaded.m_20258_(ModEntityType.BALL.get().m_20615_(TestGame.level).m_20240_(new CompoundTag()));
        assertSame(Blocks.f_50016_.m_49966_(), reloaded.getBlockState());
    }

    /** A ball made from its shooter and a block state carries that block and is owned by the shooter. */
    @Test
    void aBallMadeWithAShooterAndABlockCarriesBoth() {
        Ab_Ball ball = new Ab_Ball(TestGame.level, TestGame.dev, Blocks.f_50069_.m_49966_());
        assertSame(Blocks.f_50069_.m_49966_(), ball.getBlockState());
        assertSame(TestGame.dev, ball.m_19749_());
    }

    /** Each empty-handed click steps a dummy's rank (up to 8, then 1 again) and sets its max health to 20 plus 2.5 a rank, whatever ranks came before. */
    @Test
    void aDummysMaxHealthFollowsItsRank() {
        ServerPlayer clicker = TestGame.server.loginPlayer(new GameProfile(UUID.nameUUIDFromBytes("DummyClicker".getBytes()), "DummyClicker"), 0);
        Manekin dummy = target(-170);
        for (int click = 1; click <= 9; click++) {
            clicker.m_36157_(dummy, InteractionHand.MAIN_HAND);
            assertEquals(20 + 2.5 * CapabilityRegistry.get(dummy).getLevel(), dummy.m_21233_(), 1e-6, "after click " + click);
        }
    }

    /** One blow knocks each target it hits back from the same origin: two dummies either side of the attacker fly alike. */
    @Test
    void oneBlowKnocksEachTargetBackFromTheSameOrigin() {
        Manekin left = target(-151);
        Manekin right = target(-149);
        Vec3 home = TestGame.dev.m_20182_();
        TestGame.dev.m_6034_(-150, 64, -141);
        DamageMath.DAMAGE(TestGame.dev, TestGame.level, -150, 64, -141, 4, 1, 6, "", -1);
        TestGame.dev.m_146884_(home);
        assertTrue(left.m_21223_() < left.m_21233_() && right.m_21223_() < right.m_21233_(), "both were hit");
        assertEquals(left.m_20184_().f_82480_, right.m_20184_().f_82480_, 1e-9);
    }

    /** A hit that pierces guard (NOGUARD) knocks nothing back, and the next blow knocks back as ever; the check had read the hit before. */
    @Test
    void aNoGuardHitKnocksNothingBack() {
        Villan_Mob mob = ModEntityType.VILLAN_MOB.get().m_20615_(TestGame.level);
        mob.m_6034_(-110, 64, -140);
        mob.m_20242_(true);
        TestGame.level.m_7967_(mob);
        CapabilityRegistry.get(mob).setSkill("");
        mob.m_6469_(SkillMath.source(TestGame.level, MHCDamageTypes.NOGUARD, TestGame.dev, TestGame.dev), 2);
        assertEquals(0, mob.m_20184_().m_82556_(), 1e-9);
        mob.f_19802_ = 0;
        mob.m_6469_(SkillMath.source(TestGame.level, MHCDamageTypes.DAGEKI, TestGame.dev, TestGame.dev), 2);
        assertTrue(mob.m_20184_().m_82556_() > 0, "the blow after it knocks back");
        mob.m_146870_();
    }

    /** Acid a player splashed on a target (DamageMath's "酸" hit names the player its AcidDamage_Owner) credits the player with each later acid hit's amount, for exp on the kill. */
    @Test
    void acidHitsCreditTheirOwner() {
        Manekin dummy = target(-160);
        DamageMath.DAMAGE(TestGame.dev, TestGame.level, -160, 64, -141, 4, 0, 6, "酸", -1);
        dummy.f_20916_ = 0;
        dummy.f_19802_ = 0;
        DamageMath.DAMAGE(TestGame.dev, TestGame.level, -160, 64, -141, 4, 0, 6, "酸", -1);
        // The second hit's amount: a dummy takes 30% of the 4.
        assertEquals(4 * 0.3, dummy.getPersistentData().m_128459_("Damage_" + TestGame.dev.m_20149_()), 1e-4);
    }

    @Test
    void aShotHurtsWhatItHitsUnlessTheTargetIsHardened() {
        Manekin plain = target(-140);
        float before = plain.m_21223_();
        Ab_Ammo shot = fireAt(plain);
        assertTrue(plain.m_21223_() < before, "the shot's damage landed");
        assertTrue(shot.m_213877_());

        Manekin hardened = target(-130);
        SkillMath.setSkillCount(hardened, "kirishima", 5);
        float full = hardened.m_21223_();
        Ab_Ammo stopped = fireAt(hardened);
        assertEquals(full, hardened.m_21223_(), 1e-4, "a hardened target takes nothing");
        assertTrue(stopped.m_213877_(), "the shot still ends on it");

        Manekin shooter = target(-120);
        float whole = shooter.m_21223_();
        fireAt(shooter, shooter);
        assertEquals(whole, shooter.m_21223_(), 1e-4, "a shot spares the one that fired it");
    }

    /** A Twice mob keeps at most two copies of itself, however often it calls them. */
    @Test
    void aTwiceMobKeepsAtMostTwoCopies() {
        Villan_Twice twice = ModEntityType.RENGO_TWICE.get().m_20615_(TestGame.level);
        twice.m_6034_(40.5, 65, -100.5);
        TestGame.level.m_7967_(twice);
        for (int call = 0; call < 4; call++) {
            twice.setSkill("twice_2");
            TestGame.tick(10);
        }
        assertEquals(2, TestGame.level.m_6443_(Villan_Twice.class, twice.m_20191_().m_82400_(60), e -> e != twice).size());
    }

    /** A mob's acid veil with its counter spent ends, so the mob goes on to other skills. */
    @Test
    void aMobsSpentAcidVeilEnds() {
        Student_Ashido ashido = ModEntityType.STUDENT_ASHIDO.get().m_20615_(TestGame.level);
        ashido.m_6034_(-300.5, 65, -100.5);
        TestGame.level.m_7967_(ashido);
        SkillMath.setSkillCount(ashido, "ashido", 0);
        ashido.setSkill("ashido_2");
        TestGame.tick(2);
        assertEquals("", ashido.getSkill());
        ashido.m_146870_();
    }

    /** A muscular mob's Dino Buster plays its slam (skill tick 2, muscular_3_2) once the slam starts, as a player's does. */
    @Test
    void aMuscularMobsSlamPlaysTheSlam() {
        Villan_Muscular muscular = facing(ModEntityType.RENGO_MUSCULAR.get(), ModEntityType.PRO_MIRKO.get(), 700, 2);
        muscular.setSkill("muscular_3");
        for (int i = 0; i < 40 && muscular.getPersistentData().m_128451_("cnt2") == 0; i++) TestGame.tick(1);
        assertTrue(muscular.getPersistentData().m_128451_("cnt2") > 0, "the slam started");
        assertEquals(2, muscular.getSkillTick());
        muscular.m_5448_().m_146870_();
        muscular.m_146870_();
    }

    /** A mob standing on a strip of floor at x, given a target of the other side the distance ahead (+z); both in the level. */
    private static <T extends MHCEntity> T facing(EntityType<T> type, EntityType<? extends LivingEntity> foe, int x, double distance) {
        for (int z = -101; z <= -90; z++) TestGame.level.m_46597_(new BlockPos(x, 64, z), Blocks.f_50069_.m_49966_());
        T mob = type.m_20615_(TestGame.level);
        mob.m_6034_(x + 0.5, 65, -100.5);
        TestGame.level.m_7967_(mob);
        LivingEntity target = foe.m_20615_(TestGame.level);
        target.m_6034_(x + 0.5, 65, -100.5 + distance);
        TestGame.level.m_7967_(target);
        TestGame.tick(1);
        mob.m_6710_(target);
        return mob;
    }

    /** A mob's held skill ends as its kind says: mirko's Runa Tiara dashes to a far target before the kick, muscular's rush goes on while its target is in reach, star's sky strike holds on a far target. */
    @Test
    void aMobsHeldSkillEndsAsItsKindSays() {
        Pro_Mirko mirko = facing(ModEntityType.PRO_MIRKO.get(), ModEntityType.VILLAN_MOB.get(), 400, 10);
        mirko.setSkill("mirko_3");
        TestGame.tick(2);
        assertEquals("mirko_3", mirko.getSkill());
        assertTrue(mirko.m_20189_() > -100.4, "moved towards the target: " + mirko.m_20182_());

        Villan_Muscular muscular = facing(ModEntityType.RENGO_MUSCULAR.get(), ModEntityType.PRO_MIRKO.get(), 500, 1);
        muscular.setSkill("muscular_4");
        TestGame.tick(3);
        assertEquals("muscular_4", muscular.getSkill());

        Pro_Star star = facing(ModEntityType.PRO_STAR.get(), ModEntityType.VILLAN_MOB.get(), 600, 10);
        star.setSkill("star_2");
        TestGame.tick(3);
        assertEquals("star_2", star.getSkill());

        for (MHCEntity mob : List.of(mirko, muscular, star)) {
            mob.m_5448_().m_146870_();
            mob.m_146870_();
        }
    }

    /** A hero with HeroEntity's own attributes, and the support item developer with its own, walk toward the target they have, as their melee goal asks. */
    @Test
    void heroesWithTheirOwnAttributesWalkToTheirTarget() {
        EntityType<HeroEntity> heroType = EntityType.Builder.<HeroEntity>m_20704_(HeroEntity::new, MobCategory.MONSTER).m_20699_(0.5F, 2.0F).m_20712_("hero");
        DefaultAttributes.FORGE_SUPPLIERS.put(heroType, HeroEntity.setAttributes());
        EntityType<Support_Item_Developer> developerType = EntityType.Builder.<Support_Item_Developer>m_20704_(Support_Item_Developer::new, MobCategory.MONSTER).m_20699_(0.5F, 2.0F).m_20712_("support_item_developer");
        DefaultAttributes.FORGE_SUPPLIERS.put(developerType, Support_Item_Developer.setAttributes());
        for (MHCEntity walker : List.of(facing(heroType, ModEntityType.MANEKIN.get(), 800, 10), facing(developerType, ModEntityType.MANEKIN.get(), 900, 10))) {
            TestGame.tick(40);
            assertTrue(walker.m_20189_() > -99.5, "moved towards the target: " + walker);
            walker.m_5448_().m_146870_();
            walker.m_146870_();
        }
    }

    /** A mob's skill that ends on the step it fires (mustard's gas switched on) still starts its cool-down. */
    @Test
    void aMobsOneStepSkillStartsItsCoolDown() {
        Villan_Mustard mustard = ModEntityType.RENGO_MUSTARD.get().m_20615_(TestGame.level);
        mustard.m_6034_(20.5, 65, -100.5);
        TestGame.level.m_7967_(mustard);
        mustard.setSkill("mustard_1");
        TestGame.tick(1);
        assertEquals("", mustard.getSkill());
        assertTrue(mustard.getPersistentData().m_128451_("skill_cdmustard_1") > 0);
    }

    /** A spawned hero with star's quirk starts with no slot in use, so her first skill takes one instead of being refused. */
    @Test
    void aSpawnedStarTakesASlotForHerFirstSkill() {
        Pro_Star star = ModEntityType.PRO_STAR.get().m_20615_(TestGame.level);
        star.m_6034_(0.5, 66, -100.5);
        star.m_146926_(90);
        TestGame.level.m_46597_(new BlockPos(0, 64, -101), Blocks.f_50069_.m_49966_());
        KoseiSkills.Skill(star, TestGame.level, "star_3");
        assertEquals(1, SkillMath.getSkillCount(star, "star"));
    }

    /** An All For One mob's cool-downs run down for its own slots and every quirk it stocks, not only for the stock in hand. */
    @Test
    void anAllForOneMobsCoolDownsAllRunDown() {
        Villan_AllForOne afo = ModEntityType.ALL_FOR_ONE.get().m_20615_(TestGame.level);
        afo.m_6034_(40.5, 65, -100.5);
        TestGame.level.m_7967_(afo);
        TestGame.tick(1);
        CapabilityRegistry.get(afo).setNowStockSkill("darkball");
        afo.getPersistentData().m_128405_("skill_cdallforone_2", 5);
        afo.getPersistentData().m_128405_("skill_cdkojin_1", 5);
        TestGame.tick(10);
        assertEquals(0, afo.getPersistentData().m_128451_("skill_cdallforone_2"));
        assertEquals(0, afo.getPersistentData().m_128451_("skill_cdkojin_1"));
        afo.m_146870_();
    }
}
