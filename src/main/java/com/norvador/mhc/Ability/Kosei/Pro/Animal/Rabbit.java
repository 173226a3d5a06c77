/*
 * Runs one tick of each of five melee skills for a living entity, keeping all state between ticks
 * in the entity's persistent data. The tick counter cnt1 is read here but never advanced. The
 * methods only reset it or jump it forward. A second counter, cnt2, times each skill's ending
 * phase. Players are moved by sending SMovementPacket to their client, and any other entity has
 * its velocity set directly. Each skill finishes by removing ModEffects.START and, for an
 * MHCEntity, clearing its skill name.
 */
package com.norvador.mhc.Ability.Kosei.Pro.Animal;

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
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/**
 * Has no fields, so nothing is shared between calls except the entity's persistent data and
 * capability.
 */
public class Rabbit {
    /**
     * Launches the entity upward for a few ticks, then freezes it in the air for ten ticks,
     * striking a looping ring of points on the first frozen tick.
     */
    public static void RunaRing(LivingEntity player, Level world) {
        if(player.getPersistentData().m_128451_("cnt1") == 1) {
            // Ground is recorded only on the first tick. An entity that starts airborne skips the
            // rise entirely, and leaving the ground mid-rise does not end it early.
            player.getPersistentData().m_128379_("Ground",player.m_20096_());
            if(player instanceof Player pl) {
                Ani.Animation(pl,"animation.mhc.mirko_1");
            }
            // An MHCEntity aims at its current target, a player aims along its own facing, and an
            // MHCEntity without a target does neither.
            if(player instanceof MHCEntity mhc) {
                if(mhc.m_5448_() != null) {
                    SkillMath.getTargetPower(player, mhc.m_5448_(), world);
                }
            } else if(player instanceof Player){
                SkillMath.getPower(player, world);
            }
        }
        int cntmax = 3;
        // The rise continues only while cnt1 is below 3, the entity started grounded and DONTPush
        // is unset. For example, a grounded player rises on ticks 1 and 2, and the kick phase
        // starts at cnt1 = 3.
        boolean log = player.getPersistentData().m_128459_("cnt1") >= cntmax || player.getPersistentData().m_128471_("DONTPush") || !player.getPersistentData().m_128471_("Ground");
        if(log) {
            // cnt2 counts ticks spent in the kick phase. It is 1 on the first one, which is the
            // only tick that builds the ring.
            player.getPersistentData().m_128405_("cnt2", player.getPersistentData().m_128451_("cnt2") + 1);
            double x_pos = 0;
            double y_pos = 0;
            double z_pos = 0;
            double dis = 0;
            double rad = 0;
            double rad_now = 0;
            // Velocity is stopped on every kick tick, so the entity hangs where the rise left it
            // until the skill ends.
            SkillMath.Stop(player,true);
            if (player.getPersistentData().m_128451_("cnt2") == 1) {
                CapabilityRegistry.get(player);
                // Adding 90 degrees to the head yaw makes cos and sin of this angle give the
                // horizontal facing direction under Minecraft's yaw convention.
                player.getPersistentData().m_128347_("rad", player.f_20885_ + 90);
                player.getPersistentData().m_128347_("pitch", player.m_146909_());
            }
            if (player.getPersistentData().m_128451_("cnt2") == 1) {
                // The ring's centre is frozen at eye height on the first kick tick, so later
                // movement does not shift it.
                player.getPersistentData().m_128347_("x_pos", player.m_20185_());
                player.getPersistentData().m_128347_("y_pos", player.m_20186_() + player.m_20192_());
                player.getPersistentData().m_128347_("z_pos", player.m_20189_());
                // cnt3 holds the starting ring radius of 2 blocks. The loop copies it into dis.
                player.getPersistentData().m_128347_("cnt3", 2);
                world.m_6263_(null, player.m_20185_(),player.m_20186_(),player.m_20189_(), ModSounds.SWING.get(), SoundSource.MASTER, 2,1);
                dis = player.getPersistentData().m_128459_("cnt3");
                int r = 90;
                // Sweep an arc of hit points around the player, widening slightly with each step
                for (int index0 = 0; index0 < 35; index0++) {
                    rad_now = Math.toRadians(player.getPersistentData().m_128459_("rad"));
                    rad = Math.toRadians(r);
                    // Worked example: at r = 90 the cosine is 0, so the first point sits exactly 2
                    // blocks above the eye position. At r = 360 it lies 2.54 blocks straight
                    // ahead.
                    x_pos = player.getPersistentData().m_128459_("x_pos") + Math.cos(rad) * Math.cos(rad_now) * dis;
                    y_pos = player.getPersistentData().m_128459_("y_pos") + Math.sin(rad) * dis;
                    z_pos = player.getPersistentData().m_128459_("z_pos") + Math.cos(rad) * Math.sin(rad_now) * dis;
                    if (world instanceof ServerLevel serverLevel) {
                        List<ServerPlayer> players = serverLevel.m_6907_();
                        for (ServerPlayer serverPlayer : players) {
                            // Particles are sent once per online player, with the long-distance
                            // flag set so that far-away clients also receive them.
                            serverLevel.m_8624_(serverPlayer,new DustParticleOptions(new Vector3f(0.9f, 0.9f, 0.9f), 1), true, x_pos, y_pos, z_pos, 10, 0.2 ,0.2 ,0.2 ,0);
                        }
                    }
                    dis = dis + 0.02;
                    r = r + 10;
                    // Each of the 35 points is a separate damage call with base damage 16, scaled
                    // by SkillMath.TaijutsuDamage.
                    DamageMath.DAMAGE(player, player.m_9236_(),x_pos,y_pos,z_pos, SkillMath.TaijutsuDamage(player, 16), 1, 3, "打撃", -1);
                }
                // Saves the grown radius, 2.70 after 35 steps of 0.02, back into cnt3.
                player.getPersistentData().m_128347_("cnt3", dis);
            }
            // After ten kick ticks, all three counters are reset to 0, so the next use starts
            // again from the tick-1 setup.
            if (player.getPersistentData().m_128451_("cnt2") >= 10) {
                if(player instanceof MHCEntity mhc) {
                    mhc.setSkill("");
                }
                player.getPersistentData().m_128405_("cnt1",0);
                player.getPersistentData().m_128347_("cnt2",0);
                player.getPersistentData().m_128347_("cnt3",0);
                player.m_21195_(ModEffects.START);
            }
        } else {
            double xPower = 0;
            // This is the float 0.8 widened to double, an upward speed applied on every rise tick.
            double yPower = 0.800000011920929;
            double zPower = 0;
            if(player instanceof Player) {
                // A player's velocity is delivered to its own client by packet. Other entities
                // have it set on the server directly.
                WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower, zPower), (Player) player);
            } else {
                player.m_20334_(xPower, yPower, zPower);
            }
        }
    }
    /**
     * Picks a point high above the aimed spot, flies toward it for ten ticks, then slams downward
     * every tick, with damage growing with fall distance. It winds down ten ticks after landing or
     * after cnt1 reaches 40.
     */
    public static void RunaFall(LivingEntity player, Level world) {
        CapabilityRegistry.get(player);
        if(player.getPersistentData().m_128459_("cnt1") == 1) {
            player.m_9236_().m_6263_(null, player.m_20185_(),player.m_20186_(),player.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 2,(float) (1+ Math.random()));
            double dis = 40;
            // Ray-casts up to 40 blocks from the eyes along the view vector against block
            // collision shapes, ignoring fluids. On a miss, the result's block is the one at the
            // ray's end point.
            BlockPos look = player.m_9236_().m_45547_(new ClipContext(player.m_20299_(1f), player.m_20299_(1f).m_82520_(player.m_20252_(1f).f_82479_ * dis, player.m_20252_(1f).f_82480_ * dis, player.m_20252_(1f).f_82481_ * dis), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player)).m_82425_();
            player.getPersistentData().m_128347_("target_x_pos", look.m_123341_());
            // The flight target is 30 blocks above the aimed block. An MHCEntity with a target
            // uses the spot 30 blocks above that target instead, overriding the ray result.
            player.getPersistentData().m_128347_("target_y_pos", look.m_123342_() + 30);
            player.getPersistentData().m_128347_("target_z_pos", look.m_123343_());
            if(player instanceof MHCEntity hitMan) {
                if(hitMan.m_5448_() != null) {
                    player.getPersistentData().m_128347_("target_x_pos", hitMan.m_5448_().m_20185_());
                    player.getPersistentData().m_128347_("target_y_pos", hitMan.m_5448_().m_20186_() + 30);
                    player.getPersistentData().m_128347_("target_z_pos", hitMan.m_5448_().m_20189_());
                }
            }
            SkillMath.getPower(player, player.getPersistentData().m_128459_("target_x_pos"),player.getPersistentData().m_128459_("target_y_pos"),player.getPersistentData().m_128459_("target_z_pos"));
        }
        // During ticks 1 to 9 the entity is steered toward the stored target point.
        if(player.getPersistentData().m_128459_("cnt1") < 10) {
            if(player instanceof MHCEntity mhc) {
                mhc.setSkillTick(1);
            }
            if(player instanceof Player pl) {
                Ani.Animation(pl,"animation.mhc.mirko_2_1");
            }
            // Speed is a tenth of the remaining distance, recomputed every tick, so the approach
            // slows as the entity closes in. At 20 blocks away the power vector is scaled by 2,
            // and at 5 blocks by 0.5.
            double speed = 0.1 * dis(player, player.getPersistentData().m_128459_("target_x_pos"),player.getPersistentData().m_128459_("target_y_pos"),player.getPersistentData().m_128459_("target_z_pos"));
            double xPower = (player.getPersistentData().m_128459_("x_power")) * speed;
            double yPower = (player.getPersistentData().m_128459_("y_power")) * speed;
            double zPower = (player.getPersistentData().m_128459_("z_power")) * speed;
            if(player instanceof Player) {
                WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower, zPower), (Player) player);
            } else {
                player.m_20334_(xPower, yPower, zPower);
            }
        }
        boolean log = false;
        // From tick 10 on, this branch runs on every tick, so the downward push, particle and
        // damage repeat until the skill ends.
        if(player.getPersistentData().m_128459_("cnt1") >= 10) {
            if(player instanceof MHCEntity mhc) {
                mhc.setSkillTick(2);
            }
            if(player instanceof Player pl) {
                Ani.Animation(pl,"animation.mhc.mirko_2_2");
            }
            // Motion is stopped first, then replaced by a pure downward velocity of 3, so any
            // leftover flight momentum is discarded.
            SkillMath.Stop(player,true);
            if (world instanceof ServerLevel serverLevel) {
                List<ServerPlayer> players = serverLevel.m_6907_();
                for (ServerPlayer serverPlayer : players) {
                    serverLevel.m_8624_(serverPlayer,new PunchParticleOptions(player.m_6080_(),90,2), true, player.m_20185_(), player.m_20186_(), player.m_20189_(), 1, 0 ,0 ,0 ,0);
                }
            }

            player.m_9236_().m_6263_(null, player.m_20185_(),player.m_20186_(),player.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1,(float) (1+ Math.random()));
            double xPower = 0;
            double yPower = -3;
            double zPower = 0;
            if(player instanceof Player){
                WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower, zPower), (Player) player);
            }  else {
                player.m_20334_(xPower, yPower, zPower);
            }

            // Damage grows 10 percent per block fallen. At a fall distance of 0 the base is 12,
            // and after 10 blocks it is 12 × 2 = 24.
            float damage = 12.0f * (player.f_19789_ * 0.1f + 1.0f);
            DamageMath.DAMAGE(player, world, player.m_20185_(), player.m_20186_(), player.m_20189_(), SkillMath.TaijutsuDamage(player,damage), SkillMath.DamageKnockBack(player, 0.6), 5, "打撃", -1);
        }
        // Because && binds tighter than ||, this reads as cnt1 ≥ 40, or cnt1 ≥ 5 while on the
        // ground.
        if(player.getPersistentData().m_128451_("cnt1") >= 40  || player.getPersistentData().m_128451_("cnt1") >= 5 && player.m_20096_()) {
            log = true;
        }
        if(log) {
            player.getPersistentData().m_128347_("cnt2", player.getPersistentData().m_128459_("cnt2") + 1);//クールダウン
            // Landing dust and sound play only on ticks where the entity is on the ground, not
            // when the 40-tick limit ends the skill in the air.
            if(player.m_20096_()) {
                player.m_9236_().m_6263_(null, player.m_20185_(),player.m_20186_(),player.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 2,(float) (1+ Math.random()));
                double spawnX = player.m_20185_();
                double spawnY = player.m_20186_();
                double spawnZ = player.m_20189_();
                if (world instanceof ServerLevel serverLevel) {
                    List<ServerPlayer> players = serverLevel.m_6907_();
                    for (ServerPlayer serverPlayer : players) {
                        serverLevel.m_8624_(serverPlayer,ParticleTypes.f_123759_, true, spawnX, spawnY, spawnZ, 30, 0.1 ,0.1 ,0.1 ,1);
                        serverLevel.m_8624_(serverPlayer,ParticleTypes.f_123813_, true, spawnX, spawnY, spawnZ, 10, 1 ,0.1 ,1 ,0);
                    }
                }
            }
            // After ten ticks of this phase the skill ends. Until then, the tick-10 slam branch
            // above keeps firing each tick.
            if (player.getPersistentData().m_128459_("cnt2") >= 10) {
                player.m_21195_(ModEffects.START);
                if(player instanceof MHCEntity hitMan) {
                    hitMan.setSkill("");
                }
            }
        }
    }
    /**
     * Straight-line distance from the entity's feet to a point, computed in float precision. For
     * example, offsets of 3, 4 and 0 give 5.
     */
    public static float dis(LivingEntity player,double x,double y,double z) {
        float f = (float)(player.m_20185_() - x);
        float f1 = (float)(player.m_20186_() - y);
        float f2 = (float)(player.m_20189_() - z);
        return Mth.m_14116_(f * f + f1 * f1 + f2 * f2);
    }

    /**
     * Dashes along the stored power vector at 0.6 strength until tick 20, then strikes once and
     * ends on that same tick.
     */
    public static void RunaTiara(LivingEntity player, Level world) {
        CapabilityRegistry.get(player);
        int cntmax = 20;
        if(player.getPersistentData().m_128451_("cnt1") == 1) {
            if(player instanceof MHCEntity mhc) {
                if(mhc.m_5448_() != null) {
                    SkillMath.getTargetPower(player, mhc.m_5448_(), world);
                }
            } else if(player instanceof Player){
                SkillMath.getPower(player, world);
            }
            // If the entity starts in the air, cnt1 jumps to 20. It still gets one dash tick
            // below, and then the strike fires in the same call.
            if(!player.m_20096_()) {
                player.getPersistentData().m_128405_("cnt1", cntmax);
            }
            if(player instanceof Player pl) {
                Ani.Animation(pl,"animation.mhc.mirko_3_1");
            }
        }
        // Each dash tick pushes by 0.6 times the stored power vector and trails particles at the
        // feet.
        if(player.getPersistentData().m_128451_("cnt1") <= cntmax) {
            if(player.m_9236_() instanceof ServerLevel serverLevel) {
                List<ServerPlayer> players = serverLevel.m_6907_();
                for (ServerPlayer serverPlayer : players) {
                    serverLevel.m_8624_(serverPlayer,ParticleTypes.f_123759_, true, player.m_20185_(), player.m_20186_(), player.m_20189_(), 4, 0.1 ,0.1 ,0.1 ,0.5);
                }
            }
            double dis = 0.6;
            double xPower = (player.getPersistentData().m_128459_("x_power")) * dis;
            double yPower = (player.getPersistentData().m_128459_("y_power")) * dis;
            double zPower = (player.getPersistentData().m_128459_("z_power")) * dis;
            if(player instanceof Player) {
                WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower, zPower), (Player) player);
            }  else {
                player.m_20334_(xPower, yPower, zPower);
            }
        }
        // A cancel request sets DONTPush, which makes the strike below fire on this tick instead
        // of waiting for tick 20.
        if(SkillMath.isCancelSkill(player,4)) {
            player.getPersistentData().m_128379_("DONTPush",true);
        }
        // The equality test means the strike fires only on exactly tick 20 or while DONTPush is
        // set. In both cases the same call ends the skill.
        boolean log = player.getPersistentData().m_128459_("cnt1") == cntmax || player.getPersistentData().m_128471_("DONTPush");
        if(log) {
            if(player instanceof Player pl) {
                Ani.Animation(pl,"animation.mhc.mirko_3_2");
            }
            if(player instanceof MHCEntity mhc) {
                mhc.setSkillTick(2);
            }
            double dis = 0;
            player.m_21011_(InteractionHand.MAIN_HAND, true);
            // The pitch of 0 is clamped by the client to its lowest playback rate, giving the
            // deepest version of the swing sound.
            player.m_9236_().m_6263_(null, player.m_20185_(),player.m_20186_(),player.m_20189_(), ModSounds.HEAVYSWING.get(), SoundSource.PLAYERS, 2,(float)0);
            DamageMath.DAMAGE(player, world, player.m_20185_(), player.m_20186_(), player.m_20189_(), SkillMath.TaijutsuDamage(player,19), 0.1, 5, "打撃", -1);
            player.m_21195_(ModEffects.START);
            if(player instanceof MHCEntity mhc) {
                mhc.setSkill("");
            }
            // Scaling the powers by 0 sends a zero velocity, stopping the entity through the same
            // player or non-player path.
            dis = 0;
            double xPower = (player.getPersistentData().m_128459_("x_power")) * dis;
            double yPower = (player.getPersistentData().m_128459_("y_power")) * dis;
            double zPower = (player.getPersistentData().m_128459_("z_power")) * dis;
            if(player instanceof Player) {
                WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower, zPower), (Player) player);
            }  else {
                player.m_20334_(xPower, yPower, zPower);
            }
        } else {
            if(player instanceof MHCEntity mhc) {
                mhc.setSkillTick(1);
            }
        }
    }
    /**
     * Works like RunaTiara, but dashes at full power. Once tick 20 or a cancel arrives, it stays
     * in a ten-tick recovery, striking only on the first tick of it.
     */
    public static void RunaArc(LivingEntity player, Level world) {
        CapabilityRegistry.get(player);
        int cntmax = 20;
        if(player.getPersistentData().m_128451_("cnt1") == 1) {
            if(player instanceof MHCEntity mhc) {
                if(mhc.m_5448_() != null) {
                    SkillMath.getTargetPower(player, mhc.m_5448_(), world);
                }
            } else if(player instanceof Player){
                SkillMath.getPower(player, world);
            }
            if(!player.m_20096_()) {
                player.getPersistentData().m_128405_("cnt1", cntmax);
            }
        }
        // The dash animation is restarted on every dash tick, unlike the other skills, which start
        // theirs once.
        if(player.getPersistentData().m_128451_("cnt1") <= cntmax) {
            if(player instanceof Player pl) {
                Ani.Animation(pl,"animation.mhc.mirko_4_1");
            }
            if(player.m_9236_() instanceof ServerLevel serverLevel) {
                List<ServerPlayer> players = serverLevel.m_6907_();
                for (ServerPlayer serverPlayer : players) {
                    // Particles spawn at half the entity's bounding-box height rather than at its
                    // feet.
                    serverLevel.m_8624_(serverPlayer,ParticleTypes.f_123759_, true, player.m_20185_(), player.m_20186_()+player.m_20206_()/2, player.m_20189_(), 4, 0.1 ,0.1 ,0.1 ,0.5);
                }
            }
            double dis = 1;
            double xPower = (player.getPersistentData().m_128459_("x_power")) * dis;
            double yPower = (player.getPersistentData().m_128459_("y_power")) * dis;
            double zPower = (player.getPersistentData().m_128459_("z_power")) * dis;
            if(player instanceof Player){
                WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower, zPower), (Player) player);
            }  else {
                player.m_20334_(xPower, yPower, zPower);
            }
        }
        if(SkillMath.isCancelSkill(player,4)) {
            player.getPersistentData().m_128379_("DONTPush",true);
        }
        // The ≥ test, unlike RunaTiara's equality, keeps this branch active on every tick after
        // 20.
        boolean log = player.getPersistentData().m_128459_("cnt1") >= cntmax || player.getPersistentData().m_128471_("DONTPush");
        if(log) {
            int dis = 0;
            double xPower = (player.getPersistentData().m_128459_("x_power")) * dis;
            double yPower = (player.getPersistentData().m_128459_("y_power")) * dis;
            double zPower = (player.getPersistentData().m_128459_("z_power")) * dis;
            if(player instanceof Player){
                WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower, zPower), (Player) player);
            }  else {
                player.m_20334_(xPower, yPower, zPower);
            }
            if(player instanceof Player pl) {
                Ani.Animation(pl,"animation.mhc.mirko_4_2");
            }
            if(player instanceof MHCEntity mhc) {
                mhc.setSkillTick(2);
            }
            player.getPersistentData().m_128405_("cnt2", player.getPersistentData().m_128451_("cnt2") + 1);
            // The strike, with base damage 21, happens only when cnt2 first reaches 1. Later
            // recovery ticks just hold the entity still.
            if (player.getPersistentData().m_128451_("cnt2") == 1) {
                player.m_21011_(InteractionHand.MAIN_HAND, true);
                player.m_9236_().m_6263_(null, player.m_20185_(),player.m_20186_(),player.m_20189_(), ModSounds.HEAVYSWING.get(), SoundSource.PLAYERS, 2,(float)0);
                DamageMath.DAMAGE(player, world, player.m_20185_(), player.m_20186_(), player.m_20189_(), SkillMath.TaijutsuDamage(player,21), 1, 5, "打撃", -1);
            }
            SkillMath.Stop(player,true);
            if (player.getPersistentData().m_128451_("cnt2") >= 10) {
                player.m_21195_(ModEffects.START);
                if(player instanceof MHCEntity mhc) {
                    mhc.setSkill("");
                }
            }
        } else {
            if(player instanceof MHCEntity mhc) {
                mhc.setSkillTick(1);
            }
        }
    }

    /**
     * Each call throws one punch: a line of 20 damage points from a randomly shifted start out to
     * 4 blocks ahead. It swings and plays a sound at a random pitch on every tick until cnt1
     * reaches 30.
     */
    public static void RunaRush(LivingEntity player, Level world) {
        SkillMath.Stop(player,true);
        IEntityData prop = CapabilityRegistry.get(player);
        if(player.getPersistentData().m_128451_("cnt1") == 1) {
            if(player instanceof Player pl) {
                Ani.Animation(pl,"animation.mhc.mirko_5");
            }
        }
        double dis = 0;
        int max = 20;
        player.m_21011_(InteractionHand.MAIN_HAND, true);
        player.m_9236_().m_6263_(null, player.m_20185_(),player.m_20186_(),player.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1,(float) (2*Math.random()));

        Vec3 look = player.m_20154_().m_82541_();
        // The right vector is the cross product of look and world up. If the entity looks straight
        // up or down, normalizing the near-zero result gives a zero vector, so only the vertical
        // offsets remain.
        Vec3 right = look.m_82537_(new Vec3(0, 1, 0)).m_82541_();
        Vec3 left = right.m_82490_(-1);
        Vec3 up = new Vec3(0, 1, 0);
        // Both random magnitudes lie in [-1, 1). Left is right negated, so the left entries mirror
        // the right ones, and a negative draw flips either side.
        double randomOffsetRight = Math.random() * 2 - 1;
        double randomOffsetUp = Math.random() * 2 - 1;
        // Each punch line starts from one randomly chosen sideways/vertical offset
        Vec3[] offsets = {
                new Vec3(0, 0, 0),
                right.m_82490_(randomOffsetRight),
                left.m_82490_(randomOffsetRight),
                up.m_82490_(randomOffsetUp),
                right.m_82490_(randomOffsetRight).m_82549_(up.m_82490_(randomOffsetUp)),
                left.m_82490_(randomOffsetRight).m_82549_(up.m_82490_(randomOffsetUp)),
        };
        // One of the six offsets is picked uniformly. The first keeps the line centred on the
        // eyes.
        Vec3 offset = offsets[(int) (Math.random() * offsets.length)];

        dis = 0;
        for (int i = 1; i <= max; i++) {
            dis = dis + 0.2;
            // Steps advance 0.2 blocks along the look vector, so the points run from 0.2 to 4.0
            // blocks out, starting from eye height.
            double spawnX = player.m_20185_() + offset.f_82479_ + look.f_82479_ * dis;
            double spawnY = player.m_20188_() + offset.f_82480_ + look.f_82480_ * dis;
            double spawnZ = player.m_20189_() + offset.f_82481_ + look.f_82481_ * dis;
            // Punch particles are drawn only at steps 1, 10 and 20, while damage is applied at all
            // 20 points.
            if((i == max || i == max/2 || i == 1) && world instanceof ServerLevel serverLevel) {
                List<ServerPlayer> players = serverLevel.m_6907_();
                for (ServerPlayer serverPlayer : players) {
                    serverLevel.m_8624_(serverPlayer,new PunchParticleOptions(player.m_6080_(),player.m_146909_(),1.2F), true, spawnX, spawnY, spawnZ, 1, 0.1 ,0.1 ,0.1 ,0);
                }
            }
            float knockback = 0.05F;
            // Knockback rises from 0.05 to 0.7 once cnt1 reaches 20 + 15 × level. At level 0 that
            // is tick 20. At level 1 or more, the threshold of 35 lies past tick 30, where the end
            // branch first runs.
            if(player.getPersistentData().m_128451_("cnt1") >= 20 + prop.getLevel()*15) {
                knockback = 0.7F;
            }
            DamageMath.DAMAGE(player, world,spawnX,spawnY,spawnZ, SkillMath.TaijutsuDamage(player,5), SkillMath.DamageKnockBack(player,knockback), 3, "打撃", 2);
        }
        // From tick 30 on, the idle animation plays and the skill state is cleared, but the punch
        // above has already run on this call.
        if(player.getPersistentData().m_128451_("cnt1") >= 30) {
            if(player instanceof Player pl) {
                Ani.Animation(pl,"animation.mhc.idle2");
            }
            if(player instanceof MHCEntity jujutsu) {
                jujutsu.setSkill("");
            }
            player.m_21195_(ModEffects.START);
        }
    }
}
