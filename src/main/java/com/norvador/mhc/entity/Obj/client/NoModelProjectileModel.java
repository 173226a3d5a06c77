/*
 * Chooses geometry, texture and animation files by the runtime class of the entity. This lets one
 * model class serve several entities, including those drawn by OctopusRenderer and OnpaRenderer.
 * The checks run in a fixed order: Ab_Wave, then Ab_Voice, then an Ab_Octopus whose getPType()
 * equals the literal in the condition. Anything else falls back to the effect-mob files, so the
 * first matching branch wins.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Ab_Octopus;
import com.norvador.mhc.entity.Obj.Ab_Voice;
import com.norvador.mhc.entity.Obj.Ab_Wave;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class NoModelProjectileModel<T extends Entity & GeoEntity> extends DefaultedEntityGeoModel<T> {
    public NoModelProjectileModel() {
        // None of the getters below builds its path from the "nomodel" base name; each returns an
        // explicit path.
        super(new ResourceLocation("mhc", "nomodel"));
    }

    @Override
    public ResourceLocation getModelResource(T object) {
        if(object instanceof Ab_Wave){
            return new ResourceLocation("mhc", "geo/wave.geo.json");
        }else if(object instanceof Ab_Voice) {
            return new ResourceLocation("mhc", "geo/voice.geo.json");
        } else if (object instanceof Ab_Octopus octopus
                && octopus.getPType().equals("クラーケン")){
            return new ResourceLocation("mhc", "geo/crab.geo.json");
        } else {
            return new ResourceLocation("mhc", "geo/effectmob.geo.json");
        }
    }

    @Override
    public ResourceLocation getTextureResource(T object) {
        if(object instanceof Ab_Wave){
            return new ResourceLocation("mhc", "textures/entity/wave.png");
        } else if(object instanceof Ab_Voice) {
            return new ResourceLocation("mhc", "textures/entity/voice.png");
        } else if (object instanceof Ab_Octopus octopus
                && octopus.getPType().equals("クラーケン")){
            return new ResourceLocation("mhc", "textures/entity/crab.png");
        } else {
            return new ResourceLocation("mhc", "textures/entity/effect_mob.png");
        }
    }

    @Override
    public ResourceLocation getAnimationResource(T object) {
        if(object instanceof Ab_Wave){
            return new ResourceLocation("mhc", "animations/wave.animation.json");
        }else if(object instanceof Ab_Voice) {
            return new ResourceLocation("mhc", "animations/voice.animation.json");
        }else{
            return new ResourceLocation("mhc", "animations/item.animation.json");
        }
    }
}
