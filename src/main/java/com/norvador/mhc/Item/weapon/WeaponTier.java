/*
 * Supplies fixed weapon stats through the Tier interface. Each enum constant passes its numbers to
 * the constructor, which stores them in final fields, and each overridden Tier method returns one
 * of those fields unchanged. NPW is the only constant.
 */
package com.norvador.mhc.Item.weapon;

import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public enum WeaponTier implements Tier
{
    /**
     * The arguments follow the constructor's order, not the field order. Here level is 0, uses 0,
     * speed -4, damage -1, enchantment value 0, then the repair ingredient.
     */
    NPW           (0 , 0   , -4F  , -1f   , 0 , Ingredient.f_43901_),
    ;

    private final int uses;
    private final int level;
    private final int enchantmentValue;
    private final float speed;
    private final float damage;
    private final Ingredient repairIngredient;

    WeaponTier(int level,int uses, float speed, float damage, int enchantmentValue, Ingredient repairIngredient) {
        this.level = level;
        this.uses = uses;
        this.speed = speed;
        this.damage = damage;
        this.enchantmentValue = enchantmentValue;
        this.repairIngredient = repairIngredient;
    }

    @Override
    public int m_6609_() {
        return this.uses;
    }

    @Override
    public float m_6624_() {
        return this.speed;
    }

    @Override
    public float m_6631_() {
        return this.damage;
    }

    @Override
    public int m_6604_() {
        return this.level;
    }

    @Override
    public int m_6601_() {
        return this.enchantmentValue;
    }

    @Override
    public Ingredient m_6282_() {
        return this.repairIngredient;
    }
}
