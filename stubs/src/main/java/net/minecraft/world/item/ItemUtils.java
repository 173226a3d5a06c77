// Stand-in for Minecraft's net.minecraft.world.item.ItemUtils (not the real class).
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ItemUtils {
    public static InteractionResultHolder<ItemStack> m_150959_(Level level, Player player, InteractionHand hand) {
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }
    public static InteractionResultHolder<ItemStack> startUsingInstantly(Level level, Player player, InteractionHand hand) { return m_150959_(level, player, hand); }
    /**
     * Ignores preventDuplicates: any creative call adds the result only if absent, which Minecraft
     * does only with that flag.
     */
    public static ItemStack m_41813_(ItemStack held, Player player, ItemStack result, boolean preventDuplicates) {
        boolean creative = player.m_150110_().f_35937_;
        if (!creative) held.m_41774_(1);
        if (held.m_41619_()) return result;
        if (!creative || !player.m_150109_().m_36063_(result)) {
            if (!player.m_150109_().m_36054_(result)) player.m_36176_(result, false);
        }
        return held;
    }
}
