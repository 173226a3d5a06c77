/*
 * Points GeckoLib at the Gang Orca costume's geometry, texture and animation files, each a fixed
 * path in the "mhc" namespace whatever instance is being drawn.
 */
package com.norvador.mhc.Item.armor.client.Costume;

import com.norvador.mhc.Item.armor.custom.Costume.Costume_GangOrca;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class Costume_GangOrca_Model extends DefaultedEntityGeoModel<Costume_GangOrca> {

    public Costume_GangOrca_Model() {
        // All three getters below are overridden, so this base resource does not decide which of
        // these files are loaded.
        super(new ResourceLocation("mhc","clothes_choso"));
    }

    @Override
    public ResourceLocation getModelResource(Costume_GangOrca object) {
        return new ResourceLocation("mhc", "geo/costume_gangorca.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Costume_GangOrca object) {
        return new ResourceLocation("mhc", "textures/pro/gangorca.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Costume_GangOrca animatable) {
        return new ResourceLocation("mhc", "animations/item.animation.json");
    }
}
