// Stand-in for the GeckoLib 4 class software.bernie.geckolib.event.GeoRenderEvent, not the real one: the events a GeckoLib
// renderer posts on the Forge bus around a render.
package software.bernie.geckolib.event;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;
import software.bernie.geckolib.cache.object.BakedGeoModel;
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
            private final BakedGeoModel model;
            private final MultiBufferSource bufferSource;
            private final float partialTick;
            private final int packedLight;

            public Pre(GeoEntityRenderer<?> renderer, PoseStack poseStack, BakedGeoModel model, MultiBufferSource bufferSource, float partialTick, int packedLight) {
                super(renderer);
                this.poseStack = poseStack;
                this.model = model;
                this.bufferSource = bufferSource;
                this.partialTick = partialTick;
                this.packedLight = packedLight;
            }

            public PoseStack getPoseStack() {
                return poseStack;
            }

            public BakedGeoModel getModel() {
                return model;
            }

            public MultiBufferSource getBufferSource() {
                return bufferSource;
            }

            public float getPartialTick() {
                return partialTick;
            }

            public int getPackedLight() {
                return packedLight;
            }
        }

        public static class Post extends Entity {
            private final PoseStack poseStack;
            private final BakedGeoModel model;
            private final MultiBufferSource bufferSource;
            private final float partialTick;
            private final int packedLight;

            public Post(GeoEntityRenderer<?> renderer, PoseStack poseStack, BakedGeoModel model, MultiBufferSource bufferSource, float partialTick, int packedLight) {
                super(renderer);
                this.poseStack = poseStack;
                this.model = model;
                this.bufferSource = bufferSource;
                this.partialTick = partialTick;
                this.packedLight = packedLight;
            }

            public PoseStack getPoseStack() {
                return poseStack;
            }

            public BakedGeoModel getModel() {
                return model;
            }

            public MultiBufferSource getBufferSource() {
                return bufferSource;
            }

            public float getPartialTick() {
                return partialTick;
            }

            public int getPackedLight() {
                return packedLight;
            }
        }
    }
}
