package com.norvador.mhc.Item.food;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

/**
 * Takoyaki; eating it lets saigen manifest the octopus.
 */
public class Takoyaki extends Item {
	public Takoyaki() {
		super(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(6).m_38758_(0.6f).m_38767_()));
	}
}
