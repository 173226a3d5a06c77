/*
 * Three ability steps driven by the persistent-data counter "cnt1". Teleport computes its start
 * and destination points only when cnt1 is 1 and stores them as NBT doubles. Every call then
 * optionally pulls entities near the start point along, moves the player, clears the skill and
 * removes START. Telekinesis and Telekinesis_Full spawn FallingBlock entities tagged "Telekinesis"
 * on the step where cnt1 is 1. They end the skill only once the player's "DONTPush" flag is true.
 */
package com.norvador.mhc.Ability.Kosei.Gollini;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.Obj.FallingBlock;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class Gollini {

    public static void Teleport(LivingEntity player, Level world) {
        CompoundTag data = player.getPersistentData();
        // Only the first step computes coordinates; later calls reuse the stored doubles. If cnt1
        // never equals 1, the missing keys read as 0.
        if (data.m_128451_("cnt1") == 1) {
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    ModSounds.EFFECT.get(), SoundSource.PLAYERS, 0.4F, 1.0F);
            // The start point is 3 blocks ahead along m_20154_ on x and z, at the player's
            // mid-height.
            data.m_128347_("Teleport_X_Start", player.m_20185_() + player.m_20154_().f_82479_ * 3.0);
            data.m_128347_("Teleport_Y_Start", player.m_20186_() + player.m_20206_() / 2.0F);
            data.m_128347_("Teleport_Z_Start", player.m_20189_() + player.m_20154_().f_82481_ * 3.0);
            // A ray of 60 blocks from m_20299_(1.0) along m_20252_ that stops on block collision
            // shapes and ignores fluids; its block position becomes the destination.
            BlockPos look = player.m_9236_().m_45547_(new ClipContext(player.m_20299_(1.0F), player.m_20299_(1.0F).m_82549_(player.m_20252_(1.0F).m_82490_(60.0)), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player)).m_82425_();
            // The destination is centred on the block on x and z and raised by half the player's
            // height plus 1. For example, block y 64 with height 1.8 gives 65.9.
            data.m_128347_("Teleport_X", look.m_123341_() + 0.5);
            data.m_128347_("Teleport_Y", look.m_123342_() + player.m_20206_() / 2.0F + 1.0F);
            data.m_128347_("Teleport_Z", look.m_123343_() + 0.5);
            // For an MHCEntity with an m_5448_ target, the target's position replaces the ray
            // result.
            if (player instanceof MHCEntity mhc && mhc.m_5448_() != null) {
                data.m_128347_("Teleport_X", mhc.m_5448_().m_20185_());
                data.m_128347_("Teleport_Y", mhc.m_5448_().m_20186_() + mhc.m_5448_().m_20206_() / 2.0F + 1.0);
                data.m_128347_("Teleport_Z", mhc.m_5448_().m_20189_());
            }
        }
        double range = 0.4;
        // Index 0 holds the destination and index 1 holds the start point.
        double[][] positions = {
            {data.m_128459_("Teleport_X"), data.m_128459_("Teleport_Y"), data.m_128459_("Teleport_Z")},
            {data.m_128459_("Teleport_X_Start"), data.m_128459_("Teleport_Y_Start"), data.m_128459_("Teleport_Z_Start")}
        };
        if (player.m_6144_()) {
            range = 2.0;
            // A cube 4 blocks wide centred on the start point.
            AABB region = new AABB(positions[1][0] - range, positions[1][1] - range, positions[1][2] - range, positions[1][0] + range, positions[1][1] + range, positions[1][2] + range);
            List<Entity> entities = player.m_9236_().m_45933_(null, region);
            for (Entity entity : entities) {
                // If the player has an m_5647_ value, entities with a different value (by
                // reference) are skipped; with a null value, no team filter applies. Entities
                // whose position lies outside the box are also skipped, because the query also
                // returns entities whose bounding box only overlaps it.
                if (player.m_5647_() != null && entity.m_5647_() != player.m_5647_() || !region.m_82390_(entity.m_20182_())) continue;
                double[] targetPosition = positions[0];
                entity.m_6021_(targetPosition[0], targetPosition[1], targetPosition[2]);
                entity.f_19789_ = 0.0F;
            }
        }
        player.f_19789_ = 0.0F;
        // Runs on every call, using the stored destination.
        player.m_6021_(data.m_128459_("Teleport_X"), data.m_128459_("Teleport_Y"), data.m_128459_("Teleport_Z"));
        if (player instanceof MHCEntity mhc) {
            mhc.setSkill("");
        }
        // START is removed on every call, so the ability ends after any single call.
        player.m_21195_(ModEffects.START);
    }

    public static void Telekinesis(LivingEntity player, Level world) {

        CapabilityRegistry.get(player);

        // cnt1 is read as a double here but as an int elsewhere; a stored 1 matches either way.
        if (player.getPersistentData().m_128459_("cnt1") == 1) {

            player.m_21011_(InteractionHand.MAIN_HAND, true);

            world.m_6263_(null, player.m_20185_(), player.m_20186_() + player.m_20206_() / 2f, player.m_20189_(),
                            SoundEvents.f_11739_, SoundSource.PLAYERS, 1.0F, world.f_46441_.m_188501_() + 1);

            // Copies the block state at m_20097_, spawned at the player's x and z and at that
            // block's y.
            FallingBlock obj = new FallingBlock(world, player.m_20185_(), player.m_20097_().m_123342_(), player.m_20189_(), world.m_8055_(player.m_20097_()));

            obj.setOwner(player);
            obj.f_19794_ = true;
            // Base damage of 8 is scaled by SkillMath.Damage.
            obj.setDamage(SkillMath.Damage(player, 8D));
            obj.getPersistentData().m_128379_("Telekinesis", true);
            obj.setScale(1.1f);

            world.m_7967_(obj);

        }

        // Without the flag, nothing here ends the skill, and the flag is not reset.
        if(player.getPersistentData().m_128471_("DONTPush")) {
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity mhc) mhc.setSkill("");
        }
    }

    public static void Telekinesis_Full(LivingEntity player, Level world) {

        CapabilityRegistry.get(player);

        // Called on every step, not just the first.
        SkillMath.Stop(player);

        if (player.getPersistentData().m_128451_("cnt1") == 1){

            // Ten blocks, each at offsets from m_216339_(-5, 5) on x and z. The same spot can be
            // picked more than once.
            for(int i = 0; i < 10; i++){

                int x = world.f_46441_.m_216339_(-5, 5);
                int z = world.f_46441_.m_216339_(-5, 5);

                BlockPos pos = new BlockPos(player.m_20097_().m_123341_() + x, player.m_20097_().m_123342_(), player.m_20097_().m_123343_() + z);

                // Use the block underneath when the chosen spot is air
                if(world.m_8055_(pos).m_60795_()){
                    // Steps down only once, so if the block below is also air, that air state is
                    // used.
                    pos = pos.m_7495_();
                }

                world.m_6263_(null, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(),
                        SoundEvents.f_11739_, SoundSource.PLAYERS, 1.0F, world.f_46441_.m_188501_() + 1);

                FallingBlock obj = new FallingBlock(world, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), world.m_8055_(pos));

                obj.setOwner(player);
                obj.f_19794_ = true;
                // m_20242_(true) is set only in this variant, not in single Telekinesis.
                obj.m_20242_(true);
                obj.setDamage(SkillMath.Damage(player, 7D));
                obj.getPersistentData().m_128379_("Telekinesis", true);
                obj.getPersistentData().m_128379_("Full", true);
                // A random m_188503_(10) value, stored as a double, is kept for each block.
                obj.getPersistentData().m_128347_("Telekinesis_cnt", world.f_46441_.m_188503_(10));
                obj.setScale(1.1f);

                world.m_7967_(obj);

            }

        }

        // Same ending as Telekinesis: START is removed and the skill is cleared once DONTPush is
        // set.
        if(player.getPersistentData().m_128471_("DONTPush")) {
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity mhc) mhc.setSkill("");
        }
    }

}
