/*
 * Draws the takahiro part on a living entity while SkillMath reports "takahiro" as its current
 * skill. On each call, m_6494_ makes a PARTS_TAKAHIRO stack and resolves its GeckoLib renderer
 * through getGeoRendererForArmor, continuing only for a Parts_Renderer. The baked model is drawn
 * twice with the same texture and render type, first through renderSlot in the CHEST slot, then in
 * the HEAD slot. Each renderSlot call binds the renderer to the entity, slot and SaberLayer's
 * player model, then runs the pre, main and post render stages.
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

public class Takahiro_Layer extends SaberLayer {

	private HumanoidModel model;
	private ItemStack chest;

	public Takahiro_Layer(RenderLayerParent renderLayerParent, PlayerModel plrModel,
			EntityRendererProvider.Context context) {
		super(renderLayerParent, plrModel, context);
		this.model = new HumanoidModel(context.m_174023_(ModelLayers.f_171162_));
	}

	@Override
	public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLightIn, Entity entity,
			float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw,
			float headPitch) {
		// SkillMath.getSkill takes a LivingEntity, so other entities are ignored.
		if (!(entity instanceof LivingEntity))return;
		LivingEntity living = (LivingEntity)entity;
		// The skill name must equal "takahiro" exactly; any other value, including a different
		// case, draws nothing.
		if(SkillMath.getSkill(living).equals("takahiro")) {

        // A fresh stack is created each call; the chest field just holds it until it is read
        // below.
        chest = new ItemStack(ModItemsClothes.PARTS_TAKAHIRO.get());
        // Full colour factors, so the texture is drawn untinted and opaque as far as its own alpha
        // allows.
        float r = 1.0F, g = 1.0F, b = 1.0F, a = 1.0F;
        // Fixed light replaces packedLightIn for both slot passes.
        int light = 15728640;
        float partial = partialTicks;

        ItemStack stack = this.chest;
        ArmorItem item = (ArmorItem) stack.m_41720_();
        // Only GeckoLib items can supply a GeoAnimatable for the model lookup.
        if (!(item instanceof GeoItem)) return;
        GeoArmorRenderer<?> renderer = getGeoRendererForArmor(stack);

        // No GeckoLib armor renderer for this item means nothing to draw.
        if (renderer == null) {
            return;
        }
        // The entity has to be set on a Parts_Renderer, so other renderer types end the call.
        if(!(renderer instanceof Parts_Renderer)) {
        	return;
        }
        Parts_Renderer jrenderer = (Parts_Renderer)renderer;
        jrenderer.setEntity(entity);
        // Texture fixed to parts_takahiro.png rather than the renderer's own texture lookup.
        ResourceLocation texture = new ResourceLocation("mhc", "textures/entity/parts_takahiro.png");
        RenderType renderType = RenderType.m_110431_(texture);
        GeoModel gmodel = renderer.getGeoModel();
        // Model file chosen by the GeoModel for this item, then fetched baked; both slot passes
        // reuse it.
        ResourceLocation modelResource = gmodel.getModelResource(((GeoAnimatable)item));
        BakedGeoModel model = gmodel.getBakedModel(modelResource);

        // Same part rendered for both the chest and head slots
        this.renderSlot((GeoArmorRenderer<?>) renderer, entity, EquipmentSlot.CHEST, poseStack, stack, model, renderType,
                bufferSource, partial, light, r, g, b, a);
        // The second pass calls prepForRender again with HEAD, so the renderer is rebound to the
        // head slot before drawing the same model.
        this.renderSlot((GeoArmorRenderer<?>) renderer, entity, EquipmentSlot.HEAD, poseStack, stack, model, renderType,
                bufferSource, partial, light, r, g, b, a);
		}
	}
	
	
    public void renderSlot(GeoArmorRenderer renderer, Entity entity, EquipmentSlot equipmentSlot, PoseStack poseStack, ItemStack stack, BakedGeoModel model, RenderType renderType, MultiBufferSource bufferSource, float partialTick, int packedLight, float r, float g, float b, float a) {

        // Must run before the three stages so the renderer has the entity, stack, slot and parent
        // player model they rely on.
        renderer.prepForRender(entity, stack, equipmentSlot, getPlrModel());
        // Every stage takes a consumer from the buffer source for the same render type; false
        // means a first pass, not a re-render.
        renderer.preRender(poseStack, stack.m_41720_(), model, bufferSource, bufferSource.m_6299_(renderType),
        		false, partialTick, packedLight, OverlayTexture.f_118083_, r, g, b, a);
        renderer.actuallyRender(poseStack, stack.m_41720_(), model, renderType,
                bufferSource, bufferSource.m_6299_(renderType),
        		false, partialTick, packedLight, OverlayTexture.f_118083_, r, g, b, a);
        // Last stage; the item is cast to GeoAnimatable, which the GeoItem check in m_6494_ relies
        // on.
        renderer.postRender(poseStack, (GeoAnimatable) stack.m_41720_(), model, bufferSource, bufferSource.m_6299_(renderType),
        		false, partialTick, packedLight, OverlayTexture.f_118083_, r, g, b, a);
    }
    /**
     * Gets the item's humanoid armor model with null entity, slot and default model, returning it
     * only if it is a GeoArmorRenderer, else null.
     */
    @Nullable
    public static GeoArmorRenderer<?> getGeoRendererForArmor(ItemStack stack) {
        HumanoidModel renderer = IClientItemExtensions.of(stack).getHumanoidArmorModel(null, stack, null, null);
        return renderer instanceof GeoArmorRenderer<?> ? (GeoArmorRenderer<?>) renderer : null;
    }




}
