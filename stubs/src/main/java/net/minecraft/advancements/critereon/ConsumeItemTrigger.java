// Stand-in for Minecraft's net.minecraft.advancements.critereon.ConsumeItemTrigger (not the real class).
package net.minecraft.advancements.critereon;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class ConsumeItemTrigger {
    public void m_23682_(ServerPlayer player, ItemStack stack) {}
    public void trigger(ServerPlayer player, ItemStack stack) { m_23682_(player, stack); }
}
