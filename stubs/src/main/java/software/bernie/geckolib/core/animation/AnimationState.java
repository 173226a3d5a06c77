// Stand-in for the GeckoLib 4 class software.bernie.geckolib.core.animation.AnimationState, not the real one: what a
// controller's handler sees (animatable, limb swing, movement, extra data) and through which it picks an animation.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.DataTicket;
import software.bernie.geckolib.core.object.PlayState;

import java.util.HashMap;

public class AnimationState<T extends GeoAnimatable> {
    private final T animatable;
    private final float limbSwing;
    private final float limbSwingAmount;
    private final float partialTick;
    private final boolean isMoving;
    private final ExtraData extraData = new ExtraData();
    protected AnimationController<T> controller;
    public double animationTick;

    public AnimationState(T animatable, float limbSwing, float limbSwingAmount, float partialTick, boolean isMoving) {
        this.animatable = animatable;
        this.limbSwing = limbSwing;
        this.limbSwingAmount = limbSwingAmount;
        this.partialTick = partialTick;
        this.isMoving = isMoving;
    }

    public double getAnimationTick() {
        return animationTick;
    }

    public T getAnimatable() {
        return animatable;
    }

    public float getLimbSwing() {
        return limbSwing;
    }

    public float getLimbSwingAmount() {
        return limbSwingAmount;
    }

    public float getPartialTick() {
        return partialTick;
    }

    public boolean isMoving() {
        return isMoving;
    }

    public AnimationController<T> getController() {
        return controller;
    }

    public AnimationState<T> withController(AnimationController<T> controller) {
        this.controller = controller;
        return this;
    }

    public ExtraData getExtraData() {
        return extraData;
    }

    @SuppressWarnings("unchecked")
    public <D> D getData(DataTicket<D> dataTicket) {
        return extraData.get(dataTicket);
    }

    public <D> void setData(DataTicket<D> dataTicket, D data) {
        extraData.put(dataTicket, data);
    }

    /** The extra data by ticket; a look-up by ticket gives the ticket's type. */
    public static class ExtraData extends HashMap<DataTicket<?>, Object> {
        @SuppressWarnings("unchecked")
        public <D> D get(DataTicket<D> dataTicket) {
            return (D) super.get(dataTicket);
        }
    }

    public void setAnimation(RawAnimation animation) {
        getController().setAnimation(animation);
    }

    public PlayState setAndContinue(RawAnimation animation) {
        getController().setAnimation(animation);
        return PlayState.CONTINUE;
    }

    /**
     * A null animation always gives false here, even when the controller has no current animation.
     * GeckoLib compares with Objects.equals, so there null matches an unset controller.
     */
    public boolean isCurrentAnimation(RawAnimation animation) {
        return animation != null && animation.equals(getController().getCurrentRawAnimation());
    }

    public boolean isCurrentAnimationStage(String name) {
        return getController().getCurrentAnimation() != null && getController().getCurrentAnimation().animation().name().equals(name);
    }

    public void resetCurrentAnimation() {
        getController().forceAnimationReset();
    }

    public void setControllerSpeed(float speed) {
        getController().setAnimationSpeed(speed);
    }
}
