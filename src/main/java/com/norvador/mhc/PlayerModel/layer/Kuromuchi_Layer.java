/*
 * Draws a GeckoLib part over a living entity while its "banjo" skill is active. It picks the
 * Kokusa item and texture when the "bruce" skill count is above zero, and the Kuromuchi ones
 * otherwise. m_6494_ builds a fresh part stack, finds its GeoArmorRenderer through
 * getGeoRendererForArmor, and returns at the first failed check: not living, skill off, item not a
 * GeoItem, no Geo renderer, or renderer not a Parts_Renderer. It then bakes the item's model, runs
 * renderSlot for the chest, and finally runs the renderer's glowing layer with the same render
 * type. renderSlot calls prepForRender, preRender, actuallyRender and postRender in that order.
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

public class Kuromuchi_Layer extends SaberLayer {

    /**
     * Built once in the constructor from the context; inside m_6494_ a local GeoModel also named
     * model hides this field.
     */
    private HumanoidModel model;
    /**
     * Overwritten with a new stack on every call that passes the "banjo" check and read back
     * straight away, so nothing carries over from an earlier call.
     */
    private ItemStack form;
    public Kuromuchi_Layer(RenderLayerParent renderIn, PlayerModel plrModel,EntityRendererProvider.Context context)
    {
        super(renderIn,plrModel,context);
        this.model = new HumanoidModel(context.m_174023_(ModelLayers.f_171162_));
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLightIn, Entity entity,
                        float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
                        float netHeadYaw, float headPitch) {
        // SkillMath needs a LivingEntity, so any other entity returns before a stack or buffer is
        // created.
        if(!(entity instanceof LivingEntity livingEntity)) {
            return;
        }
        CapabilityRegistry.get(livingEntity);
        // Without an active "banjo" skill nothing is drawn, whatever the "bruce" count.
        if(!SkillMath.isSkillActive(livingEntity,"banjo")){
            return;
        }
            this.form = new ItemStack(ModItemsClothes.PARTS_KUROMUCHI.get());
            // Example: a "bruce" count of 0 keeps the Kuromuchi stack, and a count of 1 or more
            // swaps in the Kokusa stack. The texture choice below repeats this test, so item and
            // texture stay paired.
            if(SkillMath.getSkillCount(livingEntity,"bruce")>0){
                this.form = new ItemStack(ModItemsClothes.PARTS_KOKUSA.get());
            }
        // All four factors are 1.0, a neutral tint that renderSlot passes unchanged to each render
        // step.
        float red = 1.0f;
        float green = 1.0f;
        float blue = 1.0f;
        float alpha = 1.0f;
        ItemStack itemStack = form;
        // The part item must be an ArmorItem; otherwise this cast throws ClassCastException before
        // the GeoItem test runs.
        ArmorItem item = (ArmorItem) itemStack.m_41720_();
        if (!(item instanceof GeoItem geoItem)) {
            return;
        }
        // Null means the item's client extension offers no GeckoLib armour renderer, and the layer
        // draws nothing.
        GeoArmorRenderer<?> armorRenderer = (GeoArmorRenderer) getGeoRendererForArmor(itemStack);
        if (armorRenderer == null) {
            return;
        }
        // setEntity and getGlowingLayer exist on Parts_Renderer, so any other Geo renderer is
        // skipped.
        if (!(armorRenderer instanceof Parts_Renderer)) {
            return;
        }
        Parts_Renderer tbCloakRenderer =
                (Parts_Renderer) armorRenderer;
        // Set once, before either pass, so the chest pass and the glow pass both run after this
        // entity is handed over.
        tbCloakRenderer.setEntity(entity);
            AllAutoGlowingGeoLayer glowingLayer = tbCloakRenderer.getGlowingLayer();
            // full-bright light
            int packedLight = 15728640;
            // The caller's packedLightIn is never read; both passes use the fixed light set just
            // above.
            ResourceLocation loc = new ResourceLocation("mhc", "textures/entity/kuromuchi.png");
            if(SkillMath.getSkillCount(livingEntity,"bruce")>0){
                loc = new ResourceLocation("mhc", "textures/entity/parts_kokusa.png");
            }
            // Built with m_110458_, where the other layers here use m_110431_; this one rt feeds
            // both passes.
            RenderType rt = RenderType.m_110458_(loc);
            GeoModel model = armorRenderer.getGeoModel();
            // The baked model comes from the resource the GeoModel names for this item, and both
            // passes use it.
            BakedGeoModel bakedModel = model.getBakedModel(model.getModelResource(geoItem));
            // partialTicks is passed in the partialTick slot. The chest pass and the glow pass share
            // one render type and one baked model.
            renderSlot(armorRenderer, entity, EquipmentSlot.CHEST, poseStack, itemStack, bakedModel, rt, bufferSource, partialTicks, packedLight, red, green, blue, alpha);
            // Runs only after renderSlot returns, with the same poseStack, baked model, rt and
            // light and a fresh buffer from bufferSource.m_6299_(rt). getGlowingLayer is not
            // null-checked before this call.
            glowingLayer.render(poseStack, (GeoAnimatable) itemStack.m_41720_(), bakedModel, rt, bufferSource, bufferSource.m_6299_(rt), partialTicks, packedLight, OverlayTexture.f_118083_);
    }



    /**
     * One full GeckoLib pass for one slot. prepForRender comes first, so the entity, stack, slot
     * and the player model from getPlrModel() are set before preRender, actuallyRender and
     * postRender. Each of those three asks bufferSource.m_6299_(renderType) again and gets the
     * same tint, light and partial tick.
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
     * Asks the item's Forge client extension for its humanoid armour model, passing null for the
     * entity, slot and default model. It returns that model only when it is a GeoArmorRenderer;
     * any other result, including null, yields null.
     */
    @Nullable
    public static GeoArmorRenderer<?> getGeoRendererForArmor(ItemStack stack) {
        HumanoidModel<?> model = IClientItemExtensions.of(stack).getHumanoidArmorModel(null, stack, null, null);
        if (model instanceof GeoArmorRenderer) {
            return (GeoArmorRenderer<?>) model;
        } else return null;
    }
}
