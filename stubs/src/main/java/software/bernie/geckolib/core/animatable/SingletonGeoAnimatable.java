// Stand-in for the GeckoLib 4 interface software.bernie.geckolib.core.animatable.SingletonGeoAnimatable, not the real one.
package software.bernie.geckolib.core.animatable;

import java.util.function.Consumer;
import java.util.function.Supplier;

public interface SingletonGeoAnimatable extends GeoAnimatable {
    static void registerSyncedAnimatable(GeoAnimatable animatable) {}

    default void createRenderer(Consumer<Object> consumer) {}

    default Supplier<Object> getRenderProvider() {
        return null;
    }
}
