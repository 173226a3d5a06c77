/*
 * Static skill routines for one fighter's move set, each built to be called again and again for
 * the same LivingEntity while its persistent "cnt1" value rises. These methods read cnt1 but never
 * write it, and each method branches on cnt1 thresholds to run its stages: windup, a tick that
 * spawns projectiles, punches, particles or area damage, and a finishing step. State passes
 * between calls through the entity's persistent data (cnt1, cnt2, cnt3, DONTPush, Right, the
 * x/y/z_pos and x/y/z_power keys) and, for MHCEntity casters, through setSkill and setSkillTick.
 * KaenHosha and HellSpider2 end through SkillMath.RemoveSkill; the others clear an MHCEntity's
 * skill with setSkill("") and pass ModEffects.START to m_21195_.
 */
package com.norvador.mhc.Ability.Kosei.Pro;

import com.norvador.mhc.Ability.Kosei.Rengo.Dabi;
import com.norvador.mhc.Ability.Taijutsu.Taijutsu;
import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.Obj.Ab_Flame;
import com.norvador.mhc.entity.Obj.Ab_HeatRay;
import com.norvador.mhc.entity.Obj.FlameFist;
import com.norvador.mhc.entity.Obj.Tatsumaki;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SMovementPacket;
import com.norvador.mhc.particle.Light.LaserParticleOptions;
import com.norvador.mhc.particle.ParticleColor;
import com.norvador.mhc.particle.Punch_Particle.PunchParticleOptions;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;

/**
 * The class has only static methods and no fields, so everything one use of a skill needs between
 * calls lives in the entity's persistent data.
 */
public class Endeavor {
    /**
     * Flame spray. From cnt1 10 to 39, each call fires three Ab_Flame projectiles. From cnt1 40
     * on, it calls SkillMath.RemoveSkill instead. The DONTPush check also runs on every call from
     * cnt1 10.
     */
    public static void KaenHosha(LivingEntity player, Level world) {
        // アニメーション（必要な場合）
        CapabilityRegistry.get(player);
        if (player instanceof Player pl) {
            Ani.Animation(pl, "animation.mhc.endeavor_1");
        }

        // 炎発射の発生位置を設定
        double spawnX = player.m_20185_() + player.m_20154_().f_82479_ * 1.5;
        double spawnY = player.m_20188_() + player.m_20154_().f_82480_ * 1.5;
        double spawnZ = player.m_20189_() + player.m_20154_().f_82481_ * 1.5;

        // The MobEffectInstance arguments are the effect, 5 ticks, amplifier 99, not ambient and
        // not visible. It is re-added on every call, so it only lasts while the routine keeps
        // being called.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 99, false, false));
        // Below cnt1 10 nothing fires and the DONTPush check is skipped too.
        if (player.getPersistentData().m_128451_("cnt1") >= 10) {
            boolean t = false;
            // 切り替え
            if (player.getPersistentData().m_128451_("cnt1") >= 40) {
                // t becomes true from cnt1 40, so the firing window is cnt1 10 to 39. A caller
                // stepping cnt1 by one per call gets 30 volleys of three, 90 flames in all.
                t = true;
            }
            if (!t) {
                // Each flame starts at SkillMath.lookPos(player). It is aimed from m_146909_ and
                // m_146908_, each shifted by Math.random()*10-5, an offset in [-5, 5), with
                // trailing arguments 0, 2 and 1. Damage is SkillMath.Damage scaled from 3.0, and
                // it uses projectile type 0.
                for (int i = 0; i < 3; i++) {
                    // 新しい炎オブジェクト（エンティティ）を生成
                    Ab_Flame flame = new Ab_Flame(ModEntityType.FLAME.get(), world);

                    // 炎の初期位置をセット
                    flame.m_20219_(SkillMath.lookPos(player));

                    // 前方に向かって打ち出す（yRot と xRot はプレイヤーの視線から取得）
                    flame.m_37251_(player, (float) (player.m_146909_() + (Math.random() * 10 - 5)),
                            (float) (player.m_146908_() + (Math.random() * 10 - 5)),
                            0.0F,
                            2F,
                            1.0F);

                    // 炎のダメージを設定（必要なら変更）
                    flame.setDamage(SkillMath.Damage(player, 3.0));
                    // 重力無効化
                    flame.m_20242_(true);
                    // 種類
                    flame.setProjectileType(0);
                    // The caster goes to m_5602_ before m_7967_ adds the flame, so the link is in
                    // place before the entity enters the world.
                    flame.m_5602_(player);
                    // エンティティをワールドにスポーン
                    world.m_7967_(flame);
                }
            } else {
                // From cnt1 40 no flames spawn, and SkillMath.RemoveSkill runs on each such call.
                SkillMath.RemoveSkill(player);
            }
            // The only write of DONTPush in these methods is in Arrow, which sets it true, and
            // nothing here clears it. So this branch depends on what that flag still holds.
            if (player.getPersistentData().m_128471_("DONTPush")) {
                if (player instanceof Player pl1) {
                    Ani.Animation(pl1, "animation.mhc.idle2");
                    // For a Player this passes ModEffects.START to m_21195_ on every call from
                    // cnt1 10 while DONTPush stays true.
                    player.m_21195_(ModEffects.START);
                }
            }
        }
    }

    /**
     * Flame arrow with a charge and a release. While DONTPush is false, it holds the charge stage.
     * Once DONTPush is true, it counts release calls in cnt2, fires one Ab_Flame when cnt2 becomes
     * 1, and finishes once cnt2 passes 10.
     */
    public static void Arrow(LivingEntity player, Level world) {
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 99, false, false));
        if (player instanceof MHCEntity) {
            MHCEntity jujutsu = (MHCEntity) player;
            // cnt1 is read as a double here. An MHCEntity at 11 or more switches to release on
            // this same call, because the check below reads the flag just written. This method
            // sets DONTPush only for MHCEntity casters.
            if (jujutsu.getPersistentData().m_128459_("cnt1") > 10) {
                player.getPersistentData().m_128379_("DONTPush", true);
            }
        }
        if (player.getPersistentData().m_128471_("DONTPush")) {
            if (player instanceof MHCEntity) {
                MHCEntity jujutsu = (MHCEntity) player;
                // Skill tick 2 marks the release stage for an MHCEntity; the charge branch sets 1.
                // FireStrom uses the same 1/2 pair.
                jujutsu.setSkillTick(2);
            }
            // flame_arrow is marked inactive as soon as release starts and is set active again on
            // every charge call.
            SkillMath.setSkillActive(player, "flame_arrow", false);
            // cnt2 is stored as a double and grows by one per release call. Arrow never resets it,
            // so the shot at cnt2 == 1 depends on cnt2 being 0 when release begins.
            player.getPersistentData().m_128347_("cnt2", player.getPersistentData().m_128459_("cnt2") + 1);
            if (player instanceof Player pl) {
                Ani.Animation(pl, "animation.mhc.endeavor_3_2");
            }
            // Only the first release call after cnt2 was 0 sees exactly 1, so one arrow is fired
            // per release.
            if (player.getPersistentData().m_128459_("cnt2") == 1) {
                // The arrow spawns 0.3 along m_20154_ from the m_20185_/m_20188_/m_20189_ point.
                // It is aimed with no random offset, uses trailing arguments 0, 5 and 1, deals
                // damage scaled from 16.0 and has projectile type 4; the spray flames use type 0.
                Ab_Flame flame = new Ab_Flame(ModEntityType.FLAME.get(), world);

                // 炎の初期位置をセット
                flame.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * 0.3F,
                        player.m_20188_() + player.m_20154_().f_82480_ * 0.3F,
                        player.m_20189_() + player.m_20154_().f_82481_ * 0.3F);

                // 前方に向かって打ち出す（yRot と xRot はプレイヤーの視線から取得）
                flame.m_37251_(player, player.m_146909_(),
                        player.m_146908_(),
                        0.0F,
                        5F,
                        1.0F);
                // 炎のダメージを設定（必要なら変更）
                flame.setDamage(SkillMath.Damage(player, 16.0));
                // 重力無効化
                flame.m_20242_(true);
                // 種類
                flame.setProjectileType(4);
                flame.m_5602_(player);
                // エンティティをワールドにスポーン
                world.m_7967_(flame);
            }
            // Release ends on the call where cnt2 reaches 11, ten calls after the shot. Later
            // calls repeat this end step while DONTPush stays true.
            if (player.getPersistentData().m_128459_("cnt2") > 10) {
                if (player instanceof MHCEntity) {
                    MHCEntity jujutsu = (MHCEntity) player;
                    jujutsu.setSkill("");
                }
                player.m_21195_(ModEffects.START);
            }
        } else {
            // Charge stage. For a Player no cnt1 limit applies here, so it repeats until DONTPush
            // becomes true.
            if (player instanceof MHCEntity) {
                MHCEntity jujutsu = (MHCEntity) player;
                jujutsu.setSkillTick(1);
            }
            SkillMath.setSkillActive(player, "flame_arrow", true);
            if (player instanceof Player pl) {
                Ani.Animation(pl, "animation.mhc.endeavor_3_1");
            }
        }
    }

    /**
     * Hell Spider. At cnt1 1 the caster gets an upward motion of (0, 1, 0), and every call sends
     * fire particles around the body. At cnt1 15 it spawns ten Ab_HeatRay projectiles fanned to
     * both sides, each carrying the same stored aim point. From cnt1 45 on, it resets cnt2 and
     * finishes.
     */
    public static void HellSpider(LivingEntity player) {
        if (player.getPersistentData().m_128451_("cnt1") == 1) {
            if (player instanceof Player pl) {
                Ani.Animation(pl, "animation.mhc.endeavor_6");
            }
        }
        Level world = player.m_9236_();
        CapabilityRegistry.get(player);
        // Re-added every call with a 2-tick duration, shorter than the 5 used by KaenHosha and
        // Arrow.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
        // From cnt1 5, the two-argument SkillMath.Stop runs every call. JettBurn and HellMine use
        // the one-argument form instead.
        if (player.getPersistentData().m_128451_("cnt1") >= 5) {
            SkillMath.Stop(player, true);
        }
        // Particles are sent only on a ServerLevel, with one m_8624_ call per listed ServerPlayer.
        // Each sends 10 particles at mid-height (m_20186_ plus half of m_20206_), spread by 0.3 of
        // width and height.
        if (player.m_9236_() instanceof ServerLevel) {
            ServerLevel serverWorld = (ServerLevel) player.m_9236_();
            List<ServerPlayer> players = serverWorld.m_6907_();
            for (ServerPlayer Player : players) {
                // パーティクル生成
                serverWorld.m_8624_(
                        Player,
                        Dabi.fire("red", 0.2f),
                        true,
                        player.m_20185_(),
                        player.m_20186_() + player.m_20206_() / 2.0f,
                        player.m_20189_(),
                        10,
                        player.m_20205_() * 0.3, player.m_20206_() * 0.3, player.m_20205_() * 0.3,
                        0);
            }
        }
        // The upward motion is applied once, at cnt1 1. An MHCEntity gets m_20334_(0, 1, 0)
        // directly. Any other caster is cast to Player and sent an SMovementPacket with its
        // m_19879_ value, so this branch needs a Player; any other entity throws
        // ClassCastException at the cast.
        if (player.getPersistentData().m_128451_("cnt1") == 1) {
            if (player instanceof MHCEntity) {
                MHCEntity jujutsu = (MHCEntity) player;
                jujutsu.m_20334_(0, 1, 0);
            } else {
                WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), 0, 1, 0),
                        (Player) player);
            }
        }
        // The volley fires only on the call where cnt1 equals 15, and cnt2 is increased only then.
        if (player.getPersistentData().m_128451_("cnt1") == 15) {
            player.getPersistentData().m_128405_("cnt2", player.getPersistentData().m_128451_("cnt2") + 1);
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    ModSounds.MUCHI_SWING.get(), SoundSource.PLAYERS, 2,
                    world.f_46441_.m_188501_() * 2);
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    ModSounds.FIRE.get(), SoundSource.PLAYERS, 2,
                    world.f_46441_.m_188501_() * 2);
            // For index0 0 to 4, yrot is m_188501_() * 30 + 50; for 5 to 9 it is the negated
            // value. A draw of 0.5 gives 65 and -65, so the fan opens to both sides of m_146908_.
            for (int index0 = 0; index0 < 10; index0++) {
                Ab_HeatRay obj = new Ab_HeatRay(world, player,
                        player.m_20185_(),
                        player.m_20188_(),
                        player.m_20189_());
                // Each ray's damage is scaled from 13.0.
                obj.setDamage(SkillMath.Damage(player, 13.0));
                // The constructor gets the caster point, then m_6027_ moves the ray 0.3 further
                // along m_20154_ before launch.
                obj.m_6027_(
                        player.m_20185_() + player.m_20154_().f_82479_ * 0.3F,
                        player.m_20188_() + player.m_20154_().f_82480_ * 0.3F,
                        player.m_20189_() + player.m_20154_().f_82481_ * 0.3F);
                obj.setPType("ヘルスパイダー");
                float yrot;
                if (index0 < 5) {
                    yrot = world.f_46441_.m_188501_() * 30 + 50;
                } else {
                    yrot = -(world.f_46441_.m_188501_() * 30 + 50);
                }
                // xrot is (m_188501_() - 0.5) * 70 added to m_146909_. For example, a draw of 0.25
                // gives -17.5.
                float xrot = (world.f_46441_.m_188501_() - 0.5F) * 70;
                obj.m_37251_(player, player.m_146909_() + xrot, player.m_146908_() + yrot,
                        0.0F,
                        1.5f,
                        (float) 0.0);
                // The default aim point is the m_82425_ of a ClipContext ray that starts at
                // m_20299_(1.0F) and reaches dis = 30 along m_20252_(1.0F). It tests collider
                // shapes and ignores fluids.
                int dis = 30;
                BlockPos look = player.m_9236_()
                        .m_45547_(new ClipContext(player.m_20299_(1.0F),
                                player.m_20299_(1.0F).m_82520_(player.m_20252_(1.0F).f_82479_ * dis,
                                        player.m_20252_(1.0F).f_82480_ * dis,
                                        player.m_20252_(1.0F).f_82481_ * dis),
                                ClipContext.Block.COLLIDER,
                                ClipContext.Fluid.NONE,
                                player))
                        .m_82425_();
                // ターゲットの位置を取得
                if (player instanceof MHCEntity) {
                    MHCEntity mhc = (MHCEntity) player;
                    // For an MHCEntity with a non-null m_5448_, that entity's m_20183_ replaces
                    // the ray's point.
                    if (mhc.m_5448_() != null) {
                        look = mhc.m_5448_().m_20183_();
                    }
                }
                // The aim point is copied as doubles into X_POS, Y_POS and Z_POS on each ray's own
                // persistent data, from the BlockPos coordinates.
                obj.getPersistentData().m_128347_("X_POS", look.m_123341_());
                obj.getPersistentData().m_128347_("Y_POS", look.m_123342_());
                obj.getPersistentData().m_128347_("Z_POS", look.m_123343_());

                obj.setHorming(true);
                obj.m_5602_(player);
                // エンティティをワールドにスポーン
                world.m_7967_(obj);

            }
        }

        // From cnt1 45, cnt2 is set to 0, START goes to m_21195_ and an MHCEntity's skill is
        // cleared. This repeats on every later call.
        if (player.getPersistentData().m_128451_("cnt1") >= 45) {
            player.getPersistentData().m_128405_("cnt2", 0);
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity) {
                MHCEntity jujutsu = (MHCEntity) player;
                jujutsu.setSkill("");
            }
        }
    }

    /**
     * Jet Burn. Below cnt1 20 is the windup, with the endeavor_6_1 animation and fire particles.
     * At exactly 20, one Ab_HeatRay is fired. From 20 on, a Player shows endeavor_6_2, and from 30
     * the skill ends.
     */
    public static void JettBurn(LivingEntity player, Level world) {
        // max sets all three stage points: windup below it, the shot at it, and the end at max +
        // 10, which is 30.
        int max = 20;
        // The one-argument SkillMath.Stop runs on every call from the first, not only after a cnt1
        // threshold.
        SkillMath.Stop(player);
        CapabilityRegistry.get(player);
        if (player.getPersistentData().m_128451_("cnt1") >= max) {
            if (player instanceof Player pl) {
                Ani.Animation(pl, "animation.mhc.endeavor_6_2");
            }
            // This equality check allows one shot per use; the >= check above keeps later calls in
            // the post-shot branch.
            if (player.getPersistentData().m_128451_("cnt1") == max) {
                // Unlike HellSpider's rays, this uses the entity-type constructor and sits at the
                // caster point with no forward offset. It gets no setHorming and no stored aim
                // point, uses trailing arguments 0, 8 and 0, and deals damage scaled from 21.0.
                Ab_HeatRay flame = new Ab_HeatRay(ModEntityType.HEAT_RAY.get(), world);

                // 炎の初期位置をセット
                flame.m_6027_(player.m_20185_(),
                        player.m_20188_(),
                        player.m_20189_());

                // 前方に向かって打ち出す（yRot と xRot はプレイヤーの視線から取得）
                flame.m_37251_(player, player.m_146909_(),
                        player.m_146908_(),
                        0.0F,
                        8F,
                        0.0F);

                // 炎のダメージを設定（必要なら変更）
                flame.setDamage(SkillMath.Damage(player, 21.0));
                // 重力無効化
                flame.m_20242_(true);
                // 種類
                flame.setPType("ジェットバーン");
                flame.m_5602_(player);
                // エンティティをワールドにスポーン
                world.m_7967_(flame);
            }
        } else {
            if (player instanceof Player pl) {
                Ani.Animation(pl, "animation.mhc.endeavor_6_1");
            }
            // The same particle burst as HellSpider's, sent only during the windup.
            if (player.m_9236_() instanceof ServerLevel) {
                ServerLevel serverWorld = (ServerLevel) player.m_9236_();
                List<ServerPlayer> players = serverWorld.m_6907_();
                for (ServerPlayer Player : players) {
                    // パーティクル生成
                    serverWorld.m_8624_(
                            Player,
                            Dabi.fire("red", 0.2f),
                            true,
                            player.m_20185_(),
                            player.m_20186_() + player.m_20206_() / 2.0f,
                            player.m_20189_(),
                            10,
                            player.m_20205_() * 0.3, player.m_20206_() * 0.3, player.m_20205_() * 0.3,
                            0);
                }
            }
        }

        // The end check is outside the if/else, so it runs on every call from cnt1 30.
        if (player.getPersistentData().m_128451_("cnt1") >= max + 10) {
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity) {
                MHCEntity jujutsu = (MHCEntity) player;
                jujutsu.setSkill("");
            }
        }
    }

    /**
     * Burning Jet Burn. At cnt1 1 a Player plays endeavor_8. At cnt1 10, m_21011_ is called for
     * MAIN_HAND and one FlameFist of obj type Hell is spawned. From cnt1 20 on, the skill ends.
     */
    public static void BurningJettBurn(LivingEntity player, Level world) {
        IEntityData cap = CapabilityRegistry.get(player);
        // This Stop depends on the capability level (40 or more), not on cnt1. Below 40 it never
        // runs; at 40 or more it runs on every call.
        if (cap.getLevel() >= 40) {
            SkillMath.Stop(player, true);
        }
        if (player.getPersistentData().m_128451_("cnt1") == 1) {
            if (player instanceof Player pl) {
                Ani.Animation(pl, "animation.mhc.endeavor_8");
            }
        }
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
        if (player.getPersistentData().m_128451_("cnt1") == 10) {
            player.m_21011_(InteractionHand.MAIN_HAND, true);
            FlameFist flame = new FlameFist(ModEntityType.FLAMEFIST.get(), world);
            // SkillMath.getPower is called just before x_power, y_power and z_power are read from
            // the caster and copied as doubles onto the fist's own persistent data.
            SkillMath.getPower(player, world);
            flame.setObjType("Hell");
            flame.getPersistentData().m_128347_("x_power", player.getPersistentData().m_128459_("x_power"));
            flame.getPersistentData().m_128347_("y_power", player.getPersistentData().m_128459_("y_power"));
            flame.getPersistentData().m_128347_("z_power", player.getPersistentData().m_128459_("z_power"));

            // 炎の初期位置をセット
            flame.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * 0.3F,
                    player.m_20188_() + player.m_20154_().f_82480_ * 0.3F,
                    player.m_20189_() + player.m_20154_().f_82481_ * 0.3F);
            // 炎のダメージを設定（必要なら変更）
            flame.setDamage(SkillMath.Damage(player, 20));
            // フレイムオーナーを設定
            flame.setOwner(player);

            // The same yaw from m_6080_ goes to all three setters, so the fist's rotations start
            // out equal.
            float yaw = player.m_6080_(); // プレイヤーの顔の向き（度）
            flame.m_146922_(yaw); // エンティティ本体の向き
            flame.m_5618_(yaw); // 胴体の向き
            flame.m_5616_(yaw); // 頭の向き
            // エンティティをワールドにスポーン
            world.m_7967_(flame);
        }
        // The end step runs on every call from cnt1 20, ten calls after the spawn.
        if (player.getPersistentData().m_128451_("cnt1") >= 20) {
            if (player instanceof MHCEntity) {
                MHCEntity jujutsu = (MHCEntity) player;
                jujutsu.setSkill("");
            }
            player.m_21195_(ModEffects.START);
        }
    }

    /**
     * Fire Storm. Below cnt1 10 is the windup, with skill tick 1 and endeavor_5_1. From 10 on is
     * the release, with skill tick 2 and endeavor_5_2. It spawns one Tatsumaki at exactly cnt1 10
     * and ends from cnt1 20. Stop is gated on level 40, as in BurningJettBurn.
     */
    public static void FireStrom(LivingEntity player, Level world) {
        IEntityData cap = CapabilityRegistry.get(player);
        if (cap.getLevel() >= 40) {
            SkillMath.Stop(player, true);
        }
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
        if (player.getPersistentData().m_128451_("cnt1") >= 10) {
            if (player instanceof MHCEntity) {
                MHCEntity jujutsu = (MHCEntity) player;
                jujutsu.setSkillTick(2);
            }
            if (player instanceof Player pl) {
                Ani.Animation(pl, "animation.mhc.endeavor_5_2");
            }
            // The spawn follows BurningJettBurn's FlameFist with two differences. It starts at
            // mid-height (m_20186_ plus half of m_20206_) instead of m_20188_. Its damage is
            // scaled from 8 instead of 20.
            if (player.getPersistentData().m_128451_("cnt1") == 10) {
                player.m_21011_(InteractionHand.MAIN_HAND, true);
                Tatsumaki flame = new Tatsumaki(ModEntityType.TATSUMAKI.get(), world);
                SkillMath.getPower(player, world);
                flame.setObjType("Hell");
                flame.getPersistentData().m_128347_("x_power", player.getPersistentData().m_128459_("x_power"));
                flame.getPersistentData().m_128347_("y_power", player.getPersistentData().m_128459_("y_power"));
                flame.getPersistentData().m_128347_("z_power", player.getPersistentData().m_128459_("z_power"));

                // 炎の初期位置をセット
                flame.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * 0.3F,
                        player.m_20186_() + player.m_20206_() / 2.0F + player.m_20154_().f_82480_ * 0.3F,
                        player.m_20189_() + player.m_20154_().f_82481_ * 0.3F);
                // 炎のダメージを設定（必要なら変更）
                flame.setDamage(SkillMath.Damage(player, 8));
                // フレイムオーナーを設定
                flame.setOwner(player);
                float yaw = player.m_6080_(); // プレイヤーの顔の向き（度）
                flame.m_146922_(yaw); // エンティティ本体の向き
                flame.m_5618_(yaw); // 胴体の向き
                flame.m_5616_(yaw); // 頭の向き
                // エンティティをワールドにスポーン
                world.m_7967_(flame);
            }
            // This end check is inside the release branch, which holds for every cnt1 of 20 or
            // more anyway.
            if (player.getPersistentData().m_128451_("cnt1") >= 20) {
                if (player instanceof MHCEntity) {
                    MHCEntity jujutsu = (MHCEntity) player;
                    jujutsu.setSkill("");
                }
                player.m_21195_(ModEffects.START);
            }
        } else {
            if (player instanceof MHCEntity) {
                MHCEntity jujutsu = (MHCEntity) player;
                jujutsu.setSkillTick(1);
            }
            if (player instanceof Player pl) {
                Ani.Animation(pl, "animation.mhc.endeavor_5_1");
            }
        }
    }

    /**
     * A single punch at cnt1 2. It chooses a side and animation, calls m_21011_, draws a line of
     * punch and laser particles ahead of the caster, and passes a damage value to Taijutsu.Punch.
     * From cnt1 5 the skill ends.
     */
    public static void BurnisingFist(LivingEntity player, Level world) {
        CapabilityRegistry.get(player);
        if (player.getPersistentData().m_128451_("cnt1") == 2) {
            if (player instanceof Player pl) {
                // Right is flipped before it is read and stays stored between uses, so one use
                // after another alternates right and left. Only Player casters flip it.
                player.getPersistentData().m_128379_("Right", !player.getPersistentData().m_128471_("Right"));
                // m_216339_(1, 4) picks the suffix i, and the animation name is punch_right or
                // punch_left followed by i.
                int i = world.f_46441_.m_216339_(1, 4);
                if (player.getPersistentData().m_128471_("Right")) {
                    Ani.Animation(pl, "animation.mhc.punch_right" + i);
                } else {
                    Ani.Animation(pl, "animation.mhc.punch_left" + i);
                }
            }

            double dis = 0;
            int max = 30;
            player.m_21011_(InteractionHand.MAIN_HAND, true);
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    ModSounds.HEAVYSWING.get(), SoundSource.PLAYERS, 1, 1);
            // The loop takes 30 steps of 0.2 along m_20154_ from the m_20188_ height, ending 6.0
            // out.
            for (int index0 = 1; index0 <= max; index0++) {
                dis += 0.2;
                double spawnX = player.m_20185_() + player.m_20154_().f_82479_ * dis;
                double spawnY = player.m_20188_() + player.m_20154_().f_82480_ * dis;
                double spawnZ = player.m_20189_() + player.m_20154_().f_82481_ * dis;
                // Only even index0 values emit particles: 15 of the 30 points, at 0.4, 0.8, up to
                // 6.0.
                if (index0 % 2 == 0) {
                    if (world instanceof ServerLevel) {
                        ServerLevel serverWorld = (ServerLevel) world;
                        List<ServerPlayer> players = serverWorld.m_6907_();
                        for (ServerPlayer Player : players) {
                            // Each point gets one PunchParticleOptions particle built from m_6080_
                            // and m_146909_, plus 50 HELL laser particles spread by 0.4, with 0.5
                            // as the last argument.
                            serverWorld.m_8624_(
                                    Player,
                                    new PunchParticleOptions(player.m_6080_(), player.m_146909_(), 1),
                                    true,
                                    spawnX,
                                    spawnY,
                                    spawnZ,
                                    1,
                                    0.1, 0.1, 0.1, 0);
                            serverWorld.m_8624_(
                                    Player,
                                    new LaserParticleOptions(ParticleColor.HELL, 1),// それらしきパーティクル
                                    true,
                                    spawnX,
                                    spawnY,
                                    spawnZ,
                                    50,
                                    0.4,
                                    0.4,
                                    0.4,
                                    0.5);
                        }
                    }
                }
            }

            // Base damage 16 becomes 22.4 (16 × 1.4) when m_21023_ is true for ModEffects.RIN.
            float damage = 16;
            if (player.m_21023_(ModEffects.RIN)) {
                damage *= 1.4F;
            }
            Taijutsu.Punch(player, damage, 1);
        }

        // From cnt1 5 the skill ends, three calls after the punch at 2.
        if (player.getPersistentData().m_128451_("cnt1") >= 5) {
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity) {
                MHCEntity jujutsu = (MHCEntity) player;
                jujutsu.setSkill("");
            }
        }
    }

    /**
     * Prominence Burn. At cnt1 1 it plays the same animation and upward motion as HellSpider. From
     * cnt1 15 on, every call increases cnt2 and uses it to grow SkillMath.Break and
     * DamageMath.DAMAGE around the caster's mid-height, plus sounds, particles and three spread
     * flames. From 45, cnt2 is reset and the skill ends.
     */
    public static void ProminenceBurn(LivingEntity player) {
        if (player.getPersistentData().m_128451_("cnt1") == 1) {
            if (player instanceof Player pl) {
                Ani.Animation(pl, "animation.mhc.endeavor_9");
            }
        }
        Level world = player.m_9236_();
        CapabilityRegistry.get(player);
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
        // The center values start at 0 but are set inside the cnt1 >= 15 block before any use
        // there, so the zeros are never passed on.
        double x_center = 0;
        double y_center = 0;
        double z_center = 0;
        if (player.getPersistentData().m_128451_("cnt1") >= 5) {
            SkillMath.Stop(player, true);
        }
        // This cnt1 1 motion needs a Player for any caster that is not an MHCEntity, as in
        // HellSpider.
        if (player.getPersistentData().m_128451_("cnt1") == 1) {
            if (player instanceof MHCEntity) {
                MHCEntity jujutsu = (MHCEntity) player;
                jujutsu.m_20334_(0, 1, 0);
            } else {
                WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), 0, 1, 0),
                        (Player) player);
            }
        }
        // Unlike HellSpider's single volley, this block runs on every call from 15, including 45.
        // With cnt2 starting at 0 and cnt1 stepping by one, cnt2 is 1 at cnt1 15 and 31 at cnt1
        // 45, and the end step then resets it in the same call.
        if (player.getPersistentData().m_128451_("cnt1") >= 15) {
            player.getPersistentData().m_128405_("cnt2", player.getPersistentData().m_128451_("cnt2") + 1);
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11913_, SoundSource.PLAYERS, 2,
                    world.f_46441_.m_188501_() * 2);
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    ModSounds.FIRE.get(), SoundSource.PLAYERS, 2,
                    world.f_46441_.m_188501_() * 2);

            x_center = player.m_20185_();
            y_center = player.m_20186_() + player.m_20206_() / 2f;
            z_center = player.m_20189_();
            if (world instanceof ServerLevel) {
                ServerLevel serverWorld = (ServerLevel) world;
                List<ServerPlayer> players = serverWorld.m_6907_();
                for (ServerPlayer Player : players) {
                    // パーティクル生成
                    serverWorld.m_8624_(
                            Player,
                            Dabi.fire("red", 2f),
                            true,
                            x_center,
                            y_center,
                            z_center,
                            20,
                            0.1, 0.1, 0.1, 6);
                }
            }
            // Break gets the center through Mth.m_14107_, the current cnt2 as its growing
            // argument, SkillMath.FireStrength(player, 10) and true.
            SkillMath.Break(player, Mth.m_14107_(x_center), Mth.m_14107_(y_center), Mth.m_14107_(z_center),
                    player.getPersistentData().m_128451_("cnt2"), SkillMath.FireStrength(player, 10), true);
            // Damage is scaled from 3, with cnt2 * 2 after the 0, so cnt2 5 gives 10; the last
            // argument is 5.
            DamageMath.DAMAGE(player, world, x_center, y_center, z_center, SkillMath.Damage(player, 3),
                    0,
                    player.getPersistentData().m_128451_("cnt2") * 2,
                    "火", 5);
            // Three flames per call, as in KaenHosha, but they start 0.3 along m_20154_ instead of
            // at lookPos, and their damage is scaled from 10.
            for (int i = 0; i < 3; i++) {
                Ab_Flame flame = new Ab_Flame(ModEntityType.FLAME.get(), world);

                // 炎の初期位置をセット
                flame.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * 0.3F,
                        player.m_20188_() + player.m_20154_().f_82480_ * 0.3F,
                        player.m_20189_() + player.m_20154_().f_82481_ * 0.3F);

                // 前方に向かって打ち出す（yRot と xRot はプレイヤーの視線から取得）
                flame.m_37251_(player, (float) (player.m_146909_() + (Math.random() * 10 - 5)),
                        (float) (player.m_146908_() + (Math.random() * 10 - 5)),
                        0.0F,
                        2F,
                        1.0F);

                // 炎のダメージを設定（必要なら変更）
                flame.setDamage(SkillMath.Damage(player, 10));
                // 重力無効化
                flame.m_20242_(true);
                // 種類
                flame.setProjectileType(0);
                flame.m_5602_(player);
                // エンティティをワールドにスポーン
                world.m_7967_(flame);
            }
        }
        if (player.getPersistentData().m_128451_("cnt1") >= 45) {
            player.getPersistentData().m_128405_("cnt2", 0);
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity) {
                MHCEntity jujutsu = (MHCEntity) player;
                jujutsu.setSkill("");
            }
        }
    }

    /**
     * Hell Mine. At cnt1 1 it stops at once if m_20096_() is false. Otherwise it calls a power
     * helper and records the start position. Each call then moves x_pos and z_pos by x_power and
     * z_power divided by 1.5, moves y_pos up or down one block to follow the ground, and ends if
     * neither probe works. It then applies sound, particles and damage near that point.
     */
    public static void HellMine(LivingEntity player, Level world) {
        // 前方へと数ブロック爆発を起こす

        SkillMath.Stop(player);
        IEntityData cap = CapabilityRegistry.get(player);
        // The animation is replayed on every call, not only at cnt1 1.
        if (player instanceof Player pl) {
            Ani.Animation(pl, "animation.mhc.endeavor_4");
        }

        // If m_20096_() is false on the first call, the skill ends and returns before any position
        // is stored.
        if (player.getPersistentData().m_128451_("cnt1") == 1) {
            if (!player.m_20096_()) {
                if (player instanceof MHCEntity) {
                    MHCEntity jujutsu = (MHCEntity) player;
                    jujutsu.setSkill("");
                }
                player.m_21195_(ModEffects.START);
                return;
            } else if (player instanceof MHCEntity) {
                MHCEntity jujutsu = (MHCEntity) player;
                // An MHCEntity with a null m_5448_ gets neither power call, so x_power and z_power
                // keep whatever the caster's data already held.
                if (jujutsu.m_5448_() != null) {
                    SkillMath.getTargetPowerXZ(player, jujutsu.m_5448_(), world);
                }
            } else if (player instanceof Player) {
                SkillMath.getPowerXZ(player, world);
            }
            // The start is the caster's own position. The same call then moves it forward once
            // below, so the first blast is already one step ahead.
            player.getPersistentData().m_128347_("x_pos", player.m_20185_());
            player.getPersistentData().m_128347_("y_pos", player.m_20186_());
            player.getPersistentData().m_128347_("z_pos", player.m_20189_());

        }
        // Each call adds power / 1.5. With x_power 1.5 the point moves 1.0 per call, so by cnt1 8
        // it is 8 steps from the start.
        player.getPersistentData().m_128347_("x_pos",
                player.getPersistentData().m_128459_("x_pos") + player.getPersistentData().m_128459_("x_power") / 1.5);
        player.getPersistentData().m_128347_("z_pos",
                player.getPersistentData().m_128459_("z_pos") + player.getPersistentData().m_128459_("z_power") / 1.5);
        BlockPos pos = new BlockPos(player.getPersistentData().m_128451_("x_pos"),
                player.getPersistentData().m_128451_("y_pos") - 1,
                player.getPersistentData().m_128451_("z_pos"));
        // Step-down probe. If the block below passes m_60795_ or its m_60819_() fails m_76178_,
        // the block one lower is tried. If that fails too, the mine stops and returns.
        if (world.m_8055_(pos).m_60795_() || !world.m_8055_(pos).m_60819_().m_76178_()) {
            pos = new BlockPos(player.getPersistentData().m_128451_("x_pos"),
                    player.getPersistentData().m_128451_("y_pos") - 2,
                    player.getPersistentData().m_128451_("z_pos"));
            if (world.m_8055_(pos).m_60795_() || !world.m_8055_(pos).m_60819_().m_76178_()) {
                if (player instanceof MHCEntity) {
                    MHCEntity jujutsu = (MHCEntity) player;
                    jujutsu.setSkill("");
                }
                player.m_21195_(ModEffects.START);
                return;
            } else {
                // y_pos is set from the lower probe, so the point follows a one-block drop.
                player.getPersistentData().m_128347_("y_pos", pos.m_123342_() + 1);
            }
        }
        BlockPos pos1 = new BlockPos(player.getPersistentData().m_128451_("x_pos"),
                player.getPersistentData().m_128451_("y_pos"),
                player.getPersistentData().m_128451_("z_pos"));
        // Step-up probe, the reverse of the one above. If the point's own block fails m_60795_ and
        // its m_60819_() passes m_76178_, the block one higher is tried; if that is blocked too,
        // the mine stops.
        if (!world.m_8055_(pos1).m_60795_() && world.m_8055_(pos1).m_60819_().m_76178_()) {

            pos1 = new BlockPos(player.getPersistentData().m_128451_("x_pos"),
                    player.getPersistentData().m_128451_("y_pos") + 1,
                    player.getPersistentData().m_128451_("z_pos"));
            if (!world.m_8055_(pos1).m_60795_() && world.m_8055_(pos1).m_60819_().m_76178_()) {

                if (player instanceof MHCEntity) {
                    MHCEntity jujutsu = (MHCEntity) player;
                    jujutsu.setSkill("");
                }
                player.m_21195_(ModEffects.START);
                return;
            } else {
                // y_pos takes the higher probe, so the point climbs one step.
                player.getPersistentData().m_128347_("y_pos", pos1.m_123342_());
            }
        }
        // The blast point jitters around x_pos/z_pos by (m_188501_() - 0.5) * radius. A draw of
        // 0.75 shifts it by +0.5, and y sits 0.5 below y_pos.
        int radius = 2;
        double x = player.getPersistentData().m_128451_("x_pos")
                + (world.f_46441_.m_188501_() - 0.5) * radius;
        double y = player.getPersistentData().m_128451_("y_pos") - 0.5;
        double z = player.getPersistentData().m_128451_("z_pos")
                + (world.f_46441_.m_188501_() - 0.5) * radius;

        player.m_9236_().m_6263_(null, x, y, z,
                ModSounds.FIRE.get(), SoundSource.PLAYERS, 1.5f,
                world.f_46441_.m_188501_() * 2);
        player.m_9236_().m_6263_(null, x, y, z,
                SoundEvents.f_11913_, SoundSource.PLAYERS, 2,
                world.f_46441_.m_188501_() * 2);
        if (world instanceof ServerLevel) {
            ServerLevel serverWorld = (ServerLevel) world;
            List<ServerPlayer> players = serverWorld.m_6907_();
            for (ServerPlayer Player : players) {
                // パーティクル生成
                serverWorld.m_8624_(
                        Player,
                        Dabi.fire("red", 2f),
                        true,
                        x,
                        y + 1,
                        z,
                        20,
                        0.1, 0.1, 0.1, 2);
            }
        }
        // Damage is scaled from 8, with 4 after the 0 and -1 as the last argument, compared with 5
        // in ProminenceBurn.
        DamageMath.DAMAGE(player, world, x, y, z, SkillMath.Damage(player, 8),
                0,
                4, "火", -1);
        // The end point grows with cap.getPressCount(). With a press count of 10 the limit is 8 +
        // 2 = 10; with 0 the end check passes from cnt1 8.
        if (player.getPersistentData().m_128451_("cnt1") >= 8 + cap.getPressCount() * 0.2) {
            if (player instanceof MHCEntity) {
                MHCEntity jujutsu = (MHCEntity) player;
                jujutsu.setSkill("");
            }
            player.m_21195_(ModEffects.START);
        }
    }

    /**
     * A form of HellSpider that, from cnt1 15, draws 200 points per call on a tilted ring scaled
     * by cnt2. It sends fire particles and DamageMath.DAMAGE at each point. From cnt1 45 on, cnt2
     * is reset and SkillMath.RemoveSkill ends it.
     */
    public static void HellSpider2(LivingEntity player, Level world) {
        // This method reads cnt1 and cnt2 as doubles, while HellSpider reads them as ints.
        if (player.getPersistentData().m_128459_("cnt1") == 1) {
            if (player instanceof Player pl) {
                Ani.Animation(pl, "animation.mhc.endeavor_6");
            }
        }
        CapabilityRegistry.get(player);
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
        // 回転する円状のパーティクル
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
            if (player instanceof MHCEntity) {
                MHCEntity mhc = (MHCEntity) player;
                mhc.m_20334_(0, 1, 0);
            } else {
                // This branch needs a Player for any caster that is not an MHCEntity, as in
                // HellSpider.
                WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), 0, 1, 0),
                        (Player) player);
            }
        }
        // This block runs on every call from 15 and increases cnt2 by one each time. With cnt2
        // starting at 0 and cnt1 stepping by one, the scale is 1 at cnt1 15 and 30 at cnt1 44.
        if (player.getPersistentData().m_128459_("cnt1") >= 15) {
            player.getPersistentData().m_128347_("cnt2", player.getPersistentData().m_128459_("cnt2") + 1);
            {
                world.m_6263_((Player) null, player.m_20185_(),
                        player.m_20186_(), player.m_20189_(),
                        ModSounds.MUCHI_SWING.get(), SoundSource.PLAYERS,
                        2,
                        (float) 0);
            }
            {
                world.m_6263_((Player) null, player.m_20185_(),
                        player.m_20186_(), player.m_20189_(),
                        ModSounds.FIRE.get(), SoundSource.PLAYERS,
                        2,
                        (float) 1);
            }

            // ZANGEKI_r in [0, 360), the tilt rad_now from [-90, 90) and yaw_now from [0, 360) are
            // converted to radians and drawn fresh each call, so each ring gets its own
            // orientation.
            player.getPersistentData().m_128347_("ZANGEKI_r", Math.random() * 360);
            rad_now = Math.toRadians((Math.random() - 0.5) * 180);
            yaw_now = Math.toRadians(Math.random() * 360);
            x_center = player.m_20185_();
            y_center = player.m_20186_() + player.m_20206_() / 2f;
            z_center = player.m_20189_();
            // Each of the 200 points adds 2 to cnt3, so one call sweeps 400 of rad's degrees. cnt3
            // is never reset here and carries over into the next call.
            for (int index0 = 0; index0 < 200; index0++) {
                rad = Math.toRadians(player.getPersistentData().m_128459_("ZANGEKI_r")
                        + player.getPersistentData().m_128459_("cnt3"));
                dis = player.getPersistentData().m_128459_("cnt2");
                // With rad_now 0 the ring is flat: x = center + cos(rad)*dis and z = center +
                // sin(rad)*dis. For example, dis 2 and rad 90° give x offset 0 and z offset 2; a
                // nonzero tilt adds the yaw-dependent term.
                x_pos = x_center
                        + Math.cos(rad)
                                * (Math.cos(rad_now) + Math.abs(Math.sin(yaw_now) * Math.sin(rad_now)))
                                * dis;
                // The height uses cnt3 alone, without ZANGEKI_r, so the rise and fall does not
                // shift with the base angle; with rad_now 0 it stays at y_center.
                y_pos = y_center + Math.sin(Math.toRadians(player.getPersistentData().m_128459_("cnt3"))) *
                        Math.sin(
                                rad_now)
                        * (-1.0)
                        * dis;
                z_pos = z_center
                        + Math.sin(rad)
                                * (Math.cos(rad_now) + Math.abs(Math.cos(yaw_now) * Math.sin(rad_now)))
                                * dis;
                if (world instanceof ServerLevel) {
                    ServerLevel serverWorld = (ServerLevel) world;
                    List<ServerPlayer> players = serverWorld.m_6907_();
                    for (ServerPlayer Player : players) {
                        // パーティクル生成
                        serverWorld.m_8624_(
                                Player,
                                Dabi.NormalFire("red", 1f),
                                true,
                                x_pos,
                                y_pos,
                                z_pos,
                                3,
                                0.2, 0.2, 0.2, 0);
                    }
                }
                // Damage is applied at every one of the 200 points, scaled from 18, with 3 after
                // the 0 and -1 as the last argument.
                DamageMath.DAMAGE(player, world, x_pos, y_pos, z_pos, SkillMath.Damage(player, 18),
                        0,
                        3, "火", -1);
                player.getPersistentData().m_128347_("cnt3", player.getPersistentData().m_128459_("cnt3") + 2);
            }
        }
        if (player.getPersistentData().m_128459_("cnt1") >= 45) {
            player.getPersistentData().m_128347_("cnt2", 0);
            // This ends through RemoveSkill, as in KaenHosha, rather than the setSkill/START pair.
            SkillMath.RemoveSkill(player);
        }
    }
}
