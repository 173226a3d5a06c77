/*
 * Points GeckoLib at revolver.geo.json, revolver.png and the shared item animation file for
 * Revolver. These are the same fixed mhc paths for every instance.
 */
package com.norvador.mhc.Item.weapon.client;

import com.norvador.mhc.Item.weapon.custom.Revolver;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class RevolverModel extends DefaultedEntityGeoModel<Revolver> {
    /**
     * The getters below replace the defaulted paths this base name would produce, returning
     * explicit locations instead.
     */
    public RevolverModel(){super(new ResourceLocation("mhc","jugu_blacksword"));}
    @Override
    public ResourceLocation getModelResource(Revolver object){
        return new ResourceLocation("mhc","geo/revolver.geo.json");
    }
    public ResourceLocation getTextureResource(Revolver object){
        return new ResourceLocation("mhc","textures/item/revolver.png");
    }
    @Override
    public ResourceLocation getAnimationResource(Revolver animatable){
        return new ResourceLocation("mhc","animations/item.animation.json");
    }
}
