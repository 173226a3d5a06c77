/*
 * Static skill handlers that a caster (a Player or an MHCEntity mob) runs repeatedly while a skill
 * is in progress, each one keyed on the cnt1 value in the caster's persistent data. A single cnt1
 * value (usually 1 or 2) triggers the one-time work: sounds, spawning an Ab_DarkBall or Ab_Air
 * projectile, or sampling points along the look vector for DamageMath.DAMAGE. A higher cnt1
 * threshold ends the skill, either through SkillMath.RemoveSkill or by clearing the MHCEntity
 * skill with setSkill("") and passing ModEffects.START to m_21195_. Multi-call skills share
 * persistent-data keys such as x_pos, y_pos, z_pos, x_power and z_power, which SkillMath helpers
 * fill on the first call and later calls read. Base damage numbers are scaled by SkillMath.Damage,
 * and BlackHale uses the dis and isLog helpers defined here.
 */
package com.norvador.mhc.Ability.Kosei;

import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.data.MHCDamageTypes;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.Obj.Ab_Air;
import com.norvador.mhc.entity.Obj.Ab_DarkBall;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SMovementPacket;
import com.norvador.mhc.particle.Mad.MadParticleOptions;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.OldUsersConverter;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;

import org.joml.Vector3f;

/**
 * The class has no fields, so all per-entity state lives in the caster's persistent data (cnt1,
 * cnt2, cnt3, cnt6, position and power keys) and in the capability returned by
 * CapabilityRegistry.get.
 */
public class Other1 {

    /**
     * When cnt1 is 1, toggles the named skill and plays feedback. On every call it also clears an
     * MHCEntity's current skill and passes ModEffects.START to m_21195_, so the skill is meant to
     * run for a single call.
     */
    public static void ActiveSkill(LivingEntity player, Level world, String skill) {
        if(player.getPersistentData().m_128451_("cnt1") == 1) {
            // The new state is the negation of the state read just before, so two activations
            // return the skill to its starting state.
            SkillMath.setSkillActive(player, skill, !SkillMath.isSkillActive(player, skill));

            // This reads the state after the flip, so the chainsaw animation, red particles and
            // chainsaw sound play only when a chainsaw_man skill has just been switched on.
            // Switching it off falls through to the plain effect sound.
            if(skill.contains("chainsaw_man") && SkillMath.isSkillActive(player, skill)) {
                if(player instanceof Player pl) {
                    // The animation name is built from SkillMath.getNowSkill, not from the skill
                    // argument.
                    Ani.Animation(pl, "animation.mhc." + SkillMath.getNowSkill(player));
                }
                if(world instanceof ServerLevel) {
                    // Fifty particles are sent to each player in the ServerLevel, centred at half
                    // the caster's m_20206_ above its base y. On a non-server Level nothing is
                    // sent.
                    List<ServerPlayer> players = ((ServerLevel) world).m_6907_();
                    for (ServerPlayer serverPlayer : players) {
                        ((ServerLevel) world).m_8624_(serverPlayer, new MadParticleOptions(new Vector3f(0.4f, 0.039f, 0.039f), 1.0f, 1), true, player.m_20185_(), player.m_20186_() + player.m_20206_() / 2F, player.m_20189_(), 50, 0.3D, 0.3D, 0.3D, 0.4D);
                    }
                }
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.CHAINSAW.get(), SoundSource.PLAYERS, 1, 0F);
            } else {
                // Pitch 2 means the flip left the skill inactive and pitch 1 means it left the
                // skill active, so the same sound tells on from off.
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.EFFECT.get(), SoundSource.PLAYERS, 1, !SkillMath.isSkillActive(player, skill) ? 2F:1F);
            }
        }
        if(player instanceof MHCEntity mhc) mhc.setSkill("");
        player.m_21195_(ModEffects.START);
    }

    /**
     * Calls SkillMath.Stop on every call. When cnt1 is 1 it drops gyokasen or kojun if that is the
     * current skill and its count is 0 or less, then plays a sound and sets gage on the
     * capability. For an MHCEntity, the skill ends at cnt1 60 or when its target is 15 or more
     * away.
     */
    public static void ActiveGage(LivingEntity player) {
        SkillMath.Stop(player);
        if(player.getPersistentData().m_128451_("cnt1") == 1) {
            // Only these two names are checked, and each is compared to SkillMath.getSkill, so at
            // most one of them can match in a call.
            List<String> skillList = Arrays.asList("gyokasen", "kojun");
            for(String skillName : skillList) {
                if(SkillMath.getSkill(player).equals(skillName) && SkillMath.getSkillCount(player, skillName) <= 0) {
                    SkillMath.RemoveSkill(player);
                }
            }

            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.EFFECT.get(), SoundSource.PLAYERS, 1, 2F);
            IEntityData prop = CapabilityRegistry.get(player);
            // Gage is set to true only on this call. Nothing in this method sets it back.
            prop.setGage(true);
        }
        if(player instanceof MHCEntity mhc) {
            // Only MHCEntity casters reach this end check. Either condition alone removes the
            // skill.
            if(player.getPersistentData().m_128451_("cnt1") >= 60
                    || (mhc.m_5448_() != null && mhc.m_20270_(mhc.m_5448_()) >= 15f)) SkillMath.RemoveSkill(player);
        }
    }

    /**
     * When cnt1 is 1, fires one Ab_DarkBall with base damage 9. From cnt1 5 on, it ends the skill.
     */
    public static void DarkBall(LivingEntity player, Level world) {
        CapabilityRegistry.get(player);
        if(player.getPersistentData().m_128451_("cnt1") == 1) {
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0F, world.f_46441_.m_188501_() * 2.0F);
            Ab_DarkBall obj = new Ab_DarkBall(ModEntityType.DARK_BALL.get(), world);
            // The spawn point is 0.3 times the look vector ahead of the caster. The vertical
            // offset is added to m_20188_ rather than m_20186_.
            double len = 0.30000001192092896;
            int damage = 9;
            obj.setDamage(SkillMath.Damage(player, Double.valueOf(damage)));
            obj.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * len, player.m_20188_() + player.m_20154_().f_82480_ * len, player.m_20189_() + player.m_20154_().f_82481_ * len);
            // The 2F and 0F passed with the caster's two rotations are the only launch differences
            // from the air shots below: DoroNage and Kamaitachi pass 1F, 1F and KukiHo passes 2F,
            // 1F.
            obj.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 2F, 0F);
            obj.setScale((float)1);
            obj.m_5602_(player);
            world.m_7967_(obj);
            player.m_21011_(InteractionHand.MAIN_HAND, true);
        }

        // The spawn is tied to cnt1 being exactly 1, so a cnt1 sequence that skips 1 reaches this
        // end without firing anything.
        if(player.getPersistentData().m_128451_("cnt1") >= 5) {
            player.m_21195_(ModEffects.START);
            if(player instanceof MHCEntity mhc) mhc.setSkill("");
        }
    }

    /**
     * Rains dark balls along a moving line. When cnt1 is 1, it picks a horizontal power, aimed at
     * an MHCEntity's target or from a Player's own aim, and stores the starting position. Every
     * call then shifts the stored x and z by that power. On each cnt1 that is a multiple of 3, a
     * scale-2 ball with base damage 19 spawns 20 blocks above the stored point.
     */
    public static void InMetsu(LivingEntity player, Level world) {
        SkillMath.Stop(player);
        IEntityData prop = CapabilityRegistry.get(player);
        if(player.getPersistentData().m_128451_("cnt1") == 1) {
            // An MHCEntity without a target, or a LivingEntity that is not a Player, gets neither
            // helper, and the stored x_power and z_power are used as they are.
            if(player instanceof MHCEntity mhc && mhc.m_5448_() != null) SkillMath.getTargetPowerXZ(player, mhc.m_5448_(), world);
            else if(player instanceof Player) SkillMath.getPowerXZ(player, world);

            player.getPersistentData().m_128347_("x_pos", player.m_20185_());
            player.getPersistentData().m_128347_("y_pos", player.m_20186_());
            player.getPersistentData().m_128347_("z_pos", player.m_20189_());
        }

        // With speed 1, the point moves by exactly x_power and z_power per call. Y is never
        // advanced, so every ball starts 20 above the first call's y.
        double speed = 1;
        player.getPersistentData().m_128347_("x_pos", player.getPersistentData().m_128459_("x_pos") + player.getPersistentData().m_128459_("x_power") / speed);
        player.getPersistentData().m_128347_("z_pos", player.getPersistentData().m_128459_("z_pos") + player.getPersistentData().m_128459_("z_power") / speed);


        // Worked example with press count 0 and cnt1 running from 1 upward: balls spawn at cnt1 3,
        // 6, 9, 12 and 15. The end check comes after the spawn, so the fifth ball still falls on
        // the final call.
        if(player.getPersistentData().m_128451_("cnt1") % 3 == 0) {
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0F, world.f_46441_.m_188501_() * 2.0F);
            Ab_DarkBall obj = new Ab_DarkBall(ModEntityType.DARK_BALL.get(), world);
            int damage = 19;
            obj.setPType("隕滅");
            obj.setDamage(SkillMath.Damage(player, Double.valueOf(damage)));
            obj.m_6027_(player.getPersistentData().m_128459_("x_pos"), player.getPersistentData().m_128459_("y_pos") + 20.0D, player.getPersistentData().m_128459_("z_pos"));
            obj.setScale(2F);
            obj.m_5602_(player);
            world.m_7967_(obj);
            player.m_21011_(InteractionHand.MAIN_HAND, true);
        }

        // The int cnt1 is compared with a double. For example, a press count of 25 gives 15 + 5 =
        // 20, so the barrage ends when cnt1 reaches 20 and its last ball falls at 18.
        if(player.getPersistentData().m_128451_("cnt1") >= 15D + prop.getPressCount()*0.2) {
            SkillMath.RemoveSkill(player);
        }
    }

    /**
     * Drops one scale-5 dark ball with base damage 25, 20 blocks above a chosen point. The point
     * is a Mob's target position, or else the block hit by a 30-block ray from the eyes. From cnt1
     * 5 on, the skill is removed.
     */
    public static void InSei(LivingEntity player, Level world) {
        CapabilityRegistry.get(player);
        if(player.getPersistentData().m_128451_("cnt1") == 1) {
            double dis = 30D;

            // This tests for Mob, not MHCEntity, so any mob with a target aims at it. A mob
            // without one uses the look ray just as a player does.
            if(player instanceof Mob mob && mob.m_5448_() != null) {
                player.getPersistentData().m_128347_("x_pos", mob.m_5448_().m_20185_());
                player.getPersistentData().m_128347_("y_pos", mob.m_5448_().m_20186_());
                player.getPersistentData().m_128347_("z_pos", mob.m_5448_().m_20189_());
            } else {
                // The ray runs from the eye position to 30 blocks along the view vector. It stops
                // on block collider shapes and ignores fluids.
                BlockHitResult look = player.m_9236_().m_45547_(new ClipContext(player.m_20299_(1F), player.m_20299_(1F).m_82520_(player.m_20252_(1F).f_82479_ * dis, player.m_20252_(1F).f_82480_ * dis, player.m_20252_(1F).f_82481_ * dis), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));

                player.getPersistentData().m_128347_("x_pos", look.m_82425_().m_123341_());//x
                player.getPersistentData().m_128347_("y_pos", look.m_82425_().m_123342_());//y
                player.getPersistentData().m_128347_("z_pos", look.m_82425_().m_123343_());//z
            }

            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0F, world.f_46441_.m_188501_() * 2.0F);
            Ab_DarkBall obj = new Ab_DarkBall(ModEntityType.DARK_BALL.get(), world);
            int damage = 25;
            obj.setPType("隕星");
            obj.setDamage(SkillMath.Damage(player, Double.valueOf(damage)));
            obj.m_6027_(player.getPersistentData().m_128459_("x_pos"), player.getPersistentData().m_128459_("y_pos") + 20.0D, player.getPersistentData().m_128459_("z_pos"));
            obj.setScale(5F);
            obj.m_5602_(player);
            world.m_7967_(obj);
            player.m_21011_(InteractionHand.MAIN_HAND, true);
        }

        if(player.getPersistentData().m_128451_("cnt1") >= 5D) {
            SkillMath.RemoveSkill(player);
        }
    }

    /**
     * When cnt1 is 2, deals a straight slash along the look vector from eye height. It calls
     * DamageMath.DAMAGE at evenly spaced points with radius 2, knockback 0.2 and base damage 8,
     * and ends at cnt1 10.
     */
    public static void Sokotsu(LivingEntity player, Level world) {
        CapabilityRegistry.get(player);
        SkillMath.Stop(player);
        if(player.getPersistentData().m_128451_("cnt1") == 2) {
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.SWORD.get(), SoundSource.PLAYERS, 1, (float) (1 + Math.random()));
            float maxdis = 4F;
            double dis = 0F;
            // Here 4F / 0.2 becomes 20 after the cast, so samples sit at 0.2, 0.4 and so on out to
            // about 4.0 blocks. Because dis grows by repeated addition, the later points carry a
            // little floating error.
            int max = (int) (maxdis / 0.2);
            double x_pos;
            double y_pos;
            double z_pos;
            double range = 2;
            double knockback = 0.2;
            int damage = 8;
            for(int i = 1; i <= max; i++) {
                dis += 0.2;
                x_pos = player.m_20185_() + player.m_20154_().f_82479_ * dis;
                y_pos = player.m_20188_() + player.m_20154_().f_82480_ * dis;
                z_pos = player.m_20189_() + player.m_20154_().f_82481_ * dis;

                // The radius-2 areas around points only 0.2 apart overlap heavily, so an entity
                // near the line lies inside many samples of one call.
                DamageMath.DAMAGE(player, world, x_pos, y_pos, z_pos, SkillMath.Damage(player, Double.valueOf(damage)), knockback, range, "斬撃", -1);
            }
        }

        if(player.getPersistentData().m_128451_("cnt1") >= 10) {
            player.m_21195_(ModEffects.START);
            if(player instanceof MHCEntity mhc) mhc.setSkill("");
        }
    }

    /**
     * Like Sokotsu, but it runs a charged variant when the press count is 40 or more. It applies a
     * short MobEffects.f_19597_ instance each call, marks byototsu or byototsu_strong active at
     * cnt1 1, slashes at cnt1 2 and ends at cnt1 12.
     */
    public static void Byototsu(LivingEntity player, Level world) {
        // The effect lasts 2 and is applied again on every call, so it only holds while this
        // method keeps being called.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 2, false, false));
        IEntityData prop = CapabilityRegistry.get(player);
        SkillMath.Stop(player);
        // The strong flag is recomputed on every call from the current press count. A count that
        // crosses 40 between cnt1 1 and 2 can mark the normal skill active and still deal the
        // strong slash.
        boolean strong = prop.getPressCount() >= 40;
        if(player.getPersistentData().m_128459_("cnt1") == 1) {
            if (strong) {
                // Only one of the two flags is set, and this method never clears either.
                SkillMath.setSkillActive(player, "byototsu_strong", true);
            } else {
                SkillMath.setSkillActive(player, "byototsu", true);
            }
        }

        if(player.getPersistentData().m_128451_("cnt1") == 2) {
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.SWORD.get(), SoundSource.PLAYERS, 1, (float) (1 + Math.random()));
            float maxdis = 6F;
            double dis = 0F;
            double x_pos;
            double y_pos;
            double z_pos;
            double range = 4;
            double knockback = 0.1;
            int damage = 8;
            // Worked example: a normal slash uses (int)(6 / 0.2) = 30 samples out to 6 blocks with
            // radius 4. A strong one uses (int)(13.5 / 0.2) = 67 samples, the last near 13.4
            // blocks, with radius 6.375 and base damage 16.
            if(strong) {
                maxdis = 13.5f;
                range = 6.375;
                damage = 16;
            }
            int max = (int) (maxdis / 0.2);

            for(int i = 1; i <= max; i++) {
                dis += 0.2;
                x_pos = player.m_20185_() + player.m_20154_().f_82479_ * dis;
                y_pos = player.m_20188_() + player.m_20154_().f_82480_ * dis;
                z_pos = player.m_20189_() + player.m_20154_().f_82481_ * dis;

                DamageMath.DAMAGE(player, world, x_pos, y_pos, z_pos, SkillMath.Damage(player, Double.valueOf(damage)), knockback, range, "斬撃", -1);
            }
        }

        if(player.getPersistentData().m_128451_("cnt1") >= 12) {
            player.m_21195_(ModEffects.START);
            if(player instanceof MHCEntity mhc) mhc.setSkill("");
        }
    }

    /**
     * When cnt1 is 1, swings, plays a sound and hands SkillMath.TouchEffect its tag and the number
     * 8 plus the capability level (level 5 gives 13). It removes the skill in that same call.
     */
    public static void HaeTataki(LivingEntity player, Level world) {
        IEntityData prop = CapabilityRegistry.get(player);

        if(player.getPersistentData().m_128451_("cnt1") == 1) {
            player.m_21011_(InteractionHand.MAIN_HAND, true);
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0F, world.f_46441_.m_188501_() + 1.2F);

            SkillMath.TouchEffect(player, "ハエ叩き", 8 + prop.getLevel());
            SkillMath.RemoveSkill(player);
        }
    }

    /**
     * Does the same as HaeTataki, with its own TouchEffect tag. The effect and the removal both
     * happen at cnt1 1.
     */
    public static void Hikiyoseru(LivingEntity player, Level world) {
        IEntityData prop = CapabilityRegistry.get(player);

        if(player.getPersistentData().m_128451_("cnt1") == 1) {
            player.m_21011_(InteractionHand.MAIN_HAND, true);
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0F, world.f_46441_.m_188501_() + 1.2F);

            SkillMath.TouchEffect(player, "引き寄せる", 8 + prop.getLevel());
            SkillMath.RemoveSkill(player);
        }
    }

    /**
     * Takes its Level from the caster. When cnt1 is 1 it fires one Ab_Air with base damage 5, and
     * from cnt1 5 on it ends the skill.
     */
    public static void DoroNage(LivingEntity player) {
        Level world = player.m_9236_();
        if(player.getPersistentData().m_128451_("cnt1") == 1) {
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.MUCHI_SWING.get(), SoundSource.PLAYERS, 2f, 1f);
            Ab_Air obj = new Ab_Air(ModEntityType.AIR.get(), world);
            double len = 0.30000001192092896;
            obj.setDamage(SkillMath.Damage(player, 5D));
            obj.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * len, player.m_20188_() + player.m_20154_().f_82480_ * len, player.m_20189_() + player.m_20154_().f_82481_ * len);
            obj.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 1F, 1F);
            obj.m_5602_(player);
            world.m_7967_(obj);
            player.m_21011_(InteractionHand.MAIN_HAND, true);
        }

        if(player.getPersistentData().m_128451_("cnt1") >= 5) {
            player.m_21195_(ModEffects.START);
            if(player instanceof MHCEntity mhc) mhc.setSkill("");
        }
    }

    /**
     * Fires one Ab_Air whose power and damage grow with passive skills. For example, ryoryoku with
     * an AllForOne count of 2 plus bane gives power 6 + 10 = 16 and damage 3 + 4 = 7.
     */
    public static void KukiHo(LivingEntity player) {
        Level world = player.m_9236_();
        if(player.getPersistentData().m_128451_("cnt1") == 1) {

            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0F, world.f_46441_.m_188501_() * 2.0F);
            Ab_Air obj = new Ab_Air(ModEntityType.AIR.get(), world);
            int power = 0;
            int damage = 3;
            if(SkillMath.isPassive(player, "ryoryoku")) {
                // The passive flag alone adds nothing to ryoryoku or shunpatsu: the bonus is
                // multiplied by the AllForOne count, so a count of 0 adds 0. Bane adds a flat 10
                // power.
                power += 3 * AllForOne.getAllForOne(player, "ryoryoku");
                damage += 2 * AllForOne.getAllForOne(player, "ryoryoku");
            }
            if(SkillMath.isPassive(player, "shunpatsu")) {
                power += 5 * AllForOne.getAllForOne(player, "shunpatsu");
                damage += 1 * AllForOne.getAllForOne(player, "shunpatsu");
            }
            if(SkillMath.isPassive(player, "bane")) {
                power += 10;
            }
            double len = 0.30000001192092896;
            obj.setPower(power);
            obj.setDamage(SkillMath.Damage(player, Double.valueOf(damage)));
            obj.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * len, player.m_20188_() + player.m_20154_().f_82480_ * len, player.m_20189_() + player.m_20154_().f_82481_ * len);
            obj.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 2F, 1F);
            obj.m_5602_(player);
            obj.setProjectileType("");
            world.m_7967_(obj);
            player.m_21011_(InteractionHand.MAIN_HAND, true);

        }

        if(player.getPersistentData().m_128451_("cnt1") >= 5) {
            player.m_21195_(ModEffects.START);
            if(player instanceof MHCEntity mhc) mhc.setSkill("");
        }
    }

    /**
     * Follows the same pattern as DoroNage with base damage 8: an Ab_Air at cnt1 1 and the end
     * from cnt1 5.
     */
    public static void Kamaitachi(LivingEntity player) {
        Level world = player.m_9236_();
        if(player.getPersistentData().m_128451_("cnt1") == 1) {
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.MUCHI_SWING.get(), SoundSource.PLAYERS, 2f, 1f);
            Ab_Air obj = new Ab_Air(ModEntityType.AIR.get(), world);
            double len = 0.30000001192092896;
            obj.setDamage(SkillMath.Damage(player, 8D));
            obj.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * len, player.m_20188_() + player.m_20154_().f_82480_ * len, player.m_20189_() + player.m_20154_().f_82481_ * len);
            obj.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 1F, 1F);
            obj.m_5602_(player);
            world.m_7967_(obj);
            player.m_21011_(InteractionHand.MAIN_HAND, true);

        }

        if(player.getPersistentData().m_128451_("cnt1") >= 5) {
            player.m_21195_(ModEffects.START);
            if(player instanceof MHCEntity mhc) mhc.setSkill("");
        }
    }

    /**
     * A damaging dash. When cnt1 is 1 it computes the power direction, toward an MHCEntity's
     * target or from a Player's aim. Every call it plays a sound, sends particles, damages a
     * radius of 6 around the caster with base damage 20 and sets the caster's motion from the
     * stored power. At cnt1 60 it ends.
     */
    public static void DoroDash(LivingEntity player, Level world) {
        // These zeros are replaced by the current position before DAMAGE uses them, so the area
        // follows the caster on each call.
        double x_center = 0D;
        double y_center = 0D;
        double z_center = 0D;

        if(player.getPersistentData().m_128451_("cnt1") == 1) {
            CapabilityRegistry.get(player);
            if(player instanceof MHCEntity mhc && mhc.m_5448_() != null) SkillMath.getTargetPower(player, mhc.m_5448_(), world);
            else if(player instanceof Player) SkillMath.getPower(player, world);
        }

        world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 2F, 1f);

        x_center = player.m_20185_();
        y_center = player.m_20186_();
        z_center = player.m_20189_();

        if(player.m_9236_() instanceof ServerLevel) {
            List<ServerPlayer> players = ((ServerLevel) player.m_9236_()).m_6907_();
            for (ServerPlayer serverPlayer : players) {
                ((ServerLevel) player.m_9236_()).m_8624_(serverPlayer, new MadParticleOptions(new Vector3f(0.361F, 0.443F, 0.231F), 1f, 1), true, player.m_20185_(), player.m_20186_() + player.m_20206_() / 2f, player.m_20189_(), 1 * 2, 0.2D, 0.2D, 0.2D, 0.1D);
            }
        }


        DamageMath.DAMAGE(player, world, x_center, y_center, z_center, SkillMath.Damage(player, 20D), 0.7,  6F, "衝撃波", -1);

        // The horizontal speed is 0.4 times the stored power. For example, an x_power of 1.5 gives
        // 0.6 per call.
        float speed = 0.4F;
        double xPower = player.getPersistentData().m_128459_("x_power") * speed;
        // The current vertical motion is kept, so the dash does not cancel a fall or a jump.
        double yPower = player.m_20184_().f_82480_;
        double zPower = player.getPersistentData().m_128459_("z_power") * speed;


        // Players receive their new motion through an SMovementPacket because player movement is
        // driven by the client. Other entities have the motion set directly.
        if(player instanceof Player) WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower, zPower), (Player) player);
        else player.m_20334_(xPower, yPower, zPower);


        if(player.getPersistentData().m_128451_("cnt1") >= 60D) {
            if(player instanceof MHCEntity mhc) mhc.setSkill("");
            // Unlike the other end branches in this class, this one also stores 0 under cnt1
            // before passing ModEffects.START to m_21195_.
            player.getPersistentData().m_128405_("cnt1", 0);
            player.m_21195_(ModEffects.START);
        }
    }

    /**
     * When cnt1 is 2, plays skill_41 for players, swings and calls TouchEffect with the caster's
     * ForgeMod.ENTITY_REACH attribute value. From cnt1 5 on, it ends the skill.
     */
    public static void Yochi(LivingEntity player, Level world) {

        if(player.getPersistentData().m_128451_("cnt1") == 2) {
            if(player instanceof Player pl) {
                Ani.Animation(pl, "animation.mhc.skill_41");
            }
            player.m_21011_(InteractionHand.MAIN_HAND, true);
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.SWING.get(), SoundSource.PLAYERS, 1, 2F);
            SkillMath.TouchEffect(player, "予知", (float) player.m_21133_(ForgeMod.ENTITY_REACH.get()));
        }

        if(player.getPersistentData().m_128451_("cnt1") >= 5) {
            player.m_21195_(ModEffects.START);
            if(player instanceof MHCEntity mhc) mhc.setSkill("");
        }
    }

    /**
     * Pulls everything around a point 1.1 blocks ahead of the eyes, on every call. It plays a
     * sound, draws ten dark particles converging one block ahead and pushes each entity that isLog
     * accepts toward the centre. Entities within 2 blocks of the caster are also hurt.
     */
    public static void BlackHale(LivingEntity player, Level world) {
        IEntityData prop = CapabilityRegistry.get(player);

        double xpos = player.m_20185_() + player.m_20154_().f_82479_ * 1.1;
        double ypos = player.m_20188_() + player.m_20154_().f_82480_ * 1.1;
        double zpos = player.m_20189_() + player.m_20154_().f_82481_ * 1.1;

        Vec3 center = new Vec3(xpos, ypos, zpos);

        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1.5F, 1.0f + player.m_9236_().f_46441_.m_188501_());
        for (int i = 0; i < 10; i++) {
            double x_pos = player.m_20185_() + player.m_20154_().f_82479_;
            double y_pos = player.m_20188_() + player.m_20154_().f_82480_;
            double z_pos = player.m_20189_() + player.m_20154_().f_82481_;

            // Each particle starts at the one-block-ahead point plus (random - 0.5) * 3 on each
            // axis, and its speed at 449 is 0.08 per block of that offset.
            double x_pos2 = x_pos  + (world.f_46441_.m_188501_() - 0.5F) * 3;
            double y_pos2 = y_pos  + (world.f_46441_.m_188501_() - 0.5F) * 3;
            double z_pos2 = z_pos  + (world.f_46441_.m_188501_() - 0.5F) * 3;

            double Pspeed = dis(x_pos, y_pos, z_pos, x_pos2, y_pos2, z_pos2) * 0.08;

            SkillMath.ParticleVector2(world, 0.3 * 0, 1, 0.3 * 0, Pspeed, x_pos2, x_pos, y_pos2, y_pos, z_pos2, z_pos, "mhc:dark 1 0.196 1 " + world.f_46441_.m_188501_() * 0.1);
        }

        // Worked example: the box reaches (20 + level * 0.4) / 2 blocks from the centre each way,
        // so level 10 gives 12. The list is sorted by squared distance to the centre, so nearer
        // entities are handled first.
        List<Entity> entities = world.m_6443_(Entity.class, new AABB(center, center).m_82400_((20 + prop.getLevel()*0.4) / 2), e -> true).stream().sorted(Comparator.comparingDouble(candidate -> candidate.m_20238_(center))).toList();
        for(Entity entity : entities) {
            if(!(player == entity)) {
                // A creative player is skipped. Farther entities and the end check below still
                // run.
                if(entity instanceof Player pl && pl.m_7500_()) continue;

                SkillMath.getOwner(player);

                if (isLog(player, entity)) {
                    // Distance is measured from the caster, not the centre. Math.max(1, 3) is 3,
                    // so every hit deals 3 NOGUARD damage. Item entities and projectiles inside
                    // this range are also passed to m_146870_.
                    if(player.m_20270_(entity) <= 2) {
                        entity.m_6469_(SkillMath.source(world, MHCDamageTypes.NOGUARD, player, null), Math.max(1, 3));
                        entity.f_19802_ = 0;
                        if(entity instanceof ItemEntity) entity.m_146870_();
                        if(entity instanceof Projectile projectile) projectile.m_146870_();
                    }


                    // SkillMath.getPowerPos fills this entity's x_power, y_power and z_power keys
                    // from its position and the centre.
                    SkillMath.getPowerPos(entity, xpos, ypos, zpos);

                    // The push grows with distance from the caster. An entity 10 blocks away gets
                    // 0.2 * 10 = 2 times its stored power, while one at 1 block gets 0.2 times.
                    float speed = 0.2F * player.m_20270_(entity);
                    double xPower = entity.getPersistentData().m_128459_("x_power") * speed;
                    double yPower = entity.getPersistentData().m_128459_("y_power") * speed;
                    double zPower = entity.getPersistentData().m_128459_("z_power") * speed;


                    if(entity instanceof Player) WyNetwork.sendTo(new SMovementPacket(entity.m_19879_(), xPower, yPower, zPower), (Player) entity);
                    else entity.m_20334_(xPower, yPower, zPower);
                }
            }
        }


        // Worked example: at level 5 the field stays up until cnt1 passes 5 * 20 + 200 = 300. A
        // true DONTPush flag ends it on any call.
        if(player.getPersistentData().m_128451_("cnt1") > prop.getLevel() * 20 + 200 || player.getPersistentData().m_128471_("DONTPush")) {
            if(player instanceof MHCEntity mhc) mhc.setSkill("");
            player.m_21195_(ModEffects.START);
        }
    }

    /**
     * Casts each axis difference to float, sums the squares and passes the total to Mth.m_14116_.
     * For example, (0,0,0) to (3,4,0) gives a sum of 25.
     */
    public static float dis(double x, double y, double z, double x2, double y2, double z2) {
        float dx = (float) (x - x2);
        float dy = (float) (y - y2);
        float dz = (float) (z - z2);
        return Mth.m_14116_(dx * dx + dy * dy + dz * dz);
    }

    /**
     * Decides whether a target may be affected by the entity's skill. It starts at true, and each
     * independent check can only turn it false. No check returns early, so all of them run. The
     * result is false for the entity's own owner, the entity itself, a target sharing the owner's
     * non-null m_5647_ value, and a player target that passes m_7500_ or m_5833_.
     */
    public static boolean isLog(Entity entity, Entity target) {
        boolean logic_a = true;
        Level world = entity.m_9236_();
        Entity owner = SkillMath.getOwner(entity);
        if (owner == target) {
            logic_a = false;
        }

        // This check applies only when a server exists and m_129799_ is false. It derives a UUID
        // from the owner's name with OldUsersConverter. If the level finds a player for that UUID,
        // every Player target is rejected.
        if (world.m_7654_() != null && !world.m_7654_().m_129799_()) {
            UUID uuid = null;
            String name = owner.m_20149_();
            uuid = OldUsersConverter.m_11083_(owner.m_20194_(), name);

            Player player = world.m_46003_(uuid);

            if (target instanceof Player && player != null) {
                logic_a = false;
            }
        }

        if (entity == target) {
            logic_a = false;
        }

        if (owner.m_5647_() != null && owner.m_5647_() == target.m_5647_()) {
            logic_a = false;
        }

        if(target instanceof Player player && (player.m_7500_() || player.m_5833_())) {
            logic_a = false;
        }

        return logic_a;
    }

    /**
     * A forward beam. cnt2 grows by 1 on every call, but nothing fires until cnt1 reaches 15. From
     * then on, the call sets beam length cnt3, draws particles and marches a damage point one look
     * vector per step. At each step it damages, may break blocks and sends flame particles, and
     * then the skill is cleared in the same call.
     */
    public static void Kojin(LivingEntity player, Level world) {
        // Worked example: a caster 1.8 tall and 0.6 wide has size (1.8 + 0.6) * 0.42 = 1.008.
        double size = (player.m_20206_() + player.m_20205_()) * 0.42D;
        boolean logic_b = false;
        player.getPersistentData().m_128347_("cnt2", player.getPersistentData().m_128459_("cnt2") + 1);

        double Strength = 50;
        // The range, angles and position computed here are all recomputed in the cnt1 >= 15 branch
        // before use, so only that branch's values reach the beam.
        double range = size * (1.0D + Strength * 0.025D);
        double yaw = Math.toRadians((player.m_146908_() + 90));
        double pitch = Math.toRadians((player.m_146909_()));

        // Adding 90 to the yaw makes cos give the x and sin give the z of the facing direction.
        // Subtracting sin(pitch) raises the point when the caster looks up.
        double x_pos = player.m_20185_() + (Math.cos(yaw) * Math.cos(pitch) * (1 + player.m_20205_()));
        double y_pos = player.m_20186_() + player.m_20206_() * 0.6D + (Math.sin(pitch) * -1 * (1 + player.m_20205_()));
        double z_pos = player.m_20189_() + (Math.sin(yaw) * Math.cos(pitch) * (1 + player.m_20205_()));

        SkillMath.Stop(player);

        IEntityData prop = CapabilityRegistry.get(player);
        if (player.getPersistentData().m_128459_("cnt1") < 15.0D) {
            if (player.getPersistentData().m_128459_("cnt2") == 1.0D && world instanceof Level) {
            }
        } else if (player.getPersistentData().m_128459_("cnt1") >= 15.0D) {
            // The length is 2 normally and 7 with a press count of 40 or more. It sets both the
            // particle rounds and the step count below.
            player.getPersistentData().m_128347_("cnt3", 2.0F);// Length

            if (prop.getPressCount() >= 40) {
                player.getPersistentData().m_128347_("cnt3", 7.0F);// Length
            }

            // cnt6 grows by 0.01 on every beam call and is not reset in this method.
            player.getPersistentData().m_128347_("cnt6", player.getPersistentData().m_128459_("cnt6") + 0.01);

            if (player.getPersistentData().m_128459_("cnt1") == 15.0D) {
                player.m_21011_(InteractionHand.MAIN_HAND, true);
                world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 2.0F, world.f_46441_.m_188501_() * 2.0F);
            }

            range = size;
            yaw = Math.toRadians((player.m_146908_() + 90));
            pitch = Math.toRadians((player.m_146909_()));
            double distance = 1 + player.m_20205_();
            x_pos = player.m_20185_() + (Math.cos(yaw) * Math.cos(pitch) * distance);
            y_pos = player.m_20186_() + player.m_20206_() * 0.75D + (Math.sin(pitch) * -1 * distance);
            z_pos = player.m_20189_() + (Math.sin(yaw) * Math.cos(pitch) * distance);

            int index;
            // Worked example: a cnt3 of 2 gives 100 rounds and 7 gives 350. Each round makes two
            // ParticleVector2 calls, flame and end_rod, with a speed from Mth.m_216263_ between
            // bounds of 0.4 and cnt3 / 1.5.
            for(index = 0; (double)index < player.getPersistentData().m_128459_("cnt3") * 50.0D; ++index) {
                SkillMath.ParticleVector2(world, range * 0.1, 1, 25, Mth.m_216263_(RandomSource.m_216327_(), 0.4D, player.getPersistentData().m_128459_("cnt3") / 1.5D), x_pos, x_pos + player.m_20154_().f_82479_, y_pos, y_pos + player.m_20154_().f_82480_, z_pos, z_pos + player.m_20154_().f_82481_, "mhc:flame 1 1 0.6 4");
                SkillMath.ParticleVector2(world, range * 0.1, 1, 25, Mth.m_216263_(RandomSource.m_216327_(), 0.4D, player.getPersistentData().m_128459_("cnt3") / 1.5D), x_pos, x_pos + player.m_20154_().f_82479_, y_pos, y_pos + player.m_20154_().f_82480_, z_pos, z_pos + player.m_20154_().f_82481_, "minecraft:end_rod");
            }

            double x_power = player.m_20154_().f_82479_;
            double y_power = player.m_20154_().f_82480_;
            double z_power = player.m_20154_().f_82481_;

            // The step count is cnt3 * 8 capped at 50: 16 steps for length 2 and 50 for length 7.
            // Each step moves the point by the look vector.
            for(index = 0; index < (int)Math.min(player.getPersistentData().m_128459_("cnt3") * 8.0D, 50.0D); ++index) {
                // Damage runs only while distance is positive, and this branch sets distance to a
                // negative value. Trace with range 1.008: distance becomes -1.008, then -0.008
                // after the step, so step 2 is skipped and reaches 0.992. Step 3 runs again, so
                // damage lands about every other step.
                if (distance > 0.0D) {
                    double knockback = 0.3D;
                    distance = Math.min(Math.max(2.0D * range, 2.0D), 10.0D) * -0.5D;
                    if (prop.getPressCount() >= 40) {
                        knockback = 1.0D;
                    }

                    // The radius is 2 * range clamped to 2..10, with base damage 15. Knockback is
                    // 0.3, or 1.0 with a press count of 40 or more.
                    DamageMath.DAMAGE(player, world, x_pos, y_pos, z_pos, SkillMath.Damage(player, 15D), knockback, Math.min(Math.max(2.0D * range, 2.0D), 10.0D), "光", 3);

                    Vec3 center = new Vec3(x_pos, y_pos, z_pos);
                    // The search box uses the Range key from persistent data, not the local range.
                    // Once logic_b turns true, nothing resets it, so the flame command runs on
                    // every later step.
                    List<Entity> entities = world.m_6443_(Entity.class, new AABB(center, center).m_82400_(player.getPersistentData().m_128459_("Range") / 2), e -> true).stream().sorted(Comparator.comparingDouble(candidate -> candidate.m_20238_(center))).toList();

                    for(Entity entity : entities) {
                        if (entity instanceof LivingEntity living && player != entity && entity.m_6084_()) {
                            if (SkillMath.isLog(player, living)) {
                                logic_b = true;
                                break;
                            }
                        }
                    }
                }

                // When this check on the floored position fails, BlockDamage 0.1 and BlockRange (2
                // * range clamped to 2..6) are written before SkillMath.Break is called.
                if (!world.m_46859_(BlockPos.m_274561_(x_pos, y_pos, z_pos))) {
                    Strength *= player.getPersistentData().m_128459_("cnt6");
                    double damage = Math.sqrt(player.getPersistentData().m_128459_("Damage"));
                    player.getPersistentData().m_128347_("BlockDamage", 0.1D);
                    player.getPersistentData().m_128347_("BlockRange", Math.min(Math.max(2.0D * range, 2.0D), 6.0D));
                    // The break radius is clamped to 2..6 and uses the same floored (block)
                    // coordinates as the check position.
                    SkillMath.Break(player, Mth.m_14107_(x_pos), Mth.m_14107_(y_pos), Mth.m_14107_(z_pos), (int)Math.min(Math.max(2.0D * range, 2.0D), 6.0D), 2.0D, false, 0.0F);
                }

                // On a ServerLevel, runs the particle command from a permission-4 source placed at
                // the step point, so ~ ~ ~ resolves there. For example, range 2 gives a spread of
                // 0.5 and a count of 10.
                if ((!world.m_8055_(BlockPos.m_274561_(x_pos, y_pos, z_pos)).m_60795_() || logic_b) && world instanceof ServerLevel) {
                    ServerLevel serverLevel = (ServerLevel)world;
                    serverLevel.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x_pos, y_pos, z_pos), Vec2.f_82462_, serverLevel, 4, "", Component.m_237113_(""), serverLevel.m_7654_(), (Entity)null).m_81324_(), "particle mhc:flame 1 1 0.6 2 ~ ~ ~ " + (range * 0.25) + " " + (range * 0.25) + " " + (range * 0.25) + " 0.5 " + Math.round(5.0D * range) + " force");
                }

                x_pos += x_power;
                y_pos += y_power;
                z_pos += z_power;
                // The range grows 10% per step, capped at 5. Starting from 1.008, the 16 steps of
                // a length-2 beam end near 4.63, and the cap is first hit on the 17th growth.
                range = Math.min(range * 1.1D, 5.0D);
                ++distance;
            }

            // Stores 0.0 under the skill key, then removes START and clears an MHCEntity's skill,
            // so the beam completes within the first call where cnt1 is 15 or more.
            player.getPersistentData().m_128347_("skill", 0.0D);
            player.m_21195_(ModEffects.START);
            if(player instanceof MHCEntity mhc) mhc.setSkill("");
        }
    }
}
