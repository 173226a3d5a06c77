/*
 * An armor item that passes its costume material, equipment slot and item properties unchanged to
 * ArmorItem.
 */
package com.norvador.mhc.Item.armor;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;

public class Costume_Villain extends ArmorItem {
    public Costume_Villain(CostumeArmorMaterials armorMaterial, Type slot, Item.Properties builder) {
        super(armorMaterial, slot, builder);
    }

}
