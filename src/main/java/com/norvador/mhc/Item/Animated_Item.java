package com.norvador.mhc.Item;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.network.GeckoLibNetwork;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Base of the held GeckoLib items: the client draws each through the item renderer its subclass
 * names, and the looping idle animation always plays. Items on another superclass (swords, whips,
 * blunt weapons) call the static methods from their own overrides.
 */
public abstract class Animated_Item extends Item implements GeoItem {
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	private final Supplier<Supplier<BlockEntityWithoutLevelRenderer>> renderer;

	/**
	 * renderer is called only on the client, when the item's client extension is made (e.g.
	 * () -> ClamRenderer::new), so a server never loads the renderer class.
	 */
	protected Animated_Item(Item.Properties properties, Supplier<Supplier<BlockEntityWithoutLevelRenderer>> renderer) {
		super(properties);
		this.renderer = renderer;
		GeckoLibNetwork.registerSyncedAnimatable(this);
	}

	@Override
	public void initializeClient(Consumer<IClientItemExtensions> consumer) {
		super.initializeClient(consumer);
		initializeClient(consumer, () -> this.renderer.get());
	}

	public static void initializeClient(Consumer<IClientItemExtensions> consumer, Supplier<Supplier<BlockEntityWithoutLevelRenderer>> factory) {
		consumer.accept(new IClientItemExtensions() {
			private BlockEntityWithoutLevelRenderer renderer;

			@Override
			public BlockEntityWithoutLevelRenderer getCustomRenderer() {
				if (renderer == null)
					renderer = factory.get().get();
				return renderer;
			}
		});
	}

	private static PlayState predicate(AnimationState<GeoItem> event) {
		event.getController().setAnimation(RawAnimation.begin().then("animation.item.idle", Animation.LoopType.LOOP));
		return PlayState.CONTINUE;
	}

	public static void registerControllers(GeoItem item, AnimatableManager.ControllerRegistrar data) {
		data.add(new AnimationController<>(item, "controller", 0, Animated_Item::predicate));
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		registerControllers(this, data);
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}
}
