/*
 * Routes one skill activation for a living entity to the ability method that matches its current
 * skill number. The number comes from the entity's IEntityData capability, and each call stores it
 * in the entity's persistent data under "skill". Most branches first write an animation number to
 * the ANIMATION attribute, but only when that attribute reads 0, and then call a static method on
 * one of the Kosei ability classes. The call stops early when the DISABLE effect check is true. An
 * MHCEntity whose number matches no branch has its skill and tick reset.
 */
package com.norvador.mhc.effect.Jutsushiki;

import com.norvador.mhc.Ability.Kosei.Acid;
import com.norvador.mhc.Ability.Kosei.Asshuku;
import com.norvador.mhc.Ability.Kosei.Bakuha;
import com.norvador.mhc.Ability.Kosei.Engine;
import com.norvador.mhc.Ability.Kosei.HanreiHannen;
import com.norvador.mhc.Ability.Kosei.Jett;
import com.norvador.mhc.Ability.Kosei.Kouka;
import com.norvador.mhc.Ability.Kosei.Mashho;
import com.norvador.mhc.Ability.Kosei.MogiMogi;
import com.norvador.mhc.Ability.Kosei.NewOrder;
import com.norvador.mhc.Ability.Kosei.OneForAll;
import com.norvador.mhc.Ability.Kosei.Other1;
import com.norvador.mhc.Ability.Kosei.Other2;
import com.norvador.mhc.Ability.Kosei.Size;
import com.norvador.mhc.Ability.Kosei.Soen;
import com.norvador.mhc.Ability.Kosei.Tomei;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.init.ModAttributes;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Holds no state: every call reads the entity's capability and attributes again, so results depend
 * only on that entity's current values and the world passed in.
 */
public class Skill1 {

    /**
     * Runs one activation for the given entity. The world argument goes to the ability methods
     * that take one and supplies the random draws for skills 15 and 21. Branches are tested in
     * order and only the first match runs. Branches that also require a Player fall through to the
     * final reset when the entity is not a player.
     */
    public static void Skill(LivingEntity player, Level world) {
        // Every branch test below calls getNowSkill on this one capability object, so the number
        // is read from the same source throughout the chain.
        IEntityData prop = CapabilityRegistry.get(player);
        // When the m_21023_ check against ModEffects.DISABLE is true, no ability runs and the
        // "skill" key is not written.
        if (player.m_21023_(ModEffects.DISABLE)) {
            if (player instanceof MHCEntity mhc) {
                // Only MHCEntity instances have a skill to clear, so a disabled player keeps its
                // skill number and is just skipped.
                mhc.setSkill(0);
            }
            // Returning here leaves the persistent "skill" entry with whatever value an earlier
            // call stored.
            return;
        }
        // Written before dispatch, so it runs for every number, including one that matches no
        // branch. Any code that reads this key during the ability call sees the number chosen for
        // this activation.
        player.getPersistentData().m_128347_("skill", prop.getNowSkill());
        // The numbers appear to be grouped in tens by ability class: 11–19 go to OneForAll, 21–28
        // to Bakuha, 31–33 and 41 to Mashho, and so on. Branches only test equality or a closed
        // range, so their order only matters where two tests can match the same number.
        if (prop.getNowSkill() == 11) {
            // This guard pattern repeats below: an animation number is written only when ANIMATION
            // reads 0. An animation that is already playing is therefore not replaced when the
            // same skill fires again, and the ability method still runs either way.
            if (player.m_21172_((Attribute) ModAttributes.ANIMATION.get()) == 0) {
                player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(51);
            }
            OneForAll.DetroitSmash(player);
        } else if (prop.getNowSkill() == 12) {
            if (player.m_21172_((Attribute) ModAttributes.ANIMATION.get()) == 0) {
                player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(50);
            }
            OneForAll.Texas(player);
        } else if (prop.getNowSkill() == 13) {
            if (player.m_21172_((Attribute) ModAttributes.ANIMATION.get()) == 0) {
                player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(52);
            }
            OneForAll.Carolina(player, world);
        } else if (prop.getNowSkill() == 14) {
            if (player.m_21172_((Attribute) ModAttributes.ANIMATION.get()) == 0) {
                player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(53);
            }
            OneForAll.DelawareSmash(player);
        } else if (prop.getNowSkill() == 15) {
            if (player.m_21172_((Attribute) ModAttributes.ANIMATION.get()) == 0) {
                // The value drawn from f_46441_.m_188503_(2) is added to 15. A draw of 1 sets
                // ANIMATION to 16 and a draw of 0 sets it to 15, so repeated activations can pick
                // different numbers.
                int ram = world.f_46441_.m_188503_(2);
                player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(15 + ram);
            }
            OneForAll.SaintLouis(player, world);
        } else if (prop.getNowSkill() == 16) {
            // Skills 16 and 17 share OneForAll.AirForce and differ only in the boolean passed:
            // false here, true for 17. Neither writes an animation number.
            OneForAll.AirForce(player, false);
        } else if (prop.getNowSkill() == 17) {
            OneForAll.AirForce(player, true);
        } else if (prop.getNowSkill() == 18) {
            // Skill 18 calls no ability method; its only action is m_21195_ with ModEffects.START.
            player.m_21195_(ModEffects.START);
        } else if (prop.getNowSkill() == 19) {
            if (player.m_21172_((Attribute) ModAttributes.ANIMATION.get()) == 0) {
                player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(54);
            }
            OneForAll.United(player);
        } else if (prop.getNowSkill() == 21) {
            if (player.m_21172_((Attribute) ModAttributes.ANIMATION.get()) == 0) {
                // Same random offset as skill 15: a draw of 1 gives 56 and a draw of 0 gives 55.
                int ram = world.f_46441_.m_188503_(2);
                player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(55 + ram);
            }
            if (player instanceof MHCEntity mhc) {
                // A punch type is drawn only while it is still 0, so after one nonzero value is
                // set it stays the same on later activations.
                if (mhc.getPunchType() == 0) {
                    // This draw uses the random source of the entity's own level from m_9236_, not
                    // the world argument.
                    mhc.setPunchType(player.m_9236_().f_46441_.m_188503_(2));
                }
            }
            // Bakuha runs after the punch type is set, so on an MHCEntity it sees the value chosen
            // in this call.
            Bakuha.Bakuha(player);
        } else if (prop.getNowSkill() == 22) {
            if (player.m_21172_((Attribute) ModAttributes.ANIMATION.get()) == 0) {
                player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(57);
            }
            Bakuha.BakusokuTurbo(player, world);
        } else if (prop.getNowSkill() == 23) {
            if (player.m_21172_((Attribute) ModAttributes.ANIMATION.get()) == 0) {
                player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(58);
            }
            Bakuha.StunGranade(player);
        } else if (prop.getNowSkill() == 24) {
            if (player.m_21172_((Attribute) ModAttributes.ANIMATION.get()) == 0) {
                player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(64);
            }
            Bakuha.Hauza(player, world);
        } else if (prop.getNowSkill() == 25) {
            if (player.m_21172_((Attribute) ModAttributes.ANIMATION.get()) == 0) {
                player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(59);
            }
            Bakuha.APShoot(player);
        } else if (prop.getNowSkill() == 26) {
            if (player.m_21172_((Attribute) ModAttributes.ANIMATION.get()) == 0) {
                player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(63);
            }
            Bakuha.APMachinegun(player);
        } else if (prop.getNowSkill() == 27) {
            if (player.m_21172_((Attribute) ModAttributes.ANIMATION.get()) == 0) {
                player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(62);
            }
            Bakuha.Jirai(player);
        } else if (prop.getNowSkill() == 28 && player instanceof Player) {
            Bakuha.Cluster(player);
        } else if (prop.getNowSkill() == 41) {
            // Skill 41 sits among the 30s only in source order; it matches by equality, so its
            // position does not change which branch runs.
            Mashho.Massho(player);
        } else if (prop.getNowSkill() == 31) {
            Mashho.HokaiTouch(player);
        } else if (prop.getNowSkill() == 32) {
            // Unlike the guarded branches, this writes 60 without checking the current value, so
            // any animation already playing is replaced.
            player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(60);
            Mashho.Tsukamu(player);
        } else if (prop.getNowSkill() == 33) {
            // Also unconditional: 61 replaces whatever ANIMATION held before HokaiArea runs.
            player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(61);
            Mashho.HokaiArea(player);
        } else if (prop.getNowSkill() == 51) {
            if (player.m_21172_((Attribute) ModAttributes.ANIMATION.get()) == 0) {
                player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(74);
            }
            Tomei.Kussetsu(player);
        } else if (prop.getNowSkill() == 61 && player instanceof Player) {
            Tomei.GravityTouch(player);
        } else if (prop.getNowSkill() == 62) {
            if (player.m_21172_((Attribute) ModAttributes.ANIMATION.get()) == 0) {
                // Skill 62 uses the same animation number, 74, as skill 51, while calling
                // Tomei.Cancel instead of Kussetsu.
                player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(74);
            }
            Tomei.Cancel(player);
        } else if (prop.getNowSkill() == 63) {
            if (player.m_21172_((Attribute) ModAttributes.ANIMATION.get()) == 0) {
                player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(75);
            }
            Tomei.RakkaRyusegun(player, world);
        } else if (prop.getNowSkill() == 71) {
            // Skills 71 and 76 both call Kouka.Kouka and differ only in the integer passed: 0
            // here, 1 for 76.
            Kouka.Kouka(player, 0);
        } else if (prop.getNowSkill() == 72) {
            if (player.m_21172_((Attribute) ModAttributes.ANIMATION.get()) == 0) {
                player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(68);
            }
            Kouka.Guntret(player, world);
        } else if (prop.getNowSkill() == 73) {
            if (player.m_21172_((Attribute) ModAttributes.ANIMATION.get()) == 0) {
                player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(69);
            }
            Kouka.Counter(player, world);
        } else if (prop.getNowSkill() == 74) {
            if (player.m_21172_((Attribute) ModAttributes.ANIMATION.get()) == 0) {
                player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(70);
            }
            Kouka.Chanbara(player, world);
        } else if (prop.getNowSkill() == 75) {
            if (player.m_21172_((Attribute) ModAttributes.ANIMATION.get()) == 0) {
                player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(71);
            }
            Kouka.Burst(player, world);
        } else if (prop.getNowSkill() == 76) {
            Kouka.Kouka(player, 1);
        } else if (prop.getNowSkill() == 81 && player instanceof Player) {
            // Player-only; a non-player with 81 reaches the final reset. Skills 81–83 call Tomei
            // methods.
            Tomei.Doping(player);
        } else if (prop.getNowSkill() == 82) {
            if (player.m_21172_((Attribute) ModAttributes.ANIMATION.get()) == 0) {
                player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(72);
            }
            Tomei.ShugerNuckle(player, world);
        } else if (prop.getNowSkill() == 83) {
            if (player.m_21172_((Attribute) ModAttributes.ANIMATION.get()) == 0) {
                player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(73);
            }
            Tomei.ShugerRush(player);
        } else if (prop.getNowSkill() == 91 || prop.getNowSkill() == 92 || prop.getNowSkill() == 96) {
            // The skill number is forwarded, so Engine.Engine must tell 91, 92 and 96 apart
            // itself. The three share this branch and write no animation.
            Engine.Engine(player, prop.getNowSkill());
        } else if (prop.getNowSkill() == 93) {
            if (player.m_21172_((Attribute) ModAttributes.ANIMATION.get()) == 0) {
                player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(65);
            }
            Engine.burst(player, world);
        } else if (prop.getNowSkill() == 94) {
            if (player.m_21172_((Attribute) ModAttributes.ANIMATION.get()) == 0) {
                player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(66);
            }
            Engine.Extend(player, world);
        } else if (prop.getNowSkill() == 95) {
            if (player.m_21172_((Attribute) ModAttributes.ANIMATION.get()) == 0) {
                player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(67);
            }
            Engine.wheel(player, world);
        } else if (prop.getNowSkill() >= 101 && prop.getNowSkill() <= 109) {
            // Any number from 101 to 109 inclusive is forwarded unchanged. For example 105 calls
            // NewOrder.NewOrder(player, 105), and 100 or 110 miss this branch.
            NewOrder.NewOrder(player, prop.getNowSkill());
        } else if (prop.getNowSkill() == 111) {
            Other1.DoroNage(player);
        } else if (prop.getNowSkill() == 112) {
            Other1.DoroDash(player, world);
        } else if (prop.getNowSkill() == 121 && player instanceof Player) {
            // Player-only. A non-player with 121 falls through to the final reset.
            Other1.Kinniku(player);
        } else if (prop.getNowSkill() == 141 && player instanceof Player) {
            // Player-only like 121. The other spring skills, 142 and 143, run for any entity.
            Other1.Bane(player);
        } else if (prop.getNowSkill() == 142) {
            Other1.BaneChoyaku(player, world);
        } else if (prop.getNowSkill() == 143) {
            Other1.BanePunch(player);
        } else if (prop.getNowSkill() == 161) {
            Other1.HaeTataki(player);
        } else if (prop.getNowSkill() == 181) {
            Other1.Hikiyoseru(player);
        } else if (prop.getNowSkill() == 191) {
            // The three MogiMogi skills, 191–193, and most Other1 skills here pass only the entity
            // and write no animation.
            MogiMogi.Mogi(player);
        } else if (prop.getNowSkill() == 192) {
            MogiMogi.MogiRush(player);
        } else if (prop.getNowSkill() == 193) {
            MogiMogi.MogiWhip(player);
        } else if (prop.getNowSkill() == 201) {
            // Size.Big writes no animation, unlike its neighbours 202 and 203.
            Size.Big(player);
        } else if (prop.getNowSkill() == 202) {
            if (player.m_21172_((Attribute) ModAttributes.ANIMATION.get()) == 0) {
                player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(81);
            }
            Size.Cannon(player, world);
        } else if (prop.getNowSkill() == 203) {
            if (player.m_21172_((Attribute) ModAttributes.ANIMATION.get()) == 0) {
                player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(82);
            }
            Size.Karudera(player);
        } else if (prop.getNowSkill() == 211) {
            Size.fire(player);
        } else if (prop.getNowSkill() == 221) {
            Size.gatling(player);
        } else if (prop.getNowSkill() == 222) {
            // Size numbers jump from 211 to 221–223, and 212–220 match no branch, so they reach
            // the final reset on an MHCEntity.
            Size.doublegatling(player);
        } else if (prop.getNowSkill() == 223) {
            Size.overgatling(player);
        } else if (prop.getNowSkill() == 241) {
            Asshuku.AsshukuOn(player);
        } else if (prop.getNowSkill() == 242) {
            Asshuku.ShoshitsuMagic(player);
        } else if (prop.getNowSkill() == 243) {
            // Writes 83 without the zero check, so this skill always replaces the current
            // animation.
            player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(83);
            Asshuku.SliHandMagic(player);
        } else if (prop.getNowSkill() == 244) {
            if (player.m_21172_((Attribute) ModAttributes.ANIMATION.get()) == 0) {
                player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(84);
            }
            Asshuku.Choice(player);
        } else if (prop.getNowSkill() == 251) {
            Other1.JikiHuka(player);
        } else if (prop.getNowSkill() == 252) {
            // Skills 251 and 252 both go to Other1 and write no animation.
            Other1.AllJikiHuka(player);
        } else if (prop.getNowSkill() == 261) {
            if (player.m_21172_((Attribute) ModAttributes.ANIMATION.get()) == 0) {
                player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(102);
            }
            Acid.Acid(player, world);
        } else if (prop.getNowSkill() == 262) {
            if (player.m_21172_((Attribute) ModAttributes.ANIMATION.get()) == 0) {
                player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(103);
            }
            Acid.AcidShot(player, world);
        } else if (prop.getNowSkill() == 263) {
            if (player.m_21172_((Attribute) ModAttributes.ANIMATION.get()) == 0) {
                player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(104);
            }
            Acid.Acidveil(player, world);
        } else if (prop.getNowSkill() == 264) {
            // Unconditional like 243: 105 is written even if ANIMATION held another value.
            player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(105);
            Acid.AcidRain(player, world);
        } else if (prop.getNowSkill() == 265) {
            if (player.m_21172_((Attribute) ModAttributes.ANIMATION.get()) == 0) {
                player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(106);
            }
            Acid.Screw(player, world);
        } else if (prop.getNowSkill() == 266) {
            // Passes 0 as the second argument and writes no animation.
            Acid.AcidMan(player, 0);
        } else if (prop.getNowSkill() == 266) {
            Soen.Soen(player, world);
        } else if (prop.getNowSkill() == 271) {
            if (player.m_21172_((Attribute) ModAttributes.ANIMATION.get()) == 0) {
                player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(87);
            }
            // Skill 271 is the branch with its own animation guard, 87, before Soen.Soen runs.
            Soen.Soen(player, world);
        } else if (prop.getNowSkill() == 272) {
            if (player.m_21172_((Attribute) ModAttributes.ANIMATION.get()) == 0) {
                player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(88);
            }
            Soen.Rakka(player, world);
        } else if (prop.getNowSkill() == 273) {
            // Writes 89 without checking the current value, so KaenHosha always replaces the
            // running animation.
            player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(89);
            Soen.KaenHosha(player, world);
        } else if (prop.getNowSkill() == 274) {
            if (player.m_21172_((Attribute) ModAttributes.ANIMATION.get()) == 0) {
                player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(90);
            }
            Soen.Shokyaku(player, world);
        } else if (prop.getNowSkill() == 275) {
            if (player.m_21172_((Attribute) ModAttributes.ANIMATION.get()) == 0) {
                // Skill 275 reuses animation number 88, the same value as skill 272, before
                // calling Homura.
                player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(88);
            }
            Soen.Homura(player, world);
        } else if (prop.getNowSkill() == 276) {
            if (player.m_21172_((Attribute) ModAttributes.ANIMATION.get()) == 0) {
                player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(91);
            }
            Soen.JettBurn(player);
        } else if (prop.getNowSkill() == 277) {
            if (player.m_21172_((Attribute) ModAttributes.ANIMATION.get()) == 0) {
                player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(92);
            }
            Soen.HellSpider(player);
        } else if (prop.getNowSkill() == 278) {
            if (player.m_21172_((Attribute) ModAttributes.ANIMATION.get()) == 0) {
                player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(93);
            }
            Soen.BurningJettBurn(player, world);
        } else if (prop.getNowSkill() == 279) {
            // Soen.Rin runs with no animation write.
            Soen.Rin(player);
        } else if (prop.getNowSkill() == 281) {
            if (player.m_21172_((Attribute) ModAttributes.ANIMATION.get()) == 0) {
                player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(107);
            }
            Other2.NavelLaser(player);
        } else if (prop.getNowSkill() == 282) {
            if (player.m_21172_((Attribute) ModAttributes.ANIMATION.get()) == 0) {
                player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(108);
            }
            Other2.NavelShoot(player);
        } else if (prop.getNowSkill() == 283) {
            if (player.m_21172_((Attribute) ModAttributes.ANIMATION.get()) == 0) {
                player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(109);
            }
            Other2.NavelSunRise(player, world);
        } else if (prop.getNowSkill() == 284) {
            if (player.m_21172_((Attribute) ModAttributes.ANIMATION.get()) == 0) {
                player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(110);
            }
            Other2.SuperNova(player);
        } else if (prop.getNowSkill() == 291) {
            // Skills 291 and 295 share Other2.Steel and differ only in the boolean: false here,
            // true for 295.
            Other2.Steel(player, false);
        } else if (prop.getNowSkill() == 292) {
            Other2.OreTetsu(player, world);
        } else if (prop.getNowSkill() == 293) {
            Other2.TetsuAtama(player, world);
        } else if (prop.getNowSkill() == 294) {
            Other2.OreTotsugeki(player, world);
        } else if (prop.getNowSkill() == 295) {
            Other2.Steel(player, true);
        } else if (prop.getNowSkill() == 301) {
            // The Jett skills, 301–305, each pass the entity and world and write no animation.
            Jett.Jett(player, world);
        } else if (prop.getNowSkill() == 302) {
            Jett.Wild(player, world);
        } else if (prop.getNowSkill() == 303) {
            Jett.Wide(player, world);
        } else if (prop.getNowSkill() == 304) {
            Jett.Leap(player, world);
        } else if (prop.getNowSkill() == 305) {
            Jett.V8(player, world);
        } else if (prop.getNowSkill() == 311) {
            // Writes 111 unconditionally, while the other HanreiHannen skills, 312–319, each guard
            // their own number from 112 to 119.
            player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(111);
            HanreiHannen.Hyojun(player);
        } else if (prop.getNowSkill() == 312) {
            if (player.m_21172_((Attribute) ModAttributes.ANIMATION.get()) == 0) {
                player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(112);
            }
            HanreiHannen.Ibuki(player, world);
        } else if (prop.getNowSkill() == 313) {
            if (player.m_21172_((Attribute) ModAttributes.ANIMATION.get()) == 0) {
                player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(113);
            }
            HanreiHannen.GatenHyoheki(player);
        } else if (prop.getNowSkill() == 314) {
            if (player.m_21172_((Attribute) ModAttributes.ANIMATION.get()) == 0) {
                player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(114);
            }
            HanreiHannen.Moka(player, world);
        } else if (prop.getNowSkill() == 315) {
            if (player.m_21172_((Attribute) ModAttributes.ANIMATION.get()) == 0) {
                player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(115);
            }
            HanreiHannen.BoreiNeppa(player);
        } else if (prop.getNowSkill() == 316) {
            if (player.m_21172_((Attribute) ModAttributes.ANIMATION.get()) == 0) {
                player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(116);
            }
            HanreiHannen.Funryu(player);
        } else if (prop.getNowSkill() == 317) {
            if (player.m_21172_((Attribute) ModAttributes.ANIMATION.get()) == 0) {
                player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(117);
            }
            HanreiHannen.Rin(player);
        } else if (prop.getNowSkill() == 318) {
            if (player.m_21172_((Attribute) ModAttributes.ANIMATION.get()) == 0) {
                player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(118);
            }
            HanreiHannen.Reien(player, world);
        } else if (prop.getNowSkill() == 319) {
            if (player.m_21172_((Attribute) ModAttributes.ANIMATION.get()) == 0) {
                player.m_21051_((Attribute) ModAttributes.ANIMATION.get()).m_22100_(119);
            }
            HanreiHannen.Daihyo(player);
        } else if (prop.getNowSkill() == 331) {
            // 331 and 332 are tested before 321 and 322. Each test is a plain equality, so this
            // order does not change which method runs.
            Other2.Ibuki(player, world);
        } else if (prop.getNowSkill() == 332) {
            Other2.FireBall(player, world);
        } else if (prop.getNowSkill() == 321) {
            Other2.Kido(player);
        } else if (prop.getNowSkill() == 322) {
            Other2.HaniKido(player);
        } else if (prop.getNowSkill() == 351) {
            // Skill 351 is the last numbered branch; any other number reaches the fallback below.
            Other2.Iyashi(player);
        } else if (player instanceof MHCEntity mhc) {
            // Clearing the skill means a later call on this entity reads 0, which also matches no
            // branch and ends here again.
            mhc.setSkill(0);
            // The tick is set to -5, a negative starting value, rather than 0.
            mhc.setTick(-5);
        }

    }
}
