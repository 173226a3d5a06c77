package com.norvador.mhc.Item.food;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

/**
 * Marlin sashimi; eating it lets saigen manifest the marlin.
 */
public class Kajiki_Sashimi extends Item {
	public Kajiki_Sashimi() {
		super(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(4).m_38758_(0.6f).m_38767_()));
	}
}
