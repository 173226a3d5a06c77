/*
 * Puts a Hokai block under the user's feet. Each call first slows the user almost to a stop and
 * calls SkillMath.Stop. If both hands hold items or the user is off the ground, it only removes
 * the START effect. Otherwise it replaces the block below with the Hokai block and stores the
 * user's entity id as owner in that block's entity.
 */
package com.norvador.mhc.Ability.Kosei;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.block.HokaiBlockEntity;
import com.norvador.mhc.init.ModBlock;
import com.norvador.mhc.init.ModEffects;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Hokai {

    public static void HokaiArea(LivingEntity player) {
        Level world = player.m_9236_();
        // Lasts two ticks at amplifier 99 with particles and icon hidden, so the user is held in
        // place for this activation only.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
        SkillMath.Stop(player);
        // Needs at least one free hand and solid ground
        if ((!player.m_21205_().m_41619_() && !player.m_21206_().m_41619_()) || !player.m_20096_()) {
            player.m_21195_(ModEffects.START);
        } else {
            // Coordinates are floored, then Y drops by one to take the block under the feet:
            // standing at 10.7, 64.0, -3.2 gives 10, 63, -4.
            BlockPos pos = new BlockPos((int) Math.floor(player.m_20185_()), (int) Math.floor(player.m_20186_()) - 1, (int) Math.floor(player.m_20189_()));
            BlockState hokai = ModBlock.HOKAI.get().m_49966_();
            world.m_7731_(pos, hokai, 3);
            BlockEntity blockEntity = world.m_7702_(pos);
            if (blockEntity instanceof HokaiBlockEntity hokaiBlock) {
                hokaiBlock.setOwnerID(player.m_19879_());
            }
        }
    }

}
