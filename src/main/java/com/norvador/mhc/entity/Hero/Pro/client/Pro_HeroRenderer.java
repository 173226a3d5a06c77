/*
 * Draws an MHCEntity through GeckoLib's dynamic renderer, using a Pro_HeroModel and a long stack
 * of extra render layers, one of which draws held items on the hand bones. Each frame, preRender
 * scales the pose and stores the entity's two held stacks in fields. The held-item layer then
 * reads those fields and compares stacks by identity, so it depends on preRender having run for
 * the same entity first. actuallyRender works out body and head yaw, sleeping offset and limb
 * swing, and runs the model's animations once per frame. It then draws every top-level bone,
 * switching to see-through render types and a fixed low alpha when the entity is invisible to the
 * local player.
 */
package com.norvador.mhc.entity.Hero.Pro.client;

import com.norvador.mhc.Ability.Kosei.Big3.Saigen;
import com.norvador.mhc.PlayerModel.Renderer.ElectricAuraGeoLayer;
import com.norvador.mhc.PlayerModel.RenderingHelper;
import com.norvador.mhc.entity.Hero.Pro.client.Layer.ArmorLayer;
import com.norvador.mhc.entity.Hero.Pro.client.Layer.ByoLayer;
import com.norvador.mhc.entity.Hero.Pro.client.Layer.ByoTotsuLayer;
import com.norvador.mhc.entity.Hero.Pro.client.Layer.ByoTotsuStrongLayer;
import com.norvador.mhc.entity.Hero.Pro.client.Layer.ChainSawManLayer;
import com.norvador.mhc.entity.Hero.Pro.client.Layer.EarPhonesLayer;
import com.norvador.mhc.entity.Hero.Pro.client.Layer.Endeavor_CostumeLayer;
import com.norvador.mhc.entity.Hero.Pro.client.Layer.Endeavor_MaskLayer;
import com.norvador.mhc.entity.Hero.Pro.client.Layer.EngineLayer;
import com.norvador.mhc.entity.Hero.Pro.client.Layer.GangOrcaLayer;
import com.norvador.mhc.entity.Hero.Pro.client.Layer.GyokasenLayer;
import com.norvador.mhc.entity.Hero.Pro.client.Layer.Hado_FootLayer;
import com.norvador.mhc.entity.Hero.Pro.client.Layer.Ignited_ArrowLayer;
import com.norvador.mhc.entity.Hero.Pro.client.Layer.KojunLayer;
import com.norvador.mhc.entity.Hero.Pro.client.Layer.KokaLayer;
import com.norvador.mhc.entity.Hero.Pro.client.Layer.KuroMuchiLayer;
import com.norvador.mhc.entity.Hero.Pro.client.Layer.KyokoLayer;
import com.norvador.mhc.entity.Hero.Pro.client.Layer.Manifest.ChickenLayer;
import com.norvador.mhc.entity.Hero.Pro.client.Layer.Manifest.ClamArmorLayer;
import com.norvador.mhc.entity.Hero.Pro.client.Layer.Manifest.ClamLayer;
import com.norvador.mhc.entity.Hero.Pro.client.Layer.Manifest.CowLayer;
import com.norvador.mhc.entity.Hero.Pro.client.Layer.Manifest.CrabLayer;
import com.norvador.mhc.entity.Hero.Pro.client.Layer.Manifest.KrakenLayer;
import com.norvador.mhc.entity.Hero.Pro.client.Layer.Manifest.MarlinLayer;
import com.norvador.mhc.entity.Hero.Pro.client.Layer.Manifest.OctopusCrabGloveLayer;
import com.norvador.mhc.entity.Hero.Pro.client.Layer.Manifest.OctopusCrabLayer;
import com.norvador.mhc.entity.Hero.Pro.client.Layer.Manifest.OctopusLayer;
import com.norvador.mhc.entity.Hero.Pro.client.Layer.Manifest.PineAppleLayer;
import com.norvador.mhc.entity.Hero.Pro.client.Layer.Manifest.ScorpionLayer;
import com.norvador.mhc.entity.Hero.Pro.client.Layer.MuscleLayer;
import com.norvador.mhc.entity.Hero.Pro.client.Layer.NagantLayer;
import com.norvador.mhc.entity.Hero.Pro.client.Layer.RabbitLayer;
import com.norvador.mhc.entity.Hero.Pro.client.Layer.Rin_DabiLayer;
import com.norvador.mhc.entity.Hero.Pro.client.Layer.Rin_TodorokiLayer;
import com.norvador.mhc.entity.Hero.Pro.client.Layer.SneakHairLayer;
import com.norvador.mhc.entity.Hero.Pro.client.Layer.SokotsuHeadLayer;
import com.norvador.mhc.entity.Hero.Pro.client.Layer.SokotsuLayer;
import com.norvador.mhc.entity.Hero.Pro.client.Layer.TakahiroLayer;
import com.norvador.mhc.entity.Hero.Pro.client.Layer.TsubasaLayer;
import com.norvador.mhc.entity.Hero.Pro.client.Layer.VineLayer;
import com.norvador.mhc.entity.Hero.Pro.client.Layer.WingLayer;
import com.norvador.mhc.entity.Hero.Pro.client.Layer.ZoshokuLayer;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;
import software.bernie.geckolib.renderer.DynamicGeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.BlockAndItemGeoLayer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * The cape texture field is fixed, but the two ItemStack fields are rewritten on every preRender
 * and shared with the anonymous held-item layer created in the constructor.
 */
public class Pro_HeroRenderer extends DynamicGeoEntityRenderer<MHCEntity> {
    /**
     * GeckoLib's own dynamic cape texture, used only for the bone named bipedCape.
     */
    protected final ResourceLocation CAPE_TEXTURE = new ResourceLocation("geckolib", "textures/entity/dynamic_entity_cape.png");
    /**
     * Set in preRender and compared by reference in the item layer, so these must be the same
     * objects that getStackForBone hands back.
     */
    protected ItemStack mainHandItem;
    protected ItemStack offhandItem;

    /**
     * Layers are added in a fixed order, and applyRenderLayers walks getRenderLayers in that
     * order, so a layer added later draws after the ones before it.
     */
    public Pro_HeroRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new Pro_HeroModel<>());

        //add custom layers
        addRenderLayer(new RabbitLayer<>(this));
        addRenderLayer(new Hado_FootLayer<>(this));
        addRenderLayer(new NagantLayer<>(this));
        addRenderLayer(new KokaLayer<>(this));
        addRenderLayer(new Endeavor_MaskLayer<>(this));
        addRenderLayer(new WingLayer<>(this));
        addRenderLayer(new ByoTotsuStrongLayer<>(this));
        addRenderLayer(new TsubasaLayer<>(this));
        addRenderLayer(new Ignited_ArrowLayer<>(this));
        addRenderLayer(new Endeavor_CostumeLayer<>(this));
        addRenderLayer(new MuscleLayer<>(this));
        addRenderLayer(new Rin_TodorokiLayer<>(this));
        addRenderLayer(new Rin_DabiLayer<>(this));
        addRenderLayer(new EngineLayer<>(this));
        addRenderLayer(new ArmorLayer<>(this));
        addRenderLayer(new VineLayer<>(this));
        addRenderLayer(new KuroMuchiLayer<>(this));
        addRenderLayer(new ByoLayer<>(this));
        addRenderLayer(new SokotsuLayer<>(this));
        addRenderLayer(new SokotsuHeadLayer<>(this));
        addRenderLayer(new ByoTotsuLayer<>(this));
        addRenderLayer(new ZoshokuLayer<>(this));
        addRenderLayer(new GyokasenLayer<>(this));
        addRenderLayer(new KyokoLayer<>(this));
        addRenderLayer(new KojunLayer<>(this));
        addRenderLayer(new ChainSawManLayer<>(this));
        addRenderLayer(new TakahiroLayer<>(this));
        addRenderLayer(new SneakHairLayer<>(this));
        addRenderLayer(new EarPhonesLayer<>(this));
        addRenderLayer(new GangOrcaLayer<>(this));
        addRenderLayer(new KrakenLayer<>(this));
        addRenderLayer(new CowLayer<>(this));
        addRenderLayer(new ChickenLayer<>(this));
        addRenderLayer(new ClamLayer<>(this));
        addRenderLayer(new ClamArmorLayer<>(this));
        addRenderLayer(new OctopusCrabGloveLayer<>(this));
        addRenderLayer(new OctopusLayer<>(this));
        addRenderLayer(new OctopusCrabLayer<>(this));
        addRenderLayer(new ScorpionLayer<>(this));
        addRenderLayer(new PineAppleLayer<>(this));
        addRenderLayer(new MarlinLayer<>(this));
        addRenderLayer(new CrabLayer<>(this));
        // The held-item layer is added last, so items draw after every costume, quirk and aura
        // layer above.
        addRenderLayer(new ElectricAuraGeoLayer<>(this));
        //held items, rendered on the hand bones
        addRenderLayer(new BlockAndItemGeoLayer<MHCEntity>(this) {
            @Nullable
            @Override
            protected ItemStack getStackForBone(GeoBone bone, MHCEntity animatable) {
                return switch (bone.getName()) {
                    // When animatable.m_21526_() is true the stacks swap sides: the right hand
                    // bone shows the offhand stack and the left shows the main-hand stack. Any
                    // other bone gets null, so nothing is drawn on it.
                    case "HandRight" -> animatable.m_21526_() ? offhandItem : mainHandItem;
                    case "HandLeft" -> animatable.m_21526_() ? mainHandItem : offhandItem;
                    default -> null;
                };
            }

            @Override
            protected ItemDisplayContext getTransformTypeForStack(GeoBone bone, ItemStack stack, MHCEntity animatable) {
                return switch (bone.getName()) {
                    // Both hands use the right-hand third-person transform; the left hand is
                    // instead mirrored for shields by the 180 degree turn in renderStackForBone.
                    case "HandLeft", "HandRight" -> ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
                    default -> ItemDisplayContext.NONE;
                };
            }

            @Override
            protected void renderStackForBone(PoseStack poseStack, GeoBone bone, ItemStack stack, MHCEntity animatable, MultiBufferSource bufferSource, float partialTick, int packedLight, int packedOverlay) {
                // Reference equality is used because the fields hold the exact stacks returned by
                // getStackForBone. A stack that matches neither field gets no extra transform.
                if (stack == mainHandItem) {
                    // Turns the item -90 degrees about Axis.f_252529_ so it lies along the hand
                    // bone instead of in the bone's default orientation.
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0F));

                    if (stack.m_41720_() instanceof ShieldItem) {
                        // Shields get an extra shift of 0.125 on the second axis and -0.25 on the
                        // third; the offhand branch uses +0.25 and also turns the shield 180
                        // degrees, so the two hands mirror each other.
                        poseStack.m_85837_(0, 0.125, -0.25);
                    }
                } else if (stack == offhandItem) {
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0F));

                    if (stack.m_41720_() instanceof ShieldItem) {
                        poseStack.m_85837_(0, 0.125, 0.25);
                        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F));
                    }
                }

                // The rotations above are applied to the pose before the superclass draws the
                // stack with the display context chosen earlier.
                super.renderStackForBone(poseStack, bone, stack, animatable, bufferSource, partialTick, packedLight, packedOverlay);
            }
        });
    }

    @Override
    protected @Nullable ResourceLocation getTextureOverrideForBone(GeoBone bone, MHCEntity animatable,
                                                                   float partialTick) {
        // Only the cape bone gets an override; returning null leaves every other bone on the
        // entity's normal texture.
        if ("bipedCape".equals(bone.getName())) {
            return CAPE_TEXTURE;
        }
        return null;
    }

    @Override
    public void m_7392_(MHCEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // The extra spell visuals from RenderingHelper are drawn after the whole model and its
        // layers, with the same pose stack and buffers.
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
        RenderingHelper.renderSpellHelper(entity, poseStack, buffer, partialTick);
    }

    @Override
    public void preRender(PoseStack poseStack, MHCEntity animatable, BakedGeoModel model, MultiBufferSource bufferSource,
                          VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight,
                          int packedOverlay, float red, float green, float blue, float alpha) {
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight,
                packedOverlay, red, green, blue, alpha);
        // Refreshed on every frame so the item layer sees the entity's current stacks. Stale
        // fields would make the identity checks in renderStackForBone miss.
        mainHandItem = animatable.m_21205_();
        offhandItem = animatable.m_21206_();

        // The pose is scaled evenly on all three axes by m_6134_(); for example 2.0 doubles the
        // model in every direction.
        float scale = animatable.m_6134_();
        poseStack.m_85841_(scale,scale,scale);

        // For the cow and centaurus saigen forms the whole model is raised by 0.58 after scaling.
        // getSaigen is called twice, once per comparison.
        if (Saigen.getSaigen(animatable).equals("cow") || Saigen.getSaigen(animatable).equals("centaurus")) {
            poseStack.m_252880_(0, 0.58f, 0.0F);
        }
    }


    @Override
    public void actuallyRender(PoseStack poseStack, MHCEntity animatable, BakedGeoModel model, RenderType renderType,
                               MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick,
                               int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // All translations below sit between this call and the m_85849_ call at the end, so they
        // do not leak into later rendering.
        poseStack.m_85836_();

        LivingEntity livingEntity = animatable instanceof LivingEntity ? (LivingEntity) animatable : null;
        // Sitting needs m_20159_() to be true and the entity from m_20202_() to be non-null and to
        // report shouldRiderSit; the null check stops the second call from failing.
        boolean shouldSit = animatable.m_20159_() && (animatable.m_20202_() != null
                && animatable.m_20202_().shouldRiderSit());
        // Body and head yaw are blended between their previous and current values by partialTick.
        // When the entity is not a LivingEntity both stay 0, so netHeadYaw is 0 too.
        float lerpBodyRot = livingEntity == null ? 0
                : Mth.m_14189_(partialTick, livingEntity.f_20884_, livingEntity.f_20883_);
        float lerpHeadRot = livingEntity == null ? 0
                : Mth.m_14189_(partialTick, livingEntity.f_20886_, livingEntity.f_20885_);
        float netHeadYaw = lerpHeadRot - lerpBodyRot;


        // While sitting on a living vehicle, the body follows the vehicle's body yaw, and the
        // head's offset from it is clamped to between -85 and 85 degrees. For example, if the
        // clamped offset is 85, the body becomes head minus 85; since 85 squared (7225) is over
        // 2500, the body then turns back by 17, leaving netHeadYaw at 68.
        if (shouldSit && animatable.m_20202_() instanceof LivingEntity livingentity) {
            lerpBodyRot = Mth.m_14189_(partialTick, livingentity.f_20884_, livingentity.f_20883_);
            netHeadYaw = lerpHeadRot - lerpBodyRot;
            float clampedHeadYaw = Mth.m_14036_(Mth.m_14177_(netHeadYaw), -85.0F, 85.0F);

            lerpBodyRot = lerpHeadRot - clampedHeadYaw;

            if (clampedHeadYaw * clampedHeadYaw > 2500.0F) {
                lerpBodyRot += clampedHeadYaw * 0.2F;
            }
            netHeadYaw = lerpHeadRot - lerpBodyRot;
        }

        // A sleeping entity with a bed direction is shifted against that direction by its standing
        // m_20236_ value minus 0.1, so the model lines up with the bed instead of staying at the
        // entity's position.
        if (animatable.m_20089_() == Pose.SLEEPING && livingEntity != null) {
            Direction bedDirection = livingEntity.m_21259_();

            if (bedDirection != null) {
                float eyePosOffset = livingEntity.m_20236_(Pose.STANDING) - 0.1F;

                poseStack.m_252880_(-bedDirection.m_122429_() * eyePosOffset, 0, -bedDirection.m_122431_() * eyePosOffset);
            }
        }

        // Fractional tick count handed to applyRotations, so rotation effects move smoothly
        // between ticks.
        float ageInTicks = animatable.f_19797_ + partialTick;
        float limbSwingAmount = 0.0F;
        float limbSwing = 0.0F;

        applyRotations(animatable, poseStack, ageInTicks, lerpBodyRot, partialTick);

        // Limb swing stays at 0 while sitting, when m_6084_() is false, or for non-living
        // entities, so the model has no walk cycle in those cases.
        if (!shouldSit && animatable.m_6084_() && livingEntity != null) {
            limbSwingAmount = livingEntity.f_267362_.m_267711_(partialTick);
            limbSwing = livingEntity.f_267362_.m_267590_(partialTick);

            // When m_6162_() is true the swing phase runs three times as fast; the amount is then
            // capped at 1 so the swing never goes past full strength.
            if (livingEntity.m_6162_())
                limbSwing *= 3f;

            if (limbSwingAmount > 1f)
                limbSwingAmount = 1f;
        }


        // Animations run only on the first pass of a frame, so a re-render of the same frame does
        // not call handleAnimations again.
        if (!isReRender) {
            float headPitch = Mth.m_14179_(partialTick, animatable.f_19860_, animatable.m_146909_());
            float motionThreshold = this.getMotionAnimThreshold(animatable);
            Vec3 velocity = animatable.m_20184_();
            // Average of the absolute horizontal speeds; a velocity of (0.1, y, -0.3) gives 0.2.
            // The state counts as moving only when this reaches the threshold and limbSwingAmount
            // is not zero.
            float avgVelocity = (float)((Math.abs(velocity.f_82479_) + Math.abs(velocity.f_82481_)) / 2);
            AnimationState<MHCEntity> animationState = new AnimationState<>(animatable, limbSwing, limbSwingAmount,
                    partialTick, avgVelocity >= motionThreshold && limbSwingAmount != 0);
            long instanceId = this.getInstanceId(animatable);
            GeoModel<MHCEntity> currentModel = this.getGeoModel();

            animationState.setData(DataTickets.TICK, animatable.getTick(animatable));
            animationState.setData(DataTickets.ENTITY, animatable);
            animationState.setData(DataTickets.ENTITY_MODEL_DATA,
                    new EntityModelData(shouldSit, livingEntity != null && livingEntity.m_6162_(), -netHeadYaw, -headPitch));
            // Extra state data is added before handleAnimations, so the animation controllers can
            // read it in the same frame.
            currentModel.addAdditionalStateData(animatable, instanceId, animationState::setData);
            currentModel.handleAnimations(animatable, instanceId, animationState);
        }

        // The model is lifted by 0.01, and modelRenderTranslations then stores the matrix with
        // every transform above already applied.
        poseStack.m_252880_(0.0F, 0.01F, 0.0F);
        this.modelRenderTranslations = new Matrix4f(poseStack.m_85850_().m_252922_());

        // Invisibility is judged from the point of view of Minecraft.m_91087_().f_91074_, so
        // different clients can see the same entity differently.
        boolean isInvisible = animatable.m_20177_(Minecraft.m_91087_().f_91074_);

        if (isInvisible) {
            // Which of the two see-through render types is used depends on m_91314_ for this
            // entity. Either way, the buffer is fetched again so that it matches the new render
            // type.
            if (Minecraft.m_91087_().m_91314_(animatable)) {
                renderType = RenderType.m_110491_(this.m_5478_(animatable));
                buffer = bufferSource.m_6299_(renderType);
            }
            else {
                renderType = RenderType.m_110473_(this.m_5478_(animatable));
                buffer = bufferSource.m_6299_(renderType);
            }
        }

        // A null render type skips drawing the bones entirely. When invisible, the given alpha is
        // replaced by 0.15.
        if (renderType != null) {
            for (GeoBone bone : model.topLevelBones()) {
                this.renderRecursively(poseStack, animatable, bone, renderType, bufferSource, buffer,
                        isReRender, partialTick, packedLight, packedOverlay, red, green, blue,
                        isInvisible ? 0.15f : alpha);
            }
        }

        poseStack.m_85849_();
    }


    @Override
    public ResourceLocation m_5478_(MHCEntity animatable) {
        // When m_20145_() is true, a fixed texture from the mhc namespace replaces the model's
        // usual one; otherwise the superclass decides.
        if (animatable.m_20145_()) {
            return new ResourceLocation("mhc","textures/student/hagakure_2.png");
        }
        return super.m_5478_(animatable);
    }

    @Override
    public void applyRenderLayers(PoseStack poseStack, MHCEntity animatable, BakedGeoModel model, RenderType renderType,
                                  MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight,
                                  int packedOverlay) {

        // All layers are skipped while m_5833_() is true, including held items and the aura.
        if (!animatable.m_5833_()) {
            for (GeoRenderLayer<MHCEntity> renderLayer : this.getRenderLayers()) {
                renderLayer.render(poseStack, animatable, model, renderType, bufferSource, buffer, partialTick,
                        packedLight, packedOverlay);
            }
        }
    }

    @Override
    public boolean m_5523_(MHCEntity mhc, Frustum frustum, double cameraX, double cameraY, double cameraZ) {
        IEntityData prop = CapabilityRegistry.get(mhc);
        // At scale 8 or more, from either the entity or its capability data, the frustum test is
        // skipped and the entity is always rendered, so a large model does not vanish when its box
        // leaves the view.
        if (mhc.m_6134_() >= 8f || prop.getScale() >= 8f) {
            return true;
        }
        return super.m_5523_(mhc, frustum, cameraX, cameraY, cameraZ);
    }

    @Override
    public ResourceLocation getTextureLocation(MHCEntity animatable) {
        // Delegates to m_5478_ so the m_20145_ texture swap applies through both lookups.
        return m_5478_(animatable);
    }


}
