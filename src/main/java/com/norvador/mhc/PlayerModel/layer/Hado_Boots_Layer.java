/*
 * While SkillMath reports the skill "hado" for the entity and also reports "fly" as active, draws
 * a GeckoLib boots part in the feet slot and then a glow pass over it. The method builds an
 * ItemStack of PARTS_HADO_BOOTS and finds its GeoArmorRenderer through the item's client
 * extension. It requires a Parts_Renderer, bakes the item's model, then runs renderSlot. After
 * that, the Parts_Renderer's glowing layer renders the same baked model with the same render type
 * and light value.
 */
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

public class Hado_Boots_Layer extends SaberLayer {


    /**
     * Inside render, a local GeoModel named model hides the HumanoidModel field set here.
     */
    public Hado_Boots_Layer(RenderLayerParent renderLayerParent, PlayerModel plrModel, EntityRendererProvider.Context context) {
        super(renderLayerParent,plrModel,context);
        this.model = new HumanoidModel(context.m_174023_(ModelLayers.f_171162_));
    }


    private HumanoidModel model;
    /**
     * Replaced by a new stack on each call where both skill conditions hold.
     */
    private ItemStack form;

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource multiBufferSource, int packedLight, Entity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // The casts to LivingEntity on the next line rely on this early return.
        if (!(entity instanceof LivingEntity)) return;
        // Both conditions must hold, and the result of getSkill is compared with equals, so it
        // must not be null. Flying without the "hado" skill, or having "hado" without "fly"
        // active, draws nothing.
        if (SkillMath.getSkill((LivingEntity) entity).equals("hado") && SkillMath.isSkillActive((LivingEntity) entity,"fly")) {
            form = new ItemStack(ModItemsClothes.PARTS_HADO_BOOTS.get());
            float red = 1.0F;
            float green = 1.0F;
            float blue = 1.0F;
            float alpha = 1.0F;
            // The same fixed value is used as the light for both the slot render and the glow
            // pass, replacing the incoming packedLight.
            int lightLevel = 0xF00000;
            ResourceLocation loc = null;
            RenderType renderType;
            var i = form;
            // Requires PARTS_HADO_BOOTS's item to be an ArmorItem; any other type throws
            // ClassCastException at this cast.
            ArmorItem armorItem = (ArmorItem) i.m_41720_();
            if (!(armorItem instanceof GeoItem)) return;
            GeoArmorRenderer<?> renderer = getGeoRendererForArmor(i);
            if (renderer == null) return;
            if (!(renderer instanceof Parts_Renderer partsRenderer)) return;
            partsRenderer.setEntity(entity);
            // Taken from the same Parts_Renderer that draws the boots, so the geometry pass and
            // the glow pass share one renderer and one baked model.
            AllAutoGlowingGeoLayer glowingGeoLayer = partsRenderer.getGlowingLayer();
            loc = new ResourceLocation("mhc", "textures/entity/wave.png");
            // This layer uses m_110458_ with the wave texture, while the chest layers here use
            // m_110431_.
            renderType = RenderType.m_110458_(loc);
            GeoModel model = renderer.getGeoModel();
            BakedGeoModel bakedModel = model.getBakedModel(model.getModelResource(((GeoAnimatable) armorItem)));
            // The FEET slot is passed to prepForRender, so the renderer positions the part for
            // that slot.
            renderSlot(renderer, entity, EquipmentSlot.FEET, poseStack,i,bakedModel,renderType,multiBufferSource,partialTicks,lightLevel,red,green,blue,alpha);
            // Runs only after renderSlot has finished. It gets its own buffer for the same
            // renderType, plus the fixed light value and the overlay constant.
            glowingGeoLayer.render(poseStack, (GeoAnimatable) i.m_41720_(), bakedModel, renderType, multiBufferSource, multiBufferSource.m_6299_(renderType), partialTicks, lightLevel, OverlayTexture.f_118083_);

        }

    }
    /**
     * The order matters: prepForRender stores the entity, stack, slot and base model that
     * GeckoLib's later steps read. Each later step fetches the renderType buffer from bufferSource
     * again and passes false as the re-render flag.
     */
    public void renderSlot(GeoArmorRenderer renderer,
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
        renderer.prepForRender(entity, armorItem, equipmentSlot, this.getPlrModel());
        renderer.preRender(poseStack, armorItem.m_41720_(), model, bufferSource, bufferSource.m_6299_(renderType), false, partialTick, packedLight, OverlayTexture.f_118083_, red, green, blue, alpha);
        renderer.actuallyRender(poseStack, armorItem.m_41720_(), model, renderType, bufferSource, bufferSource.m_6299_(renderType), false, partialTick, packedLight, OverlayTexture.f_118083_, red, green, blue, alpha);
        renderer.postRender(poseStack, (GeoAnimatable) armorItem.m_41720_(), model, bufferSource, bufferSource.m_6299_(renderType), false, partialTick, packedLight, OverlayTexture.f_118083_, red, green, blue, alpha);

    }

    @Nullable
    public static GeoArmorRenderer<?> getGeoRendererForArmor(ItemStack stack) {
        // The entity, slot and default model are passed as null, so the item's client extension
        // must return its model without them.
        HumanoidModel humanoidModel = IClientItemExtensions.of(stack).getHumanoidArmorModel(null, stack, null, null);

        // Returns the model only when it is a GeoArmorRenderer; every other result, including
        // null, becomes null.
        if (humanoidModel instanceof GeoArmorRenderer<?> armorRenderer) return armorRenderer;

        return null;
    }

}
