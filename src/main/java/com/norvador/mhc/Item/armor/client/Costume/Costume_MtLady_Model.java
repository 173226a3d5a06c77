/*
 * Gives GeckoLib fixed geometry, texture and animation paths for Costume_MtLady, with no branching
 * on the item passed in. Costume_MtLady_Renderer builds it, and the base location given to the
 * superclass is not used by these overridden getters.
 */
package com.norvador.mhc.Item.armor.client.Costume;

import com.norvador.mhc.Item.armor.custom.Costume.Costume_MtLady;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class Costume_MtLady_Model extends DefaultedEntityGeoModel<Costume_MtLady> {

    public Costume_MtLady_Model() {
        super(new ResourceLocation("mhc", "clothes_choso"));
    }

    @Override
    public ResourceLocation getModelResource(Costume_MtLady object) {
        return new ResourceLocation("mhc", "geo/costume_mtlady.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Costume_MtLady object) {
        return new ResourceLocation("mhc", "textures/armor/mt_lady.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Costume_MtLady animatable) {
        return new ResourceLocation("mhc", "animations/item.animation.json");
    }
}
