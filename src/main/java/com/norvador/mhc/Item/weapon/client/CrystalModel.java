/*
 * Resolves the GeckoLib resources for Crystal to fixed mhc paths. Unlike most of these models, its
 * texture is read from the textures/entity folder rather than textures/item.
 */
package com.norvador.mhc.Item.weapon.client;

import com.norvador.mhc.Item.weapon.custom.Crystal;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class CrystalModel extends DefaultedEntityGeoModel<Crystal> {
    /**
     * The base name is not used by the getters below, since each returns a fixed path.
     */
    public CrystalModel(){super(new ResourceLocation("mhc","jugu_blacksword"));}
    @Override
    public ResourceLocation getModelResource(Crystal object){
        return new ResourceLocation("mhc","geo/crystal.geo.json");
    }
    public ResourceLocation getTextureResource(Crystal object){
        return new ResourceLocation("mhc","textures/entity/crystal.png");
    }
    @Override
    public ResourceLocation getAnimationResource(Crystal animatable){
        return new ResourceLocation("mhc","animations/item.animation.json");
    }
}
