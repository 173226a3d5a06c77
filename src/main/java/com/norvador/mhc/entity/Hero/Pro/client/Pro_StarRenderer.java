/*
 * Renders the Pro_Star entity through GeckoLib with two extra layers: one draws worn armor on the
 * named armor bones, the other draws held stacks on the HandLeft and HandRight bones. Each frame,
 * preRender copies the stacks from m_21205_ and m_21206_ into mainHandItem and offhandItem. The
 * item layer then picks a stack for each hand bone and tells the hands apart by comparing
 * references against those fields. The entity's m_21526_() flag swaps which hand bone gets which
 * stack, and which slot the arm armor bones use. The bipedCape bone gets a fixed texture override.
 */
package com.norvador.mhc.entity.Hero.Pro.client;

import com.norvador.mhc.entity.Hero.Pro.Pro_Star;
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
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.DynamicGeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.BlockAndItemGeoLayer;
import software.bernie.geckolib.renderer.layer.ItemArmorGeoLayer;

public class Pro_StarRenderer extends DynamicGeoEntityRenderer<Pro_Star> {

    /**
     * Texture from the geckolib namespace, returned only for the bone named bipedCape in
     * getTextureOverrideForBone.
     */
    protected final ResourceLocation CAPE_TEXTURE = new ResourceLocation("geckolib", "textures/entity/dynamic_entity_cape.png");

    /**
     * Both fields are rewritten in preRender each frame. The hand layer compares stacks against
     * them by reference, so they must hold this entity's current stacks before the layers draw.
     */
    protected ItemStack mainHandItem;
    protected ItemStack offhandItem;

    public Pro_StarRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new Pro_HeroModel<>());
        addRenderLayer(new ItemArmorGeoLayer<>(this) {
            @Nullable
            @Override
            protected ItemStack getArmorItemForBone(GeoBone bone, Pro_Star animatable) {
                // Maps each armor bone to the stack the layer keeps for that slot: the body and
                // both arm bones share the chestplate stack, each foot and leg pair shares one
                // stack, and any other bone gets null.
                return switch (bone.getName()) {
                    case "armorLeftFoot", "armorRightFoot" -> this.bootsStack;
                    case "armorLeftLeg", "armorRightLeg" -> this.leggingsStack;
                    case "armorBody", "armorArmRight", "armorArmLeft" -> this.chestplateStack;
                    case "armorHead" -> this.helmetStack;
                    default -> null;
                };
            }

            @Nonnull
            @Override
            protected EquipmentSlot getEquipmentSlotForBone(GeoBone bone, ItemStack stack, Pro_Star animatable) {
                return switch (bone.getName()) {
                    case "armorLeftFoot", "armorRightFoot" -> EquipmentSlot.FEET;
                    case "armorLeftLeg", "armorRightLeg" -> EquipmentSlot.LEGS;
                    // Both arm bones resolve to the same slot for a given entity: OFFHAND when
                    // m_21526_() is true, MAINHAND otherwise, so the two arms never differ.
                    case "armorArmRight" -> animatable.m_21526_() ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
                    case "armorArmLeft" -> animatable.m_21526_() ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
                    case "armorBody" -> EquipmentSlot.CHEST;
                    case "armorHead" -> EquipmentSlot.HEAD;
                    default -> super.getEquipmentSlotForBone(bone, stack, animatable);
                };
            }

            @Nonnull
            @Override
            protected ModelPart getModelPartForBone(GeoBone bone, EquipmentSlot slot, ItemStack stack, Pro_Star animatable, HumanoidModel<?> baseModel) {
                return switch (bone.getName()) {
                    // Foot and leg bones on one side share one base-model part: f_102814_ for the
                    // left names and f_102813_ for the right. Any bone not named here falls back
                    // to the parent's choice.
                    case "armorLeftFoot", "armorLeftLeg" -> baseModel.f_102814_;
                    case "armorRightFoot", "armorRightLeg" -> baseModel.f_102813_;
                    case "armorArmRight" -> baseModel.f_102811_;
                    case "armorArmLeft" -> baseModel.f_102812_;
                    case "armorBody" -> baseModel.f_102810_;
                    case "armorHead" -> baseModel.f_102808_;
                    default -> super.getModelPartForBone(bone, slot, stack, animatable, baseModel);
                };
            }
        });


        addRenderLayer(new BlockAndItemGeoLayer<>(this) {
            @Nullable
            @Override
            protected ItemStack getStackForBone(GeoBone bone, Pro_Star animatable) {
                return switch (bone.getName()) {
                    // m_21526_() swaps the hands: when it is true, HandLeft gets mainHandItem and
                    // HandRight gets offhandItem; when it is false, the reverse. Other bones get
                    // null.
                    case "HandLeft" -> animatable.m_21526_() ? mainHandItem : offhandItem;
                    case "HandRight" -> animatable.m_21526_() ? offhandItem : mainHandItem;
                    default -> null;
                };
            }

            @Override
            protected ItemDisplayContext getTransformTypeForStack(GeoBone bone, ItemStack stack, Pro_Star animatable) {
                return switch (bone.getName()) {
                    // Both hand bones use the right-hand third-person context, whichever stack
                    // they hold.
                    case "HandLeft", "HandRight" -> ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
                    default -> ItemDisplayContext.NONE;
                };
            }

            @Override
            protected void renderStackForBone(PoseStack poseStack, GeoBone bone, ItemStack stack, Pro_Star animatable, MultiBufferSource bufferSource, float partialTick, int packedLight, int packedOverlay) {
                // The branch is picked by identity, not equality, so a stack matches only if it is
                // the very instance cached in preRender. If both fields hold the same instance,
                // the main-hand branch wins.
                if (stack == mainHandItem) {
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(-90f));

                    // Shields get an extra m_85837_ offset after the shared -90f m_252781_ call.
                    // Only the z sign differs by hand: -0.25 here, +0.25 for the off hand.
                    if (stack.m_41720_() instanceof ShieldItem) {
                        poseStack.m_85837_(0, 0.125, -0.25);
                    }
                } else if (stack == offhandItem) {
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(-90f));

                    if (stack.m_41720_() instanceof ShieldItem) {
                        poseStack.m_85837_(0, 0.125, 0.25);
                        // Only the off-hand shield gets this second m_252781_ call, with 180.
                        poseStack.m_252781_(Axis.f_252436_.m_252977_(180));
                    }
                }

                // Runs after the pose changes, so the parent draws the stack with them applied. A
                // stack matching neither field reaches here with no changes.
                super.renderStackForBone(poseStack, bone, stack, animatable, bufferSource, partialTick, packedLight, packedOverlay);
            }
        });
    }

    @Nullable
    @Override
    protected ResourceLocation getTextureOverrideForBone(GeoBone bone, Pro_Star animatable, float partialTick) {
        // Returning null for every other bone leaves those bones without an override.
        if ("bipedCape".equals(bone.getName())) {
            return CAPE_TEXTURE;
        }

        return null;
    }

    @Override
    public void preRender(PoseStack poseStack, Pro_Star animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay,
                          float red, float green, float blue, float alpha) {
        // Parent setup runs first; the held stacks are then cached for the layers to read later in
        // this pass.
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);

        this.mainHandItem = animatable.m_21205_();
        this.offhandItem = animatable.m_21206_();
    }
}
