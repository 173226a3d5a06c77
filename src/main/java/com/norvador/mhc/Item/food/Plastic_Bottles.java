/*
 * Drink item with an animated model: its food values are set in the constructor,
 * Plastic_BottlesRenderer draws it, and using it plays the drinking pose instead of eating.
 */
package com.norvador.mhc.Item.food;

import com.norvador.mhc.Item.Animated_Item;
import com.norvador.mhc.Item.food.client.Plastic_BottlesRenderer;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;

/**
 * Bottled drink, drunk even when full.
 */
public class Plastic_Bottles extends Animated_Item {
	public Plastic_Bottles() {
		super(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(1).m_38758_(0.1f).m_38765_().m_38767_()), () -> Plastic_BottlesRenderer::new);
	}

	@Override
	public UseAnim m_6164_(ItemStack stack) {
		// Without this override an edible item would use the eating animation by default.
		return UseAnim.DRINK;
	}
}
