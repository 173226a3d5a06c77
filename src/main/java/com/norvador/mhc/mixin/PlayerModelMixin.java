/*
 * Mixin run at the start of PlayerModel's setupAnim that, for player entities, sets the f_104207_
 * flag to false on chosen model parts each time setupAnim runs. The held Manifest_Big_Octopus_Crab
 * item, checked against the player's m_5737_ arm, picks arm parts; the current skill plus a Saigen
 * check picks six parts.
 */
package com.norvador.mhc.mixin;

import com.norvador.mhc.Ability.Kosei.Big3.Saigen;
import com.norvador.mhc.Item.manifest.Manifest_Big_Octopus_Crab;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PlayerModel.class)
public abstract class PlayerModelMixin<T extends LivingEntity> extends HumanoidModel<T> {
    /**
     * Constructor only matches HumanoidModel's signature; Mixin merges this class into PlayerModel
     * instead of instantiating it.
     */
    public PlayerModelMixin(ModelPart root) {
        super(root);
    }
    
    /**
     * Injecting at HEAD means PlayerModel's own setupAnim body runs after these flags are cleared.
     */
    @Inject(method = "setupAnim", at = @At("HEAD"))
    private void onSetupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
        if (entity instanceof Player player) {
            
            ItemStack mainHand = player.m_21205_();
            ItemStack offHand = player.m_21206_();
            // When m_5737_ is RIGHT the mainHand item clears f_102811_, and when LEFT the offHand
            // item does; the next check mirrors this for f_102812_.
            if ((player.m_5737_() == HumanoidArm.RIGHT && mainHand.m_41720_() instanceof Manifest_Big_Octopus_Crab) ||
                ( player.m_5737_() == HumanoidArm.LEFT && offHand.m_41720_() instanceof Manifest_Big_Octopus_Crab )) {
                // Rightarm
                this.f_102811_.f_104207_ = false;
            }
            if ((player.m_5737_() == HumanoidArm.LEFT && mainHand.m_41720_() instanceof Manifest_Big_Octopus_Crab) ||
                ( player.m_5737_() == HumanoidArm.RIGHT && offHand.m_41720_() instanceof Manifest_Big_Octopus_Crab )) {
                // Leftarm
                this.f_102812_.f_104207_ = false;
            }



            // Applies on top of the held-item checks: skill must equal amajiki_3 exactly and
            // isSaigenFood must accept clam.
            IEntityData prop = CapabilityRegistry.get(player);
            if (prop.getNowSkill().equals("amajiki_3") && Saigen.isSaigenFood(player, "clam")){
                this.f_102811_.f_104207_ = false;
                this.f_102812_.f_104207_ = false;
                this.f_102814_.f_104207_ = false;
                this.f_102813_.f_104207_ = false;
                this.f_102808_.f_104207_ = false;
                this.f_102809_.f_104207_ = false;
            }
        }
    }
}
