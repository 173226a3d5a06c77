package com.norvador.mhc.entity.Hero.Pro.client;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

/**
 * All Might is drawn like the other heroes, with every layer of the shared hero renderer.
 */
public class Pro_AllMightRenderer extends Pro_HeroRenderer {
    public Pro_AllMightRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager);
    }
}
