// Stand-in for the playerAnimator interface dev.kosmx.playerAnim.minecraftApi.PlayerAnimationFactory, not the real one:
// factories that give each client player its animation layers (by id and priority).
package dev.kosmx.playerAnim.minecraftApi;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;

import java.util.LinkedHashMap;
import java.util.Map;

@FunctionalInterface
public interface PlayerAnimationFactory {
    FactoryHolder ANIMATION_DATA_FACTORY = new FactoryHolder();

    IAnimation invoke(AbstractClientPlayer player);

    class FactoryHolder {
        final Map<ResourceLocation, Map.Entry<Integer, PlayerAnimationFactory>> factories = new LinkedHashMap<>();

        public void registerFactory(ResourceLocation id, int priority, PlayerAnimationFactory factory) {
            factories.put(id, Map.entry(priority, factory));
        }
    }
}
