// Stand-in for the playerAnimator class dev.kosmx.playerAnim.api.layered.ModifierLayer, not the real one: a layer holding
// the animation it is given (and its modifiers); replacing with a fade swaps the animation in behind the fade.
package dev.kosmx.playerAnim.api.layered;

import dev.kosmx.playerAnim.api.layered.modifier.AbstractFadeModifier;
import dev.kosmx.playerAnim.api.layered.modifier.AbstractModifier;

import java.util.ArrayList;
import java.util.List;

public class ModifierLayer<T extends IAnimation> implements IAnimation {
    private final List<AbstractModifier> modifiers = new ArrayList<>();
    private T animation;

    public ModifierLayer(T animation, AbstractModifier... modifiers) {
        this.animation = animation;
        for (AbstractModifier modifier : modifiers) {
            addModifier(modifier, this.modifiers.size());
        }
    }

    public ModifierLayer() {
        this(null);
    }

    public T getAnimation() {
        return animation;
    }

    public void setAnimation(T animation) {
        this.animation = animation;
        for (AbstractModifier modifier : modifiers) {
            modifier.setAnim(animation);
        }
    }

    public void replaceAnimationWithFade(AbstractFadeModifier fadeModifier, T newAnimation) {
        replaceAnimationWithFade(fadeModifier, newAnimation, false);
    }

    public void replaceAnimationWithFade(AbstractFadeModifier fadeModifier, T newAnimation, boolean fadeFromNothing) {
        if (fadeFromNothing || getAnimation() != null && getAnimation().isActive()) {
            // playerAnimator also hands the fade the old animation through setBeginAnimation; here
            // the fade only wraps the new one.
            fadeModifier.setAnim(newAnimation);
            addModifierLast(fadeModifier);
        }
        setAnimation(newAnimation);
    }

    public void addModifier(AbstractModifier modifier, int idx) {
        modifier.setAnim(animation);
        modifiers.add(idx, modifier);
    }

    public void addModifierBefore(AbstractModifier modifier) {
        addModifier(modifier, 0);
    }

    public void addModifierLast(AbstractModifier modifier) {
        addModifier(modifier, modifiers.size());
    }

    public void removeModifier(int idx) {
        modifiers.remove(idx);
    }

    public int size() {
        return modifiers.size();
    }

    @Override
    public void tick() {
        // Every modifier wraps the animation itself, so each one ticks it, unlike playerAnimator,
        // which chains modifiers so the animation ticks once.
        for (AbstractModifier modifier : List.copyOf(modifiers)) {
            modifier.tick();
            if (modifier instanceof AbstractFadeModifier fade && fade.isFinished()) {
                modifiers.remove(modifier);
            }
        }
        if (modifiers.isEmpty() && animation != null) {
            animation.tick();
        }
    }

    @Override
    public boolean isActive() {
        return animation != null && animation.isActive();
    }
}
