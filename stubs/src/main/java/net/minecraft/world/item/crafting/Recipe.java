// Stand-in for Minecraft's net.minecraft.world.item.crafting.Recipe (not the real interface).
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * Lacks the matches and assemble methods that Minecraft's Recipe requires.
 */
public interface Recipe<C> {
    ItemStack m_8043_(RegistryAccess access);
    default ItemStack getResultItem(RegistryAccess access) { return m_8043_(access); }
    default NonNullList<Ingredient> m_7527_() { return NonNullList.m_122779_(); }
    default NonNullList<Ingredient> getIngredients() { return m_7527_(); }
    ResourceLocation m_6423_();
    default ResourceLocation getId() { return m_6423_(); }
}
