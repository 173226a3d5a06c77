// Stand-in for the playerAnimator class dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer, not the real one:
// plays the animation it is given, counting ticks until its stop tick (or forever when infinite).
package dev.kosmx.playerAnim.api.layered;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;

public class KeyframeAnimationPlayer implements IAnimation {
    private final KeyframeAnimation data;
    private int currentTick;
    private boolean isRunning = true;

    public KeyframeAnimationPlayer(KeyframeAnimation animation, int t) {
        this.data = animation;
        this.currentTick = t;
    }

    public KeyframeAnimationPlayer(KeyframeAnimation animation) {
        this(animation, 0);
    }

    public KeyframeAnimation getData() {
        return data;
    }

    public int getTick() {
        return currentTick;
    }

    public void stop() {
        isRunning = false;
    }

    @Override
    public boolean isActive() {
        return isRunning;
    }

    @Override
    public void tick() {
        if (!isRunning) {
            return;
        }
        currentTick++;
        if (data == null) {
            isRunning = false;
        } else if (data.isInfinite && currentTick > data.endTick) {
            currentTick = data.returnToTick;
        } else if (!data.isInfinite && currentTick > data.stopTick) {
            isRunning = false;
        }
    }
}
