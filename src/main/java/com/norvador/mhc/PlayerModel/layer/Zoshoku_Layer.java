/*
 * Draws an extra part model on a living entity's chest while SkillMath reports its "zoshoku" skill
 * as active. On each render call it builds a fresh stack of the zoshoku part item and finds that
 * item's GeckoLib armor renderer through the Forge client item extension. It requires a
 * Parts_Renderer so the entity can be handed over first. Ordinary entities get a fixed texture,
 * but client players get a render type built from the location their m_108560_ returns. Drawing
 * then follows the same four-stage GeckoLib sequence as the vine layer, with a white tint and a
 * fixed light value.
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
import net.minecraft.client.player.AbstractClientPlayer;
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

public class Zoshoku_Layer<T extends LivingEntity, M extends PlayerModel<T>> extends SaberLayer {
    private HumanoidModel model;
    private ItemStack head;
    private ItemStack chest;
    private ItemStack boots;

    public Zoshoku_Layer(RenderLayerParent renderLayerParent, PlayerModel plrModel, EntityRendererProvider.Context context) {
        super(renderLayerParent,plrModel, context);
        model = new HumanoidModel(context.m_174023_(ModelLayers.f_171162_));
    }



    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource multiBufferSource, int lightLevel, Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float unusedParam){
        // The pattern variable plr gives the skill check a LivingEntity without a separate cast;
        // any other entity draws nothing.
        if(!(entity instanceof LivingEntity plr))return;
        boolean skillActive = SkillMath.isSkillActive(plr, "zoshoku");

        // While the skill is inactive nothing is rendered, and chest keeps whatever stack the last
        // active frame stored.
        if(skillActive) {
            // A new stack is built on every active frame; the entity's own equipment is not
            // consulted.
            this.chest = new ItemStack(ModItemsClothes.PARTS_ZOSHOKU.get());
            float red = 1;
            float green = 1;
            float blue = 1;
            float alpha = 1;
            int packedLight = 15728640;

            // The renderer receives ageInTicks in its partialTick parameter.
            float partialTick = ageInTicks;
            ItemStack stack = this.chest;

            //Returns if our item is not a GeoItem
            ArmorItem armorItem = (ArmorItem) stack.m_41720_();
            // The cast above assumes the part item is an ArmorItem; this check then stops drawing
            // for items that are not GeckoLib items.
            if (!(armorItem instanceof GeoItem))
                return;

            //Gets our GeoArmorRenderer class which extends GeoArmorRenderer
            GeoArmorRenderer<?> renderer = Zoshoku_Layer.getGeoRendererForArmor(stack);
            if (renderer == null) return;
            // Only Parts_Renderer offers setEntity, so any other GeoArmorRenderer is skipped.
            if (!(renderer instanceof Parts_Renderer)) return;
            ((Parts_Renderer) renderer).setEntity(entity);


            ResourceLocation loc = new ResourceLocation("mhc", "textures/entity/sokotsu.png");
            RenderType renderType = RenderType.m_110431_(loc);

            // For client players the render type built from loc is replaced. For example, a client
            // player is drawn with the location stored in skin, so the sokotsu texture only ever
            // shows on other living entities.
            if (entity instanceof AbstractClientPlayer) {
                ResourceLocation skin = ((AbstractClientPlayer) entity).m_108560_();
                renderType = RenderType.m_110431_(skin);
            }

            GeoModel model = renderer.getGeoModel();
            // The renderer's GeoModel picks the model resource for this item, and it is fetched in
            // baked form for the single chest pass.
            BakedGeoModel bakedModel = model.getBakedModel(model.getModelResource((GeoAnimatable) armorItem));
            // Only the chest slot is drawn here, whereas the vine layer also draws the head slot.
            this.renderSlot(renderer, entity, EquipmentSlot.CHEST, poseStack, stack, bakedModel, renderType, multiBufferSource, partialTick, packedLight, red, green, blue, alpha);
        }
        return;
    }





    /**
     * Configures the renderer to render our armor and then renders it.
     */
    public void renderSlot(GeoArmorRenderer par, Entity entity, EquipmentSlot equipmentSlot, PoseStack poseStack, ItemStack armorItem, BakedGeoModel model, RenderType renderType, MultiBufferSource bufferSource, float partialTick, int packedLight, float red, float green, float blue, float alpha) {
        par.prepForRender(entity, armorItem, equipmentSlot, getPlrModel());
        par.preRender(poseStack, armorItem.m_41720_(), model,  bufferSource, bufferSource.m_6299_(renderType), false, partialTick, packedLight, OverlayTexture.f_118083_, red, green, blue, alpha);
        par.actuallyRender(poseStack, armorItem.m_41720_(), model, renderType, bufferSource, bufferSource.m_6299_(renderType), false, partialTick, packedLight, OverlayTexture.f_118083_, red, green, blue, alpha);
        par.postRender(poseStack, (GeoAnimatable) armorItem.m_41720_(), model, bufferSource,  bufferSource.m_6299_(renderType), false, partialTick, packedLight, OverlayTexture.f_118083_, red, green, blue, alpha);
    }

    /**
     * Only the stack is given to the item's client extension; the entity, slot and default model
     * are passed as null. Any result that is not a GeoArmorRenderer yields null, and the render
     * method then skips drawing.
     */
    @Nullable
    public static GeoArmorRenderer<?> getGeoRendererForArmor(ItemStack armorStack) {
        // 装備をIClientItemExtensions経由で同定→型のcast
        HumanoidModel humanoidModel = IClientItemExtensions.of(armorStack).getHumanoidArmorModel(null,armorStack,null,null);
        // 描画部がGeoArmorRenderer<?>ならば描画に必要な値を読み出す
        if(humanoidModel instanceof GeoArmorRenderer<?> armorRenderer) return armorRenderer;
        else return null;
    }
}
