/*
 * Runs the hardening-style skills as static routines that take an entity, and the timed moves are
 * driven by the integer cnt1 in that entity's persistent data. Kouka, Unbreakable and Steel are
 * toggles. They flip SkillMath's skill count between zero and a full value, setting a cooldown
 * slot when turning off, and playing block particles, sound and a capability sync when turning on.
 * The timed moves use cnt1 to pick a phase: a start that computes push power, a charge or strike
 * that places damage points and particles, then an end. Every routine removes ModEffects.START
 * when it finishes, and clears the skill name of an MHCEntity. The push moves share x_power,
 * y_power and z_power through persistent data between their start and later phases.
 */
package com.norvador.mhc.Ability.Kosei;

import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillCD;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SMovementPacket;
import com.norvador.mhc.particle.Punch_Particle.PunchParticleOptions;
import com.norvador.mhc.particle.Zangeki_Particle.ZangekiParticleOptions;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;
import com.norvador.mhc.variable.entity.IPlayerData;

import java.util.List;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class Kouka {
    public static void Kouka(LivingEntity player) {
        IPlayerData plprop = CapabilityRegistry.playerget(player);
        IEntityData prop = CapabilityRegistry.get(player);
        /** 硬化を使う */
        if (SkillMath.getSkillCount(player) > 0) {
            //セットクールタイム
            if (player instanceof Player asPlayer) {
                // A positive skill count means hardening is active, so this branch turns it off.
                // Only Player instances get a cooldown here, but the count is reset for every
                // entity.
                if (SkillMath.getSkillCount(player) > SkillMath.getMaxSkillCount(player)) {
                    // Cooldown slot 1 is set from the excess over the maximum when the count is
                    // above it. For example, maximum 100 and count 150 give (150 - 100) * 10 =
                    // 500.
                    plprop.setCoolDown(1, (SkillMath.getSkillCount(player) - SkillMath.getMaxSkillCount(player)) * 10);
                } else {
                    // When the count is at or under the maximum, the configured kirishima_1
                    // cooldown from SkillCD applies instead.
                    plprop.setCoolDown(1, SkillCD.CD(player, "kirishima_1"));
                }
            }
            // Zeroing the count is what the next call's `> 0` check reads as hardening being off.
            SkillMath.setSkillCount(player, 0);
        } else {
            //パーティクル
            if (player.m_9236_() instanceof ServerLevel serverLevel) {
                // Particles are sent to each player in the level one at a time, with the
                // long-distance flag set to true.
                List<ServerPlayer> players = serverLevel.m_6907_();
                for (ServerPlayer serverPlayer : players) {
                    // Sends 50 block particles spread 0.3/0.5/0.3 around mid-body height, which is
                    // foot Y plus half the bounding-box height.
                    serverLevel.m_8624_(serverPlayer, new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50122_.m_49966_()), true,
                            player.m_20185_(),
                            player.m_20186_() + player.m_20206_() / 2f,
                            player.m_20189_(),
                            50,
                            0.3, 0.5, 0.3, 0.5);
                }
            }
            //サウンド
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.HEARDENING.get(), SoundSource.PLAYERS, 2, 1);
            //硬化中カウントセット
            if (prop.getPressCount() >= 40 && prop.getLevel() >= 5) {
                // A press count of 40 or more from a level 5+ user doubles the count. That doubled
                // count is what lets the turn-off branch above compute an excess-based cooldown.
                SkillMath.setSkillCount(player, SkillMath.getMaxSkillCount(player) * 2);
            } else {
                // Otherwise the count starts at the plain maximum, so a later turn-off at or under
                // the maximum uses the SkillCD cooldown.
                SkillMath.setSkillCount(player, SkillMath.getMaxSkillCount(player));
            }
            if (player instanceof Player asPlayer) {
                // The capability sync runs only when turning on; the turn-off branch does not call
                // it.
                CapabilityRegistry.EventHandler.syncPlayerCap(asPlayer);
            }
        }
        /** スキル終了 */
        if (player instanceof MHCEntity mhc) {
            mhc.setSkill("");
        }
        // This runs on both branches, so the toggle always finishes within a single call.
        player.m_21195_(ModEffects.START);
    }

    /**
     * 石斬剣爆砕牙
     */
    public static void Guntret(LivingEntity player, Level world) {
        // The capability lookup result is not kept. All state this move uses comes from persistent
        // data.
        CapabilityRegistry.get(player);


        //2回目の時だけ
        if (player.getPersistentData().m_128451_("cnt1") == 2) {
            //アニメーション
            if (player instanceof Player pl) {
                // Flipping Right on each strike alternates the punch side. A missing key reads
                // false, so the first strike sets it true and plays a right punch.
                player.getPersistentData().m_128379_("Right", !player.getPersistentData().m_128471_("Right"));
                // Draws a random variant number with bounds 1 and 4, which is appended to the
                // animation name.
                int a = world.f_46441_.m_216339_(1, 4);
                if (player.getPersistentData().m_128471_("Right")) {
                    Ani.Animation(pl, "animation.mhc.punch_right" + a);
                } else {
                    Ani.Animation(pl, "animation.mhc.punch_left" + a);
                }
            }
            //振り下ろし
            double dis = 0;//距離
            int max = 30;//最大距離
            // Swings the main hand so the striking arm moves.
            player.m_21011_(InteractionHand.MAIN_HAND, true);
            //サウンド
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.HEAVYSWING.get(), SoundSource.PLAYERS, 2, 1);

            //剣幕
            for (int i = 1; i <= max; i++) {
                // The strike line advances 0.2 blocks per step along the look vector from eye
                // height, so 30 steps reach 6 blocks ahead.
                dis = dis + 0.2;
                double spawnX = player.m_20185_() + (player.m_20154_().f_82479_ * dis);
                double spawnY = player.m_20188_() + (player.m_20154_().f_82480_ * dis);
                double spawnZ = player.m_20189_() + (player.m_20154_().f_82481_ * dis);
                // Particles appear only on even steps, 15 in all, while damage is applied at all
                // 30 points.
                if (i % 2 == 0) {
                    if (world instanceof ServerLevel serverLevel) {
                        List<ServerPlayer> players = serverLevel.m_6907_();
                        for (ServerPlayer serverPlayer : players) {
                            serverLevel.m_8624_(serverPlayer, new PunchParticleOptions(player.m_6080_(), player.m_146909_(), 1f), true,
                                    spawnX, spawnY, spawnZ,
                                    1,
                                    0.1, 0.1, 0.1, 0.0);
                        }
                    }
                }
                // Each point calls DAMAGE with a base of 8.0 passed through TaijutsuDamage.
                DamageMath.DAMAGE(player, world,
                        spawnX, spawnY, spawnZ, SkillMath.TaijutsuDamage(player, 8.0), 1.0, 3.0, 100, -1);
            }
        }

        //終了
        if (player.getPersistentData().m_128451_("cnt1") >= 5) {
            // The move ends once cnt1 reaches 5. The strike happens only at exactly 2, so cnt1
            // values 3 and 4 do nothing here.
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity mhc) {
                mhc.setSkill("");
            }
        }
    }

    /**
     * カウンター
     */
    public static void Counter(LivingEntity player, Level world) {
        // prop is used only to supply the cooldown key through getNowSkill when the strike lands.
        IEntityData prop = CapabilityRegistry.get(player);

        //初期位置等
        if (player.getPersistentData().m_128451_("cnt1") == 1) {
            // Runs once at cnt1 1, before the forward push below reads x_power, y_power and
            // z_power from persistent data.
            SkillMath.getPower(player, world);
        }
        //構え前進
        if (player.getPersistentData().m_128451_("cnt1") <= 10) {
            //アニメーション
            if (player instanceof Player pl) {
                // The wind-up pose is replayed on every call while cnt1 is 10 or less.
                Ani.Animation(pl, "animation.mhc.kirishima_3_1");
            }
            //硬化
            if (player.m_9236_() instanceof ServerLevel serverLevel) {
                List<ServerPlayer> players = serverLevel.m_6907_();
                for (ServerPlayer serverPlayer : players) {
                    serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123759_, true,
                            player.m_20185_(),
                            player.m_20186_(),
                            player.m_20189_(),
                            4,
                            0.1, 0.1, 0.1, 0.5);
                }
            }
            //前進
            double dis = 0.4;//距離
            // Each push is 0.4 times the stored power on each axis.
            double xPower = player.getPersistentData().m_128459_("x_power") * dis;//飛ぶｘ
            double yPower = player.getPersistentData().m_128459_("y_power") * dis;//飛ぶｙ
            double zPower = player.getPersistentData().m_128459_("z_power") * dis;//飛ぶｚ
            //飛ぶ
            if (player instanceof Player) {
                // Players receive the velocity through an SMovementPacket sent to them. Any other
                // entity has its delta movement set directly.
                WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower, zPower), (Player) player);
            } else {
                player.m_20334_(xPower, yPower, zPower);
            }
        }

        //攻撃
        boolean log = player.getPersistentData().m_128459_("cnt1") == 10 || player.getPersistentData().m_128471_("DONTPush");
        if (log) {
            //アニメーション
            if (player instanceof Player pl) {
                Ani.Animation(pl, "animation.mhc.kirishima_3_2");
            }
            //振り下ろし
            double dis = 0;//距離
            int max = 20;//最大距離
            player.m_21011_(InteractionHand.MAIN_HAND, true);
            //サウンド
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.HEAVYSWING.get(), SoundSource.PLAYERS, 2, 0);
            //剣幕
            for (int i = 1; i <= max; i++) {
                // 20 steps of 0.2 reach 4 blocks ahead of the eye.
                dis = dis + 0.2;
                double spawnX = player.m_20185_() + (player.m_20154_().f_82479_ * dis);
                double spawnY = player.m_20188_() + (player.m_20154_().f_82480_ * dis);
                double spawnZ = player.m_20189_() + (player.m_20154_().f_82481_ * dis);
                // Particles appear only at the first, middle (20 / 2 = 10) and last step, while
                // damage applies at all 20.
                if (i == max || i == max / 2 || i == 1) {
                    if (world instanceof ServerLevel serverLevel) {
                        List<ServerPlayer> players = serverLevel.m_6907_();
                        for (ServerPlayer serverPlayer : players) {
                            serverLevel.m_8624_(serverPlayer, new PunchParticleOptions(player.m_6080_(), player.m_146909_(), 1f), true,
                                    spawnX,
                                    spawnY,
                                    spawnZ,
                                    1,
                                    0.1, 0.1, 0.1, 0.0);
                        }
                    }
                }
                DamageMath.DAMAGE(player, world,
                        spawnX, spawnY, spawnZ, SkillMath.TaijutsuDamage(player, 12.0), 0.2, 3.0, 100, -1);
            }
            //セットクールタイム
            if (player instanceof MHCEntity base) {
                base.setSkill("");
            } else {
                IPlayerData plprop = CapabilityRegistry.playerget(player);
                plprop.setCoolDown(3, SkillCD.CD(player, prop.getNowSkill()));
            }
            player.m_21195_(ModEffects.START);
            //空中ストップ
            dis = 0;
            // With dis zeroed, every axis becomes 0, so the velocity sent or set halts the dash in
            // mid-air.
            double xPower = player.getPersistentData().m_128459_("x_power") * dis;//飛ぶｘ
            double yPower = player.getPersistentData().m_128459_("y_power") * dis;//飛ぶｙ
            double zPower = player.getPersistentData().m_128459_("z_power") * dis;//飛ぶｚ
            //飛ぶ
            if (player instanceof Player) {
                WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower, zPower), (Player) player);
            } else {
                player.m_20334_(xPower, yPower, zPower);
            }
        }
    }

    /**
     * 斬爆刀
     */
    public static void Chanbara(LivingEntity player, Level world) {
        double x_pos = 0;
        double y_pos = 0;
        double z_pos = 0;
        double x_center = 0;
        double y_center = 0;
        double z_center = 0;
        double yaw_now = 0;
        double rad_now = 0;
        double rad = 0;
        double dis = 0;//距離

        //初期位置等
        if (player.getPersistentData().m_128451_("cnt1") == 1) {
            //アニメーション
            if (player instanceof Player pl) {
                Ani.Animation(pl, "animation.mhc.kirishima_4");
            }
            CapabilityRegistry.get(player);
            //敵の場合のみ移動
            if (player instanceof MHCEntity mhc) {
                // An MHCEntity with an attack target aims the dash at it. Without a target, and
                // for any non-MHCEntity, getPower is used instead.
                if (mhc.m_5448_() != null) {
                    SkillMath.getTargetPower(player, mhc.m_5448_(), world);
                } else {
                    SkillMath.getPower(player, world);
                }
            } else {
                SkillMath.getPower(player, world);
            }
        }
        //剣幕
        if (player.getPersistentData().m_128451_("cnt1") <= 20) {
            //サウンドとか
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.SWORD.get(), SoundSource.PLAYERS, 2, 1);
            // Stores a random angle in [0, 360) under ZANGEKI_r on each call. Nothing in this
            // class reads it back.
            player.getPersistentData().m_128347_("ZANGEKI_r", Math.random() * 360);
            x_center = player.m_20185_();
            // The flurry centres on mid-body height, and damage below uses the same point.
            y_center = player.m_20186_() + (player.m_20206_() / 2f);
            z_center = player.m_20189_();
            if (world instanceof ServerLevel serverLevel) {
                List<ServerPlayer> players = serverLevel.m_6907_();
                for (ServerPlayer serverPlayer : players) {
                    // Sends six slash particles per player on each call, each with two random
                    // values from 0 to 360 and a random boolean, spread 0.8 on each axis.
                    serverLevel.m_8624_(serverPlayer, new ZangekiParticleOptions(world.f_46441_.m_188501_() * 360, world.f_46441_.m_188501_() * 360, 1f, world.f_46441_.m_188499_()), true,
                            x_center,
                            y_center,
                            z_center,
                            6,
                            0.8, 0.8, 0.8, 0.0);
                }
            }
            // Makes one damage call per call at the body centre while cnt1 is 20 or less.
            DamageMath.DAMAGE(player, world,
                    x_center, y_center, z_center,
                    SkillMath.TaijutsuDamage(player, 10.0), 0.6, 5.0, 100, -1);
            //移動
            float speed = 0.4f;
            double xPower = player.getPersistentData().m_128459_("x_power") * speed;//飛ぶｘ
            // The vertical speed keeps the entity's current Y velocity, so only the horizontal
            // movement comes from the stored power times 0.4.
            double yPower = player.m_20184_().f_82480_;//飛ぶｙ
            double zPower = player.getPersistentData().m_128459_("z_power") * speed;//飛ぶｚ
            if (player instanceof Player) {
                WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower, zPower), (Player) player);
            } else {
                player.m_20334_(xPower, yPower, zPower);
            }
        }
        //終了
        if (player.getPersistentData().m_128451_("cnt1") >= 30) {
            // Calls with cnt1 from 21 to 29 do nothing. From 30 on, the move clears the skill,
            // resets cnt1 to 0 and removes START.
            if (player instanceof MHCEntity mhc) {
                mhc.setSkill("");
            }
            player.getPersistentData().m_128405_("cnt1", 0);
            player.m_21195_(ModEffects.START);
        }
    }

    /**
     * Shockwave rings fire at cnt1 10, 15 and 20, and the move ends at 25 or more.
     */
    public static void Burst(LivingEntity player, Level world) {
        // The effect is re-applied on every call: 5 ticks at amplifier 99, with ambient and
        // visible both false. It lasts only a few ticks past the last call to Burst.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 99, false, false));
        double x;
        double y;
        double z;
        double y_pos;
        double x_pos;
        double z_pos;
        double xRadius;
        double zRadius;
        double loop;
        double particleAmount;
        //ループで音,ダメージ,粒子
        x = player.m_20185_();
        y = player.m_20186_();
        z = player.m_20189_();
        x_pos = 0;
        y_pos = 0;
        z_pos = 0;
        xRadius = 0;
        zRadius = 0;
        loop = 0;
        particleAmount = 0;
        //アニメーション
        if (player.getPersistentData().m_128451_("cnt1") == 1) {
            if (player instanceof Player pl) {
                Ani.Animation(pl, "animation.mhc.kirishima_5");
            }
        }
        //途中の攻撃
        if (player.getPersistentData().m_128451_("cnt1") == 10 || player.getPersistentData().m_128451_("cnt1") == 15 || player.getPersistentData().m_128451_("cnt1") == 20) {
            // Ring size grows with cnt1. At 10, 15 and 20 the point count (8 * cnt1 - 8) is 72,
            // 112 and 152, and the radius (cnt1 - 8) is 2, 7 and 12 blocks.
            particleAmount = 8 * player.getPersistentData().m_128451_("cnt1") - 8;
            xRadius = player.getPersistentData().m_128451_("cnt1") - 8;
            zRadius = player.getPersistentData().m_128451_("cnt1") - 8;
            while (loop < particleAmount) {
                //円
                x_pos = x + Math.cos((2 * Math.PI) / particleAmount * loop) * xRadius;
                y_pos = y;
                z_pos = z + Math.sin((2 * Math.PI) / particleAmount * loop) * zRadius;
                //パーティクル
                if (world instanceof ServerLevel serverLevel) {
                    List<ServerPlayer> players = serverLevel.m_6907_();
                    for (ServerPlayer serverPlayer : players) {
                        serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123813_, true,
                                x_pos,
                                y_pos,
                                z_pos,
                                1,
                                0.0, 0.0, 0.0, 0.01);
                    }
                }
                // The counter is incremented before the damage and sound calls, which still use
                // this iteration's position.
                loop = loop + 1;
                //ダメージ
                DamageMath.DAMAGE(player, world,
                        x_pos,
                        y_pos,
                        z_pos,
                        SkillMath.Damage(player, 8.0),
                        1.0, 3.0, 0, -1);

                // Each point plays its own sound, so a ring plays as many sounds as it has points,
                // for example 152 at cnt1 20.
                world.m_6263_(null, x_pos, y_pos, z_pos, SoundEvents.f_11913_, SoundSource.PLAYERS, 1f, 1f);
            }
        }
        //終了
        if (player.getPersistentData().m_128451_("cnt1") >= 25) {
            if (player instanceof MHCEntity mhc) {
                mhc.setSkill("");
            }
            // cnt1 is reset to 0 when the move ends.
            player.getPersistentData().m_128405_("cnt1", 0);
            player.m_21195_(ModEffects.START);
        }
    }

    /**
     * 凝固化
     */
    public static void Unbreakable(LivingEntity player) {
        // Works like the Kouka toggle, but turn-off writes cooldown slot 5 and turn-on always uses
        // twice the maximum count.
        IPlayerData plprop = CapabilityRegistry.playerget(player);
        CapabilityRegistry.get(player);
        /** 硬化を使う */
        if (SkillMath.getSkillCount(player) > 0) {
            //セットクールタイム
            SkillMath.setSkillCount(player, 0);
            if (player instanceof Player asPlayer) {
                // The count is zeroed just before this line, so the cooldown is always the maximum
                // count times 10. For example, a maximum of 100 gives 1000.
                plprop.setCoolDown(5, (SkillMath.getMaxSkillCount(player) - SkillMath.getSkillCount(player)) * 10);
            }
        } else {
            //パーティクル
            if (player.m_9236_() instanceof ServerLevel serverLevel) {
                List<ServerPlayer> players = serverLevel.m_6907_();
                for (ServerPlayer serverPlayer : players) {
                    serverLevel.m_8624_(serverPlayer, new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50122_.m_49966_()), true,
                            player.m_20185_(),
                            player.m_20186_() + player.m_20206_() / 2f,
                            player.m_20189_(),
                            50,
                            0.3, 0.5, 0.3, 0.5);
                }
            }
            //サウンド
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.HEARDENING.get(), SoundSource.PLAYERS, 2, 1);
            //硬化中カウントセット
            SkillMath.setSkillCount(player, SkillMath.getMaxSkillCount(player) * 2);
            if (player instanceof Player asPlayer) {
                CapabilityRegistry.EventHandler.syncPlayerCap(asPlayer);
            }
        }
        /** スキル終了 */
        if (player instanceof MHCEntity mhc) {
            mhc.setSkill("");
        }
        player.m_21195_(ModEffects.START);
    }

    /**
     * 鉄化
     */
    public static void Steel(LivingEntity player) {
        // Works like the Kouka toggle, but turn-off always uses the tetsutetsu_1 cooldown in slot
        // 1, whatever count remained.
        IPlayerData plprop = CapabilityRegistry.playerget(player);
        IEntityData prop = CapabilityRegistry.get(player);
        /** 鉄化を使う */
        if (SkillMath.getSkillCount(player) > 0) {
            //セットクールタイム
            SkillMath.setSkillCount(player, 0);
            if (player instanceof Player asPlayer) {
                plprop.setCoolDown(1, SkillCD.CD(player, "tetsutetsu_1"));
            }
        } else {
            //パーティクル
            if (player.m_9236_() instanceof ServerLevel serverLevel) {
                List<ServerPlayer> players = serverLevel.m_6907_();
                for (ServerPlayer serverPlayer : players) {
                    serverLevel.m_8624_(serverPlayer, new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50075_.m_49966_()), true,
                            player.m_20185_(),
                            player.m_20186_() + player.m_20206_() / 2f,
                            player.m_20189_(),
                            50,
                            0.3, 0.5, 0.3, 0.5);
                }
            }
            //サウンド
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.KINZOKU1.get(), SoundSource.PLAYERS, 2, 1);
            //硬化中カウントセット
            if (prop.getPressCount() < 40) {
                // A press count under 40 gives the maximum count and 40 or more doubles it. Unlike
                // Kouka, there is no level requirement.
                SkillMath.setSkillCount(player, SkillMath.getMaxSkillCount(player));
            } else {
                SkillMath.setSkillCount(player, SkillMath.getMaxSkillCount(player) * 2);
            }
            if (player instanceof Player asPlayer) {
                CapabilityRegistry.EventHandler.syncPlayerCap(asPlayer);
            }
        }
        /** スキル終了 */
        if (player instanceof MHCEntity mhc) {
            mhc.setSkill("");
        }
        player.m_21195_(ModEffects.START);
    }

    /**
     * 鉄剣爆砕牙
     */
    public static void OreTetsu(LivingEntity player, Level world) {
        // This is the same strike as Guntret with a base damage of 10.0: a single 30-point line at
        // cnt1 2, ending at 5 or more.
        CapabilityRegistry.get(player);
        //2回目の時だけ
        if (player.getPersistentData().m_128451_("cnt1") == 2) {
            //アニメーション
            if (player instanceof Player pl) {
                player.getPersistentData().m_128379_("Right", !player.getPersistentData().m_128471_("Right"));
                int a = world.f_46441_.m_216339_(1, 4);
                if (player.getPersistentData().m_128471_("Right")) {
                    Ani.Animation(pl, "animation.mhc.punch_right" + a);
                } else {
                    Ani.Animation(pl, "animation.mhc.punch_left" + a);
                }
            }
            //振り下ろし
            double dis = 0;//距離
            int max = 30;//最大距離
            player.m_21011_(InteractionHand.MAIN_HAND, true);
            //サウンド
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.HEAVYSWING.get(), SoundSource.PLAYERS, 2, 1);

            //剣幕
            for (int i = 1; i <= max; i++) {
                dis = dis + 0.2;
                double spawnX = player.m_20185_() + (player.m_20154_().f_82479_ * dis);
                double spawnY = player.m_20188_() + (player.m_20154_().f_82480_ * dis);
                double spawnZ = player.m_20189_() + (player.m_20154_().f_82481_ * dis);
                if (i % 2 == 0) {
                    if (world instanceof ServerLevel serverLevel) {
                        List<ServerPlayer> players = serverLevel.m_6907_();
                        for (ServerPlayer serverPlayer : players) {
                            serverLevel.m_8624_(serverPlayer, new PunchParticleOptions(player.m_6080_(), player.m_146909_(), 1f), true,
                                    spawnX,
                                    spawnY,
                                    spawnZ,
                                    1,
                                    0.1, 0.1, 0.1, 0.0);
                        }
                    }
                }
                DamageMath.DAMAGE(player, world, spawnX, spawnY, spawnZ, SkillMath.TaijutsuDamage(player, 10.0), 1.0, 3.0, 100, -1);
            }
        }
        //終了
        if (player.getPersistentData().m_128451_("cnt1") >= 5) {
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity mhc) {
                mhc.setSkill("");
            }
        }
    }

    /**
     * 鉄頭
     */
    public static void TetsuAtama(LivingEntity player, Level world) {
        // This is the same dash-and-strike as Counter with tetsutetsu animations and a heavier
        // strike, using 15.0 and 1.7 where Counter uses 12.0 and 0.2.
        IEntityData prop = CapabilityRegistry.get(player);
        //初期位置等
        if (player.getPersistentData().m_128451_("cnt1") == 1) {
            SkillMath.getPower(player, world);
        }
        //構え前進
        if (player.getPersistentData().m_128451_("cnt1") <= 10) {
            //アニメーション
            if (player instanceof Player pl) {
                Ani.Animation(pl, "animation.mhc.tetsutetsu_3_1");
            }
            //硬化
            if (player.m_9236_() instanceof ServerLevel serverLevel) {
                List<ServerPlayer> players = serverLevel.m_6907_();
                for (ServerPlayer serverPlayer : players) {
                    serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123759_, true,
                            player.m_20185_(),
                            player.m_20186_(),
                            player.m_20189_(),
                            4,
                            0.1, 0.1, 0.1, 0.5);
                }
            }
            //前進
            double dis = 0.4;//距離
            double xPower = player.getPersistentData().m_128459_("x_power") * dis;//飛ぶｘ
            double yPower = player.getPersistentData().m_128459_("y_power") * dis;//飛ぶｙ
            double zPower = player.getPersistentData().m_128459_("z_power") * dis;//飛ぶｚ
            //飛ぶ
            if (player instanceof Player) {
                WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower, zPower), (Player) player);
            } else {
                player.m_20334_(xPower, yPower, zPower);
            }
        }
        //攻撃
        boolean log = player.getPersistentData().m_128459_("cnt1") == 10 || player.getPersistentData().m_128471_("DONTPush");
        if (log) {
            //アニメーション
            if (player instanceof Player pl) {
                Ani.Animation(pl, "animation.mhc.tetsutetsu_3_2");
            }
            //振り下ろし
            double dis = 0;//距離
            int max = 20;//最大距離
            player.m_21011_(InteractionHand.MAIN_HAND, true);
            //サウンド
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.HEAVYSWING.get(), SoundSource.PLAYERS, 2, 0);
            //剣幕
            for (int i = 1; i <= max; i++) {
                dis = dis + 0.2;
                double spawnX = player.m_20185_() + (player.m_20154_().f_82479_ * dis);
                double spawnY = player.m_20188_() + (player.m_20154_().f_82480_ * dis);
                double spawnZ = player.m_20189_() + (player.m_20154_().f_82481_ * dis);
                if (i == max || i == max / 2 || i == 1) {
                    if (world instanceof ServerLevel serverLevel) {
                        List<ServerPlayer> players = serverLevel.m_6907_();
                        for (ServerPlayer serverPlayer : players) {
                            serverLevel.m_8624_(serverPlayer, new PunchParticleOptions(player.m_6080_(), player.m_146909_(), 1f), true,
                                    spawnX,
                                    spawnY,
                                    spawnZ,
                                    1,
                                    0.1, 0.1, 0.1, 0.0);
                        }
                    }
                }
                DamageMath.DAMAGE(player, world, spawnX, spawnY, spawnZ, SkillMath.TaijutsuDamage(player, 15.0), 1.7, 3.0, 100, -1);
            }
            //セットクールタイム
            if (player instanceof MHCEntity base) {
                base.setSkill("");
            } else {
                IPlayerData plprop = CapabilityRegistry.playerget(player);
                plprop.setCoolDown(3, SkillCD.CD(player, prop.getNowSkill()));
            }
            player.m_21195_(ModEffects.START);
            //空中ストップ
            dis = 0;
            double xPower = player.getPersistentData().m_128459_("x_power") * dis;//飛ぶｘ
            double yPower = player.getPersistentData().m_128459_("y_power") * dis;//飛ぶｙ
            double zPower = player.getPersistentData().m_128459_("z_power") * dis;//飛ぶｚ
            //飛ぶ
            if (player instanceof Player) {
                WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower, zPower), (Player) player);
            } else {
                player.m_20334_(xPower, yPower, zPower);
            }
        }
    }

    /**
     * 鉄剣突撃
     */
    public static void OreTotsugeki(LivingEntity player, Level world) {
        double x_pos = 0;
        double y_pos = 0;
        double z_pos = 0;
        //カウント1の時
        if (player.getPersistentData().m_128451_("cnt1") == 1) {
            CapabilityRegistry.get(player);
            //敵の場合のみ移動
            if (player instanceof MHCEntity mhc) {
                if (mhc.m_5448_() != null) {
                    SkillMath.getTargetPower(player, mhc.m_5448_(), world);
                } else {
                    SkillMath.getPower(player, world);
                }
            } else {
                SkillMath.getPower(player, world);
            }
            //アニメーション
            if (player instanceof Player pl) {
                Ani.Animation(pl, "animation.mhc.tetsutetsu_4");
            }
        }
        /** 突進中 */
        IEntityData prop = CapabilityRegistry.get(player);
        // The charge length grows with the press count. With a press count of 15 the charge runs
        // while cnt1 is up to 35, and at exactly 35 this branch and the end branch both run.
        if (player.getPersistentData().m_128451_("cnt1") <= 20 + prop.getPressCount()) {
            //攻撃
            DamageMath.DAMAGE(player, world,
                    player.m_20185_(), (player.m_20186_() + (player.m_20206_() / 2f)), player.m_20189_(), SkillMath.TaijutsuDamage(player, 10.0), 1.1, 3.0, 100, -1);
            // Pitch is a random float times 2, so it falls in [0, 2).
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 2f, world.f_46441_.m_188501_() * 2);
            if (world instanceof ServerLevel serverLevel) {
                List<ServerPlayer> players = serverLevel.m_6907_();
                for (ServerPlayer serverPlayer : players) {
                    // Each player receives one particle of this type plus ten of the next, all at
                    // the entity's feet.
                    serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123813_, true,
                            player.m_20185_(),
                            player.m_20186_(),
                            player.m_20189_(),
                            1,
                            0.0, 0.0, 0.0, 0.5);
                    serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123759_, true,
                            player.m_20185_(),
                            player.m_20186_(),
                            player.m_20189_(),
                            10,
                            0.0, 0.0, 0.0, 0.5);
                }
            }

            //範囲攻撃
            DamageMath.DAMAGE(player, world, player.m_20185_(), (player.m_20186_() + (player.m_20206_() / 2f)), player.m_20189_(), SkillMath.TaijutsuDamage(player, 8.0), 0.6, 5.0, 0, -1);


            //移動
            float speed = 0.4f;
            double xPower = player.getPersistentData().m_128459_("x_power") * speed;//飛ぶｘ
            // Keeps the current vertical velocity, as Chanbara does, so the charge moves
            // horizontally only by the stored power times 0.4.
            double yPower = player.m_20184_().f_82480_;//飛ぶｙ
            double zPower = player.getPersistentData().m_128459_("z_power") * speed;//飛ぶｚ
            if (player instanceof Player) {
                // プレイヤーの場合は Packet を送信
                WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower, zPower), (Player) player);
            } else {
                //プレイヤー以外なら
                player.m_20334_(xPower, yPower, zPower);
            }
        }
        //終了
        if (player.getPersistentData().m_128451_("cnt1") >= 20 + prop.getPressCount()) {
            // Ending switches players to the idle2 animation, then clears the skill, resets cnt1
            // to 0 and removes START.
            if (player instanceof Player pl) {
                Ani.Animation(pl, "animation.mhc.idle2");
            }
            if (player instanceof MHCEntity mhc) {
                mhc.setSkill("");
            }
            player.getPersistentData().m_128405_("cnt1", 0);
            player.m_21195_(ModEffects.START);
        }
    }
}
