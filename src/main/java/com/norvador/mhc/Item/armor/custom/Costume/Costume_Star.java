/*
 * Costume item tied to Costume_Star_Renderer, inheriting the looping idle animation of
 * Costume_Animated.
 */
package com.norvador.mhc.Item.armor.custom.Costume;

import com.norvador.mhc.Item.armor.CostumeArmorMaterials;
import com.norvador.mhc.Item.armor.client.Costume.Costume_Star_Renderer;

/**
 * Animated costume piece; the client draws it through Costume_Star_Renderer.
 */
public class Costume_Star extends Costume_Animated {
    public Costume_Star(CostumeArmorMaterials armorMaterial, Type slot, Properties builder) {
        // A renderer is created once per client extension, on the first armor model request.
        super(armorMaterial, slot, builder, () -> Costume_Star_Renderer::new);
    }
}
