/*
 * Gives GeckoLib fixed resource paths for Jishaku. It is the only model here whose animations come
 * from its own jishaku.animation.json instead of the shared item animation file.
 */
package com.norvador.mhc.Item.weapon.client;

import com.norvador.mhc.Item.weapon.custom.Jishaku;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class JishakuModel extends DefaultedEntityGeoModel<Jishaku> {
    /**
     * The getters below return explicit paths regardless of the Jishaku passed in, so this base
     * name does not pick them.
     */
    public JishakuModel(){super(new ResourceLocation("mhc","jugu_blacksword"));}
    @Override
    public ResourceLocation getModelResource(Jishaku object){
        return new ResourceLocation("mhc","geo/jishaku.geo.json");
    }
    public ResourceLocation getTextureResource(Jishaku object){
        return new ResourceLocation("mhc","textures/item/jishaku.png");
    }
    @Override
    public ResourceLocation getAnimationResource(Jishaku animatable){
        return new ResourceLocation("mhc","animations/jishaku.animation.json");
    }
}
