package com.norvador.mhc.Item.food;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

/**
 * Crab fillet; eating it lets saigen manifest the crab.
 */
public class Crab_Sashimi extends Item {
	public Crab_Sashimi() {
		super(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(4).m_38758_(0.6f).m_38767_()));
	}
}
