// Stand-in for the GeckoLib 4 interface software.bernie.geckolib.core.animatable.GeoAnimatable, not the real one.
package software.bernie.geckolib.core.animatable;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;

public interface GeoAnimatable {
    void registerControllers(AnimatableManager.ControllerRegistrar controllers);

    AnimatableInstanceCache getAnimatableInstanceCache();

    default double getBoneResetTime() {
        return 1;
    }

    default boolean shouldPlayAnimsWhileGamePaused() {
        return false;
    }

    /** The current tick of the animatable, for its animations. */
    double getTick(Object object);

    default AnimatableInstanceCache animatableCacheOverride() {
        return null;
    }
}
