/*
 * Defines one costume armour item; it hands the caller's material, slot and properties unchanged
 * to Costume_Animated, along with its own renderer factory.
 */
package com.norvador.mhc.Item.armor.custom.Costume.Student;

import com.norvador.mhc.Item.armor.CostumeArmorMaterials;
import com.norvador.mhc.Item.armor.client.Costume.Student.Costume_Amajiki_Renderer;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_Animated;

/**
 * Animated costume piece; the client draws it through Costume_Amajiki_Renderer.
 */
public class Costume_Amajiki extends Costume_Animated {
    public Costume_Amajiki(CostumeArmorMaterials armorMaterial, Type slot, Properties builder) {
        // The nested lambda means Costume_Amajiki_Renderer::new is formed only when the outer
        // supplier is called.
        super(armorMaterial, slot, builder, () -> Costume_Amajiki_Renderer::new);
    }
}
