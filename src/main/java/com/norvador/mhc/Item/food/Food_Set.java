/*
 * Food item with no effect, built entirely by the food builder in its constructor.
 */
package com.norvador.mhc.Item.food;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

/**
 * Full meal set.
 */
public class Food_Set extends Item {
	public Food_Set() {
		super(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(10).m_38758_(0.8f).m_38767_()));
	}
}
