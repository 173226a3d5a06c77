/*
 * A flying villain mob built on VillanEntity that moves by pushing its own velocity toward a
 * destination instead of walking. The constructor installs the inner
 * Jurei_FlyingEntityMoveControl, and m_8099_ adds a FloatGoal, ChargeAttackGoal and
 * Jurei_FlyingEntityRandomMoveGoal with the numbers 0, 4 and 8. Both goals steer only by handing a
 * point and speed to that move control through m_6849_. On each call in MOVE_TO state, the move
 * control nudges the velocity, turns the body, and switches to WAIT once close. A synced flag
 * byte, given a zero default in m_8097_, holds the charging bit that ChargeAttackGoal sets on
 * start and clears on a hit or on stop.
 */
package com.norvador.mhc.entity.Villan;

import com.norvador.mhc.entity.VillanEntity;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.FlyingAnimal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class Villan_FlyingEntity extends VillanEntity implements FlyingAnimal {

    /**
     * Looked up from CapabilityRegistry for this instance while the object is being built.
     */
    IEntityData prop = CapabilityRegistry.get(this);

    /**
     * Optional anchor for wandering; when null, the random-move goal uses the entity's current
     * block position instead.
     */
    @Nullable
    private BlockPos boundOrigin;

    public Villan_FlyingEntity(EntityType<? extends VillanEntity> EntityType, Level world) {
        super(EntityType, world);
        // Replacing f_21342_ here is what routes every m_6849_ call from the goals into the
        // steering code below.
        this.f_21342_ = new Jurei_FlyingEntityMoveControl(this);
    }
    @Override
    protected void m_8099_() {
        super.m_8099_();

        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(4, new ChargeAttackGoal());
        this.f_21345_.m_25352_(8, new Jurei_FlyingEntityRandomMoveGoal());

    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Registers the flag byte with every bit clear, so isCharging reads false until
        // ChargeAttackGoal starts; getJureiFlag and setJureiFlag read and write this entry.
        this.f_19804_.m_135372_(DATA_FLAGS_ID, (byte)0);
    }
    protected float m_6121_() {
        return 1.0F;
    }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        // Takes a fall distance, multiplier and damage source, does nothing with them, and returns
        // false.
        return false;
    }

    @Override
    protected void m_7840_(double y, boolean onGround, BlockState state, BlockPos pos) {
    }

    @Override
    public boolean m_20068_() {
        return true;
    }

    @Override
    public void m_6478_(MoverType type, Vec3 movement) {
        super.m_6478_(type, movement);
        this.m_20101_();
    }
    @Nullable
    public BlockPos getBoundOrigin() {
        return this.boundOrigin;
    }

    public void setBoundOrigin(@Nullable BlockPos origin) {
        this.boundOrigin = origin;
    }

    public boolean m_29443_() {
        return !this.m_20096_();
    }

    /**
     * Steers by adding a fixed-length push to the velocity on each call, rather than setting the
     * velocity outright, so the entity accelerates gradually and keeps some of its old heading.
     */
    class Jurei_FlyingEntityMoveControl extends MoveControl {
        public Jurei_FlyingEntityMoveControl(Villan_FlyingEntity entity) {
            super(entity);
        }
        public void m_8126_() {
            if (this.f_24981_ == Operation.MOVE_TO) {
                // Offset from the entity to the stored MOVE_TO point; its length d0 also decides
                // whether to stop.
                Vec3 vec3 = new Vec3(this.f_24975_ - Villan_FlyingEntity.this.m_20185_(), this.f_24976_ - Villan_FlyingEntity.this.m_20186_(), this.f_24977_ - Villan_FlyingEntity.this.m_20189_());
                double d0 = vec3.m_82553_();
                BlockPos pos = BlockPos.m_274561_(Villan_FlyingEntity.this.m_20185_(), Villan_FlyingEntity.this.m_20186_(), Villan_FlyingEntity.this.m_20189_());
                BlockState state = Villan_FlyingEntity.this.m_9236_().m_8055_(pos);

                // Stops when closer than a length taken from the bounding box, or when m_20039_
                // reports true for the block the entity is in.
                if (d0 < Villan_FlyingEntity.this.m_20191_().m_82309_() || Villan_FlyingEntity.this.m_20039_(pos, state)) {
                    // Once the state is WAIT this branch is skipped on later calls, so the
                    // velocity is halved only once here, e.g. 0.4 becomes 0.2, and is then left
                    // alone.
                    this.f_24981_ = Operation.WAIT;
                    Villan_FlyingEntity.this.m_20256_(Villan_FlyingEntity.this.m_20184_().m_82490_(0.5D));
                } else {
                    // Dividing by d0 turns the offset into a unit direction, so the push always
                    // has length f_24978_ * 0.05: 0.0125 at the random-move speed 0.25, 0.05 at
                    // the charge speed 1.0.
                    Villan_FlyingEntity.this.m_20256_(Villan_FlyingEntity.this.m_20184_().m_82549_(vec3.m_82490_(this.f_24978_ * 0.05D / d0)));
                    // With no target, the body faces along its own velocity; if there is an owner,
                    // it also looks at the owner and either stops or follows it.
                    if (Villan_FlyingEntity.this.m_5448_() == null) {
                        LivingEntity owner = Villan_FlyingEntity.this.getOwner();
                        if (owner != null) {
                            Villan_FlyingEntity.this.m_21563_().m_24960_(owner, Villan_FlyingEntity.this.m_8085_(), Villan_FlyingEntity.this.m_8132_());
                            Vec3 Vec31 = Villan_FlyingEntity.this.m_20184_();
                            // Takes Mth.m_14136_ of the horizontal velocity parts, converts the
                            // result from radians to degrees with 180/PI, and negates it to get
                            // the value passed to m_146922_.
                            Villan_FlyingEntity.this.m_146922_(-((float) Mth.m_14136_(Vec31.f_82479_, Vec31.f_82481_)) * (180F / (float) Math.PI));
                            // Copies the value just applied through m_146908_ into f_20883_ so
                            // that both match.
                            Villan_FlyingEntity.this.f_20883_ = Villan_FlyingEntity.this.m_146908_();

                            // The cut-off is 10 plus m_20205_. For example, if m_20205_ is 0.6,
                            // m_26573_ is called at an m_20270_ of 10.6 or less; beyond that,
                            // m_5624_ is called toward the owner with 1.5.
                            if (Villan_FlyingEntity.this.m_20270_(owner) <= 10.0D + (double) Villan_FlyingEntity.this.m_20205_()) {
                                Villan_FlyingEntity.this.m_21573_().m_26573_();
                            } else {
                                Villan_FlyingEntity.this.m_21573_().m_5624_(owner, 1.5D);
                            }
                        }else {
                            Vec3 vec31 = Villan_FlyingEntity.this.m_20184_();
                            Villan_FlyingEntity.this.m_146922_(-((float)Mth.m_14136_(vec31.f_82479_, vec31.f_82481_)) * (180F / (float)Math.PI));
                            Villan_FlyingEntity.this.f_20883_ = Villan_FlyingEntity.this.m_146908_();
                        }
                    } else {
                        // With a target, the facing comes from the horizontal offset to the target
                        // instead of from the velocity, so the entity looks at what it charges
                        // even while drifting.
                        double d2 = Villan_FlyingEntity.this.m_5448_().m_20185_() - Villan_FlyingEntity.this.m_20185_();
                        double d1 = Villan_FlyingEntity.this.m_5448_().m_20189_() - Villan_FlyingEntity.this.m_20189_();
                        Villan_FlyingEntity.this.m_146922_(-((float) Mth.m_14136_(d2, d1)) * (180F / (float) Math.PI));
                        Villan_FlyingEntity.this.f_20883_ = Villan_FlyingEntity.this.m_146908_();
                    }
                }
            }
        }
    }
    /**
     * Picks wander points: around the bound origin or the current spot when there is no owner, or
     * toward the owner otherwise. Its continuation check always returns false.
     */
    class Jurei_FlyingEntityRandomMoveGoal extends Goal {
        public Jurei_FlyingEntityRandomMoveGoal() {
            this.m_7021_(EnumSet.of(Flag.MOVE));
        }
        public boolean m_8036_() {
            // Can only start while m_21566_().m_24995_() is false, and then only when the roll
            // over m_186073_(7) outcomes comes up 0.
            return !Villan_FlyingEntity.this.m_21566_().m_24995_() && Villan_FlyingEntity.this.f_19796_.m_188503_(m_186073_(7)) == 0;
        }
        public boolean m_8045_() {
            return false;
        }
        public void m_8037_() {
            LivingEntity owner = Villan_FlyingEntity.this.getOwner();
            if (owner == null) {
                BlockPos blockpos = Villan_FlyingEntity.this.getBoundOrigin();
                if (blockpos == null) {
                    blockpos = Villan_FlyingEntity.this.m_20183_();
                }
                // Up to ten tries. Each offset is m_188503_(15) - 7 on x and z and m_188503_(11) -
                // 5 on y, so a roll of 0 gives -7 (or -5) and the highest roll gives +7 (or +5).
                for(int i = 0; i < 10; ++i) {
                    BlockPos blockpos1 = blockpos.m_7918_(Villan_FlyingEntity.this.f_19796_.m_188503_(15) - 7, Villan_FlyingEntity.this.f_19796_.m_188503_(11) - 5, Villan_FlyingEntity.this.f_19796_.m_188503_(15) - 7);
                    if (Villan_FlyingEntity.this.m_9236_().m_46859_(blockpos1)) {
                        // The destination is the block's x/z centre and one block above its base,
                        // at speed 0.25. The loop then breaks, so the reset on the following line
                        // is skipped.
                        Villan_FlyingEntity.this.f_21342_.m_6849_((double)blockpos1.m_123341_() + 0.5D, (double)blockpos1.m_123342_() + 1.0D, (double)blockpos1.m_123343_() + 0.5D, (double)0.25F);
                        if (Villan_FlyingEntity.this.m_5448_() == null) {
                            Villan_FlyingEntity.this.m_21563_().m_24950_((double)blockpos1.m_123341_() + 0.5D, (double)blockpos1.m_123342_() + 0.5D, (double)blockpos1.m_123343_() + 0.5D, 180.0F, 20.0F);
                        }

                        break;
                    }
                    // After each rejected candidate, the destination is reset to the entity's own
                    // position. If all ten fail, d0 in the move control is 0, which is below the
                    // box length, so it goes straight to WAIT.
                    Villan_FlyingEntity.this.f_21342_.m_6849_(Villan_FlyingEntity.this.m_20185_(), Villan_FlyingEntity.this.m_20186_(), Villan_FlyingEntity.this.m_20189_(), (double)0.25F);
                }
            } else {
                // Ownerが存在する場合、Ownerの位置に向かって移動
                if (!Villan_FlyingEntity.this.m_20191_().m_82381_(owner.m_20191_())) {
                    double d0 = Villan_FlyingEntity.this.m_20270_(owner);
                    if (d0 > 8.0D) { // Ownerが近すぎない場合のみ移動
                        // Only when the boxes do not overlap and m_20270_ is above 8: the
                        // destination becomes the owner's m_20299_(1.0f) point at speed 0.5.
                        Vec3 Vec31 = owner.m_20299_(1.0f);
                        Villan_FlyingEntity.this.f_21342_.m_6849_(Vec31.f_82479_, Vec31.f_82480_, Vec31.f_82481_, 0.5D);
                    }
                }
            }
        }
    }
    /**
     * Bit 1 of this byte is the charging flag; no other bit is used in the code shown.
     */
    protected static final EntityDataAccessor<Byte> DATA_FLAGS_ID = SynchedEntityData.m_135353_(Villan_FlyingEntity.class, EntityDataSerializers.f_135027_);
    private boolean getJureiFlag(int flag) {
        int i = this.f_19804_.m_135370_(DATA_FLAGS_ID);
        return (i & flag) != 0;
    }
    /**
     * Sets or clears the given bits and writes them back through m_135381_; e.g. byte 1 with flag
     * 1 set false gives 1 & ~1 = 0.
     */
    private void setJureiFlag(int flag, boolean value) {
        int i = this.f_19804_.m_135370_(DATA_FLAGS_ID);
        if (value) {
            i |= flag;
        } else {
            i &= ~flag;
        }
        // Masking with 255 keeps only the low eight bits before the narrowing cast.
        this.f_19804_.m_135381_(DATA_FLAGS_ID, (byte)(i & 255));
    }
    public boolean isCharging() {
        return this.getJureiFlag(1);
    }
    public void setIsCharging(boolean charging) {
        this.setJureiFlag(1, charging);
    }
    /**
     * Makes one dash at the target's m_146892_ point at speed 1.0, and holds the charging flag
     * while the dash lasts.
     */
    class ChargeAttackGoal extends Goal {
        public ChargeAttackGoal() {
            this.m_7021_(EnumSet.of(Flag.MOVE));
        }
        public boolean m_8036_() {
            LivingEntity livingentity = Villan_FlyingEntity.this.m_5448_();
            // Needs a target for which m_6084_ is true, a move control whose m_24995_ is false,
            // and a roll of 0 out of m_186073_(7).
            return livingentity != null && livingentity.m_6084_() && !Villan_FlyingEntity.this.m_21566_().m_24995_() && Villan_FlyingEntity.this.f_19796_.m_188503_(m_186073_(7)) == 0;
        }
        public boolean m_8045_() {
            // Stays active only while m_24995_ is true, the charging bit is set, and the target
            // still passes m_6084_; clearing the bit ends the goal.
            return Villan_FlyingEntity.this.m_21566_().m_24995_() && Villan_FlyingEntity.this.isCharging() && Villan_FlyingEntity.this.m_5448_() != null && Villan_FlyingEntity.this.m_5448_().m_6084_();
        }
        public void m_8056_() {
            LivingEntity livingentity = Villan_FlyingEntity.this.m_5448_();
            if (livingentity != null) {
                Vec3 vec3 = livingentity.m_146892_();
                Villan_FlyingEntity.this.f_21342_.m_6849_(vec3.f_82479_, vec3.f_82480_, vec3.f_82481_, 1.0D);
            }
            // The flag is set even when no target was found above, in which case the continuation
            // check fails at once because m_5448_ is null.
            Villan_FlyingEntity.this.setIsCharging(true);
        }
        public void m_8041_() {
            // Runs on every stop, so the bit never outlives the goal, whatever ended it.
            Villan_FlyingEntity.this.setIsCharging(false);
        }
        public boolean m_183429_() {
            return true;
        }

        public void m_8037_() {
            LivingEntity livingentity = Villan_FlyingEntity.this.m_5448_();
            if (livingentity != null) {
                if (Villan_FlyingEntity.this.m_20191_().m_82381_(livingentity.m_20191_())) {
                    // On box overlap, m_7327_ is called on the target and charging is cleared, so
                    // the continuation check fails and one dash lands at most one hit.
                    Villan_FlyingEntity.this.m_7327_(livingentity);
                    Villan_FlyingEntity.this.setIsCharging(false);
                } else {
                    double d0 = Villan_FlyingEntity.this.m_20280_(livingentity);
                    // The destination is refreshed only while m_20280_ is below 9; farther away,
                    // the point chosen at start stays in use.
                    if (d0 < 9.0D) {
                        Vec3 vec3 = livingentity.m_146892_();
                        Villan_FlyingEntity.this.f_21342_.m_6849_(vec3.f_82479_, vec3.f_82480_, vec3.f_82481_, 1.0D);
                    }
                }
            }
        }
    }
}
