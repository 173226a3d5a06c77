/*
 * Defines one costume armour item; it hands the caller's material, slot and properties unchanged
 * to Costume_Animated, along with its own renderer factory.
 */
package com.norvador.mhc.Item.armor.custom.Costume.Student.A;

import com.norvador.mhc.Item.armor.CostumeArmorMaterials;
import com.norvador.mhc.Item.armor.client.Costume.Student.A.Costume_Aoyama_Renderer;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_Animated;

/**
 * Animated costume piece; the client draws it through Costume_Aoyama_Renderer.
 */
public class Costume_Aoyama extends Costume_Animated {
    public Costume_Aoyama(CostumeArmorMaterials armorMaterial, Type slot, Properties builder) {
        // The nested lambda means Costume_Aoyama_Renderer::new is formed only when the outer
        // supplier is called.
        super(armorMaterial, slot, builder, () -> Costume_Aoyama_Renderer::new);
    }
}
