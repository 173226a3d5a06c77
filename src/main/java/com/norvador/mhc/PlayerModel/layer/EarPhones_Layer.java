/*
 * Draws an earphones part on the head of a living entity whose skill is "jiro", as an extra render
 * layer on the player model. Each call to m_6494_ builds a new item stack for the part and asks
 * Forge's client item extension for its GeckoLib armor renderer. It goes on only when that
 * renderer is a Parts_Renderer. It then bakes the model from the renderer's GeoModel and hands
 * everything to renderSlot, which runs GeckoLib's render phases for the HEAD slot. The texture is
 * fixed, and the part is drawn whatever the entity wears.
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

public class EarPhones_Layer extends SaberLayer {
    private HumanoidModel model;
    private ItemStack head;
    /**
     * Replaced with a new earphones stack on every call that passes the skill check, so it only
     * ever holds the stack from the latest such call.
     */
    private ItemStack chest;
    private ItemStack boots;

    public EarPhones_Layer(RenderLayerParent renderLayerParent, PlayerModel plrModel, EntityRendererProvider.Context context) {
        super(renderLayerParent, plrModel, context);
        model = new HumanoidModel(context.m_174023_(ModelLayers.f_171162_));
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource multiBufferSource, int packedLightIn, Entity entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // SkillMath.getSkill needs a LivingEntity, so any other entity returns here, before the
        // cast on the next check.
        if (!(entity instanceof LivingEntity)) {
            return;
        }
        // Only the exact, case-sensitive string "jiro" enables the layer; equals is called on the
        // result, so getSkill must return a non-null string here.
        if (SkillMath.getSkill(((LivingEntity) entity)).equals("jiro")) {
            chest = new ItemStack(ModItemsClothes.PARTS_EARPHONES.get());
            float red = 1;
            float green = 1;
            float blue = 1;
            float alpha = 1;
            // This fixed light value is passed in place of packedLightIn, so the part's lighting
            // does not follow the light at the entity's position.
            int packedLight = 15728640;
            ItemStack stack = chest;
            // The cast requires the registered earphones item to be an ArmorItem; the GeoItem test
            // then decides whether GeckoLib can draw it at all.
            ArmorItem armorItem = (ArmorItem) stack.m_41720_();
            if (!(armorItem instanceof GeoItem)) {
                return;
            }

            // A null result or a renderer of another class ends the call without drawing anything.
            GeoArmorRenderer<?> renderer = getGeoRendererForArmor(stack);
            if (renderer == null) {
                return;
            }
            if (!(renderer instanceof Parts_Renderer)) {
                return;
            }
            Parts_Renderer tbCloakRenderer = (Parts_Renderer) renderer;
            // The entity is handed to the Parts_Renderer before any render phase runs, so the
            // phases below draw for this entity.
            tbCloakRenderer.setEntity(entity);
            ResourceLocation loc;
            loc = new ResourceLocation("mhc", "textures/entity/earphones.png");
            // A single render type built from the fixed texture; renderSlot fetches a buffer for
            // it from the buffer source in each phase.
            RenderType renderType = RenderType.m_110431_(loc);
            GeoModel model;

            model = renderer.getGeoModel();
            // The model resource is looked up for the item as a GeoAnimatable and then baked; this
            // cast relies on the GeoItem check above.
            BakedGeoModel bakedModel = model
                    .getBakedModel(model.getModelResource((GeoAnimatable) armorItem));


            // Drawn in the HEAD slot with color (1, 1, 1, 1), so the texture is neither tinted nor
            // faded.
            renderSlot(renderer, entity, EquipmentSlot.HEAD, poseStack, stack, bakedModel, renderType, multiBufferSource, partialTick, packedLight, red, green, blue, alpha);

        }

    }

    /**
     * Runs the phases in a fixed order. prepForRender goes first, because it gives the renderer
     * the entity, stack, slot and this layer's player model, which the later phases draw against.
     * preRender, actuallyRender and postRender then each fetch the buffer for renderType again,
     * and each gets the same false flag, light, overlay and color.
     */
    public void renderSlot(GeoArmorRenderer renderer, Entity entity, EquipmentSlot equipmentSlot, PoseStack poseStack, ItemStack armorItem, BakedGeoModel model, RenderType renderType, MultiBufferSource bufferSource, float partialTick, int packedLight, float red, float green, float blue, float alpha) {
        renderer.prepForRender(entity, armorItem, equipmentSlot, this.getPlrModel());

        renderer.preRender(poseStack, armorItem.m_41720_(), model, bufferSource, bufferSource.m_6299_(renderType), false, partialTick, packedLight, OverlayTexture.f_118083_, red, green, blue, alpha);

        renderer.actuallyRender(poseStack, armorItem.m_41720_(), model, renderType, bufferSource, bufferSource.m_6299_(renderType), false, partialTick, packedLight, OverlayTexture.f_118083_, red, green, blue, alpha);

        renderer.postRender(poseStack, (GeoAnimatable) armorItem.m_41720_(), model, bufferSource, bufferSource.m_6299_(renderType), false, partialTick, packedLight, OverlayTexture.f_118083_, red, green, blue, alpha);
    }

    @Nullable
    public static GeoArmorRenderer<?> getGeoRendererForArmor(ItemStack stack) {
        HumanoidModel<?> humanoidModel = IClientItemExtensions.of(stack).getHumanoidArmorModel(null, stack, null, null);
        if (humanoidModel instanceof GeoArmorRenderer<?> armorRenderer) {
            return armorRenderer;
        }

        return null;
    }
}
