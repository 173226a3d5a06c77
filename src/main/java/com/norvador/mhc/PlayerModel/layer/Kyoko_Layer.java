/*
 * Draws the Kyoko part model over a living entity whose "kyoko" skill is active, in one chest pass
 * with a fixed texture and full-bright light. m_6494_ creates a new part stack and checks that its
 * item is a GeoItem with a Parts_Renderer behind it. It then bakes the model and passes everything
 * to renderSlot. Any failed check returns quietly, so nothing is drawn and no buffer is requested.
 * renderSlot runs the renderer's prepForRender, preRender, actuallyRender and postRender steps in
 * that order.
 */
package com.norvador.mhc.PlayerModel.layer;

import com.norvador.mhc.Item.ModItemsClothes;
import com.norvador.mhc.Item.Parts.client.Parts_Renderer;
import com.norvador.mhc.Math.SkillMath;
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

public class Kyoko_Layer extends SaberLayer {

    /**
     * Created in the constructor from the context; inside m_6494_ a local GeoModel with the same
     * name hides it.
     */
    private HumanoidModel model;
    /**
     * Replaced by a new Kyoko stack on each call that gets past the skill check, so no stack state
     * is shared between calls.
     */
    private ItemStack form;
    public Kyoko_Layer(RenderLayerParent renderIn, PlayerModel plrModel,EntityRendererProvider.Context context)
    {
        super(renderIn,plrModel,context);
        this.model = new HumanoidModel(context.m_174023_(ModelLayers.f_171162_));
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLightIn, Entity entity,
                        float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
                        float netHeadYaw, float headPitch) {
        // SkillMath works on a LivingEntity, so other entities leave before anything is created.
        if(!(entity instanceof LivingEntity livingEntity)) {
            return;
        }
        CapabilityRegistry.get(livingEntity);
        // An inactive "kyoko" skill ends the call with nothing drawn.
        if(!SkillMath.isSkillActive(livingEntity,"kyoko")) {
            return;
        }
            this.form = new ItemStack(ModItemsClothes.PARTS_KYOKO.get());
            // All four colour factors are 1.0, the neutral tint renderSlot hands to each render
            // step.
            float red = 1.0f;
            float green = 1.0f;
            float blue = 1.0f;
            float alpha = 1.0f;
            ItemStack itemStack = form;
            // Requires the part item to be an ArmorItem; any other item makes this cast throw
            // before the GeoItem check.
            ArmorItem item = (ArmorItem) itemStack.m_41720_();
            if (!(item instanceof GeoItem geoItem)) {
                return;
            }
            // Null here means the item's client extension gives no GeckoLib armour renderer, so
            // drawing is skipped.
            GeoArmorRenderer<?> armorRenderer = (GeoArmorRenderer) getGeoRendererForArmor(itemStack);
            if (armorRenderer == null) {
                return;
            }
            // setEntity below belongs to Parts_Renderer, so other Geo renderers are turned away.
            if (!(armorRenderer instanceof Parts_Renderer)) {
                return;
            }
            Parts_Renderer tbCloakRenderer =
                    (Parts_Renderer) armorRenderer;
            tbCloakRenderer.setEntity(entity);
            // full-bright light
            int packedLight = 15728640;
            // A single texture serves this layer; the caller's packedLightIn is not read, because
            // the fixed light above replaces it.
            ResourceLocation loc = new ResourceLocation("mhc", "textures/entity/kyoko.png");

            // m_110431_ builds the render type that every step inside renderSlot receives.
            RenderType rt = RenderType.m_110431_(loc);
            GeoModel model = armorRenderer.getGeoModel();
            // The model is baked from the resource the GeoModel names for this item and is shared
            // by all steps of the pass.
            BakedGeoModel bakedModel = model.getBakedModel(model.getModelResource(geoItem));
            // partialTicks is passed as renderSlot's partial tick.
            renderSlot(armorRenderer, entity, EquipmentSlot.CHEST, poseStack, itemStack, bakedModel, rt, bufferSource, partialTicks, packedLight, red, green, blue, alpha);

    }



    /**
     * Runs one GeckoLib pass for the given slot, with the same baked model, tint, light and
     * partial tick for every step.
     */
    public  void renderSlot(
            GeoArmorRenderer renderer,
            Entity entityLiving,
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
            float alpha

    ) {
        // Must come first: it gives the renderer the entity, stack, slot and the player model from
        // getPlrModel() before the three render steps run.
        renderer.prepForRender(entityLiving, armorItem, equipmentSlot, this.getPlrModel());
        renderer.preRender(poseStack,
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
        // Like preRender and postRender, this step asks bufferSource.m_6299_(renderType) again
        // instead of taking a buffer passed in.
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
        renderer.postRender(poseStack,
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
     * Looks up the item's humanoid armour model through its Forge client extension, passing null
     * for the entity, slot and default model. Only a GeoArmorRenderer is returned; anything else,
     * null included, gives null.
     */
    @Nullable
    public static GeoArmorRenderer<?> getGeoRendererForArmor(ItemStack stack) {
        HumanoidModel<?> model = IClientItemExtensions.of(stack).getHumanoidArmorModel(null, stack, null, null);
        if (model instanceof GeoArmorRenderer) {
            return (GeoArmorRenderer<?>) model;
        } else return null;
    }
}
