/*
 * Overrides the step height of every living entity. At the start of maxUpStep it checks the
 * entity's current skill, its Saigen form and the Dragon skill, and when any of them matches it
 * returns 1.0 and skips the vanilla body.
 */
package com.norvador.mhc.mixin;

import com.norvador.mhc.Ability.Kosei.Big3.Saigen;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public class MaxUpMixin {

    @Inject(method = "Lnet/minecraft/world/entity/LivingEntity;maxUpStep()F", at = @At(value = "HEAD"), cancellable = true)
    public void maxUpStep(CallbackInfoReturnable<Float> cir){
        LivingEntity player = (LivingEntity) (Object) this;
        IEntityData prop = CapabilityRegistry.get(player);
        if(prop.getNowSkill().equals("iida_1") || Saigen.getSaigen(player).equals("cow") || SkillMath.isSkillActive(player, "Dragon") || Saigen.getSaigen(player).equals("centaurus")){
            // Setting the return value on this cancellable HEAD injection ends the call here; when
            // no condition holds, the vanilla step height is used unchanged.
            cir.setReturnValue(1F);
        }
    }
}
