/*
 * Four movement-attack skills driven tick by tick: Engine dashes forward, Upshift launches upward
 * and then strikes toward a chosen block, wheel sweeps a vertical ring of hits around the user,
 * and Extend lunges and then fans out a cone of hits. Each method picks its stage from the "cnt1"
 * value in the entity's persistent data, which this class only reads, apart from wheel resetting
 * it to 0. Steps talk to each other through persistent-data keys such as x_power, y_power,
 * z_power, cnt2, cnt3 and the stored centres and targets. Players are moved by a SMovementPacket
 * sent to them, other entities by applying the same vector to themselves. A skill ends by removing
 * ModEffects.START and, for an MHCEntity, clearing its skill name.
 */
package com.norvador.mhc.Ability.Kosei.AClass;

import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SMovementPacket;
import com.norvador.mhc.particle.Punch_Particle.PunchParticleOptions;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;

import org.joml.Vector3f;

public class Engine {
    /**
     * Called once per step; the skill runs until the counter in SkillMath reaches zero or the
     * entity is blocked or close to its target.
     */
    public static void Engine(LivingEntity player, Level world) {
        CapabilityRegistry.playerget(player);
        CapabilityRegistry.get(player);
        // An MHCEntity with a target aims at that target, a player aims by its own view; other
        // entities skip this and reuse whatever power values are already stored.
        if (player instanceof MHCEntity mhc && mhc.m_5448_() != null) {
            SkillMath.getTargetPower(player, mhc.m_5448_(), world);
        } else if (player instanceof Player) {
            SkillMath.getPower(player, world);
        }

        // Only the first step plays the start animation and raises gravity, which is read back and
        // increased by 2, so this must not run on later steps or gravity would keep stacking.
        if (player.getPersistentData().m_128459_("cnt1") == 1.0) {

            if (player instanceof Player pl) {
                Ani.Animation(pl, "animation.mhc.iida_1");
            }

            player.m_21051_(ForgeMod.ENTITY_GRAVITY.get()).m_22100_(player.m_21133_(ForgeMod.ENTITY_GRAVITY.get()) + 2);
        }
        if (world instanceof ServerLevel _level) {
            List<ServerPlayer> _players = _level.m_6907_();
            for (ServerPlayer player2 : _players) {
                _level.m_8624_(player2, ParticleTypes.f_123813_, true, player.m_20185_(), player.m_20186_(), player.m_20189_(), 1, 0, 0, 0, 0);
            }
        }
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 1f, (float) (1 + Math.random()));

        // Each call uses up one step from the skill counter, so the number of calls decides how
        // long the dash lasts.
        SkillMath.setSkillCount(player, SkillMath.getSkillCount(player) - 1);
        // Speed grows with cnt1, read as an int here: at cnt1 = 10, h = 0.4 + 0.10 = 0.5, so x is
        // half of x_power.
        double h = 0.4 + player.getPersistentData().m_128451_("cnt1") * 0.01;
        double x = player.getPersistentData().m_128459_("x_power") * h;
        // Vertical speed keeps the current value, so the dash moves only sideways and gravity
        // still acts.
        double y = player.m_20184_().f_82480_;
        double z = player.getPersistentData().m_128459_("z_power") * h;
        if (player instanceof Player) {
            WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), x, y, z), (Player) player);
        } else {
            player.m_20334_(x, y, z);
        }


        // The dash ends when the counter runs out, when the DONTPush flag is set, or when an
        // MHCEntity is within 5 blocks of its target.
        if (SkillMath.getSkillCount(player) <= 0 || player.getPersistentData().m_128471_("DONTPush")
                || player instanceof MHCEntity mhc5 && mhc5.m_5448_() != null && mhc5.m_5448_().m_20270_(player) < 5) {
            if (player instanceof MHCEntity mhc6) {
                mhc6.setSkill("");
            } else if (player instanceof Player pl1) {
                Ani.Animation(pl1, "animation.mhc.idle2");
            }
            player.m_21195_(ModEffects.START);
        }
    }

    /**
     * Three stages: at cnt1 1 a target block is picked, while cnt1 is below 10 the entity rises
     * straight up, and from 10 on it is driven along the power vector and deals damage each step
     * until it lands or reaches 40.
     */
    public static void Upshift(LivingEntity player, Level world) {
        IEntityData prop = CapabilityRegistry.get(player);
        if (player.getPersistentData().m_128459_("cnt1") == 1.0) {
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 2, (float) (1 + Math.random()));
            SkillMath.getPower(player, world);
            double dis = 20;
            // Block the player is looking at, up to dis blocks away
            BlockPos pos = player.m_9236_().m_45547_(new ClipContext(player.m_20299_(1f), player.m_20299_(1f).m_82520_(player.m_20252_(1f).f_82479_ * dis, player.m_20252_(1f).f_82480_ * dis, player.m_20252_(1f).f_82481_ * dis), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player)).m_82425_();
            // The hit block's coordinates are stored so that step 10 can aim at them after the
            // entity has moved up.
            player.getPersistentData().m_128347_("target_x_pos",pos.m_123341_());
            player.getPersistentData().m_128347_("target_y_pos",pos.m_123342_());
            player.getPersistentData().m_128347_("target_z_pos",pos.m_123343_());
        }
        double x;
        double y;
        double z;
        // During the rise the motion is a fixed (0, 1, 0), ignoring power values, so every entity
        // climbs the same way.
        if (player.getPersistentData().m_128459_("cnt1") < 10) {
            double h = 1.4;
            x = 0;
            y = 1;
            z = 0;
            if (player instanceof Player) {
                WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), x, y, z), (Player) player);
            } else {
                player.m_20334_(x, y, z);
            }
        }

        if (player.getPersistentData().m_128459_("cnt1") >= 10) {
            if (player instanceof Player pl) {
                // The animation name is built from the current skill name in the capability, so it
                // follows whichever skill started this method.
                Ani.Animation(pl, "animation." + "mhc." + prop.getNowSkill());
            }

            if (world instanceof ServerLevel _level) {
                List<ServerPlayer> _players = _level.m_6907_();
                for (ServerPlayer player2 : _players) {
                    // The punch particle is turned by yaw and pitch worked out from the stored
                    // power vector, so it faces the direction of the strike.
                    _level.m_8624_(player2, new PunchParticleOptions(SkillMath.getVectorYaw(player.getPersistentData().m_128459_("x_power"), player.getPersistentData().m_128459_("z_power")), SkillMath.getVectorPitch(player.getPersistentData().m_128459_("x_power"), player.getPersistentData().m_128459_("y_power"), player.getPersistentData().m_128459_("z_power")), 1.5f), true, player.m_20185_(), player.m_20186_() + player.m_20206_() / 2f, player.m_20189_(), 1, 0.1, 0.1, 0.1, 0);
                }
            }
            // Only step 10 aims at the stored target block; later steps reuse that same power
            // vector.
            if (player.getPersistentData().m_128459_("cnt1") == 10) {
                SkillMath.getPower(player, player.getPersistentData().m_128459_("target_x_pos"),player.getPersistentData().m_128459_("target_y_pos"),player.getPersistentData().m_128459_("target_z_pos"));
            }
            double dis;
            dis = 1;
            int max = 20;
            player.m_21011_(InteractionHand.MAIN_HAND, true);
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.SWING.get(), SoundSource.PLAYERS, 2, (float) (1 + Math.random()));
            double h = 1.4;
            // Power is scaled by 1.4 on all three axes, so a unit power vector gives a speed of
            // 1.4 toward the target.
            x = player.getPersistentData().m_128459_("x_power") * h;
            y = player.getPersistentData().m_128459_("y_power") * h;
            z = player.getPersistentData().m_128459_("z_power") * h;
            if (player instanceof Player) {
                WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), x, y, z), (Player) player);
            } else {
                player.m_20334_(x, y, z);
            }
            // Damage is applied at the entity's own position on every strike step, so anything it
            // passes through is hit, with base damage 18 and knockback 0.6.
            DamageMath.DAMAGE(player, world, player.m_20185_(), player.m_20186_(), player.m_20189_(), SkillMath.TaijutsuDamage(player, 18.0), SkillMath.DamageKnockBack(player, 0.6), 3, 0, -1);

        }

        // The skill ends at cnt1 40, or earlier once it is on the ground from cnt1 5 on; for
        // example, landing at cnt1 12 ends it, while standing on the ground at cnt1 3 does not.
        if ((player.getPersistentData().m_128451_("cnt1") >= 40) || ((player.getPersistentData().m_128451_("cnt1") >= 5 && player.m_20096_()))) {

            // Landing sound and particles appear only when the end was reached on the ground, not
            // when it ran out at 40 in the air.
            if (player.m_20096_()) {
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 2, (float) (1 + Math.random()));
                double x_pos = player.m_20185_();
                double y_pos = player.m_20186_();
                double z_pos = player.m_20189_();
                if (world instanceof ServerLevel _level) {
                    List<ServerPlayer> _players = _level.m_6907_();
                    for (ServerPlayer player2 : _players) {
                        _level.m_8624_(player2, ParticleTypes.f_123759_, true, x_pos, y_pos, z_pos, 30, 0.1, 0.1, 0.1, 1);
                        _level.m_8624_(player2, ParticleTypes.f_123813_, true, x_pos, y_pos, z_pos, 10, 1, 0.1, 1, 0);
                    }
                }
            }

            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity hitMan) {
                hitMan.setSkill("");
            }

        }

    }

    /**
     * For the first 20 steps a ring of 35 hit points is drawn each step around the eye position
     * while the entity moves forward; steps 21 to 29 do nothing and step 30 resets the counters
     * and ends the skill.
     */
    public static void wheel(LivingEntity player, Level world) {
        double x_pos = 0;
        double y_pos = 0;
        double z_pos = 0;
        double dis = 0;
        double rad = 0;
        double rad2 = 0;
        if (player.getPersistentData().m_128451_("cnt1") == 1) {
            if (player instanceof Player pl) {
                Ani.Animation(pl, "animation.mhc.iida_4");
            }
            CapabilityRegistry.get(player);
            // The rotation is stored once, plus 90 degrees, so the ring keeps its first facing
            // even if the entity turns later.
            player.getPersistentData().m_128347_("rad", player.f_20885_ + 90.0F);
            player.getPersistentData().m_128347_("pitch", (double) player.m_146909_());
            if (player instanceof MHCEntity mhc && mhc.m_5448_() != null) {
                SkillMath.getTargetPower(player, mhc.m_5448_(), world);
            } else if (player instanceof Player) {
                SkillMath.getPower(player, world);
            }

        }

        // Each step takes the centre from the current eye position, so the ring moves with the
        // entity.
        if (player.getPersistentData().m_128451_("cnt1") <= 20) {
            player.getPersistentData().m_128347_("x_pos", player.m_20185_());
            player.getPersistentData().m_128347_("y_pos", player.m_20186_() + player.m_20192_());
            player.getPersistentData().m_128347_("z_pos", player.m_20189_());
            // The radius restarts at 2.0 every step, so the value written back to cnt3 after the
            // loop does not carry over.
            player.getPersistentData().m_128347_("cnt3", 2.0D);


            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.SWING.get(), SoundSource.MASTER, 2, 1);
            dis = player.getPersistentData().m_128459_("cnt3");

            // Spiral of particles and hits around the eye position, widening each step
            for (int i = 0; i < 35; i++) {
                rad2 = Math.toRadians(player.getPersistentData().m_128459_("rad"));
                rad = Math.toRadians(player.getPersistentData().m_128459_("cnt2") + 90.0);
                // The points lie on a vertical circle whose horizontal direction is rad2: cos(rad)
                // spreads along that direction and sin(rad) gives height.
                x_pos = player.getPersistentData().m_128459_("x_pos") + Math.cos(rad) * Math.cos(rad2) * dis;
                y_pos = player.getPersistentData().m_128459_("y_pos") + Math.sin(rad) * dis;
                z_pos = player.getPersistentData().m_128459_("z_pos") + Math.cos(rad) * Math.sin(rad2) * dis;
                if (world instanceof ServerLevel _level) {
                    List<ServerPlayer> _players = _level.m_6907_();
                    for (ServerPlayer player2 : _players) {
                        _level.m_8624_(player2, new DustParticleOptions(new Vector3f(0.9f, 0.9f, 0.9f), 1), true, x_pos, y_pos, z_pos, 10, 0.2, 0.2, 0.2, 0);
                    }
                }
                // The radius grows by 0.02 per point, from 2.0 at the first to 2.68 at the 35th.
                dis += 0.02;
                // cnt2 advances 10 degrees per point, 350 per step, and is kept between steps, so
                // each ring starts 10 degrees behind the last.
                player.getPersistentData().m_128347_("cnt2", player.getPersistentData().m_128459_("cnt2") + 10);
                // Every one of the 35 points deals damage, base 14 with knockback 0.6, so one step
                // can hit an entity several times.
                DamageMath.DAMAGE(player, player.m_9236_(), x_pos, y_pos, z_pos, SkillMath.TaijutsuDamage(player, 14.0), 0.6, 3, 0, -1);
            }

            player.getPersistentData().m_128347_("cnt3", dis);

            float h = 1.2f;
            double x = player.getPersistentData().m_128459_("x_power") * h;
            // Forward speed is power times 1.2 while vertical speed is kept, so the ring travels
            // along the ground.
            double y = player.m_20184_().f_82480_;
            double z = player.getPersistentData().m_128459_("z_power") * h;
            if (player instanceof Player) {
                WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), x, y, z), (Player) player);
            } else {
                player.m_20334_(x, y, z);
            }
        }

        // Counters cnt1, cnt2 and cnt3 are cleared here because wheel relies on cnt2 persisting
        // between steps and would otherwise start the next use from the old angle.
        if ((player.getPersistentData().m_128451_("cnt1") >= 30)) {
            if (player instanceof MHCEntity mhc) {
                mhc.setSkill("");
            }
            player.getPersistentData().m_128405_("cnt1", 0);
            player.getPersistentData().m_128347_("cnt2", 0.0D);
            player.getPersistentData().m_128347_("cnt3", 0.0D);
            player.m_21195_(ModEffects.START);

        }
    }

    /**
     * While cnt1 is below c the entity lunges, from c on it stops; at exactly c it fires one burst
     * of hit points in a fan in front of it, and at 2c the skill ends.
     */
    public static void Extend(LivingEntity player, Level world) {
        int c = 5;
        if (player.getPersistentData().m_128451_("cnt1") == 1) {

            if (player instanceof Player pl) {
                Ani.Animation(pl, "animation.mhc.iida_2");
            }

            if (player instanceof MHCEntity mhc && mhc.m_5448_() != null) {
                SkillMath.getTargetPower(player, mhc.m_5448_(), world);

            } else if (player instanceof Player) {
                SkillMath.getPower(player, world);
            }
        }
        // During the lunge all three power axes are scaled by 0.8, so it may also move up or down.
        if (player.getPersistentData().m_128451_("cnt1") < c) {
            float h = 0.8f;
            double x = player.getPersistentData().m_128459_("x_power") * h;
            double y = player.getPersistentData().m_128459_("y_power") * h;
            double z = player.getPersistentData().m_128459_("z_power") * h;
            if (player instanceof Player) {
                WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), x, y, z), (Player) player);
            } else {
                player.m_20334_(x, y, z);
            }
        }
        else {
            // With h at 0 the motion becomes (0, 0, 0) every step from c on, holding the entity
            // still during the burst and afterwards.
            float h = 0.0f;
            double x = player.getPersistentData().m_128459_("x_power") * h;
            double y = player.getPersistentData().m_128459_("y_power") * h;
            double z = player.getPersistentData().m_128459_("z_power") * h;
            if (player instanceof Player) {
                WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), x, y, z), (Player) player);
            } else {
                player.m_20334_(x, y, z);
            }
            if (player.getPersistentData().m_128451_("cnt1") == c) {
                for (int i = 0; i < 20; i++) {
                    if (i == 0) {
                        player.m_21205_();
                        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.SWING.get(), SoundSource.PLAYERS, 1, 1);

                        // cnt3 is the sweep angle in degrees; it gains 90 here and then 5 per ray,
                        // so starting from 0 the first ray is at 90 and the last of 36 rays is at
                        // 265.
                        player.getPersistentData().m_128347_("randam", 1.0d);
                        player.getPersistentData().m_128347_("cnt3", player.getPersistentData().m_128459_("cnt3") + 90 * player.getPersistentData().m_128459_("randam"));
                        // The fan's heading starts 120 degrees left of the yaw, so ray direction
                        // is start_r plus cnt3 in degrees.
                        player.getPersistentData().m_128347_("start_r", player.m_146908_() - 120);
                        player.getPersistentData().m_128347_("rad_now", Math.toRadians(-90));
                        player.getPersistentData().m_128347_("yaw_now", Math.toRadians(player.m_146908_() - 90));
                        // The centre is one block ahead along the look direction, using eye height
                        // for y.
                        player.getPersistentData().m_128347_("x_center", player.m_20185_() + player.m_20154_().f_82479_ * 1.0);
                        player.getPersistentData().m_128347_("y_center", player.m_20188_() + player.m_20154_().f_82480_ * 1.0);
                        player.getPersistentData().m_128347_("z_center", player.m_20189_() + player.m_20154_().f_82481_ * 1.0);
                    }

                    for (int ii = 0; ii < 6; ii++) {
                        // Each of the six rays per pass takes its heading from cnt3 and restarts
                        // at distance 1.2.
                        player.getPersistentData().m_128347_("rad", Math.toRadians(player.getPersistentData().m_128459_("start_r") + player.getPersistentData().m_128459_("cnt3")));
                        player.getPersistentData().m_128347_("dis", 1.2);
                        for (int ii2 = 0; ii2 < 12; ii2++) {
                            // Because rad_now is -90 degrees, its cosine is 0 and its sine -1, so
                            // the x offset reduces to cos(rad) times |sin(yaw_now)| times dis and
                            // the z offset to sin(rad) times |cos(yaw_now)| times dis.
                            player.getPersistentData().m_128347_("x_pos", player.getPersistentData().m_128459_("x_center") + Math.cos(player.getPersistentData().m_128459_("rad")) * ((Math.cos(player.getPersistentData().m_128459_("rad_now")) + Math.abs(Math.sin(player.getPersistentData().m_128459_("yaw_now")) * Math.sin(player.getPersistentData().m_128459_("rad_now")))) * player.getPersistentData().m_128459_("dis")));
                            // Height is sin(cnt3) times dis, so rays rise and fall as the sweep
                            // angle turns.
                            player.getPersistentData().m_128347_("y_pos", player.getPersistentData().m_128459_("y_center") + -1 * Math.sin(Math.toRadians(player.getPersistentData().m_128459_("cnt3"))) * Math.sin(player.getPersistentData().m_128459_("rad_now")) * player.getPersistentData().m_128459_("dis"));
                            player.getPersistentData().m_128347_("z_pos", player.getPersistentData().m_128459_("z_center") + Math.sin(player.getPersistentData().m_128459_("rad")) * ((Math.cos(player.getPersistentData().m_128459_("rad_now")) + Math.abs(Math.cos(player.getPersistentData().m_128459_("yaw_now")) * Math.sin(player.getPersistentData().m_128459_("rad_now")))) * player.getPersistentData().m_128459_("dis")));
                            // Only about half of the points show a particle, but every point deals
                            // damage.
                            if (Math.random() > 0.5) {
                                if (world instanceof ServerLevel _level) {
                                    List<ServerPlayer> _players = _level.m_6907_();
                                    for (ServerPlayer player2 : _players) {
                                        _level.m_8624_(player2, new DustParticleOptions(new Vector3f(0.9f, 0.9f, 0.9f), 1), true, player.getPersistentData().m_128459_("x_pos"), player.getPersistentData().m_128459_("y_pos"), player.getPersistentData().m_128459_("z_pos"), 1, 0.0, 0.0, 0.0, 0);
                                    }
                                }
                            }

                            new BlockPos((int) player.getPersistentData().m_128459_("x_pos"), (int) player.getPersistentData().m_128459_("y_pos"), (int) player.getPersistentData().m_128459_("z_pos"));
                            // Each ray has 12 points at distances 1.2 to 2.3, growing 0.1 per
                            // point.
                            player.getPersistentData().m_128347_("dis", player.getPersistentData().m_128459_("dis") + 0.1);

                            // Base damage is 10 with a knockback of 19 from KnockBackMath.
                            DamageMath.DAMAGE(player, world, player.getPersistentData().m_128459_("x_pos"), player.getPersistentData().m_128459_("y_pos"), player.getPersistentData().m_128459_("z_pos"), SkillMath.TaijutsuDamage(player, 10.0), SkillMath.KnockBackMath(player, 19.0), 3, 100, -1);
                        }
                        // Advancing 5 degrees per ray with six rays per pass and six passes sweeps
                        // 180 degrees.
                        player.getPersistentData().m_128347_("cnt3", player.getPersistentData().m_128459_("cnt3") + 5 * player.getPersistentData().m_128459_("randam"));

                    }
                    // cnt1+ is set to 0 just before the check, so the loop stops at i = 5 after
                    // six passes and cnt3 is cleared for the next use.
                    player.getPersistentData().m_128347_("cnt1+", 0);
                    if (i >= 5 + player.getPersistentData().m_128451_("cnt1+")) {
                        player.getPersistentData().m_128347_("cnt3", 0.0D);
                        break;
                    }
                }

            }
            // With c = 5 the skill ends at cnt1 10, five steps after the burst.
            if ((player.getPersistentData().m_128451_("cnt1") >= c * 2)) {
                if (player instanceof MHCEntity hitMan) {
                    hitMan.setSkill("");
                }
                player.m_21195_(ModEffects.START);

            }
        }
    }
}
