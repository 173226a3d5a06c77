/*
 * Connects a costume item to Costume_LadyNagant_Renderer, with the idle loop and cache inherited
 * from Costume_Animated.
 */
package com.norvador.mhc.Item.armor.custom.Costume;

import com.norvador.mhc.Item.armor.CostumeArmorMaterials;
import com.norvador.mhc.Item.armor.client.Costume.Costume_LadyNagant_Renderer;

/**
 * Animated costume piece; the client draws it through Costume_LadyNagant_Renderer.
 */
public class Costume_LadyNagant extends Costume_Animated {
    public Costume_LadyNagant(CostumeArmorMaterials armorMaterial, Type slot, Properties builder) {
        // The nested supplier keeps Costume_LadyNagant_Renderer unloaded until the client asks for
        // the armor model.
        super(armorMaterial, slot, builder, () -> Costume_LadyNagant_Renderer::new);
    }
}
