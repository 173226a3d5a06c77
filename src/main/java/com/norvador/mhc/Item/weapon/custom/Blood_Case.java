/*
 * Defines a drinkable food item, stacking to 16, that can rewrite a player's skin data and grant a
 * timed TRANSFORM effect. m_7203_ hands the interaction to ItemUtils.m_150959_, and m_8105_ gives
 * a 10-tick use time with the DRINK animation. m_5922_ runs the base handling and the advancement
 * and stat hooks. Then, for a player with the HEROMODE effect whose skill is toga, it reads skin,
 * SkinID and effect duration from the stack's tag and syncs the capability. The tooltip shows any
 * stored SkinID.
 */
package com.norvador.mhc.Item.weapon.custom;

import com.norvador.mhc.Item.weapon.client.Blood_CaseRenderer;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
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

public class Blood_Case extends Item implements GeoItem {
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public Blood_Case() {
		super(new Item.Properties().m_41487_(16).m_41489_(
				new FoodProperties.Builder().m_38760_(1).m_38758_(0.1f).m_38767_()));
		GeckoLibNetwork.registerSyncedAnimatable(this);
	}

	@Override
	public void initializeClient(Consumer<IClientItemExtensions> consumer) {
		super.initializeClient(consumer);
		consumer.accept(new IClientItemExtensions() {
			private final BlockEntityWithoutLevelRenderer renderer = new Blood_CaseRenderer();

			@Override
			public BlockEntityWithoutLevelRenderer getCustomRenderer() {
				return renderer;
			}
		});
	}

	private PlayState predicate(AnimationState<Blood_Case> event) {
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
	public ItemStack m_5922_(ItemStack stack, Level world, LivingEntity player) {
		super.m_5922_(stack, world, player);
		// The criterion trigger and stat award run only for ServerPlayer instances.
		if (player instanceof ServerPlayer serverplayer) {
			CriteriaTriggers.f_10592_.m_23682_(serverplayer, stack);
			serverplayer.m_36246_(Stats.f_12982_.m_12902_(this));
		}

		if (player instanceof Player) {
			if (((Player) player).m_21023_(ModEffects.HEROMODE)) {				
				// prop is fetched before the skill check, and every skin branch below writes to
				// it.
				IEntityData prop = CapabilityRegistry.get(player);
				if (SkillMath.getSkill(player).equals("toga")) {
					CompoundTag tag = stack.m_41783_();// skin
					// A Skin entry of tag type 11 takes priority. The null check covers a stack
					// with no tag at all, since m_41783_ is used here rather than m_41784_.
					if (tag != null && tag.m_128425_("Skin", 11)) {
						UUID someUUID = tag.m_128342_("Skin");						
						prop.setSkin(someUUID);
					} else {
						// Without a stored skin, a display name equal to the fixed literal gets
						// the fixed UUID below. Any other player gets their own m_20148_ UUID.
						if (player.m_5446_().getString().equals("Dev")) {
							UUID someUUID = UUID.fromString("00000000-0000-4000-8000-000000000001");
							prop.setSkin(someUUID);

						} else {
							prop.setSkin(player.m_20148_());
						}
					}
					// スキンにスキンIDを付加
					if (!stack.m_41784_().m_128461_("SkinID").isEmpty()) {
						prop.setSkinID(stack.m_41784_().m_128461_("SkinID"));
					}
					// The duration in seconds is 200 plus the Num tag, multiplied by 20 for ticks.
					// Num 0, or a missing Num, gives 4000 ticks, and Num 100 gives 6000.
					float num =  200 + stack.m_41784_().m_128451_("Num");
					player.m_7292_(new MobEffectInstance(ModEffects.TRANSFORM, (int) (num * 20), 0, false, false));
					// The sync runs after both the capability writes and the effect, so the synced
					// state includes the new skin values.
					CapabilityRegistry.EventHandler.syncPlayerCap((Player) player);
				}
			}
		}

		return stack;
	}

	@Override
	public int m_8105_(ItemStack stack) {
		return 10;
	}

	@Override
	public UseAnim m_6164_(ItemStack stack) {
		return UseAnim.DRINK;
	}

	/**
	 * The drinking and eating sounds are the same sound event.
	 */
	@Override
	public SoundEvent m_6023_() {
		return SoundEvents.f_11911_;
	}

	@Override
	public SoundEvent m_6061_() {
		return SoundEvents.f_11911_;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level p_41432_, Player p_41433_, InteractionHand p_41434_) {
		return ItemUtils.m_150959_(p_41432_, p_41433_, p_41434_);
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level p_41422_, List<Component> list, TooltipFlag p_41424_) {
		// The localized prefix is turned into a plain string and joined with SkinID. The base
		// tooltip lines are added after this one.
		if (!stack.m_41784_().m_128461_("SkinID").isEmpty()) {
			list.add(Component.m_237113_(Component.m_237115_("mhc.chat.message.blood").getString()
					+ stack.m_41784_().m_128461_("SkinID")));
		}
		super.m_7373_(stack, p_41422_, list, p_41424_);

	}

}
