package com.norvador.mhc.Item.armor.custom.Costume.Hassaikai;

import com.norvador.mhc.Item.armor.CostumeArmorMaterials;
import com.norvador.mhc.Item.armor.client.Costume.Costume_Renderer;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_Animated_Villain;

/**
 * Villain costume drawn through Costume_Renderer; as a Costume_Villain it is also picked for villain mobs.
 */
public class Costume_Sakaki extends Costume_Animated_Villain {
    public Costume_Sakaki(CostumeArmorMaterials armorMaterial, Type slot, Properties builder) {
        super(armorMaterial, slot, builder, () -> Costume_Renderer::new);
    }
}
