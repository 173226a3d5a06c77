// Stand-in for the GeckoLib 4 class software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache, not the
// real one: the animation managers of an animatable, by instance id.
package software.bernie.geckolib.core.animatable.instance;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.object.DataTicket;

public abstract class AnimatableInstanceCache {
    protected final GeoAnimatable animatable;

    public AnimatableInstanceCache(GeoAnimatable animatable) {
        this.animatable = animatable;
    }

    public abstract <T extends GeoAnimatable> AnimatableManager<T> getManagerForId(long uniqueId);

    public <D> void addDataPoint(long uniqueId, DataTicket<D> dataTicket, D data) {
        getManagerForId(uniqueId).setData(dataTicket, data);
    }

    public <D> D getDataPoint(long uniqueId, DataTicket<D> dataTicket) {
        return getManagerForId(uniqueId).getData(dataTicket);
    }

    public GeoAnimatable getAnimatable() {
        return animatable;
    }
}
