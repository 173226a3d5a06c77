// Stand-in for the playerAnimator class dev.kosmx.playerAnim.api.layered.modifier.AbstractFadeModifier, not the real
// one: a fade of a length in ticks that runs its course as it ticks.
package dev.kosmx.playerAnim.api.layered.modifier;

import dev.kosmx.playerAnim.core.util.Ease;

public abstract class AbstractFadeModifier extends AbstractModifier {
    protected int time = 0;
    protected final int length;
    protected IAnimationBefore beforeAnimation;

    protected AbstractFadeModifier(int length) {
        this.length = length;
    }

    public static AbstractFadeModifier standardFadeIn(int length, Ease ease) {
        return new AbstractFadeModifier(length) {
            @Override
            protected float getAlpha(String modelName, float progress) {
                return ease.invoke(progress);
            }
        };
    }

    public static AbstractFadeModifier functionalFadeIn(int length, EasingFunction easing) {
        return new AbstractFadeModifier(length) {
            @Override
            protected float getAlpha(String modelName, float progress) {
                return easing.ease(modelName, progress);
            }
        };
    }

    @Override
    public boolean isActive() {
        return super.isActive() || time <= length;
    }

    @Override
    public void tick() {
        super.tick();
        time++;
    }

    /** True once the fade has run its length. */
    public boolean isFinished() {
        return time > length;
    }

    public void setBeginAnimation(IAnimationBefore beforeAnimation) {
        this.beforeAnimation = beforeAnimation;
    }

    /**
     * Nothing here calls getAlpha, while playerAnimator's fade uses it to blend the old and new
     * animation's transforms by progress.
     */
    protected abstract float getAlpha(String modelName, float progress);

    public interface IAnimationBefore {
    }

    @FunctionalInterface
    public interface EasingFunction {
        float ease(String modelName, float progress);
    }
}
