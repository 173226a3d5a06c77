/*
 * Whip animated through GeckoLib, drawn by MogiWhipRenderer. Whip_Item gives it main-hand damage
 * and speed and one durability lost per hit. This class adds the animation cache and the
 * synced-animation registration. SkillMath.getPunchType finds no sword, blunt weapon or revolver
 * here, so a holder that is not a pistol or knife mob strikes as dageki.
 */
package com.norvador.mhc.Item.weapon.custom;

import com.norvador.mhc.Item.Animated_Item;
import com.norvador.mhc.Item.weapon.WeaponTier;
import com.norvador.mhc.Item.weapon.Whip_Item;
import com.norvador.mhc.Item.weapon.client.MogiWhipRenderer;

import java.util.function.Consumer;

import net.minecraft.world.item.Item;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.network.GeckoLibNetwork;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Whip the mogimogi skill puts in the main hand.
 */
public class MogiWhip extends Whip_Item implements GeoItem {
	/**
	 * Initialised with the fields, after the superclass constructor; GeckoLib receives this same
	 * cache on every call.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public MogiWhip() {
		// In the main hand this adds 5 plus WeaponTier.NPW's bonus to attack damage and -2.4f to
		// attack speed.
		super(WeaponTier.NPW, 5, -2.4f, new Item.Properties().m_41487_(1).m_41503_(400));
		GeckoLibNetwork.registerSyncedAnimatable(this);
	}

	@Override
	public void initializeClient(Consumer<IClientItemExtensions> consumer) {
		super.initializeClient(consumer);
		// The renderer is supplied through its constructor reference, so it is created only on
		// demand.
		Animated_Item.initializeClient(consumer, () -> MogiWhipRenderer::new);
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		Animated_Item.registerControllers(this, data);
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}
}
