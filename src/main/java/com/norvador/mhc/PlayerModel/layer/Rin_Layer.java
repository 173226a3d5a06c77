package com.norvador.mhc.PlayerModel.layer;

import com.norvador.mhc.Item.ModItemsClothes;
import com.norvador.mhc.Item.Parts.client.Parts_Renderer;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.PlayerModel.layer.Glow.AllAutoGlowingGeoLayer;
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

public class Rin_Layer extends SaberLayer {

    private HumanoidModel model;

    private ItemStack form;

    /**
     * Forwards the parent, player model and context to SaberLayer, which keeps the player model
     * used as the base in renderSlot.
     */
    public Rin_Layer(RenderLayerParent renderLayerParent, PlayerModel model, EntityRendererProvider.Context context) {
        super(renderLayerParent, model, context);
        this.model = new HumanoidModel<>(context.m_174023_(ModelLayers.f_171162_));
    }

    /**
     * Overrides SaberLayer's m_6494_ without calling super, so renderThirdPerson is not checked
     * here.
     */
    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource multiBufferSource, int light, Entity entity, float limbSwing,
                        float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        if (entity instanceof LivingEntity player){
            // Either skill name qualifies, but only with "rin" active. An active "rin" under any
            // other skill draws nothing, and the comparisons are exact and case-sensitive.
            if((SkillMath.getSkill(player).equals("todoroki") || SkillMath.getSkill(player).equals("dabi"))&&SkillMath.isSkillActive(player,"rin")){
                form = new ItemStack(ModItemsClothes.PARTS_RIN_TODOROKI.get());
                if (SkillMath.getSkill(player).equals("dabi")) {
                    form = new ItemStack(ModItemsClothes.PARTS_RIN_DABI.get());
                }

                // Full-value multipliers leave the texture's colours and alpha unchanged.
                float red = 1.0F;
                float green = 1.0F;
                float blue = 1.0F;
                float alpha = 1.0F;

                // This fixed light value goes to renderSlot and to the glowing pass instead of the
                // light argument.
                int packedLight = 0xF00000;


                ItemStack stack = form;
                // The cast expects an ArmorItem. The GeoItem test makes the GeoAnimatable casts
                // below valid, including the one in the glowing pass.
                ArmorItem item = ((ArmorItem) stack.m_41720_());
                if (!(item instanceof GeoItem)) return;

                GeoArmorRenderer<?> renderer = getGeoRendererForArmor(stack);
                // Null when the client extension supplies no GeoArmorRenderer; nothing is drawn
                // then.
                if (renderer == null) return;
                if (!(renderer instanceof Parts_Renderer tbCloakRenderer))return;
                // Bound before the glowing layer is fetched and before any rendering.
                tbCloakRenderer.setEntity(entity);
                // Fetched from the renderer here, but used only after the main pass below.
                AllAutoGlowingGeoLayer glowingGeoLayer = tbCloakRenderer.getGlowingLayer();
                ResourceLocation loc = new ResourceLocation("mhc", "textures/entity/rin.png");
                // Follows the same skill test as the item, so the dabi part never draws with
                // rin.png.
                if (SkillMath.getSkill(player).equals("dabi")) {
                    loc = new ResourceLocation("mhc", "textures/entity/rin_dabi.png");
                }

                // Built with m_110458_ rather than the m_110431_ used by the other part layers;
                // the glowing pass below reuses this render type.
                RenderType renderType = RenderType.m_110458_(loc);


                GeoModel model = renderer.getGeoModel();
                // The model resource is looked up with the chosen item as the animatable, so the
                // two skills can map to different geometry.
                BakedGeoModel bakedModel = model.getBakedModel(model.getModelResource((GeoAnimatable) item
                ));

                // CHEST is the slot prepForRender records for the render steps.
                renderSlot(renderer, entity, EquipmentSlot.CHEST, poseStack, stack, bakedModel, renderType, multiBufferSource,
                        partialTick, packedLight, red, green, blue, alpha);

                // A second pass over the same baked model, run after renderSlot has prepared the
                // renderer for this entity, stack and slot. It takes a fresh buffer of the same
                // render type and no colour arguments.
                glowingGeoLayer.render(poseStack, (GeoAnimatable) stack.m_41720_(), bakedModel, renderType,
                        multiBufferSource, multiBufferSource.m_6299_(renderType), partialTick, packedLight, OverlayTexture.f_118083_);
            }

        }

    }

    /**
     * Reproduces GeckoLib's armor rendering step by step. prepForRender stores the entity, stack,
     * slot and base player model that preRender, actuallyRender and postRender depend on, so it
     * must come first. Each step requests its own consumer of the given render type, and false
     * flags a first pass rather than a re-render.
     */
    public void renderSlot(GeoArmorRenderer renderer, Entity player, EquipmentSlot slot, PoseStack matrixStack, ItemStack stack,
                           BakedGeoModel model, RenderType renderType, MultiBufferSource buffer, float partialTicks,
                           int packedLight, float red, float green, float blue, float alpha) {
        renderer.prepForRender(player, stack, slot, this.getPlrModel());

        renderer.preRender(matrixStack, stack.m_41720_(), model, buffer, buffer.m_6299_(renderType), false,
                partialTicks, packedLight, OverlayTexture.f_118083_, red, green, blue, alpha);
        renderer.actuallyRender(matrixStack, stack.m_41720_(), model, renderType, buffer, buffer.m_6299_(renderType), false,
                partialTicks, packedLight, OverlayTexture.f_118083_, red, green, blue, alpha);
        renderer.postRender(matrixStack, (GeoAnimatable) stack.m_41720_(), model, buffer, buffer.m_6299_(renderType), false, partialTicks,
                packedLight, OverlayTexture.f_118083_, red, green, blue, alpha);
    }

    /**
     * Looks up the stack's Forge client extension and its humanoid armor model, with null for the
     * entity, slot and default model. It returns the result cast to GeoArmorRenderer when it is
     * one, and null otherwise.
     */
    @Nullable
    public static GeoArmorRenderer<?> getGeoRendererForArmor(ItemStack stack) {
        HumanoidModel humanoidModel = IClientItemExtensions.of(stack).getHumanoidArmorModel(null, stack, null, null);
        if (humanoidModel instanceof GeoArmorRenderer<?> armorRenderer) {
            return armorRenderer;
        }
        return null;
    }
}
