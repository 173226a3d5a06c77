// Stand-in for the GeckoLib 4 class software.bernie.geckolib.model.GeoModel, not the real one: names the model,
// texture and animation files of an animatable and runs its controllers. Model files are not shipped (no art), so a
// baked model is a blank placeholder without bones.
package software.bernie.geckolib.model;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationProcessor;
import software.bernie.geckolib.core.animation.AnimationState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public abstract class GeoModel<T extends GeoAnimatable> {
    private static final Map<ResourceLocation, BakedGeoModel> BAKED_MODELS = new HashMap<>();
    private final AnimationProcessor<T> processor = new AnimationProcessor<>();
    private BakedGeoModel currentModel;
    private double animTime;
    private double lastGameTickTime;

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    public boolean crashIfBoneMissing() {
        return false;
    }

    public RenderType getRenderType(T animatable, ResourceLocation texture) {
        return RenderType.m_110458_(texture);
    }

    /** The baked model for a model file: a blank placeholder (no bones) as no model files are shipped. */
    public BakedGeoModel getBakedModel(ResourceLocation location) {
        BakedGeoModel model = BAKED_MODELS.computeIfAbsent(location, loc -> new BakedGeoModel(new ArrayList<>()));
        if (model != currentModel) {
            processor.setActiveModel(model.topLevelBones());
            currentModel = model;
        }
        return model;
    }

    public Optional<GeoBone> getBone(String name) {
        return currentModel == null ? Optional.empty() : currentModel.getBone(name);
    }

    public Animation getAnimation(T animatable, String name) {
        // Any name gives a new zero-length, play-once animation here, even when no animation file
        // exists. GeckoLib instead looks the name up in the file named by getAnimationResource and
        // throws when that file is not loaded.
        return new Animation(name, 0, Animation.LoopType.PLAY_ONCE);
    }

    public AnimationProcessor<T> getAnimationProcessor() {
        return processor;
    }

    /** Runs every controller of the instance (its state handler picks the animation), then the custom animations. */
    public void handleAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
        AnimatableManager<T> animatableManager = animatable.getAnimatableInstanceCache().getManagerForId(instanceId);
        Double tick = animatableManager.getData(software.bernie.geckolib.constant.DataTickets.TICK);
        double currentTick = tick != null ? tick : animatable.getTick(animatable);
        if (animatableManager.getFirstTickTime() == -1) {
            animatableManager.startedAt(currentTick + animationState.getPartialTick());
        }
        double currentFrameTime = currentTick + animationState.getPartialTick() - animatableManager.getFirstTickTime();
        // This stub has no paused-game check and never calls applyMolangQueries, whereas
        // GeckoLib's handleAnimations does both.
        if (currentFrameTime != lastGameTickTime) {
            animTime += currentFrameTime - lastGameTickTime;
            lastGameTickTime = currentFrameTime;
        }
        animationState.animationTick = animTime;
        for (AnimationController<T> controller : animatableManager.getAnimationControllers().values()) {
            controller.process(animationState, animTime);
        }
        animatableManager.updatedAt(currentFrameTime);
        animatableManager.finishFirstTick();
        setCustomAnimations(animatable, instanceId, animationState);
    }

    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {}

    public void applyMolangQueries(T animatable, double animTime) {}

    public void addAdditionalStateData(T animatable, long instanceId, java.util.function.BiConsumer<software.bernie.geckolib.core.object.DataTicket<T>, T> dataConsumer) {}
}
