/*
 * A grenade projectile that explodes on its first impact on the server. It plays a sound, and when
 * it hits a block it breaks blocks within 4 and deals half its damage within a radius of 6 around
 * that block. It then sends explosion particles to every player and discards itself, and hitting
 * an entity also discards it on the server. Flight comes from ModProjectile, because tick adds
 * nothing, and the model loops one idle animation.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.ModProjectile;
import com.norvador.mhc.init.ModParticles;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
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

public class Ab_Grenade extends ModProjectile implements GeoEntity {



    public static final EntityDataAccessor<Integer> TYPE = SynchedEntityData.m_135353_(Ab_Grenade.class, EntityDataSerializers.f_135028_);

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public Ab_Grenade(EntityType<? extends Projectile> p_37248_, Level p_i50162_2_) {
        super(p_37248_, p_i50162_2_);
    }
    /**
     * Spawning constructor: it binds the owner and sets the start position. It also copies that
     * start position into persistent data under x_pos, y_pos and z_pos.
     */
    public Ab_Grenade(Level world, LivingEntity entity, double posX, double posY, double posZ) {
        super(ModEntityType.GRENADE.get(), world);
        this.m_5602_(entity);
        this.m_6027_(posX, posY, posZ);
        this.getPersistentData().m_128347_("x_pos",posX);
        this.getPersistentData().m_128347_("y_pos",posY);
        this.getPersistentData().m_128347_("z_pos",posZ);
    }

    //無音設定
    protected MovementEmission m_142319_() {
        return MovementEmission.NONE;
    }

    @Override
    protected boolean m_5603_(Entity p_37250_) {
        return super.m_5603_(p_37250_);
    }

    public <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        event.getController().setAnimation(RawAnimation.begin().then("idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        controllerRegistrar.add(new AnimationController[]{new AnimationController(this, "controller", 0, this::predicate)});

    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    protected void m_5790_(EntityHitResult p_213868_1_) {
        super.m_5790_(p_213868_1_);
        // Discards on the server as soon as an entity is hit; client copies are left to the
        // parent.
        if (!this.m_9236_().f_46443_) {
            this.m_146870_();
        }
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);

        if (!m_9236_().f_46443_) {
            m_9236_().m_6263_(null,m_20185_(), m_20186_(), m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 2, 0.5f);
            BlockPos pos   ;

            // Radius for terrain breaking around a hit block.
            int range =4;

            Entity caster = this.m_19749_() != null ? this.m_19749_() : this;
            if (result instanceof BlockHitResult blockHit) {
                pos = blockHit.m_82425_();
                // Breaks terrain with 30% of the damage; the final flag is false here, while the
                // flame projectile passes true.
                SkillMath.Break(caster,pos.m_123341_(),pos.m_123342_(),pos.m_123343_(),range,this.getDamage()*0.3f,false);
                // Half the damage, knockback 0.5 and radius 6, centred on the integer coordinates
                // of the hit block rather than on the projectile's own position.
                DamageMath.DAMAGE(this,this.m_9236_(),pos.m_123341_(),pos.m_123342_(),pos.m_123343_(),this.getDamage()/2,0.5,6,"火",-1);
            }



            if (m_9236_() instanceof ServerLevel serverLevel) {
                // Iterates over a copy of the player list and sends the particles to each player
                // separately.
                List<ServerPlayer> players = new ArrayList<>(((ServerLevel) m_9236_()).m_6907_());
                for (ServerPlayer player : players) {
                    // Thirty mod bomb particles spread 0.8, then ten vanilla particles spread 0.4
                    // with speed 0.3, all at the projectile position.
                    serverLevel.m_8624_(player, ModParticles.BOMB.get(), true, m_20185_(), m_20186_(), m_20189_(), 30, 0.8, 0.8, 0.8, 0.0);
                    serverLevel.m_8624_(player, ParticleTypes.f_123744_, true, m_20185_(), m_20186_(), m_20189_(), 10, 0.4, 0.4, 0.4, 0.3);
                    }
                }

            // Discards after every branch, so a grenade explodes only once.
            this.m_146870_();

        }
    }


    @Override
    public boolean isFire() {
        return true;
    }
    //液体すり抜け
    @Override
    public boolean isThroughLiquid() {
        return true;
    }

    @Override
    public void m_8119_() {
        // Adds nothing, so movement and collision come entirely from ModProjectile.
        super.m_8119_();
    }

    //距離
    public float dis(double target_x,double target_y,double target_z){
        // Euclidean distance from the projectile to the given point, computed in floats; for
        // example, an offset of (3,4,0) returns 5.
        float dis_x = (float) (this.m_20185_() - target_x);
        float dis_y = (float) (this.m_20186_() - target_y);
        float dis_z = (float) (this.m_20189_() - target_z);
        return Mth.m_14116_(dis_x * dis_x + dis_y * dis_y+dis_z*dis_z);
    }

}
