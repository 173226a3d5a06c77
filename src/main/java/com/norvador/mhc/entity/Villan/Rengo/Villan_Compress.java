/*
 * Builds the Compress villain mob, whose outfit is partly random. At construction the level's
 * random source picks one of six helmet variants and then, with a second draw, a chest piece or a
 * coat; legs and feet are fixed. The idle controller defers to SkillMath.anime. A second
 * controller plays a one-shot hair animation whenever the HEAD slot holds something. Attribute
 * values come from the static setAttributes, and the GeckoLib cache lives as long as the instance.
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

public class Villan_Compress extends VillanEntity implements GeoEntity{
	
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Initialised before the constructor body runs, so the capability is fetched before the random
	 * costume is chosen.
	 */
	IEntityData prop = CapabilityRegistry.get(this);
	
	public static AttributeSupplier setAttributes() {
		// The four overrides match those of the other villains here except Villan_Dabi_Ino, whose
		// first value is 300.0 rather than 50.0.
		return PathfinderMob.m_21552_()
		.m_22268_(Attributes.f_22276_, 50.0)
		.m_22268_(Attributes.f_22279_, 0.15)
		.m_22268_(Attributes.f_22281_, 1.0)
		.m_22268_(Attributes.f_22277_, 64.0).m_22265_();
		}

	public Villan_Compress(EntityType<? extends VillanEntity> entityType, Level world) {
		super(entityType, world);
		// Stats are set before scale here, the reverse of Overhaul and Kurogiri.
		SkillMath.SetEntityStats(this, "compress", 6);
		this.setScale(1.01147f);
		// i is drawn from the level's random source with m_188503_(6). The chain below maps 0 to 5
		// onto helmets 1 to 6; for example, i = 2 equips COSTUME_COMPRESS_HELMET_3. Any other
		// value would leave HEAD unset.
		int i = this.m_9236_().f_46441_.m_188503_(6);
		if (i == 0) {
			this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItemsClothes.COSTUME_COMPRESS_HELMET.get()));
			} else if (i == 1) {
				this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItemsClothes.COSTUME_COMPRESS_HELMET_2.get()));
				} else if (i == 2) {
				this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItemsClothes.COSTUME_COMPRESS_HELMET_3.get()));
				} else if (i == 3) {
				this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItemsClothes.COSTUME_COMPRESS_HELMET_4.get()));
				} else if (i == 4) {
				this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItemsClothes.COSTUME_COMPRESS_HELMET_5.get()));
				} else if (i == 5) {
				this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItemsClothes.COSTUME_COMPRESS_HELMET_6.get()));
				}
			// A separate draw from the same source picks the chest item, so the helmet and the
			// chest are chosen independently for each entity.
			if (this.m_9236_().f_46441_.m_188499_()) {
				this.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItemsClothes.COSTUME_COMPRESS_CHEST.get()));
				} else {
					this.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItemsClothes.COSTUME_COMPRESS_COAT.get()));
					}
				// Legs and feet are the same on every spawn, whatever the two draws produced.
				this.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItemsClothes.COSTUME_COMPRESS_LEG.get()));
				this.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItemsClothes.COSTUME_COMPRESS_FEET.get()));
		}
	
	private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
		return SkillMath.anime(this, event);
		}
	/**
	 * On every tick of the hair controller, the hair animation is set if the result of m_6844_ for
	 * HEAD is not m_41619_. CONTINUE is returned either way, so the controller stays active even
	 * with nothing to play.
	 */
	private PlayState hairPredicate(AnimationState event) {
		if (!(this.m_6844_(EquipmentSlot.HEAD).m_41619_()))
		event.getController().setAnimation(RawAnimation.begin().then("animation.mhc.hair", Animation.LoopType.PLAY_ONCE));
		return PlayState.CONTINUE;
		}
	
	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		controllers.add(new AnimationController<>(this, "idle", 0, this::predicate));
		// It is registered under its own name beside "idle", so the hair animation runs next to
		// whatever predicate chooses instead of replacing it.
		controllers.add(new AnimationController<>(this, "haircontroller", 0, this::hairPredicate));
		}
	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
		}

}
