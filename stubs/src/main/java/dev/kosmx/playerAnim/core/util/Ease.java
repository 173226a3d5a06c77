// Stand-in for the playerAnimator enum dev.kosmx.playerAnim.core.util.Ease, not the real one: easing curves by id.
package dev.kosmx.playerAnim.core.util;

import java.util.function.Function;

/**
 * Keeps eleven curves; the ids of playerAnimator's others, such as expo, bounce and elastic, give
 * LINEAR from getEase.
 */
public enum Ease {
    LINEAR(0, f -> f),
    CONSTANT(1, f -> 0f),
    INSINE(6, f -> 1 - (float) Math.cos(f * Math.PI / 2)),
    OUTSINE(7, f -> (float) Math.sin(f * Math.PI / 2)),
    INOUTSINE(8, f -> -((float) Math.cos(Math.PI * f) - 1) / 2),
    INCUBIC(9, f -> f * f * f),
    OUTCUBIC(10, f -> 1 - (float) Math.pow(1 - f, 3)),
    INOUTCUBIC(11, f -> f < 0.5 ? 4 * f * f * f : 1 - (float) Math.pow(-2 * f + 2, 3) / 2),
    INQUAD(12, f -> f * f),
    OUTQUAD(13, f -> 1 - (1 - f) * (1 - f)),
    INOUTQUAD(14, f -> f < 0.5 ? 2 * f * f : 1 - (float) Math.pow(-2 * f + 2, 2) / 2);

    private final byte id;
    private final Function<Float, Float> impl;

    Ease(int id, Function<Float, Float> impl) {
        this.id = (byte) id;
        this.impl = impl;
    }

    public float invoke(float f) {
        return impl.apply(f);
    }

    public byte getId() {
        return id;
    }

    /** The easing with that id; LINEAR when none has it. */
    public static Ease getEase(byte b) {
        for (Ease ease : values()) {
            if (ease.id == b) {
                return ease;
            }
        }
        return LINEAR;
    }
}
