/*
 * Points GeckoLib at the Hawks costume's geometry, texture and animation files, each a fixed path
 * in the "mhc" namespace whatever instance is being drawn.
 */
package com.norvador.mhc.Item.armor.client.Costume;

import com.norvador.mhc.Item.armor.custom.Costume.Costume_Hawks;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class Costume_Hawks_Model extends DefaultedEntityGeoModel<Costume_Hawks> {

    public Costume_Hawks_Model() {
        // All three getters below are overridden, so this base resource does not decide which of
        // these files are loaded.
        super(new ResourceLocation("mhc","clothes_choso"));
    }

    @Override
    public ResourceLocation getModelResource(Costume_Hawks object) {
        return new ResourceLocation("mhc", "geo/costume_hawks.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Costume_Hawks object) {
        return new ResourceLocation("mhc", "textures/armor/hawks.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Costume_Hawks animatable) {
        return new ResourceLocation("mhc", "animations/item.animation.json");
    }
}
