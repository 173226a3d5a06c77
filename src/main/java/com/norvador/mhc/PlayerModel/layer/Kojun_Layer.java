/*
 * Renders the kojun part as a GeckoLib armor model on a living entity's chest while "kojun_1" is
 * the entity's current skill. m_6494_ rebuilds the part stack on each call and resolves its
 * GeoArmorRenderer through the Forge client extension. It draws only when that renderer is a
 * Parts_Renderer, and it bakes the model for the part item. renderSlot runs the renderer's four
 * steps, then the glowing layer repeats the baked model. Both passes use the parts_kojun texture
 * with a fixed light value.
 */
package com.norvador.mhc.PlayerModel.layer;

import com.norvador.mhc.Item.ModItemsClothes;
import com.norvador.mhc.Item.Parts.client.Parts_Renderer;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.PlayerModel.layer.Glow.AllAutoGlowingGeoLayer;
import com.norvador.mhc.variable.CapabilityRegistry;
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

public class Kojun_Layer extends SaberLayer {
    private HumanoidModel model;
    /**
     * Set to a fresh part stack each time the skill check passes; it keeps the previous stack when
     * the check fails and the method returns early.
     */
    private ItemStack form;


    /**
     * SaberLayer's constructor runs first so that getPlrModel is available to renderSlot; a
     * HumanoidModel is then baked from the context.
     */
    public Kojun_Layer(RenderLayerParent renderLayerParent, PlayerModel plrModel, EntityRendererProvider.Context context) {
        super(renderLayerParent,plrModel,context);
        this.model = new HumanoidModel<>(context.m_174023_(ModelLayers.f_171162_));
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource multiBufferSource, int packedLightIn,
                        Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                        float netHeadYaw, float headPitch, float partialTicks) {
        // Non-living entities have no skill state to test, so they are skipped.
        if (!(entity instanceof LivingEntity living)) {
            return;
        }

        CapabilityRegistry.get(living);
        // The part is shown only while "kojun_1" is the current skill; any other skill returns
        // before a stack is created.
        if (SkillMath.isSkillNow(living, "kojun_1")){

            form = new  ItemStack(ModItemsClothes.PARTS_KOJUN.get());

        }else {
            return;
        }
        float red = 1.0f;
        float green = 1.0f;
        float blue = 1.0f;
        float alpha = 1.0f;
        // Fixed in place of packedLightIn, so the part's brightness does not follow the light
        // level at the entity.
        int packedLight = 15728640;

// 2. フォームアイテムをGeoArmorRenderer化
        ItemStack armorStack = form;
        ArmorItem armor = (ArmorItem) armorStack.m_41720_();
        // Items that are not GeoItem have no GeckoLib renderer, so the method stops here.
        if (!(armorStack.m_41720_() instanceof GeoItem)) return;

        GeoArmorRenderer<?> renderer = getGeoRendererForArmor(armorStack);
        if (renderer == null) return;
        // Only a Parts_Renderer provides the entity binding and glowing layer used below; other
        // renderers draw nothing.
        if (!(renderer instanceof Parts_Renderer)) return;
        Parts_Renderer ren = (Parts_Renderer) renderer;
        ren.setEntity(entity);
        AllAutoGlowingGeoLayer glowingGeoLayer = ren.getGlowingLayer();
        ResourceLocation loc = new ResourceLocation("mhc", "textures/entity/parts_kojun.png");
        // One render type built from the kojun texture serves both the main pass and the glow
        // pass.
        RenderType renderType = RenderType.m_110458_(loc);

// 5. モデル取得
        GeoModel model = renderer.getGeoModel();
// 現在のアニメーションフレームに必要なモデル形状をロード。
        BakedGeoModel bakedModel = model.getBakedModel(model.getModelResource(((GeoAnimatable) armor)));

        // ageInTicks goes into renderSlot's partialTick slot; the same value also reaches the glow
        // layer below.
        renderSlot(
                renderer,
                entity,
                EquipmentSlot.CHEST,
                poseStack,
                armorStack,
                bakedModel,
                renderType,
                multiBufferSource,
                ageInTicks,
                packedLight,
                red,
                green,
                blue,
                alpha
        );

        // Drawn after renderSlot with the identical baked model and render type, so the glow sits
        // exactly over the main geometry.
        glowingGeoLayer.render(poseStack,(GeoAnimatable) armorStack.m_41720_(),bakedModel,renderType,multiBufferSource,multiBufferSource.m_6299_(renderType),ageInTicks,packedLight, OverlayTexture.f_118083_);   }
    /**
     * Prepares the renderer with the entity, stack, slot and player model, then calls preRender,
     * actuallyRender and postRender in sequence. Each call takes its own buffer for renderType
     * from bufferSource, and the colour and light are the same for all of them.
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
            float alpha) {
        // プレイヤーレンダラーとアイテムに基づき、現フレームの骨格などをセット。

        renderer.prepForRender(entity, armorItem, equipmentSlot, getPlrModel());

        renderer.preRender(
                poseStack,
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
        renderer.postRender(
                poseStack,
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
     * Gets the armor model from the stack's Forge client extension with null entity, slot and
     * fallback model. It hands it back only when it is a GeoArmorRenderer and otherwise returns
     * null.
     */
    @Nullable
    public static GeoArmorRenderer<?> getGeoRendererForArmor(ItemStack stack) {
        Object renderObj = IClientItemExtensions.of(stack).getHumanoidArmorModel(null, stack, null, null);
        if (renderObj instanceof GeoArmorRenderer<?> renderer) {
            return renderer;
        }
        return null;
    }
}
