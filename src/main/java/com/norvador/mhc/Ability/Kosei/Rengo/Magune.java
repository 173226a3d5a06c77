/*
 * Magnet skills driven by the persistent counter cnt1. JikiHuka applies a touch effect at cnt1 1.
 * JikiNaguri and YonigeHo require ModItems.JISHAKU as the item from m_21205_ and end immediately
 * without it. Each skill ends by clearing an MHCEntity's skill and passing ModEffects.START to
 * m_21195_. JikiNaguri uses cnt2 as a second-phase counter that starts once a nearby entity with
 * ModEffects.MAGNET is found.
 */
package com.norvador.mhc.Ability.Kosei.Rengo;

import com.norvador.mhc.Ability.Taijutsu.Taijutsu;
import com.norvador.mhc.Item.ModItems;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;

import java.util.Comparator;
import java.util.List;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;

public class Magune {
    public static void JikiHuka(LivingEntity player) {
        CapabilityRegistry.get(player);
        if (player.getPersistentData().m_128451_("cnt1") == 1) {
            SkillMath.TouchEffect(player, "磁力付与", SkillMath.getKoseiDistance(player));
            if (player instanceof MHCEntity mhc) {

                mhc.setSkill("");

            }
            player.m_21195_(ModEffects.START);
        }
    }

    /**
     * Waits up to cnt1 60 for a living entity with MAGNET next to the caster. Finding one sets
     * cnt2 to 1. After that, each call advances cnt2, punching once at cnt2 1 and ending once cnt2
     * passes 20.
     */
    public static void JikiNaguri(LivingEntity player) {
        if (player.m_21205_().m_41720_() != ModItems.JISHAKU.get()) {
            if (player instanceof MHCEntity mhc) {

                mhc.setSkill("");

            }
            player.m_21195_(ModEffects.START);
            return;
        }

        SkillMath.Stop(player);
        Level world = player.m_9236_();
        CapabilityRegistry.get(player);
        if (player.getPersistentData().m_128459_("cnt2") > 0) {
            if (player.getPersistentData().m_128451_("cnt2") == 1) {
                double knockback = 1;
                // The knockback starts at 1 and is scaled by SkillMath.KnockBackMath; the punch
                // deals 9.
                knockback = SkillMath.KnockBackMath(player, knockback);
                int damage = 9;
                Taijutsu.Punch(player, damage, knockback);
            }

            // cnt2 is incremented after this check, so the end happens on the call where cnt2
            // reads 21.
            if (player.getPersistentData().m_128451_("cnt2") > 20) {

                if (player instanceof MHCEntity mhc) {

                    mhc.setSkill("");

                }
                player.m_21195_(ModEffects.START);

            }
            player.getPersistentData().m_128347_("cnt2", player.getPersistentData().m_128459_("cnt2") + 1);
        } else {
            {
                Vec3 _center = new Vec3(player.m_20185_(), player.m_20186_(), player.m_20189_());
                // The box is the caster's foot position grown by 1 in every direction. Results are
                // sorted nearest first, so the break takes the closest magnetised living entity
                // other than the caster.
                List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
                for (Entity entityiterator : _entfound) {
                    if (player != entityiterator && entityiterator instanceof LivingEntity living) {
                        if (living.m_21023_(ModEffects.MAGNET)) {
                            player.getPersistentData().m_128347_("cnt2", 1);
                            break;
                        }
                    }
                }
            }
            // A timeout at cnt1 60 or DONTPush ends the skill. The search runs first, so a find on
            // that same call still sets cnt2.
            if (player.getPersistentData().m_128451_("cnt1") >= 60 || player.getPersistentData().m_128471_("DONTPush")) {
                if (player instanceof MHCEntity mhc) {

                    mhc.setSkill("");

                }
                player.m_21195_(ModEffects.START);
                return;
            }
        }
    }


    /**
     * Two-stage touch cast. cnt1 1 plays ModSounds.EFFECT and swings. cnt1 10 plays a second sound
     * with random pitch below 2, swings again and applies the touch effect out to the caster's
     * ForgeMod.ENTITY_REACH value; the skill then ends.
     */
    public static void YonigeHo(LivingEntity player) {
        if (player.m_21205_().m_41720_() != ModItems.JISHAKU.get()) {
            if (player instanceof MHCEntity mhc) {

                mhc.setSkill("");

            }
            player.m_21195_(ModEffects.START);
            return;
        }

        Level world = player.m_9236_();


        if (player.getPersistentData().m_128451_("cnt1") == 1) {
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.EFFECT.get(), SoundSource.PLAYERS, 1, 1);
            player.m_21011_(InteractionHand.MAIN_HAND, true);

        }
        // SkillMath.Stop runs on every call that passes the item check, for the whole wind-up.
        SkillMath.Stop(player);
        if (player.getPersistentData().m_128451_("cnt1") == 10) {
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 1, world.f_46441_.m_188501_() * 2);
            player.m_21011_(InteractionHand.MAIN_HAND, true);
            SkillMath.TouchEffect(player, "夜逃げ砲", (float) player.m_21133_(ForgeMod.ENTITY_REACH.get()));


        }

        if (player.getPersistentData().m_128451_("cnt1") >= 10) {
            if (player instanceof MHCEntity mhc) {

                mhc.setSkill("");

            }
            player.m_21195_(ModEffects.START);

        }
    }
}
