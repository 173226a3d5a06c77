/*
 * Implements a set of staged flame skills. Each one is a static method that is called repeatedly
 * and decides what to do from the counter "cnt1" kept in the entity's persistent data. None of
 * these methods advance cnt1, and only Shokyaku writes it, resetting it to 0. Most skills fire an
 * effect or projectile at one cnt1 value and end at a later threshold by clearing an MHCEntity's
 * skill and passing ModEffects.START to m_21195_. Every cast charges the caster through
 * SoenDamaage, and the shared fire and NormalFire helpers pick particle colours. Holding
 * ModEffects.RIN multiplies most of the damage by 1.6.
 */
package com.norvador.mhc.Ability.Kosei.Rengo;

import com.norvador.mhc.Ability.Taijutsu.Taijutsu;
import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.data.MHCDamageTypes;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.Obj.Ab_Flame;
import com.norvador.mhc.entity.Obj.Ab_HeatRay;
import com.norvador.mhc.entity.Obj.FlameFist;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SMovementPacket;
import com.norvador.mhc.particle.Flame.FlameParticleOptions;
import com.norvador.mhc.particle.Flame_Fog.FlameFogParticleOptions;
import com.norvador.mhc.particle.ParticleColor;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;

import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Dabi {
    /**
     * Continuous flame stream. From cnt1 10 onward, each call launches three Ab_Flame projectiles.
     * MHCEntity users stop at cnt1 40. Other users keep firing and, from cnt1 600 (20 * 30), also
     * take 1 NOGUARD damage on each call.
     */
    public static void KaenHosha(LivingEntity player, Level world) {
        CapabilityRegistry.get(player);

        if (player instanceof Player pl) {
            Ani.Animation(pl, "animation.mhc.dabi_2");
        }
        // Re-applied on every call with only a 5-tick duration, so the amplifier-99 effect lasts
        // just as long as the skill keeps being called.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 99, false, false));
        if (player.getPersistentData().m_128451_("cnt1") >= 10) {
            boolean t = false;
            if (player instanceof MHCEntity) {
                if (player.getPersistentData().m_128451_("cnt1") >= 40) {
                    t = true;
                }

            } else {
                if (player.getPersistentData().m_128451_("cnt1") >= 20 * 30) {
                    player.m_6469_(SkillMath.source(player.m_9236_(), MHCDamageTypes.NOGUARD, player, player),1);
                }
            }

            // t is true only for an MHCEntity at cnt1 40 or more. In that case no flames are
            // spawned and the skill is cleared instead.
            if (!t) {
                for (int i = 0; i < 3; i++) {

                    // Each flame charges SoenDamaage(1), so one call adds 3 * 1 * 2 = 6 to a
                    // player's skill count.
                    SoenDamaage(player, 1);
                    Ab_Flame flame = new Ab_Flame(ModEntityType.FLAME.get(), world);
                    flame.m_20219_(SkillMath.lookPos(player));
                    // Pitch and yaw each get a random offset in [-5, 5) degrees, which spreads the
                    // three flames into a narrow cone.
                    flame.m_37251_(player, (float) (player.m_146909_() + (Math.random() * 10 - 5)), (float) (player.m_146908_() + (Math.random() * 10 - 5)), 0, 2, 1);
                    // Example: a base of 4.0 becomes 6.4 under RIN, before SkillMath.Damage scales
                    // it.
                    float damage = 4.0f;
                    if (player.m_21023_(ModEffects.RIN)) {
                        damage *= 1.6f;
                    }
                    flame.setDamage(SkillMath.Damage(player, damage));
                    flame.m_20242_(true);
                    flame.setProjectileType(1);
                    flame.m_5602_(player);
                    world.m_7967_(flame);
                }
            } else {
                if (player instanceof MHCEntity mhc) {
                    mhc.setSkill("");
                }
            }
            // Setting DONTPush ends the stream early. An MHCEntity clears its skill, and any other
            // caller is cast to Player for the idle animation.
            if (player.getPersistentData().m_128471_("DONTPush")) {
                CapabilityRegistry.playerget(player);
                if (player instanceof MHCEntity mhc) {
                    mhc.setSkill("");
                } else {
                    Ani.Animation((Player) player, "animation.mhc.idle2");
                }
                player.m_21195_(ModEffects.START);
            }

        }

    }



    /**
     * Expanding blue ring on the ground. From cnt1 5 to 25, each call places particleAmount points
     * on a circle of radius cnt1 - 5 around the caster's feet. Every point deals fire damage,
     * plays a sound and breaks blocks.
     */
    public static void Shokyaku(LivingEntity player, Level world) {
        if (player.getPersistentData().m_128451_("cnt1") == 1) {
            if (player instanceof Player pl) {
                Ani.Animation(pl, "animation.mhc.dabi_3");
            }
        }
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
        double x_pos = 0;
        double y_pos = 0;
        double z_pos = 0;
        double x = player.m_20185_();
        double y = player.m_20186_();
        double z = player.m_20189_();
        double xRadius = 0;
        double zRadius = 0;
        double loop = 0;
        double particleAmount = 0;
        if (player.getPersistentData().m_128451_("cnt1") >= 5) {

            // The 70-point cost is charged once, on the first active call.
            if (player.getPersistentData().m_128451_("cnt1") == 5) SoenDamaage(player, 70);
            int cnt = 5;

            // Example: at cnt1 5 this gives 8 * 5 - 5 = 35 points on radius 0, all at the centre.
            // At cnt1 6 it gives 43 points on radius 1, and at cnt1 25 it gives 195 points on
            // radius 20.
            particleAmount = 8 * player.getPersistentData().m_128451_("cnt1") - cnt;
            xRadius = player.getPersistentData().m_128451_("cnt1") - cnt;
            zRadius = player.getPersistentData().m_128451_("cnt1") - cnt;
            // loop runs from 0 to particleAmount - 1, so the angle step of 2π / particleAmount
            // closes the circle exactly once.
            while (loop < particleAmount) {
                x_pos = x + 0 + Math.cos((2 * Math.PI / particleAmount) * loop) * xRadius;
                y_pos = y;
                z_pos = z + 0 + Math.sin((2 * Math.PI / particleAmount) * loop) * zRadius;
                if (world instanceof ServerLevel _level) {
                    List<ServerPlayer> players = _level.m_6907_();
                    for (ServerPlayer serverPlayer : players) {
                        _level.m_8624_(serverPlayer, fire("blue", 2), true, x_pos, y_pos, z_pos, 1, 0.2, 0.2, 0.2, 0.01);
                    }
                }
                loop++;
                // 24 / 2 = 12 per point, or 19.2 under RIN.
                float damage = 24.0f/2;

                if(player.m_21023_(ModEffects.RIN)){
                    damage*=1.6f;
                }

                DamageMath.DAMAGE(player, world, x_pos, y_pos, z_pos, SkillMath.Damage(player, damage), 1, 3, "火", -1);
                world.m_6263_(null, x_pos, y_pos, z_pos, ModSounds.FIRE.get(), SoundSource.PLAYERS, 2, 1);
                // Break strength is 5, doubled to 10 under RIN, and is applied at each point's
                // block coordinates.
                int st = 5;
                if (player.m_21023_(ModEffects.RIN)) st *= 2;
                SkillMath.Break(player, Mth.m_14107_(x_pos), Mth.m_14107_(y_pos), Mth.m_14107_(z_pos), 4, st, true);
            }
        }
        // At cnt1 25 the skill ends and cnt1 is reset to 0 here, which none of the other skills in
        // this file do.
        if (player.getPersistentData().m_128451_("cnt1") >= 25) {
            if (player instanceof MHCEntity mhc) {
                mhc.setSkill("");
            }
            player.getPersistentData().m_128405_("cnt1", 0);
            player.m_21195_(ModEffects.START);
        }

    }


    /**
     * Single flame shot. At cnt1 1 it charges 25, swings the main hand and launches one Ab_Flame
     * placed 0.3 out along the caster's m_20154_ vector. The skill ends from cnt1 10.
     */
    public static void Homura(LivingEntity player, Level world) {
        CapabilityRegistry.get(player);
        if (player.getPersistentData().m_128451_("cnt1") == 1) {
            SoenDamaage(player, 25);
            player.m_21011_(InteractionHand.MAIN_HAND, true);

            Ab_Flame flame = new Ab_Flame(ModEntityType.FLAME.get(), world);
            flame.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * 0.3f, player.m_20188_() + player.m_20154_().f_82480_ * 0.3f, player.m_20189_() + player.m_20154_().f_82481_ * 0.3f);
            flame.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 1, 1);

            // 18 / 2 = 9, or 14.4 under RIN.
            float damage = 18.0f/2;

            if(player.m_21023_(ModEffects.RIN)){
                damage*=1.6f;
            }

            flame.setDamage(SkillMath.Damage(player, damage));
            flame.setProjectileType(2);
            flame.m_20242_(true);
            flame.m_5602_(player);
            world.m_7967_(flame);

        }
        if (player.getPersistentData().m_128451_("cnt1") >= 10) {
            if (player instanceof MHCEntity mhc) {
                mhc.setSkill("");
            }
            player.m_21195_(ModEffects.START);
        }
    }

    /**
     * Dash, then strike. Before cnt1 20, unless DONTPush is set, each call pushes the caster along
     * its stored power vector times 1.4 and leaves blue trail particles. After that, or once
     * DONTPush is set, the caster halts and counts cnt2, striking once at cnt2 1 and ending at
     * cnt2 10.
     */
    public static void JettBurn(LivingEntity player, Level world) {
        int max = 20;
        SkillMath.Stop(player);
        CapabilityRegistry.get(player);
        // When SkillMath.isCancelSkill(player, 5) is true, DONTPush is set. This skips the rest of
        // the dash and moves into the strike branch on this same call.
        if (SkillMath.isCancelSkill(player, 5)) {
            player.getPersistentData().m_128379_("DONTPush", true);
        }
        if (player.getPersistentData().m_128451_("cnt1") == 1) {
            // The power vector is taken at cnt1 1 only. An MHCEntity with a target also passes the
            // target's mid-height point to the coordinate overload.
            SkillMath.getPower(player, world);
            if (player instanceof MHCEntity mhc) {
                if (mhc.m_5448_() != null) {
                    SkillMath.getPower(player, mhc.m_5448_().m_20185_(), mhc.m_5448_().m_20186_() + mhc.m_5448_().m_20206_() / 2, mhc.m_5448_().m_20189_());
                }
            }


        }
        if (player.getPersistentData().m_128451_("cnt1") < max && (!player.getPersistentData().m_128471_("DONTPush"))) {
            // Example: a stored x_power of 1.0 gives an x velocity of 1.4 on each dash call.
            SkillMath.setDeltaMovement(player, player.getPersistentData().m_128459_("x_power") * 1.4f, player.getPersistentData().m_128459_("y_power") * 1.4f, player.getPersistentData().m_128459_("z_power") * 1.4f, "");
            if (player instanceof Player pl) {
                Ani.Animation(pl, "animation.mhc.dabi_4_1");
            }
            if (player.m_9236_() instanceof ServerLevel _level) {
                List<ServerPlayer> players = _level.m_6907_();
                for (ServerPlayer serverPlayer : players) {
                    _level.m_8624_(serverPlayer, NormalFire("blue", 0.2f), true, player.m_20185_(), player.m_20186_() + player.m_20206_() / 2, player.m_20189_(), 10, player.m_20205_() * 0.3, player.m_20206_() * 0.3, player.m_20205_() * 0.3, 0.3);
                }
            }
        } else {
            // cnt2 grows once per call in this branch, so the strike below happens once even
            // though the branch repeats.
            player.getPersistentData().m_128347_("cnt2", player.getPersistentData().m_128451_("cnt2") + 1);
            if (player instanceof Player pl) {
                Ani.Animation(pl, "animation.mhc.dabi_4_2");
            }
            SkillMath.setDeltaMovement(player, 0, 0, 0, "");
            if (player.getPersistentData().m_128451_("cnt2") == 1) {
                SoenDamaage(player, 90);
                Taijutsu.Punch(player, 21, 2);
                Ab_HeatRay flame = new Ab_HeatRay(ModEntityType.HEAT_RAY.get(), world);
                flame.m_6027_(player.m_20185_(), player.m_20188_(), player.m_20189_());
                // The heat ray is fired along the caster's rotation with speed argument 8 and zero
                // inaccuracy. Its 21 base damage, like the punch's, gets no RIN bonus.
                flame.m_37251_(player, player.m_146909_(), player.m_146908_(), 0f, 8, 0);
                flame.setDamage(SkillMath.Damage(player, 21.0));
                flame.m_20242_(true);
                flame.setPType("ジェットバーン");
                flame.m_5602_(player);
                world.m_7967_(flame);
            }
            if (player.getPersistentData().m_128451_("cnt2") == 10) {
                SkillMath.RemoveSkill(player);
            }
        }

    }

    /**
     * Burst of fiery whips. The caster is lifted at cnt1 1 and held in place from cnt1 5. From
     * cnt1 15, each call draws a randomly tilted 200-point ring of radius cnt2 that deals 15 base
     * damage at every point. At cnt1 45, cnt2 is reset and the skill is removed.
     */
    public static void HellSpider(LivingEntity player, Level world) {
        if (player.getPersistentData().m_128459_("cnt1") == 1) {
            if (player instanceof Player pl) {
                Ani.Animation(pl, "animation.mhc.dabi_5");
            }
        }

        CapabilityRegistry.get(player);
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
        double x_pos = 0;
        double y_pos = 0;
        double z_pos = 0;
        double x_center = 0;
        double y_center = 0;
        double z_center = 0;
        double yaw_now = 0;
        double rad_now = 0;
        double rad = 0;
        double dis = 0;
        if (player.getPersistentData().m_128459_("cnt1") >= 5) {
            SkillMath.Stop(player, true);
        }
        if (player.getPersistentData().m_128459_("cnt1") == 1) {
            if (player instanceof MHCEntity mhc) {
                mhc.m_20334_(0, 1, 0);
            } else {
                // For a Player, the upward motion of 1 goes to that player through an
                // SMovementPacket, while an MHCEntity sets it directly.
                WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), 0, 1, 0), (Player) player);
            }
        }
        if (player.getPersistentData().m_128459_("cnt1") >= 15) {
            SoenDamaage(player, 10);
            // cnt2 grows by 1 per call. After the reset, the first ring has radius 1, the next
            // radius 2, and so on, so the whips sweep outward.
            player.getPersistentData().m_128347_("cnt2", player.getPersistentData().m_128459_("cnt2") + 1);
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.MUCHI_SWING.get(), SoundSource.PLAYERS, 2, 0);
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.FIRE.get(), SoundSource.PLAYERS, 2, 1);

            // Each call picks a fresh start angle ZANGEKI_r in [0, 360), a tilt rad_now in [-90,
            // 90] degrees and a yaw_now in [0, 360) degrees, so every ring lies in a different
            // plane.
            player.getPersistentData().m_128347_("ZANGEKI_r", Math.random() * 360);
            rad_now = Math.toRadians(((Math.random() - 0.5) * 180));
            yaw_now = Math.toRadians((Math.random()) * 360);
            x_center = player.m_20185_();
            y_center = player.m_20186_() + player.m_20206_() / 2;
            z_center = player.m_20189_();

            // cnt3 advances 2 degrees per point, so 200 points sweep 400 degrees, one full turn
            // plus 40. cnt3 carries over between calls, and the random ZANGEKI_r also varies the
            // start. Example: at tilt 0, y_pos stays at y_center and the ring is flat with radius
            // dis.
            for (int index0 = 0; index0 < 200; index0++) {
                rad = Math.toRadians(player.getPersistentData().m_128459_("ZANGEKI_r") + player.getPersistentData().m_128459_("cnt3"));
                dis = player.getPersistentData().m_128459_("cnt2");
                x_pos = x_center + Math.cos(rad) * (Math.cos(rad_now) + Math.abs(Math.sin(yaw_now) * Math.sin(rad_now))) * dis;
                y_pos = y_center + (Math.sin(Math.toRadians(player.getPersistentData().m_128459_("cnt3")))) * Math.sin(rad_now) * -1 * dis;
                z_pos = z_center + Math.sin(rad) * (Math.cos(rad_now) + Math.abs(Math.cos(yaw_now) * Math.sin(rad_now))) * dis;
                if (world instanceof ServerLevel _level) {
                    List<ServerPlayer> players = _level.m_6907_();
                    for (ServerPlayer serverPlayer : players) {
                        _level.m_8624_(serverPlayer, NormalFire("blue", 3), true, x_pos, y_pos, z_pos, 3, 0.2, 0.2, 0.2, 0);
                    }
                }
                DamageMath.DAMAGE(player, world, x_pos, y_pos, z_pos, SkillMath.Damage(player, 15.0), 1, 3, "火", -1);
                player.getPersistentData().m_128347_("cnt3", player.getPersistentData().m_128459_("cnt3") + 2);

            }

        }

        // Resetting cnt2 to 0 lets the next use start again from radius 1.
        if (player.getPersistentData().m_128459_("cnt1") >= 45) {
            player.getPersistentData().m_128347_("cnt2", 0);
            SkillMath.RemoveSkill(player);


        }
    }

    /**
     * Turns on the RIN state. It sends the caster the text "on", gives RIN with Integer.MAX_VALUE
     * duration at amplifier 0, and ends the skill at once. RIN multiplies damage by 1.6 in four
     * skills here and doubles Shokyaku's break strength.
     */
    public static void Rin(LivingEntity player) {
        player.m_213846_(Component.m_237113_("on"));
        player.m_7292_(new MobEffectInstance(ModEffects.RIN, Integer.MAX_VALUE, 0, false, false));
        if (player instanceof MHCEntity mhc) {
            mhc.setSkill("");
        }

        player.m_21195_(ModEffects.START);
    }

    /**
     * Flame fist. At cnt1 10 it charges 150 and launches a FlameFist that carries the caster's
     * freshly computed x_power, y_power and z_power. The fist is placed 0.3 out along m_20154_,
     * and the skill ends from cnt1 20.
     */
    public static void BurningJettBurn(LivingEntity player, Level world) {

        CapabilityRegistry.get(player);
        if (player.getPersistentData().m_128451_("cnt1") == 1) {
            if (player instanceof Player pl) {
                Ani.Animation(pl, "animation.mhc.dabi_8");
            }
        }
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
        if (player.getPersistentData().m_128451_("cnt1") == 10) {
            SoenDamaage(player, 150);
            player.m_21011_(InteractionHand.MAIN_HAND, true);
            FlameFist flame = new FlameFist(ModEntityType.FLAMEFIST.get(), world);
            SkillMath.getPower(player, world);
            // The fist keeps its own copies of the power values in its persistent data, so it does
            // not depend on the caster's values after launch.
            flame.getPersistentData().m_128347_("x_power", player.getPersistentData().m_128459_("x_power"));
            flame.getPersistentData().m_128347_("y_power", player.getPersistentData().m_128459_("y_power"));
            flame.getPersistentData().m_128347_("z_power", player.getPersistentData().m_128459_("z_power"));
            flame.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * 0.3f, player.m_20188_() + player.m_20154_().f_82480_ * 0.3f, player.m_20189_() + player.m_20154_().f_82481_ * 0.3f);
            // 42 / 2 = 21, or 33.6 under RIN.
            float damage = 42.0f / 2;

            if (player.m_21023_(ModEffects.RIN)) {
                damage *= 1.6f;
            }

            flame.setDamage(SkillMath.Damage(player, damage));
            flame.setOwner(player);
            // One yaw value read from the caster is written to all three of the fist's rotation
            // setters, so the fist faces the same way in each.
            float yRot = player.m_6080_();
            flame.m_146922_(yRot);
            flame.m_5618_(yRot);
            flame.m_5616_(yRot);
            world.m_7967_(flame);

        }
        if (player.getPersistentData().m_128451_("cnt1") >= 20) {
            if (player instanceof MHCEntity mhc) {
                mhc.setSkill("");
            }
            player.m_21195_(ModEffects.START);
        }
    }


    /**
     * Charges skill cost, and only for a Player: the skill count grows by twice amount. Whenever
     * the new count exceeds the maximum, the player takes 1 NOGUARD damage with no attacker, and
     * the capability is then synced. Example: amount 70 adds 140. Other callers pay nothing.
     */
    public static void SoenDamaage(LivingEntity player, int amount) {
        CapabilityRegistry.get(player);
        if (player instanceof Player pl) {
            SkillMath.setSkillCount(player, SkillMath.getSkillCount(player) + amount * 2);
            if (SkillMath.getSkillCount(player) > SkillMath.getMaxSkillCount(player)) {
                player.m_6469_(SkillMath.source(player.m_9236_(), MHCDamageTypes.NOGUARD, null, null), 1);
            }
            CapabilityRegistry.EventHandler.syncPlayerCap(pl);
        }
    }

    /**
     * Picks a FlameFogParticleOptions colour by name. "blue" picks SOEN or SOEN2 with even odds,
     * "green" gives NENPATSU, "purple" gives SOEN_RIN, and any other string falls back to HELL.
     * Because equals is called on type, type must not be null.
     */
    public static <T extends ParticleOptions> ParticleOptions fire(String type, float size) {
        ParticleOptions fire = new FlameFogParticleOptions(ParticleColor.HELL, size);
        if (type.equals("blue")) {
            if (Math.random() > 0.5) {
                fire = new FlameFogParticleOptions(ParticleColor.SOEN, size);
            } else {
                fire = new FlameFogParticleOptions(ParticleColor.SOEN2, size);
            }

        } else if (type.equals("green")) {
            fire = new FlameFogParticleOptions(ParticleColor.NENPATSU, size);
        } else if (type.equals("purple")) {
            fire = new FlameFogParticleOptions(ParticleColor.SOEN_RIN, size);
        }

        return fire;
    }


    /**
     * Uses the same colour rules as fire, but builds FlameParticleOptions instead of the fog
     * variant.
     */
    public static <T extends ParticleOptions> ParticleOptions NormalFire(String type, float size) {
        ParticleOptions fire = new FlameParticleOptions(ParticleColor.HELL, size);
        if (type.equals("blue")) {
            if (Math.random() > 0.5) {
                fire = new FlameParticleOptions(ParticleColor.SOEN, size);
            } else {
                fire = new FlameParticleOptions(ParticleColor.SOEN2, size);
            }

        } else if (type.equals("green")) {
            fire = new FlameParticleOptions(ParticleColor.NENPATSU, size);
        } else if (type.equals("purple")) {
            fire = new FlameParticleOptions(ParticleColor.SOEN_RIN, size);
        }

        return fire;
    }
}
