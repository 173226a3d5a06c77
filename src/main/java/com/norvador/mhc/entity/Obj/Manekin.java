/*
 * Manekin is a training dummy whose rank, kept in the entity capability data, drives its health
 * bonus and two permanent effects. A player without HEROMODE raises the rank by one with an empty
 * main hand, cycling from 1 to 8. That step refills health, resets base f_22276_ and reports the
 * new rank in chat. On each update, m_8119_ re-applies the effect f_19606_ from the rank. While
 * the dummy itself has HEROMODE, it also re-applies f_19600_. Incoming damage is preceded by
 * m_5634_(100.0f), and the animation is delegated to SkillMath.anime.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Manekin extends MHCEntity implements GeoEntity {
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * This capability handle is taken when the entity is built and read by m_8119_. The
	 * interaction method fetches its own handle.
	 */
	IEntityData prop = CapabilityRegistry.get(this);

	public static AttributeSupplier setAttributes() {
		return PathfinderMob.m_21552_().m_22268_(Attributes.f_22276_, 20.0D).m_22268_(Attributes.f_22279_, 0.15D)
				.m_22268_(Attributes.f_22281_, 1.0D).m_22268_(Attributes.f_22277_, 64.0D)
				.m_22268_(Attributes.f_22278_, 100.0D).m_22265_();
	}

	public Manekin(EntityType<? extends MHCEntity> entityType, Level world) {
		super(entityType, world);
	}


	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		// The value 100 exceeds the largest base f_22276_ the rank formula can give, which is 40
		// at rank 8. So every hit starts from the same state before super applies the damage.
		m_5634_(100.0f);
		return super.m_6469_(source, amount);
	}

	@Override
	public void m_6667_(DamageSource damageSource) {
		super.m_6667_(damageSource);
	}

	@Override
	protected InteractionResult m_6071_(Player player, InteractionHand hand) {
		// All three conditions must hold: the f_46443_ flag must be false, the main hand must be
		// used, and the player must not have HEROMODE. Otherwise nothing changes, and the call
		// falls through to super.
		if (!player.m_9236_().f_46443_ && hand == InteractionHand.MAIN_HAND && !player.m_21023_(ModEffects.HEROMODE)) {
			player.m_21011_(hand, true);
			ItemStack stack = player.m_21120_(hand);
			IEntityData prop = CapabilityRegistry.get(this);
			if (stack.m_41619_()) {
				m_21219_();
				prop.alterLevel(1);
				// The rank wraps from 8 back to 1, so repeated clicks cycle through 1..8 and the
				// rank never reaches 0 after the first click.
				if (prop.getLevel() > 8)
					prop.setLevel(1);
				m_5634_(100.0f);
				// The bonus adds to the base of 20 set in setAttributes, so it depends on rank only.
				// From a base of 20, rank 1 gives 22.5 and then rank 2 gives 25.
				m_21051_(Attributes.f_22276_).m_22100_(20.0D + (prop.getLevel() * 2.5));
				player.m_213846_(Component.m_237113_("Rank:" + prop.getLevel()));
			}
		}
		return super.m_6071_(player, hand);
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (!m_9236_().m_5776_()) {
			// A rank of 0 applies no effects. The amplifiers come from the rank: for example, rank
			// 3 gives str (int)4.5 = 4 and resistance floor(1.0) = 1, and rank 1 gives 3 and 0.
			if (prop.getLevel() > 0) {
				int str = (int) (prop.getLevel() * 1.5);
				int resistance = Math.max(0, (int) Math.floor((prop.getLevel() - 1) / 2.0));
				// An effect is re-added only when it is missing or its amplifier differs from the
				// computed one, so effects lasting Integer.MAX_VALUE are not replaced on every
				// call. f_19600_ depends on the dummy having HEROMODE, while f_19606_ is applied
				// at any rank above 0.
				if (m_21023_(ModEffects.HEROMODE) && (!m_21023_(MobEffects.f_19600_) || (m_21023_(MobEffects.f_19600_) && m_21124_(MobEffects.f_19600_).m_19564_() != str)))
					m_7292_(new MobEffectInstance(MobEffects.f_19600_, 2147483647, str, false, false));
				if (!m_21023_(MobEffects.f_19606_) || (m_21023_(MobEffects.f_19606_) && m_21124_(MobEffects.f_19606_).m_19564_() != resistance))
					m_7292_(new MobEffectInstance(MobEffects.f_19606_, 2147483647, resistance, false, false));
			}
		}
	}

	/**
	 * The empty body means the parent's version of this method adds nothing for the dummy.
	 */
	@Override
	protected void m_8099_() {
	}

	private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
		return SkillMath.anime(this, event);
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		controllers.add(new AnimationController(this, "idle", 0, this::predicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}

	@Override
	public void onAddedToWorld() {
		super.onAddedToWorld();
		// Scale is reset to 1 only when f_46443_ is false.
		if(!m_9236_().f_46443_) {
			setScale(1);
		}
	}
}
