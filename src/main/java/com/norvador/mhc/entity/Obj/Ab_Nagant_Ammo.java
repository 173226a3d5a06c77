/*
 * An ammo projectile with no gravity whose behaviour on block contact depends on a synced integer
 * type: type 2 bounces by mirroring its velocity about the face normal, and every other type runs
 * the default block-hit handling and then removes itself. On each server update it advances its
 * tick counter, sends a punch particle to every player in the level, and calls DamageMath.DAMAGE
 * at its own position with its stored damage. The type is registered as synced data with a default
 * of 0 and is written to and read from NBT under "MHC_ProjectileType", so it survives a save and
 * reload.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.particle.Punch_Particle.PunchParticleOptions;

import java.util.ArrayList;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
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

public class Ab_Nagant_Ammo extends Ammo implements GeoEntity {
    /**
     * Synced integer key for the projectile type, registered against this class so that it is
     * defined in m_8097_ below.
     */
    public static final EntityDataAccessor<Integer> TYPE = SynchedEntityData.m_135353_(Ab_Nagant_Ammo.class, EntityDataSerializers.f_135028_);

    public Ab_Nagant_Ammo(EntityType<? extends Projectile> entityType, Level level) {
        super(entityType, level);
    }
    /**
     * NONE means the projectile's movement produces no step sounds or movement events.
     */
    @Override
    protected Entity.MovementEmission m_142319_() {
        return Entity.MovementEmission.NONE;
    }

    @Override
    protected boolean m_5603_(Entity entity) {
        return super.m_5603_(entity);
    }

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Override
    public <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        event.getController().setAnimation(RawAnimation.begin().then("animation.item.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        controllerRegistrar.add(new AnimationController(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    protected void m_6532_(HitResult pResult) {
        super.m_6532_(pResult);

    }

    @Override
    protected void m_8060_(BlockHitResult pResult) {
        //タイプ2はブロックで反射する。
        if(getProjectileType() == 2) {
            // Direction and speed the projectile had when it reached the block.
            Vec3 incomingVec = this.m_20184_();

            // The hit face's unit normal, e.g. (0, 1, 0) for the top of a block.
            Vec3 normalVec = Vec3.m_82528_(pResult.m_82434_().m_122436_());

            Vec3 reflectionVec = calculateReflection(incomingVec, normalVec);
            // super is not called on this branch, so the projectile is neither removed nor stopped
            // and keeps flying along the reflected vector.
            this.m_20256_(reflectionVec);
        }else {
            super.m_8060_(pResult);
            this.m_146870_();
        }
    }

    /**
     * r = d - 2(d·n)n; e.g. d = (1, -1, 0) against n = (0, 1, 0) gives d·n = -1, so subtract (0,
     * -2, 0) to get (1, 1, 0). Because n has unit length, the speed is unchanged.
     */
    private Vec3 calculateReflection(Vec3 incoming, Vec3 normal) {
        return incoming.m_82546_(normal.m_82490_(2 * incoming.m_82526_(normal)));
    }

    @Override
    public boolean m_20068_() {
        return true;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        if (!m_9236_().f_46443_) {
            setTick(getTick() + 1);

            if(this.m_9236_() instanceof ServerLevel) {
                // Copies the player list, then sends each player a single particle with forced
                // rendering, zero spread and zero speed.
                ArrayList<ServerPlayer> players = new ArrayList<>(((ServerLevel) this.m_9236_()).m_6907_());

                for (ServerPlayer Player : players) {
                    ((ServerLevel) this.m_9236_()).m_8624_( Player, new PunchParticleOptions(-this.m_146908_(),-this.m_146909_(),(float) 0.3), true, this.m_20185_(), this.m_20186_(), this.m_20189_(), 1, 0.0d,0.0d,0.0d, 0.00d);
                }
            }

            // These constants are passed through unchanged to DamageMath.DAMAGE, which gives them
            // their meaning.
            int Cri = -1;
            float m = 0.0f;
            float MotionSize = 2.0f;
            // Damage is applied on every server update while the ammo exists, not only when it
            // makes contact.
            DamageMath.DAMAGE(this,this.m_9236_(),m_20185_(), m_20186_(), m_20189_(), getDamage(), m,MotionSize,"衝撃波", Cri);

            if(getTick()>=40) {
            }
        }
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Every new ammo starts as type 0, which takes the remove-on-block-hit branch.
        this.f_19804_.m_135372_(TYPE, 0);
    }

    public int getProjectileType() {
        return this.f_19804_.m_135370_(TYPE);
    }
    public void setProjectileType(int i) {
        this.f_19804_.m_135381_(TYPE,i);
    }
    @Override
    protected void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        pCompound.m_128405_("MHC_ProjectileType", this.getProjectileType());
    }
    @Override
    protected void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        // A tag with no saved key reads as 0, which falls back to the default type.
        this.setProjectileType(pCompound.m_128451_("MHC_ProjectileType"));
    }


}
