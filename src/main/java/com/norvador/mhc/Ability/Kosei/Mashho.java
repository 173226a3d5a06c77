/*
 * Implements four ability actions that each take a living entity and keep their state in that
 * entity's persistent data. Massho, Tsukamu and HokaiArea raise the integer "cnt1" on every call,
 * and Massho and Tsukamu do their work only when it has just gone from 0 to 1. HokaiArea also uses
 * that counter as a growing radius and sets it back to 0 itself. Massho, HokaiTouch and some paths
 * of Tsukamu and HokaiArea end by removing the START effect.
 */
package com.norvador.mhc.Ability.Kosei;

import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.Obj.FallingBlock;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.init.ModParticles;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SMovementPacket;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public class Mashho {
    /**
     * Nothing here resets cnt1, so after the first call later calls do nothing until cnt1 is set
     * back to 0.
     */
    public static void Massho(LivingEntity player) {
        Level world = player.m_9236_();
        IEntityData prop = CapabilityRegistry.get(player);
        player.getPersistentData().m_128405_("cnt1",player.getPersistentData().m_128451_("cnt1") + 1);
        if(player.getPersistentData().m_128451_("cnt1") == 1) {
            float dis = 1.0f;
            if (!player.m_21023_(MobEffects.f_19610_)) {
                // With MASSHO already active the call switches it off and clears MasshoTime
                // instead of choosing a target.
                if(player.m_21023_(ModEffects.MASSHO)) {
                    player.getPersistentData().m_128405_("MasshoTime", 0);
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 10, 0, false, false));
                    player.m_21195_(ModEffects.MASSHO);

                }else {
                    List<LivingEntity> list = SkillMath.targets(player,40,true);
                    Optional<LivingEntity> target_op = SkillMath.getTarget(list,player);
                    target_op.ifPresent(target -> {
                        // A target equal to the caster is ignored, so the caster never marks
                        // itself.
                        if (player != target) {
                            player.m_213846_(Component.m_237113_("発動！！"));
                            // Stores the caster's m_20149_ string on the target under
                            // MasshoString, which links the target back to its caster.
                            target.getPersistentData().m_128359_("MasshoString",player.m_20149_());
                            // The DISABLE duration grows with the caster's level, e.g. level 10
                            // gives 100 + 20 = 120 ticks.
                            target.m_7292_(new MobEffectInstance(ModEffects.DISABLE, 100 + prop.getLevel() * 2, 0, false, false));
                            player.m_7292_(new MobEffectInstance(ModEffects.MASSHO, Integer.MAX_VALUE, 0, false, false));
                        }
                    });
                }
            }
            player.m_21195_(ModEffects.START);
        }
    }
    public static void Tsukamu(LivingEntity player) {
        Level world = player.m_9236_();
        // Applied with amplifier 99 on every call, before the hand check, so it keeps being
        // renewed for as long as calls continue.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 99, false, false));
        IEntityData prop = CapabilityRegistry.get(player);
        player.getPersistentData().m_128405_("cnt1", player.getPersistentData().m_128451_("cnt1") + 1);
        if(player.m_21205_().m_41619_()) {
            // Only the first call after cnt1 was 0 does damage, and only while the m_21205_ item
            // is empty.
            if (player.getPersistentData().m_128451_("cnt1") == 1) {
                float dis = 1.0f;
                int max = 15;
                // Fifteen steps move dis from 1.2 up to 4.0 in 0.2 increments, placing a damage
                // point along the look vector each time.
                for(int i =0;i < max;i++) {
                    dis = (float) (dis + 0.2);
                    double spawnX = player.m_20185_() + player.m_20154_().f_82479_ * dis;
                    // The vertical base comes from m_20188_, unlike the x and z bases, which use
                    // m_20185_ and m_20189_.
                    double spawnY = player.m_20188_() + player.m_20154_().f_82480_ * dis;
                    double spawnZ = player.m_20189_() + player.m_20154_().f_82481_ * dis;
                    DamageMath.DAMAGE(player,player.m_9236_(),spawnX,spawnY,spawnZ,0,0,3,2);
                }

            }
        }else {
            // With a non-empty m_21205_ item the action ends at once by removing START.
            player.m_21195_(ModEffects.START);
        }
    }
    public static void HokaiArea(LivingEntity player){
        Level world = player.m_9236_();
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
        if(player instanceof Player) {
            // Horizontal motion is zeroed and vertical motion is kept only if it points down,
            // since min(vy, 0) drops any upward speed. Players get this through SMovementPacket,
            // while other entities have it set directly.
            WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), 0,Math.min(player.m_20184_().f_82480_,0), 0),(Player) player);
        }else {
            player.m_20334_(0,Math.min(player.m_20184_().f_82480_,0), 0);
        }
        player.getPersistentData().m_128405_("cnt1", player.getPersistentData().m_128451_("cnt1") + 1);
        if(player.getPersistentData().m_128451_("cnt1") == 1){
            // The height is captured each time cnt1 reaches 1, so every cycle of rings is centred
            // on the height where that cycle began.
            player.getPersistentData().m_128347_("Hokai_Y",player.m_20186_());
        }
        // && binds tighter than ||, so the action stops when both hand items are non-empty or when
        // m_20096_ is false.
        if(!player.m_21205_().m_41619_() && !player.m_21206_().m_41619_() || !player.m_20096_()) {
            player.m_21195_(ModEffects.START);
        }else {
            IEntityData prop = CapabilityRegistry.get(player);
            // The counter wraps to 0 at level / 2. At level 10, cnt1 runs 1, 2, 3, 4, then hits 5
            // and resets, giving radii 1, 2, 3, 4, 0. At level 0 or 1, level / 2 is 0, so cnt1
            // never resets and the radius stays 0.
            if(player.getPersistentData().m_128451_("cnt1") == prop.getLevel() / 2) {
                player.getPersistentData().m_128405_("cnt1", 0);
            }
            double playerX = player.m_20185_();
            double playerY = player.getPersistentData().m_128459_("Hokai_Y");
            double playerZ = player.m_20189_();
            int radius = Math.min(prop.getLevel() / 2,player.getPersistentData().m_128451_("cnt1"));
            // Block breaking only happens when game rule f_46132_ is true. The effect on nearby
            // entities below runs either way.
            if(world.m_46469_().m_46207_(GameRules.f_46132_)) {
                for (int x = (int) (playerX - radius - 1); x <= playerX + radius + 1; x++) {
                    for (int y = (int) (playerY - radius - 1); y <= playerY + radius + 1; y++) {
                        for (int z = (int) (playerZ - radius - 1); z <= playerZ + radius + 1; z++) {
                            BlockPos pos = new BlockPos(x, y, z);
                            double distanceSq = (x - playerX) * (x - playerX) + (y - playerY) * (y - playerY) + (z - playerZ) * (z - playerZ);
                            BlockState block = world.m_8055_(pos);
                            // Keeps only the shell between radius and radius + 1, measured from
                            // integer block coordinates to the exact centre. With radius 2 that
                            // means 4 ≤ distanceSq ≤ 9.
                            if(distanceSq >= radius * radius && distanceSq <= (radius + 1) * (radius + 1)) {
                                if (pos.m_123342_() >= playerY - 1 && pos.m_123342_() > playerY - 3 && block != Blocks.f_50016_.m_49966_() && block != Blocks.f_50752_.m_49966_()) {
                                    if (pos.m_123342_() >= playerY) {
                                        if (pos.m_123342_() >= playerY + 2) {
                                            if (Math.random() > 0.99) {
                                                FallingBlock fallingBlock = new FallingBlock(world, x, y, z, world.m_8055_(pos));
                                                IEntityData props = CapabilityRegistry.get(fallingBlock);
                                                props.setFriNumString(player.m_20149_());
                                                world.m_7967_(fallingBlock);
                                            }
                                        }
                                        // Pitch is random between 0 and 2 for each broken block.
                                        player.m_9236_().m_6263_(null, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), ModSounds.BREAK.get(), SoundSource.PLAYERS, 2.0F, (float) (Math.random() * 2.0));
                                        if (world instanceof ServerLevel serverLevel) {
                                            List<ServerPlayer> players = serverLevel.m_6907_();
                                            for (ServerPlayer serverPlayer : players) {
                                                serverLevel.m_8624_(serverPlayer, ModParticles.HOKAI.get(), true, x + 0.5, y + 0.5, z + 0.5, 2, 0.3, 0.3, 0.3, 0.01);
                                            }
                                        }
                                        // The block is replaced by the f_50016_ default state,
                                        // with flag 3.
                                        world.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                                    }
                                    if (world instanceof ServerLevel serverLevel) {
                                        List<ServerPlayer> players = serverLevel.m_6907_();
                                        for (ServerPlayer serverPlayer : players) {
                                            // Black dust particles are spawned one block above,
                                            // spread 1 block sideways and 0.1 vertically.
                                            serverLevel.m_8624_(serverPlayer, new DustParticleOptions(new Vector3f(0.0f, 0.0f, 0.0f), 1.0F), true, x + 0.5, y + 1, z + 0.5, 10, 1, 0.1, 1, 0.01);
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            }
            Vec3 center = new Vec3(playerX, playerY, playerZ);

            List<Entity> nearby = world.m_6443_(Entity.class, new AABB(center, center).m_82400_(radius), e -> true)
                    .stream()
                    .sorted(Comparator.comparingDouble(entity -> entity.m_20238_(center)))
                    .collect(Collectors.toList());
            for (Entity entity : nearby) {
                if (entity != player) {
                    if (entity.m_20275_(playerX, playerY, playerZ) <= radius * radius) {
                        if (entity instanceof LivingEntity target) {
                            // Only targets for which m_20096_ is true get HOKAI. It lasts 20 ticks
                            // with the caster's level as amplifier and is renewed on each call
                            // while they stay in range.
                            if(target.m_20096_()) {
                                target.m_7292_(new MobEffectInstance(ModEffects.HOKAI, 20, prop.getLevel(), false, false));
                            }
                        }
                    }
                }
            }
        }
    }
    public static void HokaiTouch(LivingEntity player) {
        Level world = player.m_9236_();
        IEntityData prop = CapabilityRegistry.get(player);
        if(player instanceof Player player1) {
            player.m_9236_().m_6263_(player1, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12490_.get(), SoundSource.PLAYERS, 1, 1);
        }
        // Each call flips the HokaiTouch flag.
        player.getPersistentData().m_128379_("HokaiTouch",!player.getPersistentData().m_128471_("HokaiTouch"));
        if(player.getPersistentData().m_128471_("HokaiTouch")) {
            // A message is sent only when the flag turns on. Turning it off is silent.
            player.m_213846_(Component.m_237113_("on"));
        }
        // START is removed on every call, so each activation flips the flag exactly once.
        player.m_21195_(ModEffects.START);
    }
}
