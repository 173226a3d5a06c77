/*
 * Assigns Costume_Shishido_Renderer to a costume item; animation and cache handling come from
 * Costume_Animated.
 */
package com.norvador.mhc.Item.armor.custom.Costume;

import com.norvador.mhc.Item.armor.CostumeArmorMaterials;
import com.norvador.mhc.Item.armor.client.Costume.Costume_Shishido_Renderer;

/**
 * Animated costume piece; the client draws it through Costume_Shishido_Renderer.
 */
public class Costume_Shishido extends Costume_Animated {
    public Costume_Shishido(CostumeArmorMaterials armorMaterial, Type slot, Properties builder) {
        // Wrapping the method reference in a lambda delays loading Costume_Shishido_Renderer until
        // the first client draw.
        super(armorMaterial, slot, builder, () -> Costume_Shishido_Renderer::new);
    }
}
