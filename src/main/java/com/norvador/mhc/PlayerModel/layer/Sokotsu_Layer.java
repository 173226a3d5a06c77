/*
 * Draws the sokotsu part over a living entity's chest while SkillMath reports the "sokotsu" skill
 * active. On each call, m_6494_ creates a PARTS_SOKOTSU stack and gets the GeckoLib renderer for
 * it from getGeoRendererForArmor. Only a Parts_Renderer is used; it receives the entity, and the
 * item's baked model is drawn with sokotsu.png through renderSlot in the CHEST slot. renderSlot
 * binds the renderer to the entity and SaberLayer's player model, then runs the pre, main and post
 * render stages in order.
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

public class Sokotsu_Layer extends SaberLayer {

	private HumanoidModel model;
	private ItemStack head, chest, boots;

	public Sokotsu_Layer(RenderLayerParent renderLayerParent, PlayerModel plrModel,
			EntityRendererProvider.Context context) {
		super(renderLayerParent, plrModel, context);
		this.model = new HumanoidModel(context.m_174023_(ModelLayers.f_171162_));
	}

	@Override
	public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLightIn, Entity entity,
			float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw,
			float headPitch) {
		// The skill check needs a LivingEntity, so other entities return at once.
		if (!(entity instanceof LivingEntity))return;
		LivingEntity living = (LivingEntity)entity;
		// Unlike the head layer, this needs only the "sokotsu" skill to be active; the
		// capability's stored skill name is not read.
		if(SkillMath.isSkillActive(living, "sokotsu")) {

        // The stack is rebuilt on every call from the registered item, so the chest field always
        // holds a fresh PARTS_SOKOTSU stack.
        chest = new ItemStack(ModItemsClothes.PARTS_SOKOTSU.get());
        // Colour factors of 1.0 leave the texture's own colours and alpha unchanged.
        float r = 1.0F, g = 1.0F, b = 1.0F, a = 1.0F;
        // Fixed light passed on instead of packedLightIn, so the part is lit the same wherever the
        // entity stands.
        int light = 15728640;
        float partial = partialTicks;

        ItemStack stack = this.chest;

        ArmorItem item = (ArmorItem) stack.m_41720_();
        // Non-GeckoLib items stop here; the later casts to GeoAnimatable need a GeckoLib item.
        if (!(item instanceof GeoItem)) return;
        

        GeoArmorRenderer<?> renderer = getGeoRendererForArmor(stack);

        
        // getGeoRendererForArmor returns null when the item's armor model is not a
        // GeoArmorRenderer.
        if (renderer == null) {
            return;
        }
        // setEntity exists only on Parts_Renderer, so other renderer types are not drawn.
        if(!(renderer instanceof Parts_Renderer)) {
        	return;
        }
        Parts_Renderer jrenderer = (Parts_Renderer)renderer;
        jrenderer.setEntity(entity);;
        
        // Same texture as the head layer; the two differ in item and slot.
        ResourceLocation texture = new ResourceLocation("mhc", "textures/entity/sokotsu.png");
        RenderType renderType = RenderType.m_110431_(texture);
        GeoModel gmodel = renderer.getGeoModel();
        // The model file comes from the item through the GeoModel, then is looked up in baked
        // form.
        ResourceLocation modelResource = gmodel.getModelResource(((GeoAnimatable)item));
        BakedGeoModel model = gmodel.getBakedModel(modelResource);
        // Drawn in the CHEST slot with the fixed light and full colour set above.
        this.renderSlot((GeoArmorRenderer<?>) renderer, entity, EquipmentSlot.CHEST, poseStack, stack, model, renderType,
                bufferSource, partial, light, r, g, b, a);
        
		}
	}
	
    public void renderSlot(GeoArmorRenderer renderer, Entity entity, EquipmentSlot slotStack, PoseStack matrixStackIn, ItemStack stack, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource rtb, float partialTicks, int packedLightIn, float r, float g, float b, float a) {

        // Called first so the renderer knows the entity, stack, slot and parent player model
        // before any drawing stage.
        renderer.prepForRender(entity, stack, slotStack, getPlrModel());
        // Each of the three stages gets a consumer from the buffer source for the same render
        // type, with false marking a first pass rather than a re-render.
        renderer.preRender(matrixStackIn, stack.m_41720_(), bakedModel, rtb, rtb.m_6299_(renderType), false, partialTicks, packedLightIn,
                OverlayTexture.f_118083_, r, g, b, a);
        renderer.actuallyRender(matrixStackIn, stack.m_41720_(), bakedModel, renderType,
                rtb, rtb.m_6299_(renderType), false, partialTicks, packedLightIn,
                OverlayTexture.f_118083_, r, g, b, a);
        renderer.postRender(matrixStackIn, (GeoAnimatable) stack.m_41720_(), bakedModel, rtb, rtb.m_6299_(renderType), false, partialTicks, packedLightIn,
                OverlayTexture.f_118083_, r, g, b, a);
    }
    /**
     * Looks up the item's humanoid armor model with null entity, slot and default model, keeping
     * it only if it is a GeoArmorRenderer and returning null otherwise.
     */
    @Nullable
    public static GeoArmorRenderer<?> getGeoRendererForArmor(ItemStack stack) {
        HumanoidModel renderer = IClientItemExtensions.of(stack).getHumanoidArmorModel(null, stack, null, null);
        return renderer instanceof GeoArmorRenderer<?> ? (GeoArmorRenderer<?>) renderer : null;
    }

}
