/*
 * Draws the cow part while Saigen.getSaigen returns "cow" or "centaurus", offering it for the body
 * and head bones and null elsewhere. The item, slot and model-part overrides map the body to CHEST
 * and f_102810_, and the head to HEAD and f_102808_. renderForBone then filters each bone itself:
 * it drops the head bone before anything is drawn, and draws the body bone with an extra
 * pose-stack step.
 */
package com.norvador.mhc.entity.Hero.Pro.client.Layer.Manifest;

import com.norvador.mhc.Ability.Kosei.Big3.Saigen;
import com.norvador.mhc.Item.ModItemsClothes;
import com.norvador.mhc.entity.MHCEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.ItemArmorGeoLayer;

public class CowLayer<T extends MHCEntity & GeoAnimatable> extends ItemArmorGeoLayer<T> {
    private final ItemStack wingArmorItem = new ItemStack(ModItemsClothes.PARTS_MANIFEST_COW.get());


    public CowLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }

    @Override
    protected ItemStack getArmorItemForBone(GeoBone bone, T animatable) {
        // Either value enables the part, and "centaurus" gets the same two bones as "cow".
        return (Saigen.getSaigen(animatable).equals("cow") || Saigen.getSaigen(animatable).equals("centaurus")) ? switch (bone.getName()) {
            case "armorBody", "armorHead" -> this.wingArmorItem;
            default -> null;
        } : null;
    }

    @Override
    protected EquipmentSlot getEquipmentSlotForBone(GeoBone bone, ItemStack stack, T animatable) {
        return switch (bone.getName()) {
            case "armorBody" -> EquipmentSlot.CHEST;
            case "armorHead" -> EquipmentSlot.HEAD;
            default -> super.getEquipmentSlotForBone(bone, stack, animatable);
        };
    }

    @NotNull
    @Override
    protected ModelPart getModelPartForBone(GeoBone bone, EquipmentSlot slot, ItemStack stack, T animatable, HumanoidModel<?> baseModel) {
        return switch (bone.getName()){
            case "armorBody" -> baseModel.f_102810_;
            case "armorHead" -> baseModel.f_102808_;
            default -> super.getModelPartForBone(bone, slot, stack, animatable, baseModel);

        };
    }

    @Override
    public void renderForBone(PoseStack poseStack, T animatable, GeoBone bone, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {

        // For the body and head bones the slot depends only on the name, so it is worked out even
        // when the saigen does not match and the item is null.
        EquipmentSlot slot = getEquipmentSlotForBone(bone, getArmorItemForBone(bone, animatable), animatable);
        // The head bone maps to HEAD, so it returns here and is never drawn by this layer,
        // whatever getArmorItemForBone offers it.
        if (slot == EquipmentSlot.HEAD) {
            return;
        }

        if ("armorBody".equals(bone.getName())) {

            // Only the body bone is drawn between m_85836_ and m_85849_, with m_85837_ called with
            // (0, 1.42, 0) in between. Here x and z stay at zero and only y changes, and every
            // other bone goes through the else branch without these calls.
            poseStack.m_85836_();
            poseStack.m_85837_(0, 1.42, 0.0);
            super.renderForBone(poseStack, animatable, bone, renderType, bufferSource, buffer, partialTick, packedLight, packedOverlay);

            poseStack.m_85849_();
        } else {
            super.renderForBone(poseStack, animatable, bone, renderType, bufferSource, buffer, partialTick, packedLight, packedOverlay);
        }

    }
}
