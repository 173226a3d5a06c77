/*
 * Supplies fixed armor numbers to Minecraft through the ArmorMaterial interface. The constructor
 * stores eight values. m_266425_ and m_7366_ index per-slot arrays by ArmorItem.Type ordinal, and
 * the other six getters each return a stored field as is.
 */
package com.norvador.mhc.Item.armor;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * The only material is COSTUME, shared by every costume, part and uniform. Each getter returns one
 * constructor value, so changing COSTUME's arguments changes every piece built on it.
 */
public enum CostumeArmorMaterials implements ArmorMaterial
{
    /**
     * The string is what m_6082_ returns; both float arguments are 0F, so m_6651_ and m_6649_
     * return zero.
     */
    COSTUME ("mhc:costume", 25, new int[] {2, 6, 5, 2}, 15, SoundEvents.f_11678_, 0F, 0F, Ingredient.f_43901_),
    ;

    /**
     * Per-slot base that m_266425_ multiplies by durabilityMultiplier; with COSTUME's 25 this
     * gives 275, 400, 375 and 325 for ordinals 0 to 3.
     */
    private static final int[] HEALTH_PER_TYPE = new int[] {11, 16, 15, 13};

    private final String name;
    private final int durabilityMultiplier;
    private final int[] protection;
    private final int enchantmentValue;
    private final SoundEvent sound;
    private final float toughness;
    private final float knockbackResistance;
    private final Ingredient repairIngredient;

    /**
     * protection is in ArmorItem.Type order: helmet, chestplate, leggings, boots.
     */
    CostumeArmorMaterials(String name, int durabilityMultiplier, int[] protection, int enchantmentValue, SoundEvent sound, float toughness, float knockbackResistance, Ingredient repairIngredient) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        // The array is kept by reference and must hold one entry per ArmorItem.Type; a shorter
        // array makes m_7366_ throw ArrayIndexOutOfBoundsException.
        this.protection = protection;
        this.enchantmentValue = enchantmentValue;
        this.sound = sound;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
        this.repairIngredient = repairIngredient;
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        return HEALTH_PER_TYPE[type.ordinal()] * this.durabilityMultiplier;
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        // For COSTUME, ordinals 0 to 3 give 2, 6, 5 and 2.
        return this.protection[type.ordinal()];
    }

    @Override
    public int m_6646_() {
        return this.enchantmentValue;
    }

    @Override
    public SoundEvent m_7344_() {
        return this.sound;
    }

    @Override
    public Ingredient m_6230_() {
        return this.repairIngredient;
    }

    @Override
    public String m_6082_() {
        return this.name;
    }

    @Override
    public float m_6651_() {
        return this.toughness;
    }

    @Override
    public float m_6649_() {
        return this.knockbackResistance;
    }
}
