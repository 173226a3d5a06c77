/*
 * Gives GeckoLib the geometry, texture and animation files for the first Kirishima costume
 * version; each getter returns one fixed path whatever item is passed.
 */
package com.norvador.mhc.Item.armor.client.Costume.Student.A;

import com.norvador.mhc.Item.armor.custom.Costume.Student.A.Costume_Kirishima_ver1;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class Costume_Kirishima_Ver1_Model extends DefaultedEntityGeoModel<Costume_Kirishima_ver1> {
    public Costume_Kirishima_Ver1_Model() {
        super(new ResourceLocation("mhc", "clothes_choso"));
    }
    @Override
    public ResourceLocation getModelResource(Costume_Kirishima_ver1 object) {
        return new ResourceLocation("mhc","geo/costume_kirishima.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Costume_Kirishima_ver1 object) {
        return new ResourceLocation("mhc", "textures/armor/kirishima.png");
    }

    /**
     * This animation file is shared with every other costume model here; only the geometry and
     * texture paths differ between costumes.
     */
    @Override
    public ResourceLocation getAnimationResource(Costume_Kirishima_ver1 animatable) {
        return new ResourceLocation("mhc", "animations/item.animation.json");
    }
}
