/*
 * Runs per-call skill handlers for a LivingEntity caster, and most of them read a cnt1 counter
 * from the caster's persistent data to pick their first-call setup and their end. Every handler
 * except Break ends by removing ModEffects.START and, for an MHCEntity, setting its skill to an
 * empty string. Pushes use x_power, y_power and z_power from persistent data, sent as an
 * SMovementPacket to a Player and set directly through m_20334_ on other entities. GroundHack,
 * CheatArea and Break walk nearby blocks breadth first through per-caster queue and visited maps,
 * at most 300 counted blocks per call. isCanDestroy and its fixed list of protected states decide
 * which blocks are acted on or expanded into.
 */
package com.norvador.mhc.Ability.Kosei.Rengo;

import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.Obj.FallingBlock;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.init.ModParticles;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SMovementPacket;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.ForgeMod;

import org.joml.Vector3f;

/**
 * Holds only static handlers, the shared fill maps and the 300-block cap; isFinished is the one
 * instance member, and it reads the same static maps.
 */
public class Shigaraki {
    /**
     * Freezes the caster through SkillMath.Stop on every call, and plays the swing and touch only
     * when cnt1 is exactly 2. From then on it keeps feeding any stored Break_X/Y/Z target into
     * Break until cnt1 reaches 8.
     */
    public static void BrakeHand(LivingEntity player, Level world) {
        SkillMath.Stop(player);
        if (player.getPersistentData().m_128451_("cnt1") == 2) {
            if (player instanceof Player pl) {
                Ani.Animation(pl, "animation.mhc.shigaraki_1");
            }
            player.m_21011_(InteractionHand.MAIN_HAND, true);
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.SWING.get(), SoundSource.PLAYERS, 1.0f, 2.0f);
            SkillMath.TouchEffect(player, "崩壊", (float)player.m_21133_(ForgeMod.ENTITY_REACH.get()));
        }
        // The target counts as set only when its three coordinates do not sum to zero. (0,0,0) is
        // skipped, and so is any position whose coordinates cancel, e.g. (5,-5,0).
        if (player.getPersistentData().m_128451_("Break_X") + player.getPersistentData().m_128451_("Break_Y") + player.getPersistentData().m_128451_("Break_Z") != 0) {
            // Break is called again on every tick while the target is set, so one fill is carried
            // across ticks through the caster's shared queue.
            Break(player, world, new BlockPos(player.getPersistentData().m_128451_("Break_X"),player.getPersistentData().m_128451_("Break_Y"),player.getPersistentData().m_128451_("Break_Z")));
        }
        // Zeroing the three keys makes the sum test above fail on later calls, so Break is no
        // longer fed once the skill ends.
        if (player.getPersistentData().m_128451_("cnt1") >= 8) {
            player.getPersistentData().m_128405_("Break_X",0);
            player.getPersistentData().m_128405_("Break_Y",0);
            player.getPersistentData().m_128405_("Break_Z",0);
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity mhc) {
                mhc.setSkill("");
            }
        }
    }
    /**
     * Lunges once on cnt1 == 1, then deals damage and draws dust at the caster on every call until
     * it lands or times out.
     */
    public static void DeathPenalty(LivingEntity player, Level world) {
IEntityData prop = CapabilityRegistry.get(player);
        if (player instanceof Player pl) {
            Ani.Animation(pl, "animation.mhc.shigaraki_3");
        }
        // The push is computed only on the first call. Later calls rely on the momentum already
        // given.
        if (player.getPersistentData().m_128451_("cnt1") == 1) {
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 0.7f, world.f_46441_.m_188501_() * 2.0F);
            if (player instanceof MHCEntity mhc && mhc.m_5448_() != null) {
                SkillMath.getTargetPower(player, mhc.m_5448_(), world);
            } else if (player instanceof Player) {
                SkillMath.getPower(player, world);
            }
            // Press count raises the horizontal push. With pressCount 10, speed = 1.2 + 10 * 0.02
            // = 1.4, so x and z are scaled by 1.4.
            double speed = 1.2 + prop.getPressCount() * 0.02;
            double xPower = player.getPersistentData().m_128459_("x_power") * speed;
            // The vertical factor is capped at 0.6. For any press count of -30 or more, speed is
            // at least 0.6, so y is always scaled by exactly 0.6.
            double yPower = player.getPersistentData().m_128459_("y_power") * Math.min(0.6,speed);
            double zPower = player.getPersistentData().m_128459_("z_power") * speed;
            // A player gets the velocity through a packet sent to that player's own connection.
            // Any other entity has it set on the server side.
            if (player instanceof Player) {
                WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower, zPower), (Player) player);
            } else {
                player.m_20334_(xPower, yPower, zPower);
            }
        }
        // Damage is applied on every call, not only on the first, so the hit follows the caster
        // along the whole lunge.
        DamageMath.DAMAGE(player, world, player.m_20185_(), player.m_20186_(), player.m_20189_(), SkillMath.TaijutsuDamage(player,0), 0,4, "崩壊",2);
        if (player.m_9236_() instanceof ServerLevel serverLevel) {
            // The player list is copied before looping. Each player then gets black dust of size
            // 0.5 at the caster's mid-height.
            List<ServerPlayer> players = new ArrayList<>(serverLevel.m_6907_());
            for (ServerPlayer serverPlayer : players) {
                serverLevel.m_8624_(serverPlayer, new DustParticleOptions(new Vector3f(0, 0, 0), 0.5f), true, player.m_20185_(), player.m_20186_() + player.m_20206_() / 2.0F, player.m_20189_(), 2, 0.3, 0.3, 0.3, 0.0D);
            }
        }

        // && binds tighter than ||. The skill ends once cnt1 >= 5 and m_20096_ holds, or at cnt1
        // >= 40 whatever m_20096_ returns. For example, at cnt1 = 3 with m_20096_ true it keeps
        // going.
        if (player.getPersistentData().m_128451_("cnt1") >= 5 && player.m_20096_() || player.getPersistentData().m_128451_("cnt1") >= 40) {
            if (player instanceof MHCEntity mhc) {
                mhc.setSkill("");
            }
            player.m_21195_(ModEffects.START);
        }
    }


    /**
     * Sends a damage ring along the ground in the caster's facing direction. A moving point kept
     * in persistent data (x_pos, y_pos, z_pos) advances on each call, and a flat circle of blocks
     * under it is hit.
     */
    public static void EarthClack(LivingEntity player, Level world) {
IEntityData prop = CapabilityRegistry.get(player);
        if (player instanceof Player pl) {
            Ani.Animation(pl, "animation.mhc.shigaraki_5");
        }
        // If m_20096_ is false on the first call, the skill ends at once and nothing is stored.
        if (player.getPersistentData().m_128451_("cnt1") == 1) {
            if (!player.m_20096_()) {
                if (player instanceof MHCEntity mhc) {
                    mhc.setSkill("");
                }
                player.m_21195_(ModEffects.START);
                return;
            }
            if (player instanceof MHCEntity mhc && mhc.m_5448_() != null) {
                SkillMath.getTargetPowerXZ(player, mhc.m_5448_(), world);
            } else if (player instanceof Player) {
                SkillMath.getPowerXZ(player, world);
            }
            // Records the start point only once. Later calls move it from here.
            player.getPersistentData().m_128347_("x_pos", player.m_20185_());
            player.getPersistentData().m_128347_("y_pos", player.m_20186_());
            player.getPersistentData().m_128347_("z_pos", player.m_20189_());
        }
        // The point moves by power / 1.5 per call, and it moves on the first call as well. With
        // x_power 0.9 it advances 0.6 blocks on x each call.
        player.getPersistentData().m_128347_("x_pos",player.getPersistentData().m_128459_("x_pos")+player.getPersistentData().m_128459_("x_power")/1.5);
        player.getPersistentData().m_128347_("z_pos",player.getPersistentData().m_128459_("z_pos")+player.getPersistentData().m_128459_("z_power")/1.5);
        // Integer division. Level 5 gives radius 2 + 2 = 4, and level 0 gives 2.
        int radius = 2 + prop.getLevel() / 2;
        double x = player.getPersistentData().m_128451_("x_pos"), y = player.getPersistentData().m_128451_("y_pos"), z = player.getPersistentData().m_128451_("z_pos");
        BlockPos groundPos = BlockPos.m_274561_(x, y, z);
        double shapeHeight = 0.0;

        // Looks for a surface at the point or one block lower. It stops when the block below
        // groundPos passes the m_60783_ test for its UP face, or after stepping down past
        // floor(y_pos) - 1.
        while (true) {
            BlockPos belowPos = groundPos.m_7495_();
            BlockState belowState = world.m_8055_(belowPos);
            
            if (belowState.m_60783_(world, belowPos, Direction.UP)) {
                if (!world.m_46859_(groundPos)) {
                    BlockState hitState = world.m_8055_(groundPos);
                    VoxelShape hitShape = hitState.m_60812_(world, groundPos);
                    if (!hitShape.m_83281_()) {
                        shapeHeight = hitShape.m_83297_(Direction.Axis.Y);
                    }
                }
                break;
            }
            groundPos = groundPos.m_7495_();
            
            // With y_pos 64.0, groundPos 64 and 63 are tried. When it reaches 62 the loop stops
            // and 62 is used, even if no surface was found.
            if(groundPos.m_123342_() < Mth.m_14143_(player.getPersistentData().m_128451_("y_pos"))-1){
                break;
            }
        }
        // shapeHeight is set only when a surface was found and the block at groundPos has a
        // non-empty shape. In that case the ring is raised one block so it acts on that block
        // instead of the one beneath it.
        y = groundPos.m_123342_() + (shapeHeight > 0.0 ? 1 : 0);
        // Only casters of level 6 or more pass the 崩壊 effect name to DamageMath. Below that, an
        // empty string is passed.
        String effect = prop.getLevel() >= 6 ? "崩壊" : "";
        player.m_9236_().m_6263_(null, x, y, z, ModSounds.DECAY.get(), SoundSource.PLAYERS, 1.5f, world.f_46441_.m_188501_() * 2.0F);
        double radiusSquared = radius * radius;
        // yMin equals yMax, so the sphere test scans a single horizontal layer. The y distance
        // there is always 0, which makes it a circle of radius `radius` in x and z.
        int xMin = (int) (x - radius), yMin = (int) y, zMin = (int) (z - radius);
        int xMax = (int) (x + radius), yMax = (int) y, zMax = (int) (z + radius);
        
        for (int x_pos = xMin; x_pos <= xMax; x_pos++) {
            double xDistSquared = Math.pow(x_pos - x, 2);
            for (int y_pos = yMin; y_pos <= yMax; y_pos++) {
                double yDistSquared = Math.pow(y_pos - y, 2);
                for (int z_pos = zMin; z_pos <= zMax; z_pos++) {
                    double zDistSquared = Math.pow(z_pos - z, 2);
                    if (xDistSquared + yDistSquared + zDistSquared <= radiusSquared) {
                        // Acts on the block one below the scanned layer, i.e. the ground the ring
                        // passes over. Blocks are only hit, not replaced.
                        BlockPos blockPos = new BlockPos(x_pos, y_pos - 1, z_pos);
                        BlockState  blockState = world.m_8055_(blockPos);
                        // Skips blocks whose state passes m_60795_, the default states of
                        // Blocks.f_49990_ and Blocks.f_49991_, and anything isCanDestroy rejects.
                        // Only default states are excluded, so other states of those two blocks
                        // still pass.
                        if (!blockState.m_60795_() && blockState != Blocks.f_49990_.m_49966_() && blockState != Blocks.f_49991_.m_49966_() && isCanDestroy(player,blockState) && !blockState.m_60795_()){
                        if (player.m_9236_() instanceof ServerLevel serverLevel) {
                        List<ServerPlayer> players = new ArrayList<>(serverLevel.m_6907_());
                        for (ServerPlayer serverPlayer : players) {
                            serverLevel.m_8624_(serverPlayer, new BlockParticleOption(ParticleTypes.f_123794_, blockState), true, blockPos.m_123341_(), blockPos.m_123342_() + 1, blockPos.m_123343_(), 10, 0.4, 0.4, 0.4, 1.0D);
                        }
                        }
                        DamageMath.DAMAGE(player, world, blockPos.m_123341_(), blockPos.m_123342_(), blockPos.m_123343_(), 0, 0, 3, effect,1);}
                    }
                }
            }
        }
        // The duration grows with press count. pressCount 10 ends at cnt1 >= 14, and pressCount 0
        // ends at 12.
        if (player.getPersistentData().m_128451_("cnt1") >= 12 + prop.getPressCount()*0.2) {
            if (player instanceof MHCEntity mhc) {
                mhc.setSkill("");
            }
            player.m_21195_(ModEffects.START);
        }
    }



    /**
     * While m_20096_ holds, it hits a circle of blocks at the caster's feet on every call and
     * drifts the caster at half its horizontal power. It ends after 20 calls or when the DONTPush
     * flag is set.
     */
    public static void GlitchArea(LivingEntity player, Level world) {
IEntityData prop = CapabilityRegistry.get(player);
        // Everything up to the end check happens only while m_20096_ holds. In the air, the call
        // does nothing but test the end condition.
        if(player.m_20096_()) {
            if (player instanceof Player pl) {
                Ani.Animation(pl, "animation.mhc.shigaraki_6");
            }
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.DECAY.get(), SoundSource.PLAYERS, 1.5f, world.f_46441_.m_188501_() * 2.0F);
            String effect = prop.getLevel() >= 6 ? "崩壊" : "";
            Vec3 pos = player.m_20182_();
            // y is one block below the caster's exact position, so the scanned layer is the block
            // the caster stands on.
            double x = pos.f_82479_, y = pos.f_82480_ - 1, z = pos.f_82481_;
            // Level scales radius very slowly. Levels 0 to 66 give 2 (67 * 0.03 = 2.01 truncates
            // to 2), and level 100 gives 3.
            int radius = Math.max(2, (int) (prop.getLevel() * 0.03));
            double radiusSquared = radius * radius;
            // One layer is scanned. Its y distance is the fraction that truncation drops: standing
            // at 64.5 gives y = 63.5, layer 63 and 0.25 added to every distance, which shrinks the
            // circle slightly.
            int xMin = (int) (x - radius), yMin = (int) y, zMin = (int) (z - radius);
            int xMax = (int) (x + radius), yMax = (int) y, zMax = (int) (z + radius);
            for (int x_pos = xMin; x_pos <= xMax; x_pos++) {
                double xDistSquared = Math.pow(x_pos - x, 2);
                for (int y_pos = yMin; y_pos <= yMax; y_pos++) {
                    double yDistSquared = Math.pow(y_pos - y, 2);
                    for (int z_pos = zMin; z_pos <= zMax; z_pos++) {
                        double zDistSquared = Math.pow(z_pos - z, 2);
                        if (xDistSquared + yDistSquared + zDistSquared <= radiusSquared) {
                            BlockPos blockPos = new BlockPos(x_pos, y_pos, z_pos);
                            BlockState blockState = world.m_8055_(blockPos);
                            if (!blockState.m_60795_() && blockState != Blocks.f_49990_.m_49966_() && blockState != Blocks.f_49991_.m_49966_() && isCanDestroy(player, blockState) && !blockState.m_60795_()) {
                                if (player.m_9236_() instanceof ServerLevel serverLevel) {
                                    List<ServerPlayer> players = new ArrayList<>(serverLevel.m_6907_());
                                    for (ServerPlayer serverPlayer : players) {
                                        serverLevel.m_8624_(serverPlayer, new BlockParticleOption(ParticleTypes.f_123794_, blockState), true, blockPos.m_123341_(), blockPos.m_123342_() + 1, blockPos.m_123343_(), 10, 0.3, 0.3, 0.3, 1.0D);
                                    }
                                }
                                DamageMath.DAMAGE(player, world, blockPos.m_123341_(), blockPos.m_123342_(), blockPos.m_123343_(), 0, 0, 3, effect, 1);
                            }
                        }
                    }
                }
            }
            if (player instanceof MHCEntity mhc && mhc.m_5448_() != null) {
                SkillMath.getTargetPowerXZ(player, mhc.m_5448_(), world);
            } else if (player instanceof Player) {
                SkillMath.getPowerXZ(player, world);
            }
            // Power is recomputed every call, so the drift keeps following the target or the
            // player's aim.
            double speed = 0.5;
            double xPower = player.getPersistentData().m_128459_("x_power") * speed;
            // Keeps the caster's current vertical velocity, so only horizontal motion is changed
            // by the push.
            double yPower = player.m_20184_().f_82480_;
            double zPower = player.getPersistentData().m_128459_("z_power") * speed;
            if (player instanceof Player) {
                WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower, zPower), (Player) player);
            } else {
                player.m_20334_(xPower, yPower, zPower);
            }
        }
        // DONTPush ends the skill regardless of cnt1 or m_20096_.
        boolean flag = player.getPersistentData().m_128451_("cnt1") >= 20;
        if (flag || player.getPersistentData().m_128471_("DONTPush")) {
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity mhc) {
                mhc.setSkill("");
            }
        }
    }
    /**
     * Each caster's own flood fill, shared by its GroundHack, CheatArea and Break, so casters in
     * the same or another world fill side by side. Clearing ends only that caster's fill.
     */
    private static final Map<LivingEntity, Queue<BlockPos>> queues = new WeakHashMap<>();
    /**
     * Positions already queued for each caster's current fill. add returning false stops a
     * position from being queued twice in one fill.
     */
    private static final Map<LivingEntity, Set<BlockPos>> visiteds = new WeakHashMap<>();
    /**
     * Each call of a fill stops after this many counted blocks. Blocks below baseY, or ones that
     * fail the state test, are walked through but not counted.
     */
    private static final int blocksPerTick = 300;
    /**
     * True when every caster's queue is empty, and also when no caster has an entry yet.
     */
    public boolean isFinished() {
        return queues.values().stream().allMatch(Queue::isEmpty);
    }
    /**
     * The fill runs only inside the cnt1 == 1 call. Positions left queued after its 300 blocks are
     * not processed here. They stay until cnt1 >= 10 clears the caster's queue.
     */
    public static void GroundHack(LivingEntity player, Level world){
        // computeIfAbsent gives a caster empty structures on first use, so the maps always hold a
        // queue and set for any caster that has called a fill.
        Queue<BlockPos> queue = queues.computeIfAbsent(player, k -> new LinkedList<>());
        Set<BlockPos> visited = visiteds.computeIfAbsent(player, k -> new HashSet<>());
        SkillMath.Stop(player);
        // Everything except the end check happens only on the first call.
        if (player.getPersistentData().m_128459_("cnt1") == 1) { // 初回のみ
            if (!player.m_20096_()) {
                if (player instanceof MHCEntity mhc) {
                    mhc.setSkill("");
                }
                player.m_21195_(ModEffects.START);
                return;
            }
            // The fill starts at the block under the caster's feet.
            BlockPos start = player.m_20183_().m_7495_();
            queue.add(start);
            visited.add(start);
            if (player instanceof Player pl) {
            Ani.Animation(pl, "animation.mhc.shigaraki_2");
            }
            IEntityData prop = CapabilityRegistry.get(player);
            // A fixed radius of 6 blocks, measured from the centre of the caster's block position.
            int max = 6;
            int radius = max;
            BlockPos center = player.m_20183_();
            // Blocks below the level of the block under the feet are walked but not hit, so the
            // effect stays on the ground layer and above it.
            int baseY = player.m_20183_().m_7495_().m_123342_();
            int count = 0;
            String effect = prop.getLevel() >= 6 ? "崩壊" : "";
            while (!queue.isEmpty() && count < blocksPerTick) {
                BlockPos current = queue.poll();
                BlockState state = world.m_8055_(current);
                // A block is hit only if it fails m_60795_, has a non-negative m_60800_ value and
                // passes isCanDestroy. A block that fails is still expanded from below.
                if (!state.m_60795_() && state.m_60800_(world, current) >= 0.0F && isCanDestroy(player,state)) {
                    if (current.m_123342_() >= baseY) {
                        player.m_9236_().m_6263_(null, current.m_123341_(), current.m_123342_(), current.m_123343_(), ModSounds.DECAY.get(), SoundSource.PLAYERS, 0.7f, world.f_46441_.m_188501_() * 2.0F);
                        if (player.m_9236_() instanceof ServerLevel serverLevel) {
                            List<ServerPlayer> players = new ArrayList<>(serverLevel.m_6907_());
                            for (ServerPlayer serverPlayer : players) {
                                serverLevel.m_8624_(serverPlayer, new BlockParticleOption(ParticleTypes.f_123794_, state), true, current.m_123341_(), current.m_123342_() + 1, current.m_123343_(), 5, 0.3, 0.3, 0.3, 1.0D);
                            }
                        }
                        // Blocks are damaged, not removed, so the ground stays in place after this
                        // skill.
                        DamageMath.DAMAGE(player, world, current.m_123341_(), current.m_123342_(), current.m_123343_(), SkillMath.Damage(player,7), 0.8, 3, effect,1);
                        // About one hit block in twenty spawns a FallingBlock two blocks above it,
                        // owned by the caster.
                        if (world.f_46441_.m_188501_() > 0.95f) {
                            FallingBlock obj = new FallingBlock(world, current.m_123341_(), current.m_123342_() + 2, current.m_123343_(), state);
                            obj.setOwner(player);
                            // Each horizontal speed has a random sign and a size between 0.2 and
                            // 0.5. Vertical speed is between 0.4 and 1.4, and scale is between 0.3
                            // and 0.9.
                            double dx = (world.f_46441_.m_188499_() ? -0.2 - world.f_46441_.m_188500_() * 0.3 : 0.2 + world.f_46441_.m_188500_() * 0.3);
                            double dy = world.f_46441_.m_188500_() + 0.4;
                            double dz = (world.f_46441_.m_188499_() ? -0.2 - world.f_46441_.m_188500_() * 0.3 : 0.2 + world.f_46441_.m_188500_() * 0.3);
                            obj.f_19794_ = true;
                            obj.getPersistentData().m_128347_("dx", dx);
                            obj.getPersistentData().m_128347_("dy", dy);
                            obj.getPersistentData().m_128347_("dz", dz);
                            obj.setScale(0.3f + world.f_46441_.m_188501_() * 0.6f);
                            world.m_7967_(obj);
                        }
                        count++;
                    }
                }
                // Expands to all six neighbours. The isCanDestroy test here uses the current
                // block's state, while the other two tests use the neighbour's.
                for (Direction dir : Direction.values()) {
                    BlockPos next = current.m_121945_(dir);
                    BlockState nextState = world.m_8055_(next);
                    if (!nextState.m_60795_() && nextState.m_60800_(world, next) >= 0.0F && isCanDestroy(player,state)) {
                        if (next.m_203198_(center.m_123341_() + 0.5, center.m_123342_() + 0.5, center.m_123343_() + 0.5) <= radius * radius) {
                            // Checked last, so a neighbour outside the radius is never marked
                            // visited.
                            if (visited.add(next)) {
                                queue.add(next);
                            }
                        }
                    }
                }
            }
        }
        // エフェクト終了
        boolean flag = player.getPersistentData().m_128459_("cnt1") >= 10;
        // Clears the caster's queue and set, which stops its fill still pending.
        if (flag) {
            queue.clear();
            visited.clear();
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity mhc) {
                mhc.setSkill("");
            }
        }
    }

    /**
     * Seeded on the first call, then continued on every later call. It ends only when the caster's
     * queue is empty.
     */
    public static void CheatArea(LivingEntity player, Level world){
        // Removes blocks around the caster in slices of up to 300 per call. It keeps calling into
        // the same queue until the fill runs dry, and the centre is recomputed each call from the
        // caster's current position.
        Queue<BlockPos> queue = queues.computeIfAbsent(player, k -> new LinkedList<>());
        Set<BlockPos> visited = visiteds.computeIfAbsent(player, k -> new HashSet<>());
        SkillMath.Stop(player);
        if (player.getPersistentData().m_128459_("cnt1") == 1) { // 初回のみ
            if (!player.m_20096_()) {
                if (player instanceof MHCEntity mhc) {
                    mhc.setSkill("");
                }
                player.m_21195_(ModEffects.START);
                return;
            }
            // Seeded only on the first call. Later calls just drain what earlier calls queued.
            BlockPos start = player.m_20183_().m_7495_();
            queue.add(start);
            visited.add(start);
        }
        if (player instanceof Player pl) {
            Ani.Animation(pl, "animation.mhc.shigaraki_4");
        }
        IEntityData prop = CapabilityRegistry.get(player);
        // With level fixed at 8, pressCount equals the caster's press count truncated, and the
        // radius is 10 + pressCount. pressCount 5 gives radius 15, checked as squared distance
        // 225.
        int level = 8;
        int maxPressCount = prop.getPressCount();
        int pressCount = (int)(level / 8.0 * maxPressCount);
        int max = 10+pressCount;
        int radius = max;
        BlockPos center = player.m_20183_();
        int baseY = player.m_20183_().m_7495_().m_123342_();
        int count = 0;
        int effect = prop.getLevel() >= 6 ? 16 : 0;
        while (!queue.isEmpty() && count < blocksPerTick) {
            BlockPos current = queue.poll();
            BlockState state = world.m_8055_(current);
            if (!state.m_60795_() && state.m_60800_(world, current) >= 0.0F && isCanDestroy(player,state)) {
                if (current.m_123342_() >= baseY) {
                    // Sound and particles fire on counted blocks 0, 5, 10 and so on, so a
                    // 300-block call plays sound and sends particles 60 times.
                    if(count % 5 == 0) {
                        player.m_9236_().m_6263_(null, current.m_123341_(), current.m_123342_(), current.m_123343_(), ModSounds.DECAY.get(), SoundSource.PLAYERS, 0.7f, world.f_46441_.m_188501_() * 2.0F);
                        if (player.m_9236_() instanceof ServerLevel serverLevel) {
                            List<ServerPlayer> players = new ArrayList<>(serverLevel.m_6907_());
                            for (ServerPlayer serverPlayer : players) {
                                serverLevel.m_8624_(serverPlayer, ModParticles.HOKAI.get(), true, current.m_123341_() + 0.5, current.m_123342_() + 1, current.m_123343_() + 0.5, 5, 0.3, 0.3, 0.3, 0.0D);
                            }
                        }
                    }
                    // Any living entity other than the caster whose box touches the block, grown
                    // by 0.2, gets DECAY for 40 ticks with the caster's level as amplifier.
                    AABB box = new AABB(current).m_82400_(0.2);
                    List<Entity> entities = world.m_45933_(null, box);
                    for (Entity e : entities) {
                        if (e != player && e instanceof LivingEntity living) {
                            living.m_7292_(new MobEffectInstance(ModEffects.DECAY, 40, prop.getLevel(), false, false));
                        }
                    }
                    // The floor layer itself (y equal to baseY) is kept. Only blocks strictly
                    // above it are set to Blocks.f_50016_'s default state, so the caster's footing
                    // stays.
                    if (current.m_123342_() > baseY) {
                        world.m_7731_(current, Blocks.f_50016_.m_49966_(), 2);
                    }
                    count++;
                }
            }
            for (Direction dir : Direction.values()) {
                BlockPos next = current.m_121945_(dir);
                BlockState nextState = world.m_8055_(next);
                if (!nextState.m_60795_() && nextState.m_60800_(world, next) >= 0.0F && isCanDestroy(player,state)) {
                    if (next.m_203198_(center.m_123341_() + 0.5, center.m_123342_() + 0.5, center.m_123343_() + 0.5) <= radius * radius) {
                        if (visited.add(next)) {
                            queue.add(next);
                        }
                    }
                }
            }
        }
        boolean flag = player.getPersistentData().m_128459_("cnt1") > radius;
        // The only end condition: the skill lasts until the caster's queue is empty, however many
        // calls that takes.
        if (queue.isEmpty()) {
            queue.clear();
            visited.clear();
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity mhc) {
                mhc.setSkill("");
            }
        }
    }
    /**
     * Builds a new list of 19 default states on every call. Since states are compared by equality,
     * a listed block in a non-default state is not matched.
     */
    public static List<BlockState> DontDstroytList() {
        List<BlockState> itemList = new ArrayList<>();
        itemList.add(Blocks.f_49992_.m_49966_());
        itemList.add(Blocks.f_49994_.m_49966_());
        itemList.add(Blocks.f_49993_.m_49966_());
        itemList.add(Blocks.f_50574_.m_49966_());
        itemList.add(Blocks.f_50515_.m_49966_());
        itemList.add(Blocks.f_50517_.m_49966_());
        itemList.add(Blocks.f_50518_.m_49966_());
        itemList.add(Blocks.f_50513_.m_49966_());
        itemList.add(Blocks.f_50519_.m_49966_());
        itemList.add(Blocks.f_50573_.m_49966_());
        itemList.add(Blocks.f_50507_.m_49966_());
        itemList.add(Blocks.f_50509_.m_49966_());
        itemList.add(Blocks.f_50510_.m_49966_());
        itemList.add(Blocks.f_50506_.m_49966_());
        itemList.add(Blocks.f_50516_.m_49966_());
        itemList.add(Blocks.f_50512_.m_49966_());
        itemList.add(Blocks.f_50508_.m_49966_());
        itemList.add(Blocks.f_50511_.m_49966_());
        itemList.add(Blocks.f_50514_.m_49966_());
        return itemList;
    }

    /**
     * Casters of level 6 or more may act on any state, including listed ones. Below that, a state
     * passing m_278721_ is refused first, and then the protected list decides.
     */
    public static boolean isCanDestroy(LivingEntity player, BlockState state) {
        IEntityData prop = CapabilityRegistry.get(player);
        boolean log = !DontDstroytList().contains(state);
        if (prop.getLevel() >= 6) {
            return true;
        }
        if (state.m_278721_()) {
            return false;
        }
        return log;
    }

    /**
     * Continues one fill per caster seeded at pos, using the cnt2 counter in persistent data to
     * mark the first call and cap its length. BrakeHand calls it with the stored Break target.
     */
    public static void Break(LivingEntity player, Level world,BlockPos pos) {
        Queue<BlockPos> queue = queues.computeIfAbsent(player, k -> new LinkedList<>());
        Set<BlockPos> visited = visiteds.computeIfAbsent(player, k -> new HashSet<>());
        // cnt2 is incremented here on every call, before the first-call test, so the first call
        // sees 1.
        player.getPersistentData().m_128405_("cnt2",player.getPersistentData().m_128451_("cnt2")+1);
        // The first call clears the caster's queue before seeding, which drops its other fill that
        // was pending.
        if (player.getPersistentData().m_128459_("cnt2") == 1) { // 初回のみ
            Clear(player);
            queue.add(pos);
            visited.add(pos);
        }
        IEntityData prop = CapabilityRegistry.get(player);
        // The caster's level is both the fill radius and the call limit. Level 4 limits the fill
        // to squared distance 16 from pos and ends it once cnt2 reaches 4.
        int radius = prop.getLevel();
        BlockPos center = pos;
        // baseY comes from the caster's feet, not from pos. A target below the caster's floor
        // layer is walked but never counted or removed.
        int baseY = player.m_20183_().m_7495_().m_123342_();
        int count = 0;
        // Only casters of level 6 or more apply DECAY to entities caught in the fill.
        boolean denpa = prop.getLevel() >= 6;
        while (!queue.isEmpty() && count < blocksPerTick) {
            BlockPos current = queue.poll();
            BlockState state = world.m_8055_(current);
            // The processed block is not checked with isCanDestroy. The seed itself can therefore
            // be removed even if it is protected, while neighbours must pass isCanDestroy before
            // they are queued.
            if (!state.m_60795_() && state.m_60800_(world, current) >= 0.0F) {
                if (current.m_123342_() >= baseY) {
                    if(count % 5 == 0) {
                        player.m_9236_().m_6263_(null, current.m_123341_(), current.m_123342_(), current.m_123343_(), ModSounds.DECAY.get(), SoundSource.PLAYERS, 0.7f, world.f_46441_.m_188501_() * 2.0F);
                        if (player.m_9236_() instanceof ServerLevel serverLevel) {
                            List<ServerPlayer> players = new ArrayList<>(serverLevel.m_6907_());
                            for (ServerPlayer serverPlayer : players) {
                                serverLevel.m_8624_(serverPlayer, ModParticles.HOKAI.get(), true, current.m_123341_() + 0.5, current.m_123342_() + 1, current.m_123343_() + 0.5, 5, 0.3, 0.3, 0.3, 0.0D);
                            }
                        }
                    }
                    AABB box = new AABB(current).m_82400_(0.2);
                    List<Entity> entities = world.m_45933_(null, box);
                    for (Entity e : entities) {
                        if (e != player && e instanceof LivingEntity living) {
                            if(denpa) {
                                living.m_7292_(new MobEffectInstance(ModEffects.DECAY, 40, prop.getLevel(), false, false));
                            }
                        }
                    }
                    if (current.m_123342_() > baseY) {
                        world.m_7731_(current, Blocks.f_50016_.m_49966_(), 2);
                    }
                    count++;
                }
            }
            for (Direction dir : Direction.values()) {
                BlockPos next = current.m_121945_(dir);
                BlockState nextState = world.m_8055_(next);
                // Unlike GroundHack and CheatArea, this tests isCanDestroy on the neighbour's own
                // state.
                if (!nextState.m_60795_() && nextState.m_60800_(world, next) >= 0.0F && isCanDestroy(player,nextState)) {
                    if (next.m_203198_(center.m_123341_() + 0.5, center.m_123342_() + 0.5, center.m_123343_() + 0.5) <= radius * radius) {
                        if (visited.add(next)) {
                            queue.add(next);
                        }
                    }
                }
            }
        }
        // Ends on an empty queue or once cnt2 reaches the radius. With level 0 the radius is 0, so
        // the first call seeds, processes the seed and clears at once.
        if (queue.isEmpty() || player.getPersistentData().m_128459_("cnt2") >= radius) {
            Clear(player);
        }
    }
    /**
     * Resets the caster's state shared by its three flood fills.
     */
    public static void Clear(LivingEntity player){
        queues.computeIfAbsent(player, k -> new LinkedList<>()).clear();
        visiteds.computeIfAbsent(player, k -> new HashSet<>()).clear();
    }

}
