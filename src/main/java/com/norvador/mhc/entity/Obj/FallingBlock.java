/*
 * A block-shaped entity that carries a BlockState, which an owner can launch or hold, and which
 * later shatters. Its state lives in three places. The blockState field is saved to NBT and sent
 * in the spawn packet. Synced data entries hold a start position, a press flag and three vector
 * floats. Persistent-data keys are read here, though only dx/dy/dz, Ground and cnt1 are ever
 * written here. On the server, m_8119_ drives a tick counter. At tick 1 it launches the block at
 * the owner's aim, and from tick 2 it deals contact damage while airborne. From tick 3 it records
 * the first landing and removes the block about 200 ticks later with break sound and particles.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.OBJEntity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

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

public class FallingBlock extends OBJEntity implements GeoEntity {
	/**
	 * These rotation values live only in memory: they are not registered as synced data and
	 * m_7380_ does not write them, so they reset to 0 after a reload.
	 */
	private float savedRotX = 0;
	private float savedRotY = 0;
	private float savedRotZ = 0;
	public float getSavedRotX() { return savedRotX; }
	public float getSavedRotY() { return savedRotY; }
	public float getSavedRotZ() { return savedRotZ; }

	public void setSavedRotation(float x, float y, float z) {
		this.savedRotX = x;
		this.savedRotY = y;
		this.savedRotZ = z;
	}
	public FallingBlock(EntityType<? extends OBJEntity> type, Level world) {
		super(type, world);
	}
	/**
	 * Default block state, kept until a constructor, m_7378_ or m_141965_ replaces it; m_7378_
	 * also falls back to it when the loaded state fails m_60795_.
	 */
	private BlockState blockState = Blocks.f_49992_.m_49966_();
	/**
	 * Each accessor must get its default in m_8097_ before any getter or setter here reads or
	 * writes it.
	 */
	protected static final EntityDataAccessor<BlockPos> DATA_START_POS = SynchedEntityData.m_135353_(FallingBlock.class, EntityDataSerializers.f_135038_);
	protected static final EntityDataAccessor<Boolean> PRESS = SynchedEntityData.m_135353_(FallingBlock.class, EntityDataSerializers.f_135035_);
	protected static final EntityDataAccessor<Float> X_VEC = SynchedEntityData.m_135353_(FallingBlock.class, EntityDataSerializers.f_135029_);
	protected static final EntityDataAccessor<Float> Y_VEC = SynchedEntityData.m_135353_(FallingBlock.class, EntityDataSerializers.f_135029_);
	protected static final EntityDataAccessor<Float> Z_VEC = SynchedEntityData.m_135353_(FallingBlock.class, EntityDataSerializers.f_135029_);

	public FallingBlock(Level world, double x, double y, double z, BlockState b) {
		this(ModEntityType.FALLING.get(), world);
		this.blockState = b;
		this.f_19850_ = true;
		this.m_6034_(x, y, z);
		// Each vector component is a random float shifted by -0.5 and scaled by 10, so a draw of
		// 0.8 gives 3.0 and a draw of 0.1 gives -4.0.
		this.setXVec((float) (m_9236_().f_46441_.m_188501_() - 0.5) * 10);
		this.setYVec((float) (m_9236_().f_46441_.m_188501_() - 0.5) * 10);
		this.setZVec((float) (m_9236_().f_46441_.m_188501_() - 0.5) * 10);
		// The random skill tick from m_188503_(40) staggers removal after landing, since the tick
		// loop compares cnt1 against 200 plus this value.
		this.setSkillTick(m_9236_().f_46441_.m_188503_(40));
	}

	/**
	 * Unlike the positional constructor, this one leaves position, vectors and skill tick at their
	 * defaults, so the caller must place the entity.
	 */
	public FallingBlock(Level world, LivingEntity p, BlockState b) {
		this(ModEntityType.FALLING.get(), world);
		this.setOwner(p);
		this.blockState = b;
		this.f_19850_ = true;
	}

	public static AttributeSupplier setAttributes() {
		return Mob.m_21552_().m_22268_(Attributes.f_22276_, 100D).m_22268_(Attributes.f_22279_, 0D).m_22265_();
	}
	public void m_6667_(DamageSource p_19354_) {
		// After the superclass handling, m_146870_ is called, the same call the tick loop uses to
		// end the block.
		super.m_6667_(p_19354_);
		this.m_146870_();
	}
	@Nullable
	protected SoundEvent m_7975_(DamageSource p_28746_) {
		return null;
	}

	@Nullable
	protected SoundEvent m_5592_() {
		return null;
	}

	public boolean m_142535_(float p_147200_, float p_147201_, DamageSource p_147202_) {
		return false;
	}

	public BlockState getBlockState() {
		return this.blockState;
	}

	public void setStartPos(BlockPos p_156709_) {
		this.f_19804_.m_135381_(DATA_START_POS, p_156709_);
	}

	public BlockPos getStartPos() {
		return this.f_19804_.m_135370_(DATA_START_POS);
	}

	public Packet<ClientGamePacketListener> m_5654_() {
		// The spawn packet carries the numeric id of the block state from Block.m_49956_;
		// m_141965_ turns it back into a state on the receiving side.
		return new ClientboundAddEntityPacket(this, Block.m_49956_(this.getBlockState()));
	}

	protected void m_8097_() {
		// Registers defaults for every synced entry: origin for the start position, false for
		// press and 0 for each vector.
		super.m_8097_();
		this.f_19804_.m_135372_(DATA_START_POS, BlockPos.f_121853_);
		this.f_19804_.m_135372_(PRESS, false);
		this.f_19804_.m_135372_(X_VEC, 0F);
		this.f_19804_.m_135372_(Y_VEC, 0F);
		this.f_19804_.m_135372_(Z_VEC, 0F);
	}
	public boolean isPress() {
		return this.f_19804_.m_135370_(PRESS);
	}
	public void setPress(boolean p) {
		this.f_19804_.m_135381_(PRESS, p);
	}
	public float getXVec() {
		return this.f_19804_.m_135370_(X_VEC);
	}
	public void setXVec(float p) {
		this.f_19804_.m_135381_(X_VEC, p);
	}
	public float getYVec() {
		return this.f_19804_.m_135370_(Y_VEC);
	}
	public void setYVec(float p) {
		this.f_19804_.m_135381_(Y_VEC, p);
	}
	public float getZVec() {
		return this.f_19804_.m_135370_(Z_VEC);
	}
	public void setZVec(float p) {
		this.f_19804_.m_135381_(Z_VEC, p);
	}

	public void m_7380_(CompoundTag p_31681_) {
		// Writes the block state, press flag and vectors; start position and saved rotations are
		// not written.
		super.m_7380_(p_31681_);
		p_31681_.m_128365_("BlockState", NbtUtils.m_129202_(this.blockState));
		p_31681_.m_128379_("MHC_Press", this.isPress());
		p_31681_.m_128350_("MHC_X_Vec", this.getXVec());
		p_31681_.m_128350_("MHC_Y_Vec", this.getYVec());
		p_31681_.m_128350_("MHC_Z_Vec", this.getZVec());
	}

	public void m_7378_(CompoundTag p_31670_) {
		// The block state is rebuilt against the level's block registry lookup. The press flag is
		// read before super.m_7378_ and the vectors after it.
		this.blockState = NbtUtils.m_247651_
				(this.m_9236_().m_246945_(Registries.f_256747_),
						p_31670_.m_128469_("BlockState"));
		this.setPress(p_31670_.m_128471_("MHC_Press"));
		super.m_7378_(p_31670_);
		if (this.blockState.m_60795_())
			this.blockState = Blocks.f_49992_.m_49966_();

		this.setXVec(p_31670_.m_128457_("MHC_X_Vec"));
		this.setYVec(p_31670_.m_128457_("MHC_Y_Vec"));
		this.setZVec(p_31670_.m_128457_("MHC_Z_Vec"));
	}

	public boolean m_6127_() {
		return true;
	}

	public void m_141965_(ClientboundAddEntityPacket p_154853_) {
		super.m_141965_(p_154853_);
		// Restores the block state from the id sent by m_5654_, then sets the position from the
		// packet and takes the start position from the resulting block position.
		this.blockState = Block.m_49803_(p_154853_.m_131509_());
		this.f_19850_ = true;
		double d0 = p_154853_.m_131500_();
		double d1 = p_154853_.m_131501_();
		double d2 = p_154853_.m_131502_();
		this.m_6034_(d0, d1, d2);
		this.setStartPos(this.m_20183_());
	}
	public void m_8119_() {
	        super.m_8119_();
	        this.m_20185_();
	        this.m_20186_();
	        this.m_20189_();

	        // The block is discarded when its state equals the default state of Blocks.f_50016_ or
	        // reports m_278721_, and also when it falls below the level's m_141937_ height.
	        if (this.getBlockState() == Blocks.f_50016_.m_49966_() || this.getBlockState().m_278721_()) {
	            this.m_146870_();
	        }
			if (this.m_20186_() < this.m_9236_().m_141937_()) {
				this.m_146870_();
			}

	        // Everything below runs only on the server side of the level.
	        if (!m_9236_().f_46443_) {
	            LivingEntity owner = this.getOwner();
	            // While the Telekinesis flag is set, the tick is still 0 and the owner's skill runs,
	            // the tick never advances; once the skill ends the block is thrown below.
	            if(this.getTick() == 0 && this.getPersistentData().m_128471_("Telekinesis") && owner != null && !SkillMath.getNowSkill(owner).isEmpty()){
	            	// held by telekinesis: float in place or stay in front of the owner
	            	if (this.getTick() == 0 && owner != null && !SkillMath.getNowSkill(owner).isEmpty()) {
	            		// "Full" makes a held block drift upward at 0.1 per tick. Otherwise it is
	            		// snapped each tick to 1.4 blocks along the owner's look vector, starting
	            		// from eye height (m_20188_).
	            		if (this.getPersistentData().m_128471_("Full")) {
	            			this.m_20334_(0.0, 0.1, 0.0);
	            		} else {
	            			this.m_6034_(owner.m_20185_() + owner.m_20154_().f_82479_ * 1.4, owner.m_20188_() + owner.m_20154_().f_82480_ * 1.4, owner.m_20189_() + owner.m_20154_().f_82481_ * 1.4);
	            		}
	            	}
	            }else{
	                // The counter only advances outside the hold branch, so the first pass here
	                // makes it 1 and the launch logic runs exactly once.
	                this.setTick(this.getTick() + 1 );
	                if (this.getTick() == 1) {
	                	if (owner != null) {
	                	// Because && binds tighter than ||, the launch runs when Telekinesis is
	                	// true, or when ゼログラビティ is present and 星雲スペース is false.
	                	if(this.getPersistentData().m_128471_("Telekinesis") || this.getPersistentData().m_128403_("ゼログラビティ") && !this.getPersistentData().m_128471_("星雲スペース")) {
	    					owner.m_21011_(InteractionHand.MAIN_HAND, true);
	    					// The aim point lies 100 blocks along the owner's look vector from eye
	    					// height.
	    					SkillMath.getPower(this,owner.m_20185_() + owner.m_20154_().f_82479_ * 100, owner.m_20188_() + owner.m_20154_().f_82480_ * 100, owner.m_20189_() + owner.m_20154_().f_82481_ * 100);
	                        	  double speeds = 2.0;
	    					if (this.getPersistentData().m_128403_("ゼログラビティ")) {
	    						speeds = 1.0;
	    					}
	                          // The launch velocity is the stored x_power, y_power and z_power
	                          // times speeds, which is 2.0, or 1.0 under ゼログラビティ. An x_power of
	                          // 0.5 gives dx 1.0, or 0.5 under ゼログラビティ.
	                          this.getPersistentData().m_128347_("dx", this.getPersistentData().m_128459_("x_power") * speeds);
	                          this.getPersistentData().m_128347_("dy", this.getPersistentData().m_128459_("y_power") * speeds);
	                          this.getPersistentData().m_128347_("dz", this.getPersistentData().m_128459_("z_power") * speeds);

	                          this.m_9236_().m_6263_((Player) null, this.m_20185_(), this.m_20186_() + (double) (this.m_20206_() / 2.0F), this.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0F, this.m_9236_().f_46441_.m_188501_() * 2.0F);
					    m_20242_(this.getPersistentData().m_128403_("ゼログラビティ"));
	                      }
	                	}
						// Motion is applied only when dx+dy+dz is non-zero. For example, dx 1, dy
						// -1, dz 0 sums to 0 and skips this push.
						if (!this.getPersistentData().m_128471_("星雲スペース") && this.getPersistentData().m_128459_("dx") + this.getPersistentData().m_128459_("dy") + this.getPersistentData()
				                .m_128459_("dz") != 0) {
		                          this.m_20334_(this.getPersistentData().m_128459_("dx"), this.getPersistentData().m_128459_("dy"), this.getPersistentData().m_128459_("dz"));//bump
						}
	                }
	                if (this.getTick() > 1) {
						// Touching ground or f_19862_ zeroes the stored velocity, so the repeated
						// push for ゼログラビティ below stops from then on.
						if(this.m_20096_() || this.f_19862_) {
		                    this.getPersistentData().m_128347_("dx", 0D);
		                    this.getPersistentData().m_128347_("dy", 0D);
		                    this.getPersistentData().m_128347_("dz", 0D);
						}
                        // Resetting f_19789_ every tick keeps the damage multiplier below at its
                        // floor of 1 for ゼログラビティ blocks.
                        if(this.getPersistentData().m_128403_("ゼログラビティ")) {
    	                    this.f_19789_ = 0;
                        }
                          if (this.getPersistentData().m_128403_("ゼログラビティ") && !this.getPersistentData().m_128471_("星雲スペース") && this.getPersistentData().m_128459_("dx") + this.getPersistentData().m_128459_("dy") + this.getPersistentData()
                          .m_128459_("dz") != 0) {
                              this.m_20334_(this.getPersistentData().m_128459_("dx"), this.getPersistentData().m_128459_("dy"), this.getPersistentData().m_128459_("dz"));//bump
                          }
						if(!this.m_20096_()) {
							// Damage is dealt only while airborne and moving faster than 0.1 per
							// tick. The amount is max(1, f_19789_ × 0.2) × getDamage(), so an
							// f_19789_ of 15 triples it and an f_19789_ of 3 leaves it at 1×.
							if(this.m_20184_().m_82553_() > 0.1) {
								DamageMath.DAMAGE(this, this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), Math.max(1, (double) this.f_19789_ * 0.2) * this.getDamage(), 0.7, this.m_6134_() * 3, "打撃", -1);
							}
						}
	                }
	                if (this.getTick() > 2) {
	                    this.f_19794_ = false;
						if(this.m_20096_()) {
		            		double x = this.m_20185_();
		                    double y = this.m_20186_();
		                    double z = this.m_20189_();
							// The Ground flag latches the first landing, so the impact sound and
							// particles play once even if the block bounces back onto the ground.
							if(!this.getPersistentData().m_128471_("Ground")) {
								this.getPersistentData().m_128379_("Ground", true);
		                        this.m_9236_().m_6263_((Player) null, x, y, z, SoundEvents.f_11913_, SoundSource.PLAYERS, 2.0F, this.m_9236_().f_46441_.m_188501_() * 2.0F);
		                        if (this.m_9236_() instanceof ServerLevel level) {
									List<ServerPlayer> players = level.m_6907_();
									for (ServerPlayer player : players) {
										// Particles are sent to every player in the level, 6 of
										// one type and 1 of another, at the landing point.
										level.m_8624_(player, ParticleTypes.f_123778_, true, x, y, z, 6, 0.3, 0.1, 0.3, 0.01);
										level.m_8624_(player, ParticleTypes.f_123813_, true, x, y, z, 1, 0.1, 0.1, 0.1, 0.1);
									}
								}
							}
	                    }
	                    if(this.getPersistentData().m_128471_("Ground")) {
	                    	// cnt1 counts ticks since the first landing. With a skill tick of 25,
	                    	// the block breaks once cnt1 exceeds 225, which is on count 226.
	                    	this.getPersistentData().m_128405_("cnt1",this.getPersistentData().m_128451_("cnt1") + 1);
		            		double x = this.m_20185_();
		                    double y = this.m_20186_();
		                    double z = this.m_20189_();
	                    	if(this.getPersistentData().m_128451_("cnt1") > 200 + this.getSkillTick()) {
	                    		
	            				// The break effect uses the block's own sound type and 100 block
	            				// particles, spread at 0.2 of the entity's width and height.
	            				SoundType soundtype = this.getBlockState().m_60827_();
	            				SoundEvent soundevent = soundtype.m_56775_();
	            				this.m_9236_().m_6263_((Player)null, x, y, z, soundevent, SoundSource.PLAYERS, 1.5F, this.m_9236_().f_46441_.m_188501_() * 2.0F);
	            				if (this.m_9236_() instanceof ServerLevel level) {
	            					List<ServerPlayer> players = level.m_6907_();
	            					for (ServerPlayer player : players) {
	            						level.m_8624_(player, new BlockParticleOption(ParticleTypes.f_123794_, this.getBlockState()), true, this.m_20185_(), this.m_20186_(), this.m_20189_(), 100, this.m_20205_() * 0.2D, this.m_20206_() * 0.2D, this.m_20205_() * 0.2D, 0.5D);
	            					}
	            				}
	                            this.m_146870_();
	                    	}
	                    }
	                }
	            }
	        }

	    }

	public boolean m_6052_() {
		return false;
	}

	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	@Override
	public HumanoidArm m_5737_() {
		return null;
	}
	/**
	 * The controller always loops "idle", whatever the entity's state.
	 */
	private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
		AnimationController<?> ctr = event.getController();
		ctr.setAnimation(RawAnimation.begin().then("idle", Animation.LoopType.LOOP));
		return PlayState.CONTINUE;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// The single controller uses a transition time of 5 ticks between animations.
		data.add(new AnimationController<>(this, "controller", 5, this::predicate));
	}
	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
