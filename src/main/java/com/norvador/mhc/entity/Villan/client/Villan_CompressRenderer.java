/*
 * Draws Villan_Compress entities through Villan_CompressModel, with armor and held items attached
 * to named bones. On each render, preRender saves the entity's main-hand and off-hand stacks into
 * fields. The item layer then uses those fields to put each stack on a hand bone and orient it.
 * The armor layer ties armor bones to equipment stacks, slots and vanilla humanoid parts, and the
 * bipedCape bone takes a fixed GeckoLib cape texture.
 */
package com.norvador.mhc.entity.Villan.client;

import com.norvador.mhc.entity.Villan.Rengo.Villan_Compress;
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

public class Villan_CompressRenderer extends DynamicGeoEntityRenderer<Villan_Compress> {

    /**
     * Used only for the bone named bipedCape; getTextureOverrideForBone returns it for that bone
     * alone.
     */
    protected final ResourceLocation CAPE_TEXTURE = new ResourceLocation("geckolib", "textures/entity/dynamic_entity_cape.png");
    /**
     * Refreshed by preRender each render. The item layer uses it both to pick a hand's stack and,
     * by reference comparison, to recognise that stack when positioning it.
     */
    protected ItemStack mainHandItem;
    protected ItemStack offhandItem;

    public Villan_CompressRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new Villan_CompressModel<>());

        // Armor bones are resolved here in three steps: which stack to draw, which slot it counts
        // as, and which vanilla humanoid part it uses.
        addRenderLayer(new ItemArmorGeoLayer<>(this) {
            @Override
            @Nullable
            protected ItemStack getArmorItemForBone(GeoBone bone, Villan_Compress animatable) {
                // The chestplate covers the body and both arm bones, the leggings cover the legs
                // and the boots cover the feet. Unlisted bones return null and draw no armor.
                return switch (bone.getName()) {
                    case "armorBody", "armorArmRight", "armorArmLeft" -> chestplateStack;
                    case "armorRightLeg", "armorLeftLeg" -> leggingsStack;
                    case "armorRightFoot", "armorLeftFoot" -> bootsStack;
                    case "armorHead" -> helmetStack;
                    default -> null;
                };
            }

            @Override
            protected @Nonnull EquipmentSlot getEquipmentSlotForBone(GeoBone bone, ItemStack stack, Villan_Compress animatable) {
                // Arm bones report a hand slot chosen by m_21526_ rather than CHEST. Bones not
                // named here fall back to the layer's default slot rule.
                return switch (bone.getName()) {
                    case "armorBody" -> EquipmentSlot.CHEST;
                    case "armorRightLeg", "armorLeftLeg" -> EquipmentSlot.LEGS;
                    case "armorRightFoot", "armorLeftFoot" -> EquipmentSlot.FEET;
                    case "armorHead" -> EquipmentSlot.HEAD;
                    case "armorArmRight" -> !animatable.m_21526_() ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
                    case "armorArmLeft" -> animatable.m_21526_() ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
                    default -> super.getEquipmentSlotForBone(bone, stack, animatable);
                };
            }

            @Override
            protected @Nonnull ModelPart getModelPartForBone(GeoBone bone, EquipmentSlot slot, ItemStack stack, Villan_Compress animatable, HumanoidModel<?> baseModel) {
                // Foot bones share the base-model part of the leg on their side (f_102813_ on the
                // right, f_102814_ on the left). Unknown bones fall back to the parent.
                return switch (bone.getName()) {
                    case "armorBody" -> baseModel.f_102810_;
                    case "armorRightLeg" -> baseModel.f_102813_;
                    case "armorLeftLeg" -> baseModel.f_102814_;
                    case "armorRightFoot" -> baseModel.f_102813_;
                    case "armorLeftFoot" -> baseModel.f_102814_;
                    case "armorHead" -> baseModel.f_102808_;
                    case "armorArmRight" -> baseModel.f_102811_;
                    case "armorArmLeft" -> baseModel.f_102812_;
                    default -> super.getModelPartForBone(bone, slot, stack, animatable, baseModel);
                };
            }
        });

        // The item layer puts held stacks on the HandRight and HandLeft bones.
        addRenderLayer(new BlockAndItemGeoLayer<>(this) {
            @Nullable
            @Override
            protected ItemStack getStackForBone(GeoBone bone, Villan_Compress animatable) {
                // If m_21526_ returns true, HandRight holds the off-hand stack and HandLeft the
                // main-hand stack. If it returns false, the sides are reversed. Every other bone
                // holds nothing.
                return switch (bone.getName()) {
                    case "HandRight" -> animatable.m_21526_() ? offhandItem : mainHandItem;
                    case "HandLeft" -> animatable.m_21526_() ? mainHandItem : offhandItem;
                    default -> null;
                };
            }

            @Override
            protected ItemDisplayContext getTransformTypeForStack(GeoBone bone, ItemStack stack, Villan_Compress animatable) {
                return switch (bone.getName()) {
                    // Both hands share the right-hand third-person display context; only
                    // renderStackForBone positions the two hands differently.
                    case "HandRight", "HandLeft" -> ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
                    default -> ItemDisplayContext.NONE;
                };
            }

            @Override
            protected void renderStackForBone(PoseStack poseStack, GeoBone bone, ItemStack stack, Villan_Compress animatable,
                                              MultiBufferSource bufferSource, float partialTick, int packedLight, int packedOverlay) {
                // The hand is identified by object identity with the stacks captured in preRender,
                // so a distinct but equal stack is left unadjusted, and if both fields hold the
                // same object, the main-hand branch is taken. Either hand's item first turns -90
                // degrees about Axis.f_252529_.
                if (stack == mainHandItem) {
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0F));

                    if (stack.m_41720_() instanceof ShieldItem) {
                        // A main-hand shield additionally moves 0.125 on Y and -0.25 on Z.
                        poseStack.m_85837_(0, 0.125, -0.25);
                    }
                } else if (stack == offhandItem) {
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0F));

                    if (stack.m_41720_() instanceof ShieldItem) {
                        // An off-hand shield moves 0.125 on Y and the mirrored 0.25 on Z, then
                        // turns 180 degrees about Axis.f_252436_ around that shifted origin.
                        poseStack.m_85837_(0, 0.125, 0.25);
                        poseStack.m_252781_(Axis.f_252436_.m_252977_(180));
                    }
                }

                super.renderStackForBone(poseStack, bone, stack, animatable, bufferSource, partialTick, packedLight, packedOverlay);
            }
        });
    }

    @Nullable
    @Override
    protected ResourceLocation getTextureOverrideForBone(GeoBone bone, Villan_Compress animatable, float partialTick) {
        // Any bone other than bipedCape gets null and keeps the model's own texture.
        return "bipedCape".equals(bone.getName())
                ? CAPE_TEXTURE
                : null;
    }

    @Override
    public void preRender(PoseStack poseStack, Villan_Compress entity, BakedGeoModel model, @Nullable MultiBufferSource bufferSource,
                          @Nullable VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay,
                          float red, float green, float blue, float alpha) {
        super.preRender(poseStack, entity, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay,
                red, green, blue, alpha);

        // Stored after the parent's preRender so the item layer, which runs while bones are drawn
        // in this same render, reads this entity's current hand stacks.
        this.mainHandItem = entity.m_21205_();
        this.offhandItem = entity.m_21206_();
    }
}
