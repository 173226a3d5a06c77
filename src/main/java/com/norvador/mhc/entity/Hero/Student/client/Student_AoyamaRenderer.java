/*
 * Draws a student entity with GeckoLib's per-bone renderer and adds two layers, one placing worn
 * armor on named armor bones and one drawing held items on the hand bones. Each frame, preRender
 * copies the entity's m_21205_ and m_21206_ stacks into two fields. The item layer reads those
 * fields to pick each hand's stack, then tells by object identity which hand a stack came from.
 * The fields only describe the current entity after its preRender has run. A bone named bipedCape
 * gets a separate cape texture.
 */
package com.norvador.mhc.entity.Hero.Student.client;

import com.norvador.mhc.entity.Hero.Student.ClassA.Student_Aoyama;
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

public class Student_AoyamaRenderer extends DynamicGeoEntityRenderer<Student_Aoyama> {
    /**
     * Returned only for the bipedCape bone, in getTextureOverrideForBone.
     */
    protected final ResourceLocation CAPE_TEXTURE = new ResourceLocation("geckolib", "textures/entity/dynamic_entity_cape.png");
    /**
     * Refreshed in preRender and compared by reference in renderStackForBone, so it must be the
     * very object getStackForBone handed out.
     */
    protected ItemStack mainHandItem;
    protected ItemStack offhandItem;

    public Student_AoyamaRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new Student_AoyamaModel<>());

        // Armor layer: for each bone it picks the armor stack, the equipment slot and the humanoid
        // model part to use.
        addRenderLayer(new ItemArmorGeoLayer<>(this) {
            @Nullable
            @Override
            protected ItemStack getArmorItemForBone(GeoBone bone, Student_Aoyama animatable) {
                // Both arm bones take the chestplate stack along with the body; any bone not
                // listed yields null.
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
            protected EquipmentSlot getEquipmentSlotForBone(GeoBone bone, ItemStack stack, Student_Aoyama animatable) {
                return switch (bone.getName()) {
                    case "armorLeftFoot", "armorRightFoot" -> EquipmentSlot.FEET;
                    case "armorLeftLeg", "armorRightLeg" -> EquipmentSlot.LEGS;
                    // Arm slots swap with m_21526_: false makes the right arm MAINHAND and the
                    // left OFFHAND, and true reverses them. Unlisted names fall back to the
                    // layer's default.
                    case "armorArmRight" -> !animatable.m_21526_() ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
                    case "armorArmLeft" -> animatable.m_21526_() ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
                    case "armorBody" -> EquipmentSlot.CHEST;
                    case "armorHead" -> EquipmentSlot.HEAD;
                    default -> super.getEquipmentSlotForBone(bone, stack, animatable);
                };
            }

            @Nonnull
            @Override
            protected ModelPart getModelPartForBone(GeoBone bone, EquipmentSlot slot, ItemStack stack, Student_Aoyama animatable, HumanoidModel<?> baseModel) {
                return switch (bone.getName()) {
                    // The foot and leg bones on one side share a single base-model part, so boots
                    // and leggings on that side use the same piece.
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
            protected ItemStack getStackForBone(GeoBone bone, Student_Aoyama animatable) {
                return switch (bone.getName()) {
                    // Hands swap with m_21526_: true puts the main-hand stack on HandLeft and the
                    // off-hand stack on HandRight, and false does the opposite.
                    case "HandLeft" -> animatable.m_21526_() ? mainHandItem : offhandItem;
                    case "HandRight" -> animatable.m_21526_() ? offhandItem : mainHandItem;
                    default -> null;
                };
            }

            @Override
            protected ItemDisplayContext getTransformTypeForStack(GeoBone bone, ItemStack stack, Student_Aoyama animatable) {
                return switch (bone.getName()) {
                    // Both hands use the right-hand third-person context; side differences come
                    // only from the pose changes in renderStackForBone.
                    case "HandLeft", "HandRight" -> ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
                    default -> ItemDisplayContext.NONE;
                };
            }

            @Override
            protected void renderStackForBone(PoseStack poseStack, GeoBone bone, ItemStack stack, Student_Aoyama animatable, MultiBufferSource bufferSource, float partialTick, int packedLight, int packedOverlay) {
                // The branch is chosen by identity with the preRender fields. A stack matching
                // neither gets no extra pose change, and if both fields held one object only this
                // branch would run.
                if (stack == mainHandItem) {
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(-90f));

                    // For a shield, m_85837_ applies (0, 0.125, -0.25). The off-hand branch uses
                    // +0.25 on the last component and adds a 180-degree turn about Axis.f_252436_.
                    if (stack.m_41720_() instanceof ShieldItem) {
                        poseStack.m_85837_(0, 0.125, -0.25);
                    }
                } else if (stack == offhandItem) {
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(-90f));

                    if (stack.m_41720_() instanceof ShieldItem) {
                        poseStack.m_85837_(0, 0.125, 0.25);
                        poseStack.m_252781_(Axis.f_252436_.m_252977_(180));
                    }
                }

                // The pose changes made above stay in effect while the base layer draws this
                // stack.
                super.renderStackForBone(poseStack, bone, stack, animatable, bufferSource, partialTick, packedLight, packedOverlay);
            }
        });
    }

    @Nullable
    @Override
    protected ResourceLocation getTextureOverrideForBone(GeoBone bone, Student_Aoyama animatable, float partialTick) {
        // Only bipedCape gets the cape texture, and every other bone gets null.
        return "bipedCape".equals(bone.getName()) ? CAPE_TEXTURE : null;
    }

    @Override
    public void preRender(PoseStack poseStack, Student_Aoyama animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer,
                          boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // The base runs first, then the held-item fields are refreshed, so this pass's layers see
        // this entity's stacks and not those left from the last entity drawn.
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);

        this.mainHandItem = animatable.m_21205_();
        this.offhandItem = animatable.m_21206_();
    }
}
