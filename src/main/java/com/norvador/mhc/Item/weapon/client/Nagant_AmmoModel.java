/*
 * Supplies GeckoLib with the nagant_ammo geometry, the shared item animation file and a texture
 * for Nagant_Ammo. The texture is read from a textures/pro folder rather than textures/item.
 */
package com.norvador.mhc.Item.weapon.client;

import com.norvador.mhc.Item.weapon.custom.Nagant_Ammo;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class Nagant_AmmoModel extends DefaultedEntityGeoModel<Nagant_Ammo> {
    /**
     * Every getter below returns a hard-coded path whatever object it receives, so this base name
     * does not decide which files load.
     */
    public Nagant_AmmoModel(){super(new ResourceLocation("mhc","jugu_blacksword"));}
    @Override
    public ResourceLocation getModelResource(Nagant_Ammo object){
        return new ResourceLocation("mhc","geo/nagant_ammo.geo.json");
    }
    public ResourceLocation getTextureResource(Nagant_Ammo object){
        return new ResourceLocation("mhc","textures/pro/lady_nagant.png");
    }
    @Override
    public ResourceLocation getAnimationResource(Nagant_Ammo animatable){
        return new ResourceLocation("mhc","animations/item.animation.json");
    }
}
