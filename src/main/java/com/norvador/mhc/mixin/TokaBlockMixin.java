/*
 * Makes blocks passable for entities using the mirio skill by replacing the collision shape that
 * BlockBehaviour would return. Each collision query decides the shape from the entity's effects,
 * its current move and whether shift is held.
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
public class TokaBlockMixin {

    @Inject(method = "getCollisionShape", at = @At("HEAD"), cancellable = true)
    private void getCollisionShape(BlockState blockState, BlockGetter getter, BlockPos pos, CollisionContext context, CallbackInfoReturnable<VoxelShape> cir) {
        // Only entity-backed contexts carry an entity; every other query keeps the vanilla shape.
        if (context instanceof EntityCollisionContext collisionContext) {
            Entity entity = collisionContext.m_193113_();
            if (entity instanceof LivingEntity player) {
                IEntityData prop = CapabilityRegistry.get(player);
                String Skill = SkillMath.getSkill(player);
                // Applies only to entities that have the HEROMODE effect or are MHCEntity
                // instances, and whose skill is mirio.
                if((player.m_21023_(ModEffects.HEROMODE) || player instanceof MHCEntity) && (Skill.equals("mirio"))){
                    // 現在使用中の技を取得
                    String nowSkill = player instanceof MHCEntity mhc ? mhc.getSkill() : prop.getNowSkill();
                    // Three cases are tried in order. The first is mirio_1. The second applies
                    // when shift is not held and either the move is neither mirio_3 nor mirio_4,
                    // or there is no START effect and the entity is not an MHCEntity; there
                    // SkillMath.Toka decides. The last case covers the rest.
                    if (nowSkill.equals("mirio_1")) {
                        // A block at or above the entity's feet loses collision unless it is the
                        // default bedrock state. An entity at y 64.0 still stands on a block at 63
                        // but passes through a block at 64.
                        BlockState underBlock = player.m_9236_().m_8055_(player.m_20183_().m_7495_());
                        // 足の高さ以上のブロックはすり抜ける（岩盤を除く）
                        if (pos.m_123342_() >= entity.m_20186_() && blockState != Blocks.f_50752_.m_49966_())
                            cir.setReturnValue(Shapes.m_83040_());
                    } else if (!player.m_6144_() && (!(nowSkill.equals("mirio_3") || nowSkill.equals("mirio_4")) || !(player.m_21023_(ModEffects.START) || entity instanceof MHCEntity))) {
                        // 通常のすり抜け判定
                        SkillMath.Toka(player, blockState, cir);
                    } else if (blockState != Blocks.f_50752_.m_49966_()) {
                        // Reached when shift is held, or during mirio_3 or mirio_4 with START or
                        // as an MHCEntity: every block except default bedrock becomes empty.
                        cir.setReturnValue(Shapes.m_83040_());
                    }
                }
            }
        }
    }
}
