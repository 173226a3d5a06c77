// Stand-in for Forge's IForgeItem, not the real one: the Forge methods items may override.
package net.minecraftforge.common.extensions;

import java.util.function.Consumer;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public interface IForgeItem {
    default void initializeClient(Consumer<IClientItemExtensions> consumer) {}

    default boolean onEntitySwing(ItemStack stack, LivingEntity entity) { return false; }

    default String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) { return null; }
}
