/*
 * A fire projectile whose impact and per-tick behaviour branch on the string returned by
 * getPType(). The constructor that takes coordinates stores the launch point in persistent data.
 * m_8119_ counts ticks with setTick and getTick and removes the entity once a type-dependent limit
 * is reached. On impact, m_6532_ plays a sound, may break blocks through SkillMath.Break and sends
 * a particle to every player in the ServerLevel. For two of the type strings it then hands the hit
 * point to Bomb or Flame, each of which breaks blocks, emits particles and removes the entity.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.Ability.Kosei.Rengo.Dabi;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.ModProjectile;
import com.norvador.mhc.init.ModParticles;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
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

public class Ab_HeatRay extends ModProjectile implements GeoEntity {

    public Ab_HeatRay(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    /**
     * Stores x, y and z under x_pos, y_pos and z_pos in persistent data so that m_8119_ can read
     * the launch point back on every tick. The same coordinates are also passed to m_6027_.
     */
    public Ab_HeatRay(Level world, LivingEntity entity,double x,double y,double z) {
        super(ModEntityType.HEAT_RAY.get(), world);
        this.m_5602_(entity);
        m_6027_(x,y,z);
        getPersistentData().m_128347_("x_pos", x);
        getPersistentData().m_128347_("y_pos", y);
        getPersistentData().m_128347_("z_pos", z);
    }

    @Override
    protected MovementEmission m_142319_() {
        return MovementEmission.NONE;
    }

    @Override
    protected boolean m_5603_(Entity e) {
        return super.m_5603_(e);
    }

    /**
     * One GeckoLib cache per entity, created when the field is initialised and returned by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Always loops the single idle animation, and returning CONTINUE keeps the controller playing
     * it.
     */
    public <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        event.getController().setAnimation(RawAnimation.begin().then("animation.item.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar)
    {
        // A transition length of 0 means the controller switches to the predicate's animation
        // without blending.
        controllerRegistrar.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache()
    {
        return cache;
    }

    @Override
    protected void m_6532_(HitResult pResult) {
        super.m_6532_(pResult);
        // All impact effects run only when the level's f_46443_ flag is false.
        if (!this.m_9236_().f_46443_) {

            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 2.0F, 0.5F);

            // The block-break radius is 4 by default and 2 for the one type string checked below.
            int range = 4;
            if (getPType().equals("AP\u30b7\u30e7\u30c3\u30c8")){
                range =2;
            }
            // The owner credited for block breaking falls back to the projectile itself when
            // m_19749_() returns null.
            Entity p = m_19749_()!=null ? m_19749_() : this;

            // Types whose string contains this substring never break blocks on impact. Every other
            // type breaks blocks around the hit block with 30% of getDamage(), so a damage of 10
            // gives 3.
            if (!getPType().contains("\u30cd\u30d3\u30eb")) {
                if (pResult instanceof BlockHitResult pos) {
                    SkillMath.Break(p, pos.m_82425_().m_123341_(), pos.m_82425_().m_123342_(), pos.m_82425_().m_123343_(), range, getDamage()*0.3f, true);
                }
            }

            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                // Copies the player list before looping. Each player is sent one particle
                // individually, with the force flag set.
                List<ServerPlayer> players = new ArrayList<>(serverLevel.m_6907_());
                for (ServerPlayer player : players) {
                    serverLevel.m_8624_(player, ParticleTypes.f_123813_, true, this.m_20185_(), this.m_20186_(), this.m_20189_(), 1, 0.1, 0.1, 0.1, 0.0);
                }
            }

            // For this type, an entity hit resets f_19802_ to 0 and then centres Flame on the
            // entity. A block hit centres Flame on the block's integer coordinates.
            if (getPType().equals("\u30b8\u30a7\u30c3\u30c8\u30d0\u30fc\u30f3")){
                if (pResult instanceof EntityHitResult e){
                    if (e.m_82443_() instanceof LivingEntity entity){
                        entity.f_19802_ = 0;
                        Flame(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
                    }
                }
                if (pResult instanceof BlockHitResult block) {
                    Flame(block.m_82425_().m_123341_(),block.m_82425_().m_123342_(),block.m_82425_().m_123343_());
                }
            }

            // Same pattern as the branch above, but it calls Bomb and sets f_19802_ to 2 on the
            // struck living entity.
            if (getPType().equals("\u30d1\u30f3\u30c4\u30a1\u30fc")){
                if (pResult instanceof EntityHitResult e){
                    if (e.m_82443_() instanceof LivingEntity entity){
                        entity.f_19802_ = 2;
                        Bomb(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
                    }
                }
                if (pResult instanceof BlockHitResult block) {
                    Bomb(block.m_82425_().m_123341_(),block.m_82425_().m_123342_(),block.m_82425_().m_123343_());
                }
            }


            // Projectiles of the two type strings listed here survive impact. Every other type is
            // removed at the end of the hit handling.
            if (!getPType().equals("\u30d8\u30eb\u30b9\u30d1\u30a4\u30c0\u30fc") && !getPType().equals("\u30d8\u30eb\u30b9\u30d1\u30a4\u30c0\u30fc\u837c\u6bd8")) {
                this.m_146870_();
            }
        }
    }
    /**
     * Explosion-style burst at the given point. It breaks blocks in radius 4 with a fixed strength
     * of 4 and the last flag false. Each player is sent a burst particle plus 40*range = 160 BOMB
     * particles spread 0.3*range = 1.2 per axis. It then applies getDamage() in radius 4 and
     * removes the projectile.
     */
    private void Bomb(double x, double y, double z){
        Entity shooter = m_19749_()!=null ? m_19749_() : this;
        this.m_9236_().m_6263_(null, x, y, z, SoundEvents.f_11913_, SoundSource.PLAYERS, 2.0F, 0.5F);

        int range = 4;
        double pRange = 0.3*range;

        SkillMath.Break(shooter,Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z), range, 4, false);
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            List<ServerPlayer> players = new ArrayList<>(serverLevel.m_6907_());
            for (ServerPlayer player : players) {
                serverLevel.m_8624_(player, ParticleTypes.f_123759_, true, x, y, z, 10, 0.1, 0.1, 0.1, 0.2);
                serverLevel.m_8624_(player, ModParticles.BOMB.get(), true, x, y, z, 40*range, pRange, pRange, pRange, 0.0);
            }
        }
        // Damage is applied only when the owner is a LivingEntity, even though the owner itself is
        // not passed to DAMAGE.
        if (m_19749_() instanceof LivingEntity shooter1) {
            DamageMath.DAMAGE(this,this.m_9236_(),x, y,z, getDamage(),1D, range, "\u706b", 1);
        }
        this.m_146870_();
    }
    /**
     * Fire burst that breaks blocks in radius 8 with strength 4 and the last flag true. It then
     * sends 400 fire particles to each player and removes the projectile.
     */
    private void Flame(double x, double y, double z){
        Entity shooter = m_19749_()!=null ? m_19749_() : this;
        this.m_9236_().m_6263_(null, x, y, z, SoundEvents.f_11913_, SoundSource.PLAYERS, 2.0F, 0.5F);

        int range = 8;
        double pRange = 0.3*range;
        // Particle scale is 1 plus a random float, so it falls between 1 and 2. The variant
        // switches from hell to blue when the owner's skill is dabi.
        ParticleOptions Flare = Dabi.NormalFire("hell", 1f + m_9236_().f_46441_.m_188501_());

        SkillMath.Break(shooter,Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z), range, 4, true);
        if (m_19749_() instanceof LivingEntity shooter1) {
            if (SkillMath.getSkill(shooter1).equals("dabi")) {
                Flare = Dabi.NormalFire("blue", 1f + m_9236_().f_46441_.m_188501_());
            }
        }
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            List<ServerPlayer> players = serverLevel.m_6907_();
            for (ServerPlayer serverPlayer : players) {
                // These particles use the projectile's current position rather than the x, y, z
                // passed in.
                serverLevel.m_8624_(serverPlayer, Flare, true, this.m_20185_(), this.m_20186_(), this.m_20189_(), 400, 0.4, 0.4, 0.4, 1d);
            }
        }
        this.m_146870_();
    }
    @Override
    public boolean isFire() {
        return true;
    }
    @Override
    public boolean isThroughLiquid() {
        return true;
    }
    @Override
    public boolean m_20068_() {
        return true;
    }
    /**
     * Per-tick logic that runs while f_46443_ is false. It advances the tick counter, emits trail
     * particles for one type and plays a sound. It also removes the projectile when the counter
     * reaches the lifetime d.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();

        if (!this.m_9236_().f_46443_) {
            setTick(getTick()+1);
            if (getPType().equals("\u30b8\u30a7\u30c3\u30c8\u30d0\u30fc\u30f3")){
                // Trail particles are scaled to 0.2 and switch to the blue variant for owners
                // whose skill is dabi, matching Flame.
                ParticleOptions Flare = Dabi.NormalFire("hell", 0.2f);
                if (m_19749_() instanceof LivingEntity shooter1) {
                    if (SkillMath.getSkill(shooter1).equals("dabi")) {
                        Flare = Dabi.NormalFire("blue", 0.2f);
                    }
                }
                if (this.m_9236_() instanceof ServerLevel serverLevel) {
                    List<ServerPlayer> players = serverLevel.m_6907_();
                    for (ServerPlayer serverPlayer : players) {
                        serverLevel.m_8624_(serverPlayer, Flare, true, this.m_20185_(), this.m_20186_(), this.m_20189_(),10, 0.2, 0.2, 0.2, 0.1);
                    }
                }
            }
            // Uses the same substring test that disables block breaking on impact.
            if (!getPType().contains("\u30cd\u30d3\u30eb")) {
                // Pitch is a random float times 2, so it lies between 0 and 2.
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 1f, (this.m_9236_().f_46441_.m_188501_() * 2.0f));
            }
            // cnt in persistent data counts ticks alongside getTick(), but nothing in this class
            // reads it.
            getPersistentData().m_128347_("cnt",getPersistentData().m_128459_("cnt") + 1);
            double x = getPersistentData().m_128459_("x_pos");
            double y =getPersistentData().m_128459_("y_pos");
            double z = getPersistentData().m_128459_("z_pos");

            int dis = (int) (dis(x,y,z)*5);
            // Lifetime in ticks is 10 by default and 30 for one type. For another type it is 10
            // plus the persistent Ti value, so a Ti of 5 gives 15. Removal happens on the tick the
            // counter reaches d.
            int d = 10;
            if (getPType().equals("\u71b1\u5f3e")){
                d = 30;
            }
            if (getPType().equals("AP\u30b7\u30e7\u30c3\u30c8")){
                d = 10 + getPersistentData().m_128451_("Ti");
            }

            if (getTick() >= d){
                this.m_146870_();
            }
        }
    }
    /**
     * Straight-line distance from this entity to the given point, computed in float. A point 3
     * blocks away on x and 4 on y gives sqrt(9+16) = 5.
     */
    public float dis(double x, double y, double z) {
        float f = (float) (this.m_20185_() - x);
        float f1 = (float) (this.m_20186_() - y);
        float f2 = (float) (this.m_20189_() - z);
        return Mth.m_14116_(f * f + f1 * f1 + f2 * f2);
    }
}
