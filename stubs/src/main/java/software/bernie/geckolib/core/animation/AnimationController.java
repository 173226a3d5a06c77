// Stand-in for the GeckoLib 4 class software.bernie.geckolib.core.animation.AnimationController, not the real one: a
// named controller whose state handler is asked each animation tick which animation to play; it keeps the chosen
// raw animation, steps through its stages and plays triggered animations. No keyframes are applied (no art).
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.function.Function;

public class AnimationController<T extends GeoAnimatable> {
    protected final T animatable;
    protected final String name;
    protected final AnimationStateHandler<T> stateHandler;
    protected final Map<String, RawAnimation> triggerableAnimations = new HashMap<>();
    protected final Queue<AnimationProcessor.QueuedAnimation> animationQueue = new ArrayDeque<>();
    protected int transitionLength;
    protected RawAnimation currentRawAnimation;
    protected AnimationProcessor.QueuedAnimation currentAnimation;
    protected RawAnimation triggeredAnimation;
    protected State animationState = State.STOPPED;
    protected double tickOffset;
    protected double lastPollTime = -1;
    protected boolean needsAnimationReload;
    protected double animationSpeed = 1.0D;
    protected Function<T, Double> animationSpeedModifier = animatable -> 1.0D;
    /**
     * In this stub these three handlers are stored but never called, because no keyframes are
     * processed. GeckoLib calls them as sound, particle and instruction keyframes are reached.
     */
    protected SoundKeyframeHandler<T> soundKeyframeHandler;
    protected ParticleKeyframeHandler<T> particleKeyframeHandler;
    protected CustomKeyframeHandler<T> customKeyframeHandler;

    public AnimationController(T animatable, AnimationStateHandler<T> animationHandler) {
        this(animatable, "base_controller", 0, animationHandler);
    }

    public AnimationController(T animatable, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
        this(animatable, "base_controller", transitionTickTime, animationHandler);
    }

    public AnimationController(T animatable, String name, AnimationStateHandler<T> animationHandler) {
        this(animatable, name, 0, animationHandler);
    }

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
        this.animatable = animatable;
        this.name = name;
        this.transitionLength = transitionTickTime;
        this.stateHandler = animationHandler;
    }

    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
        this.triggerableAnimations.put(name, animation);
        return this;
    }

    public AnimationController<T> setSoundKeyframeHandler(SoundKeyframeHandler<T> handler) {
        this.soundKeyframeHandler = handler;
        return this;
    }

    public AnimationController<T> setParticleKeyframeHandler(ParticleKeyframeHandler<T> handler) {
        this.particleKeyframeHandler = handler;
        return this;
    }

    public AnimationController<T> setCustomInstructionKeyframeHandler(CustomKeyframeHandler<T> handler) {
        this.customKeyframeHandler = handler;
        return this;
    }

    public AnimationController<T> setAnimationSpeedHandler(Function<T, Double> speedModFunction) {
        this.animationSpeedModifier = speedModFunction;
        return this;
    }

    public String getName() {
        return name;
    }

    public AnimationProcessor.QueuedAnimation getCurrentAnimation() {
        return currentAnimation;
    }

    public RawAnimation getCurrentRawAnimation() {
        return currentRawAnimation;
    }

    public RawAnimation getTriggeredAnimation() {
        return triggeredAnimation;
    }

    public boolean isPlayingTriggeredAnimation() {
        return triggeredAnimation != null && !hasAnimationFinished();
    }

    public State getAnimationState() {
        return animationState;
    }

    public Map<String, RawAnimation> getTriggerableAnimations() {
        return triggerableAnimations;
    }

    public void setAnimationSpeed(double speed) {
        this.animationSpeed = speed;
    }

    public double getAnimationSpeed() {
        return animationSpeed;
    }

    public void transitionLength(int ticks) {
        this.transitionLength = ticks;
    }

    public void setTransitionLength(int ticks) {
        this.transitionLength = ticks;
    }

    /** Chooses the animation to play; a different one than the current restarts the stage queue. */
    public void setAnimation(RawAnimation rawAnimation) {
        if (rawAnimation == null || rawAnimation.getAnimationStages().isEmpty()) {
            stop();
            return;
        }
        if (needsAnimationReload || !rawAnimation.equals(currentRawAnimation)) {
            animationQueue.clear();
            for (RawAnimation.Stage stage : rawAnimation.getAnimationStages()) {
                // Each stage becomes an Animation whose length is its additionalTicks and whose
                // own loop type is PLAY_ONCE. GeckoLib instead takes length and loop type from the
                // animation file. So thenPlay("walk") gives length 0. Once the transition ends,
                // advance gets adjusted 0 >= 0, and DEFAULT defers to PLAY_ONCE and gets false.
                // The queue then moves to the next stage, or to STOPPED, on that tick. Only
                // thenLoop stages repeat, restarting their offset every tick.
                animationQueue.add(new AnimationProcessor.QueuedAnimation(new Animation(stage.animationName(), stage.additionalTicks(), Animation.LoopType.PLAY_ONCE), stage.loopType()));
            }
            this.currentRawAnimation = rawAnimation;
            this.currentAnimation = animationQueue.poll();
            this.animationState = State.TRANSITIONING;
            this.tickOffset = lastPollTime < 0 ? 0 : lastPollTime;
            this.needsAnimationReload = false;
        }
    }

    /** Plays a triggerable animation by name until it ends; false if there is no such animation. */
    public boolean tryTriggerAnimation(String animName) {
        RawAnimation anim = triggerableAnimations.get(animName);
        if (anim == null) {
            return false;
        }
        this.triggeredAnimation = anim;
        this.needsAnimationReload = true;
        setAnimation(anim);
        return true;
    }

    public void stop() {
        this.animationState = State.STOPPED;
    }

    public void forceAnimationReset() {
        this.needsAnimationReload = true;
    }

    public boolean hasAnimationFinished() {
        return currentRawAnimation != null && animationState == State.STOPPED;
    }

    /**
     * One animation tick: asks the state handler (or keeps the triggered animation), then steps the stages by
     * the elapsed ticks. A STOP from the handler stops the controller.
     */
    public void process(AnimationState<T> state, double tick) {
        this.lastPollTime = tick;
        state.withController(this);
        state.animationTick = tick;
        if (triggeredAnimation != null) {
            if (hasAnimationFinished()) {
                triggeredAnimation = null;
                needsAnimationReload = true;
            } else {
                advance(tick);
                return;
            }
        }
        PlayState playState = stateHandler.handle(state);
        if (playState == PlayState.STOP || currentAnimation == null) {
            stop();
            return;
        }
        if (animationState == State.STOPPED && currentAnimation != null && !hasAnimationFinished()) {
            animationState = State.RUNNING;
        }
        advance(tick);
    }

    private void advance(double tick) {
        if (currentAnimation == null) {
            return;
        }
        if (animationState == State.TRANSITIONING && (tick - tickOffset) * animationSpeed >= transitionLength) {
            animationState = State.RUNNING;
            tickOffset = tick;
        }
        if (animationState != State.RUNNING) {
            return;
        }
        double adjusted = (tick - tickOffset) * animationSpeed * animationSpeedModifier.apply(animatable);
        if (adjusted >= currentAnimation.animation().length()) {
            if (currentAnimation.loopType().shouldPlayAgain(animatable, this, currentAnimation.animation())) {
                tickOffset = tick;
            } else {
                AnimationProcessor.QueuedAnimation next = animationQueue.poll();
                if (next == null) {
                    animationState = State.STOPPED;
                } else {
                    currentAnimation = next;
                    tickOffset = tick;
                }
            }
        }
    }

    public T getAnimatable() {
        return animatable;
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }

    @FunctionalInterface
    public interface SoundKeyframeHandler<A extends GeoAnimatable> {
        void handle(Object event);
    }

    @FunctionalInterface
    public interface ParticleKeyframeHandler<A extends GeoAnimatable> {
        void handle(Object event);
    }

    @FunctionalInterface
    public interface CustomKeyframeHandler<A extends GeoAnimatable> {
        void handle(Object event);
    }

    public enum State {
        RUNNING, TRANSITIONING, PAUSED, STOPPED
    }
}
