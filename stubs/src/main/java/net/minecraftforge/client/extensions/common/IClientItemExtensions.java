// Stand-in for Forge's IClientItemExtensions, not the real one: of(item) gives what the item's
// initializeClient hands over (asked once per item), else the defaults.
package net.minecraftforge.client.extensions.common;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * getCustomRenderer gives null in this stub, unlike Forge, whose default returns the vanilla
 * block-entity-without-level renderer; of() runs initializeClient on first lookup and caches the
 * result.
 */
public interface IClientItemExtensions {
    IClientItemExtensions DEFAULT = new IClientItemExtensions() {};

    static IClientItemExtensions of(ItemStack stack) { return of(stack.m_41720_()); }

    static IClientItemExtensions of(Item item) {
        synchronized (Cache.BY_ITEM) {
            return Cache.BY_ITEM.computeIfAbsent(item, i -> {
                IClientItemExtensions[] found = { DEFAULT };
                i.initializeClient(e -> found[0] = e);
                return found[0];
            });
        }
    }

    default HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack, EquipmentSlot equipmentSlot, HumanoidModel<?> original) {
        return original;
    }

    default BlockEntityWithoutLevelRenderer getCustomRenderer() { return null; }

    final class Cache {
        private static final Map<Item, IClientItemExtensions> BY_ITEM = new WeakHashMap<>();

        private Cache() {}
    }
}
