/*
 * Draws an entity's worn armor onto named bones of its GeckoLib model by mapping each bone name
 * three ways: to one of the chestplate, leggings, boots or helmet stacks held by the parent layer,
 * to an equipment slot, and to a part of the vanilla humanoid model. All three lookups use the
 * same bone names. A bone shows armor only when getArmorItemForBone returns a stack for it, and
 * unknown names fall back to the parent for slot and model part. Rendering sends the vertex buffer
 * through a wrapper that forces the last colour argument of two colour setters to 255 before
 * forwarding.
 */
package com.norvador.mhc.entity.Hero.Pro.client.Layer;

import com.norvador.mhc.entity.MHCEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.ItemArmorGeoLayer;

public class ArmorLayer<T extends MHCEntity & GeoEntity> extends ItemArmorGeoLayer<T> {
    public ArmorLayer(GeoRenderer renderer) {
        super(renderer);
    }
    /**
     * Both arm bones share the body's chestplate stack and both feet share the boots stack, so one
     * chest item covers three bones. Any name not listed returns null, so that bone draws no
     * armor.
     */
    @Nullable
    @Override
    protected ItemStack getArmorItemForBone(GeoBone bone, T animatable) {
            return switch (bone.getName()) {
                case "armorBody", "armorArmRight", "armorArmLeft" -> this.chestplateStack;
                case "armorLeftLeg", "armorRightLeg" -> this.leggingsStack;
                case "armorLeftFoot", "armorRightFoot" -> this.bootsStack;
                case "armorHead" -> this.helmetStack;
                default -> null;
            };
    }

    /**
     * Both arm bones use the same animatable.m_21526_() test, giving OFFHAND when it is true and
     * MAINHAND otherwise, so the two arms always get the same slot as each other.
     */
    @Nonnull
    @Override
    protected EquipmentSlot getEquipmentSlotForBone(GeoBone bone, ItemStack stack, T animatable) {
        return switch (bone.getName()) {
            case "armorHead" -> EquipmentSlot.HEAD;
            case "armorBody" -> EquipmentSlot.CHEST;
            case "armorArmRight" -> animatable.m_21526_() ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
            case "armorArmLeft" -> animatable.m_21526_() ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
            case "armorLeftLeg", "armorRightLeg" -> EquipmentSlot.LEGS;
            case "armorLeftFoot", "armorRightFoot" -> EquipmentSlot.FEET;
            default -> super.getEquipmentSlotForBone(bone, stack, animatable);
        };
    }

    /**
     * Left foot and left leg share baseModel.f_102814_, and the right pair share f_102813_, so
     * each foot follows its leg's part of the base model. Names not listed defer to the parent.
     */
    @Nonnull
    @Override
    protected ModelPart getModelPartForBone(GeoBone bone, EquipmentSlot slot, ItemStack stack, T animatable, HumanoidModel<?> baseModel) {
        return switch (bone.getName()) {
            case "armorLeftFoot", "armorLeftLeg" -> baseModel.f_102814_;
            case "armorRightFoot", "armorRightLeg" -> baseModel.f_102813_;
            case "armorArmRight" -> baseModel.f_102811_;
            case "armorArmLeft" -> baseModel.f_102812_;
            case "armorBody" -> baseModel.f_102810_;
            case "armorHead" -> baseModel.f_102808_;

            default -> super.getModelPartForBone(bone, slot, stack, animatable, baseModel);
        };
    }

    /**
     * Wraps the given buffer so that every overridden call is forwarded unchanged except the two
     * colour setters, then hands the wrapper to the parent render in place of buffer.
     */
    @Override
    public void render(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        VertexConsumer wrappedBuffer = new VertexConsumer() {
            @Override
            public VertexConsumer m_5483_(double v, double v1, double v2) {
                return buffer.m_5483_(v, v1, v2);
            }

            @Override
            public VertexConsumer m_6122_(int r, int g, int b, int a) {
                // The incoming a is dropped and 255 is sent instead, so r, g and b pass through
                // while the last component is fixed whatever the caller supplied.
                return buffer.m_6122_(r, g, b, 255);
            }

            @Override
            public VertexConsumer m_7421_(float v, float v1) {
                return buffer.m_7421_(v, v1);
            }

            @Override
            public VertexConsumer m_7122_(int i, int j) {
                return buffer.m_7122_(i, j);
            }

            @Override
            public VertexConsumer m_7120_(int i, int j) {
                return buffer.m_7120_(i, j);
            }

            @Override
            public VertexConsumer m_5601_(float v, float v1, float v2) {
                return buffer.m_5601_(v, v1, v2);
            }

            @Override
            public void m_5752_() {
                buffer.m_5752_();
            }

            @Override
            public void m_7404_(int i, int r, int g, int b) {
                // The fourth argument is sent as 255 whatever was passed, and i, r and g go
                // through unchanged.
                buffer.m_7404_(i, r, g, 255);
            }

            @Override
            public void m_141991_() {
                buffer.m_141991_();
            }
        };

        // Only the vertex buffer is swapped; the pose, model, lighting and overlay values reach
        // the parent exactly as received.
        super.render(poseStack, animatable, bakedModel, renderType, bufferSource, wrappedBuffer, partialTick, packedLight, packedOverlay);
    }
}
