/*
 * Keeps the state of one Hokai block and runs a one-shot timer that copies the block outward.
 * serverTick counts up in Cnt, makes a single spread attempt, then sets Size to 1 so the attempt
 * never repeats. Size, Cnt, UUID and the owner's numeric ID go to NBT and come back on load, so a
 * reloaded block resumes at the same step. Each block it places gets a fresh entity with its own
 * count.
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

public class HokaiBlockEntity extends BlockEntity implements GeoBlockEntity {
	public HokaiBlockEntity(BlockPos pos, BlockState state) {
		super(ModBlockEntity.HOKAI.get(), pos, state);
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
	 * Size works as a flag: 0 while counting and 1 once the spread attempt has run. Nothing resets
	 * it, so one entity spreads at most once.
	 */
	private float Size = 0.0F;
	private float CNT = 0.0F;
	private java.util.UUID UUID = null;
	private int ID = 0;

	@Override
	public void m_142466_(CompoundTag compound) {
		super.m_142466_(compound);
		// These keys must match the ones written in m_183515_; renaming only one side would reset
		// that value on reload.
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
		HokaiBlockEntity.this.Size = value;
	}

	public float getCnt() {
		return this.CNT;
	}

	public void setCnt(float value) {
		HokaiBlockEntity.this.CNT = value;
	}

	public int getOwnerID() {
		return this.ID;
	}

	public void setOwnerID(int value) {
		this.ID = value;
	}

	// After a short delay, spreads once to the four horizontal neighbours and the block above while the owner keeps skill 44 active
	public static void serverTick(Level world, BlockPos pos, BlockState state, HokaiBlockEntity entity) {
		if (entity.getSize() == 0.0F) {
			// Cnt goes from 0 to 1 on the first tick and from 1 to 2 on the second. The spread
			// check therefore runs on the third tick after placement.
			if (entity.getCnt() >= 2.0F) {
				Entity owner = world.m_6815_(entity.getOwnerID());
				// If no entity has the stored id, or that entity is not a LivingEntity, nothing is
				// placed. Size is still set to 1 below, so the attempt is spent.
				if (owner instanceof LivingEntity living) {
					IEntityData prop = CapabilityRegistry.get(living);
					if (living.m_21023_(ModEffects.START) && prop.getNowSkill() == 44) {
						BlockPos basePos = entity.m_58899_();
						for (BlockPos posi : new BlockPos[] { basePos.m_122012_(), basePos.m_122019_(), basePos.m_122029_(), basePos.m_122024_() }) {
							BlockState stateAtPosi = world.m_8055_(posi);
							// A neighbour is replaced only when m_60795_ is false and its fluid
							// state's m_76170_ is also false. Any other position is skipped.
							if (!stateAtPosi.m_60795_() && !stateAtPosi.m_60819_().m_76170_()) {
								world.m_7731_(posi, ModBlock.HOKAI.get().m_49966_(), 3);
								// The entity is read back only after placement so the owner id can
								// be copied onto it. Its Size and Cnt start at 0, so it waits its
								// own three ticks, which spreads the blocks out in steps.
								BlockEntity blockEntity = world.m_7702_(posi);
								if (blockEntity instanceof HokaiBlockEntity hokaiBlock) {
									hokaiBlock.setOwnerID(owner.m_19879_());
								}
							}
						}
						BlockPos abovePos = basePos.m_7494_();
						BlockState stateAbove = world.m_8055_(abovePos);
						if (!stateAbove.m_60795_() && !stateAbove.m_60819_().m_76170_()) {
							// The position above, under the same test, gets a HOKAIDENPA block,
							// and only its owner id is set.
							world.m_7731_(abovePos, ModBlock.HOKAIDENPA.get().m_49966_(), 3);
							BlockEntity blockEntity = world.m_7702_(abovePos);
							if (blockEntity instanceof HokaiDenpaBlockEntity hokaiBlock) {
								hokaiBlock.setOwnerID(owner.m_19879_());
							}
						}
					}
				}
				entity.setSize(1.0F);
			} else {
				entity.setCnt((entity.getCnt() + 1.0F));
			}
		}
	}
}
