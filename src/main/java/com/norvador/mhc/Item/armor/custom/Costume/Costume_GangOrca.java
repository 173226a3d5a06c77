/*
 * Binds a costume item to Costume_GangOrca_Renderer and inherits the looping idle animation from
 * Costume_Animated.
 */
package com.norvador.mhc.Item.armor.custom.Costume;

import com.norvador.mhc.Item.armor.CostumeArmorMaterials;
import com.norvador.mhc.Item.armor.client.Costume.Costume_GangOrca_Renderer;

/**
 * Animated costume piece; the client draws it through Costume_GangOrca_Renderer.
 */
public class Costume_GangOrca extends Costume_Animated {
    public Costume_GangOrca(CostumeArmorMaterials armorMaterial, Type slot, Properties builder) {
        // Each client extension builds one Costume_GangOrca_Renderer, on its first model request.
        super(armorMaterial, slot, builder, () -> Costume_GangOrca_Renderer::new);
    }
}
