package com.norvador.mhc.Item.armor.custom.Costume;

import com.norvador.mhc.Item.armor.CostumeArmorMaterials;
import net.minecraft.world.item.ArmorItem;

/**
 * Plain costume piece, drawn by the vanilla armour layer.
 */
public class Costume_SirNightEye extends ArmorItem {
    public Costume_SirNightEye(CostumeArmorMaterials armorMaterial, Type slot, Properties builder) {
        super(armorMaterial, slot, builder);
    }
}
