package com.norvador.mhc.entity.Obj.client;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Shared by the warp gate and the voice projectile; NoModelProjectileModel picks the files by class.
 */
public class WarpRenderer<T extends Entity & GeoEntity> extends GeoEntityRenderer<T> {
    public WarpRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new NoModelProjectileModel<T>());
    }
}
