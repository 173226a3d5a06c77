/*
 * Draws the awakened chimera parts over a living entity whose skill is "chimera" and for which
 * SkillMath.isSkillActive also reports "chimera". The companion Chimera_Layer handles the same
 * skill when it is inactive, so at most one of the two draws in a given frame. Each call builds
 * fresh head, chest and feet part stacks and resolves the chest stack's GeckoLib armor renderer.
 * It then binds the entity and calls renderSlot three times, in the order CHEST, FEET, HEAD, with
 * the same stack, baked model and RenderType.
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

public class Chimera_Kakusei_Layer  extends SaberLayer {
    /**
     * Created from the context in the constructor, while the render block uses a local GeoModel of
     * the same name that hides this field there.
     */
    private HumanoidModel model;
    private ItemStack head;
    private ItemStack chest;



    private ItemStack boots;

    public Chimera_Kakusei_Layer(RenderLayerParent renderLayerParent, PlayerModel plrModel, EntityRendererProvider.Context context) {
        super(renderLayerParent, plrModel, context);
        model = new HumanoidModel(context.m_174023_(ModelLayers.f_171162_));
    }

    @Override
    public void m_6494_(PoseStack poseStack,MultiBufferSource multiBufferSource, int pPackedLight, Entity pLivingEntity, float pLimbSwing, float pLimbSwingAmount, float pPartialTick, float pAgeInTicks, float pNetHeadYaw, float pHeadPitch) {
        // The type test returns early for non-living entities, and the casts below rely on it.
        if (!(pLivingEntity instanceof LivingEntity )) {
            return;
        }


        // Two checks gate drawing: the skill name must equal "chimera" exactly, and then the skill
        // must be active.
        boolean check = SkillMath.getSkill((LivingEntity) pLivingEntity).equals("chimera");
        if (check){
            boolean active =   SkillMath.isSkillActive((LivingEntity) pLivingEntity,"chimera");
            if(active) {
                // All three fields are rebuilt on every frame that passes both checks, so they
                // hold only that frame's stacks.
                head = new ItemStack(ModItemsClothes.PARTS_CHIMERA_KAKUSEI_HEAD.get());
                chest = new ItemStack(ModItemsClothes.PARTS_CHIMERA_KAKUSEI_CHEST.get());
                boots = new ItemStack(ModItemsClothes.PARTS_CHIMERA_KAKUSEI_FEET.get());

                float red = 1.0f;
                float green = 1.0f;
                float blue = 1.0f;
                float alpha = 1.0f;
                // A fixed light value is used here in place of the pPackedLight argument.
                int packedLight = 15728640;

                // The chest stack is the single source for the renderer, model and item in all
                // three slot passes.
                ItemStack stack = chest;
                // A renderer that is not a Parts_Renderer leaves this block through the break
                // without drawing anything.
                These:
                {
                    // The cast fails with ClassCastException unless the chest part's item is an
                    // ArmorItem.
                    ArmorItem armorItem = (ArmorItem) stack.m_41720_();

                    if (!(armorItem instanceof GeoItem)) {
                        return;
                    }
                    GeoArmorRenderer<?> renderer = getGeoRendererForArmor(stack);

                    if (renderer == null) {
                        return;
                    }
                    if (!(renderer instanceof Parts_Renderer tbCloakRenderer)) {
                        break These;
                    }

                    // setEntity runs before any renderSlot call so that every slot pass draws for
                    // this entity.
                    tbCloakRenderer.setEntity(pLivingEntity);

                    ResourceLocation loc = new ResourceLocation("mhc", "textures/entity/chimera.png");

                    RenderType renderType = RenderType.m_110431_(loc);

                    GeoModel model = renderer.getGeoModel();

                    // The baked model is resolved once and shared by the three passes below.
                    BakedGeoModel bakedModel = model.getBakedModel(model.getModelResource((GeoAnimatable) armorItem));
                    // Each call re-runs prepForRender with a new slot. The same chest-derived
                    // model is therefore set up and drawn three times, once each for CHEST, FEET
                    // and HEAD.
                    renderSlot(renderer, pLivingEntity, EquipmentSlot.CHEST, poseStack, stack, bakedModel, renderType, multiBufferSource, pPartialTick, packedLight, red, green, blue, alpha);
                    renderSlot(renderer, pLivingEntity, EquipmentSlot.FEET, poseStack, stack, bakedModel, renderType, multiBufferSource, pPartialTick, packedLight, red, green, blue, alpha);
                    renderSlot(renderer, pLivingEntity, EquipmentSlot.HEAD, poseStack, stack, bakedModel, renderType, multiBufferSource, pPartialTick, packedLight, red, green, blue, alpha);
                }
            }
        }

    }

    /**
     * Runs prepForRender with the entity, stack, slot and getPlrModel, then preRender,
     * actuallyRender and postRender. Each stage gets its own buffer for renderType, with
     * isReRender false, the given light and tint, and overlay OverlayTexture.f_118083_.
     */
    public void renderSlot(GeoArmorRenderer renderer, Entity entity, EquipmentSlot equipmentSlot, PoseStack poseStack, ItemStack armorItem, BakedGeoModel model, RenderType renderType, MultiBufferSource bufferSource, float partialTick, int packedLight, float red, float green, float blue, float alpha) {
        renderer.prepForRender(entity, armorItem, equipmentSlot, getPlrModel());
        renderer.preRender(poseStack, armorItem.m_41720_(), model, bufferSource, bufferSource.m_6299_(renderType), false, partialTick, packedLight, OverlayTexture.f_118083_, red, green, blue, alpha);
        renderer.actuallyRender(poseStack, armorItem.m_41720_(), model, renderType, bufferSource,   bufferSource.m_6299_(renderType), false, partialTick, packedLight, OverlayTexture.f_118083_, red, green, blue, alpha);
        renderer.postRender(poseStack, (GeoAnimatable) armorItem.m_41720_(),model,bufferSource,  bufferSource.m_6299_(renderType), false, partialTick, packedLight, OverlayTexture.f_118083_, red, green, blue, alpha);
    }
    @Nullable
    public static GeoArmorRenderer<?> getGeoRendererForArmor(ItemStack stack) {
        HumanoidModel humanoidModel = IClientItemExtensions.of(stack).getHumanoidArmorModel(null, stack, null, null);
        if (humanoidModel instanceof GeoArmorRenderer<?> armorRenderer) {
            return armorRenderer;
        }
        return null;
    }
}
