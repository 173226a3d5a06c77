/*
 * Draws an extra GeckoLib model over the chest of a living entity whose Saigen value is
 * "pineapple" or "centaurus". Unlike the octopus layers, there is no m_21205_ check. The
 * overridden m_6494_ builds a new PARTS_MANIFEST_PINEAPPLE stack, gets its armor model from the
 * item's client extensions, and keeps going only if it is a Parts_Renderer. After passing the
 * entity to that renderer and loading the baked model with the pineapple texture, it calls
 * renderSlot to run prepare, pre, main and post rendering in order. The chest field is overwritten
 * on each match.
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

public class Pineapple_Layer extends SaberLayer {

    private HumanoidModel model;
    /**
     * chest is reassigned a new stack on every matching call of m_6494_, so it only reflects the
     * most recent draw.
     */
    private ItemStack head, chest, boots;
    public Pineapple_Layer(RenderLayerParent renderLayerParent, PlayerModel plrModel, EntityRendererProvider.Context context) {
        super(renderLayerParent, plrModel,context);
        model = new HumanoidModel(context.m_174023_(ModelLayers.f_171162_));
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int light, Entity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        {
            if (entity instanceof LivingEntity livingEntityIn) {
                // getSaigen is called up to twice per frame; a value of "pineapple" or "centaurus"
                // (exact, case-sensitive) both select the same pineapple model, while any other
                // value skips drawing.
                if (Saigen.getSaigen(livingEntityIn).equals("pineapple")||Saigen.getSaigen(livingEntityIn).equals("centaurus")) {
                chest = new ItemStack(ModItemsClothes.PARTS_MANIFEST_PINEAPPLE.get());

                float red = 1;    float green = 1;float blue = 1;float alpha = 1;
                    // The fixed packedLight value replaces the light argument for this draw, and
                    // colour factors of 1 keep the texture as is.
                    int packedLight = 15728640;    float partialTick = partialTicks;
                        ItemStack itemstack = chest;
                        // This cast requires the registered item to be an ArmorItem, otherwise a
                        // ClassCastException is thrown.
                        ArmorItem armoritem = (ArmorItem) itemstack.m_41720_();
                        // Any failing guard returns from m_6494_ and only this frame's draw is
                        // lost: the item must be a GeoItem, a GeoArmorRenderer must be found, and
                        // it must be a Parts_Renderer.
                        if (!(armoritem instanceof GeoItem)) return;
                        GeoArmorRenderer<?> renderer = getGeoRendererForArmor(itemstack);
                        if(renderer == null) return;
                        if (!(renderer instanceof Parts_Renderer)) return;
                        Parts_Renderer renderer1 = (Parts_Renderer) renderer;
                        // The current entity is set on the renderer ahead of renderSlot on every
                        // matching frame.
                        renderer1.setEntity(entity);
                    // Both "pineapple" and "centaurus" are drawn with this single texture.
                    ResourceLocation rs = new ResourceLocation("mhc", "textures/entity/parts_pineapple.png");
                    RenderType renderType = RenderType.m_110473_(rs);
                    GeoModel defGeoModel = renderer.getGeoModel();
                    // The baked model is looked up from the renderer's GeoModel using the model
                    // resource reported for the item as a GeoAnimatable.
                    BakedGeoModel bakedModel = defGeoModel.getBakedModel(defGeoModel.getModelResource((GeoAnimatable) armoritem));
                    renderSlot(renderer, entity, EquipmentSlot.CHEST, poseStack, itemstack, bakedModel, renderType, bufferSource, partialTick, packedLight, red, green, blue, alpha);
                }

            }
        }
    }

    /**
     * Runs the GeckoLib render steps in a fixed order using only its arguments; because nothing is
     * checked here, the renderer, stack and baked model must already match.
     */
    public void renderSlot(GeoArmorRenderer geoArmorRenderer, Entity entity, EquipmentSlot slot, PoseStack matStack, ItemStack stack, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource buffer, float partialTicks, int packedLightIn, float red, float green, float blue, float alpha) {
        // prepForRender must come first so the entity, stack, slot and getPlrModel model are set
        // on the renderer before pre, main and post rendering.
        geoArmorRenderer.prepForRender(entity, stack, slot, getPlrModel());

        // m_6299_(renderType) is fetched from buffer separately for each step; all three steps get
        // the same light, overlay and colours, and false for re-render.
        geoArmorRenderer.preRender(matStack, stack.m_41720_(), bakedModel, buffer, buffer.m_6299_(renderType), false, partialTicks, packedLightIn, OverlayTexture.f_118083_, red, green, blue, alpha);
        geoArmorRenderer.actuallyRender(matStack, stack.m_41720_(), bakedModel, renderType, buffer, buffer.m_6299_(renderType), false, partialTicks, packedLightIn, OverlayTexture.f_118083_, red, green, blue, alpha);

        // Call postRender after actuallyRender
        geoArmorRenderer.postRender(matStack, (GeoAnimatable) stack.m_41720_(), bakedModel, buffer, buffer.m_6299_(renderType), false, partialTicks, packedLightIn, OverlayTexture.f_118083_, red, green, blue, alpha);
    }


    /**
     * Gets the item's armor model from its client extensions, passing null for entity, slot and
     * default model, and returns it only when it is a GeoArmorRenderer, else null.
     */
    @Nullable
    public static GeoArmorRenderer<?> getGeoRendererForArmor(ItemStack itemStack_)
    {
        IClientItemExtensions props = IClientItemExtensions.of(itemStack_);
        HumanoidModel<?> originalModel = props.getHumanoidArmorModel(null,itemStack_,null,null);
        // A null model fails instanceof as well, so it also produces null.
        if (!(originalModel instanceof GeoArmorRenderer))
            return null;

        return (GeoArmorRenderer<?>) originalModel;
    }
}
