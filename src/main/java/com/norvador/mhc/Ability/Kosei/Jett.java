/*
 * Runs a family of dash attacks for a LivingEntity. Each entry point (Jett, Wild, Leap, Wide and
 * V8) branches on cnt1 in the entity's persistent data; this class only reads cnt1, except that
 * Jett sets it back to 0. The entry points decide when to spend a skill count through Reset, where
 * to aim through the SkillMath power calls, and in which cnt1 windows to move. JettMove turns the
 * stored x_power, y_power and z_power into motion, draws the trail, calls DamageMath.DAMAGE and
 * may end the dash on landing. Stop zeroes the motion and ends the skill. All state is shared
 * through persistent data keys such as cnt1 to cnt4, the x_pos families and JettNum, and some keys
 * mean different things in different entry points.
 */
package com.norvador.mhc.Ability.Kosei;

import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SMovementPacket;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;

import java.util.List;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.joml.Vector3f;

public class Jett {
    /**
     * Multiplying the stored powers by a speed of 0 gives a zero vector, so the same dispatch
     * JettMove uses now halts the entity. It also clears an MHCEntity's skill and calls m_21195_
     * with ModEffects.START, which is the same ending the entry points use when the count runs
     * out.
     */
    public static void Stop(LivingEntity player) {
        if (player instanceof MHCEntity mhc) {
            mhc.setSkill("");
        }
        player.m_21195_(ModEffects.START);
        float speed = 0;
        double xPower = player.getPersistentData().m_128459_("x_power") * speed;
        double yPower = player.getPersistentData().m_128459_("y_power") * speed;
        double zPower = player.getPersistentData().m_128459_("z_power") * speed;

        if (player instanceof Player) {
            WyNetwork.sendTo(new SMovementPacket(player.m_19879_(),xPower,yPower,zPower), (Player) player);
        } else {
            player.m_20334_(xPower, yPower, zPower);
        }
    }

    /**
     * Starts a new dash segment. The current coordinates become the trail start in x_pos2 to
     * z_pos2, and cnt3 goes back to 0 so JettMove redraws the trail from one point. One skill
     * count is spent each time. Every re-aim in Jett, Wild, Leap and Wide comes after a count
     * check that returns at 0 or below, so re-aims are bounded by the count.
     */
    public static void Reset(LivingEntity player) {
        player.getPersistentData().m_128347_("x_pos2", player.m_20185_());
        player.getPersistentData().m_128347_("y_pos2", player.m_20186_());
        player.getPersistentData().m_128347_("z_pos2", player.m_20189_());

        player.m_9236_().m_6263_((Player) null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.DASH.get(), SoundSource.MASTER, 2.0F, 1.0F);

        player.getPersistentData().m_128405_("cnt3", 0);
        CapabilityRegistry.get(player);
        SkillMath.setSkillCount(player,SkillMath.getSkillCount(player)-1);
    }

    /**
     * Repeating short dash. At cnt1 1 it checks the count, spends one through Reset and aims. An
     * MHCEntity with a non-null m_5448_ aims at that target, and a Player aims by
     * SkillMath.getPower. An MHCEntity without one keeps its previous powers.
     */
    public static void Jett(LivingEntity player, Level world) {

        if (player.getPersistentData().m_128451_("cnt1") == 1) {
            CapabilityRegistry.get(player);
            if (SkillMath.getSkillCount(player) <= 0) {
                if (player instanceof MHCEntity mhc) {
                    mhc.setSkill("");
                }
                player.m_21195_(ModEffects.START);
                return;
            }
            Reset(player);
            if (player instanceof MHCEntity mhc && mhc.m_5448_() != null) {
                SkillMath.getTargetPower(player,mhc.m_5448_(),world);
            } else if (player instanceof Player) {
                SkillMath.getPower(player, world);
            }
        }
        // From cnt1 1 on, every call moves with version 4. JettMove treats that version as neither
        // special case: speed 2, damage 15 and no landing check.
        if (player.getPersistentData().m_128451_("cnt1") >= 1) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 2, 99, false, false));
            JettMove(player, 4);
        }

        // Setting cnt1 back to 0 makes the cycle repeat, and each later return of cnt1 to 1 spends
        // another count. With 3 counts, the fourth return finds 0 and ends the skill.
        if (player.getPersistentData().m_128451_("cnt1") >= 4) {
            player.getPersistentData().m_128405_("cnt1", 0);
        }
    }

    /**
     * One step of a dash; version picks the tuning. Version 3 gives speed 3 and damage 15 ×
     * JettNum, version 2 gives damage 20, and any other value gives speed 2 and damage 15. Only
     * versions 1 and 3 can end on landing.
     */
    public static void JettMove(LivingEntity player, int version) {


        Level world = player.m_9236_();
        float range = 0.3f;


        // cnt3 is raised before the trail loop, so after Reset or V8 zeroes it, dis is at least 1
        // and the division below never divides by zero. It grows by one per call, so the trail
        // gains a point each step.
        player.getPersistentData().m_128405_("cnt3", player.getPersistentData().m_128451_("cnt3") + 1);
        if (world instanceof ServerLevel) {
            List<ServerPlayer> players = ((ServerLevel) world).m_6907_();
            // The whole trail is sent separately to each player in the level.
            for (ServerPlayer serverPlayer : players) {

                double nowX,nowY,nowZ,oldX,oldY,oldZ;

                nowX = player.m_20185_();
                nowY = player.m_20186_();
                nowZ = player.m_20189_();

                oldX = player.getPersistentData().m_128459_("x_pos2");
                oldY = player.getPersistentData().m_128459_("y_pos2");
                oldZ = player.getPersistentData().m_128459_("z_pos2");

                int dis = player.getPersistentData().m_128451_("cnt3");

                // Dust trail between the dash start and the current position
                for (int i = 0; i <= dis; i++) {
                    // Points run from the current position (i = 0) to the stored start (i = dis)
                    // in dis equal steps. Example: cnt3 2 with the start 4 blocks back on x gives
                    // points 0, 2 and 4 blocks back. Each point is a burst of 25 dust particles
                    // coloured (1, 1, 0.4) and spread 0.3.
                    double offsetX = (oldX - nowX) / dis * i;
                    double offsetY = (oldY - nowY) / dis * i;
                    double offsetZ = (oldZ - nowZ) / dis * i;
                    ((ServerLevel) world).m_8624_(serverPlayer, new DustParticleOptions(new Vector3f(1F, 1F, 0.4F), 2), true, nowX + offsetX, nowY + offsetY, nowZ + offsetZ, 25, range, range, range, 0.0D);

                }

            }


        }

        float speed = 2f;
        if (version == 3) {
            speed = 3f;
        }

        // Motion is the stored per-axis power times speed. For example, x_power 0.5 at version 3
        // gives 1.5.
        double xPower = player.getPersistentData().m_128459_("x_power") * speed;
        double yPower = player.getPersistentData().m_128459_("y_power") * speed;
        double zPower = player.getPersistentData().m_128459_("z_power") * speed;

        // A Player gets the vector through an SMovementPacket sent to that player; any other
        // entity has it applied here with m_20334_.
        if (player instanceof Player) {
            WyNetwork.sendTo(new SMovementPacket(player.m_19879_(),xPower,yPower,zPower), (Player) player);
        } else {
            player.m_20334_(xPower, yPower, zPower);
        }

        CapabilityRegistry.get(player);
        // Base damage before SkillMath.Damage scales it. For version 3 it is 15 per count saved in
        // JettNum, so JettNum 4 gives 60. Version 3 also sets the skill count to 0 on each step.
        float damage = 15;
        if (version == 2) {
            damage = 2 * 10;
        }
        if (version == 3) {
            damage = 15 * player.getPersistentData().m_128451_("JettNum");
            SkillMath.setSkillCount(player,0);
        }
        // Called at the entity's current position on every step of every version, not only at the
        // end of a dash.
        DamageMath.DAMAGE(player, world, player.m_20185_(), player.m_20186_(), player.m_20189_(), SkillMath.Damage(player, damage), 0.6, 5, "", -1);

        // The landing check applies to version 1 once cnt1 exceeds 2 and to version 3 once it
        // exceeds 22. When m_20096_ is true, the sound and burst play and Stop halts the dash.
        if ((version == 1 && player.getPersistentData().m_128451_("cnt1") > 2) || (version == 3 && player.getPersistentData().m_128451_("cnt1") > 22)) {

            if (player.m_20096_()) {


                player.m_9236_().m_6263_((Player) null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11913_, SoundSource.MASTER, 2.0F, 1.0F);
                range = 0.3f;
                if (world instanceof ServerLevel) {
                    List<ServerPlayer> players = ((ServerLevel) world).m_6907_();
                    for (ServerPlayer serverPlayer : players) {
                        ((ServerLevel) world).m_8624_(serverPlayer, ParticleTypes.f_123813_, true, player.m_20185_(), player.m_20186_(), player.m_20189_(), 10, (double) range, (double) range, (double) range, 0.0D);
                        ((ServerLevel) world).m_8624_(serverPlayer, ParticleTypes.f_123759_, true, player.m_20185_(), player.m_20186_(), player.m_20189_(), 4, (double) range, (double) range, (double) range, 0.2D);

                    }


                }
                Stop(player);
            }
        }
        player.f_19789_ = 0;
    }

    /**
     * Two-leg dash. At cnt1 1 and 7 it checks the count, spends one through Reset and re-aims. All
     * other calls move with version 1 until Stop at 13, and JettMove can end it sooner on landing
     * once cnt1 exceeds 2.
     */
    public static void Wild(LivingEntity player, Level world) {
        if (player.getPersistentData().m_128451_("cnt1") == 1 || player.getPersistentData().m_128451_("cnt1") == 7) {
            CapabilityRegistry.get(player);
            if (SkillMath.getSkillCount(player) <= 0) {
                if (player instanceof MHCEntity mhc) {
                    mhc.setSkill("");
                }
                player.m_21195_(ModEffects.START);
                return;
            }
            Reset(player);
            if (player instanceof MHCEntity mhc && mhc.m_5448_() != null) {
                SkillMath.getTargetPower(player,mhc.m_5448_(),world);
            } else if (player instanceof Player) {
                SkillMath.getPower(player, world);
            }
        }

        // cnt1 6 and 7 fall here, and zeroing the powers halts the first leg. The new aim stored
        // at 7 earlier in the same call is not applied until 8.
        if (player.getPersistentData().m_128451_("cnt1") > 5 && player.getPersistentData().m_128451_("cnt1") <= 7) {
            float speed = 0F;
            double xPower = player.getPersistentData().m_128459_("x_power") * speed;
            double yPower = player.getPersistentData().m_128459_("y_power") * speed;
            double zPower = player.getPersistentData().m_128459_("z_power") * speed;

            if (player instanceof Player) {
                WyNetwork.sendTo(new SMovementPacket(player.m_19879_(),xPower,yPower,zPower), (Player) player);
            } else {
                player.m_20334_(xPower, yPower, zPower);
            }
        } else {
            JettMove(player, 1);
            player.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 2, 99, false, false));
        }

        // At cnt1 13 the else branch has already moved once more before Stop zeroes the motion.
        if (player.getPersistentData().m_128451_("cnt1") >= 13) {
            Stop(player);
        }
    }

    /**
     * Zigzag around the position saved at cnt1 1. Re-aims happen on cnt2 cycles, and each re-aim
     * spends a count and picks a random point near that anchor. Movement with version 2 runs from
     * cnt1 3 and has no landing stop, and Stop comes at 32.
     */
    public static void Leap(LivingEntity player, Level world) {

        // cnt2 counts calls since the last re-aim. It is raised before the check, so starting from
        // 0 a re-aim happens on every third call, after which it is zeroed again.
        player.getPersistentData().m_128405_("cnt2", player.getPersistentData().m_128451_("cnt2") + 1);

        if (player.getPersistentData().m_128451_("cnt1") == 1) {
            player.getPersistentData().m_128347_("x_pos", player.m_20185_());
            player.getPersistentData().m_128347_("y_pos", player.m_20186_());
            player.getPersistentData().m_128347_("z_pos", player.m_20189_());


        }

        if (player.getPersistentData().m_128451_("cnt2") >= 3) {
            CapabilityRegistry.get(player);
            if (SkillMath.getSkillCount(player) <= 0) {
                if (player instanceof MHCEntity mhc) {
                    mhc.setSkill("");
                }
                player.m_21195_(ModEffects.START);
                return;
            }
            Reset(player);

            int dis = 8;


            // x and z get random offsets bounded by dis (8) around the anchor, and y gets a random
            // rise bounded by dis. Once the entity is already dis or more above the anchor, the
            // target y falls back to the anchor's height.
            double xPos = player.getPersistentData().m_128459_("x_pos") + (double) world.f_46441_.m_216339_(-dis, dis);
            double yPos = player.getPersistentData().m_128459_("y_pos") + (double) world.f_46441_.m_188503_(dis);
            double zPos = player.getPersistentData().m_128459_("z_pos") + (double) world.f_46441_.m_216339_(-dis, dis);
            if (player.m_20186_() >= player.getPersistentData().m_128459_("y_pos") + dis) {
                yPos = player.getPersistentData().m_128459_("y_pos");
            }

            SkillMath.getPowerPos(player, xPos, yPos, zPos);

            player.getPersistentData().m_128405_("cnt2", 0);
        }

        if (player.getPersistentData().m_128451_("cnt1") >= 3) {
            // Unlike the other entry points, this effect is applied at amplifier 0.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 2, 0, false, false));
            JettMove(player, 2);
        }
        if (player.getPersistentData().m_128451_("cnt1") >= 32) {
            Stop(player);
        }
    }

    /**
     * Moves out along a direction stored at cnt1 1 while swinging from side to side. Every third
     * call spends a count and re-aims at a point 4 units to one side of a centre that lies further
     * along that direction as cnt1 grows.
     */
    public static void Wide(LivingEntity player, Level world) {


        player.getPersistentData().m_128405_("cnt2", player.getPersistentData().m_128451_("cnt2") + 1);

        // The count is checked on the first call and before each Reset below spends a count on a
        // re-aim.
        if (player.getPersistentData().m_128451_("cnt1") == 1 || player.getPersistentData().m_128451_("cnt2") >= 3) {
            CapabilityRegistry.get(player);
            if (SkillMath.getSkillCount(player) <= 0) {
                if (player instanceof MHCEntity mhc) {
                    mhc.setSkill("");
                }
                player.m_21195_(ModEffects.START);
                return;
            }
        }
        if (player.getPersistentData().m_128451_("cnt1") == 1) {
            // The first call stores the rotations from m_146908_ and m_146909_, the last two in
            // radians. It saves the components of m_20154_ in x_pos to z_pos, which here hold a
            // direction and not the position Leap keeps under the same keys. The start position
            // goes into x_pos4 to z_pos4.
            player.getPersistentData().m_128347_("start_r", (double) player.m_146908_());
            player.getPersistentData().m_128347_("rad_now", Math.toRadians((double) player.m_146909_()));
            player.getPersistentData().m_128347_("yaw_now", Math.toRadians((double) player.m_146908_()));

            player.getPersistentData().m_128347_("x_pos", player.m_20154_().f_82479_);
            player.getPersistentData().m_128347_("y_pos", player.m_20154_().f_82480_);
            player.getPersistentData().m_128347_("z_pos", player.m_20154_().f_82481_);

            player.getPersistentData().m_128347_("x_pos4", player.m_20185_());
            player.getPersistentData().m_128347_("y_pos4", player.m_20186_());
            player.getPersistentData().m_128347_("z_pos4", player.m_20189_());
        }

        if (player.getPersistentData().m_128451_("cnt2") >= 3) {
            Reset(player);

            // The centre lies cnt1 × 2 times the stored vector from the start. For example, cnt1 6
            // gives 12 times that vector.
            double distance = player.getPersistentData().m_128451_("cnt1") * 2;

            double x = player.getPersistentData().m_128459_("x_pos4") + player.getPersistentData().m_128459_("x_pos") * distance;
            double y = player.getPersistentData().m_128459_("y_pos4") + player.getPersistentData().m_128459_("y_pos") * distance;
            double z = player.getPersistentData().m_128459_("z_pos4") + player.getPersistentData().m_128459_("z_pos") * distance;


            // Right flips on each re-aim and cnt4 follows it between 180 and 0, so consecutive
            // targets alternate sides.
            player.getPersistentData().m_128347_("cnt4", 180.0D);
            player.getPersistentData().m_128379_("Right", !player.getPersistentData().m_128471_("Right"));
            if (!player.getPersistentData().m_128471_("Right")) {
                player.getPersistentData().m_128347_("cnt4", 0.0D);
            }
            player.getPersistentData().m_128347_("x_center", x);
            player.getPersistentData().m_128347_("y_center", y);
            player.getPersistentData().m_128347_("z_center", z);
            player.getPersistentData().m_128347_("rad", Math.toRadians(player.getPersistentData().m_128459_("start_r") + player.getPersistentData().m_128459_("cnt4")));
            player.getPersistentData().m_128347_("dis", 4.0D);
            // Example: with start_r 0 and rad_now 0, cnt4 180 gives rad π, so x_pos3 is the centre
            // minus 4 and z_pos3 stays at about the centre. cnt4 0 gives the centre plus 4.
            player.getPersistentData().m_128347_("x_pos3", player.getPersistentData().m_128459_("x_center") + Math.cos(player.getPersistentData().m_128459_("rad")) * (Math.cos(player.getPersistentData().m_128459_("rad_now")) + Math.abs(Math.sin(player.getPersistentData().m_128459_("yaw_now")) * Math.sin(player.getPersistentData().m_128459_("rad_now")))) * player.getPersistentData().m_128459_("dis"));
            player.getPersistentData().m_128347_("y_pos3", player.getPersistentData().m_128459_("y_center") + Math.sin(Math.toRadians(player.getPersistentData().m_128459_("cnt4"))) * Math.sin(player.getPersistentData().m_128459_("rad_now")) * -1.0D * player.getPersistentData().m_128459_("dis"));
            player.getPersistentData().m_128347_("z_pos3", player.getPersistentData().m_128459_("z_center") + Math.sin(player.getPersistentData().m_128459_("rad")) * (Math.cos(player.getPersistentData().m_128459_("rad_now")) + Math.abs(Math.cos(player.getPersistentData().m_128459_("yaw_now")) * Math.sin(player.getPersistentData().m_128459_("rad_now")))) * player.getPersistentData().m_128459_("dis"));

            player.getPersistentData().m_128347_("cnt4", player.getPersistentData().m_128459_("cnt4") - 2.0D);


            double xPos = player.getPersistentData().m_128459_("x_pos3");
            double zPos = player.getPersistentData().m_128459_("z_pos3");
            // The target keeps the centre's y, not y_pos3.
            SkillMath.getPowerPos(player, xPos, y, zPos);

            player.getPersistentData().m_128405_("cnt2", 0);

        }


        // Moves for cnt1 4 through 14 and calls Stop from 15 on. At cnt1 1 to 3 neither branch
        // runs.
        if (player.getPersistentData().m_128451_("cnt1") <= 14 && player.getPersistentData().m_128451_("cnt1") > 3) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 2, 0, false, false));
            JettMove(player, 2);
        } else if (player.getPersistentData().m_128451_("cnt1") >= 15) {
            Stop(player);
        }


    }

    /**
     * Charge then one strong dash. For cnt1 up to 20, each call saves the count in JettNum,
     * re-anchors the trail at the current position, zeroes cnt3, applies f_19597_ for 2 ticks at
     * amplifier 99 and re-aims, without spending a count. From 20 on it dashes with JettMove
     * version 3, which can end on landing after cnt1 22, and Stop comes at 32.
     */
    public static void V8(LivingEntity player, Level world) {

        if (player.getPersistentData().m_128451_("cnt1") <= 20) {
            CapabilityRegistry.get(player);
            // JettNum keeps the count as read on the last charging call. JettMove version 3 still
            // scales damage by it after the count itself is zeroed, so 3 counts give base damage
            // 45 per step.
            player.getPersistentData().m_128405_("JettNum", SkillMath.getSkillCount(player));

            if (SkillMath.getSkillCount(player) <= 0) {
                if (player instanceof MHCEntity mhc) {
                    mhc.setSkill("");
                }
                player.m_21195_(ModEffects.START);
                return;
            }

            player.getPersistentData().m_128347_("x_pos2", player.m_20185_());
            player.getPersistentData().m_128347_("y_pos2", player.m_20186_());
            player.getPersistentData().m_128347_("z_pos2", player.m_20189_());

            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
            player.getPersistentData().m_128405_("cnt3", 0);
            if (player instanceof MHCEntity mhc && mhc.m_5448_() != null) {
                SkillMath.getTargetPower(player,mhc.m_5448_(),world);
            } else if (player instanceof Player) {
                SkillMath.getPower(player, world);
            }
        }
        // At cnt1 20 the charging branch above and the dash branch below run in the same call, so
        // the dash starts from a freshly stored aim.
        if (player.getPersistentData().m_128451_("cnt1") == 20) {
            player.m_9236_().m_6263_((Player) null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.DASH.get(), SoundSource.MASTER, 2.0F, 1.0F);
            player.m_9236_().m_6263_((Player) null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11913_, SoundSource.MASTER, 2.0F, 1.0F);
            if (world instanceof ServerLevel) {
                List<ServerPlayer> players = ((ServerLevel) world).m_6907_();
                for (ServerPlayer serverPlayer : players) {
                    float range = 0.3f;
                    ((ServerLevel) world).m_8624_(serverPlayer, ParticleTypes.f_123813_, true, player.m_20185_(), player.m_20186_(), player.m_20189_(), 3, (double) range, (double) range, (double) range, 0.0D);
                    ((ServerLevel) world).m_8624_(serverPlayer, ParticleTypes.f_123759_, true, player.m_20185_(), player.m_20186_(), player.m_20189_(), 10, (double) range, (double) range, (double) range, 0.2D);
                }
            }

        }
        if (player.getPersistentData().m_128451_("cnt1") >= 20) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 2, 99, false, false));
            JettMove(player, 3);
        }

        if (player.getPersistentData().m_128451_("cnt1") >= 32) {
            Stop(player);
        }
    }
}
