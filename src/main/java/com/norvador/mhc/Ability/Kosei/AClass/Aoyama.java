/*
 * Implements a set of beam and projectile skills for a living entity, each meant to be called
 * repeatedly while the skill runs. Every skill reads the counter stored under "cnt1" in the
 * entity's persistent data but never changes it, so something outside these methods must advance
 * it. The counter decides when each skill charges, fires and ends. Each firing call goes through
 * NevilDamaage, which raises a player's skill count and hurts them once it passes the maximum. A
 * skill ends by clearing the skill on an MHCEntity and removing the START effect.
 */
package com.norvador.mhc.Ability.Kosei.AClass;

import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.Math.Utils;
import com.norvador.mhc.data.MHCDamageTypes;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.Obj.Ab_HeatRay;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.particle.Flame.FlameParticleOptions;
import com.norvador.mhc.particle.ParticleColor;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Holds only static skill routines and helpers, with no state of its own; all progress lives in
 * the entity's persistent data and capability.
 */
public class Aoyama {

    /**
     * Fires a hitscan beam on every call from cnt1 1 through 40, so the beam lasts about 40 calls,
     * each costing 3 skill count.
     */
    public static void NavelLaser(LivingEntity player) {
        Level world = player.m_9236_();
        // Reapplied on every call with a 2-tick duration, so the effect drops off soon after the
        // skill stops calling this.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
        if (player instanceof Player) {
            Ani.Animation((Player) player, "animation.mhc.aoyama_1");
        }
        if (player.getPersistentData().m_128451_("cnt1") >= 1) {
        player.m_9236_().m_6263_((Player) null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.LASER.get(), SoundSource.PLAYERS, 1, world.f_46441_.m_188501_() + 1);

            SkillMath.setSkillActive(player, "Navel", true);
            NevilDamaage(player, 3);
                // The cast reaches getRange() blocks, which is 30, with a 0.2 width; only a living
                // entity hit takes damage.
                HitResult hitResult = Utils.NavelCastForEntity(world, player, getRange(), true, 0.2f);
            if (hitResult.m_6662_() == HitResult.Type.ENTITY) {
                Entity target = ((EntityHitResult)hitResult).m_82443_();
                if (target instanceof LivingEntity) {
                    DamageMath.DAMAGE(player, world, target.m_20185_(), target.m_20186_(), target.m_20189_(), SkillMath.Damage(player, 6), 0, 3, "光", 3);
                }
            }

            if (hitResult.m_6662_() == HitResult.Type.ENTITY || hitResult.m_6662_() == HitResult.Type.BLOCK) {
                // A second cast with the same arguments supplies the impact point for effects, for
                // both entity and block hits.
                Vec3 impact = Utils.NavelCastForEntity(world, player, getRange(), true, 0.2f).m_82450_();
                world.m_6263_(null, impact.f_82479_, impact.f_82480_, impact.f_82481_, SoundEvents.f_11913_, SoundSource.PLAYERS, 1, world.f_46441_.m_188501_() * 2);

                if (world instanceof ServerLevel) {
                    // The player list is copied, and each player is sent the particles at the
                    // impact point.
                    List<ServerPlayer> players = new ArrayList<>(((ServerLevel)world).m_6907_());
                    for (ServerPlayer serverPlayer : players) {
                        ((ServerLevel)world).m_8624_(serverPlayer, ParticleTypes.f_123813_, true, impact.f_82479_, impact.f_82480_, impact.f_82481_, 1, 0.4, 0.4, 0.4, 0);
                        ((ServerLevel)world).m_8624_(serverPlayer, new FlameParticleOptions(ParticleColor.NAVEL, 0.4f), true, impact.f_82479_, impact.f_82480_, impact.f_82481_, 5, 0.4, 0.4, 0.4, 0.2d);

                    }
                }
            }
        }

        // The end check runs after firing, so the call at cnt1 40 still shoots before the skill is
        // cleared.
        if (player.getPersistentData().m_128451_("cnt1") >= 40) {

            if (player instanceof MHCEntity) {((MHCEntity) player).setSkill("");}
            player.m_21195_(ModEffects.START);
        }
    }



    /**
     * Charges while cnt1 is below 40, then fires a wider and longer beam than NavelLaser from 40
     * until 60. Each firing call costs 10 skill count and deals SkillMath.Damage(player, 8).
     */
    public static void SuperNova(LivingEntity player) {
        Level world = player.m_9236_();
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
        if (player instanceof Player) {
            Ani.Animation((Player) player, "animation.mhc.aoyama_1");
        }
        if (player.getPersistentData().m_128451_("cnt1") >= 40) {
            player.m_9236_().m_6263_((Player) null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.LASER.get(), SoundSource.PLAYERS, 1, world.f_46441_.m_188501_() + 1);

            SkillMath.setSkillActive(player, "SuperNova", true);
            SkillMath.setSkillActive(player, "Navel", true);
            NevilDamaage(player, 10);
            // Uses Nova_getRange(), which is 70, and a 0.6 width, against NavelLaser's 30 and 0.2.
            HitResult hitResult = Utils.NavelCastForEntity(world, player, Nova_getRange(), true, 0.6f);
            if (hitResult.m_6662_() == HitResult.Type.ENTITY) {
                Entity target = ((EntityHitResult)hitResult).m_82443_();
                if (target instanceof LivingEntity) {
                    DamageMath.DAMAGE(player, world, target.m_20185_(), target.m_20186_(), target.m_20189_(), SkillMath.Damage(player, 8), 0, 4, "光", 3);
                }
            }

            if (hitResult.m_6662_() == HitResult.Type.ENTITY || hitResult.m_6662_() == HitResult.Type.BLOCK) {
                Vec3 impact = Utils.NavelCastForEntity(world, player, Nova_getRange(), true, 0.6f).m_82450_();
                world.m_6263_(null, impact.f_82479_, impact.f_82480_, impact.f_82481_, SoundEvents.f_11913_, SoundSource.PLAYERS, 2, world.f_46441_.m_188501_() * 2);

                if (world instanceof ServerLevel) {
                    List<ServerPlayer> players = new ArrayList<>(((ServerLevel)world).m_6907_());
                    for (ServerPlayer serverPlayer : players) {
                        ((ServerLevel)world).m_8624_(serverPlayer, ParticleTypes.f_123813_, true, impact.f_82479_, impact.f_82480_, impact.f_82481_, 1, 0.4, 0.4, 0.4, 0);
                        ((ServerLevel)world).m_8624_(serverPlayer, new FlameParticleOptions(ParticleColor.NAVEL, 0.7f), true, impact.f_82479_, impact.f_82480_, impact.f_82481_, 15, 0.4, 0.4, 0.4, 0.2d);

                    }
                }
            }
        } else {
            // This is the charging branch, so the low-pitched sound and the particles below repeat
            // on every call before cnt1 reaches 40.
            world.m_6263_((Player) null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.LASER.get(), SoundSource.PLAYERS, 2, world.f_46441_.m_188501_() * 0.5f);

            // Charge-up: flame particles drawn from random nearby points toward the navel
            for (int i = 0; i < 30; i++) {
                // The target point sits 0.2 along the vector from m_20154_, at half the entity's
                // height.
                double x_pos = player.m_20185_() + player.m_20154_().f_82479_ * 0.2;
                double y_pos = player.m_20186_() + player.m_20206_() / 2;
                double z_pos = player.m_20189_() + player.m_20154_().f_82481_ * 0.2;
                // Each start point is shifted by up to ±1.5 on each axis from the target point.
                double x_pos2 = x_pos + (world.f_46441_.m_188501_() - (float)0.5) * 3;
                double y_pos2 = y_pos + (world.f_46441_.m_188501_() - (float)0.5) * 3;
                double z_pos2 = z_pos + (world.f_46441_.m_188501_() - (float)0.5) * 3;
                // Speed grows with distance, so the particles arrive together; a start point 1.5
                // away gets a speed of 0.12.
                double Pspeed = (double) dis(x_pos, y_pos, z_pos, x_pos2, y_pos2, z_pos2) * 0.08;
                SkillMath.ParticleVector2(world, 0, 1, 0, Pspeed, x_pos2, x_pos, y_pos2, y_pos, z_pos2, z_pos, "mhc:flame" + " " + 0 + " " + 1 + " " + 1 + " " + world.f_46441_.m_188501_() * 0.1d);
            }
        }

        // Ends at cnt1 60, so the beam fires on about 20 calls, from 40 through 60.
        if (player.getPersistentData().m_128451_("cnt1") >= 60) {
            if (player instanceof MHCEntity) {((MHCEntity) player).setSkill("");}
            player.m_21195_(ModEffects.START);
        }
    }

    /**
     * Returns the straight-line distance between two points, worked out in float precision. For
     * example, (0,0,0) and (3,4,0) give 5.
     */
    public static float dis(double x,double y,double z,double x2,double y2,double z2) {
        float f = (float)(x - x2);
        float f1 = (float)(y - y2);
        float f2 = (float)(z - z2);
        return Mth.m_14116_(f * f + f1 * f1 + f2 * f2);
    }



    /**
     * Launches one Ab_HeatRay projectile on each call from cnt1 1, and each one costs 3 skill
     * count.
     */
    public static void NavelShoot(LivingEntity player) {
        Level world = player.m_9236_();
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
        if (player instanceof Player) {
            Ani.Animation((Player) player, "animation.mhc.aoyama_1");
        }
        if (player.getPersistentData().m_128451_("cnt1") >= 1) {
        player.m_9236_().m_6263_((Player) null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.LASER.get(), SoundSource.PLAYERS, 1, world.f_46441_.m_188501_() + 1);

            NevilDamaage(player, 3);
            // The projectile starts at the entity's position raised by half its height.
            Ab_HeatRay obj = new Ab_HeatRay(world, player, player.m_20185_(), player.m_20186_() + player.m_20206_() / 2, player.m_20189_());
            obj.setDamage(SkillMath.Damage(player, 5));
            // Both aim angles get a random offset in [-10, 10) degrees, so the shots spread around
            // the facing direction.
            obj.m_37251_(player, player.m_146909_() + (float)(Math.random() * 20 - 10), player.m_146908_() + (float)(Math.random() * 20 - 10), 0.0F, 4.0F, 1.0F);
            obj.m_5602_(player);
            obj.setPType("ネビルショット");
            world.m_7967_((Entity)obj);
            player.m_21011_(InteractionHand.MAIN_HAND, true);
        }

        IEntityData prop = CapabilityRegistry.get(player);

        // The duration grows with the press count: a press count of 8 adds 4, so the skill ends at
        // cnt1 14.
        if (player.getPersistentData().m_128451_("cnt1") >= 10 + prop.getPressCount() / 2) {
            if (player instanceof MHCEntity) {((MHCEntity) player).setSkill("");}
            player.m_21195_(ModEffects.START);
        }
    }
    /**
     * Sprays heat rays in random directions around the entity on each call from cnt1 1 until 30.
     * The animation plays only at cnt1 1.
     */
    public static void NavelSunRise(LivingEntity player, Level world) {
        CapabilityRegistry.get(player);

        if (player.getPersistentData().m_128451_("cnt1") == 1) {
            if (player instanceof Player) {
                Ani.Animation((Player) player, "animation.mhc.aoyama_3");
            }
        }

        // The effect lasts 5 ticks here, longer than the 2 ticks used by the other skills.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 99, false, false));
        if (player.getPersistentData().m_128451_("cnt1") >= 1) {
            player.m_9236_().m_6263_((Player) null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.LASER.get(), SoundSource.PLAYERS, 1, world.f_46441_.m_188501_() + 1);
            // The sound and cost also apply on the ending call at cnt1 30 or more, even though no
            // rays are spawned then.
            NevilDamaage(player, 3);

            boolean t = false;
            if (player.getPersistentData().m_128451_("cnt1") >= 30) {
                t = true;
            }

            if (!t) {
                // Three rays per call, each given a random angle in (-80, 0] and another in [0,
                // 360), so they scatter widely and are not aimed.
                for(int i = 0; i < 3; ++i) {
                    Ab_HeatRay obj = new Ab_HeatRay(world, player, player.m_20185_(), player.m_20186_() + player.m_20206_() / 2, player.m_20189_());
                    obj.m_37251_(player, (float)(Math.random() * -80.0D), (float)(Math.random() * 360.0D), 0.0F, 4.0F, 1.0F);
                    obj.setDamage(SkillMath.Damage(player, 7));
                    obj.m_5602_(player);
                    obj.setPType("ネビルショット");
                    world.m_7967_((Entity)obj);
                }
            } else {
                if (player instanceof MHCEntity) {((MHCEntity) player).setSkill("");}
                player.m_21195_(ModEffects.START);
            }
        }
    }

    /**
     * Only a Player is changed; any other entity pays nothing. The amount s is added to the skill
     * count. If the new count is greater than the maximum, the player takes 1.0 damage of the
     * NOGUARD type. The count is not capped, so every later call while it stays above the maximum
     * hurts again. For example, a count of 98 with a maximum of 100 and s = 3 gives 101, which
     * triggers the damage.
     */
    public static void NevilDamaage(LivingEntity player, int s) {
        CapabilityRegistry.get(player);

        if (player instanceof Player) {
            if (player instanceof Player) {
                Player playerRef = (Player)player;
                SkillMath.setSkillCount(player, SkillMath.getSkillCount(player) + s);
                if (SkillMath.getSkillCount(player) > SkillMath.getMaxSkillCount(player)) {
                    player.m_6469_(SkillMath.source(player.m_9236_(), MHCDamageTypes.NOGUARD, null, null), 1.0f);
                }
                // Syncs after both the count change and any damage, so the client sees the new
                // count.
                CapabilityRegistry.EventHandler.syncPlayerCap(playerRef);
            }
        }
    }
    /**
     * Sets the cast distance for NavelLaser.
     */
    public static float getRange() {
        return 30f;
    }
    /**
     * Sets the cast distance for SuperNova.
     */
    public static float Nova_getRange() {
        return 70f;
    }




}
