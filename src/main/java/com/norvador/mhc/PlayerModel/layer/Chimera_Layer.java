/*
 * Draws the base chimera part on a living entity whose skill is "chimera" while
 * SkillMath.isSkillActive reports that skill as not active. This is the inverse of
 * Chimera_Kakusei_Layer's activity check, so at most one of the two layers draws in a given frame.
 * Each call builds a fresh PARTS_CHIMERA_CHEST stack and finds its GeoArmorRenderer through the
 * item's client extensions. After binding the entity to the Parts_Renderer, it draws the stack's
 * baked model three times through renderSlot, for the CHEST, FEET and HEAD slots.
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

public class Chimera_Layer extends SaberLayer {
    /**
     * Set up from the context in the constructor, though the render block declares a local
     * GeoModel named model that hides it.
     */
    private HumanoidModel model;
    private ItemStack chest;

    public Chimera_Layer(RenderLayerParent renderLayerParent, PlayerModel plrModel, EntityRendererProvider.Context context) {
        super(renderLayerParent, plrModel, context);
        model = new HumanoidModel(context.m_174023_(ModelLayers.f_171162_));
    }

    @Override
    public void m_6494_(PoseStack poseStack,MultiBufferSource multiBufferSource, int pPackedLight, Entity pLivingEntity, float pLimbSwing, float pLimbSwingAmount, float pPartialTick, float pAgeInTicks, float pNetHeadYaw, float pHeadPitch) {
        // Non-living entities return at once, and the casts that follow depend on this check.
        if (!(pLivingEntity instanceof LivingEntity )) {
            return;
        }


        // The skill name must equal "chimera" exactly before the activity check is even made.
        boolean check = SkillMath.getSkill((LivingEntity) pLivingEntity).equals("chimera");
        if (check){
            boolean active =   SkillMath.isSkillActive((LivingEntity) pLivingEntity,"chimera");
            // Drawing happens only while the skill is inactive. When it becomes active, this layer
            // stops and the awakened layer takes over.
            if(!active) {
                // A new stack is created on every qualifying frame, so the field never carries a
                // value from an earlier frame into rendering.
                chest = new ItemStack(ModItemsClothes.PARTS_CHIMERA_CHEST.get());

                float red = 1.0f;
                float green = 1.0f;
                float blue = 1.0f;
                float alpha = 1.0f;
                // A fixed light value is passed to each slot pass in place of pPackedLight.
                int packedLight = 15728640;

                ItemStack stack = chest;
                // Breaking out when the renderer is not a Parts_Renderer skips all three slot
                // passes.
                These:
                {
                    // Only an ArmorItem passes this cast, and any other item throws
                    // ClassCastException.
                    ArmorItem armorItem = (ArmorItem) stack.m_41720_();

                    if (!(armorItem instanceof GeoItem)) {
                        return;
                    }
                    GeoArmorRenderer<?> renderer = getGeoRendererForArmor(stack);

                    if (renderer == null) {
                        return;
                    }
                    if (!(renderer instanceof Parts_Renderer tbCloakRenderer)) {
                        break These;
                    }

                    // The entity is bound before any slot pass so that the renderer draws for it.
                    tbCloakRenderer.setEntity(pLivingEntity);

                    ResourceLocation loc = new ResourceLocation("mhc", "textures/entity/chimera.png");

                    RenderType renderType = RenderType.m_110431_(loc);

                    GeoModel model = renderer.getGeoModel();

                    // One baked model, taken from the chest stack, serves all three slot passes.
                    BakedGeoModel bakedModel = model.getBakedModel(model.getModelResource((GeoAnimatable) armorItem));
                    // The passes run in the order CHEST, FEET, HEAD. Each re-runs prepForRender
                    // with its slot before the same model is drawn again.
                    renderSlot(renderer, pLivingEntity, EquipmentSlot.CHEST, poseStack, stack, bakedModel, renderType, multiBufferSource, pPartialTick, packedLight, red, green, blue, alpha);
                    renderSlot(renderer, pLivingEntity, EquipmentSlot.FEET, poseStack, stack, bakedModel, renderType, multiBufferSource, pPartialTick, packedLight, red, green, blue, alpha);
                    renderSlot(renderer, pLivingEntity, EquipmentSlot.HEAD, poseStack, stack, bakedModel, renderType, multiBufferSource, pPartialTick, packedLight, red, green, blue, alpha);
                }
            }
        }

    }

    /**
     * prepForRender hands over the entity, stack, slot and getPlrModel. Then preRender,
     * actuallyRender and postRender run in order, each with a new buffer for renderType,
     * isReRender false and overlay OverlayTexture.f_118083_.
     */
    public void renderSlot(GeoArmorRenderer renderer, Entity entity, EquipmentSlot equipmentSlot, PoseStack poseStack, ItemStack armorItem, BakedGeoModel model, RenderType renderType, MultiBufferSource bufferSource, float partialTick, int packedLight, float red, float green, float blue, float alpha) {
        renderer.prepForRender(entity, armorItem, equipmentSlot, getPlrModel());
        renderer.preRender(poseStack, armorItem.m_41720_(), model, bufferSource, bufferSource.m_6299_(renderType), false, partialTick, packedLight, OverlayTexture.f_118083_, red, green, blue, alpha);
        renderer.actuallyRender(poseStack, armorItem.m_41720_(), model, renderType, bufferSource,   bufferSource.m_6299_(renderType), false, partialTick, packedLight, OverlayTexture.f_118083_, red, green, blue, alpha);
        renderer.postRender(poseStack, (GeoAnimatable) armorItem.m_41720_(),model,bufferSource,  bufferSource.m_6299_(renderType), false, partialTick, packedLight, OverlayTexture.f_118083_, red, green, blue, alpha);
    }
    @Nullable
    public static GeoArmorRenderer<?> getGeoRendererForArmor(ItemStack stack) {
        HumanoidModel humanoidModel = IClientItemExtensions.of(stack).getHumanoidArmorModel(null, stack, null, null);
        if (humanoidModel instanceof GeoArmorRenderer<?> armorRenderer) {
            return armorRenderer;
        }
        return null;
    }
}
