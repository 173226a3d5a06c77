/*
 * Draws Ab_Grenade entities with GeckoLib's stock entity renderer and Ab_GrenadeModel, with
 * nothing overridden.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Ab_Grenade;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class Ab_GrenadeRenderer extends GeoEntityRenderer<Ab_Grenade> {
    public Ab_GrenadeRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new Ab_GrenadeModel());
    }
}
