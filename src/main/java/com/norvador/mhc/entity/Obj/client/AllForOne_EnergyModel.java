/*
 * Gives GeckoLib fixed mhc geometry, texture and animation paths for AllForOne_Energy entities;
 * none of the getters reads its entity argument, so every instance looks the same.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.AllForOne_Energy;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class AllForOne_EnergyModel extends DefaultedEntityGeoModel<AllForOne_Energy> {


    public AllForOne_EnergyModel() {
        super(new ResourceLocation("mhc"));
    }

    @Override
    public ResourceLocation getModelResource(AllForOne_Energy object) {
        return new ResourceLocation("mhc","geo/allforone_energy.geo.json");

    }

    @Override
    public ResourceLocation getTextureResource(AllForOne_Energy object) {
        return new ResourceLocation("mhc","textures/entity/allforone_energy.png");
    }

    @Override
    public ResourceLocation getAnimationResource(AllForOne_Energy animatable) {
        return new ResourceLocation("mhc","animations/allforone_energy.animation.json");
    }

    @Override
    public RenderType getRenderType(AllForOne_Energy animatable, ResourceLocation texture) {
        // Replaces the base render type with one built by RenderType.m_110473_ from the texture
        // GeckoLib passes in, which here is always allforone_energy.png.
        return RenderType.m_110473_(texture);
    }


}
