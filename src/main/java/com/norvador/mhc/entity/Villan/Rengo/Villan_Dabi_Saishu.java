/*
 * Builds the third Dabi villain variant, which wears the VER_3 costume on chest, legs and feet
 * with no head item. Its attribute values match Villan_Dabi; it differs in the SkillMath number
 * and the costume set. Each tick the idle controller defers to SkillMath.anime. The hair
 * controller sets a one-shot hair animation only if HEAD is filled. The per-instance cache is
 * created once and returned to GeckoLib whenever it is asked for.
 */
package com.norvador.mhc.entity.Villan.Rengo;

import com.norvador.mhc.Item.ModItemsClothes;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.VillanEntity;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Villan_Dabi_Saishu extends VillanEntity implements GeoEntity{
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Filled in by Java field initialisation, after the VillanEntity constructor and before this
	 * constructor's body.
	 */
	IEntityData prop = CapabilityRegistry.get(this);
	
	public static AttributeSupplier setAttributes() {
		// Uses the same values as Villan_Dabi. Only Villan_Dabi_Ino raises the first override, to
		// 300.0.
		return PathfinderMob.m_21552_()
		.m_22268_(Attributes.f_22276_, 50.0)
		.m_22268_(Attributes.f_22279_, 0.15)
		.m_22268_(Attributes.f_22281_, 1.0)
		.m_22268_(Attributes.f_22277_, 64.0).m_22265_();
		}

	public Villan_Dabi_Saishu(EntityType<? extends VillanEntity> entityType, Level world) {
		super(entityType, world);
		// Same "dabi" key as the other two variants, with the highest number of the three: 8,
		// against 4 and 6.
		SkillMath.SetEntityStats(this, "dabi", 8);
		this.setScale(0.98350f);
		// Only the VER_3 chest, legs and feet are set. HEAD stays empty, so hairPredicate does
		// nothing at spawn.
		this.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItemsClothes.COSTUME_DABI_VER_3_CHEST.get()));
		this.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItemsClothes.COSTUME_DABI_VER_3_LEG.get()));
		this.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItemsClothes.COSTUME_DABI_VER_3_FEET.get()));
		}
	
	private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
		return SkillMath.anime(this, event);
		}
	/**
	 * Checked each tick by "haircontroller". When the HEAD result is not m_41619_, it sets the
	 * hair animation as PLAY_ONCE. It always returns CONTINUE, so the controller keeps being
	 * polled while the slot stays empty.
	 */
	private PlayState hairPredicate(AnimationState event) {
		if (!(this.m_6844_(EquipmentSlot.HEAD).m_41619_()))
		event.getController().setAnimation(RawAnimation.begin().then("animation.mhc.hair", Animation.LoopType.PLAY_ONCE));
		return PlayState.CONTINUE;
		}
	
	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// Transition time 0 gives instant switches for the animations predicate chooses; the hair
		// controller keeps its own separate state.
		controllers.add(new AnimationController<>(this, "idle", 0, this::predicate));
		controllers.add(new AnimationController<>(this, "haircontroller", 0, this::hairPredicate));
		}
	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
		}

}
