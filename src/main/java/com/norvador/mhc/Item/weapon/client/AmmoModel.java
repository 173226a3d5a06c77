/*
 * Tells GeckoLib which model, texture and animation files to use when drawing Ammo. Each is a
 * fixed path in the mhc namespace.
 */
package com.norvador.mhc.Item.weapon.client;

import com.norvador.mhc.Item.weapon.custom.Ammo;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class AmmoModel extends DefaultedEntityGeoModel<Ammo> {
    /**
     * The three getters below do not use the base name passed up here, because each returns its
     * own fixed path whatever object it gets.
     */
    public AmmoModel(){super(new ResourceLocation("mhc","jugu_blacksword"));}
    @Override
    public ResourceLocation getModelResource(Ammo object){
        return new ResourceLocation("mhc","geo/ammo.geo.json");
    }
    public ResourceLocation getTextureResource(Ammo object){
        return new ResourceLocation("mhc","textures/item/ammo.png");
    }
    @Override
    public ResourceLocation getAnimationResource(Ammo animatable){
        return new ResourceLocation("mhc","animations/item.animation.json");
    }
}
