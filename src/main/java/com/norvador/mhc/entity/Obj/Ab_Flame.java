/*
 * A fire projectile that, on the server each tick, counts its age, steers toward an aim point when
 * its type is 2, plays a fire sound, sends fire particles to every player and deals area damage
 * through DamageMath. It discards itself once its tick count passes a limit chosen by type. The
 * integer type lives in the TYPE synced entry, defaults to 0, and is saved and loaded with the
 * entity. Types 1 and 2 use blue fire. On impact it plays a sound, breaks blocks around a hit
 * block with a radius chosen by type, sends a burst of particles and is discarded.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.Ability.Kosei.Rengo.Dabi;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.ModProjectile;
import com.norvador.mhc.particle.Flame.FlameParticleOptions;
import com.norvador.mhc.particle.ParticleColor;
import com.norvador.mhc.sound.ModSounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.ClipContext;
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

public class Ab_Flame extends ModProjectile implements GeoEntity {


    /**
     * Synced integer that selects the behaviour table used in tick and impact; the spawner must
     * set it through setProjectileType, otherwise it stays 0.
     */
    public static final EntityDataAccessor<Integer> TYPE = SynchedEntityData.m_135353_(Ab_Flame.class, EntityDataSerializers.f_135028_);

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public Ab_Flame(EntityType<? extends Projectile> p_37248_, Level world) {
        super(p_37248_, world);
    }

    //無音設定
    protected MovementEmission m_142319_() {
        return MovementEmission.NONE;
    }


    @Override
    protected boolean m_5603_(Entity p_37250_) {
        // Passes straight through to the parent, so target filtering is the same as in
        // ModProjectile.
        return super.m_5603_(p_37250_);
    }

    public <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        // Every frame sets the same looping idle animation, and the predicate never returns STOP,
        // so the model animates for the projectile's whole life.
        event.getController().setAnimation(RawAnimation.begin().then("animation.item.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        controllerRegistrar.add(new AnimationController[]{new AnimationController(this, "controller", 0, this::predicate)});

    }

    @Override
    public boolean isFire() {
        return true;
    }

    @Override
    public boolean m_20068_() {return true;}


    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    //液体すり抜け
    @Override
    public boolean isThroughLiquid() {
        return true;
    }


    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);

        // Sound, block breaking and particles run only on the server; client copies only run the
        // parent hit handling.
        if (!m_9236_().f_46443_) {
            m_9236_().m_6263_(null,m_20185_(), m_20186_(), m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 2, 0.5f);
            BlockPos pos;
            // Block-break radius by type: default 2, type 2 gives 4, type 1 gives 0; for example,
            // type 3 keeps 2.
            int range = 2;
            if (this.getProjectileType() == 2) {
                range =4;
            }
            if (this.getProjectileType() == 1) {
                range =0;
            }

            // Falls back to the projectile itself when there is no owner, so Break always receives
            // a non-null source.
            Entity caster = this.m_19749_() != null ? this.m_19749_() : this;
            if (result instanceof BlockHitResult blockHit) {
                pos = blockHit.m_82425_();
                // Only block hits break terrain, with 30% of the projectile damage; entity hits
                // skip this step.
                SkillMath.Break(caster,pos.m_123341_(),pos.m_123342_(),pos.m_123343_(),range,this.getDamage()*0.3f,true);
            }
            // The projectile is discarded before the particles are sent, but its position is still
            // readable, so the burst appears at the impact point.
            this.m_146870_();
            if (m_9236_() instanceof ServerLevel) {
                // Iterates over a copy of the player list and sends the particles to each player
                // separately with the force flag set.
                for (Player player : new ArrayList<Player>(((ServerLevel) m_9236_()).m_6907_())) {
                    ((ServerLevel)m_9236_()).m_8624_((ServerPlayer) player, ParticleTypes.f_123813_, true, m_20185_(), m_20186_(), m_20189_(), 1, 0.1, 0.1, 0.1, 0);
                    // Types 1 and 2 get blue fire, and all other types get the default colour.
                    if(this.getProjectileType() == 1 || this.getProjectileType() == 2){
                        ((ServerLevel)m_9236_()).m_8624_((ServerPlayer) player, (Dabi.NormalFire("blue",0.5f)), true, m_20185_(), m_20186_(), m_20189_(), 5, 0.1, 0.1, 0.1, 0.2);
                    }else {
                        ((ServerLevel)m_9236_()).m_8624_((ServerPlayer) player, (Dabi.NormalFire("",0.5f)), true, m_20185_(), m_20186_(), m_20189_(), 5, 0.1, 0.1, 0.1, 0.2);
                    }
                }
            }
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_9236_().f_46443_){

            // Counts server ticks since the projectile spawned; this count drives both the
            // lifetime limit and the trail in the first ticks.
            this.setTick(this.getTick() + 1);


            // Only type 2 homes; the other types keep whatever velocity they were launched with.
            if (this.getProjectileType() == 2 ){
                double pos_x = 0, pos_y = 0, pos_z = 0;
                double x = m_20185_();
                double y = m_20186_();
                double z = m_20189_();
                double distance = 0;

                // Without an owner there is no steering, and the velocity is left as it is.
                if (this.m_19749_() != null) {
                    pos_x = this.m_19749_().m_20185_() - x;
                    pos_y = this.m_19749_().m_20186_() - y;
                    pos_z = this.m_19749_().m_20189_() - z;
                    // Manhattan distance to the owner, later scaled by 1.5 as the aim-ray length;
                    // for example, an offset of (10,4,6) gives 20, so the ray reaches 30 blocks.
                    distance = Math.abs(pos_x) + Math.abs(pos_y) + Math.abs(pos_z);

                    if (this.m_19749_() instanceof Player) {
                        // For a player owner, a ray runs from the eyes along the view direction,
                        // stops at the first block outline and ignores fluids; the block position
                        // it reports minus the projectile position is the desired offset, and each
                        // axis repeats the same clip.
                        pos_x = this.m_19749_().m_9236_().m_45547_(new ClipContext(this.m_19749_().m_20299_(1), this.m_19749_().m_20299_(1).m_82549_(this.m_19749_().m_20252_(1).m_82490_(distance * 1.5f)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, this.m_19749_())).m_82425_().m_123341_() - x;
                        pos_y = this.m_19749_().m_9236_().m_45547_(new ClipContext(this.m_19749_().m_20299_(1), this.m_19749_().m_20299_(1).m_82549_(this.m_19749_().m_20252_(1).m_82490_(distance * 1.5f)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, this.m_19749_())).m_82425_().m_123342_() - y;
                        pos_z = this.m_19749_().m_9236_().m_45547_(new ClipContext(this.m_19749_().m_20299_(1), this.m_19749_().m_20299_(1).m_82549_(this.m_19749_().m_20252_(1).m_82490_(distance * 1.5f)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, this.m_19749_())).m_82425_().m_123343_() - z;
                    }else if (this.m_19749_() instanceof MHCEntity mhc && mhc.m_5448_() != null){
                        // A mod mob with a target aims at the middle of the target's bounding-box
                        // height instead of along its view ray.
                        LivingEntity entity =mhc.m_5448_();
                        pos_x = entity.m_20185_() - x;
                        pos_y = entity.m_20186_() + entity.m_20206_()/2 - y;
                        pos_z = entity.m_20189_() - z;
                    }
                    else {
                        // Any other owner, including a mod mob with no target, uses the same
                        // view-ray aim as a player.
                        pos_x = this.m_19749_().m_9236_().m_45547_(new ClipContext(this.m_19749_().m_20299_(1), this.m_19749_().m_20299_(1).m_82549_(this.m_19749_().m_20252_(1).m_82490_(distance * 1.5f)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, this.m_19749_())).m_82425_().m_123341_() - x;
                        pos_y = this.m_19749_().m_9236_().m_45547_(new ClipContext(this.m_19749_().m_20299_(1), this.m_19749_().m_20299_(1).m_82549_(this.m_19749_().m_20252_(1).m_82490_(distance * 1.5f)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, this.m_19749_())).m_82425_().m_123342_() - y;
                        pos_z = this.m_19749_().m_9236_().m_45547_(new ClipContext(this.m_19749_().m_20299_(1), this.m_19749_().m_20299_(1).m_82549_(this.m_19749_().m_20252_(1).m_82490_(distance * 1.5f)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, this.m_19749_())).m_82425_().m_123343_() - z;
                    }


                    // Recomputes the Manhattan length of the new offset so it can be normalised.
                    distance = Math.abs(pos_x) + Math.abs(pos_y) + Math.abs(pos_z);

                    // Scales the offset to a Manhattan length of 1.25; for example, (3,0,-1) has a
                    // length of 4 and becomes (0.9375,0,-0.3125). A zero offset gives a zero
                    // desired velocity, which avoids dividing by zero.
                    if (distance != 0) {
                        pos_x = pos_x / distance * 1.25d;
                        pos_y = pos_y / distance * 1.25d;
                        pos_z = pos_z / distance * 1.25d;
                    }else{
                        pos_x = 0;
                        pos_y = 0;
                        pos_z = 0;
                    }

                    // Each axis moves the current velocity by only 0.1 toward the desired value,
                    // which gives a gradual turn; for example, vx 0.5 toward 0.9375 becomes 0.6.
                    // Equal values take the +0.1 branch.
                    if (this.m_20184_().m_7096_() > pos_x) {
                        pos_x = this.m_20184_().m_7096_() - 0.1;
                    } else {
                        pos_x = this.m_20184_().m_7096_() + 0.1;
                    }

                    if (this.m_20184_().m_7098_() > pos_y) {
                        pos_y = this.m_20184_().m_7098_() - 0.1;
                    } else {
                        pos_y = this.m_20184_().m_7098_() + 0.1;
                    }

                    if (this.m_20184_().m_7094_() > pos_z) {
                        pos_z = this.m_20184_().m_7094_() - 0.1;
                    } else {
                        pos_z = this.m_20184_().m_7094_() + 0.1;
                    }


                    // Replaces the velocity outright, so steering is applied once per server tick.
                    this.m_20256_(new Vec3(pos_x, pos_y, pos_z));
                }
            }

            // The pitch is random between 0 and 2 on each tick.
            m_9236_().m_6263_(null,m_20185_(), m_20186_(), m_20189_(), ModSounds.FIRE.get() , SoundSource.PLAYERS, 1.5f, m_9236_().f_46441_.m_188501_()*2);
            // range is the particle spread, cnt is the number of particles sent to each player
            // each tick, max is the lifetime in ticks, radius is the damage radius and knock is
            // the knockback.
            float range = 0.1f;
            int cnt = 10;
            int max = 20;

            float knock = 0.2f;
            float radius = 2f;
            // Per-type overrides: type 2 spreads 0.6, sends 60 particles, lives 80 ticks and has
            // radius 6; type 3 has radius 10 and keeps the 20-tick life; type 4 widens the spread
            // and lives 30 ticks.
            if (this.getProjectileType() == 2) {
                range =0.6f;
                cnt =60;
                max =80;
                radius =6f;
            }

            if (this.getProjectileType() == 3) {
                range =1f;
                cnt =60;
                max =20;
                radius=10f;
            }

            if (this.getProjectileType() == 4) {
                range=0.5f;
                cnt = 20;
                max =30;
            }

            // Checked after the type overrides, so this skill name wins over any type, with radius
            // 8 and 30 ticks.
            if(this.getPType().equals("ジェットバーン")){
                radius=8f;
                range =1.2f;
                cnt=20;
                max=30;
            }
            if (this.m_19749_()!=null){
                // The tick count is incremented first, so the trail is drawn only on ticks 1 and
                // 2.
                if (getTick() <3) {
                    Entity player = this.m_19749_();
                    if (player instanceof LivingEntity) {
                        // Particle option strings passed to ParticleVector; the second one is used
                        // for the blue-fire types.
                        String flame = "mhc:flame 1 0.459 0.1967 0.5";
                        if (this.getProjectileType() == 1 || this.getProjectileType() == 2) {
                            flame = "mhc:flame 0 0.4 1 1";
                        }
                        // Emits along the owner's look position from a point jittered by up to
                        // ±0.5 on each axis around the projectile.
                        SkillMath.ParticleVector(m_9236_(), 1, SkillMath.lookPos((LivingEntity) player).f_82479_, SkillMath.lookPos((LivingEntity) player).f_82480_, SkillMath.lookPos((LivingEntity) player).f_82481_, (m_20185_() + (m_9236_().f_46441_.m_188501_() - 0.5f)), (m_20186_() + (m_9236_().f_46441_.m_188501_() - 0.5f)), (m_20189_() + (m_9236_().f_46441_.m_188501_() - 0.5f)), flame);
                    }
                }
            }

            if (m_9236_() instanceof ServerLevel) {
                List<ServerPlayer> players = ((ServerLevel) m_9236_()).m_6907_();
                for (ServerPlayer serverPlayer : players) {
                    // Sends cnt particles, spread by range, to each player, coloured by type like
                    // the impact burst.
                    if(this.getProjectileType() == 1 || this.getProjectileType() == 2){
                        ((ServerLevel)m_9236_()).m_8624_(serverPlayer, (Dabi.NormalFire("blue",1)),true, m_20185_(), m_20186_(), m_20189_(), cnt,range,range,range, 0.05);
                    }else{
                        ((ServerLevel)m_9236_()).m_8624_(serverPlayer, (new FlameParticleOptions(ParticleColor.HELL, 1f)), true, m_20185_(), m_20186_(), m_20189_(), cnt,range,range,range, 0.05);
                    }

                }
            }

            // Damage is applied on every server tick the projectile lives, so a target that stays
            // inside the radius is hit repeatedly.
            DamageMath.DAMAGE(this, this.m_9236_(), m_20185_(), m_20186_(), m_20189_(), getDamage(), knock, radius, "火",2);
            // The comparison is strict, so with the default max of 20 the projectile is discarded
            // on its 21st server tick.
            if (getTick() > max){
                this.m_146870_();
            }
        }
    }




    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Registers TYPE with a default of 0; the getter and setter below depend on this entry
        // existing.
        this.m_20088_().m_135372_(TYPE, 0);
    }
    public int getProjectileType() {
        return this.m_20088_().m_135370_(TYPE);
    }

    public void setProjectileType(int type) {
        this.m_20088_().m_135381_(TYPE, type);
    }


    @Override
    protected void m_7380_(CompoundTag p_213281_1_) {
        super.m_7380_(p_213281_1_);
        // Storing the type keeps steering, particles and lifetime the same after a reload; an
        // absent key reads back as 0.
        p_213281_1_.m_128405_("MHC_ProjectileType", this.getProjectileType());
    }

    @Override
    protected void m_7378_(CompoundTag p_70037_1_) {
        super.m_7378_(p_70037_1_);
        this.setProjectileType(p_70037_1_.m_128451_("MHC_ProjectileType"));
    }
}
