/*
 * Runs six movement-and-strike skills for any LivingEntity, and each method is called repeatedly
 * with its counters kept in the entity's persistent data tags. cnt1 chooses the phase and is only
 * read here, except where a method forces it to cntmax or resets it to 0; cnt2 and cnt3 are
 * advanced and cleared by the methods themselves. Most methods first call SkillMath to set
 * direction values, then read them back as x_power, y_power and z_power, scale them and apply the
 * result as velocity. Players get that velocity through an SMovementPacket sent to their own
 * client, while other entities get it set directly with m_20334_. A skill finishes by removing
 * ModEffects.START and setting an MHCEntity's skill to 0, and three of the skills also write a
 * cooldown slot.
 */
package com.norvador.mhc.Ability.Kosei.Animal;

import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillCD;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SMovementPacket;
import com.norvador.mhc.network.server.SParticlePacket;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;
import com.norvador.mhc.variable.entity.IPlayerData;

import java.util.List;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.joml.Vector3f;

/**
 * Holds only static methods with no fields, so everything that carries over between calls lives in
 * the entity's persistent data.
 */
public class Rabbit {

    /**
     * Performs one jump, and only on a call where cnt1 is 1 and m_20096_() is true. Every call
     * zeroes f_19789_, sets an MHCEntity's skill to 0 and removes START, whether or not the jump
     * happened.
     */
    public static void UsagiTobi(LivingEntity player, Level world) {
        IEntityData prop = CapabilityRegistry.get(player);
        // The position is read before any velocity change, so the particles appear where the jump
        // starts.
        double spawnX = player.m_20185_();
        double spawnY = player.m_20186_();
        double spawnZ = player.m_20189_();
        player.f_19789_ = 0;

        if (player.getPersistentData().m_128451_("cnt1") == 1) {
            if (player.m_20096_()) {
                if (world instanceof ServerLevel _level) {
                    // Particles are sent to each player in a server level one by one, passing
                    // true; on a non-server level none are spawned.
                    List<ServerPlayer> players = _level.m_6907_();
                    for (ServerPlayer serverPlayer : players) {
                        _level.m_8624_(serverPlayer, ParticleTypes.f_123759_, true, spawnX, spawnY, spawnZ, 10,
                                0, 0, 0, 0.5);
                    }
                }
                // Called before x_power, y_power and z_power are read, so those reads come after
                // it; nothing it returns is used here.
                SkillMath.getPower(player, world);
                // jump strength grows with level (capped) and press count
                double dis = 0.5 + (Math.min(prop.getLevel() * 0.005, 1) + prop.getPressCount() * 0.005);
                // Example: level 100 and press count 20 give 0.5 + min(0.5, 1) + 0.1 = 1.1, so
                // each stored power is scaled by 1.1. The level part stops growing at level 200,
                // but the press count has no cap.
                double xPower = player.getPersistentData().m_128459_("x_power") * dis;
                double yPower = player.getPersistentData().m_128459_("y_power") * dis;
                double zPower = player.getPersistentData().m_128459_("z_power") * dis;
                if (player instanceof Player) {
                    // Players receive the velocity on their own client; any other entity has it
                    // set on the server with m_20334_.
                    WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower, zPower), (Player) player);
                } else {
                    player.m_20334_(xPower, yPower, zPower);
                }
                // Passing null as the first argument means no player is left out of the sound.
                world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 2, 1);
            }
        }
        // This runs on every call, grounded or not, so a call in the air or with cnt1 other than 1
        // still finishes without jumping.
        if (player instanceof MHCEntity) {
            MHCEntity _mhcMob = (MHCEntity) player;
            _mhcMob.setSkill(0);
        }
        player.m_21195_(ModEffects.START);
    }

    /**
     * Ring attack in two phases. While cnt1 is below 3, the saved Ground flag is true and DONTPush
     * is unset, the entity rises straight up at 0.8. After that, cnt2 counts the calls, FlyStop
     * runs on each one, a ring of damage is dealt once at cnt2 1, and at cnt2 10 the counters
     * reset and the skill ends.
     */
    public static void RunaRing(LivingEntity player, Level world) {
        double x_pos = 0;
        double y_pos = 0;
        double z_pos = 0;
        double rad_now = 0;
        double rad = 0;
        double dis = 0;

        boolean log;
        float speed = 0.5f;
        int cntmax = 3;
        double xPower = 0;
        double yPower = 0;
        double zPower = 0;

        if (player.getPersistentData().m_128451_("cnt1") == 1) {
            // Ground is sampled only at cnt1 1, so leaving the ground during the rise doesn't
            // change the phase, and starting in the air skips the rise entirely.
            player.getPersistentData().m_128379_("Ground", player.m_20096_());
            if (player instanceof Player) {
                Ani.Animation((Player) player, "animation.mhc.skill_382_1");
            }
            // An MHCEntity with a target aims at that target, and a player uses its own aim; any
            // other entity gets neither call.
            if (player instanceof MHCEntity _mhcMob && _mhcMob.m_5448_() != null) {
                SkillMath.getTargetPower(player, _mhcMob.m_5448_(), world);
            } else if (player instanceof Player) {
                SkillMath.getPower(player, world);
            }
        }
        // Once any of these holds at the start of a call, that call takes the strike branch. A
        // DONTPush set later also switches the phase.
        log = player.getPersistentData().m_128459_("cnt1") >= cntmax
                || player.getPersistentData().m_128471_("DONTPush")
                || !player.getPersistentData().m_128471_("Ground");
        if (!log) {
            speed = 0.5f;
            xPower = 0;
            // The rise is purely vertical, so the aim set by SkillMath has no effect in this
            // phase.
            yPower = 0.8f;
            zPower =0;
            if (player instanceof Player) {
                WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower, zPower), (Player) player);
            } else {
                player.m_20334_(xPower, yPower, zPower);
            }
        } else {
            speed = 2f;
            // cnt2 goes up by one on each call in the strike phase, and that count drives the
            // first-strike setup and the end at 10.
            player.getPersistentData().m_128405_("cnt2", player.getPersistentData().m_128451_("cnt2") + 1);
            SkillMath.FlyStop(player);
            if (player.getPersistentData().m_128451_("cnt2") == 1) {
                if (player instanceof Player) {
                    Ani.Animation((Player) player, "animation.mhc.skill_382_2");
                }
                if (player instanceof MHCEntity _mhcMob) {
                    _mhcMob.setSkillTick(1);
                }
                CapabilityRegistry.get(player);
                // The angle is fixed at the first strike call, so turning during the strike
                // doesn't rotate the ring.
                player.getPersistentData().m_128347_("rad", player.f_20885_ + 90);
                player.getPersistentData().m_128347_("pitch", player.m_146909_());
            }
            if (player.getPersistentData().m_128451_("cnt2") == 1) {
                // The ring centre is the entity's position with m_20192_() added to y, fixed when
                // the ring is drawn.
                player.getPersistentData().m_128347_("x_pos", player.m_20185_());
                player.getPersistentData().m_128347_("y_pos", player.m_20186_() + player.m_20192_());
                player.getPersistentData().m_128347_("z_pos", player.m_20189_());

                // cnt3 holds the ring radius, and it starts at 2.
                player.getPersistentData().m_128347_("cnt3", 2);
                world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                                ModSounds.SWING.get(), SoundSource.MASTER, 2, 1);
                dis = player.getPersistentData().m_128459_("cnt3");
                int r = 90;
                // vertical ring of points around the eye position, each one dealing damage
                for (int index0 = 0; index0 < (int) (35); index0++) {
                    rad_now = Math.toRadians(player.getPersistentData().m_128459_("rad"));
                    rad = Math.toRadians(r);
                    // The horizontal part cos(rad)*dis is split between x and z along the rad
                    // angle, and y gets sin(rad)*dis, which gives a vertical circle in the plane
                    // of that direction.
                    x_pos = player.getPersistentData().m_128459_("x_pos") + Math.cos(rad) * Math.cos(rad_now) * dis;
                    y_pos = player.getPersistentData().m_128459_("y_pos") + Math.sin(rad) * dis;
                    z_pos = player.getPersistentData().m_128459_("z_pos") + Math.cos(rad) * Math.sin(rad_now) * dis;
                    if (world instanceof ServerLevel _level) {
                        List<ServerPlayer> players = _level.m_6907_();
                        for (ServerPlayer serverPlayer : players) {
                            _level.m_8624_(serverPlayer, new DustParticleOptions(new Vector3f(0.9f, 0.9f, 0.9f), 1), true,
                                    x_pos, y_pos, z_pos,
                                    10, 0.2, 0.2, 0.2, 0);
                        }
                    }
                    dis += 0.02;
                    r += 10;
                    // Each point makes its own DAMAGE call at TaijutsuDamage(player, 2), so one
                    // ring makes 35 calls.
                    DamageMath.DAMAGE(player, player.m_9236_(), x_pos, y_pos, z_pos,
                            SkillMath.TaijutsuDamage(player, 2), 0.6, 3, 0, -1);
                }
                // After the loop dis is 2 + 35 * 0.02 = 2.70, and that value is written back to
                // cnt3.
                player.getPersistentData().m_128347_("cnt3", dis);
            }
            // After 10 strike-phase calls, cnt1, cnt2 and cnt3 go back to 0, so the next use
            // starts from the rise check again.
            if (player.getPersistentData().m_128451_("cnt2") >= 10) {
                if (player instanceof MHCEntity _mhcMob) {
                    _mhcMob.setSkill(0);
                }
                player.getPersistentData().m_128405_("cnt1", 0);
                player.getPersistentData().m_128347_("cnt2", 0);
                player.getPersistentData().m_128347_("cnt3", 0);
                player.m_21195_(ModEffects.START);
            }
        }
    }

    /**
     * Leap then dive. While cnt1 is below 10, the saved Ground flag is true and DONTPush is unset,
     * the entity is pushed along half its stored power with at least 0.5 upward. After that it is
     * driven down at 2 per call and deals more damage each call, until it lands or cnt2 reaches
     * 20; then it sets cooldown slot 3 and ends.
     */
    public static void RunaFall(LivingEntity player, Level world) {
        float speed = 0.5f;
        boolean log;
        int cntmax = 10;
        double xPower = 0;
        double yPower = 0;
        double zPower = 0;

        // skill_103 is requested on every call, before the animation for the current phase.
        if (player instanceof Player) {
            Ani.Animation((Player) player, "animation.mhc.skill_103");
        }
        if (player.getPersistentData().m_128451_("cnt1") == 1) {
            player.getPersistentData().m_128379_("Ground", player.m_20096_());
            if (player instanceof MHCEntity _mhcMob && _mhcMob.m_5448_() != null) {
                SkillMath.getTargetPower(player, _mhcMob.m_5448_(), world);
            } else if (player instanceof Player) {
                SkillMath.getPower(player, world);
            }
        }
        log = player.getPersistentData().m_128459_("cnt1") >= cntmax
                || player.getPersistentData().m_128471_("DONTPush")
                || !player.getPersistentData().m_128471_("Ground");
        if (!log) {
            if (player instanceof Player) {
                Ani.Animation((Player) player, "animation.mhc.skill_383_1");
            }

            speed = 0.5f;
            xPower = player.getPersistentData().m_128459_("x_power") * speed;
            // Example: a y_power of 0.4 gives 0.2, which is raised to 0.5, while a y_power of 2
            // gives 1.0.
            yPower = Math.max(0.5, player.getPersistentData().m_128459_("y_power") * speed);
            zPower = player.getPersistentData().m_128459_("z_power") * speed;
            if (player instanceof Player) {
                WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower, zPower), (Player) player);
            } else {
                player.m_20334_(xPower, yPower, zPower);
            }
        } else {
            speed = 2f;
            // In this phase cnt2 counts the dive calls.
            player.getPersistentData().m_128405_("cnt2", player.getPersistentData().m_128451_("cnt2") + 1);

            // The swing sound plays only on the first dive call, at a random pitch from 0 to 2.
            if (player.getPersistentData().m_128451_("cnt2") == 1) {
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.SWING.get(),
                        SoundSource.PLAYERS, 1.5F, world.f_46441_.m_188501_() * 2);
            }
            // dive straight down
            if (player instanceof Player) {
                WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), 0, -speed, 0), (Player) player);
            } else {
                player.m_20334_(0, -speed, 0);
            }

            // The damage multiplier grows by 20% per dive call: cnt2 1 gives 1.2, cnt2 5 gives 2.0
            // and cnt2 20 gives 5.0.
            DamageMath.DAMAGE(player, player.m_9236_(), player.m_20185_(), player.m_20186_(),
                    player.m_20189_(), SkillMath.TaijutsuDamage(player, 1.0d * (1 + player.getPersistentData().m_128451_("cnt2") * 0.2)), 0.2, 3, 0, -1);
            if (world instanceof ServerLevel _level) {
                List<ServerPlayer> players = _level.m_6907_();
                for (ServerPlayer serverPlayer : players) {
                    // The particle packet goes to every player in the level, and its y is raised
                    // by half of m_20206_().
                    WyNetwork.sendTo(new SParticlePacket(player.m_19879_(), player.m_20185_(), player.m_20186_() + player.m_20206_() / 2,
                            player.m_20189_(), 1), serverPlayer);
                }
            }
            if (player instanceof Player) {
                Ani.Animation((Player) player, "animation.mhc.skill_383_2");
            }
            if (player instanceof MHCEntity _mhcMob) {
                _mhcMob.setSkillTick(1);
            }
            // A dive call that begins while m_20096_() is true still deals its damage first, then
            // ends the skill in the same call.
            if (player.getPersistentData().m_128451_("cnt2") >= 20 || player.m_20096_()) {
                IPlayerData plprop = CapabilityRegistry.playerget(player);
                IEntityData prop = CapabilityRegistry.get(player);
                // The cooldown length comes from SkillCD for the entity's current skill.
                plprop.setCoolDown(3, SkillCD.CD(player, prop.getNowSkill()));
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11913_,
                        SoundSource.PLAYERS, 1.5F, world.f_46441_.m_188501_() * 2);
                player.getPersistentData().m_128405_("cnt2", 0);
                player.getPersistentData().m_128405_("cnt1", 0);

                if (player instanceof MHCEntity _mhcMob) {
                    _mhcMob.setSkill(0);
                }
                player.m_21195_(ModEffects.START);
            }
        }
    }

    /**
     * Ground dash that ends in one heavy strike. While cnt1 is at most 20, the entity dashes at
     * 0.6 times its stored power and leaves particles. On the call where cnt1 equals 20, or on any
     * call with DONTPush set, it sets cooldown slot 4, swings, deals damage at
     * TaijutsuDamage(player, 3), ends the skill and stops moving.
     */
    public static void RunaTiara(LivingEntity player, Level world) {
        IEntityData prop = CapabilityRegistry.get(player);
        double dis = 0;

        boolean log;
        int cntmax = 20;
        double xPower = 0;
        double yPower = 0;
        double zPower = 0;

        if (player.getPersistentData().m_128451_("cnt1") == 1) {
            if (player instanceof MHCEntity _mhcMob && _mhcMob.m_5448_() != null) {
                SkillMath.getTargetPower(player, _mhcMob.m_5448_(), world);
            } else if (player instanceof Player) {
                SkillMath.getPower(player, world);
            }
            // skip the dash when starting in the air
            if (!player.m_20096_()) {
                // Forcing cnt1 to 20 makes this same call run one dash step and then the finishing
                // strike.
                player.getPersistentData().m_128405_("cnt1", cntmax);
            }
        }
        if (player.getPersistentData().m_128451_("cnt1") <= cntmax) {
            if (player instanceof Player) {
                Ani.Animation((Player) player, "animation.mhc.skill_384_1");
            }
            if (player.m_9236_() instanceof ServerLevel _level)
                for (ServerPlayer serverPlayer : _level.m_6907_())
                    _level.m_8624_(serverPlayer, ParticleTypes.f_123759_, true, player.m_20185_(), player.m_20186_(),
                            player.m_20189_(), 4, 0.1, 0.1, 0.1, 0.5);
            dis = 0.6;
            xPower = player.getPersistentData().m_128459_("x_power") * dis;
            yPower = player.getPersistentData().m_128459_("y_power") * dis;
            zPower = player.getPersistentData().m_128459_("z_power") * dis;
            if (player instanceof Player) {
                WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower, zPower), (Player) player);
            } else {
                player.m_20334_(xPower, yPower, zPower);
            }
        }
        // This uses equality, so the finish runs only on the call where cnt1 is exactly 20, unless
        // DONTPush is set; on that call the dash block above has already run.
        log = player.getPersistentData().m_128459_("cnt1") == cntmax
                || player.getPersistentData().m_128471_("DONTPush");
        if (log) {
            IPlayerData plprop = CapabilityRegistry.playerget(player);
            plprop.setCoolDown(4, SkillCD.CD(player, prop.getNowSkill()));

            if (player instanceof Player) {
                Ani.Animation((Player) player, "animation.mhc.skill_384_2");
            }
            if (player instanceof MHCEntity _mhcMob) {
                _mhcMob.setSkillTick(1);
            }
            dis = 0;
            int max = 20;
            // The main hand is swung and the heavy swing sound plays with a pitch argument of 0.
            player.m_21011_(InteractionHand.MAIN_HAND, true);
            player.m_9236_().m_6263_(null , player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    (SoundEvent)ModSounds.HEAVYSWING.get(), SoundSource.PLAYERS, 2, 0);
            DamageMath.DAMAGE(player, world, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SkillMath.TaijutsuDamage(player, 3), 0.1, 3, 100, -1);
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity _mhcMob) {
                _mhcMob.setSkill(0);
            }
            // Scaling by 0 sends an all-zero velocity, which cancels the dash push applied earlier
            // in this call; it only works because it comes after the dash block.
            dis = 0f;
            xPower = player.getPersistentData().m_128459_("x_power") * dis;
            yPower = player.getPersistentData().m_128459_("y_power") * dis;
            zPower = player.getPersistentData().m_128459_("z_power") * dis;
            if (player instanceof Player) {
                WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower, zPower), (Player) player);
            } else {
                player.m_20334_(xPower, yPower, zPower);
            }
        }
    }

    /**
     * Same dash as RunaTiara but at full stored power, followed by a finishing phase counted by
     * cnt2. In that phase velocity is zeroed and FlyStop runs on every call, the strike lands only
     * at cnt2 1 with TaijutsuDamage(player, 6), and at cnt2 10 cooldown slot 5 is set and the
     * skill ends.
     */
    public static void RunaArc(LivingEntity player, Level world) {
        IEntityData prop = CapabilityRegistry.get(player);
        double dis = 0;

        boolean log;
        int cntmax = 20;
        double xPower = 0;
        double yPower = 0;
        double zPower = 0;

        if (player.getPersistentData().m_128451_("cnt1") == 1) {
            if (player instanceof MHCEntity _mhcMob && _mhcMob.m_5448_() != null) {
                SkillMath.getTargetPower(player, _mhcMob.m_5448_(), world);
            } else if (player instanceof Player) {
                SkillMath.getPower(player, world);
            }
            // skip the dash when starting in the air
            if (!player.m_20096_()) {
                player.getPersistentData().m_128405_("cnt1", cntmax);
            }
        }
        if (player.getPersistentData().m_128451_("cnt1") <= cntmax) {
            if (player instanceof Player) {
                Ani.Animation((Player) player, "animation.mhc.skill_385_1");
            }
            if (player.m_9236_() instanceof ServerLevel _level)
                for (ServerPlayer serverPlayer : _level.m_6907_())
                    _level.m_8624_(serverPlayer, ParticleTypes.f_123759_, true, player.m_20185_(),
                            player.m_20186_(), player.m_20189_(), 4, 0.1, 0.1, 0.1, 0.5);
            dis = 1f;
            xPower = player.getPersistentData().m_128459_("x_power") * dis;
            yPower = player.getPersistentData().m_128459_("y_power") * dis;
            zPower = player.getPersistentData().m_128459_("z_power") * dis;
            if (player instanceof Player) {
                WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower, zPower), (Player) player);
            } else {
                player.m_20334_(xPower, yPower, zPower);
            }
        }
        // This uses >= rather than equality, so every call from cnt1 20 on stays in the finishing
        // phase until cnt2 reaches 10.
        log = player.getPersistentData().m_128459_("cnt1") >= cntmax
                || player.getPersistentData().m_128471_("DONTPush");
        if (log) {
            // Velocity is zeroed on every finishing call, which overrides the dash push made
            // earlier in the call where cnt1 is 20.
            dis = 0;
            xPower = player.getPersistentData().m_128459_("x_power") * dis;
            yPower = player.getPersistentData().m_128459_("y_power") * dis;
            zPower = player.getPersistentData().m_128459_("z_power") * dis;
            if (player instanceof Player) {
                WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower, zPower), (Player) player);
            } else {
                player.m_20334_(xPower, yPower, zPower);
            }
            if (player instanceof Player) {
                Ani.Animation((Player) player, "animation.mhc.skill_385_2");
            }
            if (player instanceof MHCEntity _mhcMob) {
                _mhcMob.setSkillTick(1);
            }
            player.getPersistentData().m_128405_("cnt2", player.getPersistentData().m_128451_("cnt2") + 1);
            // The swing, sound and damage happen only once, on the first finishing call.
            if (player.getPersistentData().m_128451_("cnt2") == 1) {
                player.m_21011_(InteractionHand.MAIN_HAND, true);
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        (SoundEvent) ModSounds.HEAVYSWING.get(), SoundSource.PLAYERS, 2, 0);
                DamageMath.DAMAGE(player, world, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SkillMath.TaijutsuDamage(player, 6), 1, 3, 100, -1);
            }
            SkillMath.FlyStop(player);
            // Only cnt2 is reset here, and cnt1 is left as it is.
            if (player.getPersistentData().m_128451_("cnt2") >= 10) {
                IPlayerData plprop = CapabilityRegistry.playerget(player);
                plprop.setCoolDown(5, SkillCD.CD(player, prop.getNowSkill()));
                player.getPersistentData().m_128405_("cnt2", 0);
                player.m_21195_(ModEffects.START);

                if (player instanceof MHCEntity _mhcMob) {
                    _mhcMob.setSkill(0);
                }
            }
        }
    }

    /**
     * Bouncing attack around a fixed spot. The start position is saved at cnt1 1, and every call
     * spawns particles and deals TaijutsuDamage(player, 3) at the current position. On the ground
     * the entity hops toward a random point near the start, in the air it keeps being steered, and
     * the skill ends once cnt1 reaches 200.
     */
    public static void RunaRash(LivingEntity player, Level world) {
        if (player.getPersistentData().m_128451_("cnt1") == 1) {
            player.getPersistentData().m_128347_("x_pos", player.m_20185_());
            player.getPersistentData().m_128347_("y_pos", player.m_20186_());
            player.getPersistentData().m_128347_("z_pos", player.m_20189_());
        }
        if (player.m_9236_() instanceof ServerLevel _level)
            for (ServerPlayer serverPlayer : _level.m_6907_())
                _level.m_8624_(serverPlayer, ParticleTypes.f_123759_, true, player.m_20185_(), player.m_20186_(),
                        player.m_20189_(), 10, 0.2, 0.2, 0.2, 0.0);
        // Damage is dealt on every call, whether the entity is grounded or airborne.
        DamageMath.DAMAGE(player, world, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SkillMath.TaijutsuDamage(player, 3), 0.5, 3, 100, -1);
        double xPower;
        double yPower;
        double zPower;
        if (player.m_20096_()) {
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    (SoundEvent) ModSounds.SWING.get(), SoundSource.PLAYERS, 1.5F, world.f_46441_.m_188501_() * 2);
            CapabilityRegistry.get(player);
            // bounce toward a random point around the starting position
            int dis = 8;
            // The offset is a random float in [0, 1) times 16 minus 8, so it runs from -8 up to
            // but not including 8 blocks around the saved start on x and z; for example, 0.25
            // gives -4.
            double xPos = player.getPersistentData().m_128459_("x_pos") + (world.f_46441_.m_188501_() * (dis * 2) - dis);
            // The target y is 0.6 above the current position, not above the saved start.
            double yPos = player.m_20186_() + 0.6;
            double zPos = player.getPersistentData().m_128459_("z_pos") + (world.f_46441_.m_188501_() * (dis * 2) - dis);
            // The x_power and z_power read next are taken right after getPowerPos gets this point;
            // the vertical speed is a fixed 0.2 hop instead.
            SkillMath.getPowerPos(player, xPos, yPos, zPos);
            float speed = 1f;
            xPower = player.getPersistentData().m_128459_("x_power") * speed;
            yPower = 0.2;
            zPower = player.getPersistentData().m_128459_("z_power") * speed;
            if (player instanceof Player) {
                WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower, zPower), (Player) player);
            } else {
                player.m_20334_(xPower, yPower, zPower);
            }
        } else {
            float speed = 0.7f;
            xPower = player.getPersistentData().m_128459_("x_power") * speed;
            // For players the current f_82480_ is doubled and capped at 0.3: 0.1 becomes 0.2, 0.4
            // becomes 0.3 and -0.2 becomes -0.4, so a fall gets faster.
            yPower = Math.min(0.3, player.m_20184_().f_82480_ * 2);
            zPower = player.getPersistentData().m_128459_("z_power") * speed;

            if (player instanceof Player) {
                WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower, zPower), (Player) player);
            } else {
                // Non-players keep their current vertical velocity rather than the doubled and
                // capped value.
                player.m_20334_(xPower, player.m_20184_().f_82480_, zPower);
            }
        }
        // cnt1 is not reset here, and every call until it reaches 200 keeps bouncing and dealing
        // damage.
        if (player.getPersistentData().m_128451_("cnt1") >= 200) {
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity _mhcMob) {
                _mhcMob.setSkill(0);
            }
        }
    }
}
