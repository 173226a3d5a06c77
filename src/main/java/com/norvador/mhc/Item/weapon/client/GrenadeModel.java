/*
 * Points GeckoLib at the grenade geometry, grenade texture and shared item animation file for
 * Grenade. The same paths are returned for every instance.
 */
package com.norvador.mhc.Item.weapon.client;

import com.norvador.mhc.Item.weapon.custom.Grenade;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class GrenadeModel extends DefaultedEntityGeoModel<Grenade> {
    /**
     * The getters below return explicit paths for any Grenade, so this base name does not choose
     * their files.
     */
    public GrenadeModel(){super(new ResourceLocation("mhc","jugu_blacksword"));}
    @Override
    public ResourceLocation getModelResource(Grenade object){
        return new ResourceLocation("mhc","geo/grenade.geo.json");
    }
    public ResourceLocation getTextureResource(Grenade object){
        return new ResourceLocation("mhc","textures/item/grenade.png");
    }
    @Override
    public ResourceLocation getAnimationResource(Grenade animatable){
        return new ResourceLocation("mhc","animations/item.animation.json");
    }
}
