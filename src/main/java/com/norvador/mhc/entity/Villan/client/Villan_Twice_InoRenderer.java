/*
 * Draws the Villan_Twice_Ino entity with a GeckoLib model and adds two render layers. One layer
 * puts worn armour on the model's armour bones. The other draws held items on the hand bones. The
 * armour layer maps each bone to an armour stack, an equipment slot and a vanilla humanoid model
 * part. preRender stores the entity's two hand items in fields on every frame, and the item layer
 * later compares stacks against those fields by reference to pick the rotation and offsets. The
 * cape bone gets its own texture through a per-bone override.
 */
package com.norvador.mhc.entity.Villan.client;

import com.norvador.mhc.entity.Villan.Rengo.Villan_Twice_Ino;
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

public class Villan_Twice_InoRenderer extends DynamicGeoEntityRenderer<Villan_Twice_Ino> {
    /**
     * Cape texture path in the geckolib namespace; only the bone named "bipedCape" receives it,
     * through getTextureOverrideForBone.
     */
    protected final ResourceLocation CAPE_TEXTURE = new ResourceLocation("geckolib", "textures/entity/dynamic_entity_cape.png");    
    /**
     * These two fields hold the stacks from m_21205_() and m_21206_(), captured in preRender. They
     * are shared with the item layer below, so they must be refreshed before that layer reads
     * them.
     */
    protected ItemStack mainHandItem;
    protected ItemStack offhandItem;

    public Villan_Twice_InoRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new VillanModel<>());

        // Armour layer: every switch keys on the exact bone name, so renaming a bone in the model
        // file silently drops its armour.
        addRenderLayer(new ItemArmorGeoLayer<Villan_Twice_Ino>(this) {
            @Nullable
            @Override
            protected ItemStack getArmorItemForBone(GeoBone bone, Villan_Twice_Ino animatable) {
                // Both arm bones take the chestplate stack, so arm armour comes from the chest
                // slot. Any bone not listed returns null and gets no armour.
                return switch (bone.getName()) {
                    case "armorHead" -> this.helmetStack;
                    case "armorBody" -> this.chestplateStack;
                    case "armorArmRight", "armorArmLeft" -> this.chestplateStack;

                    case "armorLeftLeg", "armorRightLeg" -> this.leggingsStack;
                    case "armorLeftFoot", "armorRightFoot" -> this.bootsStack;
                    default -> null;
                };
            }

            @Nonnull
            @Override
            protected EquipmentSlot getEquipmentSlotForBone(GeoBone bone, ItemStack stack, Villan_Twice_Ino animatable) {
                return switch (bone.getName()) {
                    case "armorHead" -> EquipmentSlot.HEAD;
                    case "armorBody" -> EquipmentSlot.CHEST;
                    // Both arm bones choose their slot from m_21526_(): OFFHAND when it is true,
                    // MAINHAND when it is false. Left and right therefore always resolve to the
                    // same slot.
                    case "armorArmRight" -> animatable.m_21526_() ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
                    case "armorArmLeft" -> animatable.m_21526_() ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
                    case "armorLeftLeg", "armorRightLeg" -> EquipmentSlot.LEGS;
                    case "armorLeftFoot", "armorRightFoot" -> EquipmentSlot.FEET;
                    default -> super.getEquipmentSlotForBone(bone, stack, animatable);
                };
            }

            @Nonnull
            @Override
            protected ModelPart getModelPartForBone(GeoBone bone, EquipmentSlot slot, ItemStack stack, Villan_Twice_Ino animatable, HumanoidModel<?> baseModel) {
                // Each foot bone shares the model part of the leg on the same side. For example,
                // armorLeftFoot and armorLeftLeg both use f_102814_. Unlisted bones fall back to
                // the superclass choice.
                return switch (bone.getName()) {
                    case "armorLeftFoot" -> baseModel.f_102814_;
                    case "armorRightFoot" -> baseModel.f_102813_;
                    case "armorLeftLeg" -> baseModel.f_102814_;
                    case "armorRightLeg" -> baseModel.f_102813_;
                    case "armorBody" -> baseModel.f_102810_;
                    case "armorArmRight" -> baseModel.f_102811_;
                    case "armorArmLeft" -> baseModel.f_102812_;
                    case "armorHead" -> baseModel.f_102808_;
                    default -> super.getModelPartForBone(bone, slot, stack, animatable, baseModel);
                };
            }
        });

        addRenderLayer(new BlockAndItemGeoLayer<Villan_Twice_Ino>(this) {
            @Nullable
            @Override
            protected ItemStack getStackForBone(GeoBone bone, Villan_Twice_Ino animatable) {
                // Retrieve the items in the entity's hands for the relevant bone
                return switch (bone.getName()) {
                    // When m_21526_() is true, the left hand bone shows mainHandItem and the right
                    // shows offhandItem; when false, the pairing flips. Any other bone returns
                    // null and shows nothing.
                    case "HandLeft" -> animatable.m_21526_() ? mainHandItem : offhandItem;
                    case "HandRight" -> animatable.m_21526_() ? offhandItem : mainHandItem;
                    default -> null;
                };
            }

            @Override
            protected ItemDisplayContext getTransformTypeForStack(GeoBone bone, ItemStack stack, Villan_Twice_Ino animatable) {
                // Apply the camera transform for the given hand
                return switch (bone.getName()) {
                    // Both hand bones use the right-hand third-person transform. Mirroring for the
                    // off-hand shield is instead done by the 180-degree turn in
                    // renderStackForBone.
                    case "HandRight", "HandLeft" -> ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
                    default -> ItemDisplayContext.NONE;
                };
            }

            // The == tests compare object identity with the stacks captured in preRender. If the
            // same instance were in both fields, only the main-hand branch would run. A stack
            // matching neither field is drawn with no extra transform.
            @Override
            protected void renderStackForBone(PoseStack poseStack, GeoBone bone, ItemStack stack, Villan_Twice_Ino animatable,
                                              MultiBufferSource bufferSource, float partialTick, int packedLight, int packedOverlay) {
                // Rotate held items to fit the hand bones, with extra offsets for shields
                if (stack == mainHandItem) {
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(-90));

                    // The main-hand shield is shifted 0.125 along y and -0.25 along z after the
                    // -90 degree turn. This places it relative to the rotated hand bone.
                    if (stack.m_41720_() instanceof ShieldItem) {
                        poseStack.m_85837_(0, 0.125, -0.25);
                    }
                }
                else if (stack == offhandItem) {
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(-90));

                    if (stack.m_41720_() instanceof ShieldItem) {
                        // The off-hand shield uses the opposite z offset of +0.25. It is then spun
                        // 180 degrees so it faces the same way as the main-hand one.
                        poseStack.m_85837_(0, 0.125, 0.25);
                        poseStack.m_252781_(Axis.f_252436_.m_252977_(180));
                    }
                }

                // The superclass call comes last so that the rotations and translations above are
                // already on the pose stack when the item is drawn.
                super.renderStackForBone(poseStack, bone, stack, animatable, bufferSource, partialTick, packedLight, packedOverlay);
            }
        });
    }

    /**
     * Returning null for every bone except the cape leaves them on the model's own texture.
     */
    @Nullable
    @Override
    protected ResourceLocation getTextureOverrideForBone(GeoBone bone, Villan_Twice_Ino animatable, float partialTick) {
        // Apply the cape texture to the cape bone
        if ("bipedCape".equals(bone.getName()))
            return CAPE_TEXTURE;

        return null;
    }

    // Store the current items being rendered for later use
    @Override
    public void preRender(PoseStack poseStack, Villan_Twice_Ino animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer,
                          boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // The superclass runs first, then both hand stacks are captured for this frame. The item
        // layer reads them later in the same render pass.
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay,
                red, green, blue, alpha);
        mainHandItem = animatable.m_21205_();
        offhandItem = animatable.m_21206_();
    }
}
