/*
 * Drives a bullet projectile that plays a single looping animation and calls m_146870_ once it
 * hits a block or a living entity. Living targets that hold either of the two listed skills take
 * no effect from the hit: the bullet is removed without running the parent's hit logic. Entity
 * hits on non-living targets do nothing here, so the bullet neither applies the hit nor is removed
 * by that path.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.ModProjectile;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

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

public class Ammo extends ModProjectile implements GeoEntity
{
    /**
     * Synced integer with no default registered in this class and no reads in the code shown.
     */
    public static final EntityDataAccessor<Integer> TYPE = SynchedEntityData.m_135353_(Ammo.class, EntityDataSerializers.f_135028_);

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    public Ammo(EntityType<? extends Projectile> entityType, Level level)
    {
        super(entityType, level);
    }
    protected MovementEmission m_142319_()
    {
        return MovementEmission.NONE;
    }

    @Override
    protected boolean m_5603_(Entity entity)
    {
        return super.m_5603_(entity);
    }

    public <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event)
    {
            // Every instance loops the same "animation.item.idle" clip whatever its state.
            event.getController().setAnimation(RawAnimation.begin().then("animation.item.idle", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar)
    {
        controllerRegistrar.add(new AnimationController(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache()
    {
        return this.cache;
    }
    protected void m_6532_(HitResult result)
    {
        super.m_6532_(result);
    }
    protected void m_5790_(EntityHitResult entity) {
    	var hit = entity.m_82443_();
    	if(hit instanceof LivingEntity living) {
    		// A skill count above zero for either named skill makes the bullet vanish before
    		// super.m_5790_ runs, so those targets skip the parent's handling of the hit.
    		if(SkillMath.getSkillCount(living, "kirishima")>0||SkillMath.getSkillCount(living, "tetsutetsu")>0) {
    			m_146870_();
    			return;
    		}
    		
    		// Super runs first so the hit is applied before m_146870_ removes the bullet.
    		super.m_5790_(entity);
    		m_146870_();
    	}
    }
    protected void m_8060_(BlockHitResult pResult)
    {
        super.m_8060_(pResult);
        // Unlike entity hits, block hits remove the bullet with no condition.
        this.m_146870_();
    }
}
