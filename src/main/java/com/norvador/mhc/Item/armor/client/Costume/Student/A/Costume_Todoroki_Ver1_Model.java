package com.norvador.mhc.Item.armor.client.Costume.Student.A;

import com.norvador.mhc.Item.armor.custom.Costume.Student.A.Costume_Todoroki_ver1;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class Costume_Todoroki_Ver1_Model extends DefaultedEntityGeoModel<Costume_Todoroki_ver1> {
    /**
     * All three getters are overridden, so the base path does not pick files.
     */
    public Costume_Todoroki_Ver1_Model() {
        super(new ResourceLocation("mhc", "clothes_choso"));
    }
    @Override
    public ResourceLocation getModelResource(Costume_Todoroki_ver1 object) {
        return new ResourceLocation("mhc","geo/costume_todoroki_ver1.geo.json");
    }

    /**
     * The geo path carries ver1 but the texture does not. Any other version reusing this texture
     * must match its UV layout.
     */
    @Override
    public ResourceLocation getTextureResource(Costume_Todoroki_ver1 object) {
        return new ResourceLocation("mhc", "textures/armor/todoroki.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Costume_Todoroki_ver1 animatable) {
        return new ResourceLocation("mhc", "animations/item.animation.json");
    }
}
