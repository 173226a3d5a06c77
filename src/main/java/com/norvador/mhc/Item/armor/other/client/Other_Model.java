/*
 * Picks GeckoLib asset paths for items that are both ArmorItem and GeoItem: a UA_PE_Uniform gets
 * its own geometry and texture, every other item gets the plain ua_uniform files, and all items
 * share one animation file.
 */
package com.norvador.mhc.Item.armor.other.client;

import com.norvador.mhc.Item.armor.other.UA_PE_Uniform;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ArmorItem;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class Other_Model<T extends ArmorItem & GeoItem> extends DefaultedEntityGeoModel<T> {

    public Other_Model() {
        super(new ResourceLocation("mhc", "clothes_choso"));
    }

    @Override
    public ResourceLocation getModelResource(T object) {
        // Example: any item that is not a UA_PE_Uniform or a subclass of it falls through to the
        // ua_uniform geometry, and getTextureResource makes the same choice for the texture.
        if (object instanceof UA_PE_Uniform) {
            return new ResourceLocation("mhc","geo/ua_p_e_uniform.geo.json");
        }
        return new ResourceLocation("mhc","geo/ua_uniform.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(T object) {
            if (object instanceof UA_PE_Uniform) {
                return new ResourceLocation("mhc","textures/armor/ua_p_e_uniform.png");
            } else return new ResourceLocation("mhc", "textures/armor/ua_uniform.png");
        }

    @Override
    public ResourceLocation getAnimationResource(T object) {
        return new ResourceLocation("mhc","animations/item.animation.json");
    }
}
