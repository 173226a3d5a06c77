/*
 * Supplies GeckoLib with the second Midoriya costume version's geometry, texture and animation
 * paths, fixed under the "mhc" namespace.
 */
package com.norvador.mhc.Item.armor.client.Costume.Student.A;

import com.norvador.mhc.Item.armor.custom.Costume.Student.A.Costume_Midoriya_ver2;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class Costume_Midoriya_Ver2_Model extends DefaultedEntityGeoModel<Costume_Midoriya_ver2> {
    public Costume_Midoriya_Ver2_Model() {
        super(new ResourceLocation("mhc", "clothes_choso"));
    }
    /**
     * Only the geometry and texture paths differ from the first version's model; the animation
     * file is shared with it and with every other costume model here.
     */
    @Override
    public ResourceLocation getModelResource(Costume_Midoriya_ver2 object) {
        return new ResourceLocation("mhc","geo/costume_midoriya_ver2.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Costume_Midoriya_ver2 object) {
        return new ResourceLocation("mhc", "textures/armor/midoriya_ver2.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Costume_Midoriya_ver2 animatable) {
        return new ResourceLocation("mhc", "animations/item.animation.json");
    }
}
