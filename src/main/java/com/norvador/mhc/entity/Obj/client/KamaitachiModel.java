/*
 * Supplies GeckoLib with fixed geometry, texture and animation file locations for Ab_Kamaitachi
 * entities in the mhc namespace; each getter ignores its argument, so every instance renders with
 * the same three files.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Ab_Kamaitachi;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class KamaitachiModel extends DefaultedEntityGeoModel<Ab_Kamaitachi> {
    public KamaitachiModel() {
        // The id given here only seeds GeckoLib's default paths, and the three overrides below
        // replace all of them, so it does not decide which files load.
        super(new ResourceLocation("mhc", "kamaitachi"));
    }

    @Override
    public ResourceLocation getModelResource(Ab_Kamaitachi object) {
        return new ResourceLocation("mhc", "geo/kamaitachi.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Ab_Kamaitachi object) {
        return new ResourceLocation("mhc", "textures/entity/kamaitachi.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Ab_Kamaitachi animatable) {
        return new ResourceLocation("mhc", "animations/item.animation.json");
    }
}
