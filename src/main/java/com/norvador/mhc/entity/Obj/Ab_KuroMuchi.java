/*
 * Implements a tethered projectile tied to its owner, whose behaviour depends on the string
 * getPType() returns: "拘束" and "グラップリング" hits can hook an entity, "グラップリング" and "パチンコ" push the
 * owner once the projectile is inGround, and unhooked projectiles steer toward a point while
 * isHorming() is true. m_8119_ does the work on each call: it updates the trail points, follows or
 * releases the hooked entity, removes the projectile past a range based on the owner's level, and
 * applies the pulls. KOKUSA strengthens pushes and steering; DATA_HOOKED_ENTITY carries the hooked
 * entity to the other side through m_7350_.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.Ability.Kosei.Pro.Banjo;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.ModProjectile;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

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

public class Ab_KuroMuchi extends ModProjectile implements GeoEntity {

    private final AnimatableInstanceCache cache;

    public Ab_KuroMuchi(EntityType<? extends Ab_KuroMuchi> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.cache = GeckoLibUtil.createInstanceCache(this);
    }

    public Ab_KuroMuchi(Level level, LivingEntity shooter) {
        super(ModEntityType.KUROMUCHI.get(), level);
        this.cache = GeckoLibUtil.createInstanceCache(this);
        this.m_5602_(shooter);
        // Starts at the shooter's x and z, with y raised by m_20192_.
        this.m_6027_(shooter.m_20185_(), shooter.m_20186_() + shooter.m_20192_(), shooter.m_20189_());
    }

    public boolean m_6000_(double pX, double pY, double pZ) {
        return true;
    }

    public boolean isKokusa() {
    	// Reads the synced KOKUSA value registered in m_8097_; when true it multiplies push
    	// strength by 1.5 and raises steering speed from 3 to 5 in m_8119_.
    	return this.f_19804_.m_135370_(KOKUSA);
    }

    public void setKokusa(boolean b) {
    	this.f_19804_.m_135381_(KOKUSA, b);
    }

    @Override
    protected void m_7380_(CompoundTag pCompound) {
    	super.m_7380_(pCompound);
    	// Persisted under "MHC_Kokusa" so the flag survives save and load; m_7378_ restores it
    	// through setKokusa so the synced value is updated too.
    	pCompound.m_128379_("MHC_Kokusa", this.isKokusa());
    }

    @Override
    protected void m_7378_(CompoundTag pCompound) {
    	super.m_7378_(pCompound);
    	this.setKokusa(pCompound.m_128471_("MHC_Kokusa"));
    }

    @Override
    protected void m_6532_(HitResult pResult) {
    	super.m_6532_(pResult);
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
    	super.m_8060_(result);
        if (!this.m_9236_().f_46443_) {

        }
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
    	super.m_5790_(result);
        if (!this.m_9236_().f_46443_) {

            // Only these two types may hook the entity that was hit; other types just run the
            // superclass hit handling.
            if (getPType().equals("拘束") || getPType().equals("グラップリング")) {
	        	Entity e = result.m_82443_();
	        	//リアクションNG
	        	List<Ab_KuroMuchi> list = this.m_9236_().m_45976_(Ab_KuroMuchi.class, e.m_20191_().m_82400_(0.5D));
	            boolean b = false;
	            for(Ab_KuroMuchi i : list) {
	            	if (i == this) continue;
	            	if (i.getHookedIn() == e) {
	            		b = true;
	            	}
	            }
	        	if (!b) {
	        		this.setHookedEntity(e);
	        	}
        	}

        }
    }

    /**
     * Points for the tether: while the projectile is not inGround one position is appended per
     * m_8119_ call, and the branches below then pin index 0 (and usually 1) and cut the list back
     * to two entries.
     */
    private final List<Vec3> trail = new ArrayList<>();
    @Nullable
    private Entity hookedIn;

    public List<Vec3> getTrail() {
    	return this.trail;
    }

    @Override
    public void m_8119_() {
    	super.m_8119_();

        if (!this.inGround) {
        	this.trail.add(this.m_20182_());
        }

        // A hooked "拘束" projectile stretches the trail from the owner to the hooked entity. Every
        // other type spans owner to projectile. An unhooked "拘束" projectile pins only index 0 and
        // keeps growing by one point per call while in flight.
        if (this.hookedIn != null && getPType().equals("拘束")) {
        	if (this.hookedIn.m_6084_() && m_19749_() != null && m_19749_() instanceof LivingEntity lv1 && hookedIn instanceof LivingEntity lv) {
                // The size check matters on the first call, when the trail may hold just one point
                // and set(1, ...) would throw.
                if (trail.size() > 1) {
                	trail.set(0, Banjo.Position(lv1));
                	trail.set(1, Banjo.Position(lv));
                }
                if (trail.size() > 2) {
                	trail.subList(2, trail.size()).clear();
                }
            }
        }
        else if (!getPType().equals("拘束")) {
        	if (m_19749_() != null && m_19749_() instanceof LivingEntity lv) {
                if (trail.size() > 1) {
                	trail.set(0, Banjo.Position(lv));
                	trail.set(1, this.m_20182_());
                }
                if (trail.size() > 2) {
                	trail.subList(2, trail.size()).clear();
                }
            }
        }
        else {
        	if (m_19749_() != null && m_19749_() instanceof LivingEntity lv) {
        		if (trail.size() > 1) {
            		trail.set(0, Banjo.Position(lv));
        		}
        	}
        }

        if (this.hookedIn != null) {
            this.m_20256_(Vec3.f_82478_);

            // The projectile follows the hooked entity only while it is not m_213877_ and is in
            // the same m_46472_ dimension key; otherwise it is released, and the synced id is
            // reset to 0 as well.
            if (!this.hookedIn.m_213877_() && this.hookedIn.m_9236_().m_46472_() == this.m_9236_().m_46472_()) {
                this.m_6034_(this.hookedIn.m_20185_(), this.hookedIn.m_20227_(0.5D), this.hookedIn.m_20189_());
            } else {
                this.setHookedEntity((Entity)null);
            }
        }

    	if (m_19749_() instanceof LivingEntity e) {
        	IEntityData data = CapabilityRegistry.get(e);
        	// Worked example at owner level 4: the default range is 28, "パチンコ" always uses 5, and
        	// "拘束" uses 40; the range only applies while the projectile is not inGround.
        	int leng = 20+data.getLevel()*2;
        	if (getPType().equals("パチンコ")) {
        		leng = 5;
        	}
            if (getPType().equals("拘束")) {
        		leng = 20+data.getLevel()*5;
        	}
            if (this.m_20270_(this.m_19749_()) > leng && !this.inGround) {
            	this.m_146870_();
            	// Returning here skips the push, hook and steering steps for a projectile that has
            	// already been removed.
            	return;
            }
            else if (this.inGround) {
                if (getPType().equals("グラップリング")) {
                    if (e != null) {
                    	// dec is the owner-to-projectile distance times 0.2 and px, py, pz divide
                    	// the offset by that distance, so the push equals 0.2 of the offset.
                    	// Example: offset (6, 8, 0) gives dis 10, dec 2, push (1.2, 1.6, 0), or
                    	// (1.8, 2.4, 0) with KOKUSA.
                    	double dec = dis(this.m_19749_().m_20185_(),this.m_19749_().m_20186_(),this.m_19749_().m_20189_())*0.2D;
                    	double px = (m_20185_()-this.m_19749_().m_20185_())/dis(this.m_19749_().m_20185_(),this.m_19749_().m_20186_(),this.m_19749_().m_20189_());
                    	double py = (m_20186_()-this.m_19749_().m_20186_())/dis(this.m_19749_().m_20185_(),this.m_19749_().m_20186_(),this.m_19749_().m_20189_());
                    	double pz = (m_20189_()-this.m_19749_().m_20189_())/dis(this.m_19749_().m_20185_(),this.m_19749_().m_20186_(),this.m_19749_().m_20189_());
                    	if (this.isKokusa()) {
                        	dec*=1.5D;
                        }
                        Vec3 mo = new Vec3(px*dec,py*dec,pz*dec);
                        SkillMath.setDeltaMovement(e,mo.f_82479_,mo.f_82480_,mo.f_82481_, "add");
                        e.f_19789_ = 0;
                        this.m_146870_();
                    }
                }
                if (getPType().equals("パチンコ")) {
                    if (e != null && !e.m_6047_()) {
                    	// Same shape as the "グラップリング" push but with factor 0.3; e is the owner, so
                    	// offset (6, 8, 0) becomes (1.8, 2.4, 0), or (2.7, 3.6, 0) with KOKUSA.
                    	double dec = dis(this.m_19749_().m_20185_(),this.m_19749_().m_20186_(),this.m_19749_().m_20189_())*0.3D;
                    	double px = (m_20185_()-e.m_20185_())/dis(e.m_20185_(),e.m_20186_(),e.m_20189_());
                    	double py = (m_20186_()-e.m_20186_())/dis(e.m_20185_(),e.m_20186_(),e.m_20189_());
                    	double pz = (m_20189_()-e.m_20189_())/dis(e.m_20185_(),e.m_20186_(),e.m_20189_());
                        if (this.isKokusa()) {
                        	dec*=1.5D;
                        }
                        Vec3 mo = new Vec3(px*dec,py*dec,pz*dec);
                        SkillMath.setDeltaMovement(e,mo.f_82479_,mo.f_82480_,mo.f_82481_, "add");
                        e.f_19789_ = 0;
                        this.m_146870_();
                    }
                    else if (e != null && e.m_6047_()
                    		&& this.m_20270_(e) >= 25) {
                    	// When e.m_6047_() is true and the owner is at least 25 away, a fixed-size
                    	// 0.2 step toward the projectile is passed with an empty mode string
                    	// instead of "add", and the projectile is not removed, so this repeats on
                    	// every call.
                    	double dec = 0.2D;
                    	double px = (m_20185_()-this.m_19749_().m_20185_())/dis(this.m_19749_().m_20185_(),this.m_19749_().m_20186_(),this.m_19749_().m_20189_());
                    	double py = (m_20186_()-this.m_19749_().m_20186_())/dis(this.m_19749_().m_20185_(),this.m_19749_().m_20186_(),this.m_19749_().m_20189_());
                    	double pz = (m_20189_()-this.m_19749_().m_20189_())/dis(this.m_19749_().m_20185_(),this.m_19749_().m_20186_(),this.m_19749_().m_20189_());
                        Vec3 mo = new Vec3(px*dec,py*dec,pz*dec);
                        SkillMath.setDeltaMovement(e,mo.f_82479_,mo.f_82480_,mo.f_82481_, "");
                    }
                }
            }

            if (!this.m_9236_().f_46443_) {
            	String nowSkill = e instanceof MHCEntity se ? se.getSkill() : data.getNowSkill();
            	// The "banjo" flag is consumed: it is set back to false before removal, so only
            	// the first projectile owned by e that runs this step is removed by it; execution
            	// still continues below.
            	if (e.getPersistentData().m_128471_("banjo")) {
            		e.getPersistentData().m_128379_("banjo", false);
            		m_146870_();
            	}
                if (this.hookedIn != null) {
                    if (this.hookedIn.m_6084_()) {
                    	hookedIn.f_19789_ = 0;

                    	// qqq is the owner-to-hooked distance, used to turn the offset into a
                    	// direction toward the owner.
                    	float qqq = e.m_20270_(hookedIn);

                    	if (hookedIn.m_20270_(e) >= 6
                    			&& hookedIn instanceof LivingEntity h) {
                    		double qx = (e.m_20185_()-hookedIn.m_20185_())/qqq;
                    		double qy = (e.m_20186_()-hookedIn.m_20186_())/qqq;
                    		double qz = (e.m_20189_()-hookedIn.m_20189_())/qqq;

                    	    // Each axis gets its squared direction component times 0.4 with its
                    	    // sign kept, so a direction of (0.6, 0, -0.8) adds (0.144, 0, -0.256);
                    	    // pulling only starts at distance 6 or more.
                    	    SkillMath.setDeltaMovement(h, Math.copySign(qx*qx*0.4,qx), Math.copySign(qy*qy*0.4,qy), Math.copySign(qz*qz*0.4,qz), "add");
                    	    hookedIn.m_245125_();
                    	}

                    } else {
                        // A hooked entity for which m_6084_ is false ends the projectile rather
                        // than leaving it attached.
                        this.m_146870_();
                    }
                } else {

                	double pos_x = 0;
            	    double pos_y = 0;
            	    double pos_z = 0;

            	    double x = this.m_20185_();
            	    double y = this.m_20186_();
            	    double z = this.m_20189_();
            	    double distance = 0;

                    pos_x = this.m_19749_().m_20185_() - x;
                    pos_y = this.m_19749_().m_20186_() - y;
                    pos_z = this.m_19749_().m_20189_() - z;

                    // This sum of absolute offsets to the owner is used only to size the fallback
                    // ray below.
                    distance = (Math.abs(pos_x) + Math.abs(pos_y) + Math.abs(pos_z));

                    // An MHCEntity owner with an m_5448_ entity aims at that entity's x,
                    // mid-height (y plus half of m_20206_) and z.
                    if (this.m_19749_() instanceof MHCEntity se1 && se1.m_5448_() != null){
                        pos_x = se1.m_5448_().m_20185_() - x;
                        pos_y = se1.m_5448_().m_20186_() + se1.m_5448_().m_20206_()/2 - y;
                        pos_z = se1.m_5448_().m_20189_() - z;
                    }
                    else {

                    	// Otherwise the aim point is the block position returned by a ray from the
                    	// owner's m_20299_(1.0f) along m_20252_(1.0f), scaled to 1.5 times the
                    	// summed offset, against block colliders and ignoring fluids.
                    	pos_x = this.m_19749_().m_9236_().m_45547_(new ClipContext(this.m_19749_().m_20299_(1.0f), this.m_19749_().m_20299_(1.0f).m_82549_(this.m_19749_().m_20252_(1.0f).m_82490_(distance*1.5D)), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this.m_19749_())).m_82425_().m_123341_() - x;
                    	pos_y = this.m_19749_().m_9236_().m_45547_(new ClipContext(this.m_19749_().m_20299_(1.0f), this.m_19749_().m_20299_(1.0f).m_82549_(this.m_19749_().m_20252_(1.0f).m_82490_(distance*1.5D)), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this.m_19749_())).m_82425_().m_123342_() - y;
                    	pos_z = this.m_19749_().m_9236_().m_45547_(new ClipContext(this.m_19749_().m_20299_(1.0f), this.m_19749_().m_20299_(1.0f).m_82549_(this.m_19749_().m_20252_(1.0f).m_82490_(distance*1.5D)), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this.m_19749_())).m_82425_().m_123343_() - z;
                    }

                    double speed = 3;

        	        if (isKokusa()) {
                		speed = 5;
                	}

            	    // The offset is scaled so its summed absolute components equal speed. Example:
            	    // (2, -1, 1) sums to 4, and with speed 3 it becomes (1.5, -0.75, 0.75). A zero
            	    // sum yields a zero target so there is no division by zero.
            	    distance = (Math.abs(pos_x) + Math.abs(pos_y) + Math.abs(pos_z));

            	    if (distance != 0) {

                	    pos_x = pos_x/distance*speed;
            		    pos_y = pos_y/distance*speed;
            		    pos_z = pos_z/distance*speed;

            	    } else {
            	        pos_x = 0;
            	        pos_y = 0;
            	        pos_z = 0;
            	    }

            	    // Each axis of the current m_20184_ motion moves exactly 0.1 toward the target
            	    // rather than jumping to it. For example, x motion 1.0 with target 1.5 becomes
            	    // 1.1, and a target equal to the current value still gets +0.1.
            	    if (this.m_20184_().m_7096_() > pos_x) {
            	    	pos_x = this.m_20184_().m_7096_()-0.1;
            	    } else {
            	    	pos_x = this.m_20184_().m_7096_()+0.1;
            	    }

            	    if (this.m_20184_().m_7098_() > pos_y) {
            	    	pos_y = this.m_20184_().m_7098_()-0.1;
            	    } else {
            	    	pos_y = this.m_20184_().m_7098_()+0.1;
            	    }

            	    if (this.m_20184_().m_7094_() > pos_z) {
            	    	pos_z = this.m_20184_().m_7094_()-0.1;
            	    } else {
            	    	pos_z = this.m_20184_().m_7094_()+0.1;
            	    }

            	    // The steered motion is applied only while isHorming() is true, and in that
            	    // case the projectile also ends as soon as SkillMath.getNowSkill(e) no longer
            	    // contains "banjo".
            	    if (this.isHorming()) {
            	    	this.m_20256_(new Vec3(pos_x, pos_y, pos_z));

            	    	if (!SkillMath.getNowSkill(e).contains("banjo"))
            	    		this.m_146870_();
            	    }
                }
            }
    	}
    }

    /**
     * dis returns Mth.m_14116_ of the summed squared offsets from this projectile to (a, b, c),
     * computed in float, so results lose precision compared with double.
     */
    public float dis(double a, double b, double c) {
    	float qx = (float)(m_20185_()-a);
    	float qy = (float)(m_20186_()-b);
    	float qz = (float)(m_20189_()-c);
    	return Mth.m_14116_(qx*qx+qy*qy+qz*qz);
    }

    @Override
    public boolean m_20068_() {
        return true;
    }

    public static final EntityDataAccessor<Boolean> KOKUSA = SynchedEntityData.m_135353_(Ab_KuroMuchi.class, EntityDataSerializers.f_135035_);
    /**
     * Holds the hooked entity's m_19879_ id plus one, so 0 can mean no hook even for an entity
     * whose id is 0.
     */
    private static final EntityDataAccessor<Integer> DATA_HOOKED_ENTITY = SynchedEntityData.m_135353_(Ab_KuroMuchi.class, EntityDataSerializers.f_135028_);

    @Override
    protected void m_8097_() {
    	super.m_8097_();
    	this.f_19804_.m_135372_(KOKUSA, false);
		this.m_20088_().m_135372_(DATA_HOOKED_ENTITY, 0);
    }

    public void m_7350_(EntityDataAccessor<?> pKey) {
    	if (DATA_HOOKED_ENTITY.equals(pKey)) {
    		// Runs whenever synced data changes, so the side that receives DATA_HOOKED_ENTITY
    		// rebuilds hookedIn by looking up the id minus one in its own level, or null for 0.
    		int i = this.m_20088_().m_135370_(DATA_HOOKED_ENTITY);
    		this.hookedIn = i > 0 ? this.m_9236_().m_6815_(i - 1) : null;
    	}

    	super.m_7350_(pKey);
    }

    private void setHookedEntity(@Nullable Entity hookedEntity) {
		this.hookedIn = hookedEntity;
		// The local field and the synced value are updated together, so callers should use this
		// method instead of assigning hookedIn directly.
		this.m_20088_().m_135381_(DATA_HOOKED_ENTITY, hookedEntity == null ? 0 : hookedEntity.m_19879_() + 1);
    }

    @Nullable
    public Entity getHookedIn() {
    	return this.hookedIn;
    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        // Every animation call sets the same looping "animation.item.idle" animation and always
        // returns CONTINUE.
        event.getController().setAnimation(RawAnimation.begin().then("animation.item.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A single controller with a transition time of 0 ticks drives the predicate above.
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {

        return this.cache;
    }
}
