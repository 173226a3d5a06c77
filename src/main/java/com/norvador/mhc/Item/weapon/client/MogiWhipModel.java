/*
 * Resolves the GeckoLib resources for MogiWhip. The geometry file is mogiwhip.geo.json, while its
 * texture is mogimogi.png from the textures/entity folder. It uses the shared item animation file.
 */
package com.norvador.mhc.Item.weapon.client;

import com.norvador.mhc.Item.weapon.custom.MogiWhip;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class MogiWhipModel extends DefaultedEntityGeoModel<MogiWhip> {
    /**
     * None of the three getters below reads this base name. Each one returns a fixed location for
     * any MogiWhip.
     */
    public MogiWhipModel(){super(new ResourceLocation("mhc","jugu_blacksword"));}
    @Override
    public ResourceLocation getModelResource(MogiWhip object){
        return new ResourceLocation("mhc","geo/mogiwhip.geo.json");
    }
    public ResourceLocation getTextureResource(MogiWhip object){
        return new ResourceLocation("mhc","textures/entity/mogimogi.png");
    }
    @Override
    public ResourceLocation getAnimationResource(MogiWhip animatable){
        return new ResourceLocation("mhc","animations/item.animation.json");
    }
}
