// Stand-in for the playerAnimator class dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess, not the real one: each
// client player's animation stack and its data by id, filled from the registered factories on first access.
package dev.kosmx.playerAnim.minecraftApi;

import dev.kosmx.playerAnim.api.layered.AnimationStack;
import dev.kosmx.playerAnim.api.layered.IAnimation;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class PlayerAnimationAccess {
    private static final Map<AbstractClientPlayer, PlayerAssociatedAnimationData> DATA = new WeakHashMap<>();

    public static AnimationStack getPlayerAnimLayer(AbstractClientPlayer player) {
        return getPlayerAssociatedData(player).stack;
    }

    public static synchronized PlayerAssociatedAnimationData getPlayerAssociatedData(AbstractClientPlayer player) {
        // Factories run here on any access, for each id not yet filled, so a null result is
        // retried; playerAnimator runs them once when the player is created.
        PlayerAssociatedAnimationData data = DATA.computeIfAbsent(player, p -> new PlayerAssociatedAnimationData());
        for (Map.Entry<ResourceLocation, Map.Entry<Integer, PlayerAnimationFactory>> entry : PlayerAnimationFactory.ANIMATION_DATA_FACTORY.factories.entrySet()) {
            if (!data.data.containsKey(entry.getKey())) {
                IAnimation animation = entry.getValue().getValue().invoke(player);
                if (animation != null) {
                    data.set(entry.getKey(), animation);
                    data.stack.addAnimLayer(entry.getValue().getKey(), animation);
                }
            }
        }
        return data;
    }

    public static class PlayerAssociatedAnimationData {
        private final Map<ResourceLocation, IAnimation> data = new HashMap<>();
        private final AnimationStack stack = new AnimationStack();

        public IAnimation get(ResourceLocation id) {
            return data.get(id);
        }

        public IAnimation set(ResourceLocation id, IAnimation animation) {
            return animation == null ? data.remove(id) : data.put(id, animation);
        }
    }

    private PlayerAnimationAccess() {}
}
