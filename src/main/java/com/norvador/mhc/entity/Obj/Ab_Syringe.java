/*
 * A GeckoLib-animated projectile of type SYRINGE. Where f_46443_ is false, it pushes its owner
 * toward whatever it hits, and when a Player owner's shot strikes a Player it starts a
 * request-reply exchange over WyNetwork. Both owner constructors place it at the entity's
 * m_20185_, m_20188_ and m_20189_, and the ItemStack variant never reads its stack. m_6532_ builds
 * a force from the owner toward the hit location, delivers it, then calls m_146870_. m_8119_ also
 * calls m_146870_ when m_20096_ or m_5830_ holds and the owner is missing, nearer than 2 or
 * farther than 30.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.ModProjectile;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.client.CRequestSlimTypePacket;
import com.norvador.mhc.network.server.SPushPacket;
import com.norvador.mhc.network.server.SSlimSyncPacket;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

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

public class Ab_Syringe extends ModProjectile implements GeoEntity {
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public Ab_Syringe(EntityType<? extends Ab_Syringe> type, Level world) {
		super(type, world);
	}

	public Ab_Syringe(Level world, LivingEntity entity, ItemStack stack) {
		super(ModEntityType.SYRINGE.get(), world);
		this.m_5602_(entity);
		this.m_6027_(entity.m_20185_(), entity.m_20188_(), entity.m_20189_());
	}

	public Ab_Syringe(Level world, LivingEntity entity) {
		super(ModEntityType.SYRINGE.get(), world);
		this.m_5602_(entity);
		this.m_6027_(entity.m_20185_(), entity.m_20188_(), entity.m_20189_());
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
	}

	@Override
	public void m_5602_(@Nullable Entity p_36947_) {
		super.m_5602_(p_36947_);
	}

	@Override
	public boolean m_7337_(Entity entity) {
		// Contact with any entity other than the owner zeroes this projectile's m_20184_ before
		// super decides the result. Contact with the owner leaves it moving.
		if (entity != this.m_19749_()) {
			this.m_20256_(Vec3.f_82478_);
		}
		return super.m_7337_(entity);
	}

	@Override
	public boolean m_6783_(double distance) {
		// The threshold grows with m_20191_().m_82309_(). A value of 0.5 gives d0 = 5, then 320
		// after the factor of 64 with m_20150_() = 1, so distance must be below 102400. NaN falls
		// back to 1, which gives 64 * m_20150_().
		double d0 = this.m_20191_().m_82309_() * 10.0D;
		if (Double.isNaN(d0)) {
			d0 = 1.0D;
		}
		d0 *= 64.0D * m_20150_();
		return distance < d0 * d0;
	}

	private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
		event.getController()
				.setAnimation(RawAnimation.begin().then("animation.knife.projectile", Animation.LoopType.LOOP));
		return PlayState.CONTINUE;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// The owner distance is checked only while m_20096_() or m_5830_() is true. Otherwise the
		// projectile keeps going however far it is.
		if (!this.m_9236_().f_46443_ && (this.m_20096_() || this.m_5830_())) {
			if (this.m_19749_() != null) {
				// Between 2 and 30 it stays. A distance of 15 keeps it, while 1.5 or 31 removes
				// it.
				if (this.m_20270_(this.m_19749_()) < 2) {
					this.m_146870_();
				} else if (this.m_20270_(this.m_19749_()) > 30) {
					this.m_146870_();
				}
			} else {
				this.m_146870_();
			}
		}
	}

	/**
	 * Same calculation as Ab_Scorpion.dis: the float sum of squared offsets is passed to
	 * Mth.m_14116_.
	 */
	public float dis(double x, double y, double z) {
		float dx = (float) (this.m_20185_() - x);
		float dy = (float) (this.m_20186_() - y);
		float dz = (float) (this.m_20189_() - z);
		return Mth.m_14116_(dx * dx + dy * dy + dz * dz);
	}

	@Override
	protected void m_6532_(HitResult p_37260_) {
		super.m_6532_(p_37260_);
		if (!this.m_9236_().f_46443_) {

			if (this.m_19749_() != null) {
				if (this.m_19749_() instanceof LivingEntity player) {
					// Dividing by distance and multiplying by distance * 0.2 makes the force grow
					// with how far the projectile has travelled from the owner. For example, at
					// distance 10 with the hit point 10 further along x, dx is 1, scale is 2 and
					// the force is (2, 0, 0).
					float distance = this.dis(player.m_20185_(), player.m_20186_(), player.m_20189_());
					double scale = distance * 0.2D;
					double dx = (p_37260_.m_82450_().m_7096_() - player.m_20185_()) / distance;
					double dy = (p_37260_.m_82450_().m_7098_() - player.m_20186_()) / distance;
					double dz = (p_37260_.m_82450_().m_7094_() - player.m_20189_()) / distance;
					Vec3 force = new Vec3(dx * scale, dy * scale, dz * scale);
					// A Player owner receives the force as an SPushPacket tagged "add". Any other
					// living owner has it added to its m_20184_ directly.
					if (player instanceof Player) {
						WyNetwork.sendTo(new SPushPacket(player.m_19879_(), force.f_82479_, force.f_82480_,
								force.f_82481_, "add"), (Player) player);

					} else {
						player.m_20256_(player.m_20184_().m_82549_(force));

					}
				}
			}
			// Runs after every hit, with or without an owner, so each projectile delivers at most
			// one push.
			this.m_146870_();
		}
	}

	@Override
	protected void m_5790_(EntityHitResult p_37259_) {
		super.m_5790_(p_37259_);
		// Only a Player target hit by a Player owner starts the exchange. Every other combination
		// does nothing beyond super.
		if (!this.m_9236_().f_46443_ && p_37259_.m_82443_() instanceof Player target) {
			Entity owner = this.m_19749_();
			if (owner != null && owner instanceof Player pl) {
				// getDamage() is truncated to int, e.g. 4.7 sends 4. The reply is taken only with
				// the same target and damage.
				SSlimSyncPacket.REQUESTS.add(pl.m_20148_() + " " + target.m_19879_() + " " + (int) this.getDamage());
				// The key goes into SSlimSyncPacket.REQUESTS before the packet is sent, so it
				// exists before any reply can arrive. The key is made of the owner's m_20148_, the
				// target's m_19879_ and the damage, separated by spaces.
				WyNetwork.sendTo(new CRequestSlimTypePacket(target.m_19879_(), (int) this.getDamage()), pl);
			}
		}
	}

	@Override
	protected boolean m_5603_(Entity p_36743_) {
		return super.m_5603_(p_36743_);
	}
}
