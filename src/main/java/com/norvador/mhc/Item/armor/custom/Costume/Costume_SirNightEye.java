package com.norvador.mhc.Item.armor.custom.Costume;

import com.norvador.mhc.Item.armor.CostumeArmorMaterials;
import com.norvador.mhc.Item.armor.client.Costume.Student.Costume_Hero_Renderer;

/**
 * Animated costume piece; the client draws it through Costume_Hero_Renderer, whose model falls
 * through to the sirnighteye geometry.
 */
public class Costume_SirNightEye extends Costume_Animated {
    public Costume_SirNightEye(CostumeArmorMaterials armorMaterial, Type slot, Properties builder) {
        super(armorMaterial, slot, builder, () -> Costume_Hero_Renderer::new);
    }
}
