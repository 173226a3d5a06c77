package com.norvador.mhc.Item.armor.custom.Costume.Rengo;

import com.norvador.mhc.Item.armor.GigantoMachiaArmorMaterials;

import net.minecraft.world.item.ArmorItem;

/**
 * Plain costume piece on GigantoMachiaArmorMaterials, drawn by the vanilla armour layer.
 */
public class Costume_GigantoMachia extends ArmorItem {
    public Costume_GigantoMachia(GigantoMachiaArmorMaterials armorMaterial, Type slot, Properties builder) {
        super(armorMaterial, slot, builder);
    }
}
