/*
 * Client-side hooks on GameRenderer. The result of getFov is scaled by the capability percent
 * while a nagant scope is shown or while a HEROMODE "hatsume" player passes the m_6047_ check.
 * bobView adds an extra rotation and translation to the pose stack while mc.f_91074_ has VIBRATE.
 * shouldDisplayBar is the shared test that modifyFov consults for the nagant case.
 */
package com.norvador.mhc.mixin;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Camera;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(GameRenderer.class)
public abstract class ZoomMixin {
    public boolean shouldDisplayBar(Player player) {
        ///スコープを展開すべきかを決める関数。
        if (player == null) return false;
        IEntityData prop = CapabilityRegistry.get(player);
        boolean isFirstPerson = Minecraft.m_91087_().f_91066_.m_92176_() == CameraType.FIRST_PERSON;
        // Needs first person plus one of two conditions: the m_6047_ check with HEROMODE, or START
        // or WAIT with current skill "nagant_1" or "nagant_villain_1". On top of that, the "scope"
        // skill must be active.
        return isFirstPerson
                && ((player.m_6047_() && player.m_21023_(ModEffects.HEROMODE)) || ((player.m_21023_(ModEffects.START) || player.m_21023_(ModEffects.WAIT)) && (prop.getNowSkill().equals("nagant_1") || prop.getNowSkill().equals("nagant_villain_1"))))
                && SkillMath.isSkillActive(player, "scope");
    }

    @Inject(method = "getFov", at = @At("RETURN"), cancellable = true)
    private void modifyFov(Camera camera, float partialTicks, boolean useFovSetting, CallbackInfoReturnable<Double> cir) {
        if (camera.m_90592_() instanceof Player player) {
            IEntityData prop = CapabilityRegistry.get(player);
            CapabilityRegistry.playerget(player);
            String Skill = SkillMath.getSkill(player);
            if (Skill.contains("nagant") && shouldDisplayBar(player)) {
                double fov = cir.getReturnValue();
                // The percent is floored at 1 and divided by 100. Percent 40 gives fov × 0.4, zero
                // or negative gives fov × 0.01, and values above 100 widen the view.
                double size = Math.max(1, prop.getPercent()) * 0.01;
                cir.setReturnValue(fov * size);
            }
            // No skill string can both contain "nagant" and equal "hatsume", so at most one of the
            // two scalings applies to a given frame.
            if (Skill.equals("hatsume") && player.m_21023_(ModEffects.HEROMODE) && player.m_6047_()) {
                double fov = cir.getReturnValue();
                double size = Math.max(1, prop.getPercent()) * 0.01;
                cir.setReturnValue(fov * size);
            }
        }
    }

    @Inject(method = "bobView", at = @At("HEAD"))
    private void injectBobView(PoseStack poseStack, float partialTicks, CallbackInfo ci) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;
        if (mc.f_91074_.m_21023_(ModEffects.VIBRATE)) {
            MobEffectInstance effect = mc.f_91074_.m_21124_(ModEffects.VIBRATE);
            // The amplifier plus one makes the first level 1, so level 1 gives the smallest shake.
            int effectLevel = effect.m_19564_() + 1;
            int duration = effect.m_19557_();
            // Duration over 100 is bounded by 0 and 1, so for example 50 remaining gives 0.5 and
            // anything from 100 up gives full strength.
            float durationFactor = Mth.m_14036_(duration / 100.0f, 0.0f, 1.0f);
            float tick = mc.f_91074_.f_19797_ + partialTicks;
            // Level 1 gives 0.5 and level 10 gives 0.5 + 4.5 = 5.0, scaled by the duration factor.
            float amplitude = (0.5f + ((effectLevel - 1) * 4.5f / 9.0f)) * durationFactor;
            float shake = Mth.m_14031_(tick * 2.5f) * amplitude;
            poseStack.m_252781_(Axis.f_252403_.m_252977_(shake));
            // The offset strength runs from 0.05 at level 1 to 0.2 at level 10. Its two calls use
            // twice the rotation's phase rate.
            float result = (0.05f + ((effectLevel - 1) * 0.15f / 9.0f)) * durationFactor;
            float offsetY = Mth.m_14031_(tick * 5.0f) * result;
            float offsetX = Mth.m_14089_(tick * 5.0f) * result;
            poseStack.m_252880_(offsetX, offsetY, 0.0f);
        }
    }
}
