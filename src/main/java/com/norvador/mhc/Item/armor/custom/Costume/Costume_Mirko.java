/*
 * Costume item whose model is built by Costume_Mirko_Renderer; everything else comes from
 * Costume_Animated.
 */
package com.norvador.mhc.Item.armor.custom.Costume;

import com.norvador.mhc.Item.armor.CostumeArmorMaterials;
import com.norvador.mhc.Item.armor.client.Costume.Costume_Mirko_Renderer;

/**
 * Animated costume piece; the client draws it through Costume_Mirko_Renderer.
 */
public class Costume_Mirko extends Costume_Animated {
    /**
     * Material, slot and properties are forwarded without checks through Costume_Animated to
     * ArmorItem.
     */
    public Costume_Mirko(CostumeArmorMaterials armorMaterial, Type slot, Properties builder) {
        super(armorMaterial, slot, builder, () -> Costume_Mirko_Renderer::new);
    }
}
