/*
 * Holds a set of warp abilities as static methods, each taking the acting LivingEntity and, for
 * most, its Level. Each method reads the counter "cnt1" from the caster's persistent data, and its
 * branch for cnt1 equal to 1 records coordinates under named keys that later code reads back.
 * Those keys are the only state shared between calls and between methods. MadWarp writes X_Pos,
 * Y_Pos and Z_Pos before calling Mad, which hands the chosen target to m_6021_ at that point. Most
 * methods end by setting an MHCEntity's skill to an empty string and passing ModEffects.START to
 * m_21195_.
 */
package com.norvador.mhc.Ability.Kosei.Rengo;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.Obj.Ab_Warp;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.particle.Mad.MadParticleOptions;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/**
 * Has no fields, so anything that must survive between calls lives in the caster's persistent
 * data.
 */
public class Kurogiri {

    /**
     * Joins a recorded exit point (keys Warp_X_End_N and similar, one set per slot number N) to an
     * entrance 3 blocks ahead of the caster, and sends entities standing at either point to the
     * other. When m_6144_ is true on the first call, it records the exit instead of opening the
     * gate.
     */
    public static void WarpGate(LivingEntity player, Level world) {
        // MHCEntity casters only get their skill emptied and leave, so everything below runs for
        // other entities.
        if(player instanceof MHCEntity mhc) {
            mhc.setSkill("");
            return;
        }
        // For a Player, the slot suffix is the f_35977_ field of m_150109_() plus one, so a value
        // of 0 selects keys ending in _1. Any other LivingEntity always uses suffix 1.
        int count = 1;
        if (player instanceof Player pl) {count = pl.m_150109_().f_35977_ + 1;}

        if (player.m_6144_()) {
            if (player.getPersistentData().m_128459_("cnt1") == 1) {
                // The exit is stored at the caster's mid-height, m_20186_ plus half of m_20206_.
                // START is then passed to m_21195_, and the caster is sent the text "setSlot:"
                // followed by the slot number.
                player.getPersistentData().m_128347_("Warp_X_End_" + count, player.m_20185_());
                player.getPersistentData().m_128347_("Warp_Y_End_" + count, player.m_20186_() + player.m_20206_() / 2);
                player.getPersistentData().m_128347_("Warp_Z_End_" + count, player.m_20189_());
                player.m_21195_(ModEffects.START);
                player.m_213846_(Component.m_237113_("setSlot:" + count));
            }
        } else {
            if (player.getPersistentData().m_128459_("cnt1") == 1) {
                //位置が登録されていなかったらストップ
                if (player.getPersistentData().m_128459_("Warp_X_End_" + count) + player.getPersistentData().m_128459_("Warp_Y_End_" + count) + player.getPersistentData().m_128459_("Warp_Z_End_" + count) == 0){
                    player.m_21195_(ModEffects.START);
                    if(player instanceof MHCEntity mhcEntity) {
                        mhcEntity.setSkill("");
                    }
                    return;
                }
                //startサウンド
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),ModSounds.EFFECT.get(), SoundSource.PLAYERS, 0.4F,1.0F);
            }

            //Skillの開始座標登録
            if (player.getPersistentData().m_128451_("cnt1") == 1) {
                // Only the x and z parts of m_20154_ are used, so the entrance is level with the
                // caster's mid-height. For example, x = 10 with an x component of 0.5 gives 11.5.
                player.getPersistentData().m_128347_("Warp_X_Start", player.m_20185_() + player.m_20154_().f_82479_ * 3);
                player.getPersistentData().m_128347_("Warp_Y_Start", player.m_20186_() + player.m_20206_() / 2);
                player.getPersistentData().m_128347_("Warp_Z_Start", player.m_20189_() + player.m_20154_().f_82481_ * 3);
            }

            // Here range is the horizontal particle spread; the vertical spread is twice as large,
            // 0.8.
            double range = 0.4;
            // Index 0 is the exit and index 1 the entrance. The teleport loop below uses them
            // crosswise.
            double[][] positions = {
                    {
                            player.getPersistentData().m_128459_("Warp_X_End_" + count),
                            player.getPersistentData().m_128459_("Warp_Y_End_" + count),
                            player.getPersistentData().m_128459_("Warp_Z_End_" + count)
                    },
                    {
                            player.getPersistentData().m_128459_("Warp_X_Start"),
                            player.getPersistentData().m_128459_("Warp_Y_Start"),
                            player.getPersistentData().m_128459_("Warp_Z_Start")
                    }
            };

            //パーティクル
            if (world instanceof ServerLevel serverLevel) {
                List<ServerPlayer> players = serverLevel.m_6907_();
                DustParticleOptions[] particles = {
                        new DustParticleOptions(new Vector3f(0, 0, 0), 2), // 黒
                        new DustParticleOptions(new Vector3f(0.3f, 0, 0.3f), 2) // 紫
                };

                // Every player in m_6907_ receives, at both points, one send per colour of 3
                // particles each.
                for (ServerPlayer serverPlayer : players) {
                    for (double[] position : positions) {
                        for (DustParticleOptions particle : particles) {
                            serverLevel.m_8624_(serverPlayer, particle, true, position[0], position[1], position[2], 3, range, range * 2, range, 0.0);
                        }
                    }
                }
            }

            // range is reused as the half-size, so each capture box is 2 blocks on every side.
            range = 1;
            AABB region1 = new AABB(positions[0][0] - range, positions[0][1] - range, positions[0][2] - range,
                    positions[0][0] + range, positions[0][1] + range, positions[0][2] + range);

            AABB region2 = new AABB(positions[1][0] - range, positions[1][1] - range, positions[1][2] - range,
                    positions[1][0] + range, positions[1][1] + range, positions[1][2] + range);

            // No entity is excluded from the query, so the caster is moved as well when it stands
            // inside a box.
            List<Entity> entities1 = player.m_9236_().m_45933_(null, region1);
            List<Entity> entities2 = player.m_9236_().m_45933_(null, region2);
            // An entity inside both boxes appears twice in the combined list.
            entities1.addAll(entities2);

            for (Entity entity : entities1) {
                // The 10-tick COOLDOWN effect stops an entity that was just delivered into the
                // other box from being sent straight back on the next call. Entities that are not
                // LivingEntity get no cooldown.
                if (entity instanceof LivingEntity && ((LivingEntity) entity).m_21023_(ModEffects.COOLDOWN)) {
                    continue;
                }

                double[] targetPosition;
                // region1 is tested first, so an entity inside both boxes goes to the entrance.
                if (region1.m_82390_(entity.m_20182_())) {
                    targetPosition = positions[1];
                } else if (region2.m_82390_(entity.m_20182_())) {
                    targetPosition = positions[0];
                } else {
                    continue;
                }

                if (entity instanceof LivingEntity livingTarget) {
                    livingTarget.m_7292_(new MobEffectInstance(ModEffects.COOLDOWN, 10, 3, false, false));
                }
                entity.m_6021_(targetPosition[0], targetPosition[1], targetPosition[2]);
            }
        }
    }

    /**
     * On the first call, fires one Ab_Warp of projectile type 1 with damage
     * SkillMath.Damage(player, 16). The shot starts 0.3 along m_20154_ from the point (m_20185_,
     * m_20188_, m_20189_) and is aimed from m_146909_ and m_146908_. The cleanup after the if runs
     * on every call, so the skill ends even when cnt1 is not 1 and nothing was fired.
     */
    public static void WarpWall(LivingEntity player, Level world) {

        if (player.getPersistentData().m_128451_("cnt1") == 1) {
            player.m_21011_(InteractionHand.MAIN_HAND,true);
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),ModSounds.EFFECT.get(), SoundSource.PLAYERS, 1.0F,1.0F);

            Ab_Warp warp = new Ab_Warp(ModEntityType.WARP.get(), world);
            warp.setDamage(SkillMath.Damage(player, 16));
            warp.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * 0.3F, player.m_20188_() + player.m_20154_().f_82480_ * 0.3F, player.m_20189_() + player.m_20154_().f_82481_ * 0.3F);
            // Type 1 sets this shot apart from WarpShot, which uses type 0 and a damage factor of
            // 9.
            warp.setProjectileType(1);
            warp.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 2.0F, 1.0F);
            warp.m_5602_(player);
            world.m_7967_(warp);
        }
        if(player instanceof MHCEntity jujutsu) {
            jujutsu.setSkill("");
        }
        player.m_21195_(ModEffects.START);
    }
    /**
     * Records a start point 3 blocks ahead of the caster and a destination, shows particles at
     * both, and sends the caster to the destination. When m_6144_ is true, team members near the
     * start point go there first. The cleanup runs on every call.
     */
    public static void WarpRaid(LivingEntity player, Level world) {

        if (player.getPersistentData().m_128451_("cnt1") == 1) {
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),ModSounds.EFFECT.get(), SoundSource.PLAYERS, 0.4F,1.0F);

            player.getPersistentData().m_128347_("Warp_X_Start", player.m_20185_() + player.m_20154_().f_82479_ * 3);
            player.getPersistentData().m_128347_("Warp_Y_Start", player.m_20186_() + player.m_20206_() / 2);
            player.getPersistentData().m_128347_("Warp_Z_Start", player.m_20189_() + player.m_20154_().f_82481_ * 3);

            // The ray runs 60 units along m_20252_ from m_20299_(1.0F), stops at collider blocks
            // and ignores fluids.
            BlockPos look = player.m_9236_().m_45547_(new ClipContext(player.m_20299_(1.0F), player.m_20299_(1.0F).m_82549_(player.m_20252_(1.0F).m_82490_(60.0)), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player)).m_82425_();

            // The destination is centred on the block in x and z and raised by half the caster's
            // height plus 1. For example, block y 70 with height 1.8 gives 71.9.
            player.getPersistentData().m_128347_("Warp_X", look.m_123341_() + 0.5);
            player.getPersistentData().m_128347_("Warp_Y", look.m_123342_() + player.m_20206_() / 2 + 1);
            player.getPersistentData().m_128347_("Warp_Z", look.m_123343_() + 0.5);

            // An MHCEntity with a non-null m_5448_ aims at that entity's x and z, one block above
            // its mid-height, in place of the ray result.
            if(player instanceof MHCEntity mhc && (mhc.m_5448_() != null)) {

                player.getPersistentData().m_128347_("Warp_X", mhc.m_5448_().m_20185_());
                player.getPersistentData().m_128347_("Warp_Y", mhc.m_5448_().m_20186_() + mhc.m_5448_().m_20206_() / 2 + 1.0);
                player.getPersistentData().m_128347_("Warp_Z", mhc.m_5448_().m_20189_());
            }
        }

        double range = 0.4;
        // Index 0 is the destination and index 1 the start point.
        double[][] positions = {
                {
                        player.getPersistentData().m_128459_("Warp_X"),
                        player.getPersistentData().m_128459_("Warp_Y"),
                        player.getPersistentData().m_128459_("Warp_Z")
                },
                {
                        player.getPersistentData().m_128459_("Warp_X_Start"),
                        player.getPersistentData().m_128459_("Warp_Y_Start"),
                        player.getPersistentData().m_128459_("Warp_Z_Start")
                }
        };

        //パーティクル
        if (world instanceof ServerLevel serverLevel) {
            List<ServerPlayer> players = serverLevel.m_6907_();
            DustParticleOptions[] particles = {
                    new DustParticleOptions(new Vector3f(0, 0, 0), 2), // 黒
                    new DustParticleOptions(new Vector3f(0.3f, 0, 0.3f), 2) // 紫
            };

            for (ServerPlayer serverPlayer : players) {
                for (double[] position : positions) {
                    for (DustParticleOptions particle : particles) {
                        // Each send is 100 particles, against 3 in WarpGate.
                        serverLevel.m_8624_(serverPlayer, particle, true, position[0], position[1], position[2], 100, range, range * 2, range, 0.0);
                    }
                }
            }
        }

        if (player.m_6144_()) {
            range = 10;
            // range 10 gives a 20-block box around the start point, not around the caster.
            AABB region2 = new AABB(positions[1][0] - range, positions[1][1] - range, positions[1][2] - range, positions[1][0] + range, positions[1][1] + range, positions[1][2] + range);
            List<Entity> entities2 = player.m_9236_().m_45933_(null, region2);

            for (Entity entity : entities2) {

                // If the caster's m_5647_ is null, nobody is moved. Otherwise only entities whose
                // m_5647_ is the same reference are moved, and that includes the caster itself.
                if (player.m_5647_() == null || entity.m_5647_() != player.m_5647_()) continue;

                if (entity instanceof LivingEntity && ((LivingEntity) entity).m_21023_(ModEffects.COOLDOWN)) {
                    continue;
                }

                double[] targetPosition;
                if (region2.m_82390_(entity.m_20182_())) {
                    targetPosition = positions[0];
                } else {
                    continue;
                }

                if (entity instanceof LivingEntity livingTarget) {
                    livingTarget.m_7292_(new MobEffectInstance(ModEffects.COOLDOWN, 10, 3, false, false));
                }
                entity.m_6021_(targetPosition[0], targetPosition[1], targetPosition[2]);
            }
        }

        // The caster is always sent to the destination last, whether or not m_6144_ was true,
        // after any team members.
        player.m_6021_(player.getPersistentData().m_128459_("Warp_X"), player.getPersistentData().m_128459_("Warp_Y"), player.getPersistentData().m_128459_("Warp_Z"));
        if(player instanceof MHCEntity mhc) {
            mhc.setSkill("");
        }
        player.m_21195_(ModEffects.START);
    }

    /**
     * Same sequence as WarpWall, but with damage factor 9 and projectile type 0.
     */
    public static void WarpShot(LivingEntity player, Level world) {
        if (player.getPersistentData().m_128451_("cnt1") == 1) {
            player.m_21011_(InteractionHand.MAIN_HAND,true);
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),ModSounds.EFFECT.get(), SoundSource.PLAYERS, 1.0F,1.0F);

            Ab_Warp warp = new Ab_Warp(ModEntityType.WARP.get(), world);
            warp.setDamage(SkillMath.Damage(player, 9));
            warp.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * 0.3F, player.m_20188_() + player.m_20154_().f_82480_ * 0.3F, player.m_20189_() + player.m_20154_().f_82481_ * 0.3F);
            warp.setProjectileType(0);
            warp.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 2.0F, 1.0F);
            warp.m_5602_(player);
            world.m_7967_(warp);

        }

        if(player instanceof MHCEntity jujutsu) {jujutsu.setSkill("");}
        player.m_21195_(ModEffects.START);
    }


    /**
     * Runs only on a ServerLevel. The first call picks an aim point, and every call then drops one
     * Ab_Warp from a random spot above it, aimed at it.
     */
    public static void BalletRain(LivingEntity player, Level world) {

        if (world instanceof ServerLevel serverLevel) {

            if (player.getPersistentData().m_128451_("cnt1") == 1) {
                // The aim block is found 20 units along the view ray. Its integer coordinates are
                // stored without the 0.5 offset used by the warp methods.
                BlockPos targetBlock = player.m_9236_().m_45547_(new ClipContext(player.m_20299_(1.0F), player.m_20299_(1.0F).m_82549_(player.m_20252_(1.0F).m_82490_(20.0)), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player)).m_82425_();

                player.getPersistentData().m_128347_("x_pos", targetBlock.m_123341_());
                player.getPersistentData().m_128347_("y_pos", targetBlock.m_123342_());
                player.getPersistentData().m_128347_("z_pos", targetBlock.m_123343_());

                // An MHCEntity with a non-null m_5448_ aims at that entity's feet position
                // instead.
                if(player instanceof MHCEntity mhc && (mhc.m_5448_() != null)) {
                    player.getPersistentData().m_128347_("x_pos", mhc.m_5448_().m_20185_());
                    player.getPersistentData().m_128347_("y_pos", mhc.m_5448_().m_20186_());
                    player.getPersistentData().m_128347_("z_pos", mhc.m_5448_().m_20189_());
                }
            }

            // x and z vary by the range from -10 up to 10, and y lies from 3 up to 11 above y_pos.
            double randomX = player.getPersistentData().m_128459_("x_pos") + (Math.random() - 0.5) * 20;
            double randomY = player.getPersistentData().m_128459_("y_pos") + 1 + ((Math.random() * 8) + 2);
            double randomZ = player.getPersistentData().m_128459_("z_pos") + (Math.random() - 0.5) * 20;
            // The pitch is the result of m_188501_() times 2.
            world.m_6263_(null, randomX, randomY, randomZ,ModSounds.EFFECT.get(),SoundSource.PLAYERS,0.5F,world.f_46441_.m_188501_() * 2.0F);

            Ab_Warp arrow = new Ab_Warp(ModEntityType.WARP.get(), world);
            arrow.m_6034_(randomX,randomY,randomZ);
            arrow.m_5602_(player);
            arrow.setDamage(SkillMath.Damage(player, 9));

            // The aim point is one block above y_pos. For example, a spawn offset of (5, 7, 0)
            // gives the vector (-5, -6, 0), of length about 7.81, which normalizes to about
            // (-0.64, -0.77, 0).
            Vec3 direction = new Vec3(player.getPersistentData().m_128459_("x_pos") - randomX, player.getPersistentData().m_128459_("y_pos") + 1 - randomY, player.getPersistentData().m_128459_("z_pos") - randomZ).m_82541_();
            // The normalized direction is doubled, so the previous example moves at about (-1.28,
            // -1.54, 0).
            arrow.m_20334_(direction.f_82479_ * 2, direction.f_82480_ * 2, direction.f_82481_ * 2);

            serverLevel.m_7967_(arrow);

            if(player instanceof MHCEntity mhc) {
                // Only an MHCEntity is ended here, once cnt1 reaches 10. Other casters are not
                // ended by this method, and START is left in place.
                if (mhc.getPersistentData().m_128451_("cnt1") >= 10) {
                    mhc.setSkill("");
                }
            }
        }
    }

    /**
     * Toggles the GAS effect: it is removed if present, otherwise added. The cleanup after the if
     * runs in both cases.
     */
    public static void Gas(LivingEntity player) {
        IEntityData prop = CapabilityRegistry.get(player);
        if (player.m_21023_(ModEffects.GAS)) {
            player.m_21195_(ModEffects.GAS);
        }else {
            //スキル。毒強化
            int size = 0;
            if(player instanceof MHCEntity) {
                size = 60;
            }else {
                // For example, a press count of 40 at level 10 gives 40 × 10 × 0.015 = 6, so the
                // amplifier is 26. An MHCEntity always gets 60.
                size = 20 + (int) (prop.getPressCount() * prop.getLevel() * 0.015);
            }
            // Integer.MAX_VALUE as the duration leaves the toggle as the way to end it.
            player.m_7292_(new MobEffectInstance(ModEffects.GAS,Integer.MAX_VALUE,size,false,false));
        }
        if(player instanceof MHCEntity mhc) {
            mhc.setSkill("");
        }
        player.m_21195_(ModEffects.START);
    }

    /**
     * On the first call, stores a destination under X_Pos, Y_Pos and Z_Pos, then picks a target
     * and calls Mad, which sends the target there. The cleanup at the end runs on every call.
     */
    public static void MadWarp(LivingEntity player, Level world) {

        IEntityData prop = CapabilityRegistry.get(player);
        // hani means a press count of 40 or more. It only changes the destination of non-MHCEntity
        // casters.
        boolean hani = prop.getPressCount() >= 40;
        if (player.getPersistentData().m_128451_("cnt1") == 1) {

            player.m_21011_(InteractionHand.MAIN_HAND,true);
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11918_, SoundSource.PLAYERS, 1.0F, 0.0F);

            // dis is how far the ray reaches past the target's distance.
            int dis = 30;
            // The far destination is used only when the MHCEntity's m_5448_ is within 10.
            if(player instanceof MHCEntity mhc && (mhc.m_5448_() != null && mhc.m_5448_().m_20270_(mhc) <= 10)) {
                BlockHitResult hit = player.m_9236_().m_45547_(new ClipContext(player.m_20299_(1.0F), player.m_20299_(1.0F).m_82549_(player.m_20252_(1.0F).m_82490_(mhc.m_5448_().m_20270_(player) + dis)), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
                // m_121945_ with the hit face moves to the neighbouring block on that face. X and
                // Z are centred with 0.5; Y is the block's own y.
                BlockPos look = hit.m_82425_().m_121945_(hit.m_82434_());
                player.getPersistentData().m_128347_("X_Pos",look.m_123341_() + 0.5);
                player.getPersistentData().m_128347_("Y_Pos",look.m_123342_());
                player.getPersistentData().m_128347_("Z_Pos",look.m_123343_() + 0.5);
            }else {
                // The fallback destination lies 1.5 along m_20154_ from the m_20188_ point. For
                // example, looking straight along +x from x 0 gives X_Pos 1.5.
                player.getPersistentData().m_128347_("X_Pos", (player.m_20185_() + player.m_20154_().f_82479_ * 1.5));
                player.getPersistentData().m_128347_("Y_Pos", (player.m_20188_() + player.m_20154_().f_82480_ * 1.5));
                player.getPersistentData().m_128347_("Z_Pos", (player.m_20189_() + player.m_20154_().f_82481_ * 1.5));
            }

            if (player instanceof MHCEntity mhc) {
                // Mad is called for any non-null m_5448_, even one farther than 10, and then uses
                // the 1.5-ahead destination.
                if (mhc.m_5448_() != null) {
                    LivingEntity target = mhc.m_5448_();
                    Mad(player, target);
                }
                mhc.setSkill("");
            } else {
                // The search radius is 3 plus half the level, so level 10 gives 8.
                SkillMath.getTarget(SkillMath.targets(player, 3.0f + prop.getLevel() * 0.5f, true), player).ifPresent(Target -> {
                    // Mad is not run on the caster itself.
                    if (player != Target) {
                        if(hani) {
                            // Unlike the MHCEntity branch, this uses the hit block itself, not its
                            // neighbour.
                            BlockPos look = player.m_9236_().m_45547_(new ClipContext(player.m_20299_(1.0F), player.m_20299_(1.0F).m_82549_(player.m_20252_(1.0F).m_82490_(Target.m_20270_(player) + dis)), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player)).m_82425_();
                            player.getPersistentData().m_128347_("X_Pos",look.m_123341_() + 0.5);
                            // The Y offset differs from the MHCEntity branch: half height + 1
                            // here, against the bottom of the block beside the hit face there.
                            player.getPersistentData().m_128347_("Y_Pos",look.m_123342_() + player.m_20206_() / 2 + 1);
                            player.getPersistentData().m_128347_("Z_Pos",look.m_123343_() + 0.5);
                        }
                        Mad(player, Target);
                    }
                });
            }
        }
        if(player instanceof MHCEntity mhc) {
            mhc.setSkill("");
        }
        player.m_21195_(ModEffects.START);
    }

    /**
     * Runs in a single call with no cnt1 check. It shows a particle sphere around the caster and
     * sends every other living, non-creative entity in a cube to a new spot. Without hani the spot
     * is 20 blocks out; with hani it is just ahead of the caster.
     */
    public static void MadWarp_Hani(LivingEntity player, Level world) {

        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11918_, SoundSource.PLAYERS, 1.0F, 0.0F);
        //スキル。効果範囲

        IEntityData prop = CapabilityRegistry.get(player);

        boolean hani = false;
        if(prop.getPressCount() >= 40) {
            hani = true;
        }
        player.m_21011_(InteractionHand.MAIN_HAND,true);
        // With hani the cube reaches 20 blocks from the caster's feet; without it, 10.
        int radius = hani ? 20 : 10;

        if (world instanceof ServerLevel serverLevel) {
            double centerX = player.m_20185_();
            double centerY = player.m_20186_() + player.m_20206_() / 2;
            double centerZ = player.m_20189_();
            // The particle sphere has half the cube's reach, so its radius is 10 or 5.
            double rad = radius / 2.0;

            int particleCount = 1000;
            for (int i = 0; i < particleCount; i++) {
                // Taking acos of a uniform value in [-1, 1) spreads the 1000 points evenly over
                // the sphere surface, not bunched at the poles.
                double theta = Math.acos(2 * world.f_46441_.m_188500_() - 1);
                double phi = 2 * Math.PI * world.f_46441_.m_188500_();

                double x = centerX + rad * Math.sin(theta) * Math.cos(phi);
                double y = centerY + rad * Math.cos(theta);
                double z = centerZ + rad * Math.sin(theta) * Math.sin(phi);

                serverLevel.m_8767_(new MadParticleOptions(new Vector3f(0.2F, 0.2F, 0.2F), 1.0f, 2.0F), x, y, z, 1, 0.0, 0.0, 0.0, 0.0);
            }
        }

        // The cube is centred on the caster's feet (m_20186_), while the sphere is centred at
        // mid-height.
        AABB box = new AABB(
                player.m_20185_() - radius, player.m_20186_() - radius, player.m_20189_() - radius,
                player.m_20185_() + radius, player.m_20186_() + radius, player.m_20189_() + radius
        );

        List<Entity> entities = world.m_45976_(Entity.class, box);

        for (Entity entity : entities) {
            // プレイヤー自身とクリエイティブのプレイヤーは除外
            if (entity == player) {
                continue;
            }
            if (entity instanceof Player pl && pl.m_7500_()) {
                continue;
            }
            // This sound plays for every entity that was not skipped, including ones that are not
            // LivingEntity; only LivingEntity instances are moved.
            player.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11918_, SoundSource.PLAYERS, 1.0F, 0.0F);

            if (entity instanceof LivingEntity) {

                // With hani the radius is 0, and x, y and z below come from the spot ahead of the
                // caster, so teleportPos and targetY go unused.
                double teleportRadius = hani ? 0 : 20;

                //プレイヤーの座標を取得
                Vec3 playerPos = player.m_20182_();
                //プレイヤーとエンティティの座標の差を計算
                Vec3 relativePos = entity.m_20182_().m_82546_(playerPos);
                //座標を正規化
                Vec3 normalizedDirection = relativePos.m_82541_();

                // For example, a caster at (0, 64, 0) and an entity at (3, 64, 4) give the
                // direction (0.6, 0, 0.8) and the point (12, 64, 16).
                Vec3 teleportPos = playerPos.m_82549_(normalizedDirection.m_82490_(teleportRadius));

                // The column is taken at the caster's y, and its MOTION_BLOCKING heightmap top
                // becomes the landing y.
                BlockPos targetBlockPos = BlockPos.m_274561_(teleportPos.f_82479_, playerPos.f_82480_, teleportPos.f_82481_);
                double targetY = world.m_5452_(Heightmap.Types.MOTION_BLOCKING, targetBlockPos).m_123342_();

                double x = !hani ? teleportPos.f_82479_ : player.m_20185_() + player.m_20154_().f_82479_ * 1.5;
                double y = !hani ? targetY : player.m_20188_() + player.m_20154_().f_82480_ * 1.5;
                double z = !hani ? teleportPos.f_82481_ : player.m_20189_() + player.m_20154_().f_82481_ * 1.5;

                player.m_9236_().m_6263_(null, x, y, z, SoundEvents.f_11918_, SoundSource.PLAYERS, 1.0F, 0.0F);

                if (player.m_9236_() instanceof ServerLevel serverLevelPlayer) {
                    //パーティクル
                    List<ServerPlayer> players = serverLevelPlayer.m_6907_();
                    for (ServerPlayer serverPlayer : players) {
                        // Particles are shown both at the entity's current mid-height and at the
                        // destination.
                        serverLevelPlayer.m_8624_(serverPlayer, new MadParticleOptions(new Vector3f(0.2F, 0.2F, 0.2F), 1.0f, 2.0F), true, entity.m_20185_(), entity.m_20186_() + entity.m_20206_() / 2, entity.m_20189_(), 100, entity.m_20205_() * 0.3, entity.m_20206_() * 0.3, entity.m_20205_() * 0.3, 0.0);
                        serverLevelPlayer.m_8624_(serverPlayer, new MadParticleOptions(new Vector3f(0.2F, 0.2F, 0.2F), 1.0f, 2.0F), true, x, y, z, 100, entity.m_20205_() * 0.3, entity.m_20206_() * 0.3, entity.m_20205_() * 0.3, 0.0);
                    }
                }

                WorldBorder border = world.m_6857_();
                // A destination outside the world border is replaced by the block that m_187569_
                // returns for it, centred with 0.5 in x and z.
                if (border.m_61937_(BlockPos.m_274561_(x, y, z))) {
                    entity.m_6021_(x, y, z);
                } else {
                    BlockPos clamped = border.m_187569_(x, y, z);
                    entity.m_6021_(clamped.m_123341_() + 0.5, clamped.m_123342_(), clamped.m_123343_() + 0.5);
                }
            }
        }
        if(player instanceof MHCEntity mhc) {
            mhc.setSkill("");
        }
        player.m_21195_(ModEffects.START);
    }
    /**
     * Reads X_Pos, Y_Pos and Z_Pos from the caster's data, not the target's, so they must already
     * be written. MadWarp writes them before it calls Mad.
     */
    public static void Mad(LivingEntity player,LivingEntity target) {
        player.m_21011_(InteractionHand.MAIN_HAND,true);
        // The pitch ranges from 1.2 up to 2.2.
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),ModSounds.SWING.get(),SoundSource.PLAYERS,2.0F,(float) (Math.random() + 1.2));
        // With a null target, only the m_21011_ call and the swing sound happen.
        if (target != null) {
            if (player.m_9236_() instanceof ServerLevel serverLevelTarget) {
                List<ServerPlayer> players = serverLevelTarget.m_6907_();
                for (ServerPlayer serverPlayer : players) {
                    serverLevelTarget.m_8624_(serverPlayer, new MadParticleOptions(new Vector3f(0.2F, 0.2F, 0.2F), 1.0f, 2.0F), true, target.m_20185_(), target.m_20186_() + target.m_20206_() / 2, target.m_20189_(), 100, target.m_20205_() * 0.3, target.m_20206_() * 0.3, target.m_20205_() * 0.3, 0.0);
                    serverLevelTarget.m_8624_(serverPlayer, new MadParticleOptions(new Vector3f(0.2F, 0.2F, 0.2F), 1.0f, 2.0F), true, player.getPersistentData().m_128459_("X_Pos"), player.getPersistentData().m_128459_("Y_Pos"), player.getPersistentData().m_128459_("Z_Pos"), 100, target.m_20205_() * 0.3, target.m_20206_() * 0.3, target.m_20205_() * 0.3, 0.0);
                }
            }
            player.m_9236_().m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(), SoundEvents.f_11918_, SoundSource.PLAYERS, 1.0F, 0.0F);
            player.m_9236_().m_6263_(null, player.getPersistentData().m_128459_("X_Pos"), player.getPersistentData().m_128459_("Y_Pos"), player.getPersistentData().m_128459_("Z_Pos"), SoundEvents.f_11918_, SoundSource.PLAYERS, 1.0F, 0.0F);

            // Everything before this is effects only; this call hands the target to m_6021_ at the
            // stored point.
            target.m_6021_(player.getPersistentData().m_128459_("X_Pos"), player.getPersistentData().m_128459_("Y_Pos"), player.getPersistentData().m_128459_("Z_Pos"));
        }
    }
    
}
