/*
 * Runs the explosion skills, one static method per skill. Most are called again and again, and the
 * per-step counter cnt1 in the entity's persistent data picks which phase runs: a charge check at
 * an early count, the blast later, and a final count that ends the skill by removing
 * ModEffects.START and clearing the MHCEntity skill name. Most skills charge a cost through
 * BakuhaDamaage, which raises the "bakugo" skill count and hurts the user by 1 once that count is
 * above its maximum. Effects are built from Ab_Grenade or Ab_HeatRay projectiles, particles sent
 * to every player of a ServerLevel, sounds, area hits through DamageMath.DAMAGE, and pushes scaled
 * from the stored x_power, y_power and z_power values.
 */
package com.norvador.mhc.Ability.Kosei.AClass;

import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Item.ModItems;
import com.norvador.mhc.Item.weapon.custom.Grenade;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.data.MHCDamageTypes;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.Obj.Ab_Grenade;
import com.norvador.mhc.entity.Obj.Ab_HeatRay;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.init.ModParticles;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SMovementPacket;
import com.norvador.mhc.particle.Smoke.SmokeParticleOptions;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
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
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

public class Bakuha {
    /**
     * One-shot skill with no cnt1 phases. A single call either hands out a grenade item or throws
     * one, then always charges a cost of 20 and resets the skill state.
     */
    public static void Grenade(LivingEntity player, Level world) {
        player.m_21011_(InteractionHand.MAIN_HAND, true);
        // When m_6047_ is true nothing is thrown and only Player users get an item. Other
        // LivingEntity users get nothing but still pay the cost below.
        if (player.m_6047_()) {
            if (player instanceof Player pl) {
                pl.m_36356_(ModItems.GRENADE.get().m_7968_());
            }
        } else {
            IEntityData prop = CapabilityRegistry.get(player);


            Ab_Grenade ab = new Ab_Grenade(world, player, player.m_20185_(), player.m_20188_(), player.m_20189_());
            // The launch argument grows with the press count: 2 + pressCount * 0.1, so 20 presses
            // give 4.0 and 0 presses give 2.0.
            ab.m_37251_(player, player.m_146909_(), player.m_6080_(), 0f, 2f + prop.getPressCount() * 0.1f, 0f);
            ab.setDamage(SkillMath.Damage(player, 19));
            world.m_7967_(ab);

            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1f, (float) (1 + Math.random()));
        }
        BakuhaDamaage(player, 20);
        if (player instanceof MHCEntity mhc) {
            mhc.setSkill("");
        }
        // Resetting cnt1 here makes the next skill start its phases from zero, because this skill
        // never waits for a count of its own.
        player.getPersistentData().m_128405_("cnt1", 0);
        player.m_21195_(ModEffects.START);
    }

    /**
     * Called once per count. At cnt1 1 it records whether the blast is charged, at cnt1 2 it fires
     * one blast in front of the user, and at cnt1 6 it ends. Any other count only replays the
     * animation.
     */
    public static void Bakuha(@NotNull LivingEntity player) {
        Level world = player.m_9236_();

        if (player instanceof Player pl) {
            Ani.Animation(pl, "animation.mhc.bakugo_1");
        }

        if (player.getPersistentData().m_128451_("cnt1") == 1) {
            IEntityData prop = CapabilityRegistry.get(player);


            // The charged flag is kept in persistent data so that phase 2, on a later call, uses
            // the decision made at phase 1. The blast is charged when the press count is at least
            // 40.
            player.getPersistentData().m_128379_("Charged", prop.getPressCount() >= 40);
        }

        if (player.getPersistentData().m_128451_("cnt1") == 2) {
            player.m_21011_(InteractionHand.MAIN_HAND, true);
            float dis = 0.5f;
            int max = 15;
            double damage = 9;
            int bakuha = 9;
            double Prange = 0.2;
            double range = 5;
            int amount = 3;
            int BreakRange = 2;
            double knockback = 1.2;


            // A charged blast raises every value at once. For example the cost goes from 9 to 120,
            // the range from 5 to 10 and the base damage from 9 to 19.
            if (player.getPersistentData().m_128471_("Charged")) {
                bakuha = 120;
                max = 45;
                Prange = 2;
                amount = 80;
                range = 10;
                BreakRange = 6;
                knockback = 2;
                damage = 19;
            }
            // The int values are truncated by the compound multiply, so amount 3 becomes 4 and
            // BreakRange 2 becomes 3. Charged values become 120 and 9. The cost is not scaled here
            // because BakuhaDamaage doubles it itself under Cluster.
            if (SkillMath.isSkillActive(player, "Cluster")) {
                damage *= 1.4;
                max *= 1.5;
                Prange *= 1.5;
                amount *= 1.5;
                range *= 1.5;
                BreakRange *= 1.5;
                knockback *= 1.5;
                dis = 1f;
            }
            // The base is scaled before use. An uncharged Cluster blast passes 9 * 1.4 = 12.6 to
            // SkillMath.Damage.
            damage = SkillMath.Damage(player, damage);
            BakuhaDamaage(player, bakuha);
            // The blast point sits dis along the m_20154_ vector from the user, at the m_20188_
            // height. That distance is 0.5 normally and 1 with Cluster.
            double spawnX = player.m_20185_() + player.m_20154_().f_82479_ * dis;
            double spawnY = player.m_20188_() + player.m_20154_().f_82480_ * dis;
            double spawnZ = player.m_20189_() + player.m_20154_().f_82481_ * dis;

            if (world instanceof ServerLevel serverLevel) {
                List<ServerPlayer> players = serverLevel.m_6907_();
                for (ServerPlayer serverPlayer : players) {
                    serverLevel.m_8624_(serverPlayer, ModParticles.BOMB.get(), true, spawnX, spawnY, spawnZ, amount, Prange, Prange, Prange, 0);
                    // Integer division halves the second burst: 3 gives 1 and 80 gives 40.
                    serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123744_, true, spawnX, spawnY, spawnZ, amount / 2, Prange, Prange, Prange, 0.3);
                }
            }
            player.m_9236_().m_6263_(null, spawnX, spawnY, spawnZ, SoundEvents.f_11913_, SoundSource.PLAYERS, 2, world.f_46441_.m_188501_() * 2);
            DamageMath.DAMAGE(player, player.m_9236_(), spawnX, spawnY, spawnZ, damage, knockback, range, "衝撃波", -1);
            // Block breaking uses the floored block coordinates and 5% of the already scaled
            // damage, so blocks react to the same scaling as entities.
            SkillMath.Break(player, Mth.m_14107_(spawnX), Mth.m_14107_(spawnY), Mth.m_14107_(spawnZ), BreakRange, damage * 0.05, false, 0.1f);
        }

        // Count 6 closes the skill, four counts after the blast, and also resets the punch type.
        if (player.getPersistentData().m_128451_("cnt1") == 6) {
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity m) {
                m.setPunchType(0);
                m.setSkill("");
            }
        }
    }

    /**
     * Fires one Ab_HeatRay on every call and charges 20 each time. Whether the skill goes on after
     * the first ray depends on the ChargeShift flag latched at cnt1 1.
     */
    public static void APShoot(LivingEntity player) {
        Level world = player.m_9236_();
        SkillMath.Stop(player);
        boolean log = false;
        IEntityData prop = CapabilityRegistry.get(player);


        if (player instanceof Player pl) {
            Ani.Animation(pl, "animation.mhc.bakugo_6");
        }
        if (player.getPersistentData().m_128451_("cnt1") == 1) {
            // ChargeShift needs both a press count of at least 40 and m_6144_() to be true. It is
            // stored so that later calls keep firing in the same mode.
            player.getPersistentData().m_128379_("ChargeShift", prop.getPressCount() >= 40 && player.m_6144_());
        }
        BakuhaDamaage(player, 20);

        // The ray starts 1.1 along the m_20154_ vector, out from the user's m_20188_ height.
        Ab_HeatRay obj = new Ab_HeatRay(world, player, player.m_20185_() + player.m_20154_().f_82479_ * 1.1, player.m_20188_() + player.m_20154_().f_82480_ * 1.1, player.m_20189_() + player.m_20154_().f_82481_ * 1.1);
        obj.setDamage(SkillMath.Damage(player, 19));
        if (player.getPersistentData().m_128471_("ChargeShift")) {
            // Charged rays pass 10 as the last launch argument instead of 0, while the speed stays
            // 6.
            obj.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 6.0F, 10F);
        } else {
            // Uncharged rays carry Ti = pressCount / 3 with integer division, so 25 presses give
            // 8.
            obj.getPersistentData().m_128405_("Ti", prop.getPressCount() / 3);
            obj.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 6.0F, 0.0F);
        }

        obj.m_5602_(player);
        obj.setPType("APショット");
        world.m_7967_(obj);

        world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 2, world.f_46441_.m_188501_() * 2);
        player.m_21011_(InteractionHand.MAIN_HAND, true);
        // && binds tighter than ||. An uncharged shot ends on the same call at cnt1 1. A charged
        // one keeps firing a ray on every call until cnt1 reaches 10, paying 20 each time, so ten
        // calls cost 200, or 400 with Cluster.
        if (player.getPersistentData().m_128451_("cnt1") == 1 && !player.getPersistentData().m_128471_("ChargeShift") || player.getPersistentData().m_128471_("ChargeShift") && player.getPersistentData().m_128451_("cnt1") >= 10) {
            log = true;
        }

        if (log) {
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity m) {
                m.setSkill("");
            }
        }
    }

    /**
     * Dash skill. It keeps the "Rot" skill active, and on every third count it bursts and pushes
     * the user along the stored power vector. It ends once cnt1 passes 15.
     */
    public static void BakusokuTurbo(LivingEntity player, Level world) {
        if (player instanceof Player pl) {
            Ani.Animation(pl, "animation.mhc.bakugo_2");
        }
        SkillMath.setSkillActive(player, "Rot", true);
        CapabilityRegistry.get(player);


        // cnt1 is read as a double here. If it steps by one from zero, counts 0, 3, 6, 9, 12 and
        // 15 trigger, giving at most six bursts at a cost of 20 each.
        if (player.getPersistentData().m_128459_("cnt1") % 3 == 0) {
            double spawnX = player.m_20185_();
            double spawnY = player.m_20186_();
            double spawnZ = player.m_20189_();
            player.f_19789_ = 0;
            BakuhaDamaage(player, 20);
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 2, world.f_46441_.m_188501_() * 2);

            if (world instanceof ServerLevel serverLevel) {
                List<ServerPlayer> players = serverLevel.m_6907_();
                for (ServerPlayer serverPlayer : players) {
                    serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123759_, true, spawnX, spawnY, spawnZ, 2, 0, 0, 0, 0.5);
                    serverLevel.m_8624_(serverPlayer, ModParticles.BOMB.get(), true, spawnX, spawnY, spawnZ, 10, 0.3, 0.3, 0.3, 0);
                    serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123744_, true, spawnX, spawnY, spawnZ, 3, 0.2, 0.2, 0.2, 0.5);
                }
            }


            // SkillMath.getPower runs right before x_power, y_power and z_power are read from
            // persistent data, so each burst uses the values of that moment.
            SkillMath.getPower(player, world);
            double dis = 1.2;
            if (SkillMath.isSkillActive(player, "Cluster")) {
                dis = 1.8;
            }


            // The push is the stored power times 1.2, or 1.8 with Cluster. A stored x_power of 0.5
            // becomes 0.6 or 0.9.
            double xPower = player.getPersistentData().m_128459_("x_power") * dis;
            double yPower = player.getPersistentData().m_128459_("y_power") * dis;
            double zPower = player.getPersistentData().m_128459_("z_power") * dis;
            SkillMath.setDeltaMovement(player, xPower, yPower, zPower, "");
        }

        // Ending also zeroes the XRot skill count, alongside the usual skill and START reset.
        if (player.getPersistentData().m_128459_("cnt1") > 15) {
            SkillMath.setSkillCount(player, "XRot", 0);
            if (player instanceof MHCEntity m) {
                m.setSkill("");
            }
            player.m_21195_(ModEffects.START);
        }
    }

    /**
     * Holds the user with a 5-count, amplifier 99 effect on each call. At cnt1 6 it fires 15 flash
     * points along the m_20154_ vector, then ends on that same call.
     */
    public static void StunGranade(LivingEntity player) {
        if (player instanceof Player pl) {
            Ani.Animation(pl, "animation.mhc.bakugo_3");
        }
        Level world = player.m_9236_();

        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 99, false, false));
        if (player.getPersistentData().m_128451_("cnt1") == 6) {
            BakuhaDamaage(player, 30);
            float dis = 1.0F;
            int max = 15;

            for (int i = 0; i < max; i++) {
                // dis is raised before use, so the points run from 1.2 to 4.0 blocks out (1.0 +
                // 0.2 * 15), with float rounding.
                dis += 0.2;
                double spawnX = player.m_20185_() + player.m_20154_().f_82479_ * dis;
                double spawnY = player.m_20188_() + player.m_20154_().f_82480_ * dis;
                double spawnZ = player.m_20189_() + player.m_20154_().f_82481_ * dis;

                if (world instanceof ServerLevel serverLevel) {
                    List<ServerPlayer> players = serverLevel.m_6907_();
                    for (ServerPlayer serverPlayer : players) {
                        serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123747_, true, spawnX, spawnY, spawnZ, 10, 0.3, 0.3, 0.3, 0.5);
                        serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123815_, true, spawnX, spawnY, spawnZ, 50, 0.3, 0.3, 0.3, 0.5);
                    }
                }
                player.m_9236_().m_6263_(null, spawnX, spawnY, spawnZ, SoundEvents.f_11913_, SoundSource.PLAYERS, 2, 1);
                double damage = 1;

                // Each point hits with base damage 1, no knockback and range 10. The 15 points
                // overlap heavily, so a target near the user can be in range of many of them.
                DamageMath.DAMAGE(player, player.m_9236_(), spawnX, spawnY, spawnZ, damage, 0, 10, "目くらまし", -1);
            }
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity m) {
                m.setSkill("");
            }
        }


    }

    /**
     * Ground blast in three phases. Below cnt1 10 it only emits small particles. At 10 it charges
     * 200 and bursts; because 10 is not above max, the small particles also run then. Above 10 it
     * spreads a ring of smoke and hits, and at 30 or more it resets cnt1 and ends.
     */
    public static void Jirai(LivingEntity player) {
        Level world = player.m_9236_();

        if (player instanceof Player pl) {
            Ani.Animation(pl, "animation.mhc.bakugo_7");
        }

        CapabilityRegistry.get(player);


        // The 5-count, amplifier 99 effect is reapplied on every call while the skill runs.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 99, false, false));
        int max = 10;
        double x = player.m_20185_();
        double y = player.m_20186_();
        double z = player.m_20189_();
        double y_pos = 0;
        double x_pos = 0;
        double z_pos = 0;
        double xRadius = 0;
        double zRadius = 0;
        double loop = 0;
        double particleAmount = 0;

        if (player.getPersistentData().m_128451_("cnt1") == max) {
            BakuhaDamaage(player, 200);
            if (world instanceof ServerLevel serverLevel) {
                List<ServerPlayer> players = serverLevel.m_6907_();
                for (ServerPlayer serverPlayer : players) {
                    serverLevel.m_8624_(serverPlayer, ModParticles.BOMB.get(), true, player.m_20185_(), player.m_20186_(), player.m_20189_(), 3, 0.1, 0.1, 0.1, 0.01);
                    serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123744_, true, player.m_20185_(), player.m_20186_(), player.m_20189_(), 20, 0.0, 0.0, 0.0, 0.1);
                }
            }
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 2, 1);
        }
        if (player.getPersistentData().m_128451_("cnt1") > max) {

            if (world instanceof ServerLevel serverLevel) {
                List<ServerPlayer> players = serverLevel.m_6907_();
                for (ServerPlayer serverPlayer : players) {
                    serverLevel.m_8624_(serverPlayer, ModParticles.BOMB.get(), true, player.m_20185_(), player.m_20186_() + player.m_20206_() / 2, player.m_20189_(), 3, 1, 1, 1, 0.1);
                }
            }
            // The ring size follows the counter. At cnt1 11 it has 8 * 11 - 20 = 68 points and
            // radius 11 - 20 = -9; a negative radius only mirrors each point through the centre.
            particleAmount = 8 * player.getPersistentData().m_128451_("cnt1") - 20;
            // The radius magnitude shrinks from 9 at cnt1 11 to 0 at 20, where every point sits on
            // the user, then grows again to 10 at cnt1 30.
            xRadius = (player.getPersistentData().m_128451_("cnt1") - 20);
            zRadius = (player.getPersistentData().m_128451_("cnt1") - 20);
            while (loop < particleAmount) {
                x_pos = x + 0.0D + Math.cos(6.283185307179586 / particleAmount * loop) * xRadius;
                y_pos = y;
                z_pos = z + 0.0D + Math.sin(6.283185307179586 / particleAmount * loop) * zRadius;
                int index1 = 0;
                while (index1 < 10 && (world.m_8055_(BlockPos.m_274561_(x_pos, y_pos, z_pos))).m_60815_()) {
                    // Move up out of solid blocks, at most 10 blocks
                    y_pos++;
                    index1++;
                }
                if (world instanceof ServerLevel serverLevel) {
                    List<ServerPlayer> players = serverLevel.m_6907_();
                    for (ServerPlayer serverPlayer : players) {
                        // The color and size arguments are fixed, while the last argument varies
                        // from 10 to 15 per point.
                        serverLevel.m_8624_(serverPlayer, new SmokeParticleOptions(new Vector3f(0.761F, 0.698F, 0.502F), 4f, 10 + world.f_46441_.m_188503_(6)), true, x_pos, y_pos, z_pos, 1, 0, 0, 0, 0.01);
                    }
                }
                loop++;

                // Every ring point makes its own damage call and sound. cnt1 11 alone makes 68
                // DAMAGE calls, each with base damage 10, knockback 1.5 and range 3.
                DamageMath.DAMAGE(player, world, x_pos, y_pos, z_pos, SkillMath.Damage(player, 10), 1.5, 3, "火", -1);
                world.m_6263_(null, x_pos, y_pos, z_pos, SoundEvents.f_11913_, SoundSource.PLAYERS, 2, 1);
            }
        } else {
            if (world instanceof ServerLevel serverLevel) {
                List<ServerPlayer> players = serverLevel.m_6907_();
                for (ServerPlayer serverPlayer : players) {
                    serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123744_, true, player.m_20185_(), player.m_20186_(), player.m_20189_(), 3, 0.1, 0.1, 0.1, 0.1);
                }
            }
        }

        // cnt1 is set back to 0 and the skill tick cleared here. At cnt1 30 the ring still runs on
        // this call, with 220 points at radius 10, before the reset.
        if (player.getPersistentData().m_128451_("cnt1") >= max + 20) {
            player.m_21195_(ModEffects.START);
            player.getPersistentData().m_128405_("cnt1", 0);

            if (player instanceof MHCEntity m) {
                m.setSkill("");
                m.setSkillTick(0);
            }
        }
    }

    /**
     * Charge-and-fly skill. Up to cnt1 20 it aims, refreshing the power vector while a short hold
     * effect is reapplied. Above 20 it explodes at the user's position and pushes the user every
     * call. Above 50 it stops the user and ends.
     */
    public static void Hauza(LivingEntity player, Level world) {
        CapabilityRegistry.get(player);


        double spawnX = player.m_20185_();
        double spawnY = player.m_20186_();
        double spawnZ = player.m_20189_();
        if (player.getPersistentData().m_128451_("cnt1") == 1) {
            if (player instanceof Player pl) {
                Ani.Animation(pl, "animation.mhc.bakugo_5");
            }
        }
        if (player.getPersistentData().m_128451_("cnt1") <= 20) {
            if (player instanceof MHCEntity mhc) {
                // An MHCEntity that has an m_5448_() target aims through getTargetPower toward it.
                // Players and untargeted entities use getPower.
                if (mhc.m_5448_() != null) {
                    SkillMath.getTargetPower(player, mhc.m_5448_(), world);
                } else {
                    SkillMath.getPower(player, world);
                }

            } else {
                SkillMath.getPower(player, world);
            }

            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
        }
        // The power values are no longer refreshed after count 20, so the flight keeps the last
        // aimed direction. If cnt1 steps by one, counts 21 to 51 make 31 calls at 5 each, a cost
        // of 155, or 310 with Cluster.
        if (player.getPersistentData().m_128451_("cnt1") > 20) {
            BakuhaDamaage(player, 5);

            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 2, 1);

            if (world instanceof ServerLevel serverLevel) {
                List<ServerPlayer> players = serverLevel.m_6907_();
                for (ServerPlayer serverPlayer : players) {

                    serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123759_, true, spawnX, spawnY, spawnZ, 2, 0, 0, 0, 0.5);
                    serverLevel.m_8624_(serverPlayer, ModParticles.BOMB.get(), true, spawnX, spawnY, spawnZ, 10, 0.5, 0.5, 0.5, 0);
                    serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123744_, true, spawnX, spawnY, spawnZ, 2, 0.2, 0.2, 0.2, 0.5);
                }
            }

            // The base damage is 20, with a push factor of 1.5. Cluster raises these to 25 and
            // 2.0.
            double dis = 1.5;
            float Damage = 20.0F;
            if (SkillMath.isSkillActive(player, "Cluster")) {
                Damage = 25.0F;
                dis = 2.0;
            }
            DamageMath.DAMAGE(player, world, spawnX, spawnY, spawnZ, SkillMath.Damage(player, Damage), 0.3, 5, "衝撃波", -1);

            double xPower = player.getPersistentData().m_128459_("x_power") * dis;
            double yPower = player.getPersistentData().m_128459_("y_power") * dis;
            double zPower = player.getPersistentData().m_128459_("z_power") * dis;

            // Players get the motion as an SMovementPacket sent to them. Other entities have it
            // set directly through m_20334_.
            if (player instanceof Player) {
                WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower, zPower), (Player) player);
            } else {
                player.m_20334_(xPower, yPower, zPower);
            }
            // On the final call the push above is sent first and the zero motion second, so the
            // zero motion is the one that stands when the skill ends.
            if (player.getPersistentData().m_128451_("cnt1") > 50) {

                if (player instanceof Player) {
                    WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), 0, 0, 0), (Player) player);
                } else {
                    player.m_20334_(0, 0, 0);
                }
                if (player instanceof MHCEntity m) {
                    m.setSkill("");
                }
                player.m_21195_(ModEffects.START);
            }
        }
    }

    /**
     * Shared cost routine. It adds s to the "bakugo" skill count, doubling s under Cluster. The
     * count is not clamped at the maximum.
     */
    public static void BakuhaDamaage(LivingEntity player, int s) {
        CapabilityRegistry.get(player);


        if (SkillMath.isSkillActive(player, "Cluster")) {
            s *= 2;
        }

        SkillMath.setSkillCount(player, "bakugo", SkillMath.getSkillCount(player, "bakugo") + s);
        // Once over the maximum, each further call deals 1 damage of type NOGUARD. With a maximum
        // of 100 and a count of 90, a cost of 20 gives 110 and one damage.
        if (SkillMath.getSkillCount(player, "bakugo") > SkillMath.getMaxSkillCount(player, "bakugo")) {
            player.m_6469_(SkillMath.source(player.m_9236_(), MHCDamageTypes.NOGUARD, null, null), 1);
        }
        // The new count is synced through syncPlayerCap only for Player users.
        if (player instanceof Player) {
            CapabilityRegistry.EventHandler.syncPlayerCap((Player) player);
        }
    }

    /**
     * Fires three Ab_HeatRay shots on every call, each scattered sideways and vertically, until
     * cnt1 reaches 60. It adds nothing to the bakugo count.
     */
    public static void Panzer(LivingEntity player) {
        Level world = player.m_9236_();
        SkillMath.Stop(player);
        CapabilityRegistry.get(player);


        for (int i = 0; i < 3; i++) {
            Ab_HeatRay obj = new Ab_HeatRay(world, player, player.m_20185_() + player.m_20154_().f_82479_ * 1.1, player.m_20188_() + player.m_20154_().f_82480_ * 1.1, player.m_20189_() + player.m_20154_().f_82481_ * 1.1);
            obj.setDamage(SkillMath.Damage(player, 8));
            // Each ray starts with a tick value of -10.
            obj.setTick(-10);

            // The side offset ran falls between 0.3 and 1.3 and gets a random sign, so a ray
            // appears on either side of the user and never closer than 0.3.
            double ran = 0.3 + world.f_46441_.m_188501_();
            if (world.f_46441_.m_188499_()) {
                ran = -ran;
            }

            Vec3 look = player.m_20154_();

            Vec3 up = new Vec3(0, 1, 0);

            // side is derived from the direction and the vertical up vector through m_82537_ and
            // m_82541_, then m_82490_(ran) scales it. Only its x and z parts are used below.
            Vec3 side = look.m_82537_(up).m_82541_().m_82490_(ran);

            // The height is m_20192_ above the position with a jitter of ±0.25, from (random -
            // 0.5) * 0.5.
            Vec3 spawnPos = player.m_20182_().m_82520_(side.f_82479_, player.m_20192_() + (world.f_46441_.m_188501_() - 0.5) * 0.5, side.f_82481_);

            // This moves the ray away from the point given to the constructor, onto the scattered
            // spawn point.
            obj.m_6027_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_);

            obj.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 6.0F, 0.0F);

            obj.m_5602_(player);
            obj.setPType("パンツァー");
            world.m_7967_(obj);
        }

        world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.MACHINEGUNE.get(), SoundSource.PLAYERS, 2, world.f_46441_.m_188501_() * 2);
        player.m_21011_(InteractionHand.MAIN_HAND, true);
        if (player.getPersistentData().m_128451_("cnt1") >= 60) {
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity m) {
                m.setSkill("");
            }
        }
    }
}
