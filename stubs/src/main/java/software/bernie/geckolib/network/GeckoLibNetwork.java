// Stand-in for the GeckoLib 4 class software.bernie.geckolib.network.GeckoLibNetwork, not the real one: the animatables
// registered for synced animations, by class name.
package software.bernie.geckolib.network;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

import java.util.HashMap;
import java.util.Map;

public final class GeckoLibNetwork {
    private static final Map<String, GeoAnimatable> SYNCED_ANIMATABLES = new HashMap<>();

    public static synchronized void registerSyncedAnimatable(GeoAnimatable animatable) {
        SYNCED_ANIMATABLES.putIfAbsent(animatable.getClass().toString(), animatable);
    }

    public static GeoAnimatable getSyncedAnimatable(String className) {
        return SYNCED_ANIMATABLES.get(className);
    }

    private GeckoLibNetwork() {}
}
