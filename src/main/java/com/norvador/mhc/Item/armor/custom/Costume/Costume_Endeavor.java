/*
 * Ties one costume item to Costume_Endeavor_Ver1_Renderer; all drawing and animation logic comes
 * from Costume_Animated.
 */
package com.norvador.mhc.Item.armor.custom.Costume;

import com.norvador.mhc.Item.armor.CostumeArmorMaterials;
import com.norvador.mhc.Item.armor.client.Costume.Costume_Endeavor_Ver1_Renderer;

/**
 * Animated costume piece; the client draws it through Costume_Endeavor_Ver1_Renderer.
 */
public class Costume_Endeavor extends Costume_Animated {
    /**
     * The material parameter is typed CostumeArmorMaterials, so the GigantoMachia material cannot
     * be passed here.
     */
    public Costume_Endeavor(CostumeArmorMaterials armorMaterial, Type slot, Properties builder) {
        super(armorMaterial, slot, builder, () -> Costume_Endeavor_Ver1_Renderer::new);
    }
}
