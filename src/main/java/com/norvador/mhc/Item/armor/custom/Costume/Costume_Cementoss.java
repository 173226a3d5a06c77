package com.norvador.mhc.Item.armor.custom.Costume;

import com.norvador.mhc.Item.armor.CostumeArmorMaterials;
import com.norvador.mhc.Item.armor.client.Costume.Costume_Renderer;

/**
 * Animated costume piece; the client draws it through Costume_Renderer.
 */
public class Costume_Cementoss extends Costume_Animated {
    public Costume_Cementoss(CostumeArmorMaterials armorMaterial, Type slot, Properties builder) {
        super(armorMaterial, slot, builder, () -> Costume_Renderer::new);
    }
}
