/*
 * GeckoLib armor renderer for the glowing costume: it draws Endeavor_Glow_Model and then an
 * AllAutoGlowingGeoLayer added at construction. setEntity lets callers choose the entity the
 * renderer treats as current. setTransparency writes the cloakTransparency value only when given
 * that same entity.
 */
package com.norvador.mhc.Item.armor.client.Costume.Test;

import com.norvador.mhc.Item.Parts.Parts_Koka;
import com.norvador.mhc.Item.Parts.Parts_Koka_Unbreakable;
import com.norvador.mhc.PlayerModel.layer.Glow.AllAutoGlowingGeoLayer;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ArmorItem;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class Endeavor_Glow_Renderer<T extends ArmorItem & GeoItem> extends GeoArmorRenderer<T> {

    public AllAutoGlowingGeoLayer glowingLayer;

    public Endeavor_Glow_Renderer() {
        super(new Endeavor_Glow_Model<>());
        // The layer is stored before it is registered, so callers can reach it through the public
        // field or getGlowingLayer.
        glowingLayer = new AllAutoGlowingGeoLayer(this);
        addRenderLayer(glowingLayer);
    }

    public AllAutoGlowingGeoLayer getGlowingLayer() {
        return glowingLayer;
    }

    @Override
    public ResourceLocation getTextureLocation(T object) {
        if(object instanceof Parts_Koka || object instanceof Parts_Koka_Unbreakable) {
            return super.getTextureLocation(object);
        }
        return super.getTextureLocation(object);
    }

    public void setEntity(Entity entity) {
        this.currentEntity = entity;
    }

    public void setTransparency(Entity entity, Float transparency) {
        // Reference comparison: a call for any entity other than the current one, set by setEntity
        // or by the renderer itself, does nothing.
        if (currentEntity == entity) {
            entity.getPersistentData().m_128350_("cloakTransparency", transparency);
        }
    }

    @Override
    public RenderType getRenderType(T animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        // Only the texture decides the render type; the buffer source and partial tick do not
        // affect the result.
        return RenderType.m_110470_(texture);
    }

}
