/*
 * Maps the first Bakugo costume version to its GeckoLib geometry, texture and animation files, all
 * fixed paths under the "mhc" namespace.
 */
package com.norvador.mhc.Item.armor.client.Costume.Student.A;

import com.norvador.mhc.Item.armor.custom.Costume.Student.A.Costume_Bakugo_ver1;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class Costume_Bakugo_Ver1_Model extends DefaultedEntityGeoModel<Costume_Bakugo_ver1> {
    public Costume_Bakugo_Ver1_Model() {
        super(new ResourceLocation("mhc", "clothes_choso"));
    }
    @Override
    public ResourceLocation getModelResource(Costume_Bakugo_ver1 object) {
        return new ResourceLocation("mhc","geo/costume_bakugo_ver1.geo.json");
    }

    /**
     * The texture file name has no version suffix even though the geometry file has one; both are
     * fixed strings, so renaming either asset means changing this class.
     */
    @Override
    public ResourceLocation getTextureResource(Costume_Bakugo_ver1 object) {
        return new ResourceLocation("mhc", "textures/armor/bakugo.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Costume_Bakugo_ver1 animatable) {
        return new ResourceLocation("mhc", "animations/item.animation.json");
    }
}
