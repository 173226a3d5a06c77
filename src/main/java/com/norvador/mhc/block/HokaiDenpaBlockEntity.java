/*
 * Keeps the state of one Denpa block and runs its life on the server: wait, spread once, then
 * overwrite its own position. Unlike HokaiBlockEntity, nothing at all happens while UUID is null,
 * so a block joins in only once a UUID has been given to it. Every block it places inherits both
 * that UUID and the owner id. Size, Cnt, UUID and ID use the same NBT keys as HokaiBlockEntity.
 */
package com.norvador.mhc.block;

import com.norvador.mhc.init.ModBlock;
import com.norvador.mhc.init.ModBlockEntity;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class HokaiDenpaBlockEntity extends BlockEntity implements GeoBlockEntity {
	public HokaiDenpaBlockEntity(BlockPos pos, BlockState state) {
		super(ModBlockEntity.HOKAIDENPA.get(), pos, state);
	}

	// GeckoLib
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		controllers.add(new AnimationController<>(this, (state) -> {
			return state.setAndContinue(RawAnimation.begin().then("animation.kabutomushi.idle", Animation.LoopType.LOOP));
		}));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}

	/**
	 * Size is the phase: 0 while counting, and 1 after the spread attempt, which makes the next
	 * tick clear the block.
	 */
	private float Size = 0.0F;
	private float CNT = 0.0F;
	private java.util.UUID UUID = null;
	private int ID = 0;

	@Override
	public void m_142466_(CompoundTag compound) {
		super.m_142466_(compound);
		// These keys match those written in m_183515_, so a reloaded block resumes in the same
		// phase.
		this.setSize(compound.m_128457_("Size"));
		this.setUUID(compound.m_128342_("UUID"));
		this.setCnt(compound.m_128457_("Cnt"));
		this.setOwnerID(compound.m_128451_("ID"));
	}

	@Override
	protected void m_183515_(CompoundTag compound) {
		super.m_183515_(compound);
		compound.m_128362_("UUID", getUUID());
		compound.m_128350_("Size", getSize());
		compound.m_128350_("Cnt", getCnt());
		compound.m_128405_("ID", getOwnerID());
	}

	public java.util.UUID getUUID() {
		return this.UUID;
	}

	public void setUUID(java.util.UUID value) {
		this.UUID = value;
	}

	public float getSize() {
		return this.Size;
	}

	public void setSize(float value) {
		HokaiDenpaBlockEntity.this.Size = value;
	}

	public float getCnt() {
		return this.CNT;
	}

	public void setCnt(float value) {
		HokaiDenpaBlockEntity.this.CNT = value;
	}

	public int getOwnerID() {
		return this.ID;
	}

	public void setOwnerID(int value) {
		this.ID = value;
	}

	// Spreads once after a short delay, then removes itself on a later tick
	public static void serverTick(Level world, BlockPos pos, BlockState state, HokaiDenpaBlockEntity entity) {
		// With a null UUID the block stays inert: it neither counts, spreads nor clears itself.
		if (entity.getUUID() != null) {
			if (entity.getSize() == 0.0F) {
				// With a UUID set, Cnt goes 0, 1, 2 over the first two ticks. The spread attempt
				// falls on the third tick and the clearing on the fourth.
				if (entity.getCnt() >= 2.0F) {
					Entity owner = world.m_6815_(entity.getOwnerID());
					if (owner instanceof LivingEntity living) {
						IEntityData prop = CapabilityRegistry.get(living);
						if (living.m_21023_(ModEffects.START) && prop.getNowSkill() == 44) {
							BlockPos basePos = entity.m_58899_();
							for (BlockPos posi : new BlockPos[] { basePos.m_122012_(), basePos.m_122019_(), basePos.m_122029_(), basePos.m_122024_() }) {
								BlockState stateAtPosi = world.m_8055_(posi);
								// The test matches HokaiBlockEntity's, but here the neighbours
								// also get HOKAIDENPA blocks, the same type as the block above.
								if (!stateAtPosi.m_60795_() && !stateAtPosi.m_60819_().m_76170_()) {
									world.m_7731_(posi, ModBlock.HOKAIDENPA.get().m_49966_(), 3);
									// The placement creates the new block entity, so the owner id
									// and UUID are set afterwards. Anything that is not a
									// HokaiDenpaBlockEntity is left alone.
									BlockEntity blockEntity = world.m_7702_(posi);
									if (blockEntity instanceof HokaiDenpaBlockEntity hokaiBlock) {
										hokaiBlock.setOwnerID(owner.m_19879_());
										// Copying the UUID is what lets the new block tick; a
										// child without it would stay inert.
										hokaiBlock.setUUID(entity.getUUID());
									}
								}
							}
							BlockPos abovePos = basePos.m_7494_();
							BlockState stateAbove = world.m_8055_(abovePos);
							if (!stateAbove.m_60795_() && !stateAbove.m_60819_().m_76170_()) {
								world.m_7731_(abovePos, ModBlock.HOKAIDENPA.get().m_49966_(), 3);
								BlockEntity blockEntity = world.m_7702_(abovePos);
								if (blockEntity instanceof HokaiDenpaBlockEntity hokaiBlock) {
									hokaiBlock.setOwnerID(owner.m_19879_());
									hokaiBlock.setUUID(entity.getUUID());
								}
							}
						}
					}
					// Size is set whether or not the owner was found, so a missing owner still
					// leads to clearing on the next tick.
					entity.setSize(1.0F);
				} else {
					entity.setCnt((entity.getCnt() + 1.0F));
				}
			} else if (entity.getSize() == 1.0F) {
				// The block's own position is overwritten with the default state of
				// Blocks.f_50016_. A Size other than 0 or 1 matches neither branch, so the block
				// is left as it is.
				world.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
			}
		}
	}
}
