/*
 * Gives GeckoLib the geometry, texture and animation paths for Blood_Case. Each getter returns the
 * same fixed location for every instance in the mhc namespace.
 */
package com.norvador.mhc.Item.weapon.client;

import com.norvador.mhc.Item.weapon.custom.Blood_Case;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class Blood_CaseModel extends DefaultedEntityGeoModel<Blood_Case> {
    /**
     * The base name only seeds GeckoLib's defaulted paths, and all three overriding getters below
     * replace those paths with explicit ones.
     */
    public Blood_CaseModel(){super(new ResourceLocation("mhc","jugu_blacksword"));}
    @Override
    public ResourceLocation getModelResource(Blood_Case object){
        return new ResourceLocation("mhc","geo/blood_case.geo.json");
    }
    public ResourceLocation getTextureResource(Blood_Case object){
        return new ResourceLocation("mhc","textures/item/blood_case.png");
    }
    @Override
    public ResourceLocation getAnimationResource(Blood_Case animatable){
        return new ResourceLocation("mhc","animations/item.animation.json");
    }
}
