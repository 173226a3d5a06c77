/*
 * Runs the Kuromuchi abilities: one or three Ab_KuroMuchi projectiles fired from eye height, and a
 * sweeping arc of particles and area damage around the body. Each method reads the cnt1 number in
 * the user's persistent data to decide whether to act on this call. Each method ends the skill
 * through SkillMath.RemoveSkill. A "bruce" skill count above zero strengthens all three attacks:
 * projectiles get setKokusa(true), and the sweep deals more damage and knockback.
 */
package com.norvador.mhc.Ability.Kosei.Pro;

import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.Obj.Ab_KuroMuchi;
import com.norvador.mhc.variable.CapabilityRegistry;

import java.util.List;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public class Banjo {


    /**
     * Fires only when cnt1 is exactly 1, but RemoveSkill runs on every call, so the skill ends on
     * the same call whatever cnt1 holds; with any other cnt1 value nothing is launched.
     */
    public static void Kuromuchi(LivingEntity player, Level world) {
        CapabilityRegistry.get(player);
        if (player.getPersistentData().m_128459_("cnt1") == 1) {
            player.m_21011_(InteractionHand.MAIN_HAND, true);
            world.m_6263_(null, player.m_20185_(), player.m_20186_() + player.m_20206_() / 2.0, player.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0F, world.f_46441_.m_188501_() * 2);
            final Ab_KuroMuchi hammer = new Ab_KuroMuchi(world, player);
            // Aims along the user's pitch and yaw with velocity 2.0 and zero spread; this sets
            // motion only, so the spawn position is set separately below.
            hammer.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 2.0F, 0.0F);
            if (SkillMath.getSkillCount(player, "bruce") > 0) {
                hammer.setKokusa(true);
            }
            // The crouch state picks the mode string stored on the projectile: true gives パチンコ,
            // false gives グラップリング.
            if (player.m_6047_()) {
                hammer.setPType("パチンコ");
            } else {
                hammer.setPType("グラップリング");
            }
            hammer.m_5602_(player);
            // Base damage 0 is passed to SkillMath.Damage, so all of the projectile's damage comes
            // from that scaling.
            hammer.setDamage(SkillMath.Damage(player, 0F));
            hammer.m_6027_(player.m_20185_(), player.m_20186_() + player.m_20192_(), player.m_20189_());
            // Gravity is turned off so the projectile keeps the straight line it was aimed on.
            hammer.m_20242_(true);
            world.m_7967_(hammer);
        }
        SkillMath.RemoveSkill(player);
    }

    /**
     * Returns the point half the user's height above the feet, the same point the firing sounds
     * play from.
     */
    public static Vec3 Position(LivingEntity player) {
        return new Vec3(player.m_20185_(), player.m_20186_() + player.m_20206_() / 2.0, player.m_20189_());
    }

    /**
     * While cnt1 is 6 or less, each call fires a volley of three homing 拘束 projectiles, and the
     * skill stays active until cnt1 reaches 40 or SkillMath.isCancelSkill(player, 4) is true.
     */
    public static void Kuromuchi_Fuku(LivingEntity player, Level world) {
        CapabilityRegistry.get(player);
        if (player.getPersistentData().m_128459_("cnt1") <= 6) {
            player.m_21011_(InteractionHand.MAIN_HAND, true);
            world.m_6263_(null, player.m_20185_(), player.m_20186_() + player.m_20206_() / 2.0, player.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0F, world.f_46441_.m_188501_() * 2);
            for (int i = 0; i < 3; i++) {
                final Ab_KuroMuchi hammer = new Ab_KuroMuchi(world, player);
                // Each shot gets its own random offset: pitch within ±45 degrees and yaw within
                // ±22.5. For example, a random draw of 0.9 on the pitch gives (0.9-0.5)*90 = 36
                // degrees subtracted from the user's pitch.
                hammer.m_37251_(player, player.m_146909_() - (world.f_46441_.m_188501_() - 0.5f) * 90.0f, player.m_146908_() + (world.f_46441_.m_188501_() - 0.5f) * 45.0f, 0.0F, 2.0F, 0.0F);
                if (SkillMath.getSkillCount(player, "bruce") > 0) {
                    hammer.setKokusa(true);
                }
                hammer.setPType("拘束");
                hammer.m_5602_(player);
                hammer.setDamage(SkillMath.Damage(player, 0F));
                hammer.m_6027_(player.m_20185_(), player.m_20186_() + player.m_20192_(), player.m_20189_());
                hammer.m_20242_(true);
                hammer.setHorming(true);
                world.m_7967_(hammer);
            }
        }
        if (player.getPersistentData().m_128459_("cnt1") >= 40 || SkillMath.isCancelSkill(player, 4)) {
            SkillMath.RemoveSkill(player);
        }
    }

    /**
     * While cnt1 is 10 or less, each call draws and damages a fresh 32-point arc around the body;
     * after that, the call only removes the skill.
     */
    public static void KuroMuchi_Harau(LivingEntity player, Level world) {
        if (player.getPersistentData().m_128459_("cnt1") <= 10) {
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
            // Resetting cnt3 makes every arc start at the new ZANGEKI_r angle, and R chooses at
            // random whether the arc turns by +5 or -5 degrees per point.
            player.getPersistentData().m_128347_("cnt3", 0);
            player.getPersistentData().m_128379_("R", world.f_46441_.m_188499_());

            world.m_6263_(
                    null,
                    player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12317_,
                    SoundSource.PLAYERS,
                    1.0F,
                    (float) (1f + Math.random())
            );


            // Randomizes the arc: ZANGEKI_r is a start angle from 0 to 360 degrees, rad_now is a
            // tilt from -90 to 90 degrees, and yaw_now from 0 to 360 skews the tilt between the x
            // and z axes.
            player.getPersistentData().m_128347_("ZANGEKI_r", Math.random() * 360.0d);
            rad_now = Math.toRadians((Math.random() - 0.5D) * 180.0D);
            yaw_now = Math.toRadians(Math.random() * 360.0D);

            x_center = player.m_20185_();
            y_center = player.m_20186_() + player.m_20206_() / 2;
            z_center = player.m_20189_();

            // The radius starts between 0.3 and 0.8 and grows by 0.2 per point, so the arc spirals
            // outward; a start of 0.5 puts the 32nd point at 0.5 + 31*0.2 = 6.7.
            dis = world.f_46441_.m_188500_() * 0.5D + 0.3D;
            for (int index0 = 0; index0 < 32; index0++) {
                // cnt3 moves 5 degrees per point, so the 32 points span 31*5 = 155 degrees from
                // ZANGEKI_r.
                rad = Math.toRadians(player.getPersistentData().m_128459_("ZANGEKI_r") + player.getPersistentData().m_128459_("cnt3"));
                for (int index1 = 0; index1 < 1; index1++) {
                    // With a tilt of 0, the x and z factors reduce to cos(0) = 1 and y stays at
                    // the body centre, giving a flat arc; larger tilts raise and lower the points
                    // by sin(cnt3).
                    x_pos = x_center + Math.cos(rad) * (Math.cos(rad_now) + Math.abs(Math.sin(yaw_now) * Math.sin(rad_now))) * dis;
                    y_pos = y_center + (Math.sin(Math.toRadians(player.getPersistentData().m_128459_("cnt3"))) * Math.sin(rad_now) * -1) * dis;
                    z_pos = z_center + Math.sin(rad) * (Math.cos(rad_now) + Math.abs(Math.cos(yaw_now) * Math.sin(rad_now))) * dis;

                    if (world instanceof ServerLevel) {
                        final ServerLevel serverLevel = (ServerLevel) world;
                        final List<ServerPlayer> players = serverLevel.m_6907_();
                        for (final ServerPlayer serverPlayer : players) {
                            // Each point sends every player six larger black dust particles and
                            // three smaller green-blue ones, with the force flag set to true.
                            serverLevel.m_8624_(serverPlayer, new DustParticleOptions(new Vector3f(0, 0, 0), 0.7F), true, x_pos, y_pos, z_pos, 6, 0.1, 0.1, 0.1, 0.1);
                            serverLevel.m_8624_(serverPlayer, new DustParticleOptions(new Vector3f(0, 1, 0.7f), 0.5F), true, x_pos, y_pos, z_pos, 3, 0.1, 0.1, 0.1, 0.1);
                        }
                    }
                    dis += 0.2D;
                    // Damage and knockback are reset per point, and each of the 32 points makes
                    // its own DamageMath.DAMAGE call.
                    double knockback = 1.0d;
                    float damage = 1.0f;
                    if (SkillMath.getSkillCount(player, "bruce") > 0) {
                        knockback = 1.6d;
                        damage = 4.0f;
                    }
                    DamageMath.DAMAGE(player, world, x_pos, y_pos, z_pos, SkillMath.Damage(player, damage), knockback, 2d, "", 5);
                }
                double g = player.getPersistentData().m_128471_("R") ? 5D : -5D;
                player.getPersistentData().m_128347_("cnt3", (player.getPersistentData().m_128459_("cnt3") + g));
            }
        } else {
            SkillMath.RemoveSkill(player);
        }
    }

}
