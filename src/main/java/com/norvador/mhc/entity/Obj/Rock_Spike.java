/*
 * Rock spike that stores a block state and a synced start position, and takes its facing from a
 * yaw saved in its persistent data. getSyncTick() selects how it rises during the first three
 * counted ticks. Mode 0 lifts it by 1 plus 8% of m_6134_() with one DamageMath call; mode 1 lifts
 * it at 3 with different damage arguments. From tick 60 it removes itself with a rock sound and
 * block particles, 200 per player in mode 1 and 20 otherwise. On clients the block state comes
 * from the spawn packet; when loaded from saved data it comes from NBT, and air falls back to a
 * default block.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.OBJEntity;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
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

public class Rock_Spike extends OBJEntity implements GeoEntity {

    public static AttributeSupplier setAttributes() {
        return MHCEntity.m_21552_()
                .m_22268_(Attributes.f_22276_, 50)
                .m_22265_();
    }

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Synced start position, so client and server read the same BlockPos through getStartPos.
     */
    protected static final EntityDataAccessor<BlockPos> DATA_START_POS = SynchedEntityData.m_135353_(Rock_Spike.class, EntityDataSerializers.f_135038_);

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // The key must be defined here, with BlockPos.f_121853_ as its initial value, before any
        // get or set; otherwise synced-data lookups for it fail.
        f_19804_.m_135372_(DATA_START_POS, BlockPos.f_121853_);
    }
    /**
     * Not synced: it starts as this default, then is replaced from the spawn packet on clients or
     * from NBT on load.
     */
    private BlockState blockState = Blocks.f_49992_.m_49966_();

    public Rock_Spike(Level world) {
        // Shortcut that fills in the registered ROCK_SPIKE type.
        this(ModEntityType.ROCK_SPIKE.get(), world);
    }

    public BlockState getBlockState() {
        return blockState;
    }

    public void setStartPos(BlockPos pos){
        f_19804_.m_135381_(DATA_START_POS, pos);
    }

    public BlockPos getStartPos(){
        return f_19804_.m_135370_(DATA_START_POS);
    }

    public Rock_Spike(EntityType<? extends MHCEntity> entityType, Level world) {
        super(entityType, world);
        CapabilityRegistry.get(this);
    }

    //アニメーション設定
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {

        AnimationController controller = event.getController();
        controller.setAnimation(RawAnimation.begin()
                .then("idle", Animation.LoopType.HOLD_ON_LAST_FRAME));
        return PlayState.CONTINUE;
    }

    @Override
    public void m_141965_(ClientboundAddEntityPacket packet) {
        super.m_141965_(packet);
        // The packet's int data field is read back as a block state id.
        this.blockState = Block.m_49803_(packet.m_131509_());
        this.f_19850_ = true;
        double d0 = packet.m_131500_();
        double d1 = packet.m_131501_();
        double d2 = packet.m_131502_();
        // Position is taken from the packet coordinates, and the start position from the block
        // position that results.
        this.m_6034_(d0, d1, d2);
        this.setStartPos(this.m_20183_());
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller",
                0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public boolean m_5829_() {
        return true;
    }

    @Override
    public boolean m_7337_(Entity entity) {
        return this.m_6084_();
    }

    @Override
    public boolean m_6469_(DamageSource damageSource, float damage) {
        if (damageSource.m_276093_(DamageTypes.f_268612_)) {
            return false;
        }
        return super.m_6469_(damageSource, damage);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        CapabilityRegistry.get(this);
        f_19794_ = true;

        if (!m_9236_().f_46443_) {
            // The counter rises every server tick, with or without an owner, so the removal at 60
            // is not blocked by a missing owner.
            setTick(getTick()+1);
            if (getOwner() != null && m_6084_() ) {

                /**回転表現*/
                float yaw = getPersistentData().m_128457_("YROT");
                // YROT reads as 0 when absent. The yaw is copied into the current and previous
                // yaw, body and head values, so the spike faces one fixed way without
                // interpolating between frames.
                m_146922_(yaw);
                m_5618_(m_146908_());
                m_5616_(m_146908_());
                this.f_19859_ = m_146908_();
                f_20884_ = m_146908_();
                f_20886_ = m_146908_();
                // Velocity is zeroed first; during ticks 1 to 3 the mode branch below overwrites
                // it.
                m_20256_(Vec3.f_82478_);

                if(getTick() <= 3) {
                    if (getSyncTick() == 0) {
                        // Example: if m_6134_() returns 10, the upward velocity is 1 + 10 × 0.08 =
                        // 1.8.
                        m_20334_(0D, 1 + m_6134_() * .08, 0D);
                    DamageMath.DAMAGE(this, m_9236_(), m_20185_(),
                            m_20186_() + m_20206_(),
                            m_20189_(), getDamage(),
                            .2, 3,
                            "衝撃波", 4);
                }else if(getSyncTick() == 1){
                        m_20334_(0D, 3D, 0D);
                        DamageMath.DAMAGE(this, m_9236_(), m_20185_(),
                                m_20186_() + m_20206_(),
                                m_20189_(), getDamage(),
                                1.5, 6,
                                "衝撃波", 4);
                }
                } else {m_20334_(0,0,0);}
            }

            // At 60 counted ticks the break effects play and the spike is removed.
            if (getTick() >= 60) {
                m_9236_().m_6263_(null, m_20185_(),
                        m_20186_() + m_20206_() / 2f, m_20189_(), ModSounds.ROCK.get(),
                        SoundSource.PLAYERS, 1.0F, m_9236_().f_46441_.m_188501_() * 2.0F);

                if (m_9236_() instanceof ServerLevel serverLevel){
                    List<ServerPlayer> players = serverLevel.m_6907_();
                    for (ServerPlayer player : players)  {

                        // Set again for each player, giving 20 particles, or 200 in mode 1, spread
                        // over 0.2 of the box width and height.
                        int cnt = 20;
                        if(getSyncTick() == 1){
                            cnt = 200;
                        }
                        serverLevel.m_8624_(player,
                                new BlockParticleOption(ParticleTypes.f_123794_,
                                        Blocks.f_50122_.m_49966_()),
                                true,m_20185_(),
                                m_20186_() + m_20206_() / 2f,
                                m_20189_(), cnt,
                                0.2 * m_20205_(), 0.2 * m_20206_(),
                                0.2 * m_20205_(), 0.5);
                    }
                }
                // Removed after the effects, which still use its position.
                this.m_146870_();
            }
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The block state is saved under the key BlockState, so it survives a reload.
        tag.m_128365_("BlockState", NbtUtils.m_129202_(this.blockState));
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        // The state is resolved through the level's block registry lookup; a tag without a block
        // entry reads as air.
        this.blockState = NbtUtils.m_247651_(this.m_9236_().m_246945_(Registries.f_256747_), tag.m_128469_("BlockState"));
        super.m_7378_(tag);
        // Air, whether saved or read from a missing entry, is replaced by the same default block
        // the field starts with.
        if (this.blockState.m_60795_()) {
            this.blockState = Blocks.f_49992_.m_49966_();
        }
    }
}
