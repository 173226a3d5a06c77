// Stand-in for the GeckoLib 4 class software.bernie.geckolib.renderer.GeoRenderLayersContainer, not the real one.
package software.bernie.geckolib.renderer;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

import java.util.ArrayList;
import java.util.List;

public class GeoRenderLayersContainer<T extends GeoAnimatable> {
    private final List<GeoRenderLayer<T>> layers = new ArrayList<>();

    /**
     * The renderer argument is ignored here; GeckoLib's container keeps it to fire its layer
     * event.
     */
    public GeoRenderLayersContainer(GeoRenderer<T> renderer) {}

    public List<GeoRenderLayer<T>> getRenderLayers() {
        return layers;
    }

    public void addLayer(GeoRenderLayer<T> layer) {
        layers.add(layer);
    }
}
