/*
 * Supplies GeckoLib with fixed geometry, texture and animation locations in the mhc namespace for
 * one student entity. Each getter ignores its argument and returns a freshly built path on every
 * call.
 */
package com.norvador.mhc.entity.Hero.Student.client;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class Student_AshidoModel<T extends LivingEntity & GeoEntity> extends DefaultedEntityGeoModel<T> {
    public Student_AshidoModel() {
        // The id given to the defaulted base is used as it stands; the overrides below return
        // their own paths.
        super(new ResourceLocation("mhc", "jutsushi_itadori"));
    }

    @Override
    public ResourceLocation getModelResource(T object) {
        return new ResourceLocation("mhc", "geo/student_ashido.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(T object) {
        return new ResourceLocation("mhc", "textures/student/ashido.png");
    }

    @Override
    public ResourceLocation getAnimationResource(T animatable) {
        return new ResourceLocation("mhc", "animations/mhc.animation.json");
    }
}
