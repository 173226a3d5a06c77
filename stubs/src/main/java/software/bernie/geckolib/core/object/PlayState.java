// Stand-in for the GeckoLib 4 enum software.bernie.geckolib.core.object.PlayState, not the real one.
package software.bernie.geckolib.core.object;

public enum PlayState {
    CONTINUE, STOP
}
