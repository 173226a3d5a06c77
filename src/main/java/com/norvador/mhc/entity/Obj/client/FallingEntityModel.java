/*
 * Renders every FallingBlock with the same block geometry, block animation and kekkai_air texture;
 * none of the getters reads its argument, so no state of the entity changes which files GeckoLib
 * loads through this model.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.FallingBlock;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class FallingEntityModel extends DefaultedEntityGeoModel<FallingBlock> {

    static Map<String, ResourceLocation> texMap;

    public FallingEntityModel() {
        super(new ResourceLocation("mhc", "fallingentity"));
    }

    @Override
    public ResourceLocation getModelResource(FallingBlock object) {
        return new ResourceLocation("mhc", "geo/block.geo.json");
    }


    @Override
    public ResourceLocation getTextureResource(FallingBlock object) {
        return new ResourceLocation("mhc","textures/block/kekkai_air.png");
    }

    @Override
    public ResourceLocation getAnimationResource(FallingBlock animatable) {
        return new ResourceLocation("mhc","animations/block.animation.json");
    }

}
