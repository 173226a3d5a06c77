/*
 * Serves three costumes from one GeckoLib model by choosing geometry and texture paths from the
 * runtime class of the item passed in, with one shared animation file.
 */
package com.norvador.mhc.Item.armor.client.Costume.Student;

import com.norvador.mhc.Item.armor.custom.Costume.Student.Costume_Amajiki;
import com.norvador.mhc.Item.armor.custom.Costume.Student.Costume_Hado;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ArmorItem;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;

/**
 * Bounded by ArmorItem and GeoItem so one class can back the Hado, Amajiki and Togata renderers,
 * each of which creates its own instance.
 */
public class Costume_Big3_Model<T extends ArmorItem & GeoItem> extends DefaultedEntityGeoModel<T> {



    public Costume_Big3_Model() {
        super(new ResourceLocation("mhc", "clothes_choso"));
    }

    @Override
    public ResourceLocation getModelResource(T object) {
        // Checks run Hado, then Amajiki, and anything else falls through to Togata; for example a
        // Costume_Amajiki item gets costume_amajiki.geo.json here and amajiki.png below.
        if (object instanceof Costume_Hado)
            return new ResourceLocation("mhc", "geo/costume_nejire.geo.json");
        if (object instanceof Costume_Amajiki)
            return new ResourceLocation("mhc","geo/costume_amajiki.geo.json");
        else
            return new ResourceLocation("mhc","geo/costume_togata.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(T object) {
        // These branches must stay in the same order and cover the same types as getModelResource,
        // so each costume's texture is paired with its own geometry.
        if (object instanceof Costume_Hado)
            return new ResourceLocation("mhc", "textures/armor/hado.png");
        if (object instanceof Costume_Amajiki)
            return new ResourceLocation("mhc", "textures/armor/amajiki.png");
        else
            return new ResourceLocation("mhc", "textures/armor/togata.png");
    }


    @Override
    public ResourceLocation getAnimationResource(T animatable) {
        return new ResourceLocation("mhc", "animations/item.animation.json");
    }
}
