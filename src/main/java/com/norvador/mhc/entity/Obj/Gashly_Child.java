/*
 * Owner-bound minion that fights in melee, targets what its owner hurts and follows its owner. It
 * disappears on the first tick its owner is missing or fails m_6084_(). Collision rules keep it
 * from getting in the owner's way: it never handles pushes from the owner, and it declines to act
 * as a collider when the owner stands inside it. On being added to a server world it gets a random
 * scale and a randomized value for the attribute that setAttributes puts at 0.2. Its GeckoLib
 * controller switches between walk and idle loops by movement.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.entity.Goal.JujutsuFollowOwnerGoal;
import com.norvador.mhc.entity.Logic;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.OwnerHurtTargetGoal;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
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

public class Gashly_Child extends MHCEntity implements GeoEntity {
    /**标准话模型用 */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public static AttributeSupplier setAttributes() {
        return MHCEntity.m_21552_()
                .m_22268_(Attributes.f_22276_, 40.0)                    
                .m_22268_(Attributes.f_22279_, 0.2)
                .m_22268_(Attributes.f_22281_, 1.0)
                .m_22268_(Attributes.f_22277_, 32.0)
                .m_22265_();
    }

    public Gashly_Child(EntityType<? extends MHCEntity> entityType, Level world) {
        super(entityType, world);
        this.m_274367_(1.5f);
    }
    protected void m_8099_() {
        super.m_8099_();
        // The superclass check always runs first. Because of &&, Logic.Log is only called when
        // that check has passed, so it acts as an extra veto on starting the attack.
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1, true) {
        	public boolean m_8036_() {
                boolean ret = super.m_8036_();
                return ret && Logic.Log(Gashly_Child.this);
            }
        });
        // This anonymous subclass only defers to the superclass check, so it behaves like a plain
        // OwnerHurtTargetGoal.
        this.f_21346_.m_25352_(1, new OwnerHurtTargetGoal(this) {
        	public boolean m_8036_() {
        		return super.m_8036_();
            }
        });
        // All three goals are registered with the same first argument, 1.
        this.f_21345_.m_25352_(1, new JujutsuFollowOwnerGoal(this, 1, 5f, 1, true));
      }

    private <T extends GeoAnimatable> PlayState predicate(final AnimationState<T> event) {
        final AnimationController controller = event.getController();

        // The clip follows the movement flag on each evaluation: the walk loop while moving, the
        // idle loop otherwise.
        if (event.isMoving()) {
            controller.setAnimation(RawAnimation.begin().then("walk", Animation.LoopType.LOOP));
        } else {
            controller.setAnimation(RawAnimation.begin().then("idle", Animation.LoopType.LOOP));
        }
        return PlayState.CONTINUE;
    }
    
    /**
     * Answers false when its box overlaps the owner's box grown by 0.3 on each side and the
     * owner's Y is not above its own. For example, owner and minion both at Y 64.0 and touching
     * gives false. Otherwise the answer is m_6084_().
     */
    public boolean m_5829_() {
        Entity owner = getOwner();
    	if(owner != null) {
	    	if(m_20191_().m_82381_(owner.m_20191_().m_82400_(0.3)) && owner.m_20186_() <= m_20186_()) return false;
    	}
        return m_6084_();
    }
    
    /**
     * False when m_6084_() fails or when asked about the owner. Any other entity gets true, since
     * both branches of the instanceof test yield true.
     */
    public boolean m_7337_(Entity entity) {
	    return m_6084_() ? (entity == this.getOwner() ? false
	               : (entity instanceof Gashly_Child ? true : true)) : false;
    }
    
    /**押せるか*/
    @Override
    public boolean m_6094_() {
        return true;
    }
	@Override
	protected void m_7324_(Entity entity) {
	      // Contact with the owner is dropped before reaching the superclass, so the owner and
	      // minion are not pushed apart through this path; every other entity gets the default
	      // handling.
	      if(entity != this.getOwner()) {
	    	  super.m_7324_(entity);
	      }
	   }
    
    
    @Override
    public void registerControllers(final AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
    
    /**毎Tick: 主がいなければ消える*/
    public void m_8119_() {

    	super.m_8119_();
    
    	// Runs after the superclass tick. A null owner, or one failing m_6084_(), removes the
    	// minion on that same tick.
    	if(this.getOwner() != null) {
    		if(!this.getOwner().m_6084_()) {this.m_146870_();}
    	}else {
    		this.m_146870_();
    	}
    }

	@Override
    public void onAddedToWorld() {

		super.onAddedToWorld();
		
		if(!m_9236_().f_46443_) {
			
			
			
			// Math.random is in [0, 1), so the scale falls in [0.8, 1.0). A roll of 0.5 gives 0.9.
			float size = 0.8f + (float)Math.random()*0.2f;
			
			// Replaces the 0.2 from setAttributes with 0.2 plus a tenth of m_188500_(). A value of
			// 0.4 gives 0.24.
			this.m_21051_(Attributes.f_22279_).m_22100_(0.2 + (m_9236_().f_46441_.m_188500_()*0.1));
			this.setScale(size);
		}
	}
	
}
