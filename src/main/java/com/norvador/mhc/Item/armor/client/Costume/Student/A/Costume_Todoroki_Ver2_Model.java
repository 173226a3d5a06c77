/*
 * Supplies the GeckoLib geometry, texture and animation locations for the Costume_Todoroki_ver2
 * armor, all in the mhc namespace, and Costume_Todoroki_Ver2_Renderer builds one of these.
 */
package com.norvador.mhc.Item.armor.client.Costume.Student.A;

import com.norvador.mhc.Item.armor.custom.Costume.Student.A.Costume_Todoroki_ver2;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class Costume_Todoroki_Ver2_Model extends DefaultedEntityGeoModel<Costume_Todoroki_ver2> {
    public Costume_Todoroki_Ver2_Model() {
        // All three getters are overridden below, so their fixed paths replace the ones the base
        // class would derive from this location.
        super(new ResourceLocation("mhc", "clothes_choso"));
    }
    @Override
    public ResourceLocation getModelResource(Costume_Todoroki_ver2 object){
        return new ResourceLocation("mhc","geo/costume_todoroki_ver2.geo.json");
    }
    @Override
    public ResourceLocation getTextureResource(Costume_Todoroki_ver2 object){
        return new ResourceLocation("mhc","textures/armor/todoroki.png");
    }
    @Override
    public ResourceLocation getAnimationResource(Costume_Todoroki_ver2 animatable) {
        return new ResourceLocation("mhc","animations/item.animation.json");
    }
}
