/*
 * Defines one costume armour item; it hands the caller's material, slot and properties unchanged
 * to Costume_Animated, along with its own renderer factory.
 */
package com.norvador.mhc.Item.armor.custom.Costume.Student;

import com.norvador.mhc.Item.armor.CostumeArmorMaterials;
import com.norvador.mhc.Item.armor.client.Costume.Student.Costume_Hado_Renderer;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_Animated;

/**
 * Animated costume piece; the client draws it through Costume_Hado_Renderer.
 */
public class Costume_Hado extends Costume_Animated {
    public Costume_Hado(CostumeArmorMaterials armorMaterial, Type slot, Properties builder) {
        // The nested lambda means Costume_Hado_Renderer::new is formed only when the outer
        // supplier is called, not at construction.
        super(armorMaterial, slot, builder, () -> Costume_Hado_Renderer::new);
    }
}
