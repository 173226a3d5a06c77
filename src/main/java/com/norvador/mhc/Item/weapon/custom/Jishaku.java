/*
 * Defines a single-stack blunt weapon with 400 durability. Its stack tag holds a Magnet boolean
 * that flips each time m_5551_ runs on the server while the player's m_6144_ is true. Each flip
 * triggers one of two GeckoLib animations on popup_controller: s when Magnet becomes true, and n
 * when it becomes false. The controller's predicate only returns CONTINUE, so the controller shows
 * nothing but those triggered clips. The clips reach other sides through the synced-animatable
 * registration in the constructor.
 */
package com.norvador.mhc.Item.weapon.custom;

import com.norvador.mhc.Item.weapon.Blunt_Item;
import com.norvador.mhc.Item.weapon.WeaponTier;
import com.norvador.mhc.Item.weapon.client.JishakuRenderer;
import com.norvador.mhc.variable.CapabilityRegistry;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.network.GeckoLibNetwork;
import software.bernie.geckolib.util.ClientUtils;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Jishaku extends Blunt_Item implements GeoItem {
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public Jishaku() {

		super(WeaponTier.NPW, 7, -3.4f, new Item.Properties().m_41487_(1).m_41503_(400).m_41497_(Rarity.RARE));
		GeckoLibNetwork.registerSyncedAnimatable(this);
	}

	@Override
	public void initializeClient(Consumer<IClientItemExtensions> consumer) {
		super.initializeClient(consumer);
		consumer.accept(new IClientItemExtensions() {
			private final BlockEntityWithoutLevelRenderer renderer = new JishakuRenderer();

			@Override
			public BlockEntityWithoutLevelRenderer getCustomRenderer() {
				return renderer;
			}
		});
	}

	/**
	 * S and N are static and shared by every instance. thenPlay runs each clip once rather than
	 * looping, and the keys s and n below name them for triggerAnim.
	 */
	private static final RawAnimation S = RawAnimation.begin().thenPlay("animation.jishaku.s");
	private static final RawAnimation N = RawAnimation.begin().thenPlay("animation.jishaku.n");

	private PlayState predicate(final AnimationState<Jishaku> state) {
		return PlayState.CONTINUE;
	}

	@Override
	public void registerControllers(final AnimatableManager.ControllerRegistrar controllers) {
		// A transition length of 2 blends into a triggered clip over 2 ticks.
		controllers.add(new AnimationController<>(this, "popup_controller", 2, this::predicate)
				.triggerableAnim("s", S).triggerableAnim("n", N)
				.setSoundKeyframeHandler(state -> ClientUtils.getClientPlayer()));

	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
		ItemStack itemstack = player.m_21120_(hand);
		player.m_6672_(hand);
		return InteractionResultHolder.m_19096_(itemstack);
	}

	@Override
	public int m_8105_(ItemStack itemstack) {
		return 72000;
	}

	@Override
	public void m_5551_(ItemStack stack, Level world, LivingEntity entity, int timeLeft) {
		if (entity instanceof Player player) {
			CapabilityRegistry.get(player);
			if (!entity.m_9236_().f_46443_) {
				// Without m_6144_, m_5551_ changes nothing, so the Magnet state and its animation
				// stay as they are.
				if (entity.m_6144_()) {
					// A missing Magnet reads as false, so the first toggle stores true and plays
					// s. The next toggle stores false and plays n.
					stack.m_41784_().m_128379_("Magnet", !stack.m_41784_().m_128471_("Magnet"));
					if (stack.m_41784_().m_128471_("Magnet")) {
						if (world instanceof ServerLevel) {
							// getOrAssignId gives the stack an id in the server level, so
							// triggerAnim addresses this stack's animation instance.
							long id = GeoItem.getOrAssignId(stack, (ServerLevel) world);
							triggerAnim(player, id, "popup_controller", "s");
						}
					} else {
						if (world instanceof ServerLevel) {
							long id = GeoItem.getOrAssignId(stack, (ServerLevel) world);
							triggerAnim(player, id, "popup_controller", "n");
						}
					}
				}
			}
		}
	}

	@Override
	public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int time) {
		super.m_5929_(level, entity, stack, time);
	}

	@Override
	public void m_6883_(ItemStack p_41404_, Level p_41405_, Entity p_41406_, int p_41407_, boolean p_41408_) {
		super.m_6883_(p_41404_, p_41405_, p_41406_, p_41407_, p_41408_);
	}

}
