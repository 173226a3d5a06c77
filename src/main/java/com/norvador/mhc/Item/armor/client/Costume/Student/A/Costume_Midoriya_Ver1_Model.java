/*
 * Points GeckoLib at the first Midoriya costume version's geometry, texture and animation files,
 * each a fixed path in the "mhc" namespace.
 */
package com.norvador.mhc.Item.armor.client.Costume.Student.A;

import com.norvador.mhc.Item.armor.custom.Costume.Student.A.Costume_Midoriya_ver1;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class Costume_Midoriya_Ver1_Model extends DefaultedEntityGeoModel<Costume_Midoriya_ver1> {
    public Costume_Midoriya_Ver1_Model() {
        super(new ResourceLocation("mhc", "clothes_choso"));
    }
    @Override
    public ResourceLocation getModelResource(Costume_Midoriya_ver1 object) {
        return new ResourceLocation("mhc","geo/costume_midoriya_ver1.geo.json");
    }

    /**
     * Both the geometry and texture file names here carry the ver1 suffix, which keeps them apart
     * from the second version's ver2 files.
     */
    @Override
    public ResourceLocation getTextureResource(Costume_Midoriya_ver1 object) {
        return new ResourceLocation("mhc", "textures/armor/midoriya_ver1.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Costume_Midoriya_ver1 animatable) {
        return new ResourceLocation("mhc", "animations/item.animation.json");
    }
}
