/*
 * Draws a GeckoLib armor model for the PARTS_MANIFEST_OCTOPUS_CRAB_GLOVE item on the chest of a
 * living entity whose Saigen value is "octopus_crab_glove" and whose m_21205_() stack reports
 * m_41619_() as true. The overridden m_6494_ creates a new chest stack and fetches that stack's
 * GeckoLib armor renderer through getGeoRendererForArmor. It keeps going only for a
 * Parts_Renderer, which it hands the entity before baking the model and calling renderSlot.
 * renderSlot sets the renderer up and then draws through its pre, main and post stages in order.
 */
package com.norvador.mhc.PlayerModel.layer.Saigen;

import com.norvador.mhc.Ability.Kosei.Big3.Saigen;
import com.norvador.mhc.Item.ModItemsClothes;
import com.norvador.mhc.Item.Parts.client.Parts_Renderer;
import com.norvador.mhc.PlayerModel.layer.SaberLayer;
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

public class Octopus_Crab_Glove_Layer extends SaberLayer {

    private HumanoidModel model;
    private ItemStack head;
    private ItemStack chest;
    private ItemStack boots;
    public Octopus_Crab_Glove_Layer(RenderLayerParent renderLayerParent, PlayerModel plrModel, EntityRendererProvider.Context context) {
        super(renderLayerParent, plrModel, context);
        model = new HumanoidModel(context.m_174023_(ModelLayers.f_171162_));

    }




    /**
     * Entities that are not LivingEntity, and any that fail the checks below, leave this method
     * with nothing drawn.
     */
    @Override
    public void m_6494_(PoseStack matrices, MultiBufferSource vertexConsumers, int light, Entity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {

        if(entity instanceof LivingEntity player){

            // The Saigen string must equal "octopus_crab_glove" exactly, and m_21205_().m_41619_()
            // must be true, for the part to be drawn.
            if(Saigen.getSaigen(player).equals("octopus_crab_glove")&&player.m_21205_().m_41619_()) {

                // A fresh stack replaces the chest field on every call that reaches this branch.
                chest = new ItemStack(ModItemsClothes.PARTS_MANIFEST_OCTOPUS_CRAB_GLOVE.get());


                // Color multipliers of 1 draw the texture with its own colors and full opacity.
                float red = 1f;
                float green = 1f;
                float blue = 1f;
                float alpha = 1f;

                float partialTick = partialTicks;
                ItemStack itemToRender = chest;
                // full-bright packed light
                int packedLightIn = 15728640;

                ArmorItem currentArmorItem;
                GeoArmorRenderer armorRenderer;


                // This cast assumes the item is an ArmorItem; any other item class throws
                // ClassCastException before the GeoItem test is reached.
                ArmorItem armorItem = (ArmorItem) itemToRender.m_41720_();

                // Returning here ends m_6494_, so a part whose item is not a GeoItem draws
                // nothing.
                if (!(armorItem instanceof GeoItem))
                    return;

                // A null renderer, meaning the item's client extension gave no GeoArmorRenderer,
                // stops drawing here.
                if ((armorRenderer = getGeoRendererForArmor(itemToRender)) == null)
                    return;

                // Drawing happens only inside this block, so a GeoArmorRenderer of another type
                // draws nothing.
                if(armorRenderer instanceof Parts_Renderer parts_renderer){
                    currentArmorItem = armorItem;
                    parts_renderer.setEntity(entity);

                    ResourceLocation gorilla = new ResourceLocation("mhc", "textures/entity/crab.png");
                    // The render type made by m_110473_ from this texture goes to actuallyRender
                    // and is also used to get each stage's vertex consumer.
                    RenderType renderType = RenderType.m_110473_(gorilla);


                    final GeoModel geoModel = armorRenderer.getGeoModel();
                    // Since the item passed the GeoItem test, and a GeckoLib GeoItem is a
                    // GeoAnimatable, the cast holds; the item's model resource is then turned into
                    // a baked model.
                    final BakedGeoModel bakedModel = geoModel.getBakedModel(geoModel.getModelResource((GeoAnimatable) currentArmorItem));

                    // The slot is fixed to CHEST, and packedLightIn takes the place of the light
                    // parameter, so the part is drawn at the same brightness everywhere.
                    renderSlot(armorRenderer, entity, EquipmentSlot.CHEST, matrices, itemToRender, bakedModel, renderType, vertexConsumers, partialTick,  packedLightIn, red, green, blue, alpha);
                }


            }



        }
    }
    /**
     * Order matters: prepForRender gives the renderer the entity, stack, slot and getPlrModel()
     * first, then preRender, actuallyRender and postRender draw with the same pose stack, baked
     * model, light, overlay constant and color.
     */
    public void renderSlot(GeoArmorRenderer renderer, Entity entity, EquipmentSlot slot, PoseStack poseStack, ItemStack stack, BakedGeoModel model, RenderType buffer, MultiBufferSource bufferSource, float partialTick, int packedLight, float red, float green, float blue, float alpha) {

        renderer.prepForRender(entity, stack, slot, getPlrModel());
        // GeckoLib reads the false argument as isReRender; each stage takes its own vertex
        // consumer from bufferSource for the same render type.
        renderer.preRender(poseStack, stack.m_41720_(), model, bufferSource, bufferSource.m_6299_(buffer), false, partialTick, packedLight, OverlayTexture.f_118083_, red, green, blue, alpha);
        renderer.actuallyRender(poseStack, stack.m_41720_(), model, buffer, bufferSource, bufferSource.m_6299_(buffer), false, partialTick, packedLight, OverlayTexture.f_118083_, red, green, blue, alpha);
        renderer.postRender(poseStack, (GeoAnimatable) stack.m_41720_(), model, bufferSource, bufferSource.m_6299_(buffer), false, partialTick, packedLight, OverlayTexture.f_118083_, red, green, blue, alpha);
    }
    /**
     * Returns null whenever the stack's armor model is not a GeckoLib GeoArmorRenderer, so the
     * caller checks before use.
     */
    @Nullable
    public static GeoArmorRenderer<?> getGeoRendererForArmor(ItemStack itemStack) {
        // The Forge IClientItemExtensions lookup gets null for entity, slot and default model, so
        // only the stack is supplied.
        HumanoidModel armorModel = IClientItemExtensions.of(itemStack).getHumanoidArmorModel(null, itemStack, null, null);

        return armorModel instanceof GeoArmorRenderer<?> ? (GeoArmorRenderer<?>) armorModel : null;
    }




}
