/*
 * Supplies GeckoLib with the geometry, texture and animation files for Ab_Nagant_Ammo. Each is a
 * fixed path in the mhc namespace, and none depends on the entity passed in.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Ab_Nagant_Ammo;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class Nagant_AmmoModel extends DefaultedEntityGeoModel<Ab_Nagant_Ammo> {
    public Nagant_AmmoModel() {
        // The three getters below return their own paths, so none of them is built from the
        // "ab_ammo" base name given here.
        super(new ResourceLocation("mhc", "ab_ammo"));
    }

    @Override
    public ResourceLocation getModelResource(Ab_Nagant_Ammo object) {
        return new ResourceLocation("mhc", "geo/nagant_ammo.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Ab_Nagant_Ammo object) {
        return new ResourceLocation("mhc", "textures/pro/lady_nagant.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Ab_Nagant_Ammo animatable) {
        return new ResourceLocation("mhc", "animations/item.animation.json");
    }
}
