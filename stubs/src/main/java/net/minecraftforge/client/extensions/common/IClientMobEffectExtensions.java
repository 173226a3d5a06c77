// Stand-in for Forge's IClientMobEffectExtensions, not the real one: of(effect) gives what the
// effect's initializeClient hands over, else the defaults.
package net.minecraftforge.client.extensions.common;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;

/**
 * of() runs the effect's initializeClient on first lookup and caches the result, while Forge
 * collects the extensions when the effect is constructed.
 */
public interface IClientMobEffectExtensions {
    IClientMobEffectExtensions DEFAULT = new IClientMobEffectExtensions() {};

    static IClientMobEffectExtensions of(MobEffectInstance instance) { return of(instance.m_19544_()); }

    static IClientMobEffectExtensions of(MobEffect effect) {
        synchronized (Cache.BY_EFFECT) {
            return Cache.BY_EFFECT.computeIfAbsent(effect, e -> {
                IClientMobEffectExtensions[] found = { DEFAULT };
                e.initializeClient(x -> found[0] = x);
                return found[0];
            });
        }
    }

    default boolean isVisibleInInventory(MobEffectInstance instance) { return true; }

    default boolean isVisibleInGui(MobEffectInstance instance) { return true; }

    default boolean renderInventoryText(MobEffectInstance instance, EffectRenderingInventoryScreen<?> screen, GuiGraphics guiGraphics, int x, int y, int blitOffset) {
        return false;
    }

    final class Cache {
        private static final Map<MobEffect, IClientMobEffectExtensions> BY_EFFECT = new WeakHashMap<>();

        private Cache() {}
    }
}
