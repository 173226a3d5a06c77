/*
 * Draws an engine part, followed by its glowing layer, on the legs of a living entity whose skill
 * is "iida". Each call builds a new stack of the engine item and gets its GeckoLib armor renderer
 * from Forge's client item extension. It goes on only when that renderer is a Parts_Renderer. It
 * then bakes the model and runs renderSlot for the LEGS slot, followed by the renderer's glowing
 * layer. Neither the entity's equipment nor its active skills are checked, so the part shows for
 * the whole time the skill is "iida".
 */
package com.norvador.mhc.PlayerModel.layer;

import com.norvador.mhc.Item.ModItemsClothes;
import com.norvador.mhc.Item.Parts.client.Parts_Renderer;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.PlayerModel.layer.Glow.AllAutoGlowingGeoLayer;
import com.norvador.mhc.variable.CapabilityRegistry;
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

public class Engine_Layer extends SaberLayer {
    private HumanoidModel model;
    /**
     * Replaced with a new engine stack on every call that passes the skill check.
     */
    private ItemStack form;

    public Engine_Layer(RenderLayerParent renderLayerParent, PlayerModel plrModel, EntityRendererProvider.Context context) {
        super(renderLayerParent, plrModel,context);
        model = new HumanoidModel(context.m_174023_(ModelLayers.f_171162_));
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource multiBufferSource, int packedLightIn,Entity entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // SkillMath and CapabilityRegistry take a LivingEntity, so other entities skip the whole
        // body.
        if(entity instanceof LivingEntity) {
            LivingEntity lvEntity = ((LivingEntity) entity);
            CapabilityRegistry.get(lvEntity);
            // The exact string "iida" is the only condition; getSkill must return non-null for the
            // equals call.
            if(SkillMath.getSkill(lvEntity).equals("iida")) {
                form= new ItemStack(ModItemsClothes.PARTS_ENGINE.get());
                float red = 1.0F;
                float green = 1.0F;
                float blue = 1.0F;
                float alpha = 1.0F;
                // This fixed light value replaces packedLightIn for both the part and its glowing
                // layer.
                int packedLight = 15728640;
                ItemStack stack = form;
                // The cast requires the engine item to be an ArmorItem; when it is not a GeoItem
                // the call returns.
                ArmorItem armorItem = (ArmorItem) stack.m_41720_();
                if (!(armorItem instanceof GeoItem)) {
                    return;
                }

                GeoArmorRenderer<?> renderer = getGeoRendererForArmor(stack);
                // A missing GeckoLib renderer, or one that is not a Parts_Renderer, ends the call
                // without drawing.
                if(renderer==null)
                    return;
                if(!(renderer instanceof Parts_Renderer)){
                    return;
                }
                Parts_Renderer tbCloakRenderer = (Parts_Renderer)renderer;
                tbCloakRenderer.setEntity(entity);
                // Taken after setEntity, so the glowing layer belongs to the renderer that is set
                // up for this entity.
                AllAutoGlowingGeoLayer glowingGeoLayer = tbCloakRenderer.getGlowingLayer();



                ResourceLocation loc = new ResourceLocation("mhc" , "textures/entity/parts_engine.png");
                // The engine texture's render type is used by both the slot pass and the glowing
                // layer.
                RenderType renderType = RenderType.m_110458_(loc);

                GeoModel model;

                model = renderer.getGeoModel();
                // The model resource is looked up for the item as a GeoAnimatable and then baked,
                // which depends on the GeoItem check above.
                BakedGeoModel bakedModel = model
                        .getBakedModel(model.getModelResource((GeoAnimatable) armorItem));

                // Drawn in the LEGS slot with color (1, 1, 1, 1) whether or not the entity wears
                // anything there.
                renderSlot(renderer, entity, EquipmentSlot.LEGS, poseStack, stack, bakedModel, renderType, multiBufferSource, partialTick, packedLight, red, green, blue, alpha);
                // The glow is drawn after the regular phases, with its own buffer for the same
                // render type and the same fixed light.
                glowingGeoLayer.render(poseStack,(GeoAnimatable) stack.m_41720_(), bakedModel, renderType, multiBufferSource, multiBufferSource.m_6299_(renderType), partialTick, packedLight, OverlayTexture.f_118083_);


            }
        }

    }
    /**
     * prepForRender must run first: it gives the renderer the entity, stack, slot and this layer's
     * player model. The three phases after it then draw with that setup. Each of them fetches the
     * buffer for renderType again and gets the same false flag, light, overlay and color.
     */
    public void renderSlot(GeoArmorRenderer renderer,Entity entity, EquipmentSlot equipmentSlot, PoseStack poseStack, ItemStack armorItem, BakedGeoModel model, RenderType renderType, MultiBufferSource bufferSource, float partialTick, int packedLight, float red, float green, float blue, float alpha) {
        renderer.prepForRender(entity,armorItem, equipmentSlot, this.getPlrModel());

        renderer.preRender(poseStack, armorItem.m_41720_(), model, bufferSource, bufferSource.m_6299_(renderType), false, partialTick, packedLight, OverlayTexture.f_118083_, red, green, blue, alpha);

        renderer.actuallyRender(poseStack, armorItem.m_41720_(), model, renderType, bufferSource, bufferSource.m_6299_(renderType), false, partialTick, packedLight, OverlayTexture.f_118083_, red, green, blue, alpha);

        renderer.postRender(poseStack, (GeoAnimatable) armorItem.m_41720_(), model, bufferSource, bufferSource.m_6299_(renderType), false, partialTick, packedLight, OverlayTexture.f_118083_, red, green, blue, alpha);
    }

    @Nullable
    public static GeoArmorRenderer<?> getGeoRendererForArmor(ItemStack stack) {
        HumanoidModel<?> humanoidModel = IClientItemExtensions.of(stack).getHumanoidArmorModel(null, stack, null, null);
        if (humanoidModel instanceof GeoArmorRenderer<?> armorRenderer) {
            return armorRenderer;
        }

        return null;
    }
}
