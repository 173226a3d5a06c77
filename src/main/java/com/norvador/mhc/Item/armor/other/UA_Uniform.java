/*
 * Defines one uniform armour item that passes the caller's material, slot and properties straight
 * to Costume_Animated with a renderer factory.
 */
package com.norvador.mhc.Item.armor.other;

import com.norvador.mhc.Item.armor.CostumeArmorMaterials;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_Animated;
import com.norvador.mhc.Item.armor.other.client.Other_Renderer;

/**
 * Animated costume piece; the client draws it through Other_Renderer.
 */
public class UA_Uniform extends Costume_Animated {
    public UA_Uniform(CostumeArmorMaterials armorMaterial, Type slot, Properties builder) {
        // Other_Renderer::new is formed only once the outer supplier is called.
        super(armorMaterial, slot, builder, () -> Other_Renderer::new);
    }
}
