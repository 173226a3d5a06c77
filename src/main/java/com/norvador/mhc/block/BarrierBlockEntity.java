/*
 * Gives the block a GeckoLib-animated block entity. The constructor binds it to the registered
 * ModBlockEntity.BARRIER type, registerControllers installs one controller, and
 * getAnimatableInstanceCache returns the per-instance cache where GeckoLib keeps animation state.
 */
package com.norvador.mhc.block;

import com.norvador.mhc.init.ModBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class BarrierBlockEntity extends BlockEntity implements GeoBlockEntity {
    /**
     * Created once per entity from this instance; returning the same object on each call keeps
     * animation progress continuous.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public BarrierBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntity.BARRIER.get(), pos, state);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The state handler sets the idle clip looping and continues each time GeckoLib queries
        // it, so the animation never stops.
        controllers.add(new AnimationController<>(this, state ->
                state.setAndContinue(RawAnimation.begin().then("animation.item.idle", Animation.LoopType.LOOP))
        ));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
