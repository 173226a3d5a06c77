/*
 * Draws an extra GeckoLib model over the chest of a living entity whose Saigen value is
 * "scorpion". No m_21205_ check is made. The overridden m_6494_ creates a new
 * PARTS_MANIFEST_SCORPION stack, reads its armor model from the item's client extensions, and
 * stops unless that model is a Parts_Renderer. Once the renderer has the entity, the baked model
 * and the scorpion texture are loaded and renderSlot performs the prepare, pre, main and post
 * steps in order. The chest field is overwritten on every matching frame.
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

public class Scorpion_Layer extends SaberLayer {

    private HumanoidModel model;
    /**
     * chest is given a newly built stack each time m_6494_ matches, so it holds only the most
     * recent one.
     */
    private ItemStack head, chest, boots;
    public Scorpion_Layer(RenderLayerParent renderLayerParent, PlayerModel plrModel, EntityRendererProvider.Context context) {
        super(renderLayerParent, plrModel,context);
        model = new HumanoidModel(context.m_174023_(ModelLayers.f_171162_));
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int light, Entity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        {
            if (entity instanceof LivingEntity livingEntityIn) {
                // Only the exact, case-sensitive string "scorpion" triggers the draw; any other
                // Saigen value leaves this layer drawing nothing.
                if (Saigen.getSaigen(livingEntityIn).equals("scorpion")) {
                    chest = new ItemStack(ModItemsClothes.PARTS_MANIFEST_SCORPION.get());

                float red = 1;    float green = 1;float blue = 1;float alpha = 1;
                    // packedLight is a constant used in place of the light argument, and colour
                    // factors of 1 leave the texture untinted.
                    int packedLight = 15728640;    float partialTick = partialTicks;
                        ItemStack itemstack = chest;
                        // The cast assumes the registered item is an ArmorItem; any other item
                        // throws a ClassCastException here.
                        ArmorItem armoritem = (ArmorItem) itemstack.m_41720_();
                        // Any of these guards returns early and skips just this frame: the item
                        // must be a GeoItem, a GeoArmorRenderer must come back from the lookup,
                        // and it must be a Parts_Renderer.
                        if (!(armoritem instanceof GeoItem)) return;
                        GeoArmorRenderer<?> renderer = getGeoRendererForArmor(itemstack);
                        if(renderer == null) return;
                        if (!(renderer instanceof Parts_Renderer)) return;
                        Parts_Renderer renderer1 = (Parts_Renderer) renderer;
                        // The renderer is given the entity each matching frame, always before
                        // renderSlot is called.
                        renderer1.setEntity(entity);


                    ResourceLocation rs = new ResourceLocation("mhc", "textures/entity/parts_scorpion.png");
                    RenderType renderType = RenderType.m_110473_(rs);
                    GeoModel defGeoModel = renderer.getGeoModel();
                    // The baked model comes from the renderer's GeoModel via the model resource it
                    // names for the armor item as a GeoAnimatable.
                    BakedGeoModel bakedModel = defGeoModel.getBakedModel(defGeoModel.getModelResource((GeoAnimatable) armoritem));
                    renderSlot(renderer, entity, EquipmentSlot.CHEST, poseStack, itemstack, bakedModel, renderType, bufferSource, partialTick, packedLight, red, green, blue, alpha);
                }
            }
        }
    }

    /**
     * Issues the GeckoLib draw steps in a set order from the values passed in; it checks nothing,
     * so the caller must supply a renderer, stack and baked model that match.
     */
    public void renderSlot(GeoArmorRenderer geoArmorRenderer, Entity entity, EquipmentSlot slot, PoseStack matStack, ItemStack stack, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource buffer, float partialTicks, int packedLightIn, float red, float green, float blue, float alpha) {
        // prepForRender runs ahead of the draw steps so the renderer already has the entity,
        // stack, slot and getPlrModel model.
        geoArmorRenderer.prepForRender(entity, stack, slot, getPlrModel());

        // Each step fetches its own m_6299_(renderType) from buffer and receives the same light,
        // overlay and colour values, with false meaning it is not a re-render.
        geoArmorRenderer.preRender(matStack, stack.m_41720_(), bakedModel, buffer, buffer.m_6299_(renderType), false, partialTicks, packedLightIn, OverlayTexture.f_118083_, red, green, blue, alpha);
        geoArmorRenderer.actuallyRender(matStack, stack.m_41720_(), bakedModel, renderType, buffer, buffer.m_6299_(renderType), false, partialTicks, packedLightIn, OverlayTexture.f_118083_, red, green, blue, alpha);

        // Call postRender after actuallyRender
        geoArmorRenderer.postRender(matStack, (GeoAnimatable) stack.m_41720_(), bakedModel, buffer, buffer.m_6299_(renderType), false, partialTicks, packedLightIn, OverlayTexture.f_118083_, red, green, blue, alpha);
    }


    /**
     * Looks up the item's armor model via its client extensions, using null for entity, slot and
     * default model; the model is returned as a GeoArmorRenderer, or null for any other type.
     */
    @Nullable
    public static GeoArmorRenderer<?> getGeoRendererForArmor(ItemStack itemStack_)
    {
        IClientItemExtensions props = IClientItemExtensions.of(itemStack_);
        HumanoidModel<?> originalModel = props.getHumanoidArmorModel(null,itemStack_,null,null);
        // instanceof also fails for null, so a missing model returns null.
        if (!(originalModel instanceof GeoArmorRenderer))
            return null;

        return (GeoArmorRenderer<?>) originalModel;
    }
}
