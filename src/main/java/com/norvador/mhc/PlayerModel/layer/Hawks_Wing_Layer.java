/*
 * Whenever SkillMath.getSkill reports "hawks" for a living entity, draws a GeckoLib wing part in
 * the chest slot with the parts_wing texture. There is no second condition: having the skill is
 * enough. The method builds an ItemStack of PARTS_HAWKS_WING and gets its GeoArmorRenderer from
 * the item's client extension. It requires that renderer to be a Parts_Renderer, bakes the item's
 * model and runs renderSlot's four GeckoLib steps.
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

public class Hawks_Wing_Layer extends SaberLayer {

    /**
     * The stored HumanoidModel is hidden inside render by a local GeoModel that has the same name.
     */
    public Hawks_Wing_Layer(RenderLayerParent renderLayerParent, PlayerModel plrModel, EntityRendererProvider.Context context) {
        super(renderLayerParent,plrModel,context);
        this.model = new HumanoidModel(context.m_174023_(ModelLayers.f_171162_));
    }


    private HumanoidModel model;
    /**
     * Rebuilt with a new stack on every call for an entity with the skill.
     */
    private ItemStack form;

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource multiBufferSource, int packedLight, Entity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // Non-living entities return here; the bound livingEntity is what SkillMath reads.
        if (!(entity instanceof LivingEntity livingEntity)) return;
        // equals is called on getSkill's result, so it must not be null for any living entity that
        // reaches this layer.
        if (SkillMath.getSkill(livingEntity).equals("hawks")) {
            form = new ItemStack(ModItemsClothes.PARTS_HAWKS_WING.get());
            float red = 1.0F;
            float green = 1.0F;
            float blue = 1.0F;
            float alpha = 1.0F;
            // Passed to renderSlot as the light value instead of the incoming packedLight.
            int lightLevel = 0xF00000;
            ResourceLocation loc = null;
            RenderType renderType;
            // Holds the same value as partialTicks; this copy is the one handed to renderSlot.
            float partialTick = partialTicks;
            var i = form;
            // The cast requires PARTS_HAWKS_WING's item to be an ArmorItem, or ClassCastException
            // is thrown here.
            ArmorItem armorItem = (ArmorItem) i.m_41720_();
            if (!(armorItem instanceof GeoItem)) return;
            GeoArmorRenderer<?> renderer = getGeoRendererForArmor(i);
            if (renderer == null) return;
            // A missing renderer and a renderer of another type both return before setEntity, so
            // only a Parts_Renderer is ever told about the entity.
            if (!(renderer instanceof Parts_Renderer partsRenderer)) return;
            partsRenderer.setEntity(entity);
            loc = new ResourceLocation("mhc", "textures/entity/parts_wing.png");
            renderType = RenderType.m_110431_(loc);
            GeoModel model = renderer.getGeoModel();
            // Baked geometry is looked up from the resource that the renderer's GeoModel gives for
            // the item as a GeoAnimatable.
            BakedGeoModel bakedModel = model.getBakedModel(model.getModelResource(((GeoAnimatable) armorItem)));
            // Chest slot, with every colour component at 1.0F.
            renderSlot(renderer, entity, EquipmentSlot.CHEST, poseStack,i,bakedModel,renderType,multiBufferSource,partialTick,lightLevel,red,green,blue,alpha);

        }

    }
    /**
     * prepForRender has to come first, because GeckoLib's pre, actual and post steps read the
     * entity, stack, slot and base model it stores. A fresh renderType buffer is fetched from
     * bufferSource for each step, with the re-render flag false.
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
        // Passes null for the entity, slot and default model when asking Forge's
        // IClientItemExtensions for the stack's armor model.
        HumanoidModel humanoidModel = IClientItemExtensions.of(stack).getHumanoidArmorModel(null, stack, null, null);

        // Gives back the model only when it is a GeoArmorRenderer, and null otherwise.
        if (humanoidModel instanceof GeoArmorRenderer<?> armorRenderer) return armorRenderer;

        return null;
    }

}
