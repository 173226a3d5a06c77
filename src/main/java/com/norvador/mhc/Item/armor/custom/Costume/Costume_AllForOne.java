package com.norvador.mhc.Item.armor.custom.Costume;

import com.norvador.mhc.Item.armor.CostumeArmorMaterials;
import com.norvador.mhc.Item.armor.client.Costume.Villaine.Costume_AllForOne_Renderer;

/**
 * Villain costume drawn through Costume_AllForOne_Renderer; as a Costume_Villain it is also picked for villain mobs.
 */
public class Costume_AllForOne extends Costume_Animated_Villain {
    public Costume_AllForOne(CostumeArmorMaterials armorMaterial, Type slot, Properties builder) {
        super(armorMaterial, slot, builder, () -> Costume_AllForOne_Renderer::new);
    }
}
