package com.norvador.mhc.Item.armor.custom.Costume.Rengo;

import com.norvador.mhc.Item.armor.CostumeArmorMaterials;
import com.norvador.mhc.Item.armor.Costume_Villain;

/**
 * Plain villain costume piece, drawn by the vanilla armour layer; villain mobs pick it as a Costume_Villain.
 */
public class Costume_Compress_Mask2 extends Costume_Villain {
    public Costume_Compress_Mask2(CostumeArmorMaterials armorMaterial, Type slot, Properties builder) {
        super(armorMaterial, slot, builder);
    }
}
