/*
 * Gives GeckoLib fixed geometry, texture and animation locations for the Ashido costume; the item
 * passed to each getter is not consulted.
 */
package com.norvador.mhc.Item.armor.client.Costume.Student.A;

import com.norvador.mhc.Item.armor.custom.Costume.Student.A.Costume_Ashido;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class Costume_Ashido_Model extends DefaultedEntityGeoModel<Costume_Ashido> {
    public Costume_Ashido_Model() {
        super(new ResourceLocation("mhc", "clothes_choso"));
    }
    @Override
    public ResourceLocation getModelResource(Costume_Ashido object) {
        return new ResourceLocation("mhc","geo/costume_ashido.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Costume_Ashido object) {
        return new ResourceLocation("mhc", "textures/armor/ashido.png");
    }

    /**
     * Every costume model in this package tree returns this same animation file, so editing it
     * affects all of them.
     */
    @Override
    public ResourceLocation getAnimationResource(Costume_Ashido animatable) {
        return new ResourceLocation("mhc", "animations/item.animation.json");
    }
}
