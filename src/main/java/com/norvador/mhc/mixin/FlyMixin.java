/*
 * Toggles a gravity attribute modifier at the head of every LivingEntity.travel call. The modifier
 * is present while the entity has the FLY effect and is not moving upward, and removed in every
 * other case. MULTIPLY_TOTAL with -1.0 scales total gravity by 1 + (-1) = 0, so a flying entity
 * stops falling but can still rise.
 */
package com.norvador.mhc.mixin;

import com.norvador.mhc.init.ModEffects;

import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public class FlyMixin {
    /**
     * A fixed UUID lets the has, add and remove calls find the same modifier on every tick.
     */
    private static final UUID FALLING_UUID = UUID.fromString("a0d2ff18-2b65-4f7e-9fcd-df5c3b0f7e9a");
    private static final AttributeModifier FALLING = new AttributeModifier(FALLING_UUID,"NoGravity_Fly", -1.0, AttributeModifier.Operation.MULTIPLY_TOTAL);
    @Inject(method = "travel", at = @At("HEAD"), cancellable = true)
    private void disableGravityWhenFlying(Vec3 movementInput, CallbackInfo ci) {
        LivingEntity entity = (LivingEntity)(Object)this;
        AttributeInstance gravity = entity.m_21051_(ForgeMod.ENTITY_GRAVITY.get());
        // A vertical velocity of exactly zero counts as not rising, so hovering keeps the
        // modifier.
        boolean notRising = entity.m_20184_().f_82480_ <= 0;

        if (notRising && entity.m_21023_(ModEffects.FLY)) {
            // Checked first so the modifier is not added twice while the entity stays in the
            // flying state.
            if (!gravity.m_22109_(FALLING)) {
                gravity.m_22118_(FALLING);
            }
        } else if (gravity.m_22109_(FALLING)) {
            gravity.m_22130_(FALLING);
        }

        if (entity.m_21023_(ModEffects.FLY)) {
        }
    }


}
