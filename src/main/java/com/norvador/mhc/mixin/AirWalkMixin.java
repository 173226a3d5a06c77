/*
 * Lets an entity stand on empty blocks below it. This applies when it has the AIRWALK effect and
 * either has the HEROMODE effect or is an MHCEntity. The hook runs at the head of
 * BlockBehaviour.getCollisionShape and replaces the return value only when every condition holds.
 * In all other cases the return value is left unset, so vanilla computes the shape as usual.
 */
package com.norvador.mhc.mixin;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.EntityCollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BlockBehaviour.class)
public class AirWalkMixin {

    @Inject(
            method = "getCollisionShape",
            at = @At("HEAD"),
            cancellable = true
    )
    private void getCollisionShape(BlockState blockState, BlockGetter getter, BlockPos pos, CollisionContext context,
                                   CallbackInfoReturnable<VoxelShape> cir) {
        // Only an EntityCollisionContext carries an entity to test, so collision queries made with
        // any other context are never changed.
        if (context instanceof EntityCollisionContext entityCollisionContext ){
            Entity entity = entityCollisionContext.m_193113_();
            if (entity instanceof LivingEntity player) {
                IEntityData prop = CapabilityRegistry.get(player);
                String Skill = SkillMath.getSkill((LivingEntity) entity);
                if ((player.m_21023_(ModEffects.HEROMODE) || entity instanceof MHCEntity)&& player.m_21023_(ModEffects.AIRWALK)) {
                    String nowSkill = (entity instanceof MHCEntity) ? Skill+"_"+((MHCEntity)entity).getSkill() : prop.getNowSkill();
                    // The block row must lie more than 0.9 below the entity's Y. For example, an
                    // entity at y=65.0 gives a threshold of 64.1, so a block at y=64 qualifies and
                    // one at y=65 does not. The state must also pass m_60795_.
                    if(pos.m_123342_() < entity.m_20186_() - 0.9 && blockState.m_60795_()) {
                        // 強制的に「当たる形」にすり替えてしまう
                        cir.setReturnValue(Shapes.m_83144_());
                    }
                }
            }
        }
    }
}
