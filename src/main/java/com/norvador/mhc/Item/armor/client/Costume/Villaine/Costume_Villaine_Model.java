/*
 * Serves as a shared GeckoLib model for items that are both ArmorItem and GeoItem, choosing
 * geometry and texture paths by the item's runtime class. Costume_AllForOne and Costume_Amajiki
 * each get their own files, any other item falls back to the All For One assets, and every item
 * gets the same animation.
 */
package com.norvador.mhc.Item.armor.client.Costume.Villaine;

import com.norvador.mhc.Item.armor.custom.Costume.Costume_AllForOne;
import com.norvador.mhc.Item.armor.custom.Costume.Student.Costume_Amajiki;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ArmorItem;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class Costume_Villaine_Model<T extends ArmorItem & GeoItem> extends DefaultedEntityGeoModel<T> {
    public Costume_Villaine_Model() {
        super(new ResourceLocation("mhc", "clothes_choso"));
    }
    @Override
    public ResourceLocation getModelResource(T object){
        // Example: a Costume_Amajiki item fails this test and takes the next branch, while an item
        // of neither class reaches the else and gets the All For One geometry.
        if(object instanceof Costume_AllForOne){
            return new ResourceLocation("mhc","geo/costume_allforone.geo.json");
        } else if (object instanceof Costume_Amajiki) {
            return new ResourceLocation("mhc","geo/costume_amajiki.geo.json");
        } else {
            return new ResourceLocation("mhc","geo/costume_allforone.geo.json");
        }
}
    @Override
    public ResourceLocation getTextureResource(T object){
        if(object instanceof Costume_AllForOne){
            return new ResourceLocation("mhc","textures/armor/all_for_one.png");
        } else if (object instanceof Costume_Amajiki) {
            return new ResourceLocation("mhc","textures/student/amajiki.png");
    } else {
            return new ResourceLocation("mhc","textures/armor/all_for_one.png");
        }
    }
    @Override
    public ResourceLocation getAnimationResource(T animatable) {
        return new ResourceLocation("mhc","animations/item.animation.json");
    }
}
