/*
 * A GeckoLib-animated projectile that can carry a block state and drag a second entity, the press,
 * along with it. On the server each tick, a living press that has ASSHUKU is moved to the ball's
 * position. Once the effect is gone, or the press is not living, the press is placed one block
 * above the ball and the ball is removed. On impact, a non-default block state becomes a
 * FallingBlock spawned two blocks up. The press is freed unless it is the owner on a non-Special
 * ball. The press is held in memory but saved by UUID, so after loading it is looked up again
 * through getPress.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.ModProjectile;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.sound.ModSounds;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.HitResult;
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

public class Ball extends ModProjectile implements GeoEntity {
    private AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    /**
     * m_6532_ compares this by reference, so a ball that gets no block state (from its
     * constructor or setBlockState) keeps this instance and spawns no FallingBlock.
     */
    private BlockState blockState = Blocks.f_50016_.m_49966_();
    /**
     * press only caches the entity whose UUID is in pressUUID; it can be null or removed while
     * pressUUID is still set.
     */
    @Nullable
    private Entity press;
    @Nullable
    private UUID pressUUID;
    @Nullable
    private BlockState lastState;

    protected boolean inGround;
    protected int inGroundTime;
    /**
     * Counted only by tickDespawn and not written by m_7380_, so a reloaded ball starts counting
     * toward 600 again.
     */
    private int life;

    public Ball(EntityType<? extends Ball> type, Level world) {
        super(type, world);
    }

    /**
     * Sets the owner through m_5602_ and sets the carried block state. The type-only constructor
     * keeps the default air instance, so that ball spawns no FallingBlock until setBlockState is
     * called.
     */
    public Ball(Level world, LivingEntity entity, BlockState blockState) {
        super(ModEntityType.BALL.get(), world);
        this.m_5602_(entity);
        this.blockState = blockState;
    }

    public void setBlockState(BlockState block) {
        this.blockState = block;
    }

    public BlockState getBlockState() {
        return this.blockState;
    }

    /**
     * BlockState is always written, while Press is written only when a UUID is known; m_7378_
     * mirrors this by reading Press only when the tag has it.
     */
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128365_("BlockState", NbtUtils.m_129202_(this.blockState));
        if (pressUUID != null) {
            tag.m_128362_("Press", pressUUID);
        }
    }

    public void m_7378_(CompoundTag tag) {
        if (tag.m_128403_("Press")) {
            this.pressUUID = tag.m_128342_("Press");
            // Dropping the cached entity makes the next server-side getPress resolve the saved
            // UUID afresh.
            this.press = null;
        }

        // Read before super.m_7378_, using the level's block registry lookup to rebuild the state
        // from the tag.
        this.blockState = NbtUtils.m_247651_(this.m_9236_().m_246945_(Registries.f_256747_), tag.m_128469_("BlockState"));
        super.m_7378_(tag);

        // A stored air state loads as the default air state, so the ball carries no block
        if (this.blockState.m_60795_()) {
            this.blockState = Blocks.f_50016_.m_49966_();
        }
    }

    /**
     * A null argument is ignored, so this cannot detach a press; press and pressUUID keep their
     * old values.
     */
    public void setPress(@Nullable Entity entity) {
        if (entity != null) {
            this.pressUUID = entity.m_20148_();
            this.press = entity;
        }
    }

    @Nullable
    public Entity getPress() {
        // The result is chosen in order: a cached press that is not removed; otherwise, on the
        // server, a lookup by pressUUID, whose result is cached even when null; otherwise null. On
        // the client this means null once the cache is empty or removed.
        if (press != null && !press.m_213877_()) {
            return press;
        } else if (pressUUID != null && m_9236_() instanceof ServerLevel level) {
            press = level.m_8791_(pressUUID);
            return press;
        } else {
            return null;
        }
    }

    protected void m_8097_() {
        super.m_8097_();
    }

    public boolean m_7337_(Entity entity) {
        if (entity != m_19749_()) {
            // Each call with an entity other than the owner zeroes the ball's motion before super
            // decides the result.
            this.m_20256_(Vec3.f_82478_);
        }
        return super.m_7337_(entity);
    }

    protected void tickDespawn() {
        // Each call adds one, and the 600th call removes the ball.
        ++this.life;
        if (this.life >= 600) {
            m_146870_();
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_9236_().f_46443_) {
            Entity press = getPress();
            if (press != null) {
                // A Special ball that m_5830_ reports, or that is inGround, removes ASSHUKU here
                // first. The check below then fails on this same tick, so the press is released at
                // once.
                if (getPersistentData().m_128471_("Special") && (m_5830_() || inGround) && press instanceof LivingEntity living) {
                    m_9236_().m_6263_((Player)null, m_20185_(), m_20186_(), m_20189_(), (SoundEvent) ModSounds.BALL_OPEN.get(), SoundSource.PLAYERS, 2.0F, 1.0F);
                    living.m_21195_(ModEffects.ASSHUKU);
                }

                if (press instanceof LivingEntity living && living.m_21023_(ModEffects.ASSHUKU)) {
                    // The owner can end its own capture when m_6144_ is true. The press is still
                    // moved to the ball this tick and is released on the next one.
                    if (living == m_19749_() && living.m_6144_()) {
                        m_9236_().m_6263_((Player)null, m_20185_(), m_20186_(), m_20189_(), (SoundEvent) ModSounds.BALL_OPEN.get(), SoundSource.PLAYERS, 2.0F, 1.0F);
                        living.m_21195_(ModEffects.ASSHUKU);
                    }
                    press.m_20324_(m_20185_(), m_20186_(), m_20189_());
                } else {
                    // The release places the press one block above the ball and then removes the
                    // ball.
                    press.m_20324_(m_20185_(), m_20186_() + 1, m_20189_());
                    m_146870_();
                }
            }
        }
    }

    public boolean m_6783_(double p_35308_) {
        // Worked example: if m_82309_ gives 0.25 and m_20150_ is 1.0, then d0 = 2.5 * 64 = 160, so
        // squared distances under 25600 pass. A NaN size falls back to 1.0 before scaling.
        double d0 = m_20191_().m_82309_() * 10.0D;
        if (Double.isNaN(d0)) {
            d0 = 1.0D;
        }

        d0 *= 64.0D * m_20150_();
        return p_35308_ < d0 * d0;
    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        // Every call sets the same looping idle animation and returns CONTINUE, so the controller
        // never stops.
        event.getController().setAnimation(RawAnimation.begin().then("animation.item.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    protected void m_6532_(HitResult rayTraceResult) {
        super.m_6532_(rayTraceResult);

        // Reference comparison with the default air instance, as described on the blockState
        // field.
        if (getBlockState() != Blocks.f_50016_.m_49966_()) {
            m_9236_().m_6263_((Player) null, m_20185_(), m_20186_(), m_20189_(), (SoundEvent) ModSounds.BALL_OPEN.get(), SoundSource.PLAYERS, 2.0F, 1.0F);

            // Create FallingBlock
            FallingBlock obj = new FallingBlock(m_9236_(), m_20185_(), m_20186_() + 2, m_20189_(), getBlockState());
            obj.setOwner(m_19749_());
            // m_128457_ reads a float, which is 0 when the persistent data has no Size entry.
            obj.setScale(getPersistentData().m_128457_("Size"));
            obj.setPress(true);
            m_9236_().m_7967_(obj);
            m_146870_();
        }

        // This runs even after the FallingBlock branch has removed the ball, so the open sound can
        // play twice on one hit.
        if (!(m_9236_().f_46443_) && (m_19749_() != null)) {
            Entity press = getPress();

            if (press instanceof LivingEntity living) {
                // An owner carried by a non-Special ball is left alone here and keeps ASSHUKU.
                if ((press != m_19749_()) || getPersistentData().m_128471_("Special")) {
                    m_9236_().m_6263_((Player)null, m_20185_(), m_20186_(), m_20189_(), (SoundEvent) ModSounds.BALL_OPEN.get(), SoundSource.PLAYERS, 2.0F, 1.0F);
                    living.m_21195_(ModEffects.ASSHUKU);
                    m_146870_();
                }
            } else {
                // With no living press, either because none was found or because it is not a
                // LivingEntity, the ball is simply removed.
                m_146870_();
            }
        }
    }

    @Override
    public void m_6123_(Player player) {
        Entity entity = this.m_19749_();
        // Only the owner, or any player when there is no owner, reaches super's touch handling.
        if (entity == null || entity.m_20148_().equals(player.m_20148_())) {
            super.m_6123_(player);
        }
    }
}
