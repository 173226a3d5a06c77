// Stand-in for Forge's IForgeMobEffect, not the real one.
package net.minecraftforge.common.extensions;

import java.util.function.Consumer;

import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;

public interface IForgeMobEffect {
    default void initializeClient(Consumer<IClientMobEffectExtensions> consumer) {}
}
