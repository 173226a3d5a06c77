/*
 * Makes Projectile.canHitEntity return false before any of its own checks for a living target that
 * is an MHCEntity or has HEROMODE and has a positive "mirio" count. Every other target falls
 * through to the normal hit rules.
 */
package com.norvador.mhc.mixin;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.variable.CapabilityRegistry;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Projectile.class)
public abstract class TokaProjectileMixin {

    @Inject(method = "canHitEntity", at = @At("HEAD"), cancellable = true)
    private void canHitEntity(Entity target, CallbackInfoReturnable<Boolean> cir){
        if (target instanceof LivingEntity living){
            CapabilityRegistry.get(living);
            SkillMath.getSkill(living);
            // The OR lets MHCEntity targets qualify without the effect, but both kinds still need
            // the mirio count.
            if ((living.m_21023_(ModEffects.HEROMODE) || living instanceof MHCEntity) && SkillMath.getSkillCount(living, "mirio") > 0) {
                cir.setReturnValue(false);
            }
        }
    }
}
