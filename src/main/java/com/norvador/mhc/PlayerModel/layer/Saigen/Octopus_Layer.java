/*
 * Draws an extra GeckoLib model over the chest of a living entity whose Saigen value is "octopus",
 * but only when livingEntityIn.m_21205_().m_41619_() is also true. The overridden m_6494_ creates
 * a new PARTS_MANIFEST_OCTOPUS stack and resolves its armor model through the item's client
 * extensions. The draw proceeds only when that model is a Parts_Renderer. The renderer receives
 * the entity, then the baked model is looked up and renderSlot issues the prepare, pre, main and
 * post steps in sequence. The chest field is rewritten on every matching pass.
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

public class Octopus_Layer extends SaberLayer {

    private HumanoidModel model;
    /**
     * chest receives a freshly built stack on each matching call of m_6494_; no earlier stack is
     * reused.
     */
    private ItemStack head, chest, boots;
    public Octopus_Layer(RenderLayerParent renderLayerParent, PlayerModel plrModel, EntityRendererProvider.Context context) {
        super(renderLayerParent, plrModel,context);
        model = new HumanoidModel(context.m_174023_(ModelLayers.f_171162_));
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int light, Entity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        {
            if (entity instanceof LivingEntity livingEntityIn) {
                // The Saigen string must equal "octopus" exactly, so "octopus_crab" does not match
                // here, and m_21205_().m_41619_() must also be true; if either fails the frame is
                // skipped.
                if (Saigen.getSaigen(livingEntityIn).equals("octopus")&&livingEntityIn.m_21205_().m_41619_()) {
                    chest = new ItemStack(ModItemsClothes.PARTS_MANIFEST_OCTOPUS.get());
                    float red = 1;    float green = 1;float blue = 1;float alpha = 1;
                    // packedLight is a fixed constant, so the light argument of m_6494_ does not
                    // reach renderSlot; colour factors of 1 leave the texture untinted.
                    int packedLight = 15728640;    float partialTick = partialTicks;
                        ItemStack itemstack = chest;
                        // The registered item must be an ArmorItem for this cast, otherwise a
                        // ClassCastException is thrown before the guards are reached.
                        ArmorItem armoritem = (ArmorItem) itemstack.m_41720_();
                        // Three guards in sequence, each returning without drawing: GeoItem item,
                        // non-null GeoArmorRenderer from the item's extensions, and a renderer
                        // that is a Parts_Renderer.
                        if (!(armoritem instanceof GeoItem)) return;
                        GeoArmorRenderer<?> renderer = getGeoRendererForArmor(itemstack);
                        if(renderer == null) return;
                        if (!(renderer instanceof Parts_Renderer)) return;
                        Parts_Renderer renderer1 = (Parts_Renderer) renderer;
                        // The renderer is given the entity on every matching frame and before
                        // renderSlot, so it refers to the one being drawn now.
                        renderer1.setEntity(entity);


                    // This layer uses the crab texture path.
                    ResourceLocation rs = new ResourceLocation("mhc", "textures/entity/crab.png");
                    RenderType renderType = RenderType.m_110473_(rs);
                    GeoModel defGeoModel = renderer.getGeoModel();
                    // The baked model is resolved through the renderer's GeoModel from the model
                    // resource it gives for the armor item viewed as a GeoAnimatable.
                    BakedGeoModel bakedModel = defGeoModel.getBakedModel(defGeoModel.getModelResource((GeoAnimatable) armoritem));
                    renderSlot(renderer, entity, EquipmentSlot.CHEST, poseStack, itemstack, bakedModel, renderType, bufferSource, partialTick, packedLight, red, green, blue, alpha);
                }
            }
        }
    }

    /**
     * Performs the GeckoLib draw in a fixed step order using the caller's arguments; it performs
     * no checks, so the caller must pass a matching renderer, stack and baked model.
     */
    public void renderSlot(GeoArmorRenderer geoArmorRenderer, Entity entity, EquipmentSlot slot, PoseStack matStack, ItemStack stack, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource buffer, float partialTicks, int packedLightIn, float red, float green, float blue, float alpha) {
        // prepForRender is called before the draw steps so the renderer already holds the entity,
        // stack, slot and the getPlrModel model when they run.
        geoArmorRenderer.prepForRender(entity, stack, slot, getPlrModel());

        // Each of the three steps fetches m_6299_(renderType) from buffer on its own and receives
        // identical light, overlay and colour values, with false marking it as no re-render.
        geoArmorRenderer.preRender(matStack, stack.m_41720_(), bakedModel, buffer, buffer.m_6299_(renderType), false, partialTicks, packedLightIn, OverlayTexture.f_118083_, red, green, blue, alpha);
        geoArmorRenderer.actuallyRender(matStack, stack.m_41720_(), bakedModel, renderType, buffer, buffer.m_6299_(renderType), false, partialTicks, packedLightIn, OverlayTexture.f_118083_, red, green, blue, alpha);

        // Call postRender after actuallyRender
        geoArmorRenderer.postRender(matStack, (GeoAnimatable) stack.m_41720_(), bakedModel, buffer, buffer.m_6299_(renderType), false, partialTicks, packedLightIn, OverlayTexture.f_118083_, red, green, blue, alpha);
    }


    /**
     * Returns the armor model from the item's client extensions as a GeoArmorRenderer, passing
     * null for the entity, slot and default model; any other model type gives null.
     */
    @Nullable
    public static GeoArmorRenderer<?> getGeoRendererForArmor(ItemStack itemStack_)
    {
        IClientItemExtensions props = IClientItemExtensions.of(itemStack_);
        HumanoidModel<?> originalModel = props.getHumanoidArmorModel(null,itemStack_,null,null);
        // Since instanceof is false for null, a null model also ends in a null result.
        if (!(originalModel instanceof GeoArmorRenderer))
            return null;

        return (GeoArmorRenderer<?>) originalModel;
    }
}
