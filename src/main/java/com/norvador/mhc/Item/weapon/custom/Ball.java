/*
 * Defines a rare item that stacks to 1 and plays a looping GeckoLib idle animation. When m_5551_
 * runs on the server for a player, it spawns an Ab_Ball entity just in front of them and consumes
 * the item. m_7203_ calls m_6672_ for the hand, and m_8105_ reports 72000 as the use time passed
 * on to m_5551_. Data flows from the stack's tag into the spawned entity: a block id under
 * BlockState, an entity UUID string under Asshuku_UUID, and a positive Size value. The UUID is
 * resolved by findAsshukuTarget in the ModDimension.COMPRESS level.
 */
package com.norvador.mhc.Item.weapon.custom;

import com.norvador.mhc.Item.weapon.client.BallRenderer;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.Obj.Ab_Ball;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.world.dimension.ModDimension;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;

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

public class Ball extends Item implements GeoItem {
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	/**
	 * Registering with GeckoLibNetwork lets this item's animations be synced between sides.
	 */
	public Ball() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE));
		GeckoLibNetwork.registerSyncedAnimatable(this);
	}

	@Override
	public void initializeClient(Consumer<IClientItemExtensions> consumer) {
		super.initializeClient(consumer);
		// The renderer is built once per extension object, and that same instance is returned on
		// every call.
		consumer.accept(new IClientItemExtensions() {
			private final BlockEntityWithoutLevelRenderer renderer = new BallRenderer();

			@Override
			public BlockEntityWithoutLevelRenderer getCustomRenderer() {
				return renderer;
			}
		});
	}

	/**
	 * Each animation tick sets the same looping idle clip and returns CONTINUE, so the controller
	 * never stops.
	 */
	private PlayState predicate(AnimationState<Ball> event) {
		event.getController().setAnimation(RawAnimation.begin().then("animation.item.idle", Animation.LoopType.LOOP));
		return PlayState.CONTINUE;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// A transition length of 0 switches clips without any blending ticks.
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
	public void m_5551_(ItemStack stack, Level world, LivingEntity entity, int timeLeft) {
		if (entity instanceof Player player) {
			CapabilityRegistry.get(player);
			// The spawn, sound and stack shrink below happen only when the level's f_46443_ flag
			// is false.
			if (!entity.m_9236_().f_46443_) {
				Ab_Ball obj = new Ab_Ball(ModEntityType.BALL.get(), world);
				world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.SWING.get(),
						SoundSource.PLAYERS, 1, world.f_46441_.m_188501_() * 2);
				// The start point is 0.3 blocks along the m_20154_ vector, using m_20188_ for
				// height. With a vector of (0, 0, 1), the ball appears at z + 0.3.
				obj.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * 0.3f,
						player.m_20188_() + player.m_20154_().f_82480_ * 0.3f, player.m_20189_() + player.m_20154_().f_82481_ * 0.3f);
				// When m_6144_ is true, m_37251_ is not called and the ball keeps whatever motion
				// Ab_Ball starts with. Otherwise it is aimed along the player's pitch and yaw at
				// speed 2 with spread 1.
				if (!player.m_6144_()) {
					obj.m_37251_(player, player.m_146909_(), player.m_146908_(), 0, 2f, 1f);
				}
				// BlockState holds a registry id string. Only the block's m_49966_ state is
				// applied, so properties beyond that default are not carried over, and a null
				// lookup skips this step.
				if (!stack.m_41784_().m_128461_("BlockState").isEmpty()) {
					Block block = ForgeRegistries.BLOCKS
							.getValue(new ResourceLocation(stack.m_41784_().m_128461_("BlockState")));

					if (block != null) {
						BlockState blockState = block.m_49966_();
						obj.setBlockState(blockState);
					}
				}

				// タグの UUID から圧縮ディメンション内のエンティティを取得する
				if (!stack.m_41784_().m_128461_("Asshuku_UUID").isEmpty()) {
					Entity target = findAsshukuTarget(entity.m_9236_(), stack.m_41784_().m_128461_("Asshuku_UUID"));

					// ターゲットが見つかった場合に setPress() を呼び出す
					if (target != null) {
						obj.setPress(target);
					}
				}

				// Size is copied into the entity's persistent data only when it is above zero. A
				// missing key reads as 0 and is skipped.
				if (stack.m_41784_().m_128457_("Size") > 0) {
					obj.getPersistentData().m_128350_("Size", stack.m_41784_().m_128457_("Size"));
				}

				// The owner is set before m_7967_ adds the entity to the world.
				obj.m_5602_(player);
				world.m_7967_(obj);

				// The swing always uses the main hand, even if the item was used from the off
				// hand.
				player.m_21011_(InteractionHand.MAIN_HAND, true);
				stack.m_41774_(1);
			}
		}
	}

	/**
	 * Scans a cube of half-width 900 centred on (0, -62, 0) in the ModDimension.COMPRESS level, so
	 * x and z span -900 to 900 and y spans -962 to 838. Returns the first entity whose m_20149_
	 * string equals uuid, or null when none matches or the entity lies outside the box.
	 */
	public static Entity findAsshukuTarget(Level world, String uuid) {
		ServerLevel targetWorld = world.m_7654_().m_129880_(ModDimension.COMPRESS);

		double x = 0;
		double y = -62;
		double z = 0;
		double range = 900;

		AABB box = new AABB(x - range, y - range, z - range, x + range, y + range, z + range);
		List<Entity> entities = targetWorld.m_45976_(Entity.class, box);

		for (Entity player : entities) {
			if (uuid.equals(player.m_20149_())) {
				return player;
			}
		}
		return null;
	}

}
