// Stand-in for Minecraft's net.minecraft.world.item.crafting.RecipeManager (not the real class): the stand-in loads no
// recipe data, so it holds only recipes added to it.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RecipeManager {
    private final List<Recipe<?>> recipes = new ArrayList<>();

    public Collection<Recipe<?>> m_44051_() { return recipes; }
    public Collection<Recipe<?>> getRecipes() { return m_44051_(); }
    public void add(Recipe<?> recipe) { recipes.add(recipe); }
}
