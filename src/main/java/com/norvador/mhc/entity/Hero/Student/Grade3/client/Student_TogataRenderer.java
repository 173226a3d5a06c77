/*
 * Draws the entity with GeckoLib's dynamic renderer and the shared StudentModel, and adds two
 * layers: one dresses armour bones from the worn armour using vanilla humanoid model parts, the
 * other draws held items on the hand bones. preRender captures the entity's two held stacks into
 * fields on each frame. The item layer uses those same references to choose which stack goes on
 * which hand and which pose tweak to apply. One renderer instance serves every entity of this
 * type, so the fields describe the entity now being drawn and are overwritten for the next one.
 * The cape bone alone gets a separate texture.
 */
package com.norvador.mhc.entity.Hero.Student.Grade3.client;

import com.norvador.mhc.entity.Hero.Student.Grade3.Student_Togata;
import com.norvador.mhc.entity.Hero.Student.StudentModel;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.DynamicGeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.BlockAndItemGeoLayer;
import software.bernie.geckolib.renderer.layer.ItemArmorGeoLayer;

public class Student_TogataRenderer extends DynamicGeoEntityRenderer<Student_Togata> {

    /**
     * Texture from the geckolib namespace, applied only to the bone named "bipedCape" by
     * getTextureOverrideForBone.
     */
    protected final ResourceLocation CAPE_TEXTURE = new ResourceLocation("geckolib", "textures/entity/dynamic_entity_cape.png");
    /**
     * Held stacks of the entity being rendered, refreshed in preRender and read by the item layer,
     * which compares them by reference, not by contents.
     */
    protected ItemStack mainHandItem;
    protected ItemStack offhandItem;

    public Student_TogataRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new StudentModel<>());

        addRenderLayer(new ItemArmorGeoLayer<Student_Togata>(this) {
            @Nullable
            @Override
            protected ItemStack getArmorItemForBone(GeoBone bone, Student_Togata animatable) {
                // Maps armour bone names to the stacks the armour layer has loaded; both arm bones
                // draw the chestplate, and any other bone returns null so nothing is drawn on it.
                return switch (bone.getName()) {
                    case "armorLeftFoot", "armorRightFoot" -> this.bootsStack;
                    case "armorLeftLeg", "armorRightLeg" -> this.leggingsStack;
                    case "armorBody", "armorArmRight", "armorArmLeft" -> this.chestplateStack;
                    case "armorHead" -> this.helmetStack;
                    default -> null;
                };
            }

            @Override
            @Nonnull
            protected EquipmentSlot getEquipmentSlotForBone(GeoBone bone, ItemStack stack, Student_Togata animatable) {
                // Both arm bones resolve to the same slot, picked by m_21526_(): OFFHAND when it
                // is true, MAINHAND otherwise; unlisted bones fall back to the layer's default.
                return switch (bone.getName()) {
                    case "armorLeftFoot", "armorRightFoot" -> EquipmentSlot.FEET;
                    case "armorLeftLeg", "armorRightLeg" -> EquipmentSlot.LEGS;
                    case "armorBody" -> EquipmentSlot.CHEST;
                    case "armorHead" -> EquipmentSlot.HEAD;
                    case "armorArmRight" ->
                            (animatable.m_21526_() ?  EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND);
                    case "armorArmLeft" ->
                            (animatable.m_21526_() ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND);

                    default -> super.getEquipmentSlotForBone(bone, stack, animatable);
                };
            }

            @Override
            @Nonnull
            protected ModelPart getModelPartForBone(GeoBone bone, EquipmentSlot slot, ItemStack stack, Student_Togata animatable, HumanoidModel<?> baseModel) {
                // Each foot shares a base-model part with the leg on its own side, so boots and
                // leggings line up with the same limb.
                return switch (bone.getName()) {
                    case "armorLeftFoot", "armorLeftLeg" -> baseModel.f_102814_;
                    case "armorRightFoot", "armorRightLeg" -> baseModel.f_102813_;
                    case "armorBody" -> baseModel.f_102810_;
                    case "armorArmRight" -> baseModel.f_102811_;
                    case "armorArmLeft" -> baseModel.f_102812_;
                    case "armorHead" -> baseModel.f_102808_;
                    default -> super.getModelPartForBone(bone, slot, stack, animatable, baseModel);
                };
            }
        });

        addRenderLayer(new BlockAndItemGeoLayer<>(this) {
            @Nullable
            @Override
            protected ItemStack getStackForBone(GeoBone bone, Student_Togata animatable) {
                return switch (bone.getName()) {
                    // When m_21526_() is true the left hand bone holds the main-hand stack and the
                    // right one the off-hand stack; when false the assignment is reversed, and
                    // other bones get null and draw nothing.
                    case "HandLeft" -> animatable.m_21526_() ?  mainHandItem : offhandItem;
                    case "HandRight" -> animatable.m_21526_() ?  offhandItem : mainHandItem;
                    default -> null;
                };
            }

            @Override
            protected net.minecraft.world.item.ItemDisplayContext getTransformTypeForStack(GeoBone bone, ItemStack stack, Student_Togata animatable) {
                return switch (bone.getName()) {
                    // Both hands use the right-hand third-person transform; any per-hand
                    // difference comes from renderStackForBone.
                    case "HandLeft", "HandRight" -> net.minecraft.world.item.ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
                    default -> net.minecraft.world.item.ItemDisplayContext.NONE;
                };
            }

            @Override
            protected void renderStackForBone(PoseStack poseStack, GeoBone bone, ItemStack stack,
                                              Student_Togata animatable, MultiBufferSource bufferSource, float partialTick, int packedLight, int packedOverlay) {
                // A reference comparison tells which captured hand the stack came from; a stack
                // matching neither gets no extra transform before the default drawing, and both
                // hands get the same -90 degree turn from Axis.f_252529_.
                if (stack == mainHandItem) {
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0F));

                    if (stack.m_41720_() instanceof ShieldItem) {
                        // Shields get an extra m_85837_ offset whose z is -0.25 here; the off-hand
                        // branch mirrors it with +0.25 and adds a 180 degree turn from
                        // Axis.f_252436_.
                        poseStack.m_85837_(0, 0.125, -0.25);
                    }
                } else if (stack == offhandItem) {
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0F));

                    if (stack.m_41720_() instanceof ShieldItem) {
                        poseStack.m_85837_(0, 0.125, 0.25);
                        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F));
                    }
                }
                // Runs after the adjustments above, so the default item drawing happens in the
                // adjusted pose.
                super.renderStackForBone(poseStack, bone, stack, animatable, bufferSource, partialTick, packedLight, packedOverlay);
            }
        });
    }

    @Nullable
    @Override
    protected ResourceLocation getTextureOverrideForBone(GeoBone bone, Student_Togata animatable, float partialTick) {
        // Null leaves the bone on the model's normal texture.
        return "bipedCape".equals(bone.getName()) ? this.CAPE_TEXTURE : null;
    }

    @Override
    public void preRender(PoseStack poseStack, Student_Togata animatable, BakedGeoModel model, @Nullable MultiBufferSource bufferSource,
                          @Nullable VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // The superclass setup runs first; the stacks are captured afterwards so the item layer,
        // drawn later in the same pass, reads this entity's current items.
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
        this.mainHandItem = animatable.m_21205_();
        this.offhandItem = animatable.m_21206_();
    }
}
