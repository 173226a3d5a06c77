/*
 * Points GeckoLib at the Lady Nagant costume's geometry, texture and animation files, each a fixed
 * path in the "mhc" namespace whatever instance is being drawn.
 */
package com.norvador.mhc.Item.armor.client.Costume;

import com.norvador.mhc.Item.armor.custom.Costume.Costume_LadyNagant;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class Costume_LadyNagant_Model extends DefaultedEntityGeoModel<Costume_LadyNagant> {

    public Costume_LadyNagant_Model() {
        // All three getters below are overridden, so this base resource does not decide which of
        // these files are loaded.
        super(new ResourceLocation("mhc","clothes_choso"));
    }

    @Override
    public ResourceLocation getModelResource(Costume_LadyNagant object) {
        return new ResourceLocation("mhc", "geo/costume_lady_nagant.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Costume_LadyNagant object) {
        return new ResourceLocation("mhc", "textures/armor/nagant.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Costume_LadyNagant animatable) {
        return new ResourceLocation("mhc", "animations/item.animation.json");
    }
}
