/*
 * On the client, after each synced-data update of the local player, decides whether the player is
 * flying: the FLY effect, or a current skill of "hawks_2". It queues a FlyOnPlayerSoundInstance
 * only on the change from not flying to flying. mhc$wasFlying carries the previous result between
 * updates.
 */
package com.norvador.mhc.mixin;

import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.sound.FlyOnPlayerSoundInstance;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@OnlyIn(Dist.CLIENT)
@Mixin(LocalPlayer.class)
public abstract class FlySoundMixin {
    /**
     * Starts false, so the first update that finds the player flying starts the sound.
     */
    @Unique
    private boolean mhc$wasFlying;

    @Inject(
            method = "Lnet/minecraft/client/player/LocalPlayer;onSyncedDataUpdated(Lnet/minecraft/network/syncher/EntityDataAccessor;)V",
            at = @At("TAIL"),
            cancellable = true
    )
    public void onSyncedDataUpdated(EntityDataAccessor<?> pKey, CallbackInfo callback) {
        LocalPlayer player = (LocalPlayer) (Object) this;
        IEntityData prop = CapabilityRegistry.get(player);
        // A new FlyOnPlayerSoundInstance is queued only when flying starts, not on every
        // update. getNowSkill must not be null here.
        boolean flying = player.m_21023_(ModEffects.FLY) || prop.getNowSkill().equals("hawks_2");
        // Updates giving false, true, true, false, true queue the sound twice, on the second and
        // the fifth.
        if (flying && !this.mhc$wasFlying){
            Minecraft.m_91087_().m_91106_().m_120367_(new FlyOnPlayerSoundInstance(player));
        }
        // Stored after every update, including non-flying ones, so stopping resets the edge
        // detection.
        this.mhc$wasFlying = flying;
    }
}
