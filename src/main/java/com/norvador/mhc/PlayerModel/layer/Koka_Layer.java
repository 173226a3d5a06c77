/*
 * Shows a kirishima part on a living entity's chest while that skill has a positive count or is
 * active. It switches to the unbreakable variant once the count exceeds the skill's maximum. The
 * part's GeoArmorRenderer comes from the item's Forge client extension and must be a
 * Parts_Renderer. For client players the part is textured with the player's own skin; otherwise a
 * fixed texture is used. renderSlot draws one pass through the renderer's four steps, and unlike
 * the other part layers there is no glow pass.
 */
package com.norvador.mhc.PlayerModel.layer;

import com.norvador.mhc.Item.ModItemsClothes;
import com.norvador.mhc.Item.Parts.client.Parts_Renderer;
import com.norvador.mhc.Math.SkillMath;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.UUID;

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
import net.minecraft.client.resources.DefaultPlayerSkin;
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

public class Koka_Layer extends SaberLayer {
    private HumanoidModel model;
    /**
     * Rebuilt on each call that passes the skill check, as either the regular or the unbreakable
     * part, and left unchanged when the check fails.
     */
    private ItemStack form;


    public Koka_Layer(RenderLayerParent renderLayerParent, PlayerModel plrModel, EntityRendererProvider.Context context) {
        super(renderLayerParent,plrModel,context);
        this.model = new HumanoidModel<>(context.m_174023_(ModelLayers.f_171162_));
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource multiBufferSource, int packedLightIn,
                        Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                        float netHeadYaw, float headPitch, float partialTicks) {
        if (!(entity instanceof LivingEntity living)) {
            return;
        }
        // Either a positive count or an active skill shows the part; with count zero and the skill
        // inactive the method returns.
        if (SkillMath.getSkillCount(living, "kirishima")>0||SkillMath.isSkillActive(living, "kirishima")){
            form = new  ItemStack(ModItemsClothes.PARTS_KOKA.get());
            // Strictly greater than: with a maximum of 3, a count of 3 keeps the regular part and
            // a count of 4 switches to the unbreakable one.
            if (SkillMath.getSkillCount(living, "kirishima")>SkillMath.getMaxSkillCount(living,"kirishima")){
                form = new  ItemStack(ModItemsClothes.PARTS_KOKA_UNBREAKABLE.get());
            }
        }else{
            return;
        }
        if(entity instanceof AbstractClientPlayer player){

            String modelName = player.m_108564_();
            boolean isSlimModel = "slim".equals(modelName);

        }

        float red = 1.0f;
        float green = 1.0f;
        float blue = 1.0f;
        float alpha = 1.0f;
        // A fixed light replaces packedLightIn, so the part does not darken with the surroundings.
        int packedLight = 15728640;
        // RenderLayer passes the frame partial tick as the seventh argument, which is named ageInTicks here.
        float partialTick = ageInTicks;


        ItemStack stack = form;
        ArmorItem itemofit = (ArmorItem) stack.m_41720_();
        // Only a GeoItem can supply the GeckoLib renderer looked up below.
        if (!(itemofit instanceof GeoItem)) return;


        GeoArmorRenderer<?> renderer = getGeoRendererForArmor(stack);
        if (renderer==null) return;
        // setEntity is only on Parts_Renderer; any other renderer type skips drawing.
        if (!(renderer instanceof Parts_Renderer)) return;
        Parts_Renderer ren = (Parts_Renderer) renderer;
        ren.setEntity(entity);
        ResourceLocation loc = new ResourceLocation("mhc", "textures/pro/hawks.png");
        RenderType renderType = RenderType.m_110431_(loc);
        // For a client player, the part uses that player's skin texture in place of the default
        // texture; other living entities keep the default.
        if (entity instanceof AbstractClientPlayer p) {
            ResourceLocation skin = p.m_108560_();
            renderType = RenderType.m_110431_(skin);
        }



        GeoModel model = renderer.getGeoModel();
        // The model resource comes from the part item, so the regular and unbreakable parts can
        // bake different models.
        BakedGeoModel bakedModel = model.getBakedModel(model.getModelResource(((GeoAnimatable) itemofit)));

        // This is the only draw for this layer; no glow layer is fetched or rendered afterwards.
        renderSlot(
                renderer,
                entity,
                EquipmentSlot.CHEST,
                poseStack,
                stack,
                bakedModel,
                renderType,
                multiBufferSource,
                partialTick,
                packedLight,
                red,
                green,
                blue,
                alpha
        );
    }
    /**
     * Returns false for a null UUID; otherwise true only when the default skin model name for that
     * UUID is exactly "slim".
     */
    private boolean isSlimSkin(final UUID uuid) {
        if (uuid == null) {
            return false;
        }
        String modelName = DefaultPlayerSkin.m_118629_(uuid);
        boolean result = false;
        if (modelName.equals("slim")) {
            result = true;
        }
        return result;
    }
    /**
     * Binds the entity, stack, slot and SaberLayer player model to the renderer, then runs
     * preRender, actuallyRender and postRender in that order. Each step gets its own buffer for
     * renderType with the same light and colour.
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
     * Forge's client extension for the stack is asked for a humanoid armor model with null entity,
     * slot and fallback; the result is returned only if it is a GeoArmorRenderer, else null.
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
