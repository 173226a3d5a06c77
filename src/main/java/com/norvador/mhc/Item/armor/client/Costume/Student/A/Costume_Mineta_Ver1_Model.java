/*
 * Gives GeckoLib fixed geometry, texture and animation paths for the Mineta costume item.
 */
package com.norvador.mhc.Item.armor.client.Costume.Student.A;

import com.norvador.mhc.Item.armor.custom.Costume.Student.A.Costume_Mineta;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

/**
 * Typed to Costume_Mineta rather than a versioned item class, and the Ver1 in this class name
 * appears in none of the paths it returns.
 */
public class Costume_Mineta_Ver1_Model extends DefaultedEntityGeoModel<Costume_Mineta> {
    public Costume_Mineta_Ver1_Model() {
        super(new ResourceLocation("mhc", "clothes_choso"));
    }
    @Override
    public ResourceLocation getModelResource(Costume_Mineta object) {
        return new ResourceLocation("mhc","geo/costume_mineta.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Costume_Mineta object) {
        return new ResourceLocation("mhc", "textures/armor/mineta.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Costume_Mineta animatable) {
        return new ResourceLocation("mhc", "animations/item.animation.json");
    }
}
