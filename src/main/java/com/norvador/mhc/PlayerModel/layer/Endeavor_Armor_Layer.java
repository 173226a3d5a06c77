/*
 * Draws a glowing overlay on the Costume_Endeavor chest and boots while a living entity has the
 * skill "endeavor" and the "hero" skill is active. Each call builds a new stack of the glow
 * costume item and finds its GeckoLib armor renderer through Forge's client item extension. It
 * goes on only when that renderer is a Parts_Renderer, and bakes the model once. Then, for the
 * CHEST slot and for the FEET slot, if that slot holds a Costume_Endeavor item, it runs renderSlot
 * and then the renderer's glowing layer. Both slots share the same stack, baked model, texture and
 * render type.
 */
package com.norvador.mhc.PlayerModel.layer;

import com.norvador.mhc.Item.ModItemsClothes;
import com.norvador.mhc.Item.Parts.client.Parts_Renderer;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_Endeavor;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.PlayerModel.layer.Glow.AllAutoGlowingGeoLayer;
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

public class Endeavor_Armor_Layer extends SaberLayer {
    private HumanoidModel model;
    /**
     * Replaced with a new glow stack on every call that passes the skill check; it only keeps the
     * latest stack built.
     */
    private ItemStack form;

    public Endeavor_Armor_Layer(RenderLayerParent renderLayerParent, PlayerModel plrModel, EntityRendererProvider.Context context) {
        super(renderLayerParent, plrModel,context);
        model = new HumanoidModel(context.m_174023_(ModelLayers.f_171162_));
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource multiBufferSource, int packedLightIn,Entity entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // The checks below need a LivingEntity, both for SkillMath and for the m_6844_ slot
        // lookups; any other entity takes the else branch and returns.
        if(entity instanceof LivingEntity) {
            LivingEntity lvEntity = ((LivingEntity) entity);
            // Both conditions must hold. With skill "endeavor" but "hero" inactive, nothing is
            // drawn, and any other skill draws nothing whatever is active.
            if(SkillMath.getSkill(lvEntity).equals("endeavor")  && SkillMath.isSkillActive(lvEntity, "hero")) {
                form= new ItemStack(ModItemsClothes.COSTUME_ENDEAVOR_CHEST_GLOW.get());
                float red = 1.0F;
                float green = 1.0F;
                float blue = 1.0F;
                float alpha = 1.0F;
                // A fixed light value is used in place of packedLightIn for both the slot passes
                // and the glowing layer.
                int packedLight = 15728640;
                ItemStack stack = form;
                // The cast requires the glow costume item to be an ArmorItem; items that are not a
                // GeoItem stop here.
                ArmorItem armorItem = (ArmorItem) stack.m_41720_();
                if (!(armorItem instanceof GeoItem)) {
                    return;
                }

                GeoArmorRenderer<?> renderer = getGeoRendererForArmor(stack);
                // No GeckoLib renderer, or one that is not a Parts_Renderer, ends the call before
                // any drawing.
                if(renderer==null)
                    return;
                if(!(renderer instanceof Parts_Renderer)){
                    return;
                }
                Parts_Renderer tbCloakRenderer = (Parts_Renderer)renderer;
                tbCloakRenderer.setEntity(entity);
                // The glowing layer is taken after setEntity. It is drawn once after each slot
                // that qualifies below.
                AllAutoGlowingGeoLayer glowingGeoLayer = tbCloakRenderer.getGlowingLayer();



                ResourceLocation loc;
                loc = new ResourceLocation("mhc", "textures/armor/endeavor_armor_ver1_glow.png");

                // The glow texture's render type is shared by renderSlot and the glowing layer,
                // and each of them fetches its own buffer for it.
                RenderType renderType = RenderType.m_110458_(loc);

                    GeoModel model;

                    model = renderer.getGeoModel();
                    // Baked once per call and reused for both slots.
                    BakedGeoModel bakedModel = model
                            .getBakedModel(model.getModelResource((GeoAnimatable) armorItem));

                // The two slots are checked on their own. A Costume_Endeavor item on the chest
                // alone gives one chest pass. Chest and feet together give two full passes of the
                // same glow model, each followed by the glowing layer.
                if(lvEntity.m_6844_(EquipmentSlot.CHEST).m_41720_() instanceof Costume_Endeavor) {
                    renderSlot(renderer, entity, EquipmentSlot.CHEST, poseStack, stack, bakedModel, renderType, multiBufferSource, partialTick, packedLight, red, green, blue, alpha);
                    // The glowing layer draws after the slot's regular phases, with the same
                    // render type, model and fixed light, and with no color arguments.
                    glowingGeoLayer.render(poseStack,(GeoAnimatable) stack.m_41720_(), bakedModel, renderType, multiBufferSource, multiBufferSource.m_6299_(renderType), partialTick, packedLight, OverlayTexture.f_118083_);

                }
                if(lvEntity.m_6844_(EquipmentSlot.FEET).m_41720_() instanceof Costume_Endeavor) {
                    // The FEET pass differs from the CHEST pass only in the slot handed to
                    // prepForRender.
                    renderSlot(renderer, entity, EquipmentSlot.FEET, poseStack, stack, bakedModel, renderType, multiBufferSource, partialTick, packedLight, red, green, blue, alpha);
                    glowingGeoLayer.render(poseStack,(GeoAnimatable) stack.m_41720_(), bakedModel, renderType, multiBufferSource, multiBufferSource.m_6299_(renderType), partialTick, packedLight, OverlayTexture.f_118083_);

                }
            }
        }else{
            return;
        }


    }
    /**
     * Runs GeckoLib's phases in order. prepForRender takes the slot passed in, and that slot is
     * the only thing that separates the CHEST call from the FEET call. The other three phases each
     * fetch the buffer for renderType again and get the same false flag, light, overlay and color.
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
