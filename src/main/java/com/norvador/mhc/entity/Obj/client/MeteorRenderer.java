package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Meteor;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Draws Meteor entities through GeckoLib's stock entity renderer with MeteorModel and adds no
 * logic.
 */
public class MeteorRenderer extends GeoEntityRenderer<Meteor> {
    public MeteorRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new MeteorModel());
    }
}
