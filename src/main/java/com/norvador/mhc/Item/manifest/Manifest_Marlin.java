/*
 * Marlin-bill sword animated through GeckoLib. SwordItem provides the damage, speed and durability
 * handling. This class adds the animation cache, the synced-animation registration and
 * Manifest_MarlinRenderer. Because it is a SwordItem, SkillMath.getPunchType returns zangeki for
 * an entity holding it.
 */
package com.norvador.mhc.Item.manifest;

import com.norvador.mhc.Item.Animated_Item;
import com.norvador.mhc.Item.manifest.client.Manifest_MarlinRenderer;
import com.norvador.mhc.Item.weapon.WeaponTier;

import java.util.function.Consumer;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.network.GeckoLibNetwork;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Manifested marlin bill, a sword.
 */
public class Manifest_Marlin extends SwordItem implements GeoItem {
	/**
	 * Initialised with the fields, after the superclass constructor has run; it is the only cache
	 * GeckoLib gets back.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public Manifest_Marlin() {
		// The sword's damage is 7 plus WeaponTier.NPW's bonus, and -2.4f is the attack-speed
		// change.
		super(WeaponTier.NPW, 7, -2.4f, new Item.Properties().m_41487_(1).m_41503_(400).m_41497_(Rarity.RARE));
		// Registers this item for GeckoLib's synced animations; it runs once, when the item is
		// constructed.
		GeckoLibNetwork.registerSyncedAnimatable(this);
	}

	@Override
	public void initializeClient(Consumer<IClientItemExtensions> consumer) {
		super.initializeClient(consumer);
		Animated_Item.initializeClient(consumer, () -> Manifest_MarlinRenderer::new);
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
