/*
 * Hides armor pieces of the client's own player in HumanoidArmorLayer, based on Saigen.getSaigen.
 * "cow", "centaurus" and "clam_armor" skip the FEET and LEGS slots. "clam_armor" also skips CHEST
 * and HEAD, so with it no armor piece is drawn.
 */
package com.norvador.mhc.mixin;

import com.norvador.mhc.Ability.Kosei.Big3.Saigen;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(HumanoidArmorLayer.class)
public class HumanoidArmorLayerMixin {

    @Inject(
            method = "renderArmorPiece",
            at = @At("HEAD"),
            cancellable = true
    )
    private void onRenderArmorPiece(
            PoseStack poseStack,
            MultiBufferSource buffer,
            LivingEntity entity,
            EquipmentSlot slot,
            int light,
            HumanoidModel model,
            CallbackInfo ci
    ) {
        Minecraft mc = Minecraft.m_91087_();

        if (entity instanceof Player player) {
            // Only the instance held in mc.f_91074_ is affected; every other player renders armor
            // normally.
            if (player == mc.f_91074_) {
                // getSaigen is called up to three times per check and must not return null,
                // because equals is called on its result.
                if ((Saigen.getSaigen(player).equals("cow") ||
                        Saigen.getSaigen(player).equals("centaurus") ||
                        Saigen.getSaigen(player).equals("clam_armor")) &&
                        (slot == EquipmentSlot.FEET || slot == EquipmentSlot.LEGS)) {
                    ci.cancel(); // 足・ブーツを描画しない
                }
                // For clam_armor, FEET and LEGS also match the check above, so both checks cancel
                // the same call.
                if (Saigen.getSaigen(player).equals("clam_armor") &&
                        (slot == EquipmentSlot.CHEST || slot == EquipmentSlot.HEAD || slot == EquipmentSlot.FEET || slot == EquipmentSlot.LEGS)) {
                    ci.cancel();
                }
            }
        }
    }
}
