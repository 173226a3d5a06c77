/*
 * Draws the muscle part over a living entity that has a "muscular" skill count above zero or has
 * that skill active. m_6494_ builds a new part stack and returns early unless its item is a
 * GeoItem drawn by a Parts_Renderer. It then bakes the model and calls renderSlot once for the
 * chest slot, using a fixed texture, neutral tint and full-bright light. renderSlot runs
 * prepForRender, preRender, actuallyRender and postRender in that order.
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

public class Muscle_Layer extends SaberLayer {

    /**
     * Filled in the constructor from the context; the local GeoModel named model in m_6494_ hides
     * it there.
     */
    private HumanoidModel model;
    private ItemStack head;
    /**
     * Given a new stack on each call that passes the skill test, then read straight back, so
     * earlier calls leave no trace in it.
     */
    private ItemStack chest;

    private ItemStack boots;

    public Muscle_Layer(RenderLayerParent renderIn, PlayerModel plrModel,EntityRendererProvider.Context context)
    {
        super(renderIn,plrModel,context);
        this.model = new HumanoidModel(context.m_174023_(ModelLayers.f_171162_));
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLightIn, Entity entity,
                        float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
                        float netHeadYaw, float headPitch) {
        // SkillMath takes a LivingEntity, so any other entity returns before anything is built.
        if(!(entity instanceof LivingEntity livingEntity)) {
            return;
        }
        // Either condition is enough. A count of 0 with the skill active draws, and a count of 2
        // with it inactive draws; only a count of 0 or less with the skill inactive returns.
        if(!(SkillMath.getSkillCount(livingEntity,"muscular") > 0 || SkillMath.isSkillActive(livingEntity,"muscular"))) {
            return;
        }
            this.chest = new ItemStack(ModItemsClothes.PARTS_MUSCLE.get());
            // Every channel is 1.0, so renderSlot applies a neutral tint.
            float red = 1.0f;
            float green = 1.0f;
            float blue = 1.0f;
            float alpha = 1.0f;
            // partialTicks is passed on as the partial tick for renderSlot.
            float partialTick = partialTicks;
            ItemStack itemStack = chest;
            // Assumes an ArmorItem; any other item throws here before the GeoItem test.
            ArmorItem item = (ArmorItem) itemStack.m_41720_();
            if (!(item instanceof GeoItem geoItem)) {
                return;
            }
            // A null result means the item's client extension has no GeckoLib armour renderer, so
            // nothing is drawn.
            GeoArmorRenderer<?> armorRenderer = (GeoArmorRenderer) getGeoRendererForArmor(itemStack);
            if (armorRenderer == null) {
                return;
            }
            // Only a Parts_Renderer offers setEntity, which the next lines call.
            if (!(armorRenderer instanceof Parts_Renderer)) {
                return;
            }
            Parts_Renderer tbCloakRenderer =
                    (Parts_Renderer) armorRenderer;
            tbCloakRenderer.setEntity(entity);
            // full-bright light
            int packedLight = 15728640;
            // The caller's packedLightIn is ignored; the fixed light above and this texture are
            // used whatever the entity.
            ResourceLocation loc = new ResourceLocation("mhc", "textures/entity/muscle.png");

            // m_110431_ turns the texture into the render type every renderSlot step receives.
            RenderType rt = RenderType.m_110431_(loc);
            GeoModel model = armorRenderer.getGeoModel();
            BakedGeoModel bakedModel = model.getBakedModel(model.getModelResource(geoItem));
            // A single chest pass draws the part, using the model baked and the rt built just
            // above.
            renderSlot(armorRenderer, entity, EquipmentSlot.CHEST, poseStack, itemStack, bakedModel, rt, bufferSource, partialTick, packedLight, red, green, blue, alpha);

    }



    /**
     * Runs one GeckoLib pass for the given slot with the same baked model, tint, light and partial
     * tick at every step.
     */
    public void renderSlot(
            GeoArmorRenderer renderer,
            Entity entityLiving,
            EquipmentSlot equipmentSlot,
            PoseStack poseStack,
            ItemStack armorItem,
            BakedGeoModel model,
            RenderType renderType,
            MultiBufferSource bufferSource,
            float partialTick,
            int packedLight,
            float red,
            float green,
            float blue,
            float alpha

    ) {
        // Comes before the three render steps so that the entity, stack, slot and the player model
        // from getPlrModel() are already set when they run.
        renderer.prepForRender(entityLiving, armorItem, equipmentSlot, this.getPlrModel());
        renderer.preRender(poseStack,
                armorItem.m_41720_(),
                model,
                bufferSource,
                bufferSource.m_6299_(renderType),
                false,
                partialTick,
                packedLight,
                OverlayTexture.f_118083_,
                red,
                green,
                blue,
                alpha
        );
        renderer.actuallyRender(
                poseStack,
                armorItem.m_41720_(),
                model,
                renderType,
                bufferSource,
                bufferSource.m_6299_(renderType),
                false,
                partialTick,
                packedLight,
                OverlayTexture.f_118083_,
                red,
                green,
                blue,
                alpha
        );
        renderer.postRender(poseStack,
                (GeoAnimatable) armorItem.m_41720_(),
                model,
                bufferSource,
                bufferSource.m_6299_(renderType),
                false,
                partialTick,
                packedLight,
                OverlayTexture.f_118083_,
                red,
                green,
                blue,
                alpha
        );
    }

    /**
     * Gets the item's humanoid armour model through its Forge client extension, passing null for
     * the entity, slot and default model. Only a GeoArmorRenderer is returned; any other result,
     * null included, becomes null.
     */
    @Nullable
    public static GeoArmorRenderer<?> getGeoRendererForArmor(ItemStack stack) {
        HumanoidModel<?> model = IClientItemExtensions.of(stack).getHumanoidArmorModel(null, stack, null, null);
        if (model instanceof GeoArmorRenderer) {
            return (GeoArmorRenderer<?>) model;
        } else return null;
    }
}
