/*
 * Supplies the fixed geometry, texture and animation locations GeckoLib uses for Feather_Sword.
 * Note that the texture file is named feather.png, not after the geometry file
 * feather_sword.geo.json.
 */
package com.norvador.mhc.Item.weapon.client;

import com.norvador.mhc.Item.weapon.custom.Feather_Sword;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class Feather_SwordModel extends DefaultedEntityGeoModel<Feather_Sword> {
    /**
     * Each getter below overrides the path GeckoLib would derive from this base name, so changing
     * it does not move those three files.
     */
    public Feather_SwordModel(){super(new ResourceLocation("mhc","jugu_blacksword"));}
    @Override
    public ResourceLocation getModelResource(Feather_Sword object){
        return new ResourceLocation("mhc","geo/feather_sword.geo.json");
    }
    public ResourceLocation getTextureResource(Feather_Sword object){
        return new ResourceLocation("mhc","textures/item/feather.png");
    }
    @Override
    public ResourceLocation getAnimationResource(Feather_Sword animatable){
        return new ResourceLocation("mhc","animations/item.animation.json");
    }
}
