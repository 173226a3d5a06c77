/*
 * Defines one costume armour item; it hands the caller's material, slot and properties unchanged
 * to Costume_Animated, along with its own renderer factory.
 */
package com.norvador.mhc.Item.armor.custom.Costume.Student.A;

import com.norvador.mhc.Item.armor.CostumeArmorMaterials;
import com.norvador.mhc.Item.armor.client.Costume.Student.A.Costume_Mineta_Ver1_Renderer;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_Animated;

/**
 * Animated costume piece; the client draws it through Costume_Mineta_Ver1_Renderer.
 */
public class Costume_Mineta extends Costume_Animated {
    public Costume_Mineta(CostumeArmorMaterials armorMaterial, Type slot, Properties builder) {
        // The nested lambda means Costume_Mineta_Ver1_Renderer::new is formed only when the outer
        // supplier is called, not at construction.
        super(armorMaterial, slot, builder, () -> Costume_Mineta_Ver1_Renderer::new);
    }
}
