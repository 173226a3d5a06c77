/*
 * Draws a GeckoLib part on a living entity's chest while SkillMath reports the "byo" skill active,
 * from a new PARTS_BYO stack rather than anything worn. m_6494_ tests the entity and skill,
 * resolves the item's GeoArmorRenderer, and insists on a Parts_Renderer so it can give it the
 * entity. It then bakes the model and hands it to renderSlot with a render type built from the
 * sokotsu texture. A failed test at any step returns with nothing drawn.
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

public class Byo_Layer extends SaberLayer {
    private HumanoidModel model;
    private ItemStack head;
    /**
     * Replaced with a fresh stack each call while the skill is active; it keeps the last stack
     * after the skill ends.
     */
    private ItemStack chest;
    private ItemStack boots;
    public Byo_Layer(
                RenderLayerParent renderLayerParent,
                PlayerModel plrModel,
                EntityRendererProvider.Context context
        ) {
        super(renderLayerParent,plrModel,context);
        this.model = new HumanoidModel(
                context.m_174023_(ModelLayers.f_171162_)
        );

    }
    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource multiBufferSource, int light, Entity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        if(entity instanceof LivingEntity living){
            // Tested on every call, so the part follows the skill's state frame by frame with no
            // state kept here.
            if(SkillMath.isSkillActive(living, "byo")) {
                // A new stack per call means the drawn part does not depend on the entity's real
                // chest equipment.
                this.chest = new ItemStack(ModItemsClothes.PARTS_BYO.get());
                //色の設定
                float red = 1.0f;
                float green = 1.0f;
                float blue = 1.0f;
                float alpha = 1.0f;

                // 明るさ
                int packedLight = 15728640;
                // packedLight is a fixed value used instead of the incoming light, so the part's
                // brightness ignores the light at the entity; colours at 1.0 keep the texture
                // untouched.
                float partialTick = partialTicks;

                ItemStack stack = this.chest;
                // PARTS_BYO must be an ArmorItem for this cast; another item type throws before
                // the GeoItem check is reached.
                ArmorItem armorItem = (ArmorItem) stack.m_41720_();
                // ArmorItemがGeoItemではない場合スキップ
                if (!(armorItem instanceof GeoItem)) {
                    return;
                }

                // GeoArmorRendererを取得
                GeoArmorRenderer<?> renderer = getGeoRendererForArmor(stack);

                // GeoArmorRendererが取得できない場合はスキップ
                if (renderer == null) {
                    return;
                }

                // setEntity exists only on Parts_Renderer, so any other GeckoLib renderer draws
                // nothing.
                if (!(renderer instanceof Parts_Renderer tbCloakRenderer)) {
                    return;
                }
                tbCloakRenderer.setEntity(entity);

                // テクスチャリソースパス
                ResourceLocation loc = new ResourceLocation("mhc", "textures/entity/sokotsu.png");
                // This layer's own texture sets the image through the render type; the GeoModel
                // supplies only geometry here.
                RenderType renderType = RenderType.m_110431_(loc);

                // GeoModelを取得
                GeoModel model = renderer.getGeoModel();
                //bakedModelの読み込み
                BakedGeoModel bakedModel = model.getBakedModel(model.getModelResource((GeoAnimatable) armorItem));
                //スロットにEquipmentSlot.FEETのように型式をいれる
                renderSlot(renderer, entity, EquipmentSlot.CHEST, poseStack, stack, bakedModel, renderType, multiBufferSource, partialTick, packedLight, red, green, blue, alpha);
            }
        }else{
            return;
        }
    }
    /**
     * Performs one GeckoLib draw: prepForRender binds entity, stack, slot and player model, then
     * preRender, actuallyRender and postRender follow in that order with false as the re-render
     * flag and OverlayTexture.f_118083_ as overlay.
     */
    public void renderSlot(
            GeoArmorRenderer renderer,
            Entity entity,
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
            float alpha){
        // Has to run first, because the calls below draw for the entity, stack and slot bound
        // here.
        renderer.prepForRender(entity, armorItem,equipmentSlot,getPlrModel());


        // The buffer for the same render type is fetched from the buffer source again for each
        // step.
        renderer.preRender(poseStack, armorItem.m_41720_(), model, bufferSource, bufferSource.m_6299_(renderType), false, partialTick, packedLight, OverlayTexture.f_118083_, red, green, blue, alpha);
        renderer.actuallyRender(poseStack, armorItem.m_41720_(), model, renderType, bufferSource, bufferSource.m_6299_(renderType), false, partialTick, packedLight, OverlayTexture.f_118083_, red, green, blue, alpha);
        renderer.postRender(poseStack, (GeoAnimatable) armorItem.m_41720_(), model, bufferSource, bufferSource.m_6299_(renderType), false, partialTick, packedLight, OverlayTexture.f_118083_, red, green, blue, alpha);

    }
    /**
     * Gives back the humanoid armour model from the stack's client extension when it is a
     * GeoArmorRenderer, else null; entity, slot and default model are sent as null.
     */
    @Nullable
    public static GeoArmorRenderer<?> getGeoRendererForArmor(ItemStack stack) {
        HumanoidModel humanoidModel = IClientItemExtensions.of(stack).getHumanoidArmorModel(null,stack,null,null);
        return humanoidModel instanceof GeoArmorRenderer<?> ? (GeoArmorRenderer<?>) humanoidModel : null;
    }
}
