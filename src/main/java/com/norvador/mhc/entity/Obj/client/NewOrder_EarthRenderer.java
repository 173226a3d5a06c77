/*
 * Renders NewOrder_Earth with NewOrder_EarthModel and replaces two per-entity values with
 * constants, so neither depends on the entity's state or position.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.NewOrder_Earth;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class NewOrder_EarthRenderer extends GeoEntityRenderer<NewOrder_Earth> {
    public NewOrder_EarthRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new NewOrder_EarthModel());
    }

    @Override
    public int getPackedOverlay(NewOrder_Earth animatable, float u) {
        // The same OverlayTexture.f_118083_ is returned for every entity and every u.
        return OverlayTexture.f_118083_;
    }
    @Override
    protected int m_6086_(NewOrder_Earth animatable, BlockPos pos) {
        // Returns 15 whatever pos holds.
        return 15;
    }
}
