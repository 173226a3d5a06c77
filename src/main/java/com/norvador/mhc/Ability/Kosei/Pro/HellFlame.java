/*
 * Implements a set of hell-flame skills as static step methods. Each method is called repeatedly
 * for one entity and is driven by the integer cnt1 in that entity's persistent data, which these
 * methods read but never write. Each method picks its phase from cnt1: a windup animation, a
 * one-off spawn of Ab_Flame, Ab_HeatRay, FlameFist or Tatsumaki objects, or a per-call blast
 * through SkillMath and DamageMath. It finishes by removing ModEffects.START and, for an
 * MHCEntity, clearing its skill string. Shared keys such as cnt2, DONTPush and the *_power and
 * *_pos values carry state between calls, and the methods that count with cnt2 reset it when they
 * finish.
 */
package com.norvador.mhc.Ability.Kosei.Pro;

import com.norvador.mhc.Ability.Kosei.Rengo.Dabi;
import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.data.MHCDamageTypes;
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

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;

public class HellFlame {


    /**
     * Sprays flames once cnt1 reaches 10, firing three Ab_Flame objects per call with 3 as the
     * SkillMath.Damage argument. Each flame's two rotation values are jittered independently by
     * Math.random() * 10 - 5, so each lands between -5 and just under +5 from the caster's. For a
     * caster whose capability level is 40 or more, SkillMath.Stop(player, true) runs on every
     * call, before any other branch.
     */
    public static void KaenHosha(LivingEntity player, Level world) {
        IEntityData prop = CapabilityRegistry.get(player);
        if (prop.getLevel() >= 40) {
            SkillMath.Stop(player, true);
        }
        if (player instanceof Player pl) {
            Ani.Animation(pl, "animation.mhc.endeavor_1");

        }

        double spawnX = player.m_20185_() + player.m_20154_().f_82479_ * 1.5;
        double spawnY = player.m_20188_() + player.m_20154_().f_82480_ * 1.5;
        double spawnZ = player.m_20189_() + player.m_20154_().f_82481_ * 1.5;

        // Reapplied on every call with a 5-tick duration, amplifier 99 and both ambient and
        // visible false, so it lapses shortly after the calls stop.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 99, false, false));
        if (player.getPersistentData().m_128451_("cnt1") >= 10) {
            boolean stop = false;

            // The limit differs by caster. An MHCEntity stops at cnt1 40, 30 calls after spraying
            // starts if cnt1 rises by one per call. Other casters have no limit here and instead
            // take 1.0 NOGUARD damage from themselves on each call once cnt1 reaches 120 * 5 =
            // 600.
            if (player instanceof MHCEntity) {
                if (player.getPersistentData().m_128451_("cnt1") >= 40) {
                    stop = true;
                }
            } else {
                if (player.getPersistentData().m_128451_("cnt1") >= 120 * 5) {
                    player.m_6469_(SkillMath.source(player.m_9236_(), MHCDamageTypes.NOGUARD, player, player), 1.0f);

                }

            }
            if (!stop) {
                for (int i = 0; i < 3; i++) {
                    SoenDamaage(player, 1);
                    Ab_Flame Lava = new Ab_Flame((EntityType) ModEntityType.FLAME.get(), world);
                    Lava.m_20219_(SkillMath.lookPos(player));
                    Lava.m_37251_(player, (float) (player.m_146909_() + (Math.random() * 10 - 5)), (float) (player.m_146908_() + (Math.random() * 10 - 5)), 0.0F, 2.0F, 1.0F);
                    Lava.setDamage(SkillMath.Damage(player, 3));
                    Lava.m_20242_(true);
                    Lava.setProjectileType(0);
                    Lava.m_5602_(player);

                    world.m_7967_(Lava);
                }
            } else {
                // Stopping only clears the MHCEntity's skill string; ModEffects.START is removed
                // only in the DONTPush branch below.
                if (player instanceof MHCEntity mhc) {
                    mhc.setSkill("");
                }
            }
            // DONTPush ends the skill for any caster. A non-MHCEntity is cast to Player here, so
            // such a caller must be a Player or a ClassCastException follows.
            if (player.getPersistentData().m_128471_("DONTPush")) {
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
     * Charge and release. While DONTPush is unset, each call marks flame_arrow active and plays
     * endeavor_3_1. Once it is set, flame_arrow is marked inactive and cnt2 counts calls. The
     * first counted call (cnt2 == 1) launches one Ab_Flame with projectile type 4, 10 as the
     * damage argument and 5.0 where KaenHosha passes 2.0. At cnt2 11 the counter returns to 0 and
     * the skill ends, so ten calls follow the shot.
     */
    public static void Arrow(LivingEntity player, Level world) {
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 99, false, false));
        if (player.getPersistentData().m_128471_("DONTPush")) {
            SkillMath.setSkillActive(player, "flame_arrow", false);
            // cnt2 is kept as a double here. The exact == 1 test works because it grows by whole
            // steps from 0 after the reset below.
            player.getPersistentData().m_128347_("cnt2", player.getPersistentData().m_128459_("cnt2") + 1);
            if (player instanceof Player pl) {
                Ani.Animation(pl, "animation.mhc.endeavor_3_2");
            }
            if (player.getPersistentData().m_128459_("cnt2") == 1) {
                Ab_Flame meteor = new Ab_Flame((EntityType) ModEntityType.FLAME.get(), world);
                meteor.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * 0.3f, player.m_20188_() + player.m_20154_().f_82480_ * 0.3f, player.m_20189_() + player.m_20154_().f_82481_ * 0.3f);
                meteor.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 5.0F, 1.0F);
                meteor.setDamage(SkillMath.Damage(player, 10));
                meteor.m_20242_(true);
                meteor.setProjectileType(4);
                meteor.m_5602_(player);
                world.m_7967_(meteor);
            }
            if (player.getPersistentData().m_128459_("cnt2") > 10) {
                player.getPersistentData().m_128347_("cnt2", 0);
                if (player instanceof MHCEntity mhc) {
                    mhc.setSkill("");
                }
                ((LivingEntity) player).m_21195_(ModEffects.START);
            }
        } else {
            SkillMath.setSkillActive(player, "flame_arrow", true);
            if (player instanceof Player pl) {
                Ani.Animation(pl, "animation.mhc.endeavor_3_1");
            }
        }
    }


    /**
     * Leaps and fires homing heat rays. At cnt1 1 it starts endeavor_6 for a Player and sets a (0,
     * 1, 0) motion. At cnt1 15 it releases ten Ab_HeatRay objects aimed at one shared point, and
     * at cnt1 45 it resets cnt2 and ends. From cnt1 5 on, SkillMath.Stop(player, true) runs on
     * every call, and each call sends red Dabi.fire particles around the caster to every player of
     * a ServerLevel.
     */
    public static void HellSpider(LivingEntity player) {
        if (player.getPersistentData().m_128451_("cnt1") == 1) {
            if (player instanceof Player pl) {
                Ani.Animation(pl, "animation.mhc.endeavor_6");
            }
        }
        Level world = player.m_9236_();
        CapabilityRegistry.get(player);
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
        if (player.getPersistentData().m_128451_("cnt1") >= 5) {
            SkillMath.Stop(player, true);
        }
        if ((Object) player.m_9236_() instanceof ServerLevel serverLevel) {
            List<ServerPlayer> players = serverLevel.m_6907_();
            for (ServerPlayer serverPlayer : players) {
                serverLevel.m_8624_(serverPlayer, Dabi.fire("red", 0.2f), true, player.m_20185_(), player.m_20186_() + player.m_20206_() / 2, player.m_20189_(), 10, player.m_20205_() * 0.3, player.m_20206_() * 0.3, player.m_20205_() * 0.3, 0);
            }
        }
        // An MHCEntity has its motion set directly through m_20334_. Any other caster is cast to
        // Player and gets the same (0, 1, 0) through an SMovementPacket sent to that player, so
        // such a caller must be a Player.
        if (player.getPersistentData().m_128451_("cnt1") == 1) {
            if (player instanceof MHCEntity jujutsu) {
                jujutsu.m_20334_(0, 1, 0);
            } else {
                WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), 0, 1, 0), (Player) player);
            }
        }

        // The burst runs only on the exact cnt1 15 call, so cnt2 rises by one per use and is
        // cleared again at cnt1 45.
        if (player.getPersistentData().m_128451_("cnt1") == 15) {
            player.getPersistentData().m_128405_("cnt2", player.getPersistentData().m_128451_("cnt2") + 1);
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), (SoundEvent) ModSounds.MUCHI_SWING.get(), SoundSource.PLAYERS, 2.0f, world.f_46441_.m_188501_() * 2);
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), (SoundEvent) ModSounds.FIRE.get(), SoundSource.PLAYERS, 2.0f, world.f_46441_.m_188501_() * 2);
            for (int l = 0; l < 10; l++) {
                Ab_HeatRay heat = new Ab_HeatRay(world, player, player.m_20185_(), player.m_20188_(), player.m_20189_());
                heat.setDamage(SkillMath.Damage(player, 13));
                heat.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * 0.3f, player.m_20188_() + player.m_20154_().f_82480_ * 0.3f, player.m_20189_() + player.m_20154_().f_82481_ * 0.3f);
                heat.setProjectileType(3);
                // first half of the rays fan out to one side, the rest to the other
                float yrot;
                if (l < 5) {
                    // Assuming m_188501_() draws from [0, 1), each offset lies between 50 and 80
                    // in size. A draw of 0.5 gives 0.5 * 30 + 50 = 65 for rays 0 to 4 and -65 for
                    // rays 5 to 9.
                    yrot = world.f_46441_.m_188501_() * 30 + 50;
                } else {
                    yrot = -(world.f_46441_.m_188501_() * 30 + 50);
                }
                // Vertical spread is centred on zero: a draw of 0.2 gives (0.2 - 0.5) * 70 = -21,
                // and a draw of 0.9 gives 28.
                float xrot = (world.f_46441_.m_188501_() - 0.5F) * 70;

                heat.m_37251_(player, player.m_146909_() + xrot, player.m_146908_() + yrot, 0.0F, 1.5F, 0.0F);
                // The aim point comes from a ClipContext ray from m_20299_(1.0F) to 30 times
                // m_20252_(1.0F) beyond it. The ray stops at block colliders and ignores fluids,
                // and the block position of its result is used.
                BlockPos look = player.m_9236_().m_45547_(new ClipContext(player.m_20299_(1.0F), player.m_20299_(1.0F).m_82520_((double) player.m_20252_(1.0F).f_82479_ * 30, (double) player.m_20252_(1.0F).f_82480_ * 30, (double) player.m_20252_(1.0F).f_82481_ * 30), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player)).m_82425_();
                // An MHCEntity with a non-null m_5448_() aims at that entity's m_20183_() instead,
                // and the ray result is dropped.
                if (player instanceof MHCEntity mhc) {
                    if (mhc.m_5448_() != null) {
                        look = mhc.m_5448_().m_20183_();
                    }
                }
                // Every ray gets the same point written as X_POS, Y_POS and Z_POS doubles in its
                // own persistent data before setHorming(true).
                heat.getPersistentData().m_128347_("X_POS", look.m_123341_());
                heat.getPersistentData().m_128347_("Y_POS", look.m_123342_());
                heat.getPersistentData().m_128347_("Z_POS", look.m_123343_());
                heat.setHorming(true);
                heat.m_5602_(player);

                world.m_7967_(heat);


            }
        }

        // Resetting cnt2 before ending lets the next use count from 0 again.
        if (player.getPersistentData().m_128451_("cnt1") >= 45) {
            player.getPersistentData().m_128405_("cnt2", 0);
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity mhc) {
                mhc.setSkill("");
            }
        }
    }

    /**
     * Drives a moving blast point. Before cnt1 20 it only shows fire particles on the caster. At
     * cnt1 20 it records a start point and calls SkillMath.getPower. From then on, each call moves
     * the point by 1.5 times x_power, y_power and z_power, which are read from persistent data,
     * then runs Break, laser particles and DAMAGE there. If cnt1 rises by one per call, the point
     * advances on 21 calls (cnt1 20 through 40), covering 31.5 times the power vector before the
     * cnt1 40 check ends the skill.
     */
    public static void JettBurn(LivingEntity player) {
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
        if (player.getPersistentData().m_128451_("cnt1") == 1) {
            if (player instanceof Player pl) {
                Ani.Animation(pl, "animation.mhc.endeavor_6");
            }
        }
        IEntityData prop = CapabilityRegistry.get(player);
        if (prop.getLevel() >= 40) {
            SkillMath.Stop(player, true);
        }
        if (player.getPersistentData().m_128451_("cnt1") >= 20) {

            if (player.getPersistentData().m_128451_("cnt1") == 20) {

                player.m_21011_(InteractionHand.MAIN_HAND, true);

                SkillMath.getPower(player, player.m_9236_());
                player.getPersistentData().m_128347_("rad", player.f_20885_ + 90);
                player.getPersistentData().m_128347_("pitch", player.m_146908_());
                player.getPersistentData().m_128347_("x_pos", player.m_20185_());
                // The start point is the caster's m_20185_() and m_20189_(), with m_20186_()
                // raised by m_20192_(). These doubles are the blast position updated below.
                player.getPersistentData().m_128347_("y_pos", player.m_20186_() + player.m_20192_());
                player.getPersistentData().m_128347_("z_pos", player.m_20189_());
                player.getPersistentData().m_128347_("cnt3", 0.5);
            }

            player.m_9236_().m_6263_(null, player.getPersistentData().m_128459_("x_pos"), player.getPersistentData().m_128459_("y_pos"), player.getPersistentData().m_128459_("z_pos"), (SoundEvent) ModSounds.FIRE.get(), SoundSource.PLAYERS, 2.0f, 1.0f);
            player.m_9236_().m_6263_(null, player.getPersistentData().m_128459_("x_pos"), player.getPersistentData().m_128459_("y_pos"), player.getPersistentData().m_128459_("z_pos"), SoundEvents.f_11913_, SoundSource.PLAYERS, 2.0f, 1.0f);

            // Each call adds 1.5 times the stored power components. A power of (0.4, 0, 0.2) moves
            // the point by (0.6, 0, 0.3) per call.
            player.getPersistentData().m_128347_("x_pos", player.getPersistentData().m_128459_("x_pos") + player.getPersistentData().m_128459_("x_power") * 1.5f);
            player.getPersistentData().m_128347_("y_pos", player.getPersistentData().m_128459_("y_pos") + player.getPersistentData().m_128459_("y_power") * 1.5f);
            player.getPersistentData().m_128347_("z_pos", player.getPersistentData().m_128459_("z_pos") + player.getPersistentData().m_128459_("z_power") * 1.5f);

            // Break gets the position as int reads of the double keys, with 6 and
            // SkillMath.FireStrength(player, 5) passed alongside.
            SkillMath.Break(player, player.getPersistentData().m_128451_("x_pos"), player.getPersistentData().m_128451_("y_pos"), player.getPersistentData().m_128451_("z_pos"), 6, SkillMath.FireStrength(player, 5), true);

            if ((Object) player.m_9236_() instanceof ServerLevel serverLevel) {
                List<ServerPlayer> players = new ArrayList<>(serverLevel.m_6907_());
                for (ServerPlayer serverPlayer : players) {
                    serverLevel.m_8624_(serverPlayer, new LaserParticleOptions(ParticleColor.HELL, 2f), true, player.getPersistentData().m_128459_("x_pos"), player.getPersistentData().m_128459_("y_pos"), player.getPersistentData().m_128459_("z_pos"), 50, 2, 2, 2, 0);
                }
            }
            // DAMAGE uses the double position and 16 as the SkillMath.Damage argument, and it runs
            // on every moving call.
            DamageMath.DAMAGE(player, player.m_9236_(), (player.getPersistentData().m_128459_("x_pos")), (player.getPersistentData().m_128459_("y_pos")), (player.getPersistentData().m_128459_("z_pos")), SkillMath.Damage(player, 16), 1, 8, 0, -1);

        } else {
            // Windup calls only emit the same red Dabi.fire particles around the caster that
            // HellSpider uses.
            if ((Object) player.m_9236_() instanceof ServerLevel serverLevel) {
                List<ServerPlayer> players = serverLevel.m_6907_();
                for (ServerPlayer serverPlayer : players) {
                    serverLevel.m_8624_(serverPlayer, Dabi.fire("red", 0.2f), true, player.m_20185_(), player.m_20186_() + player.m_20206_() / 2, player.m_20189_(), 10, player.m_20205_() * 0.3, player.m_20206_() * 0.3, player.m_20205_() * 0.3, 0);
                }
            }
        }

        if (player.getPersistentData().m_128451_("cnt1") >= 40) {
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity mhc) {
                mhc.setSkill("");
            }
        }
    }


    /**
     * Throws a FlameFist. At cnt1 1 a Player starts endeavor_8, at cnt1 10 the fist is spawned
     * once with 20 as its damage argument, and at cnt1 20 the skill ends. SkillMath.Stop(player,
     * true) runs on every call for a caster at capability level 40 or more.
     */
    public static void BurningJettBurn(LivingEntity player, Level world) {
        IEntityData prop = CapabilityRegistry.get(player);
        if (prop.getLevel() >= 40) {
            SkillMath.Stop(player, true);
        }
        if (player.getPersistentData().m_128451_("cnt1") == 1) {
            if (player instanceof Player pl) {
                Ani.Animation(pl, "animation.mhc.endeavor_8");
            }
        }
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
        if (player.getPersistentData().m_128451_("cnt1") == 10) {

            SoenDamaage(player, 50);

            player.m_21011_(InteractionHand.MAIN_HAND, true);
            FlameFist flame = new FlameFist((EntityType) ModEntityType.FLAMEFIST.get(), world);
            // getPower is called before the three *_power values are copied from the caster's
            // persistent data into the fist's, so the fist gets the values present after that
            // call.
            SkillMath.getPower(player, world);
            flame.setObjType("Hell");
            flame.getPersistentData().m_128347_("x_power", player.getPersistentData().m_128459_("x_power"));
            flame.getPersistentData().m_128347_("y_power", player.getPersistentData().m_128459_("y_power"));
            flame.getPersistentData().m_128347_("z_power", player.getPersistentData().m_128459_("z_power"));
            flame.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * 0.3f, player.m_20188_() + player.m_20154_().f_82480_ * 0.3f, player.m_20189_() + player.m_20154_().f_82481_ * 0.3f);
            flame.setDamage(SkillMath.Damage(player, 20));
            flame.setOwner(player);
            // The same m_6080_() value is set through m_146922_, m_5618_ and m_5616_, so all three
            // match the caster's.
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
            ((LivingEntity) player).m_21195_(ModEffects.START);

        }
    }

    /**
     * Tornado throw. Calls before cnt1 10 play endeavor_5_1. From cnt1 10 the animation switches
     * to endeavor_5_2, the Tatsumaki is spawned once on the cnt1 10 call with 8 as its damage
     * argument, and the skill ends at cnt1 20. The spawn height uses m_20186_() plus half of
     * m_20206_(), where the FlameFist throw uses m_20188_().
     */
    public static void FireStrom(LivingEntity player, Level world) {
        IEntityData prop = CapabilityRegistry.get(player);
        if (prop.getLevel() >= 40) {
            SkillMath.Stop(player, true);
        }
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));

        if (player.getPersistentData().m_128451_("cnt1") >= 10) {

            if (player instanceof Player pl) {
                Ani.Animation(pl, "animation.mhc.endeavor_5_2");
            }
            if (player.getPersistentData().m_128451_("cnt1") == 10) {
                player.m_21011_(InteractionHand.MAIN_HAND, true);
                Tatsumaki flame = new Tatsumaki((EntityType) ModEntityType.TATSUMAKI.get(), world);
                SkillMath.getPower(player, world);
                flame.setObjType("Hell");
                flame.getPersistentData().m_128347_("x_power", player.getPersistentData().m_128459_("x_power"));
                flame.getPersistentData().m_128347_("y_power", player.getPersistentData().m_128459_("y_power"));
                flame.getPersistentData().m_128347_("z_power", player.getPersistentData().m_128459_("z_power"));
                flame.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * 0.3f, player.m_20186_() + player.m_20206_() / 2 + player.m_20154_().f_82480_ * 0.3f, player.m_20189_() + player.m_20154_().f_82481_ * 0.3f);
                flame.setDamage(SkillMath.Damage(player, 8));
                flame.setOwner(player);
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
                ((LivingEntity) player).m_21195_(ModEffects.START);

            }
        } else {
            if (player instanceof Player pl) {
                Ani.Animation(pl, "animation.mhc.endeavor_5_1");
            }
        }
    }


    /**
     * A single flame punch on the cnt1 2 call; the skill ends at cnt1 5. The hit walks 30 steps of
     * 0.2 along m_20154_() from the m_20188_() height, reaching 6.0 on the last step. DAMAGE with
     * TaijutsuDamage(player, 8) runs at every step, while particles go out on even steps only, 15
     * points in all.
     */
    public static void BurnisingFist(LivingEntity player, Level world) {
        CapabilityRegistry.get(player);

        if (player.getPersistentData().m_128451_("cnt1") == 2) {


            if (player instanceof Player pl) {
                // Right is toggled before it is read, so successive punches alternate sides. A
                // caster whose flag reads false plays a right-hand animation first.
                player.getPersistentData().m_128379_("Right", !player.getPersistentData().m_128471_("Right"));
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
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), (SoundEvent) ModSounds.HEAVYSWING.get(), SoundSource.PLAYERS, 1.0f, 1.0f);


            // Computed once before the loop, so all 30 DAMAGE calls share one knockback value.
            double knockback = SkillMath.KnockBackMath(player, 1.0);

            for (int i = 1; i <= max; i++) {
                dis += 0.2;
                double spawnX = player.m_20185_() + player.m_20154_().f_82479_ * dis;
                double spawnY = player.m_20188_() + player.m_20154_().f_82480_ * dis;
                double spawnZ = player.m_20189_() + player.m_20154_().f_82481_ * dis;


                // Even i only: steps 2, 4, ..., 30, at distances 0.4, 0.8, ..., 6.0.
                if (i % 2 == 0) {
                    if ((Object) world instanceof ServerLevel serverLevel) {
                        List<ServerPlayer> players = serverLevel.m_6907_();
                        for (ServerPlayer serverPlayer : players) {
                            serverLevel.m_8624_(serverPlayer, Dabi.fire("red", 0.2f), true, spawnX, spawnY, spawnZ, 10, 0.1, 0.1, 0.1, 1);
                            serverLevel.m_8624_(serverPlayer, new PunchParticleOptions(player.m_6080_(), player.m_146909_(), 1), true, spawnX, spawnY, spawnZ, 1, 0.1, 0.1, 0.1, 0);
                        }
                    }
                }
                DamageMath.DAMAGE(player, world, spawnX, spawnY, spawnZ, SkillMath.TaijutsuDamage(player, 8), knockback, 3, 100, -1);
            }
        }
        if (player.getPersistentData().m_128451_("cnt1") >= 5) {
            ((LivingEntity) player).m_21195_(ModEffects.START);
            if (player instanceof MHCEntity mhc) {
                mhc.setSkill("");
            }
        }
    }


    /**
     * Rising fire nova. At cnt1 1 it starts endeavor_9 for a Player and sets a (0, 1, 0) motion as
     * HellSpider does. From cnt1 15, each call grows cnt2, centres particles, Break and DAMAGE on
     * the caster, and fires three Ab_Flame objects. At cnt1 45 cnt2 is reset and the skill ends.
     * From cnt1 5 on, SkillMath.Stop(player, true) runs on every call.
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
        double x_center = 0;
        double y_center = 0;
        double z_center = 0;
        if (player.getPersistentData().m_128451_("cnt1") >= 5) {
            SkillMath.Stop(player, true);
        }
        if (player.getPersistentData().m_128451_("cnt1") == 1) {
            if (player instanceof MHCEntity jujutsu) {
                jujutsu.m_20334_(0, 1, 0);
            } else {
                WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), 0, 1, 0), (Player) player);
            }
        }

        if (player.getPersistentData().m_128451_("cnt1") >= 15) {
            // cnt2 grows on every call from cnt1 15. Starting from 0 with cnt1 rising by one per
            // call, it is 6 at cnt1 20 and 31 at cnt1 45, just before the reset. Break gets it
            // directly and DAMAGE gets it doubled, so the blast widens each call.
            player.getPersistentData().m_128405_("cnt2", player.getPersistentData().m_128451_("cnt2") + 1);
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), (SoundEvent) SoundEvents.f_11913_, SoundSource.PLAYERS, 2.0f, world.f_46441_.m_188501_() * 2);
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), (SoundEvent) ModSounds.FIRE.get(), SoundSource.PLAYERS, 2.0f, world.f_46441_.m_188501_() * 2);


            // The centre is recomputed each call from m_20185_(), m_20186_() plus half m_20206_(),
            // and m_20189_(), so it follows the caster.
            x_center = player.m_20185_();
            y_center = player.m_20186_() + player.m_20206_() / 2;
            z_center = player.m_20189_();
            if ((Object) world instanceof ServerLevel serverLevel) {
                List<ServerPlayer> players = serverLevel.m_6907_();
                for (ServerPlayer serverPlayer : players) {
                    serverLevel.m_8624_(serverPlayer, Dabi.fire("red", 2), true, x_center, y_center, z_center, 20, 0.1, 0.1, 0.1, 6);

                }
            }
            SkillMath.Break(player, (int) x_center, (int) y_center, (int) z_center, player.getPersistentData().m_128451_("cnt2"), SkillMath.FireStrength(player, 10), true);

            DamageMath.DAMAGE(player, world, x_center, y_center, z_center, SkillMath.Damage(player, 3), 0, player.getPersistentData().m_128451_("cnt2") * 2, 4, 5);

            // Each call adds three Ab_Flame objects with 10 as the damage argument and the same ±5
            // jitter as KaenHosha. With cnt1 rising by one per call, that makes 93 flames across
            // cnt1 15 to 45.
            for (int i = 0; i < 3; i++) {
                SoenDamaage(player, 1);
                Ab_Flame Lava = new Ab_Flame((EntityType) ModEntityType.FLAME.get(), world);
                Lava.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * 0.3f, player.m_20188_() + player.m_20154_().f_82480_ * 0.3f, player.m_20189_() + player.m_20154_().f_82481_ * 0.3f);
                Lava.m_37251_(player, (float) (player.m_146909_() + (Math.random() * 10 - 5)), (float) (player.m_146908_() + (Math.random() * 10 - 5)), 0.0F, 2.0F, 1.0F);
                Lava.setDamage(SkillMath.Damage(player, 10));
                Lava.m_20242_(true);
                Lava.setProjectileType(0);
                Lava.m_5602_(player);

                world.m_7967_(Lava);
            }
        }
        if (player.getPersistentData().m_128451_("cnt1") >= 45) {
            player.getPersistentData().m_128405_("cnt2", 0);
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity mhc) {
                mhc.setSkill("");
            }
        }


    }

    /**
     * Fire trail along the ground. On the cnt1 1 call the caster must have m_20096_() true, or the
     * skill ends at once. That call then takes an XZ power, either toward an MHCEntity's m_5448_()
     * target or from a Player's own aim, and records the start position. Every call moves x_pos
     * and z_pos, lets y_pos follow the blocks by at most one level down or up, and erupts fire and
     * DAMAGE near that point. The skill ends early when neither tested level passes, and otherwise
     * once cnt1 reaches 8 plus 0.2 times the press count.
     */
    public static void HellMine(LivingEntity player, Level world) {
        SkillMath.Stop(player);

        IEntityData prop = CapabilityRegistry.get(player);

        if (player instanceof Player pl) {
            Ani.Animation(pl, "animation.mhc.endeavor_4");
        }

        if (player.getPersistentData().m_128451_("cnt1") == 1) {
            if (!player.m_20096_()) {
                if (player instanceof MHCEntity mhc) {
                    mhc.setSkill("");
                }
                player.m_21195_(ModEffects.START);

                return;
            }

            // An MHCEntity without a target takes neither branch, so the power keys keep whatever
            // values they already held.
            if (player instanceof MHCEntity mhc && mhc.m_5448_() != null) {
                SkillMath.getTargetPowerXZ(player, mhc.m_5448_(), world);
            } else if (player instanceof Player) {
                SkillMath.getPowerXZ(player, world);
            }
            player.getPersistentData().m_128347_("x_pos", player.m_20185_());
            player.getPersistentData().m_128347_("y_pos", player.m_20186_());
            player.getPersistentData().m_128347_("z_pos", player.m_20189_());
        }

        // Only x and z advance: a power of (0.9, 0.3) moves the point by (0.6, 0.2) per call.
        // y_pos changes only through the checks below.
        player.getPersistentData().m_128347_("x_pos", player.getPersistentData().m_128459_("x_pos") + player.getPersistentData().m_128459_("x_power") / 1.5);
        player.getPersistentData().m_128347_("z_pos", player.getPersistentData().m_128459_("z_pos") + player.getPersistentData().m_128459_("z_power") / 1.5);

        // The block one below y_pos is tested first, with coordinates taken as int reads of the
        // double keys. If m_60795_() is true for it, or its m_60819_() is not m_76178_(), the
        // block two below is tried.
        BlockPos pos = new BlockPos(player.getPersistentData().m_128451_("x_pos"), player.getPersistentData().m_128451_("y_pos") - 1, player.getPersistentData().m_128451_("z_pos"));

        if (world.m_8055_(pos).m_60795_() || !world.m_8055_(pos).m_60819_().m_76178_()) {
            pos = new BlockPos(player.getPersistentData().m_128451_("x_pos"), player.getPersistentData().m_128451_("y_pos") - 2, player.getPersistentData().m_128451_("z_pos"));

            if (world.m_8055_(pos).m_60795_() || !world.m_8055_(pos).m_60819_().m_76178_()) {
                if (player instanceof MHCEntity mhc) {
                    mhc.setSkill("");
                }

                player.m_21195_(ModEffects.START);

                return;
            }

            // Setting y_pos to one above the lower block steps the trail down one. From y_pos 64,
            // a failing block 63 and a passing block 62 give y_pos 63.
            player.getPersistentData().m_128347_("y_pos", pos.m_123342_() + 1);
        }

        BlockPos feetPos = new BlockPos(player.getPersistentData().m_128451_("x_pos"), player.getPersistentData().m_128451_("y_pos"), player.getPersistentData().m_128451_("z_pos"));

        // The check at y_pos itself is the mirror case. A block with m_60795_() false and an
        // m_76178_() m_60819_() moves the check one level up. If that level matches too, the skill
        // ends; otherwise y_pos rises by one, for example from 63 to 64.
        if (!world.m_8055_(feetPos).m_60795_() && world.m_8055_(feetPos).m_60819_().m_76178_()) {
            feetPos = new BlockPos(player.getPersistentData().m_128451_("x_pos"), player.getPersistentData().m_128451_("y_pos") + 1, player.getPersistentData().m_128451_("z_pos"));

            if (!world.m_8055_(feetPos).m_60795_() && world.m_8055_(feetPos).m_60819_().m_76178_()) {
                if (player instanceof MHCEntity mhc) {
                    mhc.setSkill("");
                }

                player.m_21195_(ModEffects.START);

                return;
            }

            player.getPersistentData().m_128347_("y_pos", feetPos.m_123342_());
        }

        int radius = 2;
        // With draws in [0, 1), (draw - 0.5) * radius places x and z up to one block either side
        // of the trail point, and y sits 0.5 below y_pos.
        double x = player.getPersistentData().m_128451_("x_pos") + (world.f_46441_.m_188501_() - 0.5) * radius;
        double y = player.getPersistentData().m_128451_("y_pos") - 0.5;
        double z = player.getPersistentData().m_128451_("z_pos") + (world.f_46441_.m_188501_() - 0.5) * radius;


        player.m_9236_().m_6263_(null, x, y, z, (SoundEvent) ModSounds.FIRE.get(), SoundSource.PLAYERS, 1.5f, world.f_46441_.m_188501_() * 2);
        player.m_9236_().m_6263_(null, x, y, z, SoundEvents.f_11913_, SoundSource.PLAYERS, 2.0f, world.f_46441_.m_188501_() * 2);

        if ((Object) world instanceof ServerLevel serverLevel) {
            List<ServerPlayer> players = serverLevel.m_6907_();
            for (ServerPlayer serverPlayer : players) {
                serverLevel.m_8624_(serverPlayer, Dabi.fire("red", 2), true, x, y + 1, z, 20, 0.1, 0.1, 0.1, 2);
            }
        }

        DamageMath.DAMAGE(player, world, x, y, z, SkillMath.Damage(player, 8), 0, 4, 4, -1);

        // The end point scales with the press count. A count of 10 gives 8 + 10 * 0.2 = 10, so
        // cnt1 must reach 10; a count of 0 ends it at 8.
        if (player.getPersistentData().m_128451_("cnt1") >= 8 + prop.getPressCount() * 0.2) {
            if (player instanceof MHCEntity mhc) {
                mhc.setSkill("");
            }

            player.m_21195_(ModEffects.START);

        }

    }

    public static void SoenDamaage(LivingEntity player, int damage) {
        CapabilityRegistry.get(player);

    }
}
