/*
 * GeckoLib model that fixes the geometry, texture and animation file for a glowing costume armor,
 * returning the same three resource paths in the mhc namespace whatever item is passed.
 */
package com.norvador.mhc.Item.armor.client.Costume.Test;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ArmorItem;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class Endeavor_Glow_Model<T extends ArmorItem & GeoItem> extends DefaultedEntityGeoModel<T> {

    public Endeavor_Glow_Model() {
        super(new ResourceLocation("mhc", "clothes_choso"));
    }

    @Override
    public ResourceLocation getModelResource(T object) {
        // The object argument is ignored, so any armor item drawn with this model gets this one
        // geometry.
        return new ResourceLocation("mhc", "geo/costume_endeavor_ver1_glow.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(T object) {
        return new ResourceLocation("mhc", "textures/armor/endeavor_armor_ver1_glow.png");
    }

    @Override
    public ResourceLocation getAnimationResource(T object) {
        return new ResourceLocation("mhc", "animations/item.animation.json");
    }

}
