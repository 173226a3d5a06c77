/*
 * Runs the per-tick steps of four movement skills (Engine, Upshift, wheel and Extend), each a
 * static method given the acting LivingEntity and its Level. Each method chooses its phase from
 * the cnt1 number in the entity's persistent data, calls a SkillMath power method, and builds
 * velocity from the stored x_power, y_power and z_power values. Player instances receive that
 * velocity as an SMovementPacket sent through WyNetwork, while other entities have it applied
 * directly with m_20334_. Every skill finishes by passing ModEffects.START to m_21195_, and an
 * MHCEntity user also gets setSkill("").
 */
package com.norvador.mhc.Ability.Kosei.AClass;

import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Math.DamageMath;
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

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;

import org.joml.Vector3f;

/**
 * Has only static methods and no fields, so all per-use state lives in the entity's persistent
 * data and its capability.
 */
public class Iida {
    /**
     * Sustained dash: each call refreshes the power direction, spends one skill charge and pushes
     * the entity horizontally, stopping once charges run out, DONTPush is set, or an MHCEntity
     * closes on its target.
     */
    public static void Engine(LivingEntity player, Level world) {

        CapabilityRegistry.playerget(player);
        CapabilityRegistry.get(player);

        // An MHCEntity with nothing from m_5448_, or any other non-player entity, gets no refresh
        // here, so the x_power and z_power values already stored are reused.
        if (player instanceof MHCEntity &&((MHCEntity)player).m_5448_() != null) {
            SkillMath.getTargetPower(player, ((MHCEntity)player).m_5448_(), world);
        } else if (player instanceof Player) {
            SkillMath.getPower(player, world);
        }

        if (player.getPersistentData().m_128459_("cnt1") == 1) {

            if (player instanceof Player) {
                Ani.Animation((Player) player, "animation.mhc.iida_1");
            }
            // Only on the first tick, the gravity attribute's base is set to its current value
            // plus 2.
            player.m_21051_(ForgeMod.ENTITY_GRAVITY.get()).m_22100_(player.m_21133_(ForgeMod.ENTITY_GRAVITY.get()) + 2);
        }

        if (world instanceof ServerLevel _level) {
            // The particle is sent to every server player individually, with a count of 1 and no
            // spread.
            for (ServerPlayer _plr : _level.m_6907_()) {
                _level.m_8624_(_plr, ParticleTypes.f_123813_, true, player.m_20185_(), player.m_20186_(), player.m_20189_(), 1,
                        0, 0, 0, 0);
            }
        }

        {
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11913_,
                    SoundSource.PLAYERS, 1, (float) (1 + Math.random()));

        }

        // Each call costs one charge, so the dash lasts as many ticks as there were charges; the
        // check below ends it at zero.
        SkillMath.setSkillCount(player, SkillMath.getSkillCount(player) - 1);

        // Speed grows by 0.01 per tick: cnt1 = 1 gives 0.41 and cnt1 = 20 gives 0.6, so an x_power
        // of 0.5 at tick 20 moves 0.3 along x.
        double speed = 0.4D + player.getPersistentData().m_128451_("cnt1") * 0.01D;
        double xPower = player.getPersistentData().m_128459_("x_power") * speed;
        // The vertical part is the entity's current m_20184_ y value, so the dash steers only x
        // and z and leaves falling or jumping untouched.
        double yPower = player.m_20184_().f_82480_;
        double zPower = player.getPersistentData().m_128459_("z_power") * speed;

        // Players get the velocity through a packet sent to them; other entities have it set
        // directly with m_20334_.
        if(player instanceof Player){
            WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower, zPower), (Player) player);
        }else {
            player.m_20334_(xPower, yPower, zPower);

        }

        // Any one of the three conditions ends the dash; the distance test applies only to an
        // MHCEntity whose m_5448_ entity is closer than 5.
        if (SkillMath.getSkillCount(player) <= 0 || player.getPersistentData().m_128471_("DONTPush") || (player instanceof MHCEntity) &&
                (((MHCEntity)player).m_5448_() != null && ((MHCEntity)player).m_5448_().m_20270_(player) < 5F)) {
            if(player instanceof MHCEntity) {
                ((MHCEntity) player).setSkill("");
            }else if(player instanceof Player){
                Ani.Animation((Player) player, "animation.mhc.idle2");
            }
            player.m_21195_(ModEffects.START);
        }

    }

    /**
     * Launch then strike: on ticks 1 to 9 the entity rises with velocity (0, 1, 0); at tick 10 it
     * aims at a block chosen on tick 1, then it flies along that aim at 1.4 times power and deals
     * damage on every tick from 10 onward.
     */
    public static void Upshift(LivingEntity player, Level world) {
        IEntityData prop = CapabilityRegistry.get(player);
        if (player.getPersistentData().m_128459_("cnt1") == 1) {

            {
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11913_,
                        SoundSource.PLAYERS, 2, (float) (1 + Math.random()));
            }

            SkillMath.getPower(player, world);

            double dis = 20D;

            // The clip runs 20 blocks along m_20252_ from m_20299_, stops on block colliders,
            // passes through fluids, and keeps only the block coordinates of the result.
            BlockPos look = player.m_9236_()
                    .m_45547_(new ClipContext(player.m_20299_(1F),
                            player.m_20299_(1F).m_82520_(player.m_20252_(1F).f_82479_ * dis, player.m_20252_(1F).f_82480_ * dis,
                                    player.m_20252_(1F).f_82481_ * dis), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player))
                    .m_82425_();

            // The aim point is stored on tick 1 so that the strike at tick 10 uses where the
            // entity was looking at launch, not its view after rising.
            player.getPersistentData().m_128347_("target_x_pos",look.m_123341_());
            player.getPersistentData().m_128347_("target_y_pos",look.m_123342_());
            player.getPersistentData().m_128347_("target_z_pos",look.m_123343_());
        }

        if(player.getPersistentData().m_128459_("cnt1") < 10) {

            double xPower = 0;
            double yPower = 1;
            double zPower = 0;
            if(player instanceof Player) {
                WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower, zPower), (Player) player);
            }else {
                player.m_20334_(xPower, yPower, zPower);
            }

        }
        // The animation name is built from the capability's current skill, so it follows whichever
        // skill name getNowSkill reports.
        if (player.getPersistentData().m_128459_("cnt1") >= 10) {

            if (player instanceof Player) {
                Ani.Animation((Player) player, "animation.mhc." + prop.getNowSkill());
            }

            if (world instanceof ServerLevel _level) {
                for (ServerPlayer _plr : _level.m_6907_()) {
                    // The punch particle is turned by the yaw and pitch of the stored power vector
                    // and placed at mid-body height, the position plus half of m_20206_.
                    _level.m_8624_(_plr, new PunchParticleOptions(
                            SkillMath.getVectorYaw(player.getPersistentData().m_128459_("x_power"),
                                    player.getPersistentData().m_128459_("z_power")),
                            SkillMath.getVectorPitch(player.getPersistentData().m_128459_("x_power"),
                                    player.getPersistentData().m_128459_("y_power"),
                                    player.getPersistentData().m_128459_("z_power")),
                            1.5F),
                            true, player.m_20185_(), (player.m_20186_() + player.m_20206_() / 2.0F), player.m_20189_(), 1, 0.1, 0.1,
                            0.1, 0);
                }
            }

            // The power is re-aimed only once, at exactly tick 10; later ticks keep flying along
            // that same vector.
            if(player.getPersistentData().m_128459_("cnt1") == 10) {

                SkillMath.getPower(player,
                        player.getPersistentData().m_128459_("target_x_pos"),
                        player.getPersistentData().m_128459_("target_y_pos"),
                        player.getPersistentData().m_128459_("target_z_pos")
                );
            }

            player.m_21011_(InteractionHand.MAIN_HAND, true);
            {
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.SWING.get(),
                        SoundSource.PLAYERS, 2, (float) (1 + Math.random()));
            }

            // With a stored power of (0, -0.5, 0.8), this speed gives a velocity of (0, -0.7,
            // 1.12).
            double speed = 1.4D;

            double xPower = player.getPersistentData().m_128459_("x_power") * speed;
            double yPower = player.getPersistentData().m_128459_("y_power") * speed;
            double zPower = player.getPersistentData().m_128459_("z_power") * speed;
            if(player instanceof Player) {
                WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower, zPower), (Player) player);
            }else {
                player.m_20334_(xPower, yPower, zPower);
            }

            // The base damage of 18 and knockback of 0.6 pass through the SkillMath scaling; the
            // hit repeats on every tick of the strike phase.
            DamageMath.DAMAGE(player, world, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SkillMath.TaijutsuDamage(player, 18), SkillMath.DamageKnockBack(player, 0.6),
                    3, "", -1);

        }

        // This groups as a timeout at 40 or (cnt1 at least 5 and m_20096_), so an m_20096_ result
        // during ticks 1 to 4 of the launch cannot end the skill early.
        if ((player.getPersistentData().m_128451_("cnt1") >= 40) || (player.getPersistentData().m_128451_("cnt1") >= 5) && player.m_20096_()) {

            // Landing sound and particles play only when m_20096_ holds; a skill that ends by the
            // 40-tick timeout finishes without them.
            if (player.m_20096_()) {

                {
                    player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11913_,
                            SoundSource.PLAYERS, 2, (float) (1 + Math.random()));
                }

                double spawnX = player.m_20185_();
                double spawnY = player.m_20186_();
                double spawnZ = player.m_20189_();

                if (world instanceof ServerLevel _level) {
                    for (ServerPlayer _plr : _level.m_6907_()) {
                        _level.m_8624_(_plr, ParticleTypes.f_123759_, true, spawnX, spawnY, spawnZ, 30, 0.1, 0.1, 0.1, 1);
                        _level.m_8624_(_plr, ParticleTypes.f_123813_, true, spawnX, spawnY, spawnZ, 10, 1, 0.1, 1, 0);
                    }
                }

            }
            player.m_21195_(ModEffects.START);

            if (player instanceof MHCEntity hitMan) {
                hitMan.setSkill("");
            }
        }

    }

    /**
     * Spinning rush: for ticks up to 20 it moves at the stored power and deals damage each tick,
     * ticks 21 to 29 do nothing, and at 30 it clears its counters and ends.
     */
    public static void wheel(LivingEntity player, Level world) {

        // The mid-body position is taken before this tick's movement, so effects appear where the
        // entity started the tick.
        double x_pos = player.m_20185_();
        double y_pos = player.m_20186_() + player.m_20206_() / 2.0F;
        double z_pos = player.m_20189_();

        if (player.getPersistentData().m_128451_("cnt1") == 1) {

            if (player instanceof Player) {
                Ani.Animation((Player) player, "animation.mhc.iida_4");
            }

            CapabilityRegistry.get(player);

            if (player instanceof MHCEntity && ((MHCEntity)player).m_5448_() != null) {
                SkillMath.getTargetPower(player, ((MHCEntity)player).m_5448_(), world);
            } else if (player instanceof Player) {
                SkillMath.getPower(player, world);
            }
        }

        if (player.getPersistentData().m_128451_("cnt1") <= 20) {

            // The pitch is the m_188501_ value times 2, so each swing sound varies.
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.SWING.get(),
                    SoundSource.MASTER, 1.0F, world.f_46441_.m_188501_() * 2.0F);

            if (world instanceof ServerLevel _level) {
                for (ServerPlayer _plr : _level.m_6907_()) {

                    // Three layered punch particles with scales 1.5, 2.5 and 3.5, each tinted by
                    // its own Vector3f, are turned to f_20883_ minus 90 so they face the body's
                    // heading.
                    _level.m_8624_(_plr, new PunchParticleOptions(new Vector3f(0.900F,0.900F,0.900F),
                                    (player.f_20883_ - 90), 0, 1.5F),
                            true, x_pos, y_pos, z_pos, 1, 0, 0, 0, 0);

                    _level.m_8624_(_plr, new PunchParticleOptions(new Vector3f(0.0F,0.0F,0.900F),
                                    (player.f_20883_ - 90), 0, 2.5F),
                            true, x_pos, y_pos, z_pos, 2, 0, 0, 0, 0);

                    _level.m_8624_(_plr, new PunchParticleOptions(new Vector3f(0.34901960784313724F,0.8941176470588236F,1F),
                                    (player.f_20883_ - 90), 0, 3.5F),
                            true, x_pos, y_pos, z_pos, 2, 0, 0, 0, 0);

                }
            }

            float speed = 1.0F;

            double xPower = player.getPersistentData().m_128459_("x_power") * speed;
            double yPower = player.getPersistentData().m_128459_("y_power") * speed;
            double zPower = player.getPersistentData().m_128459_("z_power") * speed;

            // Movement goes through SkillMath.setDeltaMovement instead of the packet-or-m_20334_
            // split used by the other skills.
            SkillMath.setDeltaMovement(player, xPower, yPower, zPower, "");

            // Knockback is a fixed 0.6 here rather than a value passed through
            // SkillMath.DamageKnockBack.
            DamageMath.DAMAGE(player, world, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SkillMath.TaijutsuDamage(player, 15), 0.6, 4, "", -1);
        }

        if (player.getPersistentData().m_128451_("cnt1") >= 30) {

            if (player instanceof MHCEntity) {
                ((MHCEntity)player).setSkill("");
            }

            // The counters are written back to 0 here, so the next read of cnt1 starts from zero.
            player.getPersistentData().m_128405_("cnt1", 0);
            player.getPersistentData().m_128347_("cnt2", 0);
            player.getPersistentData().m_128347_("cnt3", 0);
            player.m_21195_(ModEffects.START);
        }
    }

    public static void Extend(LivingEntity player, Level world) {

        IEntityData prop = CapabilityRegistry.get(player);

        // dash length grows with how many times the key was pressed
        int c = 2 + Math.round(prop.getPressCount() * 0.2F);

        if (player.getPersistentData().m_128451_("cnt1") == 1) {

            if (player instanceof MHCEntity && ((MHCEntity)player).m_5448_() != null) {
                SkillMath.getTargetPower(player, ((MHCEntity)player).m_5448_(), world);
            } else if (player instanceof Player) {
                SkillMath.getPower(player, world);
            }
        }

        // With a press count of 7, 7 × 0.2 = 1.4 rounds to 1, so c = 3: ticks 1 and 2 dash, tick 3
        // slashes and tick 6 ends; a press count of 0 gives c = 2.
        if (player.getPersistentData().m_128451_("cnt1") < c) {

            if (player instanceof Player) {
                Ani.Animation((Player) player, "animation.mhc.iida_2_1");
            }
            // setSkillTick tells an MHCEntity which phase it is in: 1 while dashing and 2 once it
            // has stopped.
            if (player instanceof MHCEntity) {
                ((MHCEntity)player).setSkillTick(1);
            }

            float speed = 0.8F;

            double xPower = player.getPersistentData().m_128459_("x_power") * speed;
            double yPower = player.getPersistentData().m_128459_("y_power") * speed;
            double zPower = player.getPersistentData().m_128459_("z_power") * speed;
            if(player instanceof Player){
                WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower, zPower), (Player) player);
            }else {
                player.m_20334_(xPower, yPower, zPower);
            }

        } else {

            if (player instanceof Player) {
                Ani.Animation((Player) player, "animation.mhc.iida_2_2");
            }
            if (player instanceof MHCEntity) {
                ((MHCEntity)player).setSkillTick(2);
            }

            // A speed of zero sends a zero velocity on every remaining tick, holding the entity in
            // place until the skill ends.
            float speed = 0.0F;

            double xPower = player.getPersistentData().m_128459_("x_power") * speed;
            double yPower = player.getPersistentData().m_128459_("y_power") * speed;
            double zPower = player.getPersistentData().m_128459_("z_power") * speed;
            if(player instanceof Player){
                WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower, zPower), (Player) player);
            }else {
                player.m_20334_(xPower, yPower, zPower);
            }

            // The slash happens only on the first tick after the dash, at cnt1 equal to c.
            if (player.getPersistentData().m_128451_("cnt1") == c) {

                double x_pos = player.m_20185_();
                double y_pos = player.m_20186_() + player.m_20206_() / 2.0F;
                double z_pos = player.m_20189_();

                world.m_6263_(null, x_pos, y_pos, z_pos, ModSounds.SWING.get(), SoundSource.MASTER, 1.0F,
                        world.f_46441_.m_188501_() * 2.0F);

                if (world instanceof ServerLevel _level) {
                    for (ServerPlayer _plr : _level.m_6907_()) {

                        // Three slash particles with scales 1.5, 2.5 and 3.5 are oriented by the
                        // entity's m_6080_ and m_146909_ values, so the slash follows where it
                        // faces.
                        _level.m_8624_(_plr, new ZangekiParticleOptions(new Vector3f(1.000F,1.000F,1.000F),
                                        (player.m_6080_()), (player.m_146909_()), 1.5F, false),
                                true, x_pos, y_pos, z_pos, 1, 0, 0, 0, 0);

                        _level.m_8624_(_plr, new ZangekiParticleOptions(new Vector3f(0.0F,0.0F,0.900F),
                                        (player.m_6080_()), (player.m_146909_()), 2.5F, false),
                                true, x_pos, y_pos, z_pos, 1, 0, 0, 0, 0);

                        _level.m_8624_(_plr, new ZangekiParticleOptions(new Vector3f(0.34901960784313724F,0.8941176470588236F,1F),
                                        (player.m_6080_()), (player.m_146909_()), 3.5F, false),
                                true, x_pos, y_pos, z_pos, 1, 0, 0, 0, 0);

                    }
                }

                // The single hit is centred at mid-body and uses base damage 18 with knockback
                // 1.3, the strongest knockback among these skills.
                DamageMath.DAMAGE(player, world, x_pos, y_pos, z_pos, SkillMath.TaijutsuDamage(player, 18),
                        SkillMath.DamageKnockBack(player, 1.3), 6, "", -1);

            }

            // The recovery lasts as long as the dash, from c to 2c, so more key presses also
            // lengthen the wind-down.
            if (player.getPersistentData().m_128451_("cnt1") >= c * 2) {

                if (player instanceof MHCEntity) {
                    ((MHCEntity)player).setSkill("");
                }

                player.m_21195_(ModEffects.START);
            }
        }

    }

}
