/*
 * Builds the Kurogiri villain mob, which wears a fixed four-piece costume that includes a head
 * mask. Because HEAD is filled at construction, its hair controller finds the slot occupied from
 * its first tick. The idle controller defers to SkillMath.anime. Attribute values come from the
 * static setAttributes and match the other 50.0-based villains. The GeckoLib cache is created once
 * per instance and returned on every request.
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

public class Villan_Kurogiri extends VillanEntity implements GeoEntity{
	
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Initialised before the constructor body runs, so it is obtained before the mask and the rest
	 * of the costume are equipped.
	 */
	IEntityData prop = CapabilityRegistry.get(this);
	
	public static AttributeSupplier setAttributes() {
		// Same four overrides as Overhaul, Compress, Villan_Dabi and Saishu; only Villan_Dabi_Ino
		// differs, in its first value.
		return PathfinderMob.m_21552_()
		.m_22268_(Attributes.f_22276_, 50.0)
		.m_22268_(Attributes.f_22279_, 0.15)
		.m_22268_(Attributes.f_22281_, 1.0)
		.m_22268_(Attributes.f_22277_, 64.0).m_22265_();
		}

	public Villan_Kurogiri(EntityType<? extends VillanEntity> entityType, Level world) {
		super(entityType, world);
		// Scale is set before the SkillMath stats, the same order as Overhaul and the opposite of
		// Compress and the Dabi variants.
		this.setScale(1.04500f);
		SkillMath.SetEntityStats(this, "kurogiri", 6);
		// Filling HEAD here is what lets hairPredicate's check pass, unlike the Dabi variants,
		// which leave the slot empty.
		this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItemsClothes.COSTUME_KUROGIRI_MASK.get()));
		this.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItemsClothes.COSTUME_KUROGIRI_CHEST.get()));
		this.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItemsClothes.COSTUME_KUROGIRI_LEG.get()));
		this.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItemsClothes.COSTUME_KUROGIRI_FEET.get()));
		}
	
	private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
		return SkillMath.anime(this, event);
		}
	/**
	 * Runs on each hair-controller tick. With the mask in HEAD, the result is not m_41619_, so the
	 * one-shot hair animation is set; CONTINUE is returned in every case.
	 */
	private PlayState hairPredicate(AnimationState event) {
		if (!(this.m_6844_(EquipmentSlot.HEAD).m_41619_()))
		event.getController().setAnimation(RawAnimation.begin().then("animation.mhc.hair", Animation.LoopType.PLAY_ONCE));
		return PlayState.CONTINUE;
		}
	
	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		controllers.add(new AnimationController<>(this, "idle", 0, this::predicate));
		// Kept under its own name beside "idle", so the hair animation does not displace whatever
		// SkillMath.anime plays.
		controllers.add(new AnimationController<>(this, "haircontroller", 0, this::hairPredicate));
		}
	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
		}

}
