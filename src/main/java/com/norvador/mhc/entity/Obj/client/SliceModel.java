/*
 * Picks GeckoLib resources for each Ab_Slice: when getPType() equals 髪の毛針 it returns the slice
 * model and texture, any other type gets the effectmob model and effect_mob texture, and every
 * type shares one animation file. getPType() must not return null, because equals is called on its
 * result.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Ab_Slice;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class SliceModel extends DefaultedEntityGeoModel<Ab_Slice> {



    public SliceModel() {
        super(new ResourceLocation("mhc"));
    }

    @Override
    public ResourceLocation getModelResource(Ab_Slice object) {
        if(object.getPType().equals("髪の毛針")){
            return new ResourceLocation("mhc", "geo/slice.geo.json");
        }else{
            return new ResourceLocation("mhc", "geo/effectmob.geo.json");
        }
    }

    @Override
    public ResourceLocation getTextureResource(Ab_Slice object) {
        if(object.getPType().equals("髪の毛針")){
            return new ResourceLocation("mhc", "textures/entity/slice.png");
        }else{
            return new ResourceLocation("mhc", "textures/entity/effect_mob.png");
        }
    }

    @Override
    public ResourceLocation getAnimationResource(Ab_Slice animatable) {
        return new ResourceLocation("mhc", "animations/item.animation.json");
    }


}
