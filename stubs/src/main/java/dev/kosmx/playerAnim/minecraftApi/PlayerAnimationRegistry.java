// Stand-in for the playerAnimator class dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry, not the real one: no
// animation files are shipped, so each id gets one blank placeholder animation (the same object on every look-up).
package dev.kosmx.playerAnim.minecraftApi;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import net.minecraft.resources.ResourceLocation;

import java.util.HashMap;
import java.util.Map;

public final class PlayerAnimationRegistry {
    /** Length in ticks of a placeholder animation. */
    public static final int PLACEHOLDER_LENGTH = 20;
    private static final Map<ResourceLocation, KeyframeAnimation> ANIMATIONS = new HashMap<>();

    public static synchronized KeyframeAnimation getAnimation(ResourceLocation id) {
        return ANIMATIONS.computeIfAbsent(id, key -> new KeyframeAnimation(0, PLACEHOLDER_LENGTH, PLACEHOLDER_LENGTH, false, 0));
    }

    public static synchronized Map<ResourceLocation, KeyframeAnimation> getAnimations() {
        return Map.copyOf(ANIMATIONS);
    }

    private PlayerAnimationRegistry() {}
}
