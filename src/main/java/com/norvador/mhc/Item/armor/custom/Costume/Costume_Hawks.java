/*
 * Links a costume item to Costume_Hawks_Renderer; material, slot and properties pass unchanged to
 * Costume_Animated.
 */
package com.norvador.mhc.Item.armor.custom.Costume;

import com.norvador.mhc.Item.armor.CostumeArmorMaterials;
import com.norvador.mhc.Item.armor.client.Costume.Costume_Hawks_Renderer;

/**
 * Animated costume piece; the client draws it through Costume_Hawks_Renderer.
 */
public class Costume_Hawks extends Costume_Animated {
    /**
     * The material parameter is typed CostumeArmorMaterials, so its COSTUME constant is the only
     * value that fits.
     */
    public Costume_Hawks(CostumeArmorMaterials armorMaterial, Type slot, Properties builder) {
        super(armorMaterial, slot, builder, () -> Costume_Hawks_Renderer::new);
    }
}
