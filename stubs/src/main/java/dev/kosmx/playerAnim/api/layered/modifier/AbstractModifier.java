// Stand-in for the playerAnimator class dev.kosmx.playerAnim.api.layered.modifier.AbstractModifier, not the real one: an
// animation wrapped around another.
package dev.kosmx.playerAnim.api.layered.modifier;

import dev.kosmx.playerAnim.api.layered.IAnimation;

public abstract class AbstractModifier implements IAnimation {
    protected IAnimation anim;

    public void setAnim(IAnimation anim) {
        this.anim = anim;
    }

    public IAnimation getAnim() {
        return anim;
    }

    @Override
    public boolean isActive() {
        return anim != null && anim.isActive();
    }

    @Override
    public void tick() {
        if (anim != null) {
            anim.tick();
        }
    }
}
