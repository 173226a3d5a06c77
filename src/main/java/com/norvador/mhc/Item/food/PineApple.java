package com.norvador.mhc.Item.food;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

/**
 * Pineapple; eating it lets saigen manifest the pineapple.
 */
public class PineApple extends Item {
	public PineApple() {
		super(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(4).m_38758_(0.3f).m_38767_()));
	}
}
