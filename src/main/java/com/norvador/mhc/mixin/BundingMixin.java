/*
 * Cancels Player.getDismountPoses at its head and returns a single-element list containing only
 * Pose.CROUCHING.
 */
package com.norvador.mhc.mixin;

import com.google.common.collect.ImmutableList;
import com.norvador.mhc.variable.CapabilityRegistry;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Player.class)
public class BundingMixin {
    @Inject(
            method = "Lnet/minecraft/world/entity/player/Player;getDismountPoses()Lcom/google/common/collect/ImmutableList;",
            at = @At("HEAD"),
            cancellable = true
    )
    public void Height(CallbackInfoReturnable<ImmutableList<Pose>> cir) {
        LivingEntity entity =(LivingEntity) (Object) this;
        // The mixin targets Player, so this check always matches and every player gets the
        // replacement list.
        if (entity instanceof Player player){
            CapabilityRegistry.get(player);
            cir.setReturnValue(ImmutableList.of(Pose.CROUCHING));
            cir.cancel();
        }
    }
}
