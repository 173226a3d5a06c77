/*
 * A projectile whose life is tied to its owner. On the server, each tick either steers it toward a
 * point chosen from the owner or, for the "髪の毛針" type, counts ticks once it is inGround. It is
 * removed when the owner is missing, when m_6060_ is true, or when the owner's current skill no
 * longer contains "slice". For other types it also records a trail of positions, and the first
 * entry is re-anchored to Shiozaki.HeadPosition of the owner every tick. A block hit plays the
 * block's sound and sends block particles to every server player. With the "巻きつける" type, the hit
 * first pulls a living owner toward the projectile and removes it.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.Ability.Kosei.BClass.Shiozaki;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.ModProjectile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.phys.BlockHitResult;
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

public class Ab_Slice extends ModProjectile implements GeoEntity {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public Ab_Slice(EntityType<? extends Projectile> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Creates the projectile for a shooter: the entity is passed to m_5602_, and the projectile is
     * placed at the entity's coordinates with y raised by m_20192_.
     */
    public Ab_Slice(Level world, LivingEntity entity) {
        super(ModEntityType.SLICE.get(), world);
        super.m_5602_(entity);
        super.m_6027_(entity.m_20185_(), entity.m_20186_() + (double) entity.m_20192_(), entity.m_20189_());
    }

    //エンティティの動き/移動
    @Override
    protected Entity.MovementEmission m_142319_() {
        return Entity.MovementEmission.NONE;
    }

    //エンティティへのヒット時
    @Override
    protected boolean m_5603_(Entity p_37254_) {
        return super.m_5603_(p_37254_);
    }


    /**
     * Every evaluation sets the same looping "animation.item.idle" animation and continues, so the
     * projectile never changes animation state.
     */
    public <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        event.getController().setAnimation(RawAnimation.begin().then("animation.item.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(
                new AnimationController<>(this, "controller", 0, this::predicate)
        );
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    /**
     * Gives the straight-line distance to a point in float precision: each axis difference is
     * narrowed to float before squaring, then Mth.m_14116_ takes the root of the sum. For example,
     * differences of 3, 4 and 0 give 5.
     */
    public float dis(double x, double y, double z) {
        float f = (float) (this.m_20185_() - x);
        float f1 = (float) (this.m_20186_() - y);
        float f2 = (float) (this.m_20189_() - z);
        return Mth.m_14116_(f * f + f1 * f1 + f2 * f2);
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        super.m_8060_(result);
        // Only the "巻きつける" type with a living owner is pulled; every other case goes straight to
        // the sound and particles.
        if (this.getPType().equals("巻きつける") && this.m_19749_() != null && this.m_19749_() instanceof LivingEntity player) {
            float dis = dis(player.m_20185_(), player.m_20186_(), player.m_20189_());
            // The owner-to-projectile offset is divided by the distance to get a unit vector, then
            // scaled by 0.2 × distance, so the added velocity is 0.2 of the offset itself. An
            // owner 10 blocks away gains a speed of 2.0 toward the projectile.
            double multiplier = dis * 0.2;
            double d0 = (this.m_20185_() - player.m_20185_()) / (double) dis;
            double d1 = (this.m_20186_() - player.m_20186_()) / (double) dis;
            double d2 = (this.m_20189_() - player.m_20189_()) / (double) dis;
            Vec3 vec = new Vec3(d0 * multiplier, d1 * multiplier, d2 * multiplier);
            SkillMath.setDeltaMovement(player, vec.f_82479_, vec.f_82480_, vec.f_82481_,"add");
            player.f_19789_ = 0;
            // The projectile is removed here, but the sound and particle code below still runs for
            // this hit.
            this.m_146870_();
        }
        // The sound comes from the hit block's state and plays at volume 1.5 with a random pitch
        // below 2.0.
        SoundType soundType = this.m_9236_().m_8055_(result.m_82425_()).m_60827_();
        SoundEvent su = soundType.m_56775_();
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), su, SoundSource.PLAYERS, 1.5F, this.m_9236_().f_46441_.m_188501_() * 2.0F);
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            // Particles are sent once per player in the server level, not once overall. Each send
            // asks for 10 block-state particles, spread 0.2 of the projectile's width and height
            // around its position.
            List<ServerPlayer> players = serverLevel.m_6907_();
            for (ServerPlayer serverPlayer : players) {
                serverLevel.m_8624_(serverPlayer, new BlockParticleOption(ParticleTypes.f_123794_, this.m_9236_().m_8055_(result.m_82425_())), true, this.m_20185_(), this.m_20186_(), this.m_20189_(), 10, (double) this.m_20205_() * 0.2D, (double) this.m_20206_() * 0.2D, (double) this.m_20205_() * 0.2D, 0.5D);
            }
        }
    }

    /**
     * Returns true only while an owner exists and its m_6084_ is true; without an owner it returns
     * false.
     */
    @Override
    public boolean m_20068_() {
        return this.m_19749_() != null && this.m_19749_().m_6084_();
    }

    /**
     * Holds the positions returned by getTrail. Index 0 is kept for the owner's head position, and
     * later entries are the projectile's past positions in order.
     */
    private final List<Vec3> trail = new ArrayList<>();

    public List<Vec3> getTrail() {
        return this.trail;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if(!this.getPType().equals("髪の毛針"))
        {
            if (!this.inGround) {
                // Positions are appended only while the projectile is not in the ground, so a
                // stuck projectile stops extending its trail.
                trail.add(this.m_20182_());
                if (this.trail.size() > 300) {
                    // Removing index 1 instead of 0 drops the oldest recorded position while
                    // keeping the anchor slot, which holds the list at 300 entries.
                    this.trail.remove(1);
                }
            }
            // Requiring more than one entry stops the anchor from overwriting the only recorded
            // position.
            if (this.m_19749_() != null && this.m_19749_() instanceof LivingEntity living && trail.size() > 1) {
                trail.set(0, Shiozaki.HeadPosition(living));
            }
        }
        // Lifetime and steering run only when the level's f_46443_ flag is false.
        if (!this.m_9236_().f_46443_) {
            if(this.m_6060_())
            {
                this.m_146870_();
            }
            if (this.m_19749_() != null) {
                if (this.m_19749_() instanceof LivingEntity living) {
                    boolean flag = true;
                    // "髪の毛針" projectiles skip steering; after landing they count ticks and are
                    // removed on the 30th tick in the ground.
                    if(this.getPType().equals("髪の毛針"))
                    {
                        flag = false;
                        if(this.inGround)
                        {
                            this.setTick(this.getTick()+1);
                            if(this.getTick() >= 30)
                            {
                                this.m_146870_();
                            }
                        }
                    }
                    if (flag) {
                        double pos_x = 0.0D;
                        double pos_y = 0.0D;
                        double pos_z = 0.0D;
                        double x = this.m_20185_();
                        double y = this.m_20186_();
                        double z = this.m_20189_();
                        double sa = 0.0D;

                        pos_x = this.m_19749_().m_20185_() - x;
                        pos_y = this.m_19749_().m_20186_() - y;
                        pos_z = this.m_19749_().m_20189_() - z;

                        // Here sa is the Manhattan distance from the projectile to the owner; it
                        // sets the length of the look ray used when there is no target.
                        sa = (Math.abs(pos_x) + Math.abs(pos_y) + Math.abs(pos_z));
                        // An MHCEntity owner with a non-null m_5448_ aims at that entity, raised
                        // by half its m_20206_. Any other owner aims at the block its look ray
                        // hits.
                        if (this.m_19749_() instanceof MHCEntity jujutsu && jujutsu.m_5448_() != null) {
                            pos_x = jujutsu.m_5448_().m_20185_() - x;
                            pos_y = (jujutsu.m_5448_().m_20186_() + jujutsu.m_5448_().m_20206_() / 2) - y;
                            pos_z = jujutsu.m_5448_().m_20189_() - z;
                        } else {
                            // The same clip runs once for each axis. It starts at the owner's
                            // m_20299_ point and reaches 1.5 × sa along m_20252_, and the hit
                            // block's integer coordinates minus the projectile position give the
                            // offset.
                            pos_x = this.m_19749_().m_9236_().m_45547_(new ClipContext(this.m_19749_().m_20299_(1.0F), this.m_19749_().m_20299_(1.0F).m_82549_(this.m_19749_().m_20252_(1.0F).m_82490_(sa * 1.5D)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, this.m_19749_())).m_82425_().m_123341_() - x;
                            pos_y = this.m_19749_().m_9236_().m_45547_(new ClipContext(this.m_19749_().m_20299_(1.0F), this.m_19749_().m_20299_(1.0F).m_82549_(this.m_19749_().m_20252_(1.0F).m_82490_(sa * 1.5D)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, this.m_19749_())).m_82425_().m_123342_() - y;
                            pos_z = this.m_19749_().m_9236_().m_45547_(new ClipContext(this.m_19749_().m_20299_(1.0F), this.m_19749_().m_20299_(1.0F).m_82549_(this.m_19749_().m_20252_(1.0F).m_82490_(sa * 1.5D)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, this.m_19749_())).m_82425_().m_123343_() - z;
                        }
                        double speed = 2.5;
                        // Dividing by the Manhattan length, not the Euclidean one, makes
                        // |x|+|y|+|z| equal 2.5: an offset of (3, 0, −1) becomes (1.875, 0,
                        // −0.625). A zero offset keeps all three at zero instead of dividing by
                        // zero.
                        sa = (Math.abs(pos_x) + Math.abs(pos_y) + Math.abs(pos_z));
                        if(sa != 0)
                        {
                            pos_x = pos_x / sa * speed;
                            pos_y = pos_y / sa * speed;
                            pos_z = pos_z / sa * speed;
                        }else {
                            pos_x = 0.0D;
                            pos_y = 0.0D;
                            pos_z = 0.0D;
                        }
                        // Nudge the current velocity by a fixed step on each axis
                        if(this.m_20184_().m_7096_() > pos_x)
                        {
                            pos_x = this.m_20184_().m_7096_() - 0.1;
                        }else {
                            pos_x = this.m_20184_().m_7096_() + 0.1;
                        }
                        if(this.m_20184_().m_7098_() > pos_y)
                        {
                            pos_y = this.m_20184_().m_7098_() - 0.1;
                        }else {
                            pos_y = this.m_20184_().m_7098_() + 0.1;
                        }
                        if(this.m_20184_().m_7094_() > pos_z)
                        {
                            pos_z = this.m_20184_().m_7094_() - 0.1;
                        }else {
                            pos_z = this.m_20184_().m_7094_() + 0.1;
                        }

                        this.m_20256_(new Vec3(pos_x,pos_y,pos_z));
                    }
                    // Non-"髪の毛針" projectiles live only while SkillMath reports an owner skill
                    // containing "slice"; this check runs every tick after steering.
                    if (!this.getPType().equals("髪の毛針") && !SkillMath.getNowSkill(living).contains("slice")) {
                        this.m_146870_();
                    }
                }
            } else {
                this.m_146870_();
            }
        }
    }
}
