/*
 * Feather sword animated through GeckoLib. SwordItem provides its damage, speed and durability
 * behaviour. This class adds the animation cache, the synced-animation registration and
 * Feather_SwordRenderer. Being a SwordItem, it leads SkillMath.getPunchType to pick zangeki for
 * whoever holds it in the main hand.
 */
package com.norvador.mhc.Item.weapon.custom;

import com.norvador.mhc.Item.Animated_Item;
import com.norvador.mhc.Item.weapon.WeaponTier;
import com.norvador.mhc.Item.weapon.client.Feather_SwordRenderer;

import java.util.function.Consumer;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.network.GeckoLibNetwork;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Feather sword the goyoku skill puts in both hands.
 */
public class Feather_Sword extends SwordItem implements GeoItem {
	/**
	 * Created during field initialisation, after the superclass constructor; this single cache is
	 * what GeckoLib gets back.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public Feather_Sword() {
		// Sword damage is 5 plus WeaponTier.NPW's bonus, with -2.4f applied to attack speed.
		super(WeaponTier.NPW, 5, -2.4f, new Item.Properties().m_41487_(1));
		GeckoLibNetwork.registerSyncedAnimatable(this);
	}

	@Override
	public void initializeClient(Consumer<IClientItemExtensions> consumer) {
		super.initializeClient(consumer);
		// The renderer is passed as a constructor supplier, so it is only constructed on request.
		Animated_Item.initializeClient(consumer, () -> Feather_SwordRenderer::new);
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
