/*
 * Returns the same geometry, texture and animation paths for every Costume_Shishido item. The
 * constructor's base location only reaches the superclass, because all three getters are
 * overridden. Costume_Shishido_Renderer creates one of these for each renderer.
 */
package com.norvador.mhc.Item.armor.client.Costume;

import com.norvador.mhc.Item.armor.custom.Costume.Costume_Shishido;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class Costume_Shishido_Model extends DefaultedEntityGeoModel<Costume_Shishido> {

    public Costume_Shishido_Model() {
        super(new ResourceLocation("mhc", "clothes_choso"));
    }

    @Override
    public ResourceLocation getModelResource(Costume_Shishido object) {
        return new ResourceLocation("mhc", "geo/costume_shishido.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Costume_Shishido object) {
        return new ResourceLocation("mhc", "textures/armor/shishido.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Costume_Shishido animatable) {
        return new ResourceLocation("mhc", "animations/item.animation.json");
    }
}
