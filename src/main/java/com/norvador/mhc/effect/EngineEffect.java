/*
 * A status effect that, each server tick, pushes a grounded entity along its horizontal look
 * direction at a speed derived from its stored percent, with ground particles and a sound once
 * that percent reaches 10. The tick hook writes a tick limit under "ENSTO" and increments
 * "Engine_cnt", and it removes the effect once the count reaches the limit. The removal hook reads
 * the same two keys: if the limit was reached it plays a burst and applies a 200-tick vanilla
 * effect, and on every server-side removal it resets the count to zero.
 */
package com.norvador.mhc.effect;

import com.norvador.mhc.entity.Hero.Student.ClassA.Student_Iida;
import com.norvador.mhc.init.Helper;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SMovementPacket;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.Iterator;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class EngineEffect extends MobEffect {
    public EngineEffect() {
        super(MobEffectCategory.NEUTRAL, Helper.hexToRGB("#000000").getRGB());
    }

    @Override
    public void m_6385_(LivingEntity player, AttributeMap manager, int amprifier) {
        super.m_6385_(player, manager, amprifier);
    }

    /**
     * Runs on every tick because m_6584_ returns true; everything below is skipped on the client,
     * so only the server updates counters and motion.
     */
    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        super.m_6742_(entity, amplifier);
        CapabilityRegistry.playerget(entity);
        IEntityData prop = CapabilityRegistry.get(entity);
        if (!entity.m_9236_().f_46443_) {
            Level world = entity.m_9236_();
            float percent = prop.getPercent();
            // Student_Iida entities ignore their stored percent for speed and always use 50,
            // giving a base push of 50 × 0.08 = 4.
            if (entity instanceof Student_Iida) {
                Student_Iida iida = (Student_Iida) entity;
                percent = 50.0F;
            }

            // Base horizontal speed: percent 25 gives 2.0, and sprinting raises it by 30% to 2.6.
            double per = (double)percent * 0.08;
            double bai = 1.0;
            if (entity.m_20142_()) {
                per *= 1.3;
            }

            // The limit is rewritten every tick from the stored level and percent, even for
            // Student_Iida. For example, level 10 and percent 20 give 1200 + 60 − 200 = 1060
            // ticks.
            entity.getPersistentData().m_128405_("ENSTO", 1200 + prop.getLevel() * 6 - prop.getPercent() * 10);
            Vec3 v3 = entity.m_20252_(1.0F);
            // Amplifiers 103 and 107 replace the speed with a fixed 10 and a 1.5 multiplier, a
            // horizontal factor of 15, and set the limit to 100 or 1200 ticks; because these
            // checks come after the sprint boost, sprinting does not change them.
            if (amplifier == 103) {
                per = 10.0;
                bai = 1.5;
                entity.getPersistentData().m_128405_("ENSTO", 100);
            }

            if (amplifier == 107) {
                per = 10.0;
                bai = 1.5;
                entity.getPersistentData().m_128405_("ENSTO", 1200);
            }

            // Particles and sound only play while the entity is grounded, and the particles are
            // sent to every player in the level with the long-distance flag set.
            if (percent >= 10.0F && entity.m_20096_()) {
                if (world instanceof ServerLevel) {
                    ServerLevel serverLevel = (ServerLevel)world;
                    Iterator<ServerPlayer> playerIterator = serverLevel.m_6907_().iterator();

                    while(playerIterator.hasNext()) {
                        ServerPlayer serverPlayer = playerIterator.next();
                        // The block particle takes its state from the block under the entity's
                        // floored position: y 64.7 floors to 64, so the block at y 63 is read.
                        serverLevel.m_8624_(serverPlayer, new BlockParticleOption(ParticleTypes.f_123794_, world.m_8055_(new BlockPos((int)Math.floor(entity.m_20185_()), (int)Math.floor(entity.m_20186_()) - 1, (int)Math.floor(entity.m_20189_())))), true, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 10, 1.0, 0.1, 1.0, 0.5);
                        serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123759_, true, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 2, 0.1, 0.1, 0.1, 0.1);
                        serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123813_, true, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 1, 0.1, 0.1, 0.1, 0.1);
                    }
                }

                world.m_6263_((Player)null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 2.0F, 2.0F);
            }

            // The count increments before the check, so with a limit of 100 the effect is removed
            // on the 100th tick; the rest of this tick still runs after that removal.
            entity.getPersistentData().m_128405_("Engine_cnt", entity.getPersistentData().m_128451_("Engine_cnt") + 1);
            if (entity.getPersistentData().m_128451_("Engine_cnt") >= entity.getPersistentData().m_128451_("ENSTO")) {
                entity.m_21195_(ModEffects.ENGINE);
            }

            // Horizontal velocity becomes the look vector's x and z scaled by per × bai, while
            // vertical velocity is kept. A look of (0.6, _, 0.8) at per 2 gives 1.2 and 1.6.
            // Players receive this as a movement packet carrying their id, and other entities have
            // it set directly.
            if (entity.m_20096_()) {
                if (entity instanceof Player) {
                    Player player = (Player)entity;
                    WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), v3.f_82479_ * per * bai, entity.m_20184_().f_82480_, v3.f_82481_ * per * bai), player);
                } else {
                    entity.m_20334_(v3.f_82479_ * per * bai, entity.m_20184_().f_82480_, v3.f_82481_ * per * bai);
                }
            }
        }

    }

    /**
     * Runs when the effect ends, whether through the tick hook's own removal, expiry or any other
     * removal.
     */
    @Override
    public void m_6386_(LivingEntity entity, AttributeMap manager, int amprifier) {
        super.m_6386_(entity, manager, amprifier);
        // Step height first becomes the stored "MaxUp" minus 1 on both sides, where a missing key
        // reads as 0 and gives −1; on the server it is then overwritten with 0.5.
        entity.m_274367_(entity.getPersistentData().m_128457_("MaxUp") - 1.0F);
        if (!entity.m_9236_().f_46443_) {
            entity.m_274367_(0.5F);
            // The burst, the 200-tick effect at amplifier 1 and the extra removal happen only when
            // the count reached the limit, not when the effect ran out by its own duration first.
            if (entity.getPersistentData().m_128451_("Engine_cnt") >= entity.getPersistentData().m_128451_("ENSTO")) {
                entity.m_9236_().m_6263_((Player)null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11914_, SoundSource.PLAYERS, 2.0F, 1.0F);
                if (entity.m_9236_() instanceof ServerLevel) {
                    ServerLevel serverLevel = (ServerLevel)entity.m_9236_();
                    Iterator<ServerPlayer> playerIterator = serverLevel.m_6907_().iterator();

                    while(playerIterator.hasNext()) {
                        ServerPlayer serverPlayer = playerIterator.next();
                        serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123762_, true, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 30, 0.1, 0.1, 0.1, 0.1);
                    }
                }

                entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 200, 1, false, false));
                entity.m_21195_(ModEffects.ENGINE);
            }

            // Resetting the count on every server-side removal makes a later application start
            // from zero; "ENSTO" is left as is and gets rewritten on the next tick.
            entity.getPersistentData().m_128405_("Engine_cnt", 0);
        }

    }

    /**
     * Returning true makes the tick hook run on every tick, whatever the duration and amplifier.
     */
    public boolean m_6584_(int Duration, int Amplifier) {
        return true;
    }
}
