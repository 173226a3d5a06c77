/*
 * Pairs a costume item with Costume_MtLady_Renderer; all other behavior is inherited from
 * Costume_Animated.
 */
package com.norvador.mhc.Item.armor.custom.Costume;

import com.norvador.mhc.Item.armor.CostumeArmorMaterials;
import com.norvador.mhc.Item.armor.client.Costume.Costume_MtLady_Renderer;

/**
 * Animated costume piece; the client draws it through Costume_MtLady_Renderer.
 */
public class Costume_MtLady extends Costume_Animated {
    public Costume_MtLady(CostumeArmorMaterials armorMaterial, Type slot, Properties builder) {
        // One Costume_MtLady_Renderer is made per client extension and reused for every later
        // draw.
        super(armorMaterial, slot, builder, () -> Costume_MtLady_Renderer::new);
    }
}
