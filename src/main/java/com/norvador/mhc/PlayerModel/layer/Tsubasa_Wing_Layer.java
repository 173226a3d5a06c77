/*
 * Draws the tsubasa wing part on a living entity while SkillMath reports "tsubasa" as its current
 * skill. On each call, m_6494_ builds a PARTS_TSUBASA stack, fetches its GeckoLib renderer with
 * getGeoRendererForArmor and goes on only for a Parts_Renderer. The item's baked model is then
 * drawn with parts_tsubasa.png through renderSlot in the CHEST slot. renderSlot first binds the
 * renderer to the entity, slot and SaberLayer's player model, then calls the pre, main and post
 * render stages in that order.
 */
package com.norvador.mhc.PlayerModel.layer;

import com.norvador.mhc.Item.ModItemsClothes;
import com.norvador.mhc.Item.Parts.client.Parts_Renderer;
import com.norvador.mhc.Math.SkillMath;
import com.mojang.blaze3d.vertex.PoseStack;

import javax.annotation.Nullable;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class Tsubasa_Wing_Layer extends SaberLayer {

	private HumanoidModel model;
    private ItemStack form;

	public Tsubasa_Wing_Layer(RenderLayerParent renderLayerParent, PlayerModel plrModel,
			EntityRendererProvider.Context context) {
		super(renderLayerParent, plrModel, context);
		this.model = new HumanoidModel(context.m_174023_(ModelLayers.f_171162_));
	}
	@Override
	public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLightIn, Entity entity,
			float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw,
			float headPitch) {
		// Non-living entities cannot carry a skill for SkillMath, so they return at once.
		if (!(entity instanceof LivingEntity))return;
		LivingEntity living = (LivingEntity)entity;
		// Exact, case-sensitive match on "tsubasa"; any other skill skips the whole layer.
		if(SkillMath.getSkill(living).equals("tsubasa")) {

        // Rebuilt on each call from the registered item; the form field is only read back into the
        // local stack.
        form = new ItemStack(ModItemsClothes.PARTS_TSUBASA.get());
        // With every factor at 1.0, the wing texture keeps its own colours and alpha.
        float r = 1.0F, g = 1.0F, b = 1.0F, a = 1.0F;
        // Fixed light is passed in place of packedLightIn, so the wings do not take the light
        // value the layer receives.
        int light = 15728640;
        float partial = partialTicks;

        ItemStack stack = this.form;
        ArmorItem item = (ArmorItem) stack.m_41720_();
        // Only GeckoLib items have the GeoAnimatable form the model lookup needs.
        if (!(item instanceof GeoItem)) return;
        GeoArmorRenderer<?> renderer = getGeoRendererForArmor(stack);

        // Null here means the item's armor model is not a GeoArmorRenderer.
        if (renderer == null) {
            return;
        }
        // Only a Parts_Renderer can be given the entity, so other renderers end the call.
        if(!(renderer instanceof Parts_Renderer)) {
        	return;
        }
        Parts_Renderer jrenderer = (Parts_Renderer)renderer;
        jrenderer.setEntity(entity);;
        
        // Texture fixed to parts_tsubasa.png for this layer.
        ResourceLocation texture = new ResourceLocation("mhc", "textures/entity/parts_tsubasa.png");
        RenderType renderType = RenderType.m_110431_(texture);
        GeoModel gmodel = renderer.getGeoModel();
        // The GeoModel picks the model file for the item, and its baked form is passed to every
        // render stage.
        ResourceLocation modelResource = gmodel.getModelResource(((GeoAnimatable)item));
        BakedGeoModel model = gmodel.getBakedModel(modelResource);
        // The wings are drawn in the CHEST slot only.
        this.renderSlot((GeoArmorRenderer<?>) renderer, entity, EquipmentSlot.CHEST, poseStack, stack, model, renderType,
                bufferSource, partial, light, r, g, b, a);
		}
		
	}
	
    public void renderSlot(GeoArmorRenderer renderer, Entity entity, EquipmentSlot equipmentSlot, PoseStack poseStack, ItemStack stack, BakedGeoModel model, RenderType renderType, MultiBufferSource bufferSource, float partialTick, int packedLight, float r, float g, float b, float a) {

        // prepForRender comes first so the later stages see this entity, stack, slot and the
        // parent player model.
        renderer.prepForRender(entity, stack, equipmentSlot, getPlrModel());
        // Each stage receives a consumer for the same render type from the buffer source, with
        // false marking a first pass rather than a re-render.
        renderer.preRender(poseStack, stack.m_41720_(), model, bufferSource, bufferSource.m_6299_(renderType), false, partialTick, packedLight,
                OverlayTexture.f_118083_, r, g, b, a);
        renderer.actuallyRender(poseStack, stack.m_41720_(), model, renderType,
                bufferSource, bufferSource.m_6299_(renderType), false, partialTick, packedLight,
                OverlayTexture.f_118083_, r, g, b, a);
        renderer.postRender(poseStack, (GeoAnimatable) stack.m_41720_(), model, bufferSource, bufferSource.m_6299_(renderType), false, partialTick, packedLight,
                OverlayTexture.f_118083_, r, g, b, a);
    }
    /**
     * Resolves the item's humanoid armor model with null entity, slot and default model; returns
     * it if it is a GeoArmorRenderer and null for anything else.
     */
    @Nullable
    public static GeoArmorRenderer<?> getGeoRendererForArmor(ItemStack stack) {
        HumanoidModel renderer = IClientItemExtensions.of(stack).getHumanoidArmorModel(null, stack, null, null);
        return renderer instanceof GeoArmorRenderer<?> ? (GeoArmorRenderer<?>) renderer : null;
    }



}
