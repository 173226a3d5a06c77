/*
 * Defines one costume armour item; it hands the caller's material, slot and properties unchanged
 * to Costume_Animated, along with its own renderer factory.
 */
package com.norvador.mhc.Item.armor.custom.Costume.Student.A;

import com.norvador.mhc.Item.armor.CostumeArmorMaterials;
import com.norvador.mhc.Item.armor.client.Costume.Student.A.Costume_Uraraka_Ver2_Renderer;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_Animated;

/**
 * Animated costume piece; the client draws it through Costume_Uraraka_Ver2_Renderer.
 */
public class Costume_Uraraka_ver2 extends Costume_Animated {
    public Costume_Uraraka_ver2(CostumeArmorMaterials armorMaterial, Type slot, Properties builder) {
        // The nested lambda means Costume_Uraraka_Ver2_Renderer::new is formed only when the outer
        // supplier is called, not when the item is built.
        super(armorMaterial, slot, builder, () -> Costume_Uraraka_Ver2_Renderer::new);
    }
}
