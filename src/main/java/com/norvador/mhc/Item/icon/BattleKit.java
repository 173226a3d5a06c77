/*
 * An item that, when m_7203_ runs with f_46443_ false, sets the player's capability level to 8,
 * sends a fixed text message and syncs the capability. It then removes one from the held stack.
 */
package com.norvador.mhc.Item.icon;

import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class BattleKit extends Item {
    public BattleKit() {
        super(new Properties()
                .m_41487_(64)

        );
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {

        if(!entity.m_9236_().f_46443_){
            ItemStack itemstack=entity.m_21120_(hand);
            entity.m_6674_(InteractionHand.MAIN_HAND);
            final IEntityData props = CapabilityRegistry.get(entity);
            // Sets rather than adds: using three kits in a row still leaves the level at 8.
            props.setLevel(8);
            entity.m_213846_(Component.m_237113_("使用しました"));
            // The sync comes after setLevel, so the pushed data already holds 8. Unlike the other
            // icon items, no sync happens when f_46443_ is true.
            CapabilityRegistry.EventHandler.syncPlayerCap(entity);

            itemstack.m_41774_(1);
        }
        return super.m_7203_(world, entity, hand);

    }

    /**
     * Returns 1 for any stack.
     */
    public int m_8105_(ItemStack stack) {
        return 1;
    }
}
