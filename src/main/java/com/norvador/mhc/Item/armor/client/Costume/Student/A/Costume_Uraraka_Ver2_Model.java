/*
 * Supplies fixed GeckoLib geometry, texture and animation locations in the mhc namespace for the
 * Costume_Uraraka_ver2 armor, and Costume_Uraraka_Ver2_Renderer reads them.
 */
package com.norvador.mhc.Item.armor.client.Costume.Student.A;

import com.norvador.mhc.Item.armor.custom.Costume.Student.A.Costume_Uraraka_ver2;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class Costume_Uraraka_Ver2_Model extends DefaultedEntityGeoModel<Costume_Uraraka_ver2> {
    public Costume_Uraraka_Ver2_Model() {
        super(new ResourceLocation("mhc", "clothes_choso"));
    }
    @Override
    public ResourceLocation getModelResource(Costume_Uraraka_ver2 object){
        return new ResourceLocation("mhc","geo/costume_uraraka_ver2.geo.json");
    }
    @Override
    public ResourceLocation getTextureResource(Costume_Uraraka_ver2 object){
        return new ResourceLocation("mhc","textures/armor/uraraka.png");
    }
    @Override
    public ResourceLocation getAnimationResource(Costume_Uraraka_ver2 animatable) {
        // Each model class here returns this one animation file, so a change to it affects every
        // costume they draw.
        return new ResourceLocation("mhc","animations/item.animation.json");
    }
}
