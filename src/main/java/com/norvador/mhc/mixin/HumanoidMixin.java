/*
 * Overrides arm rotations, arm scales and part visibility after HumanoidModel.setupAnim finishes.
 * The changes depend on the entity's active skills, current skill, chest item and Saigen value.
 * The steps run in order and later ones overwrite earlier ones: pointing poses, then the amajiki_8
 * pose, then scale reset and enlargement, then hiding parts. Scale is reset to 1 on every call,
 * while visibility is only ever set to false here.
 */
package com.norvador.mhc.mixin;

import com.norvador.mhc.Ability.Kosei.Big3.Saigen;
import com.norvador.mhc.Item.ModItemsClothes;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.variable.CapabilityRegistry;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(HumanoidModel.class)
public abstract class HumanoidMixin<T extends LivingEntity>{

    @Inject(
            method = "Lnet/minecraft/client/model/HumanoidModel;setupAnim(Lnet/minecraft/world/entity/LivingEntity;FFFFF)V",
            at = @At("TAIL"),
            cancellable = true
    )
    public void setupAnim(T player, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch,CallbackInfo ci) {
        HumanoidModel<T> model = (HumanoidModel<T>)(Object)this;
        CapabilityRegistry.get(player);
        // Any one of these conditions gives the same pose. The "13" case needs both the "skill"
        // activity and getSkill equal to "13", and getNowSkill must not return null.
        if (SkillMath.isSkillActive(player,"byototsu_strong") || SkillMath.isSkillActive(player,"byototsu")  || (SkillMath.isSkillActive(player,"skill") && SkillMath.getSkill(player).equals("13")) || SkillMath.isSkillNow(player,"gyokasen_1") || SkillMath.getNowSkill(player).equals("kyoko_2") || SkillMath.getNowSkill(player).equals("kyoko_3") || SkillMath.getNowSkill(player).equals("amajiki_2") || SkillMath.getNowSkill(player).equals("marlin_1")) {
            // The arm follows f_102808_'s rotation with a fixed offset of -0.1 on Y and -π/2 on X.
            // An f_102808_ X rotation of 0.2 gives about -1.37.
            model.f_102811_.f_104204_ = -0.1f + model.f_102808_.f_104204_; // Y軸回転
            model.f_102811_.f_104203_ = -1.5707964f + model.f_102808_.f_104203_; // X軸回転
        }
        // twice_4 poses both f_102811_ and f_102812_, with mirrored Y offsets of -0.1 and +0.1.
        if (SkillMath.isSkillActive(player,"skill") && SkillMath.getNowSkill(player).equals("twice_4")) {
            model.f_102811_.f_104204_ = -0.1f + model.f_102808_.f_104204_; // Y軸回転
            model.f_102811_.f_104203_ = -1.5707964f + model.f_102808_.f_104203_; // X軸回転
            model.f_102812_.f_104204_ = 0.1f + model.f_102808_.f_104204_; // Y軸回転
            model.f_102812_.f_104203_ = -1.5707964f + model.f_102808_.f_104203_; // X軸回転
        }
        // Sets absolute angles that ignore f_102808_, with Z mirrored at ±π/2. Because it runs
        // later, it overrides the poses above when both apply.
        if (SkillMath.isSkillActive(player,"skill") && SkillMath.getNowSkill(player).equals("amajiki_8")) {
            model.f_102811_.f_104203_ = 0F;
            model.f_102811_.f_104204_ = 0f;
            model.f_102811_.f_104205_ = 1.5707964f;
            model.f_102812_.f_104203_ = 0f;
            model.f_102812_.f_104204_ = 0F;
            model.f_102812_.f_104205_ = -1.5707964f;
        }

        // Resetting to 1 on every call means an enlargement from an earlier call ends as soon as
        // its skill stops.
        float size = 1;
        model.f_102811_.f_233553_=size;
        model.f_102811_.f_233554_=size;
        model.f_102811_.f_233555_=size;
        model.f_102812_.f_233553_=size;
        model.f_102812_.f_233554_=size;
        model.f_102812_.f_233555_=size;

        // kendo doubles both parts and takes precedence; hidaika doubles only f_102811_.
        if (SkillMath.isSkillActive(player,"kendo")){
            size = 2;
            model.f_102811_.f_233553_=size;
            model.f_102811_.f_233554_=size;
            model.f_102811_.f_233555_=size;
            model.f_102812_.f_233553_=size;
            model.f_102812_.f_233554_=size;
            model.f_102812_.f_233555_=size;
        }else if (SkillMath.isSkillActive(player,"hidaika")){
            size = 2;
            model.f_102811_.f_233553_=size;
            model.f_102811_.f_233554_=size;
            model.f_102811_.f_233555_=size;
        }

        // Hides both arm parts and, on a PlayerModel, two further parts, for the ectoplasm chest
        // costume, kraken or clam_armor.
        if (player.m_6844_(EquipmentSlot.CHEST).m_41720_() == ModItemsClothes.COSTUME_ECTOPLASM_CHEST.get() || Saigen.getSaigen(player).equals("kraken")|| Saigen.getSaigen(player).equals("clam_armor")){
            model.f_102811_.f_104207_ = false;
            model.f_102812_.f_104207_ = false;
            if (model instanceof PlayerModel<T> playerModel){
                playerModel.f_103375_.f_104207_ = false;
                playerModel.f_103374_.f_104207_ = false;
            }
        }

        // The same hiding for f_102813_ and f_102814_ and two further PlayerModel parts, for cow,
        // centaurus or clam_armor.
        if (Saigen.getSaigen(player).equals("cow") || Saigen.getSaigen(player).equals("centaurus")|| Saigen.getSaigen(player).equals("clam_armor")){
            model.f_102813_.f_104207_ = false;
            model.f_102814_.f_104207_ = false;
            if (model instanceof PlayerModel<T> playerModel){
                playerModel.f_103377_.f_104207_ = false;
                playerModel.f_103376_.f_104207_ = false;
            }
        }
        // clam_armor additionally hides f_102808_, so every part listed in this method ends up
        // hidden.
        if (Saigen.getSaigen(player).equals("clam_armor")){
            model.f_102808_.f_104207_ = false;
        }

       }
}
