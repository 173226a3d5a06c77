/*
 * Shared wiring for animated armor pieces. Each constructor receives a renderer factory.
 * initializeClient gives Forge an extension that builds that renderer on first use and then reuses
 * it, and registerControllers adds one controller that loops a single idle animation. The static
 * helpers are package-private so that Costume_Animated_Villain, which has a different superclass,
 * can reuse the same client and animation setup.
 */
package com.norvador.mhc.Item.armor.custom.Costume;

import com.norvador.mhc.Item.armor.CostumeArmorMaterials;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.renderer.GeoArmorRenderer;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Base of the animated costume pieces: the client draws each through the renderer its subclass
 * names, and the looping idle animation always plays. Costume_Animated_Villain does the same for
 * the villain pieces.
 */
public abstract class Costume_Animated extends ArmorItem implements GeoItem {
    /**
     * One cache per item object, returned by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private final Supplier<Supplier<GeoArmorRenderer<?>>> renderer;

    /**
     * renderer is called only on the client, when the first model is asked for (e.g.
     * () -> Costume_Renderer::new), so a server never loads the renderer class.
     */
    protected Costume_Animated(CostumeArmorMaterials armorMaterial, Type slot, Properties builder, Supplier<Supplier<GeoArmorRenderer<?>>> renderer) {
        super(armorMaterial, slot, builder);
        this.renderer = renderer;
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // The lambda adds one level of deferral: the stored outer supplier is not called until the
        // extension first needs a model.
        initializeClient(consumer, () -> this.renderer.get());
    }

    static void initializeClient(Consumer<IClientItemExtensions> consumer, Supplier<Supplier<GeoArmorRenderer<?>>> factory) {
        consumer.accept(new IClientItemExtensions() {
            // Starts as null and is set on the first model request; after that, the same renderer
            // serves every entity, stack and slot this extension draws.
            private GeoArmorRenderer<?> renderer;

            @Override
            public @NotNull HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack, EquipmentSlot equipmentSlot, HumanoidModel<?> original) {
                if (this.renderer == null)
                    this.renderer = factory.get().get();

                // Must run on every call because the one renderer is shared: it binds the current
                // entity, stack, slot and base model before the renderer is returned as the model.
                this.renderer.prepForRender(livingEntity, itemStack, equipmentSlot, original);

                return this.renderer;
            }
        });
    }

    static PlayState predicate(AnimationState animationState) {
        // Runs on each animation tick and sets the same looping animation every time; returning
        // CONTINUE keeps it playing.
        animationState.getController().setAnimation(RawAnimation.begin().then("animation.item.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    static void registerControllers(GeoItem item, AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // The controller is named "controller" and uses a 0-tick transition, so the idle loop
        // starts without blending.
        controllerRegistrar.add(new AnimationController(item, "controller", 0, Costume_Animated::predicate));
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        registerControllers(this, controllerRegistrar);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
