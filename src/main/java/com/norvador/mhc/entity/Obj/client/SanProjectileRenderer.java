/*
 * Renders Ab_Acid through the generic GeckoLib entity renderer with a NoModelProjectileModel and
 * adds no behaviour of its own.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Ab_Acid;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class SanProjectileRenderer extends GeoEntityRenderer<Ab_Acid> {

	public SanProjectileRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new NoModelProjectileModel<>());
	}

}
