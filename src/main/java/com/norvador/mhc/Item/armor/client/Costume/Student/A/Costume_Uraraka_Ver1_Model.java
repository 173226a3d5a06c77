/*
 * Supplies fixed GeckoLib geometry, texture and animation locations in the mhc namespace for the
 * Costume_Uraraka_ver1 armor, and Costume_Uraraka_Ver1_Renderer reads them.
 */
package com.norvador.mhc.Item.armor.client.Costume.Student.A;

import com.norvador.mhc.Item.armor.custom.Costume.Student.A.Costume_Uraraka_ver1;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class Costume_Uraraka_Ver1_Model extends DefaultedEntityGeoModel<Costume_Uraraka_ver1> {
    public Costume_Uraraka_Ver1_Model() {
        super(new ResourceLocation("mhc", "clothes_choso"));
    }
    @Override
    public ResourceLocation getModelResource(Costume_Uraraka_ver1 object){
        return new ResourceLocation("mhc","geo/costume_uraraka_ver1.geo.json");
    }
    @Override
    public ResourceLocation getTextureResource(Costume_Uraraka_ver1 object){
        // Costume_Uraraka_Ver2_Model returns this same texture, so the two versions differ only in
        // their geometry file.
        return new ResourceLocation("mhc","textures/armor/uraraka.png");
    }
    @Override
    public ResourceLocation getAnimationResource(Costume_Uraraka_ver1 animatable) {
        return new ResourceLocation("mhc","animations/item.animation.json");
    }
}
