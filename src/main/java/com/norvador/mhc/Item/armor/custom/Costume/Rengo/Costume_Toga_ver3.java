package com.norvador.mhc.Item.armor.custom.Costume.Rengo;

import com.norvador.mhc.Item.armor.CostumeArmorMaterials;
import com.norvador.mhc.Item.armor.client.Costume.Costume_Renderer;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_Animated_Villain;

/**
 * Villain costume drawn through Costume_Renderer; as a Costume_Villain it is also picked for villain mobs.
 */
public class Costume_Toga_ver3 extends Costume_Animated_Villain {
    public Costume_Toga_ver3(CostumeArmorMaterials armorMaterial, Type slot, Properties builder) {
        super(armorMaterial, slot, builder, () -> Costume_Renderer::new);
    }
}
