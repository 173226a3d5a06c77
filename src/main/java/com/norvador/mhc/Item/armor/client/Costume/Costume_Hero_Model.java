/*
 * Serves one GeckoLib model to several costume items, picking geometry, texture and animation
 * paths from the runtime class of the item being drawn. Thirteen, Gun Head and Endeavor items get
 * their own geometry and texture, and any other item falls through to the Sir Nighteye files. Only
 * Endeavor has its own animation; all others share the generic item animation.
 */
package com.norvador.mhc.Item.armor.client.Costume;

import com.norvador.mhc.Item.armor.custom.Costume.Costume_Endeavor;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_GunHead;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_Thirteen;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ArmorItem;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class Costume_Hero_Model<T extends ArmorItem & GeoItem> extends DefaultedEntityGeoModel<T> {
    public Costume_Hero_Model() {
        super(new ResourceLocation("mhc", "clothes_choso"));
    }

    @Override
    public ResourceLocation getModelResource(T object) {
        // Tests run in order and the first match wins: a Costume_GunHead returns
        // costume_gunhead.geo.json, while a type not listed here gets the Sir Nighteye geometry.
        if(object instanceof Costume_Thirteen){
            return new ResourceLocation("mhc", "geo/costume_thirteen.geo.json");
        }else if(object instanceof Costume_GunHead){
            return new ResourceLocation("mhc", "geo/costume_gunhead.geo.json");
        } else if (object instanceof Costume_Endeavor endeavor) {
            return new ResourceLocation("mhc", "geo/costume_endeavor_ver1.geo.json");
        }else {
            return new ResourceLocation("mhc", "geo/costume_sirnighteye.geo.json");

        }
    }

    @Override
    public ResourceLocation getTextureResource(T object) {
        // Uses the same branch order as getModelResource, so each item's texture lines up with its
        // geometry.
        if(object instanceof Costume_Thirteen){
            return new ResourceLocation("mhc", "textures/armor/thirteen.png");
        }else if(object instanceof Costume_GunHead){
            return new ResourceLocation("mhc", "textures/pro/gunhead.png");
        } else if (object instanceof Costume_Endeavor) {
            return new ResourceLocation("mhc", "textures/armor/endeavor_armor_ver1.png");
        }else {
            return new ResourceLocation("mhc", "textures/armor/sir_nighteye.png");
        }
    }

    @Override
    public ResourceLocation getAnimationResource(T object) {
        if (object instanceof Costume_Endeavor endeavor) {
            return new ResourceLocation("mhc", "animations/costume_endeavor_ver1.animation.json");

        }else {
            return new ResourceLocation("mhc", "animations/item.animation.json");

        }
    }
}
