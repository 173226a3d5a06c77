/*
 * Gives a separate class that adds nothing to Parts_Slim_Idle, passing the material, armour slot
 * and properties straight to its constructor.
 */
package com.norvador.mhc.Item.Parts;

import com.norvador.mhc.Item.armor.CostumeArmorMaterials;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;

public class Parts_Muscle extends Parts_Slim_Idle {
    public Parts_Muscle(CostumeArmorMaterials armorMaterial, ArmorItem.Type slot, Item.Properties builder) {
        super(armorMaterial, slot, builder);
    }
}
