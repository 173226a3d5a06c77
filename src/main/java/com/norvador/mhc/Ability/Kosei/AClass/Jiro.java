/*
 * Implements vibration-themed skills as static methods that each take the acting entity and its
 * level. Each method reads the integer cnt1 from the entity's persistent data to pick its phase:
 * some effects fire only when cnt1 is 1, others on every call. None of these methods write cnt1;
 * they only compare it. Most end once cnt1 reaches a method-specific threshold, by removing
 * ModEffects.START and, for an MHCEntity, calling setSkill(""); HeartBeatWall ends on a DONTPush
 * flag instead. Damage goes through DamageMath.DAMAGE with amounts scaled by SkillMath, and
 * particles are sent to each player of a ServerLevel.
 */
package com.norvador.mhc.Ability.Kosei.AClass;

import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.Obj.Ab_Onpa;
import com.norvador.mhc.entity.Obj.FallingBlock;
import com.norvador.mhc.entity.Obj.Fist_Bump_To_The_Earth;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.init.ModParticles;
import com.norvador.mhc.particle.Punch_Particle.PunchParticleOptions;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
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
import net.minecraft.world.level.block.AbstractGlassBlock;
import net.minecraft.world.level.block.StainedGlassBlock;
import net.minecraft.world.level.block.StainedGlassPaneBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class Jiro {
    ////振動系

    public static void Heart8Beat(LivingEntity player, Level world) {
        // Reapplied on every call with a 2-tick duration and amplifier 2, with ambient and visible
        // both false, so the effect lasts only while the skill keeps being called.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 2, false, false));
        CapabilityRegistry.get(player);
        // The beam fires only on the call where cnt1 is exactly 1; later calls do nothing until
        // cnt1 reaches the end threshold of 5.
        if (player.getPersistentData().m_128451_("cnt1") == 1) {
            double dis = 0;
            int max = 20;
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1, world.f_46441_.m_188501_() + 1.0F);

            double knockback = 0.2;
            // KnockBackMath adjusts the base 0.2 for this entity once, and that value is reused at
            // every step of the beam.
            knockback = SkillMath.KnockBackMath(player, knockback);


            // Marches up to 20 steps of 0.2 blocks along the look vector, reaching 4 blocks (20 ×
            // 0.2). X and Z start from the entity's position, but Y starts from eye height.
            for (int i = 1; i <= max; i++) {
                dis += 0.2;
                double spawnX = player.m_20185_() + player.m_20154_().f_82479_ * dis;
                double spawnY = player.m_20188_() + player.m_20154_().f_82480_ * dis;
                double spawnZ = player.m_20189_() + player.m_20154_().f_82481_ * dis;
                // Particles go out only on even steps, one every 0.4 blocks, while damage is still
                // requested at every step.
                if (i % 2 == 0) {
                    if (world instanceof ServerLevel serverLevel) {
                        List<ServerPlayer> players = serverLevel.m_6907_();
                        for (ServerPlayer serverPlayer : players) {
                            serverLevel.m_8624_(serverPlayer, new PunchParticleOptions(player.m_6080_(), player.m_146909_(), (float) 1), true, spawnX, spawnY, spawnZ, 1, 0.1, 0.1, 0.1, (double) 0);
                        }
                    }
                }
                // Damage is requested before the block check, so the step that lands inside a
                // non-air block still deals damage before the loop stops.
                DamageMath.DAMAGE(player, world, spawnX, spawnY, spawnZ, SkillMath.TaijutsuDamage(player, 7), knockback, 3, "\u632f\u52d5", -1);
                // Stops the beam at the first step whose position is not air, so terrain cuts its
                // reach short.
                if (!world.m_8055_(BlockPos.m_274561_(spawnX, spawnY, spawnZ)).m_60795_()) {
                    break;
                }
            }
        }
        if (player.getPersistentData().m_128451_("cnt1") >= 5) {
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity) {
                MHCEntity mhc = (MHCEntity) player;
                mhc.setSkill("");
            }
        }
    }

    public static void SoundWave(LivingEntity player, Level world) {
        // Stop runs on every call, before the cnt1 check, so the caster is held for the whole
        // skill and not just the firing call.
        SkillMath.Stop(player);
        // Only the call with cnt1 equal to 1 spawns the projectile; the animation below still
        // plays on every call until cnt1 reaches 7.
        if (player.getPersistentData().m_128451_("cnt1") == 1) {

            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.ONPA.get(), SoundSource.PLAYERS, 1.0F, 1.0F + world.f_46441_.m_188501_());

            Ab_Onpa obj = new Ab_Onpa(ModEntityType.ONPA.get(), world);
            CapabilityRegistry.get(player);
            obj.setDamage(SkillMath.Damage(player, 10));
            // The projectile starts 0.3 blocks ahead of the entity along the look vector, with Y
            // taken from eye height.
            obj.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * 0.3f, player.m_20188_() + player.m_20154_().f_82480_ * 0.3f, player.m_20189_() + player.m_20154_().f_82481_ * 0.3f);
            obj.setProjectileType("sound_wave");
            // Launched along the entity's pitch and yaw with speed 3.0 and inaccuracy 1.0; the
            // owner is then set to the caster.
            obj.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 3.0F, 1.0F);
            obj.m_5602_(player);
            world.m_7967_(obj);
        }
        if (player instanceof Player pl) {
            Ani.Animation(pl, "animation.mhc.jiro_1");
        }
        if (player.getPersistentData().m_128451_("cnt1") >= 7) {
            if (player instanceof MHCEntity) {
                MHCEntity Jujutsu = (MHCEntity) player;
                Jujutsu.setSkill("");
            }
            player.m_21195_(ModEffects.START);
        }
    }

    public static void HeartBeatWall(LivingEntity player, Level world) {
        // No cnt1 gate: every call plays the sound and spawns a new slow projectile (speed 0.2,
        // damage base 5), so a stream builds up for as long as the skill runs.
        SkillMath.Stop(player);
        world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.ONPA.get(), SoundSource.PLAYERS, 1.0F, 1.0F + world.f_46441_.m_188501_());
        Ab_Onpa obj = new Ab_Onpa(ModEntityType.ONPA.get(), world);
        CapabilityRegistry.get(player);
        obj.setDamage(SkillMath.Damage(player, 5));
        obj.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * 0.3f, player.m_20188_() + player.m_20154_().f_82480_ * 0.3f, player.m_20189_() + player.m_20154_().f_82481_ * 0.3f);
        obj.setProjectileType("heart_beat_wall");
        obj.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 0.2F, 1.0F);
        obj.m_5602_(player);
        world.m_7967_(obj);
        if (player instanceof Player pl) {
            Ani.Animation(pl, "animation.mhc.jiro_3");
        }
        // Ends only when the boolean DONTPush is set in persistent data; this method never reads
        // cnt1.
        if (player.getPersistentData().m_128471_("DONTPush")) {
            if (player instanceof MHCEntity) {
                MHCEntity Jujutsu = (MHCEntity) player;
                Jujutsu.setSkill("");
            }
            player.m_21195_(ModEffects.START);
        }

    }

    public static void HeartBeatFuzz(LivingEntity player, Level world) {
        IEntityData cap = CapabilityRegistry.get(player);
        // First call only: an entity that is not on the ground cancels the skill at once and
        // returns before any movement or damage.
        if (player.getPersistentData().m_128451_("cnt1") == 1) {
            if (!player.m_20096_()) {
                if (player instanceof MHCEntity) {
                    MHCEntity Jujutsu = (MHCEntity) player;
                    Jujutsu.setSkill("");
                }
                player.m_21195_(ModEffects.START);
                return;
            }
            if (player instanceof Player pl) {
                Ani.Animation(pl, "animation.mhc.jiro_4");
            }
            // The stored x_power and z_power read below come from persistent data after these
            // calls; an MHCEntity with a target uses the target-based variant, a Player uses the
            // plain one, and any other entity skips both.
            if (player instanceof MHCEntity MHC && MHC.m_5448_() != null) {
                SkillMath.getTargetPowerXZ(player, MHC.m_5448_(), world);
            } else if (player instanceof Player) {
                SkillMath.getPowerXZ(player, world);
            }
            if (player instanceof MHCEntity MHC && MHC.m_5448_() != null) {
                SkillMath.getTargetPowerXZ(player, MHC.m_5448_(), world);
            } else if (player instanceof Player) {
                SkillMath.getPowerXZ(player, world);
            }
            // The caster's current position becomes the starting centre of the travelling
            // shockwave.
            player.getPersistentData().m_128347_("x_pos", player.m_20185_());
            player.getPersistentData().m_128347_("y_pos", player.m_20186_());
            player.getPersistentData().m_128347_("z_pos", player.m_20189_());
        }
        SkillMath.Stop(player);
        if (player.getPersistentData().m_128451_("cnt1") >= 1) {
            // On every call from cnt1 1 onward, the stored centre moves by 1.5 × x_power and 1.5 ×
            // z_power. Y is not advanced here; it is re-snapped to the surface below.
            player.getPersistentData().m_128347_("x_pos", player.getPersistentData().m_128459_("x_pos") + player.getPersistentData().m_128459_("x_power") * 1.5D);
            player.getPersistentData().m_128347_("z_pos", player.getPersistentData().m_128459_("z_pos") + player.getPersistentData().m_128459_("z_power") * 1.5D);

            // Integer division: level 7 gives radius 3, and level 1 gives 0, which leaves only the
            // centre column.
            int radius = cap.getLevel() / 2;
            double x = player.getPersistentData().m_128451_("x_pos");
            double y = player.getPersistentData().m_128451_("y_pos");
            double z = player.getPersistentData().m_128451_("z_pos");
            BlockPos blockpos = BlockPos.m_274561_(x, y, z);
            BlockState state = world.m_8055_(blockpos.m_7495_());

            // Snap the shockwave centre to the surface
            for (int i = 0; i <= 2 && state.m_60795_(); i++) {
                // Drops at most three blocks while the block under the position is air; over a
                // deeper drop the centre stays above the ground.
                blockpos = blockpos.m_7495_();
                state = world.m_8055_(blockpos.m_7495_());
            }
            // Then climbs at most three blocks while the position above is not air. The block
            // below is checked only once, since state is not re-read inside this loop.
            for (int i = 0; i <= 2 && !state.m_60795_() && !world.m_8055_(blockpos.m_7494_()).m_60795_(); i++) {
                blockpos = blockpos.m_7494_();
            }


            x = blockpos.m_123341_();
            y = blockpos.m_123342_();
            z = blockpos.m_123343_();
            // Storing the snapped Y makes the next call start its surface search from here.
            player.getPersistentData().m_128347_("y_pos", y);
            player.m_9236_().m_6263_(null, x, y, z, SoundEvents.f_11913_, SoundSource.PLAYERS, 1.5F, 2 * world.f_46441_.m_188501_());
            // yMin and yMax are the same integer y, so yDistSquared is 0 and the scan is a disc on
            // the layer under the centre. For example, radius 3 keeps offset (2,2) because 8 ≤ 9,
            // and drops (2,3) because 13 > 9.
            double radiusSquared = radius * radius;
            int xMin = (int) (x - radius);
            int yMin = (int) y;
            int zMin = (int) (z - radius);
            int xMax = (int) (x + radius);
            int yMax = (int) y;
            int zMax = (int) (z + radius);
            for (int x_pos = xMin; x_pos <= xMax; x_pos++) {
                double xDistSquared = Math.pow(x_pos - x, 2);
                for (int y_pos = yMin; y_pos <= yMax; y_pos++) {
                    double yDistSquared = Math.pow(y_pos - y, 2);
                    for (int z_pos = zMin; z_pos <= zMax; z_pos++) {
                        double zDistSquared = Math.pow(z_pos - z, 2);

                        if (xDistSquared + yDistSquared + zDistSquared <= radiusSquared) {
                            BlockPos blockPos = new BlockPos(x_pos, y_pos - 1, z_pos);
                            BlockState blockState = world.m_8055_(blockPos);

                            // Only solid, non-air blocks in the disc produce dust particles,
                            // possible debris and a damage request.
                            if (blockState.m_280296_() && !blockState.m_60795_()) {
                                if (player.m_9236_() instanceof ServerLevel serverLevel) {
                                    List<ServerPlayer> players = new ArrayList<>(serverLevel.m_6907_());
                                    for (ServerPlayer serverPlayer : players) {
                                        serverLevel.m_8624_(serverPlayer, new BlockParticleOption(ParticleTypes.f_123794_, blockState), true, (double) blockPos.m_123341_(), blockPos.m_123342_() + 1, blockPos.m_123343_(), 10, 0.4, 0.4, 0.4, (double) 1);
                                        serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123759_, true, (double) blockPos.m_123341_(), blockPos.m_123342_() + 1, blockPos.m_123343_(), 1, 0.4, 0.4, 0.4, 0.6);
                                    }
                                }

                                // About one qualifying block in ten (nextFloat < 0.1) also spawns
                                // a FallingBlock copy of itself, one block up and shifted randomly
                                // within ±1 on X and Z.
                                if (world.f_46441_.m_188501_() < 0.1) {
                                    FallingBlock obj = new FallingBlock(world, (double) blockPos.m_123341_() + (world.f_46441_.m_188501_() - 0.5) * 2D, blockPos.m_123342_() + 1, (double) blockPos.m_123343_() + (world.f_46441_.m_188501_() - 0.5) * 2D, blockState);
                                    obj.setOwner(player);

                                    double dx = 0;
                                    // Only an upward value in [0, 1) is stored as dy; dx and dz
                                    // stay 0.
                                    double dy = world.f_46441_.m_188500_();
                                    double dz = 0;
                                    obj.f_19794_ = true;
                                    obj.getPersistentData().m_128347_("dx", dx);
                                    obj.getPersistentData().m_128347_("dy", dy);
                                    obj.getPersistentData().m_128347_("dz", dz);
                                    obj.setDamage(SkillMath.Damage(player, 7));
                                    obj.setScale(1.1f);
                                    world.m_7967_(obj);
                                }
                                // Each qualifying block in the disc makes its own damage request
                                // with base 19 and knockback 0.8.
                                DamageMath.DAMAGE(player, world, blockPos.m_123341_(), blockPos.m_123342_(), blockPos.m_123343_(), SkillMath.Damage(player, 19), 0.8, 6, "\u885d\u6483\u6ce2", 1);
                            }
                        }
                    }
                }
            }
        }
        // The shockwave keeps travelling and hitting on every call until cnt1 reaches 10.
        if (player.getPersistentData().m_128451_("cnt1") >= 10) {
            if (player instanceof MHCEntity) {
                MHCEntity Jujutsu = (MHCEntity) player;
                Jujutsu.setSkill("");
            }
            player.m_21195_(ModEffects.START);
        }
    }

    public static void Blacking(LivingEntity player, Level world) {

        // Particle size grows as cnt1 × 0.5, and each particle gets random rotations; it is
        // centred at the entity's mid-height.
        if (world instanceof ServerLevel serverLevel) {
            List<ServerPlayer> players = serverLevel.m_6907_();
            for (ServerPlayer serverPlayer : players) {
                serverLevel.m_8624_(serverPlayer, new PunchParticleOptions(world.f_46441_.m_188501_() * ((float) 360), world.f_46441_.m_188501_() * ((float) 360), (float) player.getPersistentData().m_128451_("cnt1") * 0.5f), true, player.m_20185_(), player.m_20186_() + player.m_20206_() / 2F, player.m_20189_(), 1, 0.1, 0.1, 0.1, (double) 0);
            }
        }

        double z_pos = 0, y_pos = 0, x_pos = 0, RANGE = 0;

        double x_dis = 0, y_dis = 0;
        double x = player.m_20185_();
        double y = player.m_20186_();
        double z = player.m_20189_();
        double max = 20;
        double maxcnt = 20;
        // Worked example: at cnt1 5, range = 20 × 2 / 20 × 5 = 10 and RANGE = 20. At the final
        // cnt1 of 20, range is 40 and RANGE is 80.
        int cnt1 = player.getPersistentData().m_128451_("cnt1");
        // Radius of the expanding shell grows with cnt1
        double range = max * 2 / maxcnt * cnt1;
        // RANGE is twice the shell radius, so each call scans a cube of RANGE on each side. The
        // scan starts range below the caster on each axis and is cut to a sphere of radius range.
        RANGE = Math.round(range * 2);
        world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 2, 0.5F);

        // Each axis steps by 1 from its starting coordinate for RANGE steps. The inner loops reset
        // y_pos and z_pos on each pass of their outer loop.
        x_pos = (x - range);
        for (int index0 = 0; index0 < (int) RANGE; index0++) {
            x_dis = Math.pow((x_pos - x), 2);
            y_pos = (y - range);

            for (int index1 = 0; index1 < (int) RANGE; index1++) {
                y_dis = Math.pow((y_pos - y), 2);
                z_pos = (z - Math.round(range));

                for (int index2 = 0; index2 < (int) RANGE; index2++) {
                    // The sphere test keeps positions within range of the caster; the shell test
                    // below narrows this further.
                    if (Math.sqrt(x_dis + y_dis + Math.pow((z_pos - z), 2)) <= range) {
                        BlockPos _bpos = BlockPos.m_274561_(x_pos, y_pos, z_pos);

                        // Only blocks whose centres lie between range − 2 and range from the
                        // caster are affected, so each call works on a thin, growing front. At
                        // range 10, the squared distance must fall between 64 and 100.
                        if (_bpos.m_203198_(player.m_20185_(), player.m_20186_(), player.m_20189_()) <= range * range && _bpos.m_203198_(player.m_20185_(), player.m_20186_(), player.m_20189_()) >= (range - 2) * (range - 2)) {
                            // Only glass blocks, stained glass and stained glass panes are broken,
                            // with the drop flag false, and each break sends glass particles.
                            if (world.m_8055_(_bpos).m_60734_() instanceof AbstractGlassBlock || world.m_8055_(_bpos).m_60734_() instanceof StainedGlassBlock || world.m_8055_(_bpos).m_60734_() instanceof StainedGlassPaneBlock) {
                                world.m_46961_(_bpos, false);
                                if (world instanceof ServerLevel serverLevel) {
                                    List<ServerPlayer> players = serverLevel.m_6907_();
                                    for (ServerPlayer serverPlayer : players) {
                                        serverLevel.m_8624_(serverPlayer, ModParticles.GLASS.get(), true, x_pos, y_pos, z_pos, 5, 0.2, 0.2, 0.2, 0.4);
                                    }
                                }
                            }
                        }

                    }
                    z_pos++;
                }
                y_pos++;
            }
            x_pos++;
        }
        // One damage request per call, centred at mid-height, whose sixth argument grows as range
        // × 1.5; for example, it is 15 at range 10.
        DamageMath.DAMAGE(player, world, player.m_20185_(), player.m_20186_() + player.m_20206_() / 2F, player.m_20189_(), SkillMath.Damage(player, 19), 0.2, range * 1.5D, "\u632f\u52d5", -1);

        // Ends once cnt1 reaches maxcnt (20), which is also when range hits its largest value of
        // 40.
        if (player.getPersistentData().m_128451_("cnt1") >= maxcnt) {
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity) {
                MHCEntity mhc = (MHCEntity) player;
                mhc.setSkill("");
            }
        }
        // Stop runs after the end check, so it applies on the final call as well.
        SkillMath.Stop(player, true);

    }


    /**
     * No cnt1 == 1 gate: every call fires a fresh beam from a randomly chosen offset, until cnt1
     * reaches half the press count plus 10.
     */
    public static void Portamento_Dive(LivingEntity player, Level world) {
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 2, false, false));
        IEntityData cap = CapabilityRegistry.get(player);
        double dis = 0;
        int max = 20;
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1, (float) (2 * Math.random()));

        float size = 0.5f;
        int range = 3;
        float knockback = 0.1f;

        // The particle size is randomised between 0.5 and 0.75.
        size += world.f_46441_.m_188501_() * (size * 0.5F);
        Vec3 look = player.m_20154_().m_82541_();
        // right is the normalised cross product of the look vector with straight up, and left
        // mirrors it. The offsets below are built from these vectors.
        Vec3 right = look.m_82537_(new Vec3(0, 1, 0)).m_82541_();
        Vec3 left = right.m_82490_(-1);
        Vec3 up = new Vec3(0, 1, 0);
        double width = 2;
        // A Fist_Bump_To_The_Earth caster gets 100 steps (20 blocks) and a spread width of 10,
        // instead of 20 steps and width 2.
        if (player instanceof Fist_Bump_To_The_Earth air) {
            max = 100;
            width = 10;
        }
        // Offsets fall in [-width/2, width/2); with width 2 they range from −1 to just under 1
        // block.
        double randomOffsetRight = Math.random() * width - width / 2;
        double randomOffsetUp = Math.random() * width - width / 2;
        Vec3[] offsets = {
                new Vec3(0, 0, 0),
                right.m_82490_(randomOffsetRight),
                left.m_82490_(randomOffsetRight),
                up.m_82490_(randomOffsetUp),
                right.m_82490_(randomOffsetRight).m_82549_(up.m_82490_(randomOffsetUp)),
                left.m_82490_(randomOffsetRight).m_82549_(up.m_82490_(randomOffsetUp))
        };
        // Math.random() × 6 picks one of the six origins; a roll of 0.5 gives index 3, the purely
        // vertical offset.
        Vec3 offset = offsets[(int) (Math.random() * offsets.length)];
        dis = 0;
        for (int i = 1; i <= max; i++) {
            dis += 0.2;
            double spawnX = player.m_20185_() + offset.f_82479_ + look.f_82479_ * dis;
            double spawnY = player.m_20188_() + offset.f_82480_ + look.f_82480_ * dis;
            double spawnZ = player.m_20189_() + offset.f_82481_ + look.f_82481_ * dis;

            if (world instanceof ServerLevel serverLevel) {
                List<ServerPlayer> players = serverLevel.m_6907_();
                for (ServerPlayer serverPlayer : players) {
                    serverLevel.m_8624_(serverPlayer, new PunchParticleOptions(player.m_6080_(), player.m_146909_(), size), true, spawnX, spawnY, spawnZ, 1, 0.1, 0.1, 0.1, (double) 0);
                }
            }
            // On the call that meets the end threshold, knockback rises from 0.1 to 1.0. For
            // example, a press count of 6 gives a threshold of 6 × 0.5 + 10 = 13.
            if (player.getPersistentData().m_128451_("cnt1") >= cap.getPressCount() * 0.5 + 10) {
                knockback = 1.0F;
            }
            // Damage with base 5 is requested at every step, including the step that enters a
            // block.
            DamageMath.DAMAGE(player, world, spawnX, spawnY, spawnZ, SkillMath.TaijutsuDamage(player, 5), SkillMath.DamageKnockBack(player, knockback), range, "\u632f\u52d5", 2);
            if (!world.m_8055_(BlockPos.m_274561_(spawnX, spawnY, spawnZ)).m_60795_()) {
                break;
            }


        }

        // The same press-count threshold that raised knockback ends the skill, so the final beam
        // is the one with full knockback.
        if (player.getPersistentData().m_128451_("cnt1") >= cap.getPressCount() * 0.5 + 10) {
            if (player instanceof MHCEntity) {
                MHCEntity Jujutsu = (MHCEntity) player;
                Jujutsu.setSkill("");
            }
            player.m_21195_(ModEffects.START);
        }
    }
}
