/*
 * An item whose m_7203_ handler, when entity.m_9236_().f_46443_ is false, calls m_21011_ for the
 * main hand, runs Villan_AllForOne.Skills on the player and takes one from the held stack. The
 * capability sync and the parent's result follow on every call.
 */
package com.norvador.mhc.Item.icon;

import com.norvador.mhc.entity.Villan.Villan_AllForOne;
import com.norvador.mhc.variable.CapabilityRegistry;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class AllForOne_AllForOne extends Item {
    public AllForOne_AllForOne() {
        super(new Properties()
                .m_41487_(64)

        );
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {

        if(!entity.m_9236_().f_46443_){
            // The stack comes from the hand actually used, while m_21011_ is always given
            // MAIN_HAND. The count drops only after Skills has run.
            ItemStack itemstack=entity.m_21120_(hand);
            entity.m_21011_(InteractionHand.MAIN_HAND, true);
            Villan_AllForOne.Skills(entity);
            itemstack.m_41774_(1);
        }

        // Sits outside the branch, so it runs even when f_46443_ is true.
        CapabilityRegistry.EventHandler.syncPlayerCap(entity);
        return super.m_7203_(world, entity, hand);

    }

    /**
     * Returns 1 for any stack.
     */
    public int m_8105_(ItemStack stack) {
        return 1;
    }
}
