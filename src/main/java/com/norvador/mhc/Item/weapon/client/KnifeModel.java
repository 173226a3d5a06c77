/*
 * Tells GeckoLib to draw every Knife with knife.geo.json, knife.png and the shared item animation
 * file, all in the mhc namespace.
 */
package com.norvador.mhc.Item.weapon.client;

import com.norvador.mhc.Item.weapon.custom.Knife;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class KnifeModel extends DefaultedEntityGeoModel<Knife> {
    /**
     * The base name goes to GeckoLib's defaulted model, but the overriding getters below supply
     * every path themselves.
     */
    public KnifeModel(){super(new ResourceLocation("mhc","jugu_blacksword"));}
    @Override
    public ResourceLocation getModelResource(Knife object){
        return new ResourceLocation("mhc","geo/knife.geo.json");
    }
    public ResourceLocation getTextureResource(Knife object){
        return new ResourceLocation("mhc","textures/item/knife.png");
    }
    @Override
    public ResourceLocation getAnimationResource(Knife animatable){
        return new ResourceLocation("mhc","animations/item.animation.json");
    }
}
