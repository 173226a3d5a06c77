/*
 * Defines one costume armour item; it hands the caller's material, slot and properties unchanged
 * to Costume_Animated, along with a renderer factory.
 */
package com.norvador.mhc.Item.armor.custom.Costume.Student.A;

import com.norvador.mhc.Item.armor.CostumeArmorMaterials;
import com.norvador.mhc.Item.armor.client.Costume.Costume_Renderer;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_Animated;

/**
 * Animated costume piece; the client draws it through Costume_Renderer.
 */
public class Costume_Midoriya_ver3 extends Costume_Animated {
    public Costume_Midoriya_ver3(CostumeArmorMaterials armorMaterial, Type slot, Properties builder) {
        // The nested lambda means Costume_Renderer::new is formed only when the outer supplier is
        // called.
        super(armorMaterial, slot, builder, () -> Costume_Renderer::new);
    }
}
