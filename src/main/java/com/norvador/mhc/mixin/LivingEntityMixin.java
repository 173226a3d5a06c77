/*
 * Changes two things in LivingEntity. First, on the server, take of an ItemEntity, AbstractArrow,
 * ExperienceOrb or Ab_Knife only broadcasts the ClientboundTakeItemEntityPacket and then stops.
 * Second, every write to fallFlyTicks in tick is redirected. The counter then also advances for
 * players allowed to fly by SkillMath.isCanFly and for entities with "Rot" active.
 */
package com.norvador.mhc.mixin;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.Obj.Ab_Knife;

import net.minecraft.network.protocol.game.ClientboundTakeItemEntityPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin {
    /**
     * The counter the redirect increments or clears in place of vanilla's write.
     */
    @Shadow protected int f_20937_;
    /**
     * At the start of take, a ClientboundTakeItemEntityPacket is sent for ItemEntity,
     * AbstractArrow, ExperienceOrb and Ab_Knife. Vanilla take is then cancelled for these
     * entities, so the packet is sent only once.
     */
    @Inject(
            method = "Lnet/minecraft/world/entity/LivingEntity;take(Lnet/minecraft/world/entity/Entity;I)V",
            at = @At("HEAD"),
            cancellable = true
    )
    private void getCollisionShape(Entity p_21010_, int p_21011_, CallbackInfo ci) {
        LivingEntity player =(LivingEntity) (Object) this;
        // Entities whose m_213877_ is true, client-side calls and other types fall through to
        // vanilla take. The ServerLevel cast below relies on the f_46443_ check. The packet
        // carries the taken entity's id, the collector's id and the amount.
        if(!p_21010_.m_213877_() && !player.m_9236_().f_46443_ && (p_21010_ instanceof ItemEntity || (Object)p_21010_ instanceof AbstractArrow|| (Object)p_21010_ instanceof ExperienceOrb || (Object)p_21010_ instanceof Ab_Knife))
        {
            ((ServerLevel)player.m_9236_()).m_7726_().m_8445_(p_21010_ ,new ClientboundTakeItemEntityPacket(p_21010_.m_19879_(),player.m_19879_(), p_21011_));
            ci.cancel();
        }
    }

    @Redirect(
            method = "tick",
            at = @At(
                    value = "FIELD",
                    target = "Lnet/minecraft/world/entity/LivingEntity;fallFlyTicks:I",
                    opcode = Opcodes.PUTFIELD
            )
    )
    private void redirectFallFlyTicksSet(LivingEntity instance, int value) {
        // Starts from m_21255_; either override below can only force it to true.
        boolean fall = instance.m_21255_();
        if (instance instanceof Player player && SkillMath.isCanFly(player)){
            fall = true;
        }
        if (SkillMath.isSkillActive(instance,"Rot")){
            fall = true;
        }
        // Casting through Object gives access to the shadowed field on the instance passed to the
        // redirect.
        LivingEntityMixin accessor = (LivingEntityMixin) (Object) instance;
        // Vanilla's intended value is ignored: while fall is true the counter goes 5 to 6, and any
        // tick with fall false sets it to 0.
        if (fall) {
            accessor.f_20937_++;
        } else {
            accessor.f_20937_ = 0;
        }
    }
}
