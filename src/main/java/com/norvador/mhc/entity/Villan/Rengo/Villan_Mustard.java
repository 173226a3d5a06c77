/*
 * Defines a villain mob scaled to 0.8885 that gets stats from SkillMath under "mustard" with the
 * number 1. It wears a mask plus chest, leg and foot costume pieces and holds a revolver stack
 * whose data is preset with an Ammo count of 8. Animation uses two GeckoLib controllers: "idle"
 * passes each frame to SkillMath.anime, and "haircontroller" requests a one-shot hair animation
 * while the head slot is filled. The static attribute builder supplies the same base values as the
 * sibling villains.
 */
package com.norvador.mhc.entity.Villan.Rengo;

import com.norvador.mhc.Item.ModItems;
import com.norvador.mhc.Item.ModItemsClothes;
import com.norvador.mhc.Item.weapon.custom.Revolver;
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

public class Villan_Mustard extends VillanEntity implements GeoEntity {
	/**
	 * One animation cache per entity, returned as-is by getAnimatableInstanceCache.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Evaluated once super(...) has returned and before the constructor body starts.
	 */
	IEntityData prop = CapabilityRegistry.get(this);

	 public static AttributeSupplier setAttributes() {
	        return PathfinderMob.m_21552_()
	                .m_22268_(Attributes.f_22276_, 50.0D)//HP
	                .m_22268_(Attributes.f_22279_, 0.15D)//Speed
	                .m_22268_(Attributes.f_22281_, 1.0D)//Attack
	                .m_22268_(Attributes.f_22277_, 64.0D)//Follow Range
	                .m_22265_();
	    }
	
	public Villan_Mustard(EntityType<? extends VillanEntity> entityType, Level world) {
		super(entityType, world);
		
		this.setScale(0.8885f);
		// The number 1 differs from its siblings, but the key and number are passed straight
		// through to SkillMath.
		SkillMath.SetEntityStats(this, "mustard", 1);
		this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItemsClothes.COSTUME_MUSTARD_MASK.get()));
		this.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItemsClothes.COSTUME_MUSTARD_CHEST.get()));
		this.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItemsClothes.COSTUME_MUSTARD_LEG.get()));
		this.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItemsClothes.COSTUME_MUSTARD_FEET.get()));
		
		
		// Starts from the revolver item's default stack so that its data can be edited before
		// equipping, which a plain new ItemStack line would not allow here.
		ItemStack Rev = ModItems.REVOLVER.get().m_7968_();
		// Writes the integer 8 under the "Ammo" key through m_41784_ and m_128405_, so the
		// revolver starts out loaded instead of at whatever default it would otherwise read.
		Rev.m_41784_().m_128405_("Ammo", 8);
		// Equipped only after the Ammo value is written, so the held stack already carries it.
		this.m_8061_(EquipmentSlot.MAINHAND, Rev);
		
		
		
		
		

	}

	private<T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) 
	  {
		return SkillMath.anime(this, event);
	  }
	private PlayState hairPredicate(AnimationState event) {
        // Always true right after construction, since the constructor places the mask in HEAD.
        if(!this.m_6844_(EquipmentSlot.HEAD).m_41619_()) {
            event.getController().setAnimation(RawAnimation.begin().then("animation.mhc.hair", Animation.LoopType.PLAY_ONCE));
        }
      // CONTINUE keeps the controller running whether or not the branch set an animation.
      return PlayState.CONTINUE;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		controllers.add(new AnimationController(this, "idle", 0, this::predicate));
		// Added after "idle" as a separate controller, so both animations are evaluated on every
		// frame.
		controllers.add(new AnimationController(this, "haircontroller", 0, this::hairPredicate));
		}
	
	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
