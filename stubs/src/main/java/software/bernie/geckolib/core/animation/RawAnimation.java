// Stand-in for the GeckoLib 4 class software.bernie.geckolib.core.animation.RawAnimation, not the real one: the list
// of stages (animation name, loop type, extra ticks) a controller plays in order.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class RawAnimation {
    private final List<Stage> animationList = new ArrayList<>();

    private RawAnimation() {}

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    public static RawAnimation copyOf(RawAnimation other) {
        RawAnimation copy = begin();
        copy.animationList.addAll(other.animationList);
        return copy;
    }

    public RawAnimation thenPlay(String animationName) {
        return then(animationName, Animation.LoopType.DEFAULT);
    }

    public RawAnimation thenLoop(String animationName) {
        return then(animationName, Animation.LoopType.LOOP);
    }

    public RawAnimation thenWait(int ticks) {
        this.animationList.add(new Stage(Stage.WAIT, Animation.LoopType.PLAY_ONCE, ticks));
        return this;
    }

    public RawAnimation thenPlayAndHold(String animation) {
        return then(animation, Animation.LoopType.HOLD_ON_LAST_FRAME);
    }

    public RawAnimation thenPlayXTimes(String animationName, int times) {
        for (int i = 0; i < times; i++) {
            then(animationName, i == times - 1 ? Animation.LoopType.DEFAULT : Animation.LoopType.PLAY_ONCE);
        }
        return this;
    }

    public RawAnimation then(String animationName, Animation.LoopType loopType) {
        this.animationList.add(new Stage(animationName, loopType));
        return this;
    }

    public List<Stage> getAnimationStages() {
        return this.animationList;
    }

    /**
     * Equality here compares the stage lists element by element, whereas GeckoLib's RawAnimation
     * compares hash codes, so two different stage lists whose hashes collide count as equal only
     * there.
     */
    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof RawAnimation other && animationList.equals(other.animationList);
    }

    @Override
    public int hashCode() {
        return Objects.hash(animationList);
    }

    @Override
    public String toString() {
        return "RawAnimation" + animationList;
    }

    public record Stage(String animationName, Animation.LoopType loopType, int additionalTicks) {
        public static final String WAIT = "internal.wait";

        public Stage(String animationName, Animation.LoopType loopType) {
            this(animationName, loopType, 0);
        }

        @Override
        public boolean equals(Object obj) {
            return obj instanceof Stage other && animationName.equals(other.animationName) && additionalTicks == other.additionalTicks && loopType == other.loopType;
        }

        @Override
        public int hashCode() {
            return Objects.hash(animationName, additionalTicks, loopType);
        }

        @Override
        public String toString() {
            return animationName + "/" + loopType;
        }
    }
}
