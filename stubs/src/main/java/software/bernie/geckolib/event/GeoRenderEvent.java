// Stand-in for the GeckoLib 4 class software.bernie.geckolib.event.GeoRenderEvent, not the real one: the events a GeckoLib
// entity renderer posts on the Forge bus before it draws.
package software.bernie.geckolib.event;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.GeoRenderer;

public abstract class GeoRenderEvent extends Event {
    public abstract GeoRenderer<?> getRenderer();

    public abstract static class Entity extends GeoRenderEvent {
        private final GeoEntityRenderer<?> renderer;

        public Entity(GeoEntityRenderer<?> renderer) {
            this.renderer = renderer;
        }

        @Override
        public GeoEntityRenderer<?> getRenderer() {
            return renderer;
        }

        public net.minecraft.world.entity.Entity getEntity() {
            return renderer.getAnimatable();
        }

        @Cancelable
        public static class Pre extends Entity {
            private final PoseStack poseStack;

            /**
             * In this stub Pre carries only the renderer and pose stack. GeckoLib's Pre also
             * carries the baked model, buffer source, partial tick and packed light.
             */
            public Pre(GeoEntityRenderer<?> renderer, PoseStack poseStack) {
                super(renderer);
                this.poseStack = poseStack;
            }

            public PoseStack getPoseStack() {
                return poseStack;
            }
        }
    }
}
