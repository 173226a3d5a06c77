/*
 * Runs a set of fire skills as static handlers, each called repeatedly and driven by the integer
 * "cnt1" in the caster's persistent data. Each handler checks cnt1 against fixed thresholds to
 * play animations, spawn projectiles, and sweep particles, damage and block breaking over computed
 * points. A skill ends when the handler removes ModEffects.START and, for an MHCEntity caster,
 * calls setSkill(0). Only Shokyaku writes cnt1 back, so the others depend on something else
 * advancing it between calls. Persistent keys such as x_pos, cnt2, cnt3 and the power keys carry a
 * skill's state from one call to the next. Skill use feeds SoenDamaage, a per-player load counter
 * that hurts the caster past a level-based limit, and fire picks every particle by color name and
 * a config value.
 */
package com.norvador.mhc.Ability.Kosei;

import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.config.JJKKCommonConfigs;
import com.norvador.mhc.data.JujutsuDamageTypes;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.Obj.FlameFist;
import com.norvador.mhc.entity.Obj.FlameProjectile;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.init.ModParticles;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SMovementPacket;
import com.norvador.mhc.particle.Flame_Cube.FlameCubeParticleOptions;
import com.norvador.mhc.particle.Flame_Fog.FlameFogParticleOptions;
import com.norvador.mhc.particle.ParticleColor;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;
import com.norvador.mhc.variable.entity.IPlayerData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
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

public class Soen {

    /**
     * Channelled volley: from cnt1 10 it fires three jittered flame projectiles per call until the
     * DONTPush flag is set, or, for an MHCEntity, until cnt1 reaches 40.
     */
    public static void KaenHosha(LivingEntity player, Level world) {
        IEntityData prop = CapabilityRegistry.get(player);
        if (player instanceof Player pl) {
            Ani.Animation(pl, "animation.mhc.skill_282");
        }
        double spawnX = player.m_20185_() + player.m_20154_().f_82479_ * 1.5;
        double spawnY = player.m_20188_() + player.m_20154_().f_82480_ * 1.5;
        double spawnZ = player.m_20189_() + player.m_20154_().f_82481_ * 1.5;
        // Reapplied with a 5-tick duration on every call, so the amplifier-99 effect lasts only
        // while the skill keeps being called.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 99, false, false));
        // Calls before cnt1 reaches 10 only refresh the effect above, which gives the volley a
        // wind-up.
        if (player.getPersistentData().m_128451_("cnt1") >= 10) {
            boolean t = false;
            // t decides whether this call still fires. Only an MHCEntity stops on its own, at cnt1
            // 40; any other caster keeps firing but takes 1 NOGUARD damage from itself on each
            // call once cnt1 is 600 or more.
            if (player instanceof MHCEntity) {
                if (player.getPersistentData().m_128451_("cnt1") >= 40) {
                    t = true;
                }

            } else {
                if (player.getPersistentData().m_128451_("cnt1") >= 600) {
                    player.m_6469_(SkillMath.source(player.m_9236_(), JujutsuDamageTypes.NOGUARD,player,player), 1);
                }
            }

            if (!t) {
                // Each of the three shots adds 1 to the Soen load, so a call adds 3 in total. Ten
                // firing calls add 30.
                for (int i = 0; i < 3; i++) {
                    SoenDamaage(player, 1);
                    // 火弾を召喚
                    FlameProjectile flame = new FlameProjectile(ModEntityType.FLAME.get(), world);
                    flame.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * 1.1F, player.m_20188_() + player.m_20154_().f_82480_ * 1.1F, player.m_20189_() + player.m_20154_().f_82481_ * 1.1F);
                    // The two rotation angles each get a random offset in [-5, 5) degrees, so the
                    // three shots of one call spread slightly instead of stacking.
                    flame.m_37251_(player, (float) (player.m_146909_() + (Math.random() * 10 - 5)), (float) (player.m_146908_() + (Math.random() * 10 - 5)), 0.0f, 2, 1);
                    flame.setDamage(SkillMath.Damage(player, 6));
                    flame.m_20242_(true);
                    flame.setProjectileType(1); // 炎タイプを設定
                    flame.m_5602_(player); // 発射者を設定
                    world.m_7967_(flame);
                }

            } else {
                // Once t is set the mob only resets its skill; it fires nothing on this call.
                if (player instanceof MHCEntity mhc) {
                    mhc.setSkill(0);
                }
            }
            // DONTPush ends the channel from outside. For a caster that is not an MHCEntity, the
            // cooldown in slot 2 scales with how long it channelled: stopping at cnt1 30 gives 2 *
            // 30 = 60.
            if (player.getPersistentData().m_128471_("DONTPush")) {

                IPlayerData plprop = CapabilityRegistry.playerget(player);
                if (player instanceof MHCEntity mhc) {
                    mhc.setSkill(0);
                } else {
                    //発動中止
                    Ani.Animation((Player) player, "animation.mhc.idle2");
                    plprop.setCoolDown(2, 2 * player.getPersistentData().m_128451_("cnt1"));
                }

                player.m_21195_(ModEffects.START);


            }
        }
    }

    /**
     * Fire wall that runs along the ground: a point starts at the caster and moves each call by
     * half the stored horizontal power. Every even cnt1 it damages a vertical column of eight
     * points there, and the skill ends at cnt1 20.
     */
    public static void Funen(LivingEntity player, Level world) {

        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
        // The first call fixes the start point and calls getPowerXZ. Later calls move only this
        // stored point, so the wall keeps its path even if the caster turns.
        if (player.getPersistentData().m_128451_("cnt1") == 1) {
            player.m_21011_(InteractionHand.MAIN_HAND, true);
            SkillMath.getPowerXZ(player, player.m_9236_());
            player.getPersistentData().m_128347_("x_pos", player.m_20185_());
            player.getPersistentData().m_128347_("y_pos", player.m_20186_());
            player.getPersistentData().m_128347_("z_pos", player.m_20189_());
            player.getPersistentData().m_128347_("cnt3", 0.5);
        }
        if (player.getPersistentData().m_128451_("cnt1") >= 1) {
            // Only x and z advance and y_pos stays at the start height. With x_power 1 the point
            // moves 0.5 per call, about 10 blocks by cnt1 20.
            player.getPersistentData().m_128347_("x_pos", player.getPersistentData().m_128459_("x_pos") + player.getPersistentData().m_128459_("x_power") * 0.5);
            player.getPersistentData().m_128347_("z_pos", player.getPersistentData().m_128459_("z_pos") + player.getPersistentData().m_128459_("z_power") * 0.5);
            // Sound, particles and damage run on even counts only, which halves the hits along the
            // path.
            if (player.getPersistentData().m_128451_("cnt1") % 2 == 0) {
                player.m_9236_().m_6263_(null, player.getPersistentData().m_128459_("x_pos"), player.getPersistentData().m_128459_("y_pos"), player.getPersistentData().m_128459_("z_pos"), ModSounds.FIRE.get(), SoundSource.PLAYERS, 2.0F, 1.0F);
                double x = player.getPersistentData().m_128459_("x_pos");
                double y = player.getPersistentData().m_128459_("y_pos");
                double z = player.getPersistentData().m_128459_("z_pos");
                // y is raised before first use, so the eight points cover heights y+1 through y+8
                // above the stored position, not the position itself.
                for (int i1 = 0; i1 < 8; i1++) {
                    y = y + 1;
                    if (player.m_9236_() instanceof ServerLevel) {
                        // Iterates over a copy of the level's player list, sending each player the
                        // particles at this point.
                        List<ServerPlayer> players = new ArrayList<>(((ServerLevel) player.m_9236_()).m_6907_());
                        for (ServerPlayer serverPlayer : players) {
                            ((ServerLevel) player.m_9236_()).m_8624_(serverPlayer, fire("blue", 1), true, x, y, z, 5, 0.3, 0.3, 0.3, 0);
                            if (Math.random() > 0.5) {
                                ((ServerLevel) player.m_9236_()).m_8624_(serverPlayer, ParticleTypes.f_123745_, true, x, y, z, 5, 0.3, 0.3, 0.3, 0.5);
                            }
                        }
                    }
                    DamageMath.DAMAGE(player, player.m_9236_(), x, y, z, SkillMath.Damage(player, 20.0D), 0.4, 5, 0, -1);
                }
            }
        }


        // The end check runs after the step above, so the call at cnt1 20 still moves and fires
        // once more.
        if (player.getPersistentData().m_128451_("cnt1") >= 20) {
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity mhc) {
                mhc.setSkill(0);
            }
        }
    }

    /**
     * Expanding ring: from cnt1 5 each call places points on a circle around the caster's current
     * position with radius cnt1 - 5. Each point gets particles, damage, sound and block breaking,
     * and the skill ends and resets cnt1 at 25.
     */
    public static void Shokyaku(LivingEntity player, Level world) {


        if (player.getPersistentData().m_128451_("cnt1") == 1) {
            if (player instanceof Player pl) {
                Ani.Animation(pl, "animation.mhc.skill_283");
            }

        }
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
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
        if (player.getPersistentData().m_128451_("cnt1") >= 5) {

            // Adds 5 to the Soen load on every call from cnt1 5 on: 21 calls (5 through 25) add
            // 105.
            SoenDamaage(player, 5);
            int cnt = 5;
            // Precedence makes this 8 * cnt1 - 5, not 8 * (cnt1 - 5). At cnt1 10 the radius is 5
            // with 75 points 2π/75 apart; at cnt1 5 the radius is 0 and 35 points all land on the
            // centre.
            particleAmount = 8 * player.getPersistentData().m_128451_("cnt1") - cnt;
            xRadius = player.getPersistentData().m_128451_("cnt1") - cnt;
            zRadius = player.getPersistentData().m_128451_("cnt1") - cnt;
            y_pos = y;
            while (loop < particleAmount) {

                x_pos = x + 0 + Math.cos((Math.PI * 2) / particleAmount * loop) * xRadius;
                z_pos = z + 0 + Math.sin((Math.PI * 2) / particleAmount * loop) * zRadius;


                if (world instanceof ServerLevel) {
                    List<ServerPlayer> players = ((ServerLevel) world).m_6907_();
                    for (ServerPlayer serverPlayer : players) {
                        ((ServerLevel) world).m_8624_(serverPlayer, fire("blue", 2), true, x_pos, y_pos, z_pos, 1, 0.2, 0.2, 0.2, 0.01);
                    }
                }
                loop = loop + 1;
                DamageMath.DAMAGE(player, world, x_pos, y_pos, z_pos, SkillMath.Damage(player, 20.0D), 1D, 3D, 4, -1);
                world.m_6263_(null, x_pos, y_pos, z_pos, ModSounds.FIRE.get(), SoundSource.PLAYERS, 2.0F, 1.0F);
                // Break strength is 10 while the caster has the RIN effect (set by Rin) and 5
                // otherwise.
                int st = player.m_21023_(ModEffects.RIN) ? 10 : 5;
                SkillMath.Break((int) x_pos, (int) y_pos, (int) z_pos, world, 4, st, false, true, false);
            }
        }
        if (player.getPersistentData().m_128451_("cnt1") >= 25) {
            if (player instanceof MHCEntity mhc) {
                mhc.setSkill(0);
            }
            // Unlike the other handlers this one resets cnt1 itself, so the thresholds above are
            // not met again until the counter climbs back.
            player.getPersistentData().m_128405_("cnt1", 0);
            player.m_21195_(ModEffects.START);
        }
    }

    /**
     * Single heavy shot: at cnt1 1 it adds 45 to the Soen load and fires one type-2 flame
     * projectile with no random spread, then ends at cnt1 10.
     */
    public static void Homura(LivingEntity player, Level world) {


        IEntityData prop = CapabilityRegistry.get(player);
        if (player.getPersistentData().m_128451_("cnt1") == 1) {
            SoenDamaage(player, 45);
            player.m_21011_(InteractionHand.MAIN_HAND, true);
            // 火弾を召喚
            FlameProjectile flame = new FlameProjectile(ModEntityType.FLAME.get(), world);
            flame.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * 1.1F, player.m_20188_() + player.m_20154_().f_82480_ * 1.1F, player.m_20189_() + player.m_20154_().f_82481_ * 1.1F);
            // The rotation angles are used as they are; compare the ±5 degree jitter in KaenHosha.
            flame.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0f, 1, 1);
            flame.setDamage(SkillMath.Damage(player, 9));
            flame.setProjectileType(2); // 炎タイプを設定
            flame.m_20242_(true);
            flame.m_5602_(player); // 発射者を設定
            world.m_7967_(flame);

        }
        if (player.getPersistentData().m_128451_("cnt1") >= 10) {
            if (player instanceof MHCEntity mhc) {
                mhc.setSkill(0);
            }
            player.m_21195_(ModEffects.START);
        }
    }

    /**
     * Spiral slash: at cnt1 1 the caster is pushed up, from cnt1 5 FlyStop is applied each call,
     * and from cnt1 15 each call sweeps a 32-point arc whose reach grows with cnt2. The skill ends
     * at cnt1 45.
     */
    public static void HellSpider(LivingEntity player) {
        if (player.getPersistentData().m_128451_("cnt1") == 1) {
            if (player instanceof Player pl) {
                Ani.Animation(pl, "animation.mhc.skill_286");
            }

        }

        Level world = player.m_9236_();
        IEntityData prop = CapabilityRegistry.get(player);
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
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
        if (player.getPersistentData().m_128451_("cnt1") >= 5) {
            SkillMath.FlyStop(player);
        }
        // An MHCEntity gets its motion set directly; any other caster is sent an SMovementPacket
        // carrying the same (0, 1, 0).
        if (player.getPersistentData().m_128451_("cnt1") == 1) {
            if (player instanceof MHCEntity mhc) {
                mhc.m_20334_(0.0, 1.0, 0.0);
            } else {
                WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), 0, 1, 0), (Player) player);
            }
        }

        if (player.getPersistentData().m_128451_("cnt1") >= 15) {

            // cnt2 goes up by one per slashing call and sets the base reach. Starting from 0 it is
            // 1 at cnt1 15 and 30 at cnt1 44; it is reset only at the end.
            player.getPersistentData().m_128405_("cnt2", player.getPersistentData().m_128451_("cnt2") + 1);

            SoenDamaage(player, 5);

            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.MUCHI_SWING.get(), SoundSource.PLAYERS, 2.0F, 0.0F);
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.FIRE.get(), SoundSource.PLAYERS, 2.0F, 1F);
            // Each call picks a new base angle, a tilt rad_now in [-90, 90) degrees and a yaw_now
            // in [0, 360) degrees, so the arcs cross at random orientations.
            player.getPersistentData().m_128347_("ZANGEKI_r", Math.random() * 360);

            rad_now = Math.toRadians((Math.random() - 0.5) * 180);
            yaw_now = Math.toRadians(Math.random() * 360);
            x_center = player.m_20185_();
            y_center = player.m_20186_() + player.m_20192_();
            z_center = player.m_20189_();
            for (int hit = 0; hit < 32; hit++) {
                // The arc angle is ZANGEKI_r plus cnt3, and cnt3 grows by 5 per point, so one call
                // spans 32 * 5 = 160 degrees. cnt3 is never reset here, so the next call's arc
                // starts offset by that amount.
                rad = Math.toRadians(player.getPersistentData().m_128459_("ZANGEKI_r") + player.getPersistentData().m_128459_("cnt3"));
                dis = player.getPersistentData().m_128451_("cnt2");
                // Runs once per point; dis grows by 0.2 per point, so the arc spirals outward.
                // With cnt2 1 the reach goes from 1 to 7.2 across the 32 points.
                for (int part = 0; part < 1; part++) {
                    x_pos = x_center + Math.cos(rad) * (Math.cos(rad_now) + Math.abs(Math.sin(yaw_now) * Math.sin(rad_now))) * dis;
                    // Height uses the sine of cnt3 alone, without ZANGEKI_r, times the tilt and
                    // reach. With rad_now 0 the arc stays flat at the centre height.
                    y_pos = y_center + Math.sin(Math.toRadians(player.getPersistentData().m_128459_("cnt3"))) * Math.sin(rad_now) * -1 * dis;
                    z_pos = z_center + Math.sin(rad) * (Math.cos(rad_now) + Math.abs(Math.cos(yaw_now) * Math.sin(rad_now))) * dis;
                    if (world instanceof ServerLevel) {
                        List<ServerPlayer> players = ((ServerLevel) world).m_6907_();
                        for (ServerPlayer serverPlayer : players) {
                            ((ServerLevel) world).m_8624_(serverPlayer, fire("blue", 2), true, x_pos, y_pos, z_pos, 2, 0.3, 0.3, 0.3, 0);

                            if (Math.random() > 0.9) {
                                ((ServerLevel) world).m_8624_(serverPlayer, ModParticles.BLUEFIRE.get(), true, x_pos, y_pos, z_pos, 1, 0.2, 0.2, 0.2, 0);
                            }
                        }
                    }
                    SkillMath.Break((int) x_pos, (int) y_pos, (int) z_pos, world, 3, 5, false, true, true);
                    dis = dis + 0.2;
                    DamageMath.DAMAGE(player, world, x_pos, y_pos, z_pos, SkillMath.Damage(player, 25.0D), 0D, 3D, 4, -1);

                }
                player.getPersistentData().m_128347_("cnt3", player.getPersistentData().m_128459_("cnt3") + 5);
            }
        }
        // Clears cnt2 so the next cast starts its reach from 1 again.
        if (player.getPersistentData().m_128451_("cnt1") >= 45) {
            player.getPersistentData().m_128405_("cnt2", 0);
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity mhc) {
                mhc.setSkill(0);
            }
        }
    }

    /**
     * Charged beam: calls before cnt1 20 only show particles around the body. At cnt1 20 the
     * direction and start point are fixed, and each call until cnt1 40 moves a blast point
     * forward, breaking blocks and damaging around it.
     */
    public static void JettBurn(LivingEntity player) {
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));

        if (player.getPersistentData().m_128451_("cnt1") == 1) {
            if (player instanceof Player pl) {
                Ani.Animation(pl, "animation.mhc.skill_285");
            }
        }
        if (player.getPersistentData().m_128451_("cnt1") >= 20) {


            // The power is captured at this count only, so turning later does not steer the blast.
            // rad and pitch are stored here but are not read by this method.
            if (player.getPersistentData().m_128451_("cnt1") == 20) {
                player.m_21011_(InteractionHand.MAIN_HAND, true);
                SkillMath.getPower(player, player.m_9236_());
                player.getPersistentData().m_128347_("rad", player.f_20885_ + 90.0F);
                player.getPersistentData().m_128347_("pitch", player.m_146908_());
                player.getPersistentData().m_128347_("x_pos", player.m_20185_());
                // The blast starts at the caster's position plus m_20192_() on the y axis, not at
                // the feet.
                player.getPersistentData().m_128347_("y_pos", player.m_20186_() + player.m_20192_());
                player.getPersistentData().m_128347_("z_pos", player.m_20189_());
                player.getPersistentData().m_128347_("cnt3", 0.5);
            }
            player.m_9236_().m_6263_(null, player.getPersistentData().m_128459_("x_pos"), player.getPersistentData().m_128459_("y_pos"), player.getPersistentData().m_128459_("z_pos"), ModSounds.FIRE.get(), SoundSource.PLAYERS, 2.0F, 1.0F);
            player.m_9236_().m_6263_(null, player.getPersistentData().m_128459_("x_pos"), player.getPersistentData().m_128459_("y_pos"), player.getPersistentData().m_128459_("z_pos"), SoundEvents.f_11913_, SoundSource.PLAYERS, 2.0F, 1.0F);
            // Each call moves the point by power / 0.6, about 1.67 times the power. A power of 0.6
            // per axis gives 1 block per call, so 21 calls from 20 to 40 cover about 21 blocks.
            player.getPersistentData().m_128347_("x_pos", player.getPersistentData().m_128459_("x_pos") + player.getPersistentData().m_128459_("x_power") / 0.6);
            player.getPersistentData().m_128347_("y_pos", player.getPersistentData().m_128459_("y_pos") + player.getPersistentData().m_128459_("y_power") / 0.6);
            player.getPersistentData().m_128347_("z_pos", player.getPersistentData().m_128459_("z_pos") + player.getPersistentData().m_128459_("z_power") / 0.6);
            SkillMath.Break(player.getPersistentData().m_128451_("x_pos"), player.getPersistentData().m_128451_("y_pos"), player.getPersistentData().m_128451_("z_pos"), player.m_9236_(), 6, 5, false, true, true);

            if (player.m_9236_() instanceof ServerLevel) {
                List<ServerPlayer> players = new ArrayList<>(((ServerLevel) player.m_9236_()).m_6907_());
                for (ServerPlayer serverPlayer : players) {
                    ((ServerLevel) player.m_9236_()).m_8624_(serverPlayer, fire("blue", 2), true, player.getPersistentData().m_128459_("x_pos"), player.getPersistentData().m_128459_("y_pos"), player.getPersistentData().m_128459_("z_pos"), 50, 2.0, 2.0, 2.0, 0);
                    if (Math.random() > 0.5) {
                        ((ServerLevel) player.m_9236_()).m_8624_(serverPlayer, ParticleTypes.f_123745_, true, player.getPersistentData().m_128459_("x_pos"), player.getPersistentData().m_128459_("y_pos"), player.getPersistentData().m_128459_("z_pos"), 5, 2.0, 2.0, 2.0, 0.5);
                    }
                }
            }


            // Damage is applied after the move, at the new point, so the first hit lands one step
            // away from the start.
            DamageMath.DAMAGE(player, player.m_9236_(), player.getPersistentData().m_128459_("x_pos"), player.getPersistentData().m_128459_("y_pos"), player.getPersistentData().m_128459_("z_pos"), SkillMath.Damage(player, 30.0D), 0.4, 10D, 0, -1);


        } else {
            // While charging, particles are spread across the body using fractions of the entity's
            // m_20205_ and m_20206_ values.
            if (player.m_9236_() instanceof ServerLevel) {
                List<ServerPlayer> players = ((ServerLevel) player.m_9236_()).m_6907_();
                for (ServerPlayer serverPlayer : players) {
                    ((ServerLevel) player.m_9236_()).m_8624_(serverPlayer, fire("blue", 0.2f), true, player.m_20185_(), player.m_20186_() + player.m_20206_() / 2, player.m_20189_(), 10, player.m_20205_() * 0.3, player.m_20206_() * 0.3, player.m_20205_() * 0.3, 0);

                }
            }
        }


        if (player.getPersistentData().m_128451_("cnt1") >= 40) {
            player.m_21195_(ModEffects.START);

            if (player instanceof MHCEntity mhc) {
                mhc.setSkill(0);
            }
        }
    }

    /**
     * Toggle-like skill that finishes in one call: it sends the entity the text "on", gives it RIN
     * for Integer.MAX_VALUE ticks, and ends the skill at once. RIN doubles Shokyaku's break
     * strength.
     */
    public static void Rin(LivingEntity player) {

        player.m_213846_(Component.m_237113_("on"));
        player.m_7292_(new MobEffectInstance(ModEffects.RIN, Integer.MAX_VALUE, 0, false, false));
        if (player instanceof MHCEntity mhc) {
            mhc.setSkill(0);
        }
        player.m_21195_(ModEffects.START);

    }

    /**
     * Launches a FlameFist at cnt1 10 and ends at cnt1 20. The fist gets its movement from power
     * values copied into its own persistent data, not from a shoot call.
     */
    public static void BurningJettBurn(LivingEntity player, Level world) {
        IEntityData prop = CapabilityRegistry.get(player);
        if (player.getPersistentData().m_128451_("cnt1") == 1) {
            if (player instanceof Player pl) {
                Ani.Animation(pl, "animation.mhc.skill_288");
            }

        }

        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
        if (player.getPersistentData().m_128451_("cnt1") == 10) {

            SoenDamaage(player, 50);
            player.m_21011_(InteractionHand.MAIN_HAND, true);
            // 弾を召喚
            FlameFist flame = new FlameFist(ModEntityType.FLAMEFIST.get(), world);
            // getPower runs before the copy, so the fist receives the power values present right
            // after that call. The three values are copied key by key.
            SkillMath.getPower(player, world);
            flame.getPersistentData().m_128347_("x_power", player.getPersistentData().m_128459_("x_power"));
            flame.getPersistentData().m_128347_("y_power", player.getPersistentData().m_128459_("y_power"));
            flame.getPersistentData().m_128347_("z_power", player.getPersistentData().m_128459_("z_power"));
            flame.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * 1.1F, player.m_20188_() + player.m_20154_().f_82480_ * 1.1F, player.m_20189_() + player.m_20154_().f_82481_ * 1.1F);
            flame.setDamage(SkillMath.Damage(player, 80));
            IEntityData props = CapabilityRegistry.get(flame);
            // Stores the caster's m_20149_() string on the fist's capability data, tying the fist
            // to its caster.
            props.setFriNumString(player.m_20149_());
            // One yaw value goes to all three rotation setters so the fist's rotations agree when
            // spawned.
            float yaw = player.m_6080_();
            flame.m_146922_(yaw);
            flame.m_5618_(yaw);
            flame.m_5616_(yaw);
            world.m_7967_(flame);

        }
        if (player.getPersistentData().m_128451_("cnt1") >= 20) {
            if (player instanceof MHCEntity mhc) {
                mhc.setSkill(0);
            }
            player.m_21195_(ModEffects.START);

        }

    }


    //============================================================================================SUB=======================================================================================================
    public static void SoenDamaage(LivingEntity player, int i) {
        // Only Player casters build up load; other entities pass through unchanged. Once the
        // counter exceeds 300 + level * 10 (350 at level 5), every further call deals 1 NOGUARD
        // damage with null sources. Nothing here lowers the counter.
        IEntityData prop = CapabilityRegistry.get(player);
        if (player instanceof Player) {
            player.getPersistentData().m_128405_("Soen", player.getPersistentData().m_128451_("Soen") + i);
            if (player.getPersistentData().m_128451_("Soen") > 300 + prop.getLevel() * 10) {
                player.m_6469_(SkillMath.source(player.m_9236_(), JujutsuDamageTypes.NOGUARD,null,null), 1);
            }
        }
    }

    /**
     * Returns the particle for a color name. blue, red and purple use a registered particle unless
     * the PARTICLE config is 1 (cube options) or 2 (fog options) with the matching ParticleColor.
     * green always yields cube options, and any other name falls back to ModParticles.FLAME.
     */
    public static <T extends ParticleOptions> ParticleOptions fire(String s, float s2) {

        ParticleOptions fire = ModParticles.FLAME.get();

        if (s.equals("blue")) {
            fire = ModParticles.BLUEFIRE.get();
            if (JJKKCommonConfigs.PARTICLE.get() == 1) {

                // s2 is used only by the cube and fog options; the registered particles ignore it.
                fire = new FlameCubeParticleOptions(ParticleColor.SOEN, s2);
            }
            if (JJKKCommonConfigs.PARTICLE.get() == 2) {

                fire = new FlameFogParticleOptions(ParticleColor.SOEN, s2);
            }
        } else if (s.equals("red")) {
            fire = ModParticles.FOX_FLAME.get();
            if (JJKKCommonConfigs.PARTICLE.get() == 1) {

                fire = new FlameCubeParticleOptions(ParticleColor.HELL, s2);
            }
            if (JJKKCommonConfigs.PARTICLE.get() == 2) {
                fire = new FlameFogParticleOptions(ParticleColor.HELL, s2);
            }
        } else if (s.equals("green")) {
            // green has no config check, so it yields cube particles under every PARTICLE value.
            fire = new FlameCubeParticleOptions(ParticleColor.NENPATSU, s2);
        } else if (s.equals("purple")) {
            fire = ModParticles.PERPLE.get();

            if (JJKKCommonConfigs.PARTICLE.get() == 1) {

                fire = new FlameCubeParticleOptions(ParticleColor.SOEN_RIN, s2);
            }
            if (JJKKCommonConfigs.PARTICLE.get() == 2) {


                fire = new FlameFogParticleOptions(ParticleColor.SOEN_RIN, s2);
            }
        }


        // A PARTICLE value other than 1 or 2 keeps the registered particle chosen for the color.
        return fire;
    }
}
