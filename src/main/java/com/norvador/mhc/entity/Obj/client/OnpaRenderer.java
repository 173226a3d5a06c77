/*
 * Draws Ab_Onpa through the shared NoModelProjectileModel, whose files depend on the entity's
 * class; nothing else is overridden.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Ab_Onpa;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class OnpaRenderer extends GeoEntityRenderer<Ab_Onpa> {
    public OnpaRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new NoModelProjectileModel<>());
    }
}
