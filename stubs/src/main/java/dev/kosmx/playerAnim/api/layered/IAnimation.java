// Stand-in for the playerAnimator interface dev.kosmx.playerAnim.api.layered.IAnimation, not the real one: a player
// animation that can be active and ticks.
package dev.kosmx.playerAnim.api.layered;

public interface IAnimation {
    boolean isActive();

    default void tick() {}

    default void setupAnim(float tickDelta) {}
}
