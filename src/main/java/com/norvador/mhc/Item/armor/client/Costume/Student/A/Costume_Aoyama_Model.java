/*
 * Supplies GeckoLib with the geometry, texture and animation paths used to draw the Aoyama
 * costume, each a fixed path in the "mhc" namespace.
 */
package com.norvador.mhc.Item.armor.client.Costume.Student.A;

import com.norvador.mhc.Item.armor.custom.Costume.Student.A.Costume_Aoyama;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class Costume_Aoyama_Model extends DefaultedEntityGeoModel<Costume_Aoyama> {
    public Costume_Aoyama_Model() {
        // The base path given here is bypassed for all three lookups, because each getter below is
        // overridden to return its own path.
        super(new ResourceLocation("mhc", "clothes_choso"));
    }
    @Override
    public ResourceLocation getModelResource(Costume_Aoyama object) {
        return new ResourceLocation("mhc","geo/costume_aoyama.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Costume_Aoyama object) {
        return new ResourceLocation("mhc", "textures/armor/aoyama.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Costume_Aoyama animatable) {
        return new ResourceLocation("mhc", "animations/item.animation.json");
    }
}
