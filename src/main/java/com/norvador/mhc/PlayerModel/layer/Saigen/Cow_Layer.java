/*
 * Draws cow parts on a living entity whose Saigen value is exactly "cow" or "centaurus", untinted
 * and at a fixed light level. On a match it creates a PARTS_MANIFEST_COW stack, obtains its
 * GeckoLib armor renderer via getGeoRendererForArmor and hands the entity to that Parts_Renderer.
 * It then bakes the model and draws a single head-slot pass through renderSlot. If the item is not
 * a GeoItem, or the renderer is null or not a Parts_Renderer, the call ends with nothing drawn.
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

/**
 * chest is the only field written while rendering and is overwritten on every qualifying call, so
 * no stack carries over between entities or frames.
 */
public class Cow_Layer extends SaberLayer {
    private HumanoidModel model;
    private ItemStack head;
    private ItemStack chest;
    private ItemStack boots;

    public Cow_Layer(RenderLayerParent renderLayerParent, PlayerModel plrModel, EntityRendererProvider.Context context) {
        super(renderLayerParent, plrModel, context);
        model = new HumanoidModel<>(context.m_174023_(ModelLayers.f_171162_));

    }

    /**
     * The partial tick comes from v2; the remaining floats and the int i are unused, as
     * packedLight is fixed.
     */
    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource multiBufferSource, int i, Entity entity, float v, float v1, float v2, float v3, float v4, float v5) {

        if (!(entity instanceof LivingEntity)) {
            return;
        }

        LivingEntity livingEntity = (LivingEntity) entity;
        // getSaigen is called once per comparison. Either exact value gives premium 0: "cow" and
        // "centaurus" both draw, while "Cow", "" or any other value gives 1 and skips drawing.
        int premium = (Saigen.getSaigen(livingEntity).equals("cow")||Saigen.getSaigen(livingEntity).equals("centaurus"))? 0:1;


        if (premium == 0) {
            // The stack is created anew on each qualifying frame and never equipped; it only
            // serves to reach the item's renderer and model.
            chest = new ItemStack(ModItemsClothes.PARTS_MANIFEST_COW.get());

            float red = 1.0f;
            float green = 1.0f;
            float blue = 1.0f;
            float alpha = 1.0f;
            // 常に最大の明るさで描画
            int packedLight = 15728640;
            float partialTicks = v2;


            var armorStack = chest;
            ArmorItem armorItem = (ArmorItem) armorStack.m_41720_();

            // getModelResource below casts this same item to GeoAnimatable, so items that are not
            // GeckoLib stop here.
            if (!(armorItem instanceof GeoItem)) {
                return;
            }

            var renderer = getGeoRendererForArmor(armorStack);
            if (renderer == null) {
                return;
            }

            // setEntity exists only on Parts_Renderer, so any other GeckoLib armor renderer is
            // skipped.
            if (!(renderer instanceof Parts_Renderer)) {
                return;
            }

            ((Parts_Renderer) renderer).setEntity(entity);

            // This fixed texture becomes the render type that every renderSlot stage draws with.
            ResourceLocation texture = new ResourceLocation("mhc", "textures/entity/parts_cow.png");
            RenderType renderType = RenderType.m_110473_(texture);
            GeoModel model = renderer.getGeoModel();
            BakedGeoModel bakedModel = model.getBakedModel(model.getModelResource((GeoAnimatable) armorItem));

            // Unlike the chicken and clam layers, the pass is bound to HEAD, so GeckoLib shows
            // only the head-slot bones of this model.
            renderSlot(renderer, entity, EquipmentSlot.HEAD, poseStack, armorStack, bakedModel, renderType, multiBufferSource, partialTicks, packedLight, red, green, blue, alpha);

        }
    }


    /**
     * prepForRender must come first because it binds the entity, stack, slot and this layer's
     * player model for the later stages. preRender, actuallyRender and postRender then draw into a
     * buffer taken from bufferSource for renderType, with isReRender false and the no-overlay
     * constant.
     */
    public void renderSlot(GeoArmorRenderer renderer, Entity entity, EquipmentSlot equipmentSlot, PoseStack poseStack, ItemStack armorItem, BakedGeoModel model, RenderType renderType, MultiBufferSource bufferSource, float partialTick, int packedLight, float red, float green, float blue, float alpha) {
        renderer.prepForRender(entity, armorItem, equipmentSlot, this.getPlrModel());
        renderer.preRender(poseStack, armorItem.m_41720_(), model, bufferSource, bufferSource.m_6299_(renderType), false, partialTick, packedLight, OverlayTexture.f_118083_, red, green, blue, alpha);
        renderer.actuallyRender(poseStack, armorItem.m_41720_(), model, renderType, bufferSource, bufferSource.m_6299_(renderType), false, partialTick, packedLight, OverlayTexture.f_118083_, red, green, blue, alpha);
        renderer.postRender(poseStack, (GeoAnimatable) armorItem.m_41720_(), model, bufferSource, bufferSource.m_6299_(renderType), false, partialTick, packedLight, OverlayTexture.f_118083_, red, green, blue, alpha);
    }

    /**
     * Uses Forge's IClientItemExtensions to get the stack's humanoid armor model and returns it
     * only if it is a GeoArmorRenderer; any other result gives null, which the caller treats as a
     * reason to skip drawing.
     */
    @Nullable
    public static GeoArmorRenderer<?> getGeoRendererForArmor(ItemStack itemStack) {
        // エンティティ・スロット・元モデルにはnullを渡している
        HumanoidModel humanoidModel = IClientItemExtensions.of(itemStack).getHumanoidArmorModel(null, itemStack, null, null);
        if (humanoidModel instanceof GeoArmorRenderer) {
            return (GeoArmorRenderer<?>) humanoidModel;
        }
        return null;
    }


}
