/*
 * Repeats Costume_Animated's client and animation wiring for items whose superclass is
 * Costume_Villain. It keeps its own cache and renderer factory, and forwards initializeClient and
 * registerControllers to Costume_Animated's package-private static helpers. Because of that
 * access, this class must stay in the same package as Costume_Animated.
 */
package com.norvador.mhc.Item.armor.custom.Costume;

import com.norvador.mhc.Item.armor.CostumeArmorMaterials;
import com.norvador.mhc.Item.armor.Costume_Villain;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.renderer.GeoArmorRenderer;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Costume_Animated for villain pieces: drawn and animated the same way, and as a Costume_Villain
 * also picked for villain mobs.
 */
public abstract class Costume_Animated_Villain extends Costume_Villain implements GeoItem {
    /**
     * Declared here rather than inherited, because Costume_Villain is the superclass and Java
     * allows only one.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private final Supplier<Supplier<GeoArmorRenderer<?>>> renderer;

    protected Costume_Animated_Villain(CostumeArmorMaterials armorMaterial, Type slot, Properties builder, Supplier<Supplier<GeoArmorRenderer<?>>> renderer) {
        super(armorMaterial, slot, builder);
        this.renderer = renderer;
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // The lambda defers reading renderer until the extension builds its renderer, just as in
        // Costume_Animated.
        Costume_Animated.initializeClient(consumer, () -> this.renderer.get());
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // Gives villain pieces the same controller name, transition and idle loop as
        // Costume_Animated.
        Costume_Animated.registerControllers(this, controllerRegistrar);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
