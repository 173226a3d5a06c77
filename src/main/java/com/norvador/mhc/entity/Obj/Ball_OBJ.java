/*
 * An entity that carries a BlockState, plays a looping GeckoLib idle animation and can be launched
 * along a vector or from yaw and pitch angles. The carried state is written to and read from a
 * CompoundTag under "BlockState". When super.m_20096_ holds while a block other than the default
 * is carried, the ball spawns a FallingBlock with that state at its own position, tags it with the
 * owner's m_20149_ value and removes itself. Damage goes through only for DamageTypes.f_286979_
 * sources, and m_6667_ removes the ball after the superclass call.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public class Ball_OBJ extends MHCEntity implements GeoEntity {
    private AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);
    /**
     * The default state of Blocks.f_50016_ marks "carrying nothing"; m_20096_ tests for it by
     * reference against a fresh m_49966_ call.
     */
    private BlockState blockState = Blocks.f_50016_.m_49966_();
    @Nullable
    private Entity press;
    @Nullable
    private UUID pressUUID;

    public Ball_OBJ(EntityType<? extends Ball_OBJ> type, Level world) {
        super(type, world);
    }

    public void setBlockState(BlockState block) {
        blockState = block;
    }

    public BlockState getBlockState() {
        return blockState;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128365_("BlockState", NbtUtils.m_129202_(blockState));
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        // The block is read before the superclass load, using the level's holder lookup for
        // Registries.f_256747_.
        blockState = NbtUtils.m_247651_(m_9236_().m_246945_(Registries.f_256747_), tag.m_128469_("BlockState"));
        super.m_7378_(tag);
        // A loaded state for which m_60795_ holds is replaced by the default of Blocks.f_50016_,
        // so the ball comes back carrying no block.
        if (blockState.m_60795_()) {
            blockState = Blocks.f_50016_.m_49966_();
        }
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
    }

    @Override
    public boolean m_6783_(double distance) {
        // Example: a size of 0.5 gives 5, times 64 times an m_20150_ of 1 gives 320, so this
        // returns true while distance is below 102400. A NaN size falls back to 1 before scaling.
        double d0 = this.m_20191_().m_82309_() * 10.0D;
        if (Double.isNaN(d0)) {
            d0 = 1.0D;
        }

        d0 *= 64.0D * m_20150_();
        return distance < d0 * d0;
    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> state) {
        // Whatever the state, the controller is set to the one looping "animation.item.idle" clip
        // and keeps playing.
        state.getController().setAnimation(RawAnimation.begin().then("animation.item.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // One controller named "controller" with a transition length of 0, driven by predicate.
        controllers.add(
                new AnimationController(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    // Once grounded, a carried block is dropped as a falling block and the ball is removed
    @Override
    public boolean m_20096_() {
        if (super.m_20096_() && getBlockState() != Blocks.f_50016_.m_49966_()) {
            // The falling block starts at the ball's current position and carries the same state.
            FallingBlock fallingBlock = new FallingBlock(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    this.getBlockState());
            // With no owner, the falling block is spawned without the owner string.
            if (this.getOwner() != null) {
                IEntityData data = CapabilityRegistry.get(fallingBlock);
                data.setFriNumString(this.getOwner().m_20149_());
            }
            this.m_9236_().m_7967_(fallingBlock);
            this.m_146870_();
            // Resetting the state after removal keeps a later call from spawning a second falling
            // block.
            blockState = Blocks.f_50016_.m_49966_();
        }
        return super.m_20096_();
    }

    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        // The direction is normalised, then offset per axis by random values from f_19796_ scaled
        // by 0.0172275 times inaccuracy, then multiplied by velocity.
        Vec3 vec = new Vec3(x, y, z).m_82541_()
                .m_82520_(this.f_19796_.m_216328_(0.0D, 0.0172275D * inaccuracy),
                        this.f_19796_.m_216328_(0.0D, 0.0172275D * inaccuracy),
                        this.f_19796_.m_216328_(0.0D, 0.0172275D * inaccuracy))
                .m_82490_(velocity);
        this.m_20256_(vec);
        double d0 = vec.m_165924_();
        // Yaw and pitch come from Mth.m_14136_ angles converted from radians to degrees with
        // 180/π; pitch uses the horizontal length d0 against the vertical part.
        this.m_146922_((float) (Mth.m_14136_(vec.f_82479_, vec.f_82481_) * (double) (180F / (float) Math.PI)));
        this.m_146926_((float) (Mth.m_14136_(vec.f_82480_, d0) * (double) (180F / (float) Math.PI)));
        // Copying the new angles into f_19859_ and f_19860_ keeps those fields in step with the
        // launch angle.
        this.f_19859_ = this.m_146908_();
        this.f_19860_ = this.m_146909_();
    }

    public void shootFromRotation(Entity entity, float yaw, float pitch, float yawOffset, float velocity,
            float inaccuracy) {
        // Example: yaw 0, pitch 0 and yawOffset 0 give f = 0, f1 = 0 and f2 = 1, a launch along
        // +z.
        float f = -Mth.m_14031_(pitch * ((float) Math.PI / 180F)) * Mth.m_14089_(yaw * ((float) Math.PI / 180F));
        float f1 = -Mth.m_14031_((yaw + yawOffset) * ((float) Math.PI / 180F));
        float f2 = Mth.m_14089_(pitch * ((float) Math.PI / 180F)) * Mth.m_14089_(yaw * ((float) Math.PI / 180F));
        this.shoot((double) f, (double) f1, (double) f2, velocity, inaccuracy);

        Vec3 velocity1 = entity.m_20184_();
        // The shooter's motion is added on top, except its vertical part when entity.m_20096_
        // holds.
        this.m_20256_(this.m_20184_().m_82520_(velocity1.f_82479_, entity.m_20096_() ? 0.0D : velocity1.f_82480_, velocity1.f_82481_));
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Any other source is refused and returns false without reaching the superclass.
        if (source.m_276093_(DamageTypes.f_286979_)) {
            return super.m_6469_(source, amount);
        }
        return false;
    }

    @Override
    public void m_6667_(DamageSource source) {
        super.m_6667_(source);
        this.m_146870_();
    }
}
