/*
 * Defines a throwable item, stacking to 16, that spawns an Ab_Grenade carrying a damage value when
 * m_5551_ runs after a use started by m_7203_. m_8105_ returns 72000 as the use time, and a
 * GeckoLib controller loops the idle animation for rendering. Damage is 20 by default, or is
 * computed by SkillMath when the entity's skill is bakugo. A non-creative player loses one item
 * per throw.
 */
package com.norvador.mhc.Item.weapon.custom;

import com.norvador.mhc.Item.weapon.client.GrenadeRenderer;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.Obj.Ab_Grenade;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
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
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.network.GeckoLibNetwork;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Grenade extends Item implements GeoItem {
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public Grenade() {
		// Stack size is 16 with common rarity. Registering with GeckoLibNetwork lets its
		// animations sync between sides.
		super(new Item.Properties().m_41487_(16).m_41497_(Rarity.COMMON));
		GeckoLibNetwork.registerSyncedAnimatable(this);
	}

	@Override
	public void initializeClient(Consumer<IClientItemExtensions> consumer) {
		super.initializeClient(consumer);
		consumer.accept(new IClientItemExtensions() {
			private final BlockEntityWithoutLevelRenderer renderer = new GrenadeRenderer();

			@Override
			public BlockEntityWithoutLevelRenderer getCustomRenderer() {
				return renderer;
			}
		});
	}

	/**
	 * The same looping idle clip is set on every tick, and CONTINUE keeps it running.
	 */
	private PlayState predicate(AnimationState<Grenade> event) {
		event.getController().setAnimation(RawAnimation.begin().then("animation.item.idle", Animation.LoopType.LOOP));
		return PlayState.CONTINUE;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		data.add(new AnimationController<>(this, "controller", 0, this::predicate));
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
	public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
		super.m_5551_(stack, level, entity, timeLeft);
		// The swing always uses the main hand, whichever hand held the item.
		entity.m_21011_(InteractionHand.MAIN_HAND, true);
		// エンティティの生成と速度の設定
		Ab_Grenade ab = new Ab_Grenade(level, entity, entity.m_20185_(), entity.m_20188_(), entity.m_20189_());
		ab.m_37251_(entity, entity.m_146909_(), entity.m_6080_(), 0, 2.0f, 0);
		// 20 is the default damage. For bakugo it is replaced, not added to, by SkillMath.Damage
		// with 6 as its second argument.
		float damage = 20;
		if (SkillMath.getSkill(entity).equals("bakugo")) {
			damage = SkillMath.Damage(entity, 6);
		}
		ab.setDamage(damage);

		// エンティティをワールドに追加
		level.m_7967_(ab);
		// The pitch is 1 plus Math.random(), so it falls in the range 1.0 up to but not including
		// 2.0.
		level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12317_,
				SoundSource.PLAYERS, 1, (float) (1.0 + Math.random()));

		// アイテムの消費（クリエイティブ以外の場合）
		if (entity instanceof Player player && !player.m_7500_()) {
			stack.m_41774_(1);
		}
	}
}
