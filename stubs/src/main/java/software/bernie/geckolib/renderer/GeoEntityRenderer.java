// Stand-in for the GeckoLib 4 class software.bernie.geckolib.renderer.GeoEntityRenderer, not the real one: an entity
// renderer over a GeoModel that runs the entity's animation controllers and its layers and draws nothing.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import org.joml.Matrix4f;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

import java.util.List;

public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> implements GeoRenderer<T> {
    protected final GeoRenderLayersContainer<T> renderLayers = new GeoRenderLayersContainer<>(this);
    protected final GeoModel<T> model;
    protected T animatable;
    protected float scaleWidth = 1;
    protected float scaleHeight = 1;
    protected Matrix4f entityRenderTranslations = new Matrix4f();
    protected Matrix4f modelRenderTranslations = new Matrix4f();
    private boolean resolvingTexture;

    public GeoEntityRenderer(EntityRendererProvider.Context renderManager, GeoModel<T> model) {
        super(renderManager);
        this.model = model;
    }

    @Override
    public GeoModel<T> getGeoModel() {
        return model;
    }

    @Override
    public T getAnimatable() {
        return animatable;
    }

    @Override
    public long getInstanceId(T animatable) {
        return animatable.m_19879_();
    }

    /**
     * getTextureLocation(entity). In the game this and GeoRenderer's getTextureLocation are one method; here each asks
     * the other once (so an override of either is seen by both), and the model's texture ends the chain.
     */
    @Override
    public ResourceLocation m_5478_(T animatable) {
        if (resolvingTexture) {
            return this.model.getTextureResource(animatable);
        }
        resolvingTexture = true;
        try {
            return getTextureLocation(animatable);
        } finally {
            resolvingTexture = false;
        }
    }

    @Override
    public ResourceLocation getTextureLocation(T animatable) {
        if (resolvingTexture) {
            return this.model.getTextureResource(animatable);
        }
        resolvingTexture = true;
        try {
            return m_5478_(animatable);
        } finally {
            resolvingTexture = false;
        }
    }

    @Override
    public List<GeoRenderLayer<T>> getRenderLayers() {
        return renderLayers.getRenderLayers();
    }

    public GeoEntityRenderer<T> addRenderLayer(GeoRenderLayer<T> renderLayer) {
        renderLayers.addLayer(renderLayer);
        return this;
    }

    public GeoEntityRenderer<T> withScale(float scale) {
        return withScale(scale, scale);
    }

    public GeoEntityRenderer<T> withScale(float scaleWidth, float scaleHeight) {
        this.scaleWidth = scaleWidth;
        this.scaleHeight = scaleHeight;
        return this;
    }

    @Override
    public void preRender(PoseStack poseStack, T animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.entityRenderTranslations = new Matrix4f(poseStack.m_85850_().m_252922_());
        scaleModelForRender(this.scaleWidth, this.scaleHeight, poseStack, animatable, model, isReRender, partialTick, packedLight, packedOverlay);
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        this.animatable = entity;
        defaultRenderOp(poseStack, entity, bufferSource, null, null, entityYaw, partialTick, packedLight);
    }

    @Override
    public void actuallyRender(PoseStack poseStack, T animatable, BakedGeoModel model, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        poseStack.m_85836_();
        LivingEntity livingEntity = animatable instanceof LivingEntity entity ? entity : null;
        // Body yaw, head yaw and pitch are used as they stand, not blended by partial tick, and
        // netHeadYaw is not wrapped to ±180. GeckoLib interpolates these values and wraps the yaw.
        float lerpBodyRot = livingEntity == null ? 0 : livingEntity.f_20883_;
        float lerpHeadRot = livingEntity == null ? 0 : livingEntity.f_20885_;
        float netHeadYaw = lerpHeadRot - lerpBodyRot;
        float ageInTicks = animatable.f_19797_ + partialTick;
        applyRotations(animatable, poseStack, ageInTicks, lerpBodyRot, partialTick);
        float headPitch = animatable.m_146909_();
        if (!isReRender) {
            // Limb swing and swing amount stay at 0 here, whereas GeckoLib reads both from a
            // living entity's walk animation.
            float limbSwingAmount = 0;
            float limbSwing = 0;
            double dx = animatable.m_20184_().f_82479_;
            double dz = animatable.m_20184_().f_82481_;
            float motionThreshold = getMotionAnimThreshold(animatable);
            AnimationState<T> animationState = new AnimationState<>(animatable, limbSwing, limbSwingAmount, partialTick, Math.abs(dx) + Math.abs(dz) > motionThreshold);
            long instanceId = getInstanceId(animatable);
            animationState.setData(DataTickets.TICK, animatable.getTick(animatable));
            animationState.setData(DataTickets.ENTITY, animatable);
            // isSitting is always false here. GeckoLib sets it when the entity rides a vehicle
            // that seats its rider.
            animationState.setData(DataTickets.ENTITY_MODEL_DATA, new EntityModelData(false, livingEntity != null && livingEntity.m_6162_(), -netHeadYaw, -headPitch));
            this.model.addAdditionalStateData(animatable, instanceId, animationState::setData);
            this.model.handleAnimations(animatable, instanceId, animationState);
        }
        poseStack.m_252880_(0, 0.01f, 0);
        this.modelRenderTranslations = new Matrix4f(poseStack.m_85850_().m_252922_());
        if (!animatable.m_20145_()) {
            GeoRenderer.super.actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
        }
        poseStack.m_85849_();
    }

    /** Posts GeoRenderEvent.Entity.Pre on the Forge bus; false when a listener cancels the render. */
    @Override
    public boolean firePreRenderEvent(PoseStack poseStack) {
        return !net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new software.bernie.geckolib.event.GeoRenderEvent.Entity.Pre(this, poseStack));
    }

    protected void applyRotations(T animatable, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTick) {
        // This only turns the model by the body yaw. GeckoLib's version also tips a dying entity
        // over by up to getDeathMaxRotation degrees and handles shaking and sleeping, so
        // getDeathMaxRotation has no effect in this stub.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180f - rotationYaw));
    }

    protected float getDeathMaxRotation(T animatable) {
        return 90f;
    }

    @Override
    public int getPackedOverlay(T animatable, float u) {
        if (!(animatable instanceof LivingEntity entity)) {
            return OverlayTexture.f_118083_;
        }
        return OverlayTexture.m_118090_(OverlayTexture.m_118088_(u), OverlayTexture.m_118096_(entity.f_20916_ > 0 || entity.f_20919_ > 0));
    }
}
