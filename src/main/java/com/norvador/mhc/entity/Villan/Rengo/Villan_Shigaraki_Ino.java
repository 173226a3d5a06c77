/*
 * Defines a second Shigaraki variant with the same 0.97794 scale and "shigaraki" stats key, but
 * with the number 5 instead of 2. It is dressed in the VER1 helmet, a VER3 chest and the VER1 legs
 * and feet. Animation runs through a single "idle" GeckoLib controller that hands each frame to
 * SkillMath.anime, and the static builder gives the shared base attributes.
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

public class Villan_Shigaraki_Ino extends VillanEntity implements GeoEntity {
	/**
	 * Created once for this entity and returned by getAnimatableInstanceCache on every call.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Field initializers run after super(...) and before the body below, so this lookup happens
	 * once per construction.
	 */
	IEntityData prop = CapabilityRegistry.get(this);

	 public static AttributeSupplier setAttributes() {
	        // Same four attribute values as Villan_Shigaraki, so the two variants differ only in
	        // stats number, costume pieces and class.
	        return PathfinderMob.m_21552_()
	                .m_22268_(Attributes.f_22276_, 50.0D)//HP
	                .m_22268_(Attributes.f_22279_, 0.15D)//Speed
	                .m_22268_(Attributes.f_22281_, 1.0D)//Attack
	                .m_22268_(Attributes.f_22277_, 64.0D)//Follow Range
	                .m_22265_();
	    }
	
	public Villan_Shigaraki_Ino(EntityType<? extends VillanEntity> entityType, Level world) {
		super(entityType, world);
		
		this.setScale(0.97794f);
		// Reuses the key "shigaraki"; passing 5 is what separates this variant's stats call from
		// Villan_Shigaraki's 2.
		SkillMath.SetEntityStats(this, "shigaraki", 5);
		this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItemsClothes.COSTUME_SHIGARAKI_VER1_HELMET.get()));
		// The VER3 chest is the only piece not shared with the VER1 or VER2 sets used by
		// Villan_Shigaraki.
		this.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItemsClothes.COSTUME_SHIGARAKI_VER3_CHEST.get()));
		this.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItemsClothes.COSTUME_SHIGARAKI_VER1_LEG.get()));
		this.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItemsClothes.COSTUME_SHIGARAKI_VER1_FEET.get()));
		
		
		
		
		
		

	}

	private<T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) 
	  {
		// Returns SkillMath's decision directly, so idle and any other animation choices all come
		// from there.
		return SkillMath.anime(this, event);
	  }
	private PlayState hairPredicate(AnimationState event) {
        if(!this.m_6844_(EquipmentSlot.HEAD).m_41619_()) {
            event.getController().setAnimation(RawAnimation.begin().then("animation.mhc.hair", Animation.LoopType.PLAY_ONCE));
        }
      return PlayState.CONTINUE;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// The 0 transition length snaps between animations without blending.
		controllers.add(new AnimationController(this, "idle", 0, this::predicate));
		}
	
	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
