/*
 * Draws an extra GeckoLib armor model over a living entity while its capability data names the
 * current skill "sokotsu_1" and SkillMath reports "skill" active. The overridden m_6494_ builds a
 * fresh PARTS_SOKOTSU2 stack and looks up its GeoArmorRenderer through getGeoRendererForArmor. It
 * stops unless that renderer is a Parts_Renderer, then bakes the item's model and hands everything
 * to renderSlot for the HEAD slot. renderSlot runs GeckoLib's prepare, pre, main and post render
 * calls in that order against the player model kept by SaberLayer.
 */
package com.norvador.mhc.PlayerModel.layer;

import com.norvador.mhc.Item.ModItemsClothes;
import com.norvador.mhc.Item.Parts.client.Parts_Renderer;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;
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

public class Sokotsu_Head_Layer extends SaberLayer {

	private HumanoidModel model;
	private ItemStack head, chest, boots;

	public Sokotsu_Head_Layer(RenderLayerParent renderLayerParent, PlayerModel plrModel,
			EntityRendererProvider.Context context) {
		super(renderLayerParent, plrModel, context);
		this.model = new HumanoidModel(context.m_174023_(ModelLayers.f_171162_));
	}

	@Override
	public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLightIn, Entity entity,
			float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw,
			float headPitch) {
		// Non-living entities are skipped because the capability lookup and the SkillMath check
		// both take a LivingEntity.
		if (!(entity instanceof LivingEntity))return;
		LivingEntity living = (LivingEntity)entity;
		IEntityData prop = CapabilityRegistry.get(living);
		// Both tests must pass: the stored skill must equal "sokotsu_1" exactly (String.equals is
		// case-sensitive) and the "skill" check must be active, or nothing is drawn on this call.
		if(prop.getNowSkill().equals("sokotsu_1")&&SkillMath.isSkillActive(living,"skill")) {

        // A new stack is made on every call and kept in the chest field; only its item type
        // matters for picking the renderer and model.
        chest = new ItemStack(ModItemsClothes.PARTS_SOKOTSU2.get());
        // All four colour factors are 1.0, so the texture is drawn without tint or transparency.
        float r = 1.0F, g = 1.0F, b = 1.0F, a = 1.0F;
        // This fixed value reaches renderSlot as the light in place of packedLightIn, so the
        // part's lighting does not follow the incoming light value.
        int light = 15728640;
        float partial = partialTicks;

        ItemStack stack = this.chest;
        ArmorItem item = (ArmorItem) stack.m_41720_();
        // Only GeckoLib items go on; the GeoAnimatable casts further down rely on this check.
        if (!(item instanceof GeoItem)) return;
        

        GeoArmorRenderer<?> renderer = getGeoRendererForArmor(stack);

        
        // No renderer means the item has no GeckoLib armor model, so there is nothing to draw.
        if (renderer == null) {
            return;
        }
        // The entity must be handed to a Parts_Renderer before drawing, so any other renderer type
        // ends the call.
        if(!(renderer instanceof Parts_Renderer)) {
        	return;
        }
        Parts_Renderer jrenderer = (Parts_Renderer)renderer;
        jrenderer.setEntity(entity);
        
        // The texture is fixed here rather than taken from the renderer, so this part is always
        // drawn with sokotsu.png.
        ResourceLocation texture = new ResourceLocation("mhc", "textures/entity/sokotsu.png");
        RenderType renderType = RenderType.m_110431_(texture);
        GeoModel gmodel = renderer.getGeoModel();
        // The GeoModel picks the model file for this item, and the baked form of that file is what
        // every render stage draws.
        ResourceLocation modelResource = gmodel.getModelResource(((GeoAnimatable)item));
        BakedGeoModel model = gmodel.getBakedModel(modelResource);
        // The HEAD slot is what sets this layer apart from the chest-slot sokotsu layer, which
        // uses the same texture.
        this.renderSlot((GeoArmorRenderer<?>) renderer, entity, EquipmentSlot.HEAD, poseStack, stack, model, renderType,
                bufferSource, partial, light, r, g, b, a);
		
		}
	}
	
    public void renderSlot(GeoArmorRenderer renderer, Entity entity, EquipmentSlot slotStack, PoseStack matrixStackIn, ItemStack stack, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource rtb, float partialTicks, int packedLightIn, float r, float g, float b, float a) {

        // prepForRender must come first: it gives the renderer the entity, stack, slot and parent
        // player model that the later stages read.
        renderer.prepForRender(entity, stack, slotStack, getPlrModel());
        // Each stage asks the buffer source for a consumer of the same render type; false tells
        // GeckoLib this is a first pass, not a re-render.
        renderer.preRender(matrixStackIn, stack.m_41720_(), bakedModel, rtb, rtb.m_6299_(renderType), false, partialTicks, packedLightIn,
                OverlayTexture.f_118083_, r, g, b, a);
        renderer.actuallyRender(matrixStackIn, stack.m_41720_(), bakedModel, renderType,
                rtb, rtb.m_6299_(renderType), false, partialTicks, packedLightIn,
                OverlayTexture.f_118083_, r, g, b, a);
        // postRender closes the sequence; its animatable argument is the item cast to
        // GeoAnimatable.
        renderer.postRender(matrixStackIn, (GeoAnimatable) stack.m_41720_(), bakedModel, rtb, rtb.m_6299_(renderType), false, partialTicks, packedLightIn,
                OverlayTexture.f_118083_, r, g, b, a);
    }
    /**
     * Asks the item's client extensions for its humanoid armor model, passing null for the entity,
     * slot and default model, and returns it only when it is a GeoArmorRenderer; any other model
     * gives null.
     */
    @Nullable
    public static GeoArmorRenderer<?> getGeoRendererForArmor(ItemStack stack) {
        HumanoidModel renderer = IClientItemExtensions.of(stack).getHumanoidArmorModel(null, stack, null, null);
        return renderer instanceof GeoArmorRenderer<?> ? (GeoArmorRenderer<?>) renderer : null;
    }

}
