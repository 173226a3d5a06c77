// Stand-in for the GeckoLib 4 record software.bernie.geckolib.core.animation.Animation, not the real one: a named
// animation of a length (no keyframes: the art is not shipped) with its loop type.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public record Animation(String name, double length, LoopType loopType) {
    /** How an animation continues once it reaches its end. */
    @FunctionalInterface
    public interface LoopType {
        /** Defers to the animation's own loop type (PLAY_ONCE for the placeholders, as no animation files are shipped). */
        LoopType DEFAULT = new LoopType() {
            @Override
            public boolean shouldPlayAgain(GeoAnimatable animatable, AnimationController<? extends GeoAnimatable> controller, Animation currentAnimation) {
                return currentAnimation.loopType() != this && currentAnimation.loopType().shouldPlayAgain(animatable, controller, currentAnimation);
            }

            @Override
            public String toString() {
                return "default";
            }
        };
        LoopType PLAY_ONCE = named("play_once", false);
        LoopType HOLD_ON_LAST_FRAME = named("hold_on_last_frame", false);
        LoopType LOOP = named("loop", true);

        boolean shouldPlayAgain(GeoAnimatable animatable, AnimationController<? extends GeoAnimatable> controller, Animation currentAnimation);

        static LoopType fromString(String name) {
            switch (name == null ? "" : name) {
                case "true":
                case "loop":
                    return LOOP;
                case "hold_on_last_frame":
                    return HOLD_ON_LAST_FRAME;
                default:
                    return PLAY_ONCE;
            }
        }

        private static LoopType named(String name, boolean again) {
            return new LoopType() {
                @Override
                public boolean shouldPlayAgain(GeoAnimatable animatable, AnimationController<? extends GeoAnimatable> controller, Animation currentAnimation) {
                    return again;
                }

                @Override
                public String toString() {
                    return name;
                }
            };
        }
    }
}
