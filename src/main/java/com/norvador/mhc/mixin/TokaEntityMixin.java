/*
 * Five HEAD injections on Entity share one guard: the entity is living, has HEROMODE, and
 * SkillMath.getSkillCount reports at least one "mirio". When the guard holds, the two boolean
 * methods return false and the three void updates are cancelled before their bodies run. Entities
 * that fail the guard, including non-living ones, go through vanilla unchanged. Unlike the
 * projectile and block mixins, being an MHCEntity does not stand in for the HEROMODE effect here.
 */
package com.norvador.mhc.mixin;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.variable.CapabilityRegistry;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Entity.class)
public class TokaEntityMixin {

    @Inject(method = "updateInWaterStateAndDoFluidPushing", at = @At("HEAD"), cancellable = true)
    private void updateInWaterStateAndDoFluidPushing(CallbackInfoReturnable<Boolean> cir) {
        Entity entity = (Entity) (Object) this;
        if (entity instanceof LivingEntity living) {
            CapabilityRegistry.get(living);
            SkillMath.getSkill(living);
            // Setting the return value at HEAD both reports false and skips the entire vanilla
            // body, so its fluid pushing is skipped too.
            if (living.m_21023_(ModEffects.HEROMODE) && SkillMath.getSkillCount(living, "mirio") > 0) cir.setReturnValue(false);
        }
    }

    @Inject(method = "updateInWaterStateAndDoWaterCurrentPushing", at = @At("HEAD"), cancellable = true)
    private void updateInWaterStateAndDoWaterCurrentPushing(CallbackInfo ci) {
        Entity entity = (Entity) (Object) this;
        if (entity instanceof LivingEntity living) {
            CapabilityRegistry.get(living);
            SkillMath.getSkill(living);
            // Cancelling at HEAD skips the whole method, so water currents apply no push while the
            // guard holds.
            if (living.m_21023_(ModEffects.HEROMODE) && SkillMath.getSkillCount(living, "mirio") > 0) ci.cancel();
        }
    }

    @Inject(method = "updateFluidOnEyes", at = @At("HEAD"), cancellable = true)
    private void updateFluidOnEyes(CallbackInfo ci) {
        Entity entity = (Entity) (Object) this;
        if (entity instanceof LivingEntity living) {
            CapabilityRegistry.get(living);
            SkillMath.getSkill(living);
            // Skipped under the same guard, so the eye-fluid update never runs for these entities.
            if (living.m_21023_(ModEffects.HEROMODE) && SkillMath.getSkillCount(living, "mirio") > 0) ci.cancel();
        }
    }

    @Inject(method = "updateSwimming", at = @At("HEAD"), cancellable = true)
    private void updateSwimming(CallbackInfo ci) {
        Entity entity = (Entity) (Object) this;
        if (entity instanceof LivingEntity living) {
            CapabilityRegistry.get(living);
            SkillMath.getSkill(living);
            // The swimming update is skipped outright rather than given a different result.
            if (living.m_21023_(ModEffects.HEROMODE) && SkillMath.getSkillCount(living, "mirio") > 0) ci.cancel();
        }
    }

    @Inject(method = "isInWater", at = @At("HEAD"), cancellable = true)
    private void isInWater(CallbackInfoReturnable<Boolean> cir) {
        Entity entity = (Entity) (Object) this;
        if (entity instanceof LivingEntity living) {
            CapabilityRegistry.get(living);
            SkillMath.getSkill(living);
            // Every caller of isInWater sees false while the guard holds, not only the update
            // methods patched above.
            if (living.m_21023_(ModEffects.HEROMODE) && SkillMath.getSkillCount(living, "mirio") > 0) cir.setReturnValue(false);
        }
    }
}
