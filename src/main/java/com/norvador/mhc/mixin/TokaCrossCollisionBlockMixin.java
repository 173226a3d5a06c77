/*
 * Injects at the start of CrossCollisionBlock's getCollisionShape and can replace the shape for a
 * living entity whose SkillMath.getSkill result is exactly "mirio" and which has HEROMODE or is an
 * MHCEntity. The entity's current skill key picks the branch. "mirio_1" replaces the shape only
 * for blocks at or above the entity. The m_6144_ check, or "mirio_3"/"mirio_4" together with
 * START, replaces it for every state except one excluded default state. Any other key hands the
 * callback to SkillMath.Toka. Whenever no return value is set, the vanilla body runs unchanged.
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
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CrossCollisionBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.EntityCollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(CrossCollisionBlock.class)
public abstract class TokaCrossCollisionBlockMixin {

    @Inject(method = "getCollisionShape", at = @At("HEAD"), cancellable = true)
    private void getShape(BlockState blockState, BlockGetter getter, BlockPos pos, CollisionContext context, CallbackInfoReturnable<VoxelShape> cir) {
        // Contexts not tied to an entity skip every check and keep the block's normal collision.
        if (context instanceof EntityCollisionContext entityContext) {
            Entity entity = entityContext.m_193113_();
            if (entity instanceof LivingEntity player) {
                IEntityData prop = CapabilityRegistry.get(player);
                String Skill = SkillMath.getSkill(player);

                // This check needs the skill string to equal "mirio" exactly, while the wall mixin
                // accepts any positive getSkillCount for "mirio".
                if ((player.m_21023_(ModEffects.HEROMODE) || player instanceof MHCEntity) && Skill.equals("mirio")) {
                    // An MHCEntity's own skill already holds the full key (e.g. "mirio_3"); other
                    // entities read the stored current skill.
                    String nowSkill = player instanceof MHCEntity mhc ? mhc.getSkill() : prop.getNowSkill();
                    if (nowSkill.equals("mirio_1")) {
                        player.m_9236_().m_8055_(player.m_20183_().m_7495_());
                        // The block's integer Y is compared with the entity's double Y. An entity
                        // at 64.2 gets the replacement shape from a block at 65 but not from one
                        // at 64, so blocks under its feet still collide.
                        if (pos.m_123342_() >= entity.m_20186_() && blockState != Blocks.f_50752_.m_49966_())
                            cir.setReturnValue(Shapes.m_83040_());
                    } else if (player.m_6144_() || ((nowSkill.equals("mirio_3") || nowSkill.equals("mirio_4")) && (player.m_21023_(ModEffects.START) || entity instanceof MHCEntity))) {
                        // The comparison is by reference against a single default state, so other
                        // states of that block still get the replacement shape.
                        if (blockState != Blocks.f_50752_.m_49966_()) cir.setReturnValue(Shapes.m_83040_());
                    } else SkillMath.Toka(player, blockState, cir);
                }
            }
        }
    }
}
