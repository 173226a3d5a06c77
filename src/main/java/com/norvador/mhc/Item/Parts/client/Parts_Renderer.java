/*
 * Renders wearable part items through GeckoLib, using Parts_Model for geometry, textures and
 * animations and adding an AllAutoGlowingGeoLayer on top. The texture can depend on the wearer:
 * some parts copy the wearing entity's own texture, and the flame boots turn blue for the "dabi"
 * skill, with anything else falling back to the inherited lookup. The entity behind those choices
 * can be set from outside through setEntity before rendering.
 */
package com.norvador.mhc.Item.Parts.client;

import com.norvador.mhc.Item.Parts.Parts_FlameBoots;
import com.norvador.mhc.Item.Parts.Parts_Koka;
import com.norvador.mhc.Item.Parts.Parts_Koka_Unbreakable;
import com.norvador.mhc.Item.Parts.Parts_Zoshoku;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.PlayerModel.layer.Glow.AllAutoGlowingGeoLayer;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class Parts_Renderer<T extends ArmorItem & GeoItem> extends GeoArmorRenderer<T> {
    public Parts_Renderer() {
        super(new Parts_Model<>());
        // The glowingLayer field initializer runs as soon as super(...) returns, so the layer
        // already exists when it is registered here.
        this.addRenderLayer(this.glowingLayer);
    }

    public AllAutoGlowingGeoLayer getGlowingLayer() {
        return glowingLayer;
    }

    /**
     * Reassigning this public field later does not affect rendering: the object registered in the
     * constructor stays in the layer list.
     */
    public AllAutoGlowingGeoLayer glowingLayer = new AllAutoGlowingGeoLayer(this);

    @Override
    public ResourceLocation getTextureLocation(T animatable) {
        // These three types take on the wearer's look: a client player's own texture from
        // m_108560_, or for any other entity the texture its own entity renderer reports. With no
        // current entity, control drops to the inherited lookup at the end.
        if (animatable instanceof Parts_Koka || animatable instanceof Parts_Koka_Unbreakable || animatable instanceof Parts_Zoshoku){
            Entity currentEntity = this.getCurrentEntity();
            if (currentEntity instanceof AbstractClientPlayer p) {
                return p.m_108560_();
            } else if (currentEntity != null) {
                EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) Minecraft.m_91087_().m_91290_().m_114382_(currentEntity);
                return renderer.m_5478_(currentEntity);
            }
        }
        if (animatable instanceof Parts_FlameBoots){
            Entity currentEntity = this.getCurrentEntity();
            if (currentEntity instanceof LivingEntity p) {
                // Wearers whose skill is "dabi" get the blue flame image; every other case,
                // including no entity at all, uses the inherited texture.
                if (SkillMath.getSkill(p).equals("dabi")){
                    return new ResourceLocation("mhc", "textures/entity/flame_blue.png");
                }else {
                    return super.getTextureLocation(animatable);
                }
            } else if (currentEntity != null) {
                return super.getTextureLocation(animatable);
            }
        }
        return super.getTextureLocation(animatable);
    }

    public void setEntity(Entity entity){
        // Overwrites the entity that getCurrentEntity() returns, so it must be called before the
        // texture is resolved for the wearer-based lookups above to see the right entity.
        this.currentEntity = entity;
    }

    @Override
    public RenderType getRenderType(T animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        // The render type depends only on the texture; bufferSource and partialTick are ignored,
        // so the same texture always gives the same render type.
        return RenderType.m_110470_(texture);
    }

    @Override
    public void actuallyRender(PoseStack poseStack, T animatable, BakedGeoModel model, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        super.actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
