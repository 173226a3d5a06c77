/*
 * Implements six skills as static methods, each taking the acting LivingEntity and its Level, plus
 * a shared block filter. Each method reads the integer "cnt1" from the entity's persistent data to
 * choose its work on this call: several do one-time setup at a set count, some act on every call,
 * and all end once a count threshold or other condition is met. The ending step calls m_21195_
 * with ModEffects.START and, for an MHCEntity, setSkill(0). Block-scanning skills skip states
 * rejected by CheckCantDestroy and pass positions to DamageMath.DAMAGE. Movement goes through
 * SMovementPacket for players and m_20334_ for other entities.
 */
package com.norvador.mhc.Ability.Kosei.Rengo;

import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.init.ModParticles;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SMovementPacket;
import com.norvador.mhc.network.server.SParticlePacket;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.joml.Vector3f;

/**
 * Holds no fields, so state carried between calls lives only in persistent data under keys such as
 * cnt1, x_pos, y_pos, z_pos and the x/y/z_power values.
 */
public class Hokai {
    //【破戒】崩拳
    public static void BrakeHand(LivingEntity player, Level world){
        // All strike work happens on the single call where cnt1 equals 2, so each use fires one
        // strike.
        if(player.getPersistentData().m_128451_("cnt1")==2) {
            if(player instanceof Player pl){  Ani.Animation(pl,"animation.mhc.skill_41");}
            // dis grows by 0.2 over max steps, so with max 20 the strike samples points from 0.2
            // out to 4.0 blocks along the m_20154_ vector.
            double dis =0;
            int max = 20;
            player.m_21011_(InteractionHand.MAIN_HAND, true);
            player.m_9236_().m_6263_((Player)null, player.m_20185_(),player.m_20186_(),player.m_20189_(), ModSounds.SWING.get(), SoundSource.PLAYERS,2f,2f);
            double knockback = 1;

            // Knockback starts at 1 and is reshaped by SkillMath before the loop, so every sample
            // point uses the same value.
            knockback= SkillMath.KnockBackMath(player,knockback);

            for(int i=1;i<=max;i++){
                dis +=0.2;
                double spawnX = player.m_20185_() + (player.m_20154_().f_82479_ * dis);
                // Height comes from m_20188_ rather than m_20186_, so the line starts higher than
                // the X and Z origin would suggest.
                double spawnY = player.m_20188_() + (player.m_20154_().f_82480_ * dis);
                double spawnZ = player.m_20189_() + (player.m_20154_().f_82481_ * dis);
                // Particle packets go out only on even steps, which is 10 of the 20 points, and
                // only when running on a ServerLevel.
                if (i % 2 == 0) {
                    if (world instanceof ServerLevel serverLevel) {
                        List<ServerPlayer> players = serverLevel.m_6907_();
                        for (ServerPlayer serverPlayer : players) {
                            WyNetwork.sendTo(new SParticlePacket(player.m_19879_(),spawnX,spawnY,spawnZ,0),serverPlayer);
                        }
                    }
                }
                // Damage is applied at every one of the 20 points with a base of 0; only knockback
                // and the fixed arguments differ from the other skills.
                DamageMath.DAMAGE(player,world,spawnX,spawnY,spawnZ,0,knockback,3,16,-1);
            }
        }
        // Uses >= so the skill still ends if cnt1 skips past 5.
        if(player.getPersistentData().m_128451_("cnt1") >=5) {
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity mhc) {
                mhc.setSkill(0);
            }
        }
    }

    //【Ground Hack】接地破壊
    public static void GroundHack(LivingEntity player, Level world){
        IEntityData prop = CapabilityRegistry.get(player);
        // Setup and the ground hit run once, on the call where cnt1 equals 1.
        if(player.getPersistentData().m_128451_("cnt1")==1) {
            // When m_20096_ is false, the skill ends at once through the ending step, and the
            // return skips the sound, animation and area damage.
            if(player.m_20096_()==false){
                player.m_21195_(ModEffects.START);
                if (player instanceof MHCEntity mhc) {
                    mhc.setSkill(0);
                }
                return;
            }

            player.m_9236_().m_6263_((Player)null, player.m_20185_(),player.m_20186_(),player.m_20189_(), ModSounds.DECAY.get(), SoundSource.PLAYERS,1.5f,world.f_46441_.m_188501_() * 2.0F);
            if(player instanceof Player pl){  Ani.Animation(pl,"animation.mhc.skill_42");}

            // effect is 16 from level 30 upward and 0 below, and is passed straight through to
            // DamageMath.DAMAGE.
            int effect = prop.getLevel()>=30 ? 16:0;

            Vec3 pos = player.m_20182_();
            double x = pos.f_82479_;
            double y = pos.f_82480_ - 1; // 足元の座標
            double z = pos.f_82481_;
            // The radius is the level times 0.05, truncated, never below 2: level 30 gives 1.5,
            // then 1, raised to 2; level 100 gives 5.
            int radius = Math.max(2, (int) (prop.getLevel() * 0.05)); // 半径を計算
            double radiusSquared = radius * radius; // 半径の二乗
            // 立方体の範囲を計算
            int xMin = (int) (x - radius);
            // yMin and yMax are the same value, so the scan covers a single layer, a disc one
            // block below the entity, not a full sphere.
            int yMin = (int) y;
            int zMin = (int) (z - radius);
            int xMax = (int) (x + radius);
            int yMax = (int) y;
            int zMax = (int) (z + radius);

            for (int x_pos = xMin; x_pos <= xMax; x_pos++) {
                // Distances are measured from the unrounded position, so a block column is
                // included only if its integer corner lies inside the circle; at radius 2 with the
                // entity at x=10.5, x_pos 9 gives 2.25 and x_pos 12 gives 2.25.
                double xDistSquared = Math.pow(x_pos - x, 2);
                for (int y_pos = yMin; y_pos <= yMax; y_pos++) {
                    double yDistSquared = Math.pow(y_pos - y, 2);
                    for (int z_pos = zMin; z_pos <= zMax; z_pos++) {
                        double zDistSquared = Math.pow(z_pos - z, 2);

                        // 球の範囲内かどうかを確認
                        if (xDistSquared + yDistSquared + zDistSquared <= radiusSquared) {
                            BlockPos blockPos = new BlockPos(x_pos, y_pos, z_pos);
                            BlockState blockState = world.m_8055_(blockPos);
                            // Air, the default states of Blocks.f_49990_ and Blocks.f_49991_, and
                            // states rejected by CheckCantDestroy are skipped; other states of
                            // those two blocks are not excluded by this equality test.
                            if(!blockState.m_60795_()&&blockState!= Blocks.f_49990_.m_49966_() && blockState!= Blocks.f_49991_.m_49966_() && !CheckCantDestroy(player,blockState)){
                                if (blockState.m_60795_()) {
                                    continue; // 空気ブロックは無視
                                }

                                // パーティクルを出す
                                if (player.m_9236_() instanceof ServerLevel serverLevel) {
                                    List<ServerPlayer> players = new ArrayList<>(serverLevel.m_6907_());
                                    for (ServerPlayer serverPlayer : players) {
                                        // The particles use the block's own state and sit one
                                        // block above it, 100 per block, sent to every player in
                                        // the level.
                                        serverLevel.m_8624_(serverPlayer, new BlockParticleOption(ParticleTypes.f_123794_, blockState), true, (double) blockPos.m_123341_(), (double) (blockPos.m_123342_() + 1), (double) blockPos.m_123343_(), 100, 0.3, 0.3, 0.3, 1);
                                    }
                                }
                                // Damage here is SkillMath.Damage(player,5), unlike GlitchArea and
                                // EarthClack, which pass 0.
                                DamageMath.DAMAGE(player,world,blockPos.m_123341_(),blockPos.m_123342_(),blockPos.m_123343_(),SkillMath.Damage(player,5),0.4,3,effect,1);
                            }
                        }
                    }
                }
            }
        }
        // SkillMath.Stop runs on every call, not only the setup call, so it keeps applying until
        // the skill ends.
        SkillMath.Stop(player);
        if(player.getPersistentData().m_128451_("cnt1") >=5) {
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity mhc) {
                mhc.setSkill(0);
            }
        }

    }
    //【Death Penalty】害死斬刻
    public static void DeathPenalty(LivingEntity player, Level world){
        IEntityData prop = CapabilityRegistry.get(player);
        // The animation is re-sent on every call, not only at setup.
        if(player instanceof Player pl){  Ani.Animation(pl,"animation.mhc.skill_43");}
        // On the first counted call a direction is taken, from the MHCEntity's m_5448_ target when
        // it has one, otherwise from SkillMath.getPower for a player; the result is read back from
        // x_power, y_power and z_power.
        if(player.getPersistentData().m_128451_("cnt1")==1) {
            if(player instanceof MHCEntity mhc && mhc.m_5448_() != null){
                SkillMath.getTargetPower(player,mhc.m_5448_(),world);
            }else if(player instanceof Player){
                SkillMath.getPower(player,world);
            }
            // Each press adds 0.02 to the dash speed: with 10 presses speed is 1.4.
            double speed=1.2+prop.getPressCount()*0.02;
            double xPower = player.getPersistentData().m_128459_("x_power")*speed;
            // Vertical power is scaled by min(0.6, speed); speed starts at 1.2, so for any press
            // count of zero or more the factor is 0.6.
            double yPower = player.getPersistentData().m_128459_("y_power")*Math.min(0.6,speed);
            double zPower = player.getPersistentData().m_128459_("z_power")*speed;
            if(player instanceof Player){
                WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower, zPower), (Player)player);
            }else{
                player.m_20334_(xPower, yPower, zPower);
            }

        }

        // Damage is applied at the entity's own position on every call, so it hits along the whole
        // dash path.
        DamageMath.DAMAGE(player,world,player.m_20185_(),player.m_20186_(),player.m_20189_(), SkillMath.TaijutsuDamage(player,0),0,4,16,2);

        if(player.m_9236_() instanceof ServerLevel serverLevel){
            List<ServerPlayer> players = new ArrayList<>(serverLevel.m_6907_());
            for(ServerPlayer serverPlayer : players) {
                // Small dust particles appear at mid-body height, using half of m_20206_, on every
                // call.
                serverLevel.m_8624_(serverPlayer, new DustParticleOptions(new Vector3f(0F, 0F, 0F), 0.5F), true, player.m_20185_(), player.m_20186_()+player.m_20206_()/2, player.m_20189_(), 2, 0.3, 0.3, 0.3, 0);
            }
        }
        // The dash ends once cnt1 reaches 5 and m_20096_ is true, or unconditionally at 40 as a
        // cap.
        if((player.getPersistentData().m_128451_("cnt1") >=5 && player.m_20096_()) ||player.getPersistentData().m_128451_("cnt1")>=40) {
            if (player instanceof MHCEntity mhc) {
                mhc.setSkill(0);
            }
            player.m_21195_(ModEffects.START);
        }
    }

    //【Earth Clack】破地衝
    public static void EarthClack(LivingEntity player, Level world){
        IEntityData prop = CapabilityRegistry.get(player);
        if(player instanceof Player pl){  Ani.Animation(pl,"animation.mhc.skill_45");}
        // On the first counted call the skill needs m_20096_ to be true, takes a horizontal
        // direction from a target or the player, and stores the current position as the moving
        // wave centre.
        if(player.getPersistentData().m_128451_("cnt1")==1) {
            if(player.m_20096_()==false){
                if (player instanceof MHCEntity mhc) {
                    mhc.setSkill(0);
                }
                player.m_21195_(ModEffects.START);
                return;
            }
            if(player instanceof MHCEntity mhc && mhc.m_5448_() != null){
                SkillMath.getTargetPowerXZ(player,mhc.m_5448_(),world);
            }else if(player instanceof Player){
                SkillMath.getPowerXZ(player,world);
            }
            player.getPersistentData().m_128347_("x_pos", player.m_20185_());
            player.getPersistentData().m_128347_("y_pos", player.m_20186_());
            player.getPersistentData().m_128347_("z_pos", player.m_20189_());
        }

        // Each call moves the stored centre by x_power and z_power divided by 1.5; y_pos stays
        // fixed at the starting height.
        player.getPersistentData().m_128347_("x_pos",  player.getPersistentData().m_128459_("x_pos") + player.getPersistentData().m_128459_("x_power")/1.5);
        player.getPersistentData().m_128347_("z_pos",  player.getPersistentData().m_128459_("z_pos") + player.getPersistentData().m_128459_("z_power")/1.5);

        // Same radius rule as GroundHack but with factor 0.03: level 100 gives 3, and anything
        // below level 100 gives 2.
        int radius = Math.max(2, (int) (prop.getLevel() * 0.03)); // 半径を計算
        double radiusSquared = radius * radius; // 半径の二乗


        // The stored doubles are read back through m_128451_, so the centre used here is
        // whole-numbered.
        double x = player.getPersistentData().m_128451_("x_pos"); // 中心のX座標
        double y = player.getPersistentData().m_128451_("y_pos"); // 中心のY座標
        double z = player.getPersistentData().m_128451_("z_pos"); // 中心のZ座標

        BlockPos groundPos = new BlockPos((int)x,(int)y-0,(int)z);
        double groundY=0;
        // The do-while checks at least the starting block and at most the one below it, since it
        // stops once groundPos drops under floor(y_pos)-1. It stops at the first position whose
        // lower neighbour passes m_60783_ for the upward face.
        do {
            BlockPos belowPos = groundPos.m_7495_();
            BlockState belowState = world.m_8055_(belowPos);
            if(belowState.m_60783_(world, belowPos, Direction.UP)==true){
                if(!world.m_46859_(groundPos)){
                    BlockState state = world.m_8055_(groundPos);
                    VoxelShape shape = state.m_60812_(world, groundPos);
                    // groundY takes the top of the collision shape only when groundPos is occupied
                    // and that shape is non-empty; otherwise it stays 0.
                    if(!shape.m_83281_()){
                        groundY = (double)shape.m_83297_(Direction.Axis.Y);
                    }
                }
                break;
            }
            groundPos = groundPos.m_7495_();
        }while (groundPos.m_123342_()>=Mth.m_14143_(player.getPersistentData().m_128451_("y_pos"))-1);
        // The scan layer is one above groundPos when it holds a shaped block, else groundPos
        // itself; blocks are then read one below that layer.
        y = groundPos.m_123342_() + (groundY > 0.0 ? 1 : 0);
        // 立方体の範囲を計算
        int xMin = (int) (x - radius);
        int yMin = (int) y;
        int zMin = (int) (z - radius);
        int xMax = (int) (x + radius);
        int yMax = (int) y;
        int zMax = (int) (z + radius);

        // Same level-30 switch as the other skills: effect is 16 or 0.
        int effect = prop.getLevel()>=30 ? 16:0;
        player.m_9236_().m_6263_((Player)null, x,y,z,ModSounds.DECAY.get(), SoundSource.PLAYERS,1.5f,world.f_46441_.m_188501_() * 2.0F);
        for (int x_pos = xMin; x_pos <= xMax; x_pos++) {
            double xDistSquared = Math.pow(x_pos - x, 2);
            for (int y_pos = yMin; y_pos <= yMax; y_pos++) {
                double yDistSquared = Math.pow(y_pos - y, 2);
                for (int z_pos = zMin; z_pos <= zMax; z_pos++) {
                    double zDistSquared = Math.pow(z_pos - z, 2);
                    // 球の範囲内かどうかを確認
                    if (xDistSquared + yDistSquared + zDistSquared <= radiusSquared) {
                        // The circle test uses y_pos, but the block read is at y_pos-1, so the hit
                        // layer sits just under the computed surface.
                        BlockPos blockPos = new BlockPos(x_pos, y_pos-1, z_pos);
                        BlockState blockState = world.m_8055_(blockPos);
                        if(!blockState.m_60795_()&&blockState!= Blocks.f_49990_.m_49966_() && blockState!= Blocks.f_49991_.m_49966_()&& !CheckCantDestroy(player,blockState)){
                            if (blockState.m_60795_()) {
                                continue; // 空気ブロックは無視
                            }

                            // パーティクルを出す
                            if (player.m_9236_() instanceof ServerLevel serverLevel) {
                                List<ServerPlayer> players = new ArrayList<>(serverLevel.m_6907_());
                                for (ServerPlayer serverPlayer : players) {
                                    serverLevel.m_8624_(serverPlayer, new BlockParticleOption(ParticleTypes.f_123794_, blockState), true,blockPos.m_123341_(), blockPos.m_123342_()+1, blockPos.m_123343_(), 10, 0.4, 0.4, 0.4, 1);
                                }
                            }
                            // Damage base is 0 here; the blocks only give positions and particle
                            // appearance.
                            DamageMath.DAMAGE(player,world,blockPos.m_123341_(),blockPos.m_123342_(),blockPos.m_123343_(),0,0,3,effect,1);
                        }
                    }
                }
            }
        }
        // The wave lasts longer with more presses: 10 presses make the threshold 8+2, so it ends
        // when cnt1 reaches 10.
        if(player.getPersistentData().m_128451_("cnt1") >=8+prop.getPressCount()*0.2) {
            if (player instanceof MHCEntity mhc) {
                mhc.setSkill(0);
            }
            player.m_21195_(ModEffects.START);
        }
    }

    //【Glitch Area】砂擲領域
    public static void GlitchArea(LivingEntity player, Level world){
        IEntityData prop = CapabilityRegistry.get(player);
        // All work, including the animation, area hit and push, repeats on every call while
        // m_20096_ is true; in the air only the end check runs.
        if(player.m_20096_()){
            if(player instanceof Player pl){  Ani.Animation(pl,"animation.mhc.skill_46");}
            player.m_9236_().m_6263_((Player)null, player.m_20185_(),player.m_20186_(),player.m_20189_(),ModSounds.DECAY.get(), SoundSource.PLAYERS,1.5f,world.f_46441_.m_188501_() * 2.0F);
            int effect = prop.getLevel()>=30 ? 16:0;
            Vec3 pos = player.m_20182_();
            double x = pos.f_82479_;
            double y = pos.f_82480_ - 1; // 足元の座標
            double z = pos.f_82481_;
            // Radius follows the 0.03 rule, so it stays 2 until level 100.
            int radius = Math.max(2, (int) (prop.getLevel() * 0.03)); // 半径を計算
            double radiusSquared = radius * radius; // 半径の二乗
            // 立方体の範囲を計算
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
                        // 球の範囲内かどうかを確認
                        if (xDistSquared + yDistSquared + zDistSquared <= radiusSquared) {
                            // Unlike EarthClack, the block is read on the same layer the circle
                            // test uses, one below the entity's feet.
                            BlockPos blockPos = new BlockPos(x_pos, y_pos, z_pos);
                            BlockState blockState = world.m_8055_(blockPos);
                            if(!blockState.m_60795_()&&blockState!= Blocks.f_49990_.m_49966_()&& blockState!= Blocks.f_49991_.m_49966_()&& !CheckCantDestroy(player,blockState)){
                                if (blockState.m_60795_()) {
                                    continue; // 空気ブロックは無視
                                }
                                // パーティクルを出す
                                if (player.m_9236_() instanceof ServerLevel serverLevel) {
                                    List<ServerPlayer> players = new ArrayList<>(serverLevel.m_6907_());
                                    for (ServerPlayer serverPlayer : players) {
                                        serverLevel.m_8624_(serverPlayer,  new BlockParticleOption(ParticleTypes.f_123794_, blockState), true, (double) blockPos.m_123341_(), (double)(blockPos.m_123342_()+1), (double) blockPos.m_123343_(), 10, 0.3, 0.3, 0.3, 1);
                                    }
                                }
                                DamageMath.DAMAGE(player,world,blockPos.m_123341_(),blockPos.m_123342_(),blockPos.m_123343_(),0,0,3,effect,1);
                            }
                        }
                    }
                }
            }
            // The push direction is recomputed each grounded call, so it follows a moving target
            // or the player's facing.
            if(player instanceof MHCEntity mhc && mhc.m_5448_() != null){
                SkillMath.getTargetPowerXZ(player,mhc.m_5448_(),world);
            }else if(player instanceof Player){
                SkillMath.getPowerXZ(player,world);
            }

            // Horizontal power is halved and the vertical part keeps the current m_20184_ Y, so
            // the push does not alter vertical motion.
            double speed=0.5;
            double xPower = player.getPersistentData().m_128459_("x_power")*speed;
            double yPower =player.m_20184_().f_82480_;
            double zPower = player.getPersistentData().m_128459_("z_power")*speed;


            if(player instanceof Player){
                WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower, zPower), (Player)player);
            }else{
                player.m_20334_(xPower, yPower, zPower);
            }
        }
        // Ends at cnt1 20 or as soon as the DONTPush flag in persistent data is true.
        if(player.getPersistentData().m_128451_("cnt1") >=20||player.getPersistentData().m_128471_("DONTPush")) {
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity mhc) {
                mhc.setSkill(0);
            }
        }
    }

    //【Cheat Area】無力結界
    public static void CheatArea(LivingEntity player, Level world){
        IEntityData prop = CapabilityRegistry.get(player);
        if(player instanceof Player pl){  Ani.Animation(pl,"animation.mhc.skill_44");}
        // SkillMath.Stop runs before any checks, so it applies even on a call that ends the skill.
        SkillMath.Stop(player);
        // The skill continues only if m_41619_ is true for at least one of m_21205_ and m_21206_;
        // when both are false it ends at once.
        if(player.m_21205_().m_41619_()==false&&player.m_21206_().m_41619_()==false){
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity mhc) {
                mhc.setSkill(0);
            }
            return;
        }
        // It also ends as soon as m_20096_ is false, on any call.
        if(!player.m_20096_()){
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity mhc) {
                mhc.setSkill(0);
            }
            return;
        }

        // cnt1 is used directly as the radius, so the sphere grows by one block per counted step;
        // at 0 only the centre block is tested.
        int radius=player.getPersistentData().m_128451_("cnt1");


        // The centre is cast to int, which truncates toward zero, so for negative coordinates it
        // is one block off from the floor.
        int x = (int) player.m_20185_();
        int y = (int) player.m_20186_();
        int z = (int) player.m_20189_();
        double radiusSquared = radius * radius; // 半径の二乗
        // frad is the inner bound of a one-block shell: at radius 3 the shell keeps squared
        // distances from 4 to 9.
        double frad =  (radius-1)* (radius-1);
        // 立方体の範囲を計算
        int xMin = (int) (x - radius);
        int yMin = (int) (y - radius);
        int zMin = (int) (z - radius);
        int xMax = (int) (x + radius);
        int yMax = (int) (y + radius);
        int zMax = (int) (z + radius);

        for (int x_pos = xMin; x_pos <= xMax; x_pos++) {
            double xDistSquared = Math.pow(x_pos - x, 2);
            for (int y_pos = yMin; y_pos <= yMax; y_pos++) {
                double yDistSquared = Math.pow(y_pos - y, 2);
                for (int z_pos = zMin; z_pos <= zMax; z_pos++) {
                    double zDistSquared = Math.pow(z_pos - z, 2);
                    // 球の範囲内かどうかを確認
                    if (xDistSquared + yDistSquared + zDistSquared <= radiusSquared) {
                        BlockPos pos = new BlockPos(x_pos, y_pos, z_pos);
                        BlockState block = world.m_8055_(pos);
                        // Only non-air blocks with an empty m_60819_ state that pass
                        // CheckCantDestroy are handled; both the removal and the damage below
                        // depend on this check.
                        if (!block.m_60795_()&&block.m_60819_().m_76178_() && !CheckCantDestroy(player,block)) {
                            // Blocks are replaced only when the GameRules.f_46132_ rule is on,
                            // only at or above the entity's Y, and never the default state of
                            // Blocks.f_50752_.
                            if (world.m_46469_().m_46207_(GameRules.f_46132_)) {
                                boolean canBreak = y_pos >= player.m_20186_();
                                if (canBreak && block!=Blocks.f_50752_.m_49966_()) {
                                    // Replaces the block with the default state of Blocks.f_50016_
                                    // using flag 3, then plays a sound and sends
                                    // ModParticles.HOKAI at that spot.
                                    world.m_7731_(pos, Blocks.f_50016_.m_49966_(),3);
                                    player.m_9236_().m_6263_((Player)null, x_pos,y_pos,z_pos,ModSounds.DECAY.get(), SoundSource.PLAYERS,1.5f,world.f_46441_.m_188501_() * 2.0F);
                                    if (world instanceof ServerLevel serverLevel) {
                                        List<ServerPlayer> players = serverLevel.m_6907_();
                                        for(ServerPlayer serverPlayer : players) {
                                            serverLevel.m_8624_(serverPlayer, (SimpleParticleType) ModParticles.HOKAI.get(), true, x_pos, y_pos+1, z_pos, 3, 0.3, 0.3, 0.3, 0);
                                        }
                                    }
                                }
                            }
                            // This check does not depend on the game rule and reaches one block
                            // lower, so damage can hit the layer under the feet even when nothing
                            // is removed.
                            boolean canBreak= y_pos >= player.m_20186_()-1;
                            // Damage only hits the outer shell of the current sphere, so as cnt1
                            // grows it spreads outward as a ring rather than re-hitting the
                            // inside.
                            if (canBreak&&xDistSquared + yDistSquared + zDistSquared >= frad) {
                                int effect = prop.getLevel()>=30 ? 16:0;
                                DamageMath.DAMAGE(player,world,x_pos, y_pos, z_pos,0,0,3,effect,1);
                                if(world instanceof ServerLevel serverLevel){
                                    List<ServerPlayer> players = serverLevel.m_6907_();
                                    for(ServerPlayer serverPlayer : players) {
                                        serverLevel.m_8624_(serverPlayer, new DustParticleOptions(new Vector3f(0F, 0F, 0F), 2F), true, x_pos, y_pos + 1, z_pos, 6, 0.3, 0.3, 0.3, 0);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Duration scales with level times presses: level 50 with 20 presses gives 10+0.01*50*20 =
        // 20.
        if(player.getPersistentData().m_128451_("cnt1") >=10+prop.getLevel()*0.01*prop.getPressCount()) {
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity mhc) {
                mhc.setSkill(0);
            }
        }
    }

    /**
     * Builds a new list of 19 default block states on every call; because entries are default
     * states, a block in any other state does not match a contains check.
     */
    public static List<BlockState> DontDstroytList(){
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
     * Returns true only for states in DontDstroytList, and only when the entity's level is below
     * 30; from level 30 up, every state may be hit.
     */
    public static boolean CheckCantDestroy(LivingEntity player,BlockState state){
        IEntityData prop = CapabilityRegistry.get(player);
            // The list is built before the level check, so it is created even when the result is
            // always false.
            boolean log = DontDstroytList().contains(state);
        if(prop.getLevel()>=30){
            return false;
        }
        return log;
    }
}
